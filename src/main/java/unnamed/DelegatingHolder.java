/*
 * Turns fetched web pages and reader-text responses into stored link data. extractArticle strips
 * script, noscript and style elements, scores block elements to choose a main content block, ranks
 * images, picks a preview image and stores content on the HtmlContentParser according to a mode.
 * extractMetadata fills that parser's title, description, site name, URLs, icon and keywords,
 * taking each from the first of several head tags that has a value. call maps a TxtResponse onto a
 * LinkContent and falls back to LinkPreviewLoader.dispatchPreview. Both extract methods read
 * parser.url to resolve relative addresses, so it must be set before they run.
 */
package unnamed;

import android.text.TextUtils;

import eu.galsano.stakali.model.json.TxtResponse;
import eu.galsano.stakali.model.objectbox.LinkContent;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import rx.functions.Func1;

/**
 * Holds two objects whose types depend on the constructor and role; each method casts them to what
 * it expects, so a holder built for one role must only be used through that role's methods.
 * The roles: a page (Document) and what is found in it (HtmlContentParser) for the extractor, or a
 * fragment reference and the LinkContent to fill for the reader-text mapping.
 */
public final class DelegatingHolder implements Func1<Object, Object> {
   /**
    * A Document when the extract methods are used, a WeakReference when call is used; the
    * secondary field is the matching HtmlContentParser or LinkContent.
    */
   public Object primary;
   public Object secondary;

   public DelegatingHolder(Object primary, Object secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public Object call(Object value) {
      // The three casts run before the try, so a holder built for the other role fails here with a
      // ClassCastException that call does not catch.
      TxtResponse response = (TxtResponse)value;
      WeakReference reference = (WeakReference)this.primary;
      LinkContent linkContent = (LinkContent)this.secondary;
      Boolean result;

      try {
         // Integer division: a word count of "1000" gives 250, and any count below 4 gives 0,
         // which sends the response to the fallback. A null or non-numeric count throws
         // NumberFormatException, which the catch below turns into the same fallback.
         int length = Integer.parseInt(response.getWord_count()) / 4;
         String content = response.getContent();
         // TextUtils.isEmpty treats both null and "" as empty.
         if (!TextUtils.isEmpty(content) && length != 0) {
            linkContent.updateArticle(LinkTextUtils.tagElementsWithClasses(content), length);
            result = Boolean.TRUE;
         } else {
            // The empty-content path makes the same dispatchPreview call as the failure path, so
            // both report FALSE alike.
            LinkPreviewLoader.dispatchPreview(reference, linkContent, -1, false, 6);
            result = Boolean.FALSE;
         }
      } catch (Exception e) {
         // Also catches failures thrown from tagElementsWithClasses or updateArticle, not only
         // from the number parsing.
         LinkPreviewLoader.dispatchPreview(reference, linkContent, -1, false, 6);
         result = Boolean.FALSE;
      }

      return result;
   }

   // Scores the page's elements to find the main article block and its images, then stores the result by mode.
   public void extractArticle(int mode) {
      // Removing these nodes first keeps them out of both the scoring and any content stored from
      // the document later.
      Document document = (Document)this.primary;
      Iterator<Element> scripts = document.getElementsByTag("script").iterator();

      while (scripts.hasNext()) {
         scripts.next().remove();
      }

      Iterator<Element> noscripts = document.getElementsByTag("noscript").iterator();

      while (noscripts.hasNext()) {
         noscripts.next().remove();
      }

      Iterator<Element> styles = document.getElementsByTag("style").iterator();

      while (styles.hasNext()) {
         styles.next().remove();
      }

      MiscUtils.cleanBody(document.body());
      Pattern tagPattern = ArticleScoring.TAG_PATTERN;
      // Used as an ordered set: keys keep document order and the values stay null.
      LinkedHashMap candidates = new LinkedHashMap<>(64);
      Iterator<Element> elements = document.select("body").select("*").iterator();
      // Halved after each matching element, so in document order they get 100, 50, 25, 12, 6, 3, 1
      // and then 0 for all the rest; the value is written into the element as an attribute.
      int gravityScore = 100;

      while (elements.hasNext()) {
         Element element = elements.next();
         String tagName = element.tagName();
         if (ArticleScoring.TAG_PATTERN.matcher(tagName).matches()) {
            candidates.put(element, null);
            element.attr("gravityScore", Integer.toString(gravityScore));
            gravityScore /= 2;
         }
      }

      // Candidates are visited in document order, so the first one whose total passes 200 wins at
      // once even if a later one would score higher.
      Iterator candidateIterator = candidates.keySet().iterator();
      Element best = null;
      int bestScore = 0;

      while (candidateIterator.hasNext()) {
         Element candidate = (Element)candidateIterator.next();
         String className = candidate.className();
         String id = candidate.id();
         String style = candidate.attr("style");
         Pattern positive = ArticleScoring.POSITIVE_PATTERN;
         int weight;
         // Class and id weights add up: a class matching the positive pattern with an id matching
         // the negative one gives 35 - 20 = 15, and an inline style matching STYLE_PATTERN takes
         // another 50 off.
         if (positive.matcher(className).find()) {
            weight = 35;
         } else {
            weight = 0;
         }

         if (positive.matcher(id).find()) {
            weight += 40;
         }

         Pattern negative = ArticleScoring.NEGATIVE_PATTERN;
         if (negative.matcher(className).find()) {
            weight -= 20;
         }

         if (negative.matcher(id).find()) {
            weight -= 20;
         }

         Pattern strongNegative = ArticleScoring.STRONG_NEGATIVE_PATTERN;
         if (strongNegative.matcher(className).find()) {
            weight -= 50;
         }

         if (strongNegative.matcher(id).find()) {
            weight -= 50;
         }

         if (style != null && !style.isEmpty() && ArticleScoring.STYLE_PATTERN.matcher(style).find()) {
            weight -= 50;
         }

         // Own text adds about one point per 10 characters: 250 characters gives round(25.0) = 25.
         int ownScore = weight + (int)Math.round(candidate.ownText().length() / 100.0 * 10.0);
         ArrayList paragraphs = new ArrayList<>(5);
         Iterator<Element> children = candidate.children().iterator();
         int childScore = 0;
         Element caption = null;

         while (children.hasNext()) {
            Element child = children.next();
            // Paragraphs are measured by their full text, including descendants; other children
            // only by their own text.
            String text = child.ownText();
            if (child.tagName().equals("p")) {
               text = child.text();
            }

            int length = text.length();
            // Children under 20 characters add nothing, not even the heading bonus.
            if (length < 20) {
               continue;
            }

            if (length > 200) {
               // Long text earns at least 50: 300 characters gives max(50, 30) = 50, 800
               // characters gives 80.
               childScore += Math.max(50, length / 10);
            }

            // An h1 or h2 gets a flat 30; only div and p children go on to be scored further,
            // while other tags can only earn the long-text bonus above.
            if (!child.tagName().equals("h1") && !child.tagName().equals("h2")) {
               if (child.tagName().equals("div") || child.tagName().equals("p")) {
                  // The counts are running totals, so greaterThan already holds the quote, lt and
                  // gt counts, and the px count is added in the test. Otherwise a 100-character
                  // child scores round(4.0) = 4.
                  int quotes = UrlUtils.countOccurrences(text, "&quot;");
                  int lessThan = UrlUtils.countOccurrences(text, "&lt;") + quotes;
                  int greaterThan = UrlUtils.countOccurrences(text, "&gt;") + lessThan;
                  int score;
                  // Text full of escaped markup or pixel values is likely code or styling, not content
                  if (UrlUtils.countOccurrences(text, "px") + greaterThan > 5) {
                     score = -30;
                  } else {
                     score = (int)Math.round(text.length() / 25.0);
                  }

                  ArticleScoring.addScore(child, score);
                  childScore += score;
                  // Only paragraphs longer than 50 characters count toward the two needed for the
                  // pass over the children below.
                  if (child.tagName().equals("p") && length > 50) {
                     paragraphs.add(child);
                  }

                  // A caption adds 30 once, however many children have that class.
                  if (child.className().toLowerCase().equals("caption")) {
                     caption = child;
                  }
               }
            } else {
               childScore += 30;
            }
         }

         if (caption != null) {
            childScore += 30;
         }

         if (paragraphs.size() >= 2) {
            for (Element child : candidate.children()) {
               // These tests are substring checks on the listed text, so a short tag name found
               // inside it also matches. For example, b is found inside table and takes the -30,
               // while "p".contains matches only p itself.
               if ("h1;h2;h3;h4;h5;h6".contains(child.tagName())) {
                  childScore += 20;
               } else if ("table;li;td;th".contains(child.tagName())) {
                  ArticleScoring.addScore(child, -30);
               }

               if ("p".contains(child.tagName())) {
                  ArticleScoring.addScore(child, 30);
               }
            }
         }

         int total = ownScore + childScore;
         // The comparison is strict, so ties keep the earlier candidate. Because bestScore starts
         // at 0, a page where no total is positive leaves best null.
         if (total > bestScore) {
            if (total > 200) {
               best = candidate;
               break;
            }

            bestScore = total;
            best = candidate;
         }
      }

      HtmlContentParser parser = (HtmlContentParser)this.secondary;
      // -1 remains the state when mode is 0 or outside 0 to 5.
      parser.contentState = -1;
      ArrayList images = new ArrayList<>();
      if (best != null) {
         // If the chosen block has no images, those of its parent are used instead.
         AbstractCollection found = best.select("img");
         double factor = 1.0;
         int topScore = 0;

         for (Iterator imageIterator = (found.isEmpty() && best.parent() != null ? best.parent().select("img") : found).iterator();
               imageIterator.hasNext();) {
            Element image = (Element)imageIterator.next();
            ImageCandidate candidateImage = new ImageCandidate();
            candidateImage.element = image;
            // data-src is preferred, and src is read only when data-src is empty.
            String srcAttribute = "data-src";
            if (image.attr("data-src").isEmpty()) {
               srcAttribute = "src";
            }

            candidateImage.src = image.attr(srcAttribute);
            Pattern urlPattern = UrlUtils.HEX_ESCAPE_PATTERN;
            // A missing or non-numeric width or height stays 0, which fails the 50-pixel test
            // below and costs 20 points.
            int width = 0;
            try {
               width = Integer.parseInt(image.attr("width"));
            } catch (NumberFormatException ignored) {
            }

            candidateImage.width = width;
            int height = 0;
            try {
               height = Integer.parseInt(image.attr("height"));
            } catch (NumberFormatException ignored) {
            }

            candidateImage.height = height;
            candidateImage.alt = image.attr("alt");
            candidateImage.title = image.attr("title");
            candidateImage.noFollow = image.parent() != null
               && image.parent().attr("rel") != null
               && image.parent().attr("rel").contains("nofollow");
            // Images without any source are dropped only after their other fields have been read.
            if (candidateImage.src.isEmpty()) {
               continue;
            }

            String src = candidateImage.src;
            TaggedHolder uriHolder;
            if (src != null && !src.isEmpty()) {
               URI uri;
               try {
                  uri = new URI(src);
               } catch (URISyntaxException syntaxError) {
                  try {
                     uri = UrlConverter.toUri(new URL(src));
                  } catch (URISyntaxException | MalformedURLException conversionError) {
                     uri = null;
                  }
               }

               if (uri != null && (uri.getScheme() == null || uri.getScheme().isEmpty())) {
                  try {
                     String withScheme = "http://".concat(src);
                     uri = new URI(withScheme);
                  } catch (URISyntaxException ignored) {
                  }
               }

               if (uri != null) {
                  uriHolder = new TaggedHolder(7, false);
                  uriHolder.value = uri;
                  String path = uri.getPath();
                  if (path != null && !path.isEmpty()) {
                     path.substring(path.lastIndexOf(47) + 1);
                  }
               } else {
                  uriHolder = null;
               }
            } else {
               uriHolder = null;
            }

            // Skip images whose address looks like an advertisement
            if (uriHolder != null && UrlUtils.countOccurrences(((URI)uriHolder.value).toString(), "ad") >= 2) {
               continue;
            }

            // Example: a 600x400 .jpg with short alt and title text and no nofollow parent gets
            // +20 for height, +20 for width and +5 for the extension, adding 45.
            candidateImage.score += candidateImage.height >= 50 ? 20 : -20;
            candidateImage.score = candidateImage.score + (candidateImage.width >= 50 ? 20 : -20);
            candidateImage.score = candidateImage.score + (candidateImage.src.startsWith("data:") ? -50 : 0);
            candidateImage.score = candidateImage.score + (candidateImage.src.endsWith(".gif") ? -20 : 0);
            candidateImage.score = candidateImage.score + (candidateImage.src.endsWith(".jpg") ? 5 : 0);
            candidateImage.score = candidateImage.score + (candidateImage.alt.length() > 35 ? 20 : 0);
            candidateImage.score = candidateImage.score + (candidateImage.title.length() > 35 ? 20 : 0);
            // The factor halves each time a new top score is reached, so later images are
            // discounted. A first image at 45 keeps 45 and drops the factor to 0.5; a following
            // raw 60 becomes 30, which does not beat 45, so the factor stays 0.5.
            int score = (int)((candidateImage.score + (candidateImage.noFollow ? -40 : 0)) * factor);
            candidateImage.score = score;
            if (score > topScore) {
               factor /= 2.0;
               topScore = score;
            }

            images.add(candidateImage);
         }

         // After sorting, the first entry is the image offered as a preview source below.
         Collections.sort(images, new HtmlImages.ScoreComparator());
      }

      parser.images = images;

      try {
         // With best null, clone throws and the score becomes 0; the same happens if scoring
         // fails.
         parser.contentScore = ContentExtractor.score(best.clone());
      } catch (Exception e) {
         parser.contentScore = 0;
      }

      ArrayList imageList = parser.images;
      String imageUrl;
      // The holder throws as soon as a second value arrives, carrying the first one set
      try {
         // Sources are tried in this order: twitter:image, og:image, the first ranked image, an
         // image_src link, then a thumbnail meta tag.
         WriteOnceHolder holder = new WriteOnceHolder();
         holder.value = null;
         holder.setOnce(UrlUtils.encodeSpaces(document.select("head meta[name=twitter:image]").attr("content")));
         holder.setOnce(UrlUtils.encodeSpaces(document.select("head meta[property=og:image]").attr("content")));
         holder.setOnce(imageList != null && imageList.size() > 0 ? UrlUtils.encodeSpaces(((ImageCandidate)imageList.get(0)).src) : null);
         holder.setOnce(UrlUtils.encodeSpaces(document.select("link[rel=image_src]").attr("href")));
         holder.setOnce(UrlUtils.encodeSpaces(document.select("head meta[name=thumbnail]").attr("content")));
         imageUrl = holder.value;
      } catch (WriteOnceHolder.AlreadySetException alreadySet) {
         imageUrl = alreadySet.existing;
      }

      String pageUrl = parser.url;
      // The chosen image address is resolved against the page URL.
      parser.imageUrl = UrlUtils.resolveUrl(pageUrl, imageUrl);
      // Modes 1 and 4 store extracted content with state 0, or null content with state 1 and score
      // 0 when the score is below 60. Mode 2 does the same but keeps the whole document with state
      // 2 when the score is low. Modes 3 and 5 always keep the whole document with state 3. Mode 0
      // clears the content, and other modes leave it unchanged.
      if (mode != 0) {
         if (mode != 1) {
            if (mode == 2) {
               if (parser.contentScore < 60) {
                  parser.contentScore = 0;
                  parser.content = document;
                  parser.contentState = 2;
                  return;
               }

               // A score of 60 or more means scoring ran on a clone of best, so best is not null
               // when extract is called here or below.
               parser.content = ContentExtractor.extract(pageUrl, best);
               parser.contentState = 0;
               return;
            }

            if (mode == 3) {
               parser.content = document;
               parser.contentState = 3;
               return;
            }

            if (mode != 4) {
               if (mode != 5) {
                  return;
               }

               parser.content = document;
               parser.contentState = 3;
               return;
            }
         }

         if (parser.contentScore < 60) {
            parser.contentScore = 0;
            parser.content = null;
            parser.contentState = 1;
         } else {
            parser.content = ContentExtractor.extract(pageUrl, best);
            parser.contentState = 0;
         }
      } else {
         parser.content = null;
      }
   }

   // Each lookup keeps the first non-empty value; a second candidate throws with the value already found.
   public void extractMetadata() {
      Document document = (Document)this.primary;
      String title;

      try {
         // Sources run in this order: the document title, the head title, then the meta title,
         // og:title and twitter:title. An empty earlier value is replaced, and a later value only
         // throws once a non-empty one is held.
         String candidate = document.title();
         if (candidate != null && !candidate.isEmpty()) {
            throw new WriteOnceHolder.AlreadySetException(candidate);
         }

         String headTitle = UrlUtils.collapseWhitespace(document.select("head title").text());
         if (headTitle != null) {
            if (candidate != null && !candidate.isEmpty()) {
               throw new WriteOnceHolder.AlreadySetException(candidate);
            }

            candidate = headTitle;
         }

         String metaTitle = UrlUtils.collapseWhitespace(document.select("head meta[name=title]").attr("content"));
         if (metaTitle != null) {
            if (candidate != null && !candidate.isEmpty()) {
               throw new WriteOnceHolder.AlreadySetException(candidate);
            }

            candidate = metaTitle;
         }

         String ogTitle = UrlUtils.collapseWhitespace(document.select("head meta[property=og:title]").attr("content"));
         if (ogTitle != null) {
            if (candidate != null && !candidate.isEmpty()) {
               throw new WriteOnceHolder.AlreadySetException(candidate);
            }

            candidate = ogTitle;
         }

         String twitterTitle = UrlUtils.collapseWhitespace(document.select("head meta[name=twitter:title]").attr("content"));
         if (twitterTitle != null) {
            if (candidate != null && !candidate.isEmpty()) {
               throw new WriteOnceHolder.AlreadySetException(candidate);
            }

            candidate = twitterTitle;
         }

         // If no source is non-empty, the last non-null value reached is cleaned and stored.
         title = UrlUtils.cleanPipeList(candidate);
      } catch (WriteOnceHolder.AlreadySetException alreadySet) {
         title = UrlUtils.cleanPipeList(alreadySet.existing);
      }

      // In this role the secondary field is the parser being filled; the title is stored before
      // the other lookups run.
      HtmlContentParser parser = (HtmlContentParser)this.secondary;
      parser.title = title;
      String iconUrl = null;
      String description;

      try {
         // Description order: the description meta tag, then og:description, then
         // twitter:description.
         description = UrlUtils.collapseWhitespace(document.select("head meta[name=description]").attr("content"));
         if (description == null) {
            description = null;
         }

         String ogDescription = UrlUtils.collapseWhitespace(document.select("head meta[property=og:description]").attr("content"));
         if (ogDescription != null) {
            if (description != null && !description.isEmpty()) {
               throw new WriteOnceHolder.AlreadySetException(description);
            }

            description = ogDescription;
         }

         String twitterDescription = UrlUtils.collapseWhitespace(document.select("head meta[name=twitter:description]").attr("content"));
         if (twitterDescription != null) {
            if (description != null && !description.isEmpty()) {
               throw new WriteOnceHolder.AlreadySetException(description);
            }

            description = twitterDescription;
         }
      } catch (WriteOnceHolder.AlreadySetException alreadySet) {
         description = alreadySet.existing;
      }

      parser.description = description;
      String siteName;

      try {
         // Site name order: og:site_name, then application-name.
         siteName = UrlUtils.collapseWhitespace(document.select("head meta[property=og:site_name]").attr("content"));
         if (siteName == null) {
            siteName = null;
         }

         String applicationName = UrlUtils.collapseWhitespace(document.select("head meta[name=application-name]").attr("content"));
         if (applicationName != null) {
            if (siteName != null && !siteName.isEmpty()) {
               throw new WriteOnceHolder.AlreadySetException(siteName);
            }

            siteName = applicationName;
         }
      } catch (WriteOnceHolder.AlreadySetException alreadySet) {
         siteName = alreadySet.existing;
      }

      parser.siteName = siteName;
      // Stored as read, without whitespace cleanup or resolution; jsoup's Elements.attr gives ""
      // when no theme-color tag exists.
      parser.themeColor = document.select("meta[name=theme-color]").attr("content");
      String canonicalUrl;

      try {
         // Canonical order: the canonical link, then og:url, then twitter:url; the winner is
         // resolved against the page URL below.
         canonicalUrl = UrlUtils.encodeSpaces(document.select("head link[rel=canonical]").attr("href"));
         if (canonicalUrl == null) {
            canonicalUrl = null;
         }

         String ogUrl = UrlUtils.encodeSpaces(document.select("head meta[property=og:url]").attr("content"));
         if (ogUrl != null) {
            if (canonicalUrl != null && !canonicalUrl.isEmpty()) {
               throw new WriteOnceHolder.AlreadySetException(canonicalUrl);
            }

            canonicalUrl = ogUrl;
         }

         String twitterUrl = UrlUtils.encodeSpaces(document.select("head meta[name=twitter:url]").attr("content"));
         if (twitterUrl != null) {
            if (canonicalUrl != null && !canonicalUrl.isEmpty()) {
               throw new WriteOnceHolder.AlreadySetException(canonicalUrl);
            }

            canonicalUrl = twitterUrl;
         }
      } catch (WriteOnceHolder.AlreadySetException alreadySet) {
         canonicalUrl = alreadySet.existing;
      }

      String pageUrl = parser.url;
      parser.canonicalUrl = UrlUtils.resolveUrl(pageUrl, canonicalUrl);
      String ampUrl;

      try {
         // AMP has a single source, so throwing and falling through both leave the same value.
         ampUrl = UrlUtils.encodeSpaces(document.select("link[rel=amphtml]").attr("href"));
         if (ampUrl != null && !ampUrl.isEmpty()) {
            throw new WriteOnceHolder.AlreadySetException(ampUrl);
         }
      } catch (WriteOnceHolder.AlreadySetException alreadySet) {
         ampUrl = alreadySet.existing;
      }

      parser.ampUrl = UrlUtils.resolveUrl(pageUrl, ampUrl);
      String feedUrl;

      try {
         // An RSS alternate link is preferred over an Atom one; unlike the other URLs, the href is
         // not passed through encodeSpaces before resolving.
         feedUrl = document.select("link[rel=alternate]").select("link[type=application/rss+xml]").attr("href");
         if (feedUrl == null) {
            feedUrl = null;
         }

         String atomUrl = document.select("link[rel=alternate]").select("link[type=application/atom+xml]").attr("href");
         if (atomUrl != null) {
            if (feedUrl != null && !feedUrl.isEmpty()) {
               throw new WriteOnceHolder.AlreadySetException(feedUrl);
            }

            feedUrl = atomUrl;
         }
      } catch (WriteOnceHolder.AlreadySetException alreadySet) {
         feedUrl = alreadySet.existing;
      }

      parser.feedUrl = UrlUtils.resolveUrl(pageUrl, feedUrl);
      parser.videoUrl = UrlUtils.resolveUrl(pageUrl, UrlUtils.encodeSpaces(document.select("head meta[property=og:video]").attr("content")));

      try {
         // Icon order: rel=icon picked by HtmlImages.pickIconHref, then any apple-touch-icon
         // variant, then the shortcut or icon-suffixed links. The comma in the last selector means
         // its second half is not limited to the head.
         String icon = UrlUtils.encodeSpaces(HtmlImages.pickIconHref(document.select("head link[rel=icon]")));
         if (icon != null) {
            iconUrl = icon;
         }

         String appleTouchIcon = UrlUtils.encodeSpaces(HtmlImages.pickIconHref(document.select("head link[rel^=apple-touch-icon]")));
         if (appleTouchIcon != null) {
            if (iconUrl != null && !iconUrl.isEmpty()) {
               throw new WriteOnceHolder.AlreadySetException(iconUrl);
            }

            iconUrl = appleTouchIcon;
         }

         String shortcutIcon = UrlUtils.encodeSpaces(document.select("head link[rel^=shortcut],link[rel$=icon]").attr("href"));
         if (shortcutIcon != null) {
            if (iconUrl != null && !iconUrl.isEmpty()) {
               throw new WriteOnceHolder.AlreadySetException(iconUrl);
            }

            iconUrl = shortcutIcon;
         }
      } catch (WriteOnceHolder.AlreadySetException alreadySet) {
         iconUrl = alreadySet.existing;
      }

      parser.iconUrl = UrlUtils.resolveUrl(pageUrl, iconUrl);
      String keywords = UrlUtils.collapseWhitespace(document.select("head meta[name=keywords]").attr("content"));
      // Surrounding brackets are stripped before splitting on commas with any spaces around them,
      // so "[a, b ,c]" gives a, b and c.
      String[] parts = (keywords.startsWith("[") && keywords.endsWith("]") ? keywords.substring(1, keywords.length() - 1) : keywords)
         .split("\\s*,\\s*");
      // A single empty part, as produced by an absent keywords tag, yields an empty list, while a
      // single word such as "news" is kept. Arrays.asList gives a fixed-size list.
      parser.keywords = parts.length <= 1 && (parts.length <= 0 || "".equals(parts[0])) ? Collections.emptyList() : Arrays.asList(parts);
   }
}

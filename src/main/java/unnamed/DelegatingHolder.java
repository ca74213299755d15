package unnamed;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import eu.galsano.stakali.model.json.TxtResponse;
import eu.galsano.stakali.model.objectbox.LinkContent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Holds two objects whose types depend on the constructor and role; each method casts them to what
 * it expects, so a holder built for one role must only be used through that role's methods.
 */
public final class DelegatingHolder implements FileResourceEncoder, ValueFunction, PreferenceStore, TokenStore, InsetsListener {
   public Object primary;
   public Object secondary;

   public DelegatingHolder(Object primary, Object secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Keeps only the low 16 bits of the upper half and the whole lower half; e.g.
    * 0x0000000300000005 passes 3 and 5 to combine, and bits above 48 are ignored.
    */
   public static int combineIds(long id) {
      return MiscUtils.combine(0xffff & (int)(id >>> 32), (int)(id & 0xffffffffL));
   }

   @Override
   public boolean encode(Object resource, File file, EncodeOptions options) {
      // Expects a ResourceHandle wrapping a BitmapDrawable; anything else fails the cast. The
      // bitmap is paired with the cache in primary and encoding is handed to the encoder in
      // secondary.
      Bitmap bitmap = ((BitmapDrawable)((ResourceHandle)resource).get()).getBitmap();
      BitmapCache cache = (BitmapCache)this.primary;
      BitmapHolder holder = new BitmapHolder(cache, bitmap);
      return ((FileResourceEncoder)this.secondary).encode(holder, file, options);
   }

   @Override
   public Long getLongValue(String key) {
      // Returns null when no row matches or the stored value is NULL. The cursor is closed and the
      // query released even if reading throws.
      SqlQuery query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
      query.bindString(1, key);
      SqlDatabase database = (SqlDatabase)this.primary;
      database.assertNotMainThread();
      Cursor cursor = QueryRunner.query(database, query);

      try {
         return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
      } finally {
         cursor.close();
         query.release();
      }
   }

   @Override
   public void insertPreference(StoredPreference preference) {
      // The transaction is marked successful only after the insert returns, so an insert that
      // throws leaves it unmarked when it ends.
      SqlDatabase database = (SqlDatabase)this.primary;
      database.assertNotMainThread();
      database.beginTransaction();

      try {
         ((InsertionAdapter)this.secondary).insert(preference);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public Object call(Object value) {
      // Expects primary to be a WeakReference and secondary the LinkContent to fill. The word
      // count is divided by 4 with integer division, e.g. "1000" gives 250; counts under 4 give 0
      // and, like empty content or any exception, lead to the same fallback dispatch and FALSE.
      TxtResponse response = (TxtResponse)value;
      WeakReference reference = (WeakReference)this.primary;
      LinkContent linkContent = (LinkContent)this.secondary;
      Boolean result;

      try {
         int length = Integer.parseInt(response.getWord_count()) / 4;
         String content = response.getContent();
         if (!TextUtils.isEmpty(content) && length != 0) {
            linkContent.updateArticle(LinkTextUtils.tagElementsWithClasses(content), length);
            result = Boolean.TRUE;
         } else {
            LinkPreviewLoader.dispatchPreview(reference, linkContent, -1, false, 6);
            result = Boolean.FALSE;
         }
      } catch (Exception e) {
         LinkPreviewLoader.dispatchPreview(reference, linkContent, -1, false, 6);
         result = Boolean.FALSE;
      }

      return result;
   }

   @Override
   public EncodeMode getEncodeStrategy(EncodeOptions options) {
      return ((FileResourceEncoder)this.secondary).getEncodeStrategy(options);
   }

   /**
    * Queue rule: primary is the head and secondary the tail, and both are null or both non-null; a
    * head without a tail throws here.
    */
   public synchronized void enqueue(PendingItem item) {
      PendingItem tail = (PendingItem)this.secondary;
      if (tail != null) {
         tail.next = item;
         this.secondary = item;
      } else {
         if ((PendingItem)this.primary != null) {
            throw new IllegalStateException("Head present, but no tail");
         }

         this.secondary = item;
         this.primary = item;
      }

      // Wakes any thread waiting in take().
      this.notifyAll();
   }

   @Override
   public boolean contains(WorkId id) {
      // All four TokenStore calls lock on secondary, so no two of them run against the wrapped
      // store at once.
      boolean result;
      synchronized (this.secondary) {
         result = ((TokenStore)this.primary).contains(id);
      }
      return result;
   }

   @Override
   public StartToken remove(WorkId id) {
      StartToken token;
      synchronized (this.secondary) {
         token = ((TokenStore)this.primary).remove(id);
      }
      return token;
   }

   @Override
   public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
      // Consumed insets are returned untouched. Otherwise the rect, reused as scratch, starts at
      // the applied insets and keeps each side's smallest value after every page child receives
      // the same applied insets; e.g. top 50 with one child returning top 0 gives top 0.
      WindowInsetsWrapper applied = ViewInsets.applyInsets(view, insets);
      if (applied.impl.isConsumed()) {
         return applied;
      } else {
         int left = applied.getLeft();
         Rect rect = (Rect)this.primary;
         rect.left = left;
         rect.top = applied.getTop();
         rect.right = applied.getRight();
         rect.bottom = applied.getBottom();
         ViewPager pager = (ViewPager)this.secondary;
         int childCount = pager.getChildCount();
         if (childCount > 0) {
            int index = 0;

            while (true) {
               WindowInsetsWrapper childInsets = ViewInsets.dispatchInsets(pager.getChildAt(index), applied);
               rect.left = Math.min(childInsets.getLeft(), rect.left);
               rect.top = Math.min(childInsets.getTop(), rect.top);
               rect.right = Math.min(childInsets.getRight(), rect.right);
               rect.bottom = Math.min(childInsets.getBottom(), rect.bottom);
               if (index + 1 >= childCount) {
                  break;
               }

               ++index;
            }
         }

         return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom);
      }
   }

   @Override
   public List removeAll(String workSpecId) {
      List<StartToken> tokens;
      synchronized (this.secondary) {
         tokens = ((TokenStore)this.primary).removeAll(workSpecId);
      }
      return tokens;
   }

   @Override
   public StartToken tokenFor(WorkId id) {
      StartToken token;
      synchronized (this.secondary) {
         token = ((TokenStore)this.primary).tokenFor(id);
      }
      return token;
   }

   // Scores the page's elements to find the main article block and its images, then stores the result by mode.
   public void extractArticle(int mode) {
      // Script, noscript and style elements are removed from the document itself first, so their
      // text never counts toward a candidate's length-based score.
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
      // Used as an ordered set: values are null and insertion order keeps candidates in document
      // order.
      LinkedHashMap candidates = new LinkedHashMap<>(64);
      Iterator<Element> elements = document.select("body").select("*").iterator();
      // Each matching element, in document order, is tagged with a halving score: 100, 50, 25, 12,
      // 6, 3, 1, then 0 for every later one.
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

      Iterator candidateIterator = candidates.keySet().iterator();
      Element best = null;
      int bestScore = 0;

      while (candidateIterator.hasNext()) {
         Element candidate = (Element)candidateIterator.next();
         String className = candidate.className();
         String id = candidate.id();
         String style = candidate.attr("style");
         Pattern positive = ArticleScoring.POSITIVE_PATTERN;
         // Class and id are tested separately, so one element can gain or lose points twice; e.g.
         // a positive class (+35) with a negative id (-20) nets 15.
         int weight;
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

         // Own text adds about one point per ten characters, rounded; e.g. 345 characters add 35.
         int ownScore = weight + (int)Math.round(candidate.ownText().length() / 100.0 * 10.0);
         ArrayList paragraphs = new ArrayList<>(5);
         Iterator<Element> children = candidate.children().iterator();
         int childScore = 0;
         Element caption = null;

         while (children.hasNext()) {
            Element child = children.next();
            String text = child.ownText();
            if (child.tagName().equals("p")) {
               text = child.text();
            }

            // Children under 20 characters are skipped entirely, short headings included, so they
            // get none of the bonuses below. A p child is measured by its full text, any other
            // child by its own text only.
            int length = text.length();
            if (length < 20) {
               continue;
            }

            if (length > 200) {
               // Long children add at least 50; e.g. 300 characters add 50 and 800 add 80.
               childScore += Math.max(50, length / 10);
            }

            if (!child.tagName().equals("h1") && !child.tagName().equals("h2")) {
               if (child.tagName().equals("div") || child.tagName().equals("p")) {
                  int quotes = UrlUtils.countOccurrences(text, "&quot;");
                  int lessThan = UrlUtils.countOccurrences(text, "&lt;") + quotes;
                  int greaterThan = UrlUtils.countOccurrences(text, "&gt;") + lessThan;
                  int score;
                  // Text full of escaped markup or pixel values is likely code or styling, not content
                  if (UrlUtils.countOccurrences(text, "px") + greaterThan > 5) {
                     score = -30;
                  } else {
                     // About one point per 25 characters; e.g. 100 characters score 4.
                     score = (int)Math.round(text.length() / 25.0);
                  }

                  ArticleScoring.addScore(child, score);
                  childScore += score;
                  if (child.tagName().equals("p") && length > 50) {
                     paragraphs.add(child);
                  }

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
            // Each tag test asks whether the child's tag name occurs as a substring of the string
            // on the left, not whether it equals one listed name.
            for (Element child : candidate.children()) {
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
         // Candidates totalling 0 or less are never chosen, so best stays null when none is
         // positive. The first candidate above 200 is taken at once and later ones are not scored.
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
      // This -1 remains the state for mode 0 and for unrecognised modes.
      parser.contentState = -1;
      ArrayList images = new ArrayList<>();
      if (best != null) {
         AbstractCollection found = best.select("img");
         double factor = 1.0;
         int topScore = 0;

         // When the chosen block has no images, its parent's images are scored instead.
         for (Iterator imageIterator = (found.isEmpty() && best.parent() != null ? best.parent().select("img") : found).iterator();
               imageIterator.hasNext();) {
            Element image = (Element)imageIterator.next();
            ImageCandidate candidateImage = new ImageCandidate();
            candidateImage.element = image;
            // A data-src value is used in preference to src whenever it is non-empty.
            String srcAttribute = "data-src";
            if (image.attr("data-src").isEmpty()) {
               srcAttribute = "src";
            }

            candidateImage.src = image.attr(srcAttribute);
            Pattern urlPattern = UrlUtils.PATTERN;
            // A missing or non-numeric width or height reads as 0, which costs 20 points each
            // below.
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

            // E.g. a 600x400 .jpg with short alt and title and no nofollow parent gains 45 before
            // the factor is applied.
            candidateImage.score += candidateImage.height >= 50 ? 20 : -20;
            candidateImage.score = candidateImage.score + (candidateImage.width >= 50 ? 20 : -20);
            candidateImage.score = candidateImage.score + (candidateImage.src.startsWith("data:") ? -50 : 0);
            candidateImage.score = candidateImage.score + (candidateImage.src.endsWith(".gif") ? -20 : 0);
            candidateImage.score = candidateImage.score + (candidateImage.src.endsWith(".jpg") ? 5 : 0);
            candidateImage.score = candidateImage.score + (candidateImage.alt.length() > 35 ? 20 : 0);
            candidateImage.score = candidateImage.score + (candidateImage.title.length() > 35 ? 20 : 0);
            int score = (int)((candidateImage.score + (candidateImage.noFollow ? -40 : 0)) * factor);
            candidateImage.score = score;
            // Each new top score halves the factor for all later images, so after a 45-point first
            // image a later raw 60 counts as 30 and does not become the top.
            if (score > topScore) {
               factor /= 2.0;
               topScore = score;
            }

            images.add(candidateImage);
         }

         Collections.sort(images, new HtmlImages.ScoreComparator());
      }

      parser.images = images;

      try {
         // A null best makes clone() throw, so the score falls back to 0; a score of 60 or more
         // therefore means best is non-null for the extract calls below.
         parser.contentScore = ContentExtractor.score(best.clone());
      } catch (Exception e) {
         parser.contentScore = 0;
      }

      ArrayList imageList = parser.images;
      String imageUrl;
      // The holder throws as soon as a second value arrives, carrying the first one set
      try {
         // Sources in priority order: twitter:image, og:image, the first image after sorting,
         // rel=image_src, then the thumbnail meta tag.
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
      parser.imageUrl = UrlUtils.resolveUrl(pageUrl, imageUrl);
      // Modes 1 and 4 keep extracted content only at score 60 or more, else none with state 1;
      // mode 2 falls back to the whole document with state 2; modes 3 and 5 always keep the
      // document with state 3; mode 0 clears content; any other mode leaves content as it was.
      if (mode != 0) {
         if (mode != 1) {
            if (mode == 2) {
               if (parser.contentScore < 60) {
                  parser.contentScore = 0;
                  parser.content = document;
                  parser.contentState = 2;
                  return;
               }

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
         // A non-empty document title ends the search at once; otherwise each later source
         // replaces an empty candidate, so when every source is empty the last one reached is
         // kept.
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

         title = UrlUtils.cleanPipeList(candidate);
      } catch (WriteOnceHolder.AlreadySetException alreadySet) {
         title = UrlUtils.cleanPipeList(alreadySet.existing);
      }

      HtmlContentParser parser = (HtmlContentParser)this.secondary;
      parser.title = title;
      String iconUrl = null;
      String description;

      try {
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
      parser.themeColor = document.select("meta[name=theme-color]").attr("content");
      String canonicalUrl;

      try {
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
         // RSS is preferred over Atom when both are present.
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
         // Icon order: rel=icon, then apple-touch-icon, then shortcut or any rel ending in icon.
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

         // The selector after the comma is not limited to head, so a matching link anywhere in the
         // document counts.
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
      // Surrounding brackets are stripped and entries split on commas with any spaces around them;
      // e.g. "[a, b]" gives a and b. An empty value, or "[]", gives an empty list.
      String[] parts = (keywords.startsWith("[") && keywords.endsWith("]") ? keywords.substring(1, keywords.length() - 1) : keywords)
         .split("\\s*,\\s*");
      parser.keywords = parts.length <= 1 && (parts.length <= 0 || "".equals(parts[0])) ? Collections.emptyList() : Arrays.asList(parts);
   }

   /**
    * Number key listeners and already-wrapped listeners are returned unchanged, null stays null,
    * and any other listener is wrapped once.
    */
   public KeyListener wrapKeyListener(KeyListener keyListener) {
      if (!(keyListener instanceof NumberKeyListener)) {
         if (!(keyListener instanceof EmojiAwareKeyListener)) {
            KeyListener wrapped;
            if (keyListener == null) {
               wrapped = null;
            } else {
               wrapped = keyListener;
               if (!(keyListener instanceof NumberKeyListener)) {
                  wrapped = new EmojiAwareKeyListener(keyListener);
               }
            }

            keyListener = wrapped;
         }
      }

      return keyListener;
   }

   public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
      EditText editText = (EditText)this.primary;
      TypedArray array = editText.getContext().obtainStyledAttributes(attrs, Styleables.EMOJI_EDIT_TEXT, defStyleAttr, 0);
      boolean enabled;

      // The array is recycled even if reading throws; emoji support defaults to enabled when the
      // attribute is absent.
      try {
         enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
      } finally {
         array.recycle();
      }

      setEmojiEnabled(enabled);
   }

   public EmojiAwareInputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
      EmojiEditHelper helper = (EmojiEditHelper)this.secondary;
      // A null connection stays null, and one that is already emoji-aware is not wrapped again.
      if (inputConnection == null) {
         inputConnection = null;
      } else {
         EmojiEditHelper.HelperImpl impl = helper.impl;
         if (!(inputConnection instanceof EmojiAwareInputConnection)) {
            inputConnection = new EmojiAwareInputConnection(impl.editText, inputConnection, editorInfo);
         }
      }

      return (EmojiAwareInputConnection)inputConnection;
   }

   public void performAttach() {
      ((SavedStateImpl)this.primary).performAttach();
   }

   public void performRestore(Bundle savedState) {
      SavedStateImpl impl = (SavedStateImpl)this.primary;
      // Attaches first if needed. Restoring is allowed only before the owner reaches STARTED and
      // only once; a bundle without the registry key restores as null.
      if (!impl.attached) {
         impl.performAttach();
      }

      LifecycleHost owner = impl.owner;
      if (owner.lifecycle().currentState.compareTo(LifecycleModel.Stage.STARTED) >= 0) {
         throw new IllegalStateException("performRestore cannot be called when owner is " + owner.lifecycle().currentState);
      }

      if (impl.restored) {
         throw new IllegalStateException("SavedStateRegistry was already restored.");
      }

      impl.restoredState = savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
         ? BundleReader.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState)
         : null;
      impl.restored = true;
   }

   public void performSave(Bundle outBundle) {
      SavedStateImpl impl = (SavedStateImpl)this.primary;
      Bundle bundle = Bundles.create(new KeyValue[0]);
      // Previously restored state is copied first so entries for providers not registered again
      // survive; a provider with the same key overwrites its old entry.
      Bundle restoredState = impl.restoredState;
      if (restoredState != null) {
         bundle.putAll(restoredState);
      }

      synchronized (impl.lock) {
         for (Map.Entry entry : (Set<Map.Entry>)impl.providers.entrySet()) {
            String key = (String)entry.getKey();
            Bundle saved = ((SavedStateStore.StateProvider)entry.getValue()).saveState();
            bundle.putBundle(key, saved);
         }
      }

      // Nothing is written when there is no state, so outBundle then lacks the key.
      if (!bundle.isEmpty()) {
         outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
      }
   }

   public synchronized PendingItem poll() {
      PendingItem head = (PendingItem)this.primary;
      // Removing the last item also clears the tail, restoring the both-null state that enqueue
      // checks.
      if (head != null && (this.primary = head.next) == null) {
         this.secondary = null;
      }

      return head;
   }

   /**
    * Waits only once and for at most one second, so this can return null after a timeout or an
    * early wake; InterruptedException is not caught.
    */
   public synchronized PendingItem take() throws InterruptedException {
      if ((PendingItem)this.primary == null) {
         this.wait(1000L);
      }

      return this.poll();
   }

   public void putInCache(Class firstClass, Class secondClass, Class thirdClass, List list) {
      // Writes lock on the map itself.
      synchronized ((SmallMap)this.secondary) {
         ((SmallMap)this.secondary).put(new ClassTripleKey(firstClass, secondClass, thirdClass), list);
      }
   }

   public void setEmojiEnabled(boolean enabled) {
      EmojiWatcher watcher = ((EmojiEditHelper)this.secondary).impl.textWatcher;
      // Does nothing when the flag is unchanged. An existing init callback is removed under the
      // write lock before the flag changes, and enabling reprocesses the text with the current
      // load state.
      if (watcher.enabled != enabled) {
         if (watcher.initCallback != null) {
            androidx.emoji2.text.d emoji = androidx.emoji2.text.d.a();
            EmojiWatcher.InitCallback callback = watcher.initCallback;
            Checks.checkNotNull(callback, "initCallback cannot be null");
            ReentrantReadWriteLock lock = emoji.a;
            ((ReadWriteLock)lock).writeLock().lock();

            try {
               emoji.b.remove(callback);
            } finally {
               ((ReadWriteLock)lock).writeLock().unlock();
            }
         }

         watcher.enabled = enabled;
         if (enabled) {
            int loadState = androidx.emoji2.text.d.a().b();
            EmojiWatcher.processOnLoad(watcher.editText, loadState);
         }
      }
   }

   // The high byte of the view type selects the stored wrapped type, which goes into the upper 32 bits.
   public long getItemId(int viewType) {
      SparseIntArray types = (SparseIntArray)this.secondary;
      // The mask drops the sign bit, so the lookup key is always 0..127, even for a negative view
      // type.
      int index = types.indexOfKey((0x7f000000 & viewType) >>> 24);
      if (index < 0) {
         throw new IllegalStateException("Corresponding wrapped view type is not found!");
      }

      // The stored key fills the upper 32 bits and the whole view type the lower 32; e.g. stored
      // key 0x20001 and view type 0x01000007 give 0x0002000101000007.
      return (long)types.valueAt(index) << 32 | viewType & 0xffffffffL;
   }

   /**
    * Builds a lookup key from the adapter index in the upper 16 bits and the view type's high byte
    * (0..127) in the low bits; e.g. adapter 2 with view type 0x01000007 gives key 0x20001. New
    * keys take size() + 1, so wrapped types run from 1 to 127 and the 128th distinct key throws.
    */
   public int getWrappedViewType(int adapterIndex, int viewType) {
      int key = adapterIndex << 16 | (0x7f000000 & viewType) >>> 24;
      SparseIntArray types = (SparseIntArray)this.primary;
      int index = types.indexOfKey(key);
      int wrappedType;
      if (index >= 0) {
         wrappedType = types.valueAt(index);
      } else {
         wrappedType = types.size() + 1;
         if (wrappedType > 127) {
            throw new IllegalStateException("Failed to allocate a new wrapped view type.");
         }

         // Both maps must stay in step: primary maps key to wrapped type and secondary maps
         // wrapped type back to key, which getItemId reads.
         types.put(key, wrappedType);
         ((SparseIntArray)this.secondary).put(wrappedType, key);
      }

      return MiscUtils.combine(wrappedType, viewType);
   }

   public DelegatingHolder(int kind) {
      // Kind 8 sets up the pair that putInCache uses; every other kind gets two HashMaps.
      switch (kind) {
         case 8:
            this.primary = new AtomicReference<>();
            this.secondary = new SmallMap<>();
            return;
         default:
            this.primary = new HashMap<>();
            this.secondary = new HashMap<>();
            return;
      }
   }

   public DelegatingHolder(SavedStateImpl impl) {
      this.primary = impl;
      this.secondary = new SavedStateStore(impl);
   }

   public DelegatingHolder(EditText editText) {
      this.primary = editText;
      this.secondary = new EmojiEditHelper(editText);
   }

   public DelegatingHolder(TaggedHolder holder) {
      this.primary = holder;
      // A fresh object no other code can reach, so locking on it excludes only other callers of
      // this holder.
      this.secondary = new Object();
   }

   /**
    * Both fields start null, which is the empty-queue state enqueue and poll expect.
    */
   public DelegatingHolder() {
   }
}

/*
 * Collects static helpers for a link-saving app: spotting Markdown and web URLs in shared text,
 * turning fetched HTML into stored article content, cleaning and tagging HTML, managing the
 * offline cache and export files, reading JSON backups, and building display text such as relative
 * times, tag spans and domains. The main data path runs through updateContentFromHtml, which
 * parses HTML with Jsoup, runs the extractor, passes the article through cleanHtml and writes the
 * result into a LinkContent. cleanHtml in turn calls useLazySourcesAsSrc and parseStyleMap. The
 * cache helpers share one folder layout: getOfflineDir builds folders under the external cache's
 * "offline" folder, and toCacheName gives the per-URL folder name that deleteCachedContent uses.
 * The class keeps no mutable state.
 */
package unnamed;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.model.objectbox.LinkDeleted;
import eu.galsano.stakali.model.objectbox.LinkDeleted_;
import eu.galsano.stakali.services.SyncService;

import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;
import io.noties.markwon.core.CorePlugin;
import io.noties.markwon.image.glide.GlideImagesPlugin;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Only static members are declared, and no code creates an instance of this class.
 */
public final class LinkTextUtils {

    /**
     * Check whether string has Markdown text
     * by searching for various (4+) style keywords.
     *
     * @return true if Markdown markup is detected
     */
    public static boolean isMarkdownText(@NonNull String text) {

        Matcher match;
        Pattern regex;
        int mn = 0;

        // With MULTILINE, ^ and $ match at each line, so each alternative is tested per line.
        // Headers, quotes and lines wrapped in *, _, ~ or | must fill the whole line. The two link
        // forms can appear anywhere. Because .* is greedy, "[a](b) [c](d)" on one line counts as a
        // single match.
        regex = Pattern.compile("(^\\#.*$)"           //hash header
                + "|(^\\>.*$)"                        //quote
                + "|(^\\*.*\\*$)"                     //bold + italix
                + "|(^\\_.*\\_$)"                     //italix
                + "|(^\\~.*\\~$)"                     // strikethrough
                + "|(^\\|.*\\|$)"                     // table
                + "|(\\[.*\\])(\\[.*\\])"             // reference link [][]
                + "|(\\[.*\\])(\\(.*\\))"             // inline link []()
                , Pattern.MULTILINE);

        match = regex.matcher(text);

        // Each find resumes after the previous match, so a line counts at most once for the
        // line-anchored forms. For example, "# T", "> q", "*b*" and "[x](y)" on four lines reach
        // mn = 4 and return true. Three matches end the loop with false.
        while (match.find()) {
            mn++;
            if (mn > 3) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWebUrl(@NonNull String url) {
        return URLUtil.isValidUrl(url) && !"http://".equals(url);
    }

    /**
     * Open Google Play store listing
     * of given app
     */
    public static void openPlayStoreListing(@Nullable Context context) {
        // A null context does nothing at all, not even the error toast.
        if (null != context) {
            final String packageName = context.getPackageName();
            final String packageMarkt = "market://details?id=" + packageName;
            final String packageHttp = "https://play.google.com/store/apps/details?" +
                    "id=" + packageName;
            try {

                // The market: scheme is tried first. When no activity can handle it, the
                // ActivityNotFoundException branch opens the web listing for the same package
                // instead.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(packageMarkt)));

            } catch (ActivityNotFoundException e) {

                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(packageHttp)));
            } catch (Exception e) {

                // Only exceptions other than ActivityNotFoundException from the first attempt
                // reach this branch, and they show an error toast instead of propagating.
                ToastUtils.showToast(context,
                        R.string.error_play_store);

            }
        }

    }

    /**
     * Maps event.type codes 1 to 12 to a message anchored on the given view. Types 1, 5 and 9 can
     * add an action button. Any other type shows nothing.
     */
    public static void showStatusMessage(@NonNull final LinkEvent event, @NonNull final View anchor) {
        final String text = event.text;
        switch (event.type) {
            case 1:
                ToastUtils.showMessageWithAction(anchor, R.string.link_deleted,
                        R.string.action_undo, new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                // Sync is stopped before the deleted record is looked up and
                                // passed to restoreLink.
                                SyncService.enqueueStop(view.getContext());
                                // Sorting by deleteddate in descending order makes findFirst
                                // return the most recently deleted record, so undo restores the
                                // latest deletion.
                                final QueryBuilder<LinkDeleted> builder =
                                        LinkDeletedUtils.getDeletedBox().query();
                                builder.order(LinkDeleted_.deleteddate, QueryBuilder.DESCENDING);
                                final LinkDeleted deletedLink = builder.build().findFirst();
                                LinkDeletedUtils.restoreLink(view.getContext(), deletedLink);
                            }
                        });

                break;
            case 2:
                ToastUtils.showMessage(anchor, 2131886661);
                break;
            case 3:
                ToastUtils.showMessage(anchor, 2131887110);
                break;
            case 4:
                ToastUtils.showMessage(anchor, 2131886662);
                break;
            case 5:
                // Type 5 offers details only when text is neither null nor empty. Type 9 below
                // checks only for null, so an empty text still gets the detail action there.
                if (!TextUtils.isEmpty(text)) {
                    ToastUtils.showMessageWithAction(anchor, R.string.app_label_error,
                            R.string.dlg_btn_detail_error, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    final AlertDialog.Builder dialogBuilder =
                                            new AlertDialog.Builder(anchor.getContext());
                                    // event.text is used as the key into the "key|value" label
                                    // array. An unknown key shows the key text itself, as
                                    // getMappedValue returns it unchanged.
                                    final String detailMessage = getMappedValue(anchor.getContext().getResources(), event.text,
                                            R.array.array_error_set_labels);
                                    dialogBuilder.setMessage(detailMessage);
                                    dialogBuilder.setPositiveButton(R.string.dlg_btn_detail_close, null);
                                    dialogBuilder.create().show();
                                }
                            });

                } else {
                    ToastUtils.showMessage(anchor, R.string.app_label_error);

                }
                break;
            case 6:
                ToastUtils.showMessage(anchor, 2131886832);
                break;
            case 7:
                ToastUtils.showMessage(anchor, 2131886840);
                break;
            case 8:
                ToastUtils.showMessage(anchor, 2131887083);
                break;
            case 9:
                // The dialog maps the text through the security provider error array rather than
                // the general error labels used by type 5.
                if (null != text) {
                    ToastUtils.showMessageWithAction(anchor, R.string.tls_set_error,
                            R.string.dlg_btn_detail_error, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    final AlertDialog.Builder dialogBuilder =
                                            new AlertDialog.Builder(view.getContext());
                                    final String errorDetail = getMappedValue(view.getResources(), event.text,
                                            R.array.array_security_provider_error);
                                    dialogBuilder.setMessage(errorDetail);
                                    dialogBuilder.setPositiveButton(R.string.dlg_btn_detail_close, null);
                                    dialogBuilder.create().show();
                                }
                            });

                } else {
                    ToastUtils.showMessage(anchor, R.string.tls_set_error);

                }
                break;
            case 10:
                ToastUtils.showMessage(anchor, 2131887101);
                break;
            case 11:
                ToastUtils.showMessage(anchor, 2131886345);
                break;
            case 12:
                ToastUtils.showText(anchor, "WiFi is not available right now");
                break;
            default:
                break;
        }
    }

    /**
     * Meant for an OnTouchListener on an ImageView that has a drawable, since the view is cast and
     * its drawable tinted without checks.
     */
    public static boolean applyTouchTint(View v, MotionEvent event, @ColorInt int color) {
        switch (event.getAction()) {
            // Press applies a MULTIPLY color filter, and invalidate forces a redraw so the tint
            // shows immediately.
            case MotionEvent.ACTION_DOWN:
                ((ImageView) v).getDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                v.invalidate();
                break;
            // Returning true on release consumes the ACTION_UP, so the view's own onTouchEvent
            // does not process that release.
            case MotionEvent.ACTION_UP:
                ((ImageView) v).getDrawable().clearColorFilter();
                v.invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                ((ImageView) v).getDrawable().clearColorFilter();
                v.invalidate();
                break;
        }
        // Down, cancel and other actions return false, leaving those events to the view's normal
        // handling.
        return false;
    }

    /**
     * Parse the given HTML and update the stored content
     * according to the requested extraction mode.
     */
    public static void updateContentFromHtml(@NonNull LinkContent oldContent, @NonNull String codeHtml, @NonNull URL url,
                                             final int retrieveMode) {
        int contentScore;
        int articleStatus;

        String title;
        String sourceUrl;
        String domain;
        String article;

        try {
            String favicon;
            String description;
            String image;

            sourceUrl = url.toString();
            // The holder starts with both parts null. The Jsoup document is set as primary and an
            // HtmlContentParser for the source URL as secondary before the metadata and article
            // extraction calls run.
            DelegatingHolder parser = new DelegatingHolder(null, null);
            // Empty HTML throws, so the catch below records a fetch error instead of storing an
            // empty result.
            if (codeHtml.isEmpty()) {
                throw new IllegalArgumentException();
            } else {
                parser.primary = Jsoup.parse(codeHtml);
            }
            parser.secondary = new HtmlContentParser(sourceUrl);
            parser.extractMetadata();
            parser.extractArticle(retrieveMode);
            domain = extractDomain(url.toString());

            // The cast depends on secondary still being the HtmlContentParser assigned above.
            HtmlContentParser extractor = (HtmlContentParser) parser.secondary;

            contentScore = extractor.contentScore;
            articleStatus = extractor.contentState;
            // A null extracted element becomes an empty string, which routes the update below to
            // the not-found status.
            article = extractor.content != null ? extractor.content.outerHtml() : "";
            title = extractor.title;
            description = extractor.description;
            favicon = extractor.iconUrl;
            image = extractor.imageUrl;

            // clean up HTML
            if (!TextUtils.isEmpty(article)) {
                article = cleanHtml(article);
            }
            // Modes 0 to 3 rewrite the whole record, including domain, title, description, icon
            // and image. Modes 4 and 5 touch only the article or its status. Any other mode leaves
            // oldContent unchanged unless an exception occurs.
            if (retrieveMode == 0
                    || retrieveMode == 1
                    || retrieveMode == 2
                    || retrieveMode == 3) {

                // If there is no cleaned HTML or the content score is 0, the shorter update runs with
                // ARTICLE_STATUS_ARTICLE_NOT_FOUND.
                if (!TextUtils.isEmpty(article) && 0 != contentScore) {
                    oldContent.update(domain, title, description, article, favicon, image, contentScore, articleStatus);
                } else {
                    oldContent.update(domain, title, description, favicon, image, LinkContent.ARTICLE_STATUS_ARTICLE_NOT_FOUND);
                }

            } else if (retrieveMode == 4
                    || retrieveMode == 5) {
                // A non-empty article with a non-zero score replaces only the article and score.
                // Otherwise only the status is set to not found.
                if (!TextUtils.isEmpty(article) && 0 != contentScore) {
                    oldContent.updateArticle(article, contentScore);
                } else {
                    oldContent.updateStatus(LinkContent.ARTICLE_STATUS_ARTICLE_NOT_FOUND);
                }

            }

        } catch (Exception fetchError) {
            // Any exception in parsing, extraction, the cast or the update ends here. It is
            // recorded on the content and nothing is rethrown.
            oldContent.fetchError();

        }
    }

    /**
     * Split given <code>original</code> String into first
     * line of unbounded length.
     * <p>
     * if only string (no line ending chars) is splitted to
     * size 1, thus return first array element
     *
     * @param original Multi-line text
     * @return The first line of unbounded length.
     */
    public static String firstLine(final @NonNull String original) {
        // A limit of 2 splits at the first break only. "\r\n" is listed first so a CRLF counts as
        // one break. For example, "a\r\nb\nc" gives "a". Text without a break, including the empty
        // string, is returned whole.
        return original.split("\r\n|\r|\n", 2)[0];
    }

    /**
     * The server url as the app keeps it: ending in '/', so the API paths resolve under it.
     */
    public static String toAppPath(final @NonNull String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Reads back the values stored by saveTextToTags. Each get() dereferences the weak reference
     * again, so the binding must still be alive for the whole call.
     */
    public static void restoreTextFromTags(final WeakReference<FragmentDialogLinkDetailEditBinding> bindingRef) {
        final String originalHeader = (String) bindingRef.get().titleInput.getTag();
        final String originalDescription = (String) bindingRef.get().descriptionInput.getTag();
        bindingRef.get().titleInput.setText(originalHeader);
        bindingRef.get().descriptionInput.setText(originalDescription);
    }

    /**
     * Copy a file into the offline cache folder
     *
     * @param filePath Source file
     * @param mediaDir Subfolder of the offline cache folder
     * @param imageUrl Name of the copied file
     */
    public static void copyFileToOfflineDir(final @NonNull Context context, final @NonNull File filePath,
                                            final @NonNull String mediaDir, final @NonNull String imageUrl) {
        try {
            FileInputStream inputStream;
            FileOutputStream outputStream;

            FileChannel inChannel = null;
            FileChannel outChannel = null;

            File outputFile;
            // The target folder is created if missing (canCreateDir true). The copy keeps imageUrl
            // as the file name inside it.
            File outDirectory = getOfflineDir(context, mediaDir, true);
            outputFile = new File(outDirectory, imageUrl);

            try {
                inputStream = new FileInputStream(filePath);
                inChannel = inputStream.getChannel();

                outputStream = new FileOutputStream(outputFile);
                outChannel = outputStream.getChannel();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                // A single transferTo from position 0 for the source's size copies the file
                // channel to channel. The finally block closes whichever channels were opened, and
                // any error is only printed.
                inChannel.transferTo(0, inChannel.size(), outChannel);
            } finally {
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the current header and description texts in each field's tag and then clears both
     * fields.
     */
    public static void saveInputTextToTags(final WeakReference<LinkFormBinding> bindingRef) {
        final String headerToPreserve = bindingRef.get().headerInput.getText().toString();
        final String descriptionToPreserve = bindingRef.get().descriptionInput.getText().toString();
        bindingRef.get().headerInput.setTag(headerToPreserve);
        bindingRef.get().descriptionInput.setTag(descriptionToPreserve);
        bindingRef.get().headerInput.setText("");
        bindingRef.get().descriptionInput.setText("");
    }

    /**
     * Like saveInputTextToTags but for the detail edit binding, and the fields keep their text.
     * restoreTextFromTags writes these tags back.
     */
    public static void saveTextToTags(final WeakReference<FragmentDialogLinkDetailEditBinding> bindingRef) {
        final String headerToPreserve = bindingRef.get().titleInput.getText().toString();
        final String descriptionToPreserve = bindingRef.get().descriptionInput.getText().toString();
        bindingRef.get().titleInput.setTag(headerToPreserve);
        bindingRef.get().descriptionInput.setTag(descriptionToPreserve);
    }

    /**
     * WebView settings
     */
    public static void configureWebSettings(WebSettings settings) {
        settings.setDefaultFontSize(15);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setNeedInitialFocus(false);
        settings.setSaveFormData(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Network images are blocked even though automatic image loading is on, so only images
        // from non-network sources such as local files load.
        settings.setBlockNetworkImage(true);
        settings.setAllowFileAccess(true);
        // File access stays enabled, but scripts in file: pages may not read other file URLs or
        // reach any other origin.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
    }

    /**
     * Only makes the two containers visible. No other method in this class hides them.
     */
    public static void showContentViews(WeakReference<LinkFormBinding> bindingRef) {
        bindingRef.get().headerContainer.setVisibility(View.VISIBLE);
        bindingRef.get().descriptionContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Apply the night mode matching the given preference index
     */
    public static void applyNightMode(int initialMode) {
        // Index 0 follows the system, 1 forces light and 2 forces dark. Any other index leaves the
        // current default night mode untouched.
        switch (initialMode) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
    }

    /**
     * Look up the value mapped to the given key in a string array
     * of <code>key|value</code> items.
     */
    public static String getMappedValue(Resources res, String errorId, int stringArrayId) {
        String[] items = res.getStringArray(stringArrayId);
        Map<String, String> m = new HashMap<>(items.length);
        for (String item : items) {
            // Each item splits at its first '|' only, so a value may itself contain '|'. For
            // example, "E1|Timeout|retry" maps E1 to "Timeout|retry". Every item must contain a
            // '|', or parts[1] does not exist and the lookup throws.
            String[] parts = item.split("\\|", 2);
            // With duplicate keys the later item wins. The map is rebuilt from resources on every
            // call.
            m.put(parts[0], parts[1]);
        }
        // in case of missing ID return the ID itself
        return m.containsKey(errorId) ? m.get(errorId) : errorId;
    }

    /**
     * Streams a top-level JSON array and builds one LinkDeleted per element with Gson, decoding
     * bytes in the platform default charset. An empty array gives an empty list, and input whose
     * top level is not an array fails at beginArray.
     */
    @NonNull
    public static ArrayList<LinkDeleted> readLinkDeletedList(@NonNull Gson gson, @NonNull FileInputStream inputStream) throws IOException {
        final JsonReader reader = new JsonReader(new InputStreamReader(inputStream, Charset.defaultCharset()));
        final ArrayList<LinkDeleted> deletedItems = new ArrayList<LinkDeleted>();
        reader.beginArray();
        while (reader.hasNext()) {
            final LinkDeleted item = gson.fromJson(reader, LinkDeleted.class);
            deletedItems.add(item);
        }
        reader.endArray();
        // Closing the JsonReader also closes the wrapped reader and the given input stream, so the
        // caller must not reuse the stream.
        reader.close();
        return deletedItems;
    }

    /**
     * Same streaming read as readLinkDeletedList, producing Link objects.
     */
    @NonNull
    public static ArrayList<Link> readLinkList(@NonNull Gson gson, @NonNull FileInputStream inputStream) throws IOException {
        final JsonReader reader = new JsonReader(new InputStreamReader(inputStream, Charset.defaultCharset()));
        final ArrayList<Link> linkItems = new ArrayList<Link>();
        reader.beginArray();
        while (reader.hasNext()) {
            final Link item = gson.fromJson(reader, Link.class);
            linkItems.add(item);
        }
        reader.endArray();
        reader.close();
        return linkItems;
    }

    /**
     * Read a JSON array of stored contents from the given stream.
     *
     * @param inputStream Opened local file of JSON type
     * @return list of read items
     * @throws IOException related reader error
     */
    @NonNull
    public static ArrayList<LinkContent> readLinkContentList(@NonNull Gson gson, @NonNull FileInputStream inputStream) throws IOException {
        // Same streaming read as readLinkDeletedList, producing LinkContent objects.
        final JsonReader reader = new JsonReader(new InputStreamReader(inputStream, Charset.defaultCharset()));
        final ArrayList<LinkContent> storedItems = new ArrayList<LinkContent>();
        reader.beginArray();
        while (reader.hasNext()) {
            final LinkContent item = gson.fromJson(reader, LinkContent.class);
            storedItems.add(item);
        }
        reader.endArray();
        reader.close();

        return storedItems;
    }

    public static String tagElementsWithClasses(String originalHtml) {
        try {
            Document doc = Jsoup.parse(originalHtml);
            // select("*") lists every element of the parsed document in document order, including
            // the wrapper elements Jsoup adds, so the index i numbers them all.
            Elements tags = doc.select("*");
            for (int i = 0; i < tags.size(); i++) {
                Element tag = tags.get(i);
                // Only an exact "STKL_" class name skips the marker. An element already carrying a
                // numbered marker such as "STKL_3" receives another.
                if (!tag.classNames().contains("STKL_")) {
                    tag.addClass("STKL_" + i);
                }
            }
            // Unlike cleanHtml, this returns the full document markup with its wrapper tags. On a
            // parsing error the input is returned unchanged.
            originalHtml = doc.html().trim();
        } catch (Exception jsoupError) {
            jsoupError.toString();

        }
        return originalHtml;
    }

    /**
     * Check or request permission to write to external storage
     */
    public static boolean hasStoragePermission(@NonNull FragmentActivity parentActivity) {
        // Returns true only when write permission is already granted. Otherwise it asks for read
        // and write permissions with request code 1 and returns false, and the answer arrives
        // later through the activity's permission result callback.
        int permissionCheck = ContextCompat.checkSelfPermission(parentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(parentActivity,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1
            );
            return false;
        } else {
            return true;
        }
    }

    public static String cleanHtml(String originalHtml) {
        try {
            final Document doc = Jsoup.parse(originalHtml);
            boolean isEmptyTag;
            // remove empty non-media elements until none is left
            do {
                // Removing an empty leaf can leave its parent empty, so passes repeat until one
                // removes nothing. For example, <div><p></p></div> drops p in the first pass, div
                // in the second, and stops after the third.
                isEmptyTag = false;
                Elements tags = doc.select("*");
                for (int i = 0; i < tags.size(); i++) {
                    Element tag = tags.get(i);
                    final String tagName = tag.tag().getName().toLowerCase();
                    // ownText counts only the element's direct text, so <p><b>x</b></p> is kept
                    // because it has a child. img, video and svg survive even when empty.
                    if (!mediaTags.contains(tagName) && tag.childrenSize() == 0 && tag.ownText().length() == 0) {
                        tag.remove();
                        isEmptyTag = true;
                    }
                }
            } while (isEmptyTag);

            // Lazy image sources are copied into src before the style pass, so the kept images
            // point at their real sources.
            useLazySourcesAsSrc(doc);
            // find all HTML tags that have a `font-size` CSS rule
            // and replace any found `rem` value with the `px` equivalent.
            Elements tags = doc.select("*");
            for (int i = 0; i < tags.size(); i++) {
                Element tag = tags.get(i);
                boolean isRemVisited = false;
                // The map is empty unless the style attribute mentions font-size, so most elements
                // go straight to the class marker step.
                HashMap styleMap = parseStyleMap(tag);
                // fix CSS rules with `rem` unit:
                // <span style="font-size:0.7rem; line-height:1.25rem">Avg 29°</span>
                Iterator iterator = styleMap.entrySet().iterator();
                StringBuilder builder = new StringBuilder();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // The number is converted at 16px to the rem, so "font-size:0.7rem" becomes
                    // "font-size:11.2px". Every other entry is written back unchanged, in HashMap
                    // order.
                    if (((String) entry.getKey()).equals("font-size") && ((String) entry.getValue()).contains("rem")) {
                        isRemVisited = true;
                        // The number before "rem" is multiplied by 16 as a float, so "1rem"
                        // becomes "16.0px" and "2.5rem" becomes "40.0px".
                        Matcher rem = Pattern.compile("([0-9]*\\.?[0-9]+)rem").matcher((String) entry.getValue());
                        StringBuffer px = new StringBuffer();
                        while (rem.find()) {
                            rem.appendReplacement(px, Float.parseFloat(rem.group(1)) * 16 + "px");
                        }
                        rem.appendTail(px);
                        builder.append((String) entry.getKey())
                                .append(":")
                                .append(px)
                                .append(";");
                    } else {
                        builder.append((String) entry.getKey())
                                .append(":")
                                .append((String) entry.getValue())
                                .append(";");
                    }
                }
                // The style attribute is replaced only when a rem font-size was converted. It is
                // then rebuilt from the parsed entries alone, each ending in ';'.
                if (isRemVisited) {
                    tag.attr("style", builder.toString());
                }
                // add CSS class marker for DOM elements
                if (!tag.classNames().contains("STKL_")) {
                    // The marker index is the element's position in the list taken after empty
                    // elements were removed.
                    tag.addClass("STKL_" + i);
                }
            }
            // strip the document wrapper tags
            originalHtml = doc.html()
                    .replace("<html>", "")
                    .replace("</html>", "")
                    .replace("<head>", "")
                    .replace("</head>", "")
                    .replace("<body>", "")
                    .replace("</body>", "")
                    .trim();

        } catch (Exception jsoupError) {
            // leave content as it is
            jsoupError.toString();
        }
        // When Jsoup throws, the original markup is returned unchanged.
        return originalHtml;
    }

    public static int dpToPx(@NonNull Context context, int dp) {
        // The cast truncates toward zero. For example, 10 dp at density 2.625 gives 26.25 and
        // returns 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static void useLazySourcesAsSrc(Document doc) {
        Element image;
        // Images that carry none of the lazy attributes keep their existing src.
        Elements images = doc.select("img");
        for (int i = 0; i < images.size(); i++) {
            image = images.get(i);

            // The attributes are tried in list order, and the first one present replaces src with
            // its value as it stands, or with the URL of its first candidate for a srcset.
            for (int j = 0; j < LinkTextUtils.lazyImageAttrs.size(); j++) {
                if (image.hasAttr(lazyImageAttrs.get(j))) {
                    String source = image.attr(lazyImageAttrs.get(j));
                    // For a srcset such as "a.jpg 1x, b.jpg 2x", splitting on whitespace keeps
                    // "a.jpg".
                    image.attr("src", lazyImageAttrs.get(j).endsWith("srcset") ? source.trim().split("\\s+")[0] : source);
                    break;
                }
            }
        }
    }

    public static void deleteCachedContent(Context context, LinkContent content) {
        File mediaDir;
        String urlFolder = toCacheName(content.getUrl());
        // canCreateDir is false, so looking up the folder never creates it just to delete it.
        mediaDir = getOfflineDir(context, urlFolder, false);
        if (mediaDir.exists()) {
            // Only entries directly inside the folder are deleted before the folder itself.
            File[] files = mediaDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
            mediaDir.delete();
        }
    }

    public static void deleteRecursively(File path) {
        // Children are deleted depth first, so each directory is empty by the time its own delete
        // runs.
        for (File child : path.listFiles()) {
            if (child.isDirectory()) {
                deleteRecursively(child);
            } else {
                child.delete();
            }
        }
        path.delete();
    }

    public static String toCacheName(String url) {
        return url.replaceFirst("^(http[s]?://www\\.|http[s]?://|www\\.)", "").replaceAll("/", "_");
    }

    /**
     * Extract domain name from full-length URL string,
     * so www. and m. are skipped if present.
     * <p>
     * The protocol prefix and any path after the first '/' are removed.
     *
     * @param url URL string to extract domain from
     * @return domain name without subdirectory
     */
    public static String extractDomain(@NonNull String url) {

        if (url.startsWith("http://")) {
            url = url.substring(7);
        } else if (url.startsWith("https://")) {
            url = url.substring(8);
        }

        if (url.startsWith("www.")) {
            url = url.substring(4);
        }
        if (url.startsWith("m.")) {
            url = url.substring(2);
        }

        int slash = url.indexOf("/");
        if (slash > 0) {
            url = url.substring(0, slash);
        }
        return url;
    }

    /**
     * Find the first word that has {@link LinkTextUtils#isWebUrl(String) valid Web URL pattern},
     * add a missing scheme and strip tracking parameters.
     */
    public static String extractFirstUrl(String contentText) {
        String url;
        contentText = contentText.trim();
        url = contentText;
        // if Link text has multiple URLs, keep first one
        String[] words = contentText.split(" ");
        for (String word : words) {
            if (isWebUrl(word)) {
                url = word;
                break;
            }
        }
        // use rightmost word, assumes absence of spaces
        int urlSkip = url.lastIndexOf(" ");
        url = url.substring(urlSkip + 1);
        // remove new line before URL
        int newLineSkip = url.lastIndexOf("\n");
        // Text such as "see\nsite.com" has no space, so it is one word. Cutting after the last
        // newline leaves "site.com".
        url = url.substring(newLineSkip + 1);

        // add scheme when the text is only valid with it
        String testTld = "http://" + url;
        if (isWebUrl(testTld) && !isWebUrl(url)) {
            url = SpannableUtils.concat("http://", url);
        }
        /*
         * filter out tracking parameters
         */
        if (url.contains("&utm_source=")) {
            url = url.substring(0, url.indexOf("&utm_source="));
        }
        if (url.contains("?utm_source=")) {
            url = url.substring(0, url.indexOf("?utm_source="));
        }
        if (url.contains("#xtor=RSS-")) {
            url = url.substring(0, url.indexOf("#xtor=RSS-"));
        }
        return url;
    }

    public static Spanned fromHtmlCompat(final @NonNull String userInput) {
        Spanned result;

        // From API 24 the flag-taking overload is used with legacy mode, which matches what the
        // older one-argument call does on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(userInput, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(userInput);
        }
        return result;
    }

    public static String getDisplayDomain(final LinkContent finishedContent, final Link activeItem) {
        String domain = "??";
        if (null != finishedContent && finishedContent.isCompleted()) {
            return finishedContent.getDomain();

        } else {
            try {
                final String url = activeItem.getUrl();
                URI uri = new URI(url);
                domain = uri.getHost();
                domain = domain.startsWith("www.") ? domain.substring(4) : domain;

            } catch (URISyntaxException e) {
                if (null != activeItem) {
                    domain = activeItem.getTitle();
                }
            } catch (Exception e) {
                // A null host or a null activeItem raises a NullPointerException that lands here.
                // The title is used when there is an item, and "??" is returned when activeItem is
                // null.
                if (null != activeItem) {
                    domain = activeItem.getTitle();
                }
            }
            return domain;
        }
    }

    public static String getDeletedDisplayDomain(final LinkContent finishedContent, final LinkDeleted deletedItem) {
        String domain;
        // Unlike getDisplayDomain, there is no null check here, so finishedContent and deletedItem
        // must both be non-null.
        if (finishedContent.isCompleted()) {
            return finishedContent.getDomain();
        } else {
            try {
                final String url = deletedItem.getUrl();
                URI uri = new URI(url);
                domain = uri.getHost();
                domain = domain.startsWith("www.") ? domain.substring(4) : domain;
            } catch (URISyntaxException | NullPointerException e) {
                // Both a malformed URL and a URL without a host, where getHost returns null, fall
                // back to the deleted item's title.
                domain = deletedItem.getTitle();
            }
        }
        return domain;
    }

    /**
     * Create File descriptor for export file inside dedicated cache folder.
     * The file prefix includes current date and time.
     *
     * @param context    Current application context
     * @param dataSource Origin of exported links
     * @return File inside the cache folder as File descriptor
     */
    public static File createExportFile(@NonNull final Context context,
                                        @NonNull final String dataSource) {
        // Returns null after a toast when the cache folder could not be made, so callers must
        // check the result. Otherwise it only builds a File object and writes nothing.
        File saveDirectory = getOrCreateCacheDir(context);

        if (!saveDirectory.exists()) {
            ToastUtils.showToast(context, R.string.export_missing_folder);
            return null;
        }
        // The name is the timestamp in the given pattern, followed directly by dataSource and
        // ".json", in the default locale.
        final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        final Date date = new Date();
        final String exportFilePath = saveDirectory.getPath()
                + File.separator
                + dateFormat.format(date)
                + dataSource
                + ".json";

        return new File(exportFilePath);
    }

    public static long calculateSize(File file) {
        long size = 0;
        if (file.isDirectory()) {
            // A directory's size is the sum of its contents' sizes. Non-directory entries add
            // their length.
            for (File subfile : file.listFiles()) {
                size += calculateSize(subfile);
            }
        } else {
            size = file.length();
        }
        return size;
    }

    /**
     * Prepare external cache storage for export files
     *
     * @return Instance of application cache folder
     */
    public static File getOrCreateCacheDir(@NonNull Context context) throws IllegalStateException {
        // The result of mkdirs is ignored, so callers check exists() on the returned folder, as
        // createExportFile does.
        final File outputDirectory = context.getExternalCacheDir();
        if (!outputDirectory.exists()) {
            outputDirectory.mkdirs();
        }
        return outputDirectory;
    }

    /**
     * Build the Markdown renderer with its plugins and theme
     * scaled to the screen density.
     */
    public static Markwon createMarkwon(Context context) {
        // The list receives a core plugin, the soft-break plugin and three Glide image plugins.
        // The first two image plugins use the same context's Glide, and the third uses the local
        // image store.
        final List<MarkwonPlugin> markwonPlugins = new ArrayList<MarkwonPlugin>(3);
        final TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;

        markwonPlugins.add(CorePlugin.create());
        markwonPlugins.add(new SoftBreakAddsNewLinePlugin());
        RequestManager glide = Glide.with(context);
        markwonPlugins.add(GlideImagesPlugin.create(glide));

        markwonPlugins.add(GlideImagesPlugin.create(Glide.with(context)));

        LocalImageStore localImageStore = new LocalImageStore(context);
        markwonPlugins.add(GlideImagesPlugin.create(localImageStore));

        if (markwonPlugins.isEmpty()) {
            throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
        }

        // drop duplicate plugins and put core plugins first
        final List<MarkwonPlugin> orderedPlugins = new ArrayList<MarkwonPlugin>(markwonPlugins.size());
        final HashSet<MarkwonPlugin> visitedPlugins = new HashSet<MarkwonPlugin>(3);
        for (MarkwonPlugin plugin : markwonPlugins) {
            // Duplicates, by equals, are kept once. Each CorePlugin instance is inserted at index 0, so a
            // later one ends up ahead of an earlier one.
            if (!orderedPlugins.contains(plugin)) {
                if (visitedPlugins.contains(plugin)) {
                    throw new IllegalStateException("Cyclic dependency chain found: " + visitedPlugins);
                }
                visitedPlugins.add(plugin);
                visitedPlugins.remove(plugin);
                if (!orderedPlugins.contains(plugin)) {
                    if (CorePlugin.class.isAssignableFrom(plugin.getClass())) {
                        orderedPlugins.add(0, plugin);
                        continue;
                    }
                    orderedPlugins.add(plugin);
                }
            }
        }

        // The builder puts CorePlugin first, and its theme is scaled to the screen density.
        return Markwon.builder(context).bufferType(bufferType).usePlugins(orderedPlugins).build();
    }

    /**
     * Build the tag-styled span of the app label
     */
    public static SpannableStringBuilder buildLabelSpan(@NonNull Context context) {
        // A single app-label entry is styled with corner radius 12 through buildSpannedText.
        final StringList labels = new StringList();
        labels.add(context.getString(R.string.app_label));
        return buildSpannedText(context, labels, R.color.header_tag_background, R.color.header_tag_text, 12);
    }

    public static File getOfflineDir(final @NonNull Context context, final @Nullable String mediaDir, boolean canCreateDir) throws IllegalStateException {
        // The path is the external cache folder, then "offline", then mediaDir.
        final File saveDirectory = new File(context.getExternalCacheDir(),
                SpannableUtils.appendAll(new StringBuilder(), File.separator, "offline"));

        File uniqueDirectory = new File(saveDirectory, mediaDir);
        // The folder is created only on request. Otherwise the returned File may not exist, which
        // deleteCachedContent checks.
        if (canCreateDir && !uniqueDirectory.exists()) {
            uniqueDirectory.mkdirs();
        }
        return uniqueDirectory;
    }

    /**
     * Build a tag-styled span for the given label.
     *
     * @param rawLabel The label to be decorated
     * @return SpannableStringBuilder holding the decorated label
     */
    public static SpannableStringBuilder buildSpannedLabel(Context context, String rawLabel, int paddingVertical, int paddingHorizontal) {
        // Wraps one label in a list and styles it with corner radius 10.
        final StringList labels = new StringList();
        labels.add(rawLabel);
        return buildSpannedText(context, labels, paddingVertical, paddingHorizontal, 10);
    }

    /**
     * Each non-empty tag is appended with a trailing space, and its span covers the tag but not
     * the space. innerIndex tracks where the next tag starts.
     */
    public static SpannableStringBuilder buildSpannedText(Context context, List<String> tags, int paddingV, int paddingH, int tagRadius) {
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        int innerIndex = 0;
        for (String tag : tags) {
            // Empty tags add neither text nor span. For example, ["news", "", "tech"] gives "news
            // tech " with spans [0,4) and [5,9).
            if (tag.length() > 0) {
                ssb.append(tag);
                ssb.append(" ");
                ssb.setSpan(new TagSpan(context, paddingV, paddingH, tagRadius), innerIndex, innerIndex + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                innerIndex += tag.length() + 1;
            }
        }
        return ssb;
    }

    public static HashMap parseStyleMap(Element tag) {
        int idx = 0;
        HashMap<String, String> styleValues = new HashMap<>();
        if (!tag.hasAttr("style")) {
            return styleValues;
        }
        //style attribute is present, check 'font-size' key
        String styleRule = tag.attr("style");
        // This is a substring test, so any property containing "font-size" lets the whole rule be
        // parsed.
        if (!styleRule.contains("font-size")) {
            return styleValues;
        }
        // at this stage, there is a 'font-size' rule present; a colon inside parentheses, as in
        // url(http://...), belongs to its value
        String[] ruleComponents = styleRule.split(":(?![^(]*\\))");
        // The split keeps colons inside parentheses. For example, "color:red; font-size:0.7rem"
        // splits into "color", "red; font-size" and "0.7rem".
        if (ruleComponents.length > 1) {
            for (int i = 0; i < ruleComponents.length; i++) {
                // For an odd index, the part after the first ';' is the next key and the next
                // component up to its ';' is the value. In the example, i=1 adds font-size=0.7rem.
                // A part without ';' ends parsing.
                if (i % 2 != 0) {
                    String[] mainComponent = ruleComponents[i].split(";");
                    if (mainComponent.length == 1) {
                        return styleValues;
                    }
                    styleValues.put(mainComponent[1].trim(), ruleComponents[i + 1].split(";")[0].trim());
                } else {
                    // For an even index, the last ';' segment is the key and the next component's
                    // first segment is the value. In the example, i=0 adds color=red, and i=2 has
                    // no following component, so parsing stops.
                    String[] lastEntry = ruleComponents[i].split(";");
                    // stop if last index is reached
                    idx = i + 1;
                    if (idx == ruleComponents.length) {
                        return styleValues;
                    }
                    styleValues.put(ruleComponents[i].split(";")[lastEntry.length - 1].trim(), ruleComponents[idx].split(";")[0].trim());
                }
            }
        }
        return styleValues;
    }

    /**
     * Convert Date object to easily readable relative time string
     *
     * @param timeStamp Date object
     * @return string as relative time stamp
     */
    public static String formatRelativeTime(Date timeStamp, Context context) {

        // A null date returns null, not a string.
        if (timeStamp == null) {
            return null;
        }

        long when = timeStamp.getTime();
        Resources res = context.getResources();
        long now = Calendar.getInstance().getTime().getTime();

        // Future times and non-positive timestamps are shown as unknown.
        if (when > now || when <= 0) {
            return res.getString(R.string.date_unknown);
        }

        // Long division truncates to whole minutes before rounding, so 119 seconds gives 1 minute.
        double diff = Math.round(Math.abs(now - when) / 1000 / 60);

        if (diff == 0) {
            return res.getString(R.string.filter_just_now);
        }

        if (diff > 0 && diff <= 44) {
            int minutes = (int) diff;
            return res.getQuantityString(R.plurals.filter_minutes, minutes, minutes);
        }

        // Hours are rounded, so 90 minutes gives 1.5, which rounds to 2 hours.
        if (diff >= 45 && diff <= 1439) {
            int hours = (int) Math.round(diff / 60);
            return res.getQuantityString(R.plurals.filter_hours, hours, hours);
        }

        // about a day
        if (diff >= 1440 && diff <= 2519) {
            // 1440 to 2519 minutes, just under 1.75 days, is shown as one day.
            return res.getQuantityString(R.plurals.filter_days, 1, 1);
        }

        // Days are rounded from minutes. 2520 minutes is 1.75 days, which shows as 2 days.
        if (diff >= 2520 && diff <= 43199) {
            int days = (int) Math.round(diff / 1440);
            return res.getQuantityString(R.plurals.filter_days, days, days);
        }

        // A 30-day month of 43200 minutes is the unit here. Up to just under 60 days is shown as
        // one month.
        if (diff >= 43200 && diff <= 86399) {
            return res.getQuantityString(R.plurals.filter_months, 1, 1);
        }

        // Months are rounded, so 100000 minutes, about 2.31 months, shows as 2 months.
        if (diff >= 86400 && diff <= 525599) {
            int months = (int) Math.round(diff / 43200);
            return res.getQuantityString(R.plurals.filter_months, months, months);
        }

        if (diff >= 525600 && diff <= 655199) {
            return res.getString(R.string.filter_last_year);
        }

        if (diff >= 655200 && diff <= 914399) {
            return res.getString(R.string.filter_last_year_and_half);
        }

        if (diff >= 914400 && diff <= 1051199) {
            return res.getString(R.string.filter_two_years);
        }

        // From 1051200 minutes on, years are rounded. 1051200 / 525600 gives 2, and the count is
        // filled in with MessageFormat rather than a plural resource.
        int years = (int) Math.round(diff / 525600);
        return MessageFormat.format(context.getString(R.string.filter_years), years);
    }

    /**
     * Image attributes holding lazily loaded sources.
     */
    public static final List<String> lazyImageAttrs = Arrays.asList(
            new String[]{"data-src", "data-lazy-src", "data-srcset", "data-lazy-srcset"});

    /**
     * Tags kept even when they have no children and no text.
     */
    public static final List<String> mediaTags = Arrays.asList("img", "video", "svg");

    /**
     * URL scheme prefixes that extractDomain strips.
     */
    public static final List<String> URL_PREFIXES = Arrays.asList("http://", "https://");
}

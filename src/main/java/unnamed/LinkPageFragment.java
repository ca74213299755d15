package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkContent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

/**
 * One page of the detail pager: a link (argument LINK_ID) shown as its web page (retrieveMode 0)
 * or as its stored article (retrieveMode 1), with the paragraph editing of the article.
 */
public class LinkPageFragment extends Fragment {

    public LinkDetailBinding binding;
    public Link link;
    public LinkContent linkContent;
    public Context context;
    public Context appContext;
    public View messageTarget;
    public String domain;

    public Integer retrieveMode;
    public int argRetrieveMode;
    public boolean showTotalReadingTime;
    public boolean confirmReset;
    public boolean pageVisible;
    public boolean articleFavorite;
    public boolean editingParagraphs;
    public boolean paragraphRecovered;
    /**
     * Numbers n of the paragraphs (class STKL_n) removed while editing, last removed last.
     */
    public final ArrayList<Integer> removedParagraphs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_link_detail, container, false);
        context = getContext();
        appContext = context.getApplicationContext();
        messageTarget = binding.getRoot();

        Bundle arguments = getArguments();
        link = HistoryManager.findLink(arguments.getLong("LINK_ID"));
        showTotalReadingTime = arguments.getBoolean("SHOW_TOTAL_READING_TIME");
        argRetrieveMode = arguments.getInt("RETRIEVE_MODE");
        confirmReset = arguments.getBoolean("BUNDLE_ARG_CONFIRM_CLOSING", true);
        LinkTextUtils.configureWebSettings(binding.webView.getSettings());
        // a tapped paragraph of the edited article logs its classes, STKL_n last
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                int at = message.message().lastIndexOf("STKL_");
                if (at != -1) {
                    removedParagraphs.add(Integer.valueOf(message.message().substring(at + 5)));
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                }
                return true;
            }
        });

        if (link != null) {
            linkContent = DatabaseHolder.findByUrl(link.getUrl());
            domain = LinkTextUtils.getDisplayDomain(linkContent, link);
            binding.titleView.setText(LinkTextUtils.fromHtmlCompat(link.getTitle()));
            binding.urlView.setText(link.getUrl());
            binding.domainView.setText(domain);
            binding.descriptionView.setText(link.getDescription());
            binding.tagsView.setText(TextUtils.join(" ", link.getTags()));
            binding.privateIcon.setVisibility(link.isPrivateStatus() ? View.VISIBLE : View.GONE);
            binding.publicIcon.setVisibility(link.isPrivateStatus() ? View.GONE : View.VISIBLE);
            if (link.getCreated() != null) {
                binding.relativeDateView.setText(LinkTextUtils.formatRelativeTime(link.getCreated(), appContext));
            }
            int seconds = linkContent == null ? 0 : linkContent.getTotalReadingTimeSeconds();
            if (showTotalReadingTime && seconds > 0) {
                binding.readingTimeView.setText(seconds < 60 ? getString(R.string.reading_time_under_minute)
                        : getResources().getQuantityString(R.plurals.reading_time_minutes, seconds / 60, seconds / 60));
            } else {
                binding.readingTimeView.setVisibility(View.GONE);
            }
            if (linkContent != null) {
                ((AppComponentImpl) App.instance.getAppComponent()).loadThumbnail(binding.thumbnail, binding.faviconView, linkContent, domain);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = true;
        // A mode handed over by the pager, else the article when one is stored, else the web page.
        if (retrieveMode == null) {
            retrieveMode = hasArticleLoaded() ? 1 : 0;
        }
        if (retrieveMode == 1) {
            showArticle();
        } else {
            showWebPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public boolean isViewReady() {
        return binding != null && isAdded();
    }

    public boolean hasArticleLoaded() {
        return linkContent != null && !TextUtils.isEmpty(linkContent.getArticle());
    }

    /**
     * The stored article as it is (its elements were numbered by class STKL_n when it was
     * stored); cleaned of empty elements when clean is set. Empty when no article is stored.
     */
    public String getArticleHtml(boolean clean) {
        if (link != null) {
            linkContent = DatabaseHolder.findByUrl(link.getUrl());
        }
        if (!hasArticleLoaded()) {
            return "";
        }
        String html = linkContent.getArticle();
        return clean ? LinkTextUtils.cleanHtml(html) : html;
    }

    public void showWebPage() {
        retrieveMode = 0;
        if (binding != null && link != null) {
            binding.webView.loadUrl(link.getUrl());
        }
    }

    public void showArticle() {
        String html = getArticleHtml(articleFavorite);
        if (html.length() == 0) {
            showWebPage();
            return;
        }
        retrieveMode = 1;
        if (binding != null) {
            binding.webView.loadDataWithBaseURL(linkContent.getUrl(), html, "text/html", "utf-8", null);
        }
    }

    public void updateArticleFavorite() {
        if (retrieveMode != null && retrieveMode == 1) {
            showArticle();
        }
    }

    /**
     * Ends paragraph editing and shows the article with all its paragraphs.
     */
    public void resetParagraphs() {
        removedParagraphs.clear();
        editingParagraphs = false;
        showArticle();
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Mode 0 shows the web page; other modes read the page again in that mode (4 least, 5 normal,
     * 6 most text) and store it.
     */
    public void setRetrieveMode(int mode) {
        if (mode == 0) {
            showWebPage();
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
            return;
        }
        fetch(mode);
    }

    /**
     * Reads the link's page and stores its meta tags and article in the mode of the arguments.
     */
    public void saveLink(boolean quiet) {
        fetch(argRetrieveMode);
    }

    public void fetch(int mode) {
        if (link == null) {
            return;
        }
        try {
            URL url = new URL(link.getUrl());
            if (linkContent == null) {
                linkContent = new LinkContent(link.getUrl());
            }
            if (binding != null) {
                binding.loadingView.setVisibility(View.VISIBLE);
            }
            LinkPreviewLoader.fetchMetaTags(this, url, -1, linkContent, mode, AndroidSchedulers.mainThread());
        } catch (MalformedURLException e) {
            showError(R.string.empty);
        }
    }

    public void showError(int id) {
        if (binding != null) {
            binding.loadingView.setVisibility(View.INVISIBLE);
            ToastUtils.showSnackbar(messageTarget, id);
        }
    }
}

/*
 * Dialog that splits the incoming "search" argument into URL, description, title, article and
 * keyword fields plus a tag display. When the search button is pressed it rebuilds a query string
 * from those fields. Each field's terms get their own prefix, and the no-tag placeholder is
 * swapped for a localized label when shown and swapped back when the query is rebuilt. The tag
 * field opens a TagListFragment seeded with the current tags. EventBus registration starts in
 * onCreateDialog and ends in onDismiss; a sticky TagSearchEvent received in between replaces the
 * tags shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import eu.galsano.stakali.R;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits a search query one field at a time. The new SearchQuery is posted only when the rebuilt
 * query differs from the query the dialog opened with.
 */
public class SearchFragment extends DialogFragment {

    public Context context;
    public FragmentDialogHelpSearchBinding binding;
    public TagListFragment tagsDialogFragment;
    public String currentSearch;
    public String originalSearch;
    /**
     * Cleared in onDismiss, so a later opening starts without it.
     */
    public SearchQuery pendingSearch = null;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, 2131492928, container, true);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        context = requireContext();
        // A missing "search" argument leaves currentSearch null; originalSearch keeps this opening
        // value for the comparison made by the search button.
        currentSearch = getArguments().getString("search");
        originalSearch = currentSearch;
        SearchQuery searchQuery = SearchQueryUtils.parseSearchQuery(currentSearch);

        // fillTextField appends, so it relies on the freshly inflated fields starting empty.
        fillTextField(searchQuery.urlTerms, binding.urlInput);
        fillTextField(searchQuery.descriptionTerms, binding.descriptionInput);
        fillTextField(searchQuery.titleTerms, binding.titleInput);
        fillTextField(searchQuery.articleTerms, binding.articleInput);
        fillTextField(searchQuery.terms, binding.keywordsInput);

        // The text fields always come from the argument; a tag query from the sticky event
        // overrides only the tags.
        if (pendingSearch != null) {
            searchQuery = pendingSearch;
        }
        displaySearchTags(searchQuery);

        binding.toolbarInclude.toolbar.setTitle(2131886117);
        binding.toolbarInclude.toolbar.inflateMenu(2131623942);

        // The menu item with id menu_download closes the dialog without posting a query; returning
        // false leaves the click unconsumed.
        binding.toolbarInclude.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_download) {
                dismiss();
            }
            return false;
        });

        binding.searchButton.setOnClickListener(v -> {
            StringBuilder stringBuilder = new StringBuilder();

            // Each term is appended with a leading space and its field's prefix, in this field
            // order, and the trim below drops the first space; URL "a b" and keywords "c" give
            // "inurl:a inurl:b c".
            appendSearchTerms(this, stringBuilder, "inurl:", binding.urlInput);
            appendSearchTerms(this, stringBuilder, "inarticle:", binding.articleInput);
            appendSearchTerms(this, stringBuilder, "intitle:", binding.titleInput);
            appendSearchTerms(this, stringBuilder, "indesc:", binding.descriptionInput);
            appendSearchTerms(this, stringBuilder, "", binding.keywordsInput);
            appendSearchTerms(this, stringBuilder, "#", binding.tagsInput);

            currentSearch = stringBuilder.toString().trim();

            // The no-tag placeholder turns back into a bare "#" when it stands alone, ends the
            // query, or comes before another term, before the query is compared. For example,
            // "inurl:a #--__NO_TAG__--" becomes "inurl:a #".
            if (currentSearch.equals("#--__NO_TAG__--")) {
                currentSearch = "#";
            } else if (currentSearch.endsWith(" #--__NO_TAG__--")) {
                currentSearch = currentSearch.replace(" #--__NO_TAG__--", " #");
            } else {
                currentSearch = currentSearch.replace("#--__NO_TAG__-- ", "# ");
            }
            // An unchanged query still dismisses the dialog, just without an event.
            if (!originalSearch.equals(currentSearch)) {
                EventBus.getDefault().post(new SearchQuery(currentSearch));
            }

            dismiss();
        });

        binding.tagsInput.setOnClickListener(v -> {
            StringBuilder stringBuilder = new StringBuilder();
            // Only the tag field is serialized, with "#" prefixes, and passed as the "search"
            // argument of the tag list dialog.
            appendSearchTerms(this, stringBuilder, "#", binding.tagsInput);

            String tagsQuery = stringBuilder.toString().trim();

            tagsDialogFragment = new TagListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("search", tagsQuery);

            tagsDialogFragment.setArguments(bundle);
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();

            // A tag dialog already shown under the same tag is removed in the same transaction, so
            // only one stays; the back stack entry lets Back return here.
            Fragment previousDialog = getParentFragmentManager().findFragmentByTag("FRAGMENT_DIALOG_TAGS");
            if (previousDialog != null) {
                transaction.remove(previousDialog);
            }

            transaction.addToBackStack(null);
            tagsDialogFragment.show(transaction, "FRAGMENT_DIALOG_TAGS");
        });
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        SearchDialog dialog = new SearchDialog(requireActivity(), 2131951628);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Registering here, before the view exists, lets a sticky TagSearchEvent posted earlier be
        // delivered at registration and set pendingSearch in time for onViewCreated.
        EventBus.getDefault().register(this);
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        pendingSearch = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(TagSearchEvent event) {
        // Only stores the parsed query; displaySearchTags is not called from here.
        pendingSearch = SearchQueryUtils.parseSearchQuery(event.query);
        // Consume the sticky event so it is not delivered again
        // The event is removed only if it is still the stored one, so a newer sticky event
        // posted meanwhile is kept.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public final void displaySearchTags(SearchQuery searchQuery) {
        // With no tags the field shows a label span from LinkTextUtils instead of empty text.
        if (searchQuery.tags.size() <= 0) {
            binding.tagsInput.setText(LinkTextUtils.buildLabelSpan(context));
        } else {
            ArrayList<String> tags = new ArrayList<>();

            for (String tag : searchQuery.tags) {
                // The stored no-tag placeholder is shown as a localized label; appendSearchTerms
                // maps that label back before the query is rebuilt.
                if (tag.contains("--__NO_TAG__--")) {
                    tag = tag.replace("--__NO_TAG__--", context.getString(2131886663));
                }

                tags.add(tag);
            }

            // Tags are shown in natural String order, which is case-sensitive.
            Collections.sort(tags);
            SpannableStringBuilder styledTags = LinkTextUtils.buildSpannedText(
                    context,
                    tags,
                    2131100432,
                    android.R.color.white,
                    12);
            binding.tagsInput.setText(styledTags);
        }
    }

    /**
     * Joins entries with single spaces and no trailing space, so ["a", "b"] appends "a b"; an
     * empty list leaves the field as it is.
     */
    public static void fillTextField(ArrayList<String> entries, EditText field) {
        int index = 0;
        for (String entry : entries) {
            field.append(entry + (index < entries.size() - 1 ? " " : ""));
            index += 1;
        }
    }

    public static void appendSearchTerms(
            SearchFragment fragment,
            StringBuilder stringBuilder,
            String prefix,
            TextView textView
    ) {
        // An empty field adds nothing to the query.
        if (!TextUtils.isEmpty(textView.getText())) {
            String currentField = textView.getText().toString().trim();

            if (prefix.equals("#")) {
                // A tag field showing exactly the text of one fixed string resource contributes no
                // terms.
                if (currentField.equals(fragment.context.getString(2131886838))) {
                    return;
                }

                currentField = currentField.replace(
                        fragment.context.getString(2131886663),
                        "--__NO_TAG__--");

            }

            // An item carrying the quoted-spaces placeholder becomes a quoted phrase with real
            // spaces before the prefix is added, so the URL item
            // "new--__SPACES_BETWEEN_QUOTES__--york" becomes inurl:"new york".
            for (String searchItem : SearchQueryUtils.splitQuery(currentField)) {
                if (searchItem.contains("--__SPACES_BETWEEN_QUOTES__--")) {
                    searchItem = "\"" + searchItem.replace("--__SPACES_BETWEEN_QUOTES__--", " ") + "\"";
                }

                stringBuilder
                        .append(" ")
                        .append(prefix)
                        .append(searchItem);
            }
        }
    }

    /**
     * Plain AppCompatDialog built with the theme passed from onCreateDialog; it adds no behaviour.
     */
    public final class SearchDialog extends AppCompatDialog {

        public SearchDialog(Context context, int themeId) {
            super(context, themeId);
        }
    }
}

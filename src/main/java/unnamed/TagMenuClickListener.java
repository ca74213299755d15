/*
 * Handles a tag row's menu choice and applies renames and deletions to the stored links and Tag
 * rows. onClick either asks for a new name or goes straight to replaceTag. replaceTag rewrites the
 * tags of each affected link, marks synced links for push, and then renames or deletes the Tag
 * rows with the old title.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.Tag;
import eu.galsano.stakali.model.objectbox.Tag_;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag row's menu: 1 renames the tag, 2 deletes it, in every link that has it.
 */
public final class TagMenuClickListener implements DialogInterface.OnClickListener {
    public final TagAdapter adapter;
    public final String title;

    public TagMenuClickListener(TagAdapter adapter, String title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other which value does nothing.
        switch (which) {
            case 1:
                // The field starts with the current title; its text is trimmed on OK, and a blank
                // name removes the tag just as choice 2 does.
                final EditText input = new EditText(adapter.context);
                input.setText(title);
                new AlertDialog.Builder(adapter.context)
                        .setTitle(R.string.export_rename)
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, (d, w) -> replaceTag(title, input.getText().toString().trim()))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            case 2:
                replaceTag(title, "");
                break;
        }
    }

    /**
     * Puts newTitle in place of the tag in every link that has it (an empty one removes it);
     * a synced link becomes updated, so the change is pushed on the next sync.
     */
    public static void replaceTag(String oldTitle, String newTitle) {
        Box<Link> links = App.instance.boxStore.boxFor(Link.class);
        List<Link> changed = new ArrayList<>();
        for (Link link : links.getAll()) {
            List<String> tags = link.getTags();
            // Links without the tag are skipped, so only changed links are written back.
            if (tags == null || !tags.contains(oldTitle)) {
                continue;
            }
            List<String> newTags = new ArrayList<>();
            for (String tag : tags) {
                String value = tag.equals(oldTitle) ? newTitle : tag;
                // Empty values and duplicates are dropped: renaming a to b in [a, b, c] gives [b,
                // c].
                if (!value.isEmpty() && !newTags.contains(value)) {
                    newTags.add(value);
                }
            }
            link.setTags(newTags);
            // Only SYNCED links move to UPDATED; any other status stays as it is.
            if (link.getStatus() == Link.SYNCED) {
                link.setStatus(Link.UPDATED);
            }
            changed.add(link);
        }
        // The changed links are written in one put, and the Tag rows are updated after that.
        links.put(changed);
        Box<Tag> tagBox = App.instance.boxStore.boxFor(Tag.class);
        List<Tag> rows = tagBox.query(Tag_.title.equal(oldTitle)).build().find();
        for (Tag row : rows) {
            // An empty new title deletes the matching rows; any other title renames them in place.
            if (newTitle.isEmpty()) {
                tagBox.remove(row);
            } else {
                row.setTitle(newTitle);
                tagBox.put(row);
            }
        }
    }
}

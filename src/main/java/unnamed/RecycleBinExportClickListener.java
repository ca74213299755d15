package unnamed;

import androidx.preference.Preference;

import eu.galsano.stakali.model.objectbox.LinkDeleted;

/**
 * When the preference is clicked, writes every LinkDeleted from its box to an export file as
 * JSON and reports the file name.
 */
public final class RecycleBinExportClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment fragment;

    public RecycleBinExportClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        return BookmarksExportListener.export(fragment, LinkDeletedUtils.getDeletedBox().getAll(), LinkDeleted.class, "_recyclebin");
    }
}

package unnamed;

import androidx.preference.Preference;

/**
 * Opens the list of the recycle bin backups.
 */
public final class ExtraSecondClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public ExtraSecondClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        fragment.recycleBinDialog = FileListFragment.newInstance("_recyclebin.json");
        fragment.recycleBinDialog.show(fragment.getParentFragmentManager(), "_recyclebin.json");
        return true;
    }
}

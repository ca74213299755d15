/*
 * Hosts a SettingsFragment under a custom toolbar and guards leaving it. Back and the toolbar's up
 * arrow both read the account status preference through the fragment. Status 3 finishes at once.
 * Any other status asks for confirmation in a dialog whose two buttons go to a
 * SettingsExitListener. The fragment is created only on a fresh start. It is saved and looked up
 * again through the FragmentManager under the key FRAGMENT_PREFERENCE, so prefsFragment is null
 * only when no fragment could be restored.
 */
package eu.galsano.stakali.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import eu.galsano.stakali.R;

import unnamed.SettingsFragment;
import unnamed.SettingsExitListener;
import unnamed.ContextUtils;
import unnamed.ActivityPrefWithActionbarBinding;
import unnamed.DialogHolder;

public class Preferences extends AppCompatActivity {

    /**
     * When null, onBackPressed does nothing, because it never calls the superclass, so back does
     * not leave the screen.
     */
    public SettingsFragment prefsFragment;

    @Override
    public final void onBackPressed() {
        SettingsFragment fragment = prefsFragment;
        if (null != fragment) {
            Context mContext = fragment.appContext;
            // A missing status reads as 0, which takes the confirmation path below.
            int mode = ContextUtils.getPreferences(mContext).getInt(mContext.getString(R.string.key_account_status), 0);
            if (mode == 3) {
                fragment.requireActivity().finish();
            } else {
                // One holder serves both buttons, so SettingsExitListener receives the clicked
                // button and decides what leaving means.
                DialogHolder dialogHolder = DialogHolder.wrap(new SettingsExitListener(fragment));
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.hostContext);
                builder.setTitle(R.string.dialog_settings_invalid);
                builder.setMessage(R.string.dialog_settings_invalid_query);
                builder.setPositiveButton(android.R.string.yes, dialogHolder);
                builder.setNegativeButton(android.R.string.no, dialogHolder);
                Dialog dialog = builder.create();
                dialog.show();
                dialogHolder.clearOnDetach(dialog);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPrefWithActionbarBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_pref_with_actionbar);
        setSupportActionBar(binding.toolbarLayout.toolbar); // set custom toolbar as action bar

        Fragment restored = null;
        // create the fragment only once, afterwards take it back from the fragment manager
        if (savedInstanceState == null) {
            prefsFragment = new SettingsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.preferences_layout, prefsFragment).commit();
        } else {
            FragmentManager manager = getSupportFragmentManager();
            // putFragment in onSaveInstanceState stores the fragment's reference under this same
            // key, so null means no fragment was saved and prefsFragment stays null.
            String key = savedInstanceState.getString("FRAGMENT_PREFERENCE");
            if (key != null) {
                restored = manager.getFragment(savedInstanceState, "FRAGMENT_PREFERENCE");
            }
            prefsFragment = (SettingsFragment) restored;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through the same account status check as back instead of simply
                // finishing.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager manager = getSupportFragmentManager();
        // Saved under the key that onCreate checks and reads back after recreation.
        manager.putFragment(outState, "FRAGMENT_PREFERENCE", prefsFragment);
    }
}

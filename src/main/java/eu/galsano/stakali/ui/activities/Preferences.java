package eu.galsano.stakali.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import eu.galsano.stakali.R;

import unnamed.SettingsFragment;
import unnamed.SettingsExitListener;
import unnamed.BaseFragment;
import unnamed.ContextUtils;
import unnamed.BindingHolder;
import unnamed.BaseActivity;
import unnamed.ActivityPrefWithActionbarBinding;
import unnamed.DialogHolder;
import unnamed.FragmentTransaction;
import unnamed.FragmentManager;
import unnamed.FragmentHostActivity;

/**
 * Hosts the settings fragment and decides whether leaving the screen needs confirmation.
 */
public class Preferences extends BaseActivity {

    public SettingsFragment prefsFragment;

    @Override
    public final void onBackPressed() {
        // If there is no fragment yet, the back press is ignored.
        SettingsFragment fragment = prefsFragment;
        if (null != fragment) {
            Context mContext = fragment.context;
            int mode = ContextUtils.getPreferences(mContext).getInt(mContext.getString(R.string.sort_settings_key), 0);
            // Only the value 3 leaves directly. Any other value, including the default 0 when
            // nothing is stored, asks for confirmation first.
            if (mode == 3) {
                fragment.getHostActivity().finish();
            } else {
                // The same wrapped listener handles both the yes and the no button.
                DialogHolder dialogHolder = DialogHolder.wrap(new SettingsExitListener(fragment));
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activityContext);
                builder.f(R.string.dialog_settings_invalid);
                builder.b(R.string.dialog_settings_invalid_query);
                builder.e(android.R.string.yes, dialogHolder);
                builder.c(android.R.string.no, dialogHolder);
                Dialog dialog = builder.a();
                dialog.show();
                dialogHolder.clearOnDetach(dialog);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPrefWithActionbarBinding binding = (ActivityPrefWithActionbarBinding) BindingHolder.setContentView(this, R.layout.activity_pref_with_actionbar);
        setSupportActionBar(binding.toolbarLayout.toolbar); // set custom toolbar as action bar

        BaseFragment restored = null;
        // create the fragment only once, afterwards take it back from the fragment manager
        if (savedInstanceState == null) {
            // Only on a fresh creation. After recreation the fragment manager already holds the
            // fragment, and adding another would stack a second copy.
            prefsFragment = new SettingsFragment();
            FragmentHostActivity manager = getSupportFragmentManager();
            FragmentTransaction transaction = new FragmentTransaction(manager);
            transaction.i(R.id.preferences_layout, prefsFragment, null, 2);
            transaction.f();
        } else {
            FragmentManager manager = getSupportFragmentManager();
            // This key is written in onSaveInstanceState. If it is absent, prefsFragment stays
            // null. An id that no longer resolves ends in an exception.
            String key = savedInstanceState.getString("FRAGMENT_PREFERENCE");
            if (key != null) {
                restored = manager.c.c(key);
                if (restored == null) {
                    manager.e0(new IllegalStateException("Fragment no longer exists for key FRAGMENT_PREFERENCE: unique id "
                            .concat(key)));
                    throw null;
                }
            }
            prefsFragment = (SettingsFragment) restored;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().m(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow goes through the same back handling, so the confirmation dialog
                // applies to it too.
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
        BaseFragment fragment = prefsFragment;
        // The fragment must belong to this activity's fragment manager. Otherwise no id is saved
        // and an exception is raised.
        if (fragment.fragmentManager != manager) {
            manager.e0(new IllegalStateException("Fragment " + fragment + " is not currently in the FragmentManager"));
            throw null;
        }
        outState.putString("FRAGMENT_PREFERENCE", fragment.uniqueId);
    }
}

/*
 * Validates the server URL and secret, commits them to preferences, and builds a Shaarli client
 * from settings reloaded from those preferences. The server check replies later through EventBus,
 * which this fragment listens to only between onStart and onStop. Only when the stored preferences
 * then count as configured does it start a sync and open the main screen; otherwise the user stays
 * on this page with the toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.repository.api.Shaarli;
import eu.galsano.stakali.ui.activities.Main;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login page 3: the Shaarli account. The server URL, API secret and trust-all choice are stored,
 * then Shaarli.checkServerVersion answers with a ShareEvent; a checked account opens the main
 * screen and starts a sync.
 */
public final class LoginStep4Fragment extends Fragment {
    /**
     * The binding is kept in a field so that check and the event handler can reach the input
     * views.
     */
    public FragmentLoginStep3bOnlineBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_step3b_online, container, false);
        binding.checkButton.setOnClickListener(v -> check());
        binding.helpButton.setOnClickListener(v -> ((ViewPager) requireActivity().findViewById(R.id.view_pager)).setCurrentItem(4));
        return binding.getRoot();
    }

    /**
     * Both error messages are set before returning, so an empty URL and an empty secret are both
     * flagged at once, and a null clears an earlier error.
     */
    public final void check() {
        Context context = requireContext();
        String url = binding.urlInput.getText().toString().trim();
        String secret = binding.secretInput.getText().toString().trim();
        binding.urlLayout.setError(TextUtils.isEmpty(url) ? getString(R.string.error_login_url) : null);
        binding.secretLayout.setError(TextUtils.isEmpty(secret) ? getString(R.string.error_login_secret) : null);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(secret)) {
            return;
        }
        // commit writes synchronously, so SyncSettings.load on the next line reads the values just
        // entered.
        ContextUtils.getPreferences(context).edit()
                .putString(getString(R.string.key_server_url), url)
                .putString(getString(R.string.key_api_secret), secret)
                .putBoolean(getString(R.string.key_trust_certificates), binding.trustCheckBox.isChecked())
                .commit();
        SyncSettings settings = SyncSettings.load(context);
        Shaarli shaarli;
        try {
            shaarli = new Shaarli(context, settings, App.instance.getHttpClient(settings, true));
        } catch (IllegalArgumentException e) {
            // Retrofit refuses a URL that is not http or https.
            binding.urlLayout.setError(getString(R.string.error_login_url));
            return;
        }
        // The result comes back asynchronously as a ShareEvent to onMessageEvent, not as a return
        // value.
        shaarli.checkServerVersion(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareEvent event) {
        // The detail is appended after a space only when it is non-empty.
        ToastUtils.show(binding.getRoot(), TextUtils.isEmpty(event.detail) ? event.message : event.message + " " + event.detail);
        Context context = requireContext();
        // The decision rests on what is stored, not on the event itself, so a failed check leaves
        // the user on this page.
        if (PrefsHelper.isConfigured(ContextUtils.getPreferences(context), context.getResources())) {
            LinkStatusUpdater.requestSync(context, "SyncService.EXTRA_FROM_JOB");
            startActivity(new Intent(context, Main.class));
            requireActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means a reply that arrives while the
        // fragment is stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}

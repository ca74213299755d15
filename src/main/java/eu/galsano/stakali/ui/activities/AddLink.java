/*
 * Receives text shared from other apps and turns it into a link. onCreate first sends the user to
 * ExpiredApp when PrefsHelper.getSortOrder returns 0, or to Login when PrefsHelper.isConfigured is
 * false. Otherwise it takes the first URL in the shared text and either opens a ShareLinkDialog
 * with every input as arguments, saves a link without a URL straight to history, or queues
 * ShareService as WorkManager work. The posted flag decides whether closing shows the cancellation
 * toast. A LinkUpdatedEvent dismisses the dialog and shows a Snackbar that can open the new link
 * in Main.
 */
package eu.galsano.stakali.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.utils.NetworkRequestCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import eu.galsano.stakali.R;
import unnamed.ActivityAddlinkBinding;
import eu.galsano.stakali.model.json.LinkToPost;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.services.ShareService;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import unnamed.ContextUtils;
import unnamed.HistoryManager;
import unnamed.LinkTextUtils;
import unnamed.LinkUpdatedEvent;
import unnamed.PrefsHelper;
import unnamed.ShareLinkDialog;
import unnamed.ToastUtils;

public class AddLink extends AppCompatActivity {

	public static final int NO_FLAGS = 0;
	/**
	 * Read from preferences in onCreate; when true the dialog takes the input, and losing window
	 * focus does not close the activity.
	 */
	public boolean useDialog;
	/**
	 * Assigned only in dialog mode and null otherwise, which onMessageEvent checks before
	 * dismissing.
	 */
	public ShareLinkDialog shareDialog;
	/**
	 * Nulled in onDestroy; the Snackbar code checks for that before using it.
	 */
	public LinearLayout rootView;
	/**
	 * Set once the link is saved or its save is queued, and when a LinkPostedEvent arrives.
	 * closeActivity shows the cancellation toast only while this is false.
	 */
	public boolean posted = false;

	/**
	 * Shows a cancellation toast unless the link was posted, then finishes the task.
	 */
	public final void closeActivity() {

		// If the link wasn't posted, tell the user it was cancelled
		if (!posted) {
			// Toast notification
			final Context applicationContext = getApplicationContext();
			if (applicationContext != null)
				ToastUtils.showToast(Toast.LENGTH_SHORT, applicationContext, applicationContext.getString(2131887085));
		}

		// Removes the whole task, not just this activity, so nothing of the share flow stays in
		// recents.
		finishAndRemoveTask();

	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		closeActivity();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// Setting the theme has to be done before super.onCreate()
		setTheme(2131952236);

		super.onCreate(savedInstanceState);

		final ActivityAddlinkBinding binding = DataBindingUtil.setContentView(this, 2131492893);
		final Context applicationContext = getApplicationContext();
		rootView = binding.rootLayout;
		// A tap on the root layout closes the activity with the cancel toast; dialog mode later
		// replaces this with a plain finish.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}

		});

		// Registered here so events arrive from creation on; onStart checks isRegistered because
		// greenrobot EventBus throws when an object registers twice.
		EventBus.getDefault().register(this);

		// Either redirect returns at once, so the shared intent is never processed.
		if (PrefsHelper.getSortOrder(applicationContext) == 0) {
			final Intent intent = new Intent(this, ExpiredApp.class);
			startActivity(intent);
			finish();
			return;
		} else if (!PrefsHelper.isConfigured(ContextUtils.getPreferences(applicationContext), applicationContext.getResources())) {
			final Intent intent = new Intent(applicationContext, Login.class);
			startActivity(intent);
			finish();
			return;
		}

		final Intent intent = getIntent();

		final String action = intent.getAction();
		final String type = intent.getType();

		final boolean privateMode = ContextUtils.isPrivateMode(applicationContext);

		// Each preference falls back to a boolean resource default when it has never been set.
		final boolean autoTitle = ContextUtils.getPreferences(applicationContext).getBoolean(applicationContext.getString(2131886312), applicationContext.getResources().getBoolean(2131034134));
		useDialog = ContextUtils.getPreferences(applicationContext).getBoolean(applicationContext.getString(2131886332), applicationContext.getResources().getBoolean(2131034139));
		final boolean confirmClosing = ContextUtils.getPreferences(applicationContext).getBoolean(applicationContext.getString(2131886331), applicationContext.getResources().getBoolean(2131034138));
		final int retrieveMode = ContextUtils.getRetrieveMode(applicationContext);

		// Only plain-text ACTION_SEND is handled; any other intent gets the toast in the final
		// else and produces no link.
		if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(type)) {

			final Intent extractorIntent = getIntent();

			// Read the calling package and activity, falling back to the support library keys
			if (extractorIntent.getStringExtra("androidx.core.app.EXTRA_CALLING_PACKAGE") == null)
				extractorIntent.getStringExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE");
			if (extractorIntent.getParcelableExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY") == null)
				extractorIntent.getParcelableExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY");

			String description;
			// Missing EXTRA_TEXT shows a toast and returns, leaving the activity open until a tap,
			// back or focus loss closes it.
			final CharSequence text = extractorIntent.getCharSequenceExtra(Intent.EXTRA_TEXT);
			if (null != text)
				description = text.toString();
			else {
				ToastUtils.showToast(Toast.LENGTH_SHORT, applicationContext, applicationContext.getString(2131887118));
				return;
			}

			String title = "";
			// The subject becomes the title only when it is not itself a web address; a subject
			// that is a bare URL leaves the title empty.
			if (extractorIntent.getStringExtra(Intent.EXTRA_SUBJECT) != null && !LinkTextUtils.isWebUrl(extractorIntent.getStringExtra(Intent.EXTRA_SUBJECT)))
				title = extractorIntent.getStringExtra(Intent.EXTRA_SUBJECT);

			// If the text holds several URLs, only the first is used; text with none leaves url
			// null, which selects the local save in the non-dialog branch.
			String url = null;

			// Empty text is passed on as an empty description and leaves url null.
			if (!TextUtils.isEmpty(description))
				url = LinkTextUtils.extractFirstUrl(description);
			else
				description = "";

			if (useDialog) {
				if (!isFinishing()) {
					String finalDescription = description;
					// In dialog mode a root tap finishes without the cancel toast.
					rootView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}

					});
					// Remove any currently showing dialog before showing the new one
					shareDialog = new ShareLinkDialog();
					final Bundle bundle = new Bundle();
					// The dialog receives the url (possibly null), title, description and the
					// preference values, so it can do the rest of the work itself.
					bundle.putBoolean("BUNDLE_ARG_FROM_SHARE", true);
					bundle.putString("BUNDLE_ARG_URL", url);
					bundle.putString("BUNDLE_ARG_TITLE", title);
					bundle.putString("BUNDLE_ARG_DESCRIPTION", finalDescription);
					bundle.putBoolean("BUNDLE_ARG_PRIVATE", privateMode);
					bundle.putBoolean("BUNDLE_ARG_AUTO_TITLE", autoTitle);
					bundle.putInt("BUNDLE_ARG_RETRIEVE_MODE", retrieveMode);
					bundle.putBoolean("BUNDLE_ARG_CONFIRM_CLOSING", confirmClosing);
					shareDialog.setArguments(bundle);
					final FragmentManager fm = getSupportFragmentManager();
					final FragmentTransaction ft = fm.beginTransaction();
					final Fragment prev = fm.findFragmentByTag("FRAGMENT_DIALOG_SHARE");
					if (prev != null) {
						ft.remove(prev);
					}
					// Putting the dialog on the back stack lets the back button dismiss it.
					ft.addToBackStack(null);
					shareDialog.show(ft, "FRAGMENT_DIALOG_SHARE");
				}

			} else {

				// The Snackbar appears before either save path runs.
				ToastUtils.showSnackbar(rootView, getString(2131887038));

				if (url == null) {

					final boolean privateLink = ContextUtils.isPrivateMode(applicationContext);

					// With no URL, the shared text is stored locally as a link made only of title,
					// description and the private flag.
					final LinkToPost linkToPost = new LinkToPost( //
							title, //
							description, //
							privateLink
					);

					final long linkId = HistoryManager.generateId();
					linkToPost.getUrl();
					final Link link = new Link(linkId, linkToPost);
					HistoryManager.saveLink(link);
					// Set before closeActivity so the activity closes without the cancel toast.
					posted = true;

					closeActivity();

				} else {

					// Input data for ShareService: the action string and the extracted URL.
					final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
					params.put("action", "ShareService.ACTION_START");
					params.put("ShareService.EXTRA_URL", url);

					// One-time work that needs a connected network
					final OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ShareService.class);
					builder.addTag("sync_work_unique_share");
					// The trigger set is empty, so neither API branch adds content-URI triggers;
					// with the four boolean requirements all false, a connected network is the
					// only condition for running.
					final LinkedHashSet triggers = new LinkedHashSet<>();
					final NetworkType networkType = NetworkType.CONNECTED;
					final NetworkRequestCompat networkRequest = new NetworkRequestCompat(null);
					final Set contentUriTriggers = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(triggers) : SetsKt.emptySet();
					final Constraints constraints = new Constraints(networkRequest, networkType, false, false, false, false, -1L, -1L, contentUriTriggers);
					builder.setConstraints(constraints);
					final Data inputData = new Data(params);
					builder.setInputData(inputData);
					final OneTimeWorkRequest oneTimeWorkRequest = builder.build();

					// The name ends in the current time in milliseconds, e.g.
					// "sync_work_unique_share_12345", so REPLACE only meets work queued in the
					// same millisecond.
					final String unique = "sync_work_unique_share" + "_" + Calendar.getInstance().getTimeInMillis();
					WorkManager.getInstance(applicationContext).beginUniqueWork(unique, ExistingWorkPolicy.REPLACE, oneTimeWorkRequest).enqueue();
					// The activity stays open after queuing; a tap or focus loss then closes it
					// without the cancel toast.
					posted = true;

				}

			}

		} else {
			ToastUtils.showToast(Toast.LENGTH_SHORT, applicationContext, applicationContext.getString(2131887118));
		}

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Dropped so the Snackbar code in onMessageEvent can tell the view is gone.
		rootView = null;
	}

	/**
	 * Receives messages sent using EventBus and displays a Snackbar with an action to open the newest link.
	 *
	 * @param event Event carrying the id and URL of the posted link.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final LinkUpdatedEvent event) {

		// Clears the dialog's closing flag before dismissing it, then confirms with a Snackbar.
		if (shareDialog != null) {
			shareDialog.closing = false;
			shareDialog.dismiss();
		}

		// Show Snackbar with an action button to open created link
		final View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens Main with the link's id and URL plus ORIGIN 1 as extras.
				final Intent intent = new Intent(rootView.getContext(), Main.class);
				intent.putExtra("LINK_ID", event.linkId);
				intent.putExtra("LINK_URL", event.linkUrl);
				intent.putExtra("ORIGIN", 1);
				rootView.getContext().startActivity(intent);
			}

		};

		final Snackbar.Callback callback = new Snackbar.Callback() {
			@Override
			public final void onDismissed(Snackbar s, int event) {
				// Runs on every dismissal, whether by timeout, swipe or the action, so this
				// activity always finishes after the Snackbar.
				AddLink.this.finish();
			}

			@Override
			public final void onShown(Snackbar s) {
			}

		};

		// Skipped when the view is gone or detached; then only posted is updated.
		if (rootView != null && rootView.getParent() != null) {
			try {
				// 5000 is a custom Snackbar duration in milliseconds.
				final Snackbar s = Snackbar.make(rootView, 2131887085, 5000).setAction(2131887071, listener);
				s.addCallback(callback);
				// Kept as a weak reference so ToastUtils does not keep the Snackbar, and through
				// it the view, alive.
				ToastUtils.lastSnackbar = new WeakReference<>(s);
				ToastUtils.showLastSnackbar(rootView.getContext());
			} catch (Exception e) {
				// NO OP
			}
		}

		// Set even when no Snackbar could be shown, so a later close shows no cancel toast.
		posted = true;

	}

	@Override
	public final void onPause() {
		super.onPause();
		// Zero for both animations turns off the transition when leaving.
		super.overridePendingTransition(0, 0);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Registered again when the activity comes back after onStop.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	@Override
	public final void onStop() {
		// Undoes the registration made in onCreate; onStart repeats it.
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/**
	 * Closes the activity when the window loses focus, unless the share dialog is used.
	 *
	 * @param hasFocus A boolean that equals true if the window has focus.
	 */
	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// A shown dialog takes window focus, so without the useDialog check the dialog would close
		// the activity as soon as it opened.
		if (!hasFocus && !useDialog) {
			closeActivity();
		}
	}

}

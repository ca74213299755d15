/*
 * Runs one of nineteen actions chosen by kind: cases 0 to 17, plus a default for any other value.
 * Each action casts payload to the type its kind expects, so pairing a kind with the wrong payload
 * fails with ClassCastException. Case 0 recreates an activity by a path that depends on the
 * platform version. Case 8 loads emoji font metadata and reports success or failure to a callback
 * under a lock. Case 14 sends process-level pause and stop events.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityRecreator;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import io.objectbox.BoxStore;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

public final class DispatchRunnable implements Runnable
{
	public final int kind;
	public final Object payload;

	public DispatchRunnable(Object payload, int kind)
	{
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public final void run()
	{
		switch (kind) {

			case 0: {

				final Activity activity = (Activity) payload;
				// An activity that is already finishing is left alone.
				if (!activity.isFinishing()) {
					int sdkInt = Build.VERSION.SDK_INT;
					// From API 28 up, plain recreate() is used with no reflection.
					if (sdkInt >= 28) {
						activity.recreate();
					} else {
						boolean mayNeedWorkaround = false;
						if (sdkInt == 26 || sdkInt == 27) {
							mayNeedWorkaround = true;
						}
						Method requestRelaunchActivityMethod = ActivityRecreator.requestRelaunchActivityMethod;
						// On API 26 and 27 the reflective relaunch method must exist. On every
						// version below 28, at least one performStop method must exist. If either
						// check fails, control falls through to the plain recreate() at the end.
						if ((!mayNeedWorkaround || requestRelaunchActivityMethod != null) &&
							(ActivityRecreator.performStopActivity2ParamsMethod != null || ActivityRecreator.performStopActivity3ParamsMethod != null)) {

							ActivityRecreator.LifecycleCheckCallbacks callbacks = null;
							try {
								Object token = ActivityRecreator.tokenField.get(activity);
								// A null token or main thread also falls back to plain recreate()
								// and returns early.
								if (token == null) {
									activity.recreate();
									return;
								}
								Object mainThread = ActivityRecreator.mainThreadField.get(activity);
								if (mainThread == null) {
									activity.recreate();
									return;
								}
								Application application = activity.getApplication();
								final Object token2 = token;
								callbacks = new ActivityRecreator.LifecycleCheckCallbacks(activity);
								// The callbacks are registered before the relaunch is requested,
								// and the same callbacks object is handed to both posted tasks.
								application.registerActivityLifecycleCallbacks(callbacks);
								Handler mainHandler = ActivityRecreator.mainHandler;
								mainHandler.post(new x1(callbacks, token2));
								try {
									// Below API 26 this is plain recreate(). On 26 and 27 the
									// relaunch is invoked reflectively on the main-thread object
									// with the token and fixed argument values.
									if (sdkInt != 26 &&
										sdkInt != 27) {
										activity.recreate();
									} else {
										requestRelaunchActivityMethod.invoke(
											mainThread,
											token,
											null,
											null,
											0,
											false,
											null,
											null,
											false,
											false
										);
									}
								} finally {
									Application finalApplication = application;
									ActivityRecreator.LifecycleCheckCallbacks finalWrapper = callbacks;
									// Because this post sits in finally, y1 is posted whether the
									// relaunch call returns or throws.
									mainHandler.post(new y1(finalApplication, finalWrapper));
								}
								// Only this return skips the fallback. Any Throwable from the
								// reflective steps lands in the catch and reaches recreate()
								// below.
								return;
							} catch (Throwable t) {
								// if anything went wrong we'll fall back to
								// recreating the activity
							}
						}
						activity.recreate();
					}
				}

			} break;
			case 1: {

				// The path in payload is checked synchronously, and the static checker-thread
				// field is set to null only after that check returns.
				BoxStore.isFileOpenSync((String) payload, true);

				BoxStore.openFilesCheckerThread = null;

			} break;
			case 2: ((CarouselLayoutManager) payload).refreshKeylineState(); break;

			case 3: {

				((qd) payload).t(true);

			} break;
			case 4: ((ComponentActivity) payload).invalidateOptionsMenu(); break;
			case 5: {

				ComponentActivity.ReportFullyDrawnExecutorApi16Impl storedRunnableFiring = (ComponentActivity.ReportFullyDrawnExecutorApi16Impl) payload;
				if (storedRunnableFiring.mRunnable != null) {
					storedRunnableFiring.mRunnable.run();
					// Clearing mRunnable after running makes the stored runnable fire at most once.
					storedRunnableFiring.mRunnable = null;
				}
			}
			break;
			case 6: if_.a((if_) payload); break;
			case 7: {

				final com.google.android.material.textfield.DropdownMenuEndIconDelegate target = (com.google.android.material.textfield.DropdownMenuEndIconDelegate) payload;
				// The end icon's checked state and the dirty flag both follow whether the popup is
				// showing at this moment.
				boolean visible = target.autoCompleteTextView.isPopupShowing();
				target.setEndIconChecked(visible);
				target.dropdownPopupDirty = visible;
			} break;
			case 8: {

				FontRequestEmojiCompatConfig.FontRequestMetadataLoader target = (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) payload;
				// If mCallback is already null there is no listener to notify, so font loading is
				// skipped entirely.
				synchronized (target.mLock) {
					if (target.mCallback == null) {

						return;
					}
				}
				try {
					FontsContractCompat.FontInfo result = target.retrieveFontInfo();
					int resultCode = result.mResultCode;
					if (resultCode == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
						synchronized (target.mLock) { }
					}
					// Every code other than RESULT_CODE_OK throws, and that exception reaches the
					// catch below, which reports it through onFailed.
					if (resultCode != FontsContractCompat.Columns.RESULT_CODE_OK) {
						throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
					}
					FontsContractCompat.FontInfo[] fonts = { result };
					MetadataRepo metadataRepo;
					try {
						// The two Trace sections nest. Each finally closes its own section, so
						// both close even when building the typeface or repo throws.
						Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
						Context context = target.mContext;
						Typeface typeface = q71.a.b(context, fonts, 0);
						MappedByteBuffer buffer = y71.e(target.mContext, result.mUri);
						// A null buffer or typeface becomes a failure reported through onFailed,
						// not a null repo.
						if (buffer == null || typeface == null) {
							throw new RuntimeException("Unable to open file.");
						}
						try {
							Trace.beginSection("EmojiCompat.MetadataRepo.create");
							metadataRepo = new MetadataRepo(typeface, ud1.D(buffer));
						} finally {
							Trace.endSection();
						}
					} finally {
						Trace.endSection();
					}
					// mCallback is read again under the lock rather than reusing the value from the
					// first check.
					synchronized (target.mLock) {
						EmojiCompat.MetadataRepoLoaderCallback delayedListener = target.mCallback;
						if (delayedListener != null) {
							delayedListener.onLoaded(metadataRepo);
						}
					}
					// cleanUp() runs on both the success and the failure path.
					target.cleanUp();
				} catch (Throwable t) {
					synchronized (target.mLock) {
						EmojiCompat.MetadataRepoLoaderCallback delayedListener = target.mCallback;
						if (delayedListener != null) {
							delayedListener.onFailed(t);
						}
					}
					target.cleanUp();
				}

			} break;
			case 9: {

				iu target = (iu) payload;
				target.U.h.r(target.f);
				target.f = null;

			} break;
			case 10: {

				for (yv.l pendingAction : ((yv) payload).o) {
					pendingAction.c();
				}

			} break;
			case 11: {

				u40 target = (u40) payload;
				// A null payload is skipped here rather than dereferenced.
				if (target != null) {

					target.d(null);
				}

			} break;
			case 12: {

				qz target = ((wd0) payload).d;
				target.h = false;
				target.invalidate();

			} break;
			case 13: ((ad0) payload).a(true); break;
			case 14: {

				ProcessLifecycleOwner ownership = (ProcessLifecycleOwner) payload;
				// ON_PAUSE is sent only when resumedCounter is zero; ON_STOP also requires pauseSent,
				// which the pause branch sets, plus startedCounter at zero.
				if (ownership.resumedCounter == 0) {
					ownership.pauseSent = true;
					ownership.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
				}
				// For example, resumedCounter 0 with startedCounter 1 sends ON_PAUSE alone, while
				// both at 0 send ON_PAUSE and then ON_STOP, in that order.
				if (ownership.startedCounter == 0 && ownership.pauseSent) {
					ownership.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
					ownership.stopSent = true;
				}

			} break;
			case 15: ((ep0)payload).k(); break;
			case 16: {

				final SideSheetBehavior.StateSettlingTracker target = (SideSheetBehavior.StateSettlingTracker) payload;
				target.isContinueSettlingRunnablePosted = false;

				SideSheetBehavior<?> sideSheetBehavior = target.this$0;
				// While the drag helper reports g() as true, settling continues toward
				// targetState. Otherwise a sheet still in STATE_SETTLING is set straight to
				// targetState, and any other state is left unchanged.
				if (sideSheetBehavior.viewDragHelper != null && sideSheetBehavior.viewDragHelper.g()) {

					target.continueSettlingToState(target.targetState);
				} else if (sideSheetBehavior.state == SideSheetBehavior.STATE_SETTLING) {

					sideSheetBehavior.setStateInternal(target.targetState);
				}

			} break;
			case 17: {

				final View target = (View) payload;
				InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService("input_method");
				// The flags value 0 requests the keyboard with no extra options.
				imm.showSoftInput(target, 0);

			} break;
			default: {

				// Every kind above 17, and any negative kind, lands here and treats payload as a
				// TextInputLayout.
				TextInputLayout target = (TextInputLayout) payload;
				target.editText.requestLayout();

			} break;
		}
	}
}

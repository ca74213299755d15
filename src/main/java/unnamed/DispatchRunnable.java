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

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import io.objectbox.BoxStore;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

/**
 * Runs one of several unrelated actions chosen by kind; payload must match the type that case
 * casts to, or run throws ClassCastException.
 */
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
				if (!activity.isFinishing()) {
					int sdkInt = Build.VERSION.SDK_INT;
					if (sdkInt >= 28) {
						activity.recreate();
					} else {
						boolean mayNeedWorkaround = false;
						// API 26 and 27 need the reflective relaunch method; without it the plain
						// recreate() call below is used.
						if (sdkInt == 26 || sdkInt == 27) {
							mayNeedWorkaround = true;
						}
						Method requestRelaunchActivityMethod = a2.f;
						if ((!mayNeedWorkaround || requestRelaunchActivityMethod != null) &&
							(a2.e != null || a2.d != null)) {

							a2.a entercountListenerWrapper = null;
							try {
								Object token = a2.c.get(activity);
								// Without a token or main thread the reflective path cannot run,
								// so recreate() is used instead.
								if (token == null) {
									activity.recreate();
									return;
								}
								Object mainThread = a2.b.get(activity);
								if (mainThread == null) {
									activity.recreate();
									return;
								}
								Application application = activity.getApplication();
								final Object token2 = token;
								entercountListenerWrapper = new a2.a(activity);
								// The listener is registered before relaunching, and y1 is posted
								// in finally so its cleanup is queued even if the relaunch throws.
								application.registerActivityLifecycleCallbacks(entercountListenerWrapper);
								Handler h = a2.g;
								h.post(new x1(entercountListenerWrapper, token2));
								try {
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
									a2.a finalWrapper = entercountListenerWrapper;
									h.post(new y1(finalApplication, finalWrapper));
								}
								return;
							} catch (Throwable t) {
								// if anything went wrong we'll fall back to
								// recreating the activity
							}
						}
						// Reached when the reflective fields are unavailable or the reflective
						// path threw.
						activity.recreate();
					}
				}

			} break;
			case 1: {

				BoxStore.K((String) payload, true);

				BoxStore.u = null;

			} break;
			case 2: ((CarouselLayoutManager) payload).Y0(); break;

			case 3: {

				((qd) payload).t(true);

			} break;
			case 4: ((gf) payload).invalidateOptionsMenu(); break;
			case 5: {

				gf.i storedRunnableFiring = (gf.i) payload;
				if (storedRunnableFiring.d != null) {
					storedRunnableFiring.d.run();
					// Clearing d after running makes the stored runnable fire at most once.
					storedRunnableFiring.d = null;
				}
			}
			break;
			case 6: if_.a((if_) payload); break;
			case 7: {

				final zn target = (zn) payload;
				boolean visible = target.h.isPopupShowing();
				target.t(visible);
				target.m = visible;
			} break;
			case 8: {

				androidx.emoji2.text.g.b target = (androidx.emoji2.text.g.b) payload;
				// If h is already null there is no listener to notify, so font loading is skipped
				// entirely.
				synchronized (target.d) {
					if (target.h == null) {

						return;
					}
				}
				try {
					wt result = target.d();
					int resultCode = result.e;
					if (resultCode == 2) {
						synchronized (target.d) { }
					}
					// Any non-zero result aborts here; the catch below hands the error to the
					// listener.
					if (resultCode != 0) {
						throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
					}
					wt[] fonts = { result };
					androidx.emoji2.text.h metadataRepo;
					try {
						Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
						Context context = target.a;
						Typeface typeface = q71.a.b(context, fonts, 0);
						MappedByteBuffer buffer = y71.e(target.a, result.a);
						if (buffer == null || typeface == null) {
							throw new RuntimeException("Unable to open file.");
						}
						try {
							Trace.beginSection("EmojiCompat.MetadataRepo.create");
							metadataRepo = new androidx.emoji2.text.h(typeface, ud1.D(buffer));
						} finally {
							Trace.endSection();
						}
					} finally {
						Trace.endSection();
					}
					// h is read again under the lock rather than reusing the value from the first
					// check.
					synchronized (target.d) {
						androidx.emoji2.text.d.i delayedListener = target.h;
						if (delayedListener != null) {
							delayedListener.b(metadataRepo);
						}
					}
					// b() runs on both the success and the failure path.
					target.b();
				} catch (Throwable t) {
					synchronized (target.d) {
						androidx.emoji2.text.d.i delayedListener = target.h;
						if (delayedListener != null) {
							delayedListener.a(t);
						}
					}
					target.b();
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

				qn0 ownership = (qn0) payload;
				// ON_PAUSE is sent only when d is zero; ON_STOP also requires e, which the pause
				// branch sets, plus c at zero.
				if (ownership.d == 0) {
					ownership.e = true;
					ownership.h.f(v60.a.ON_PAUSE);
				}
				if (ownership.c == 0 && ownership.e) {
					ownership.h.f(v60.a.ON_STOP);
					ownership.f = true;
				}

			} break;
			case 15: ((ep0)payload).k(); break;
			case 16: {

				final SideSheetBehavior.d target = (SideSheetBehavior.d) payload;
				target.b = false;

				SideSheetBehavior<?> sideSheetBehavior = target.this$0;
				if (sideSheetBehavior.k != null && sideSheetBehavior.k.g()) {

					target.a(target.a);
				} else if (sideSheetBehavior.j == 2) {

					sideSheetBehavior.y(target.a);
				}

			} break;
			case 17: {

				final View target = (View) payload;
				InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService("input_method");
				// Flag 0 asks for the keyboard with neither SHOW_IMPLICIT nor SHOW_FORCED.
				imm.showSoftInput(target, 0);

			} break;
			default: {

				// Every kind not matched above, including values over 17, lands here and needs a
				// TextInputLayout payload.
				TextInputLayout target = (TextInputLayout) payload;
				target.f_2.requestLayout();

			} break;
		}
	}
}

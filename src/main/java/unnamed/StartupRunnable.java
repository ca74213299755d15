/*
 * A single runnable whose taskId picks one of three startup jobs. Task 0 runs on API 33 and above
 * and copies locales kept by the app into the platform's per-app locale setting. It does this only
 * while a marker component is still not enabled, and then enables that component so later runs
 * skip the copy. It always finishes by setting BuildConstants.appLocalesSynced. Task 1 moves work
 * off the caller by submitting task 2 to a one-thread pool. Task 2, and any other id, writes the
 * runtime profile through ProfileInstaller.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.profileinstaller.ProfileInstaller;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupRunnable implements Runnable {
    public final Context context;
    /**
     * 0 syncs locales, 1 schedules the profile write in the background, and any other value writes
     * the profile on the current thread.
     */
    public final int taskId;

    public StartupRunnable(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppLocales bcp47Locale;
        switch (this.taskId) {
            case 0:
                Context context = this.context;
                int sdkInt = Build.VERSION.SDK_INT;
                // Below API 33 there is no platform per-app locale setting, so only the synced
                // flag is set.
                if (sdkInt >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The enabled state of this component acts as a persistent marker that the
                    // migration already happened.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        if (sdkInt >= 33) {
                            Object obj = null;
                            CompactSet<WeakReference<BuildConstants>> delegates = BuildConstants.activeDelegates;
                            IndexedIterator iterator = delegates.new ElementIterator();
                            // Only the first live delegate that still has a context is asked for the locale service
                            while (iterator.hasNext()) {
                                BuildConstants appCompatDelegateImpl = (BuildConstants) ((WeakReference) iterator.next()).get();
                                if (appCompatDelegateImpl == null) {
                                    continue;
                                }
                                Context delegateContext = appCompatDelegateImpl.getContextForDelegate();
                                if (delegateContext == null) {
                                    continue;
                                }
                                // The "locale" service is the platform LocaleManager, which holds
                                // the app-specific locale list.
                                obj = delegateContext.getSystemService("locale");
                                break;
                            }
                            if (obj != null) {
                                bcp47Locale = new AppLocales(new PlatformLocaleList(BuildConstants.Api33Impl.getApplicationLocales(obj)));
                            } else {
                                bcp47Locale = AppLocales.EMPTY;
                            }
                        } else {
                            bcp47Locale = BuildConstants.requestedAppLocales;
                            if (bcp47Locale == null) {
                                bcp47Locale = AppLocales.EMPTY;
                            }
                        }
                        // Stored tags are copied only when the platform holds no app locales, so a
                        // choice already made at platform level is kept.
                        if (bcp47Locale.impl.isEmpty()) {
                            String storedLocales = LocaleStorage.readStoredLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                BuildConstants.Api33Impl.setApplicationLocales(systemService, BuildConstants.Api24Impl.forLanguageTags(storedLocales));
                            }
                        }
                        // DONT_KILL_APP stops the package manager from restarting the process when
                        // the component state changes.
                        context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every path through task 0, including older API levels and the
                // already-migrated case.
                BuildConstants.appLocalesSynced = true;
                return;
            case 1:
                // Zero core threads and zero keep-alive mean the lone worker thread ends once the
                // queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupRunnable(this.context, 2));
                return;
            default:
                InlineExecutor executor = new InlineExecutor(1);
                // EMPTY_DIAGNOSTICS discards the installer's diagnostic reports.
                ProfileInstaller.DiagnosticsCallback callback = ProfileInstaller.EMPTY_DIAGNOSTICS;
                Context context2 = this.context;
                ProfileInstaller.writeProfile(context2, executor, callback, false);
                return;
        }
    }
}

/*
 * Carries three objects and a mode, and on run casts them to the types that mode needs. Mode 0
 * runs a task in an ObjectBox transaction and reports the outcome, mode 1 ends a view transition
 * and completes its animation effect, mode 2 loads EmojiCompat metadata on a given executor, mode
 * 3 hands a finished worker's result to the work processor, and any other mode starts work through
 * a launcher. The objects passed must match the mode, or run fails on a cast.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.work.WorkerParameters;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object owner, task, callback;

    public TaskRunnable(final Object owner, final Object task, final Object callback, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Runnable runnable = (Runnable) task;
                TransactionListener listener = (TransactionListener) callback;

                BoxStore boxstore = (BoxStore) owner;

                // The listener gets onFinished whether the transaction succeeds or throws, with
                // null on success and the throwable on failure.
                try {
                    boxstore.runInTx(runnable);
                    if (listener != null) {
                        listener.onFinished(null);
                    }
                } catch (Throwable error) {
                    if (listener != null) {
                        listener.onFinished(error);
                    }
                }

                return;
            }
            case 1: {
                ViewGroup viewGroup = (ViewGroup) owner;
                View view = (View) task;
                TransitionEffectsController.AnimationEffect outer = (TransitionEffectsController.AnimationEffect) callback;
                viewGroup.endViewTransition(view);
                outer.animationInfo.operation.completeEffect(outer);
                return;
            }
            case 2: {
                final EmojiCompatInitializer.BackgroundDefaultLoader loader = (EmojiCompatInitializer.BackgroundDefaultLoader) owner;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) callback;
                final EmojiCompat.MetadataRepoLoaderCallback loaderCallback = (EmojiCompat.MetadataRepoLoaderCallback) task;
                try {
                    final EmojiCompat.Config config = DefaultEmojiCompatConfig.create(loader.mContext);
                    // A missing config is turned into an exception so the catch below handles it
                    // like any other failure.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    final FontRequestEmojiCompatConfig.FontRequestMetadataLoader metadataLoader =
                            (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) config.mMetadataLoader;
                    // The executor is assigned under the loader's own lock before loading starts,
                    // so the load uses the given pool.
                    synchronized (metadataLoader.mLock) {
                        metadataLoader.mExecutor = threadPoolExecutor;
                    }
                    config.mMetadataLoader.load(new androidx.emoji2.text.e(loaderCallback, threadPoolExecutor));
                } catch (final Throwable t) {
                    // Any failure, including a missing provider, is reported to the callback and
                    // the executor is shut down.
                    loaderCallback.onFailed(t);
                    threadPoolExecutor.shutdown();
                }
                break;
            }
            case 3: {
                notifyResult();
                break;
            }
            default: {
                WorkLauncher launcher = (WorkLauncher) owner;
                // Passes the work token and runtime extras to the launcher's processor.
                launcher.processor.startWork((WorkToken) task, (WorkerParameters.RuntimeExtras) callback);
            }
        }
    }

    /**
     * Reads the worker's result, then under the processor's lock removes the worker if it is still
     * the one registered for its id and tells every execution listener.
     */
    private void notifyResult() {
        final WorkProcessor processor = (WorkProcessor) owner;
        final Future future = (ResultFuture) task;
        final WorkerTask worker = (WorkerTask) callback;
        // Defaults to true, so an interrupted or failed future reports true to the listeners.
        boolean needsReschedule = true;
        try {
            needsReschedule = (Boolean) future.get();
        }
        catch (InterruptedException | ExecutionException ex) {
            // keeps the default result
        }
        synchronized (processor.lock) {
            final WorkId id = WorkSpecIds.generationalId(worker.workSpec);
            final String workSpecId = id.workSpecId;
            // The identity check leaves a different worker registered under the same id in place.
            if (processor.getWorkerWrapper(workSpecId) == worker) {
                processor.removeWorkerWrapper(workSpecId);
            }
            WorkLogger.get();
            for (ExecutionCallback listener : (ArrayList<ExecutionCallback>) processor.executionListeners) {
                listener.onExecuted(id, needsReschedule);
            }
        }
    }

}

/*
 * Runs work specs in the current process. schedule sorts each enqueued spec three ways: a spec
 * whose earliest run time is still ahead goes to the delayed tracker. A ready spec with supported
 * constraints gets a listener job stored in constraintJobs, and a ready spec without constraints
 * gets a token that the time limiter tracks and the launcher starts. Constraint callbacks then
 * start or stop that work. onExecuted drops the limiter entry and the listener, and also the
 * backoff baseline unless a reschedule is asked for. constraintJobs and backoffStates are touched
 * only inside lock.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class GreedyScheduler implements WorkScheduler, ConstraintsStateListener, ExecutionListener {
    public final Context context;
    public final TokenTimeLimiter timeLimiter;
    public final androidx.work.Configuration configuration;
    /**
     * Null until the first schedule or cancel call; that call asks ProcessChecker once, and every
     * later call reuses the cached answer.
     */
    public Boolean inDefaultProcess;
    /**
     * Keeps addExecutionListener to one call per instance, made by the first schedule or cancel
     * that passes the process check.
     */
    public boolean registeredExecutionListener;
    public final WorkProcessor processor;
    public final WorkLauncher launcher;
    public final TaskExecutor taskExecutor;
    public final DelayedWorkTracker delayedWorkTracker;
    public final ConstraintsMonitor constraintsMonitor;

    /**
     * Holds tokens keyed by generational id; containsWorkSpec on it is the test schedule and the
     * constraint callback use to avoid starting the same generation twice.
     */
    public final DelegatingHolder tokens;
    /**
     * Generational id to the JobHandle returned by ConstraintsMonitors.listen;
     * removeConstraintTracking removes and cancels the entry.
     */
    public final HashMap constraintJobs;
    /**
     * Generational id to the BackoffState recorded the first time calculateNextRunTime saw that
     * id.
     */
    public final HashMap backoffStates;
    /**
     * Every access to constraintJobs or backoffStates in this class is inside a synchronized block
     * on this object.
     */
    public final Object lock;

    static {
        WorkLogger.tagWithPrefix("GreedyScheduler");
    }

    public GreedyScheduler(Context context, androidx.work.Configuration configuration, TrackerSet trackers, WorkProcessor processor, WorkLauncherImpl launcher, TaskExecutor taskExecutor) {
        this.tokens = new DelegatingHolder(new RunnableScheduler(20));
        this.constraintJobs = new HashMap();
        this.backoffStates = new HashMap();
        this.lock = new Object();
        this.context = context;
        RunnableScheduler runnableScheduler = configuration.runnableScheduler;
        // The delayed tracker and the time limiter share the configuration's runnable scheduler;
        // the tracker also gets this instance and the configuration clock, and schedule uses its
        // runnables map and scheduler directly.
        this.delayedWorkTracker = new DelayedWorkTracker(this, runnableScheduler, configuration.clock);
        this.timeLimiter = new TokenTimeLimiter(runnableScheduler, launcher);
        this.taskExecutor = taskExecutor;
        this.constraintsMonitor = new ConstraintsMonitor(trackers);
        this.configuration = configuration;
        this.processor = processor;
        this.launcher = launcher;
    }

    @Override
    public final void cancel(final String workSpecId) {
        // cancel repeats the lazy process check and listener registration from schedule, so either
        // may be the first call.
        if (this.inDefaultProcess == null) {
            this.inDefaultProcess = Boolean.valueOf(ProcessChecker.isDefaultProcess(this.context, this.configuration));
        }
        if (!this.inDefaultProcess.booleanValue()) {
            WorkLogger.get().getClass();
            return;
        }
        if (!this.registeredExecutionListener) {
            this.processor.addExecutionListener(this);
            this.registeredExecutionListener = true;
        }
        WorkLogger.get().getClass();
        // Removes and cancels any delayed runnable stored under this spec id, so that delayed
        // start no longer fires.
        final DelayedWorkTracker tracker = this.delayedWorkTracker;
        if (tracker != null) {
            Runnable runnable = (Runnable) tracker.runnables.remove(workSpecId);
            if (runnable != null) {
                tracker.scheduler.cancel(runnable);
            }
        }
        // Each token the holder returns for this id is first dropped from the time limiter and
        // then stopped through the launcher.
        for (WorkToken token : (List<WorkToken>) this.tokens.getWorkSpecsByTag(workSpecId)) {
            this.timeLimiter.cancel(token);
            this.launcher.stopWork(token);
        }
    }

    @Override
    public final void onConstraintsStateChanged(WorkSpec workSpec, ConstraintsState state) {
        WorkGenerationId id = WorkSpecIds.generationalId(workSpec);
        // Any state other than Met is taken to be NotMet; the cast in the stop branch throws
        // ClassCastException for any other subtype.
        boolean met = state instanceof ConstraintsState.Met;
        WorkLauncher workLauncher = this.launcher;
        TokenTimeLimiter limiter = this.timeLimiter;
        DelegatingHolder delegatingHolder = this.tokens;
        if (met) {
            // A token already held for this generation means the work was started, so a repeated
            // Met notification starts nothing.
            if (delegatingHolder.containsWorkSpec(id)) {
                return;
            }
            WorkLogger logger = WorkLogger.get();
            id.toString();
            logger.getClass();
            // Gets a token for the generation, registers it with the time limiter, and only then
            // starts it.
            WorkToken token = delegatingHolder.getWorkSpec(id);
            limiter.track(token);
            workLauncher.startWork(token);
            return;
        }
        WorkLogger logger = WorkLogger.get();
        id.toString();
        logger.getClass();
        // Not met: work is stopped only if a token exists, and the NotMet reason is passed to the
        // launcher.
        WorkToken workSpecById = delegatingHolder.getWorkSpecById(id);
        if (workSpecById != null) {
            limiter.cancel(workSpecById);
            workLauncher.stopWorkWithReason(workSpecById, ((ConstraintsState.NotMet) state).reason);
        }
    }

    @Override
    public final void schedule(WorkSpec... workSpecs) {
        if (this.inDefaultProcess == null) {
            this.inDefaultProcess = Boolean.valueOf(ProcessChecker.isDefaultProcess(this.context, this.configuration));
        }
        if (!this.inDefaultProcess.booleanValue()) {
            WorkLogger.get().getClass();
            return;
        }
        if (!this.registeredExecutionListener) {
            this.processor.addExecutionListener(this);
            this.registeredExecutionListener = true;
        }
        // Constrained specs are collected here and registered in one locked pass after the loop;
        // the id set only feeds the joined log string.
        HashSet constrainedSpecs = new HashSet();
        HashSet constrainedIds = new HashSet();
        for (WorkSpec workSpec : workSpecs) {
            WorkGenerationId id = WorkSpecIds.generationalId(workSpec);
            if (!this.tokens.containsWorkSpec(id)) {
                // The earliest run time is the later of the spec's own next run time and the
                // backoff time; for example, 1,000 and 31,000 give 31,000.
                long max = Math.max(workSpec.nextRunTime(), calculateNextRunTime(workSpec));
                this.configuration.clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // Only ENQUEUED specs are acted on; a spec in any other state is skipped.
                if (workSpec.state == WorkState.ENQUEUED) {
                    if (currentTimeMillis < max) {
                        DelayedWorkTracker tracker = this.delayedWorkTracker;
                        // A new request for the same spec id replaces the pending runnable instead
                        // of adding a second one; the delay is the earliest run time minus the
                        // tracker clock, so 31,000 against a clock of 1,000 waits 30,000 ms.
                        if (tracker != null) {
                            HashMap runnables = tracker.runnables;
                            Runnable runnable = (Runnable) runnables.remove(workSpec.id);
                            RunnableScheduler scheduler = tracker.scheduler;
                            if (runnable != null) {
                                scheduler.cancel(runnable);
                            }
                            TaskRunnable task = new TaskRunnable(tracker, workSpec, 3, false);
                            runnables.put(workSpec.id, task);
                            scheduler.scheduleWithDelay(task, max - tracker.clock.currentTimeMillis());
                        }
                    } else if (workSpec.hasConstraints()) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        WorkConstraints constraints = workSpec.constraints;
                        // Device-idle constraints from API 23 and content URI triggers from API 24
                        // are only logged, never tracked here; every other constrained spec is
                        // queued for a listener.
                        if (sdkInt >= 23 && constraints.requiresDeviceIdle) {
                            WorkLogger logger = WorkLogger.get();
                            workSpec.toString();
                            logger.getClass();
                        } else if (sdkInt < 24 || !constraints.hasContentUriTriggers()) {
                            constrainedSpecs.add(workSpec);
                            constrainedIds.add(workSpec.id);
                        } else {
                            WorkLogger logger = WorkLogger.get();
                            workSpec.toString();
                            logger.getClass();
                        }
                    } else if (!this.tokens.containsWorkSpec(WorkSpecIds.generationalId(workSpec))) {
                        WorkLogger.get().getClass();
                        DelegatingHolder delegatingHolder = this.tokens;
                        delegatingHolder.getClass();
                        WorkToken token = delegatingHolder.getWorkSpec(WorkSpecIds.generationalId(workSpec));
                        TokenTimeLimiter limiter = this.timeLimiter;
                        limiter.track(token);
                        this.launcher.startWork(token);
                    }
                }
            }
        }
        synchronized (this.lock) {
            if (!constrainedSpecs.isEmpty()) {
                TextUtils.join(",", constrainedIds);
                WorkLogger.get().getClass();
                for (WorkSpec spec : (HashSet<WorkSpec>) constrainedSpecs) {
                    WorkGenerationId specId = WorkSpecIds.generationalId(spec);
                    // containsKey keeps one listener job per generation even if the same spec is
                    // scheduled again.
                    if (!this.constraintJobs.containsKey(specId)) {
                        // The listener runs on the task executor's dispatcher and reports back
                        // through onConstraintsStateChanged on this instance.
                        this.constraintJobs.put(specId, ConstraintsMonitors.listen(this.constraintsMonitor, spec, this.taskExecutor.getDispatcher(), this));
                    }
                }
            }
        }
    }

    @Override
    public final void onExecuted(WorkGenerationId id, boolean needsReschedule) {
        // Stops time tracking for the finished work if it holds a token.
        WorkToken workSpecById = this.tokens.getWorkSpecById(id);
        if (workSpecById != null) {
            this.timeLimiter.cancel(workSpecById);
        }
        // The constraint listener is dropped whether or not the work runs again; a later schedule
        // call registers a new one.
        removeConstraintTracking(id);
        // When a reschedule is requested the backoff baseline is kept, so the next
        // calculateNextRunTime counts attempts from the same start; otherwise it is discarded.
        if (needsReschedule) {
            return;
        }
        synchronized (this.lock) {
            this.backoffStates.remove(id);
        }
    }

    @Override
    public final boolean hasLimitedSchedulingCapabilities() {
        return false;
    }

    public final void removeConstraintTracking(WorkGenerationId id) {
        JobHandle job;
        // The map entry is removed under the lock, but the job is cancelled after the lock is
        // released.
        synchronized (this.lock) {
            job = (JobHandle) this.constraintJobs.remove(id);
        }
        if (job != null) {
            WorkLogger logger = WorkLogger.get();
            Objects.toString(id);
            logger.getClass();
            job.cancel(null);
        }
    }

    // Each attempt beyond the first five since the work was first seen pushes the run back by 30 seconds.
    public final long calculateNextRunTime(WorkSpec workSpec) {
        long max;
        synchronized (this.lock) {
            WorkGenerationId id = WorkSpecIds.generationalId(workSpec);
            BackoffState backoffState = (BackoffState) this.backoffStates.get(id);
            // The first call for a generation records its current attempt count and wall-clock
            // time; later calls reuse this baseline until onExecuted removes it.
            if (backoffState == null) {
                int attempts = workSpec.runAttemptCount;
                this.configuration.clock.getClass();
                backoffState = new BackoffState(attempts, System.currentTimeMillis());
                this.backoffStates.put(id, backoffState);
            }
            // Worked example: first seen at time T with 2 attempts, a later call with 9 attempts
            // gives max(9 - 2 - 5, 0) = 2, so T + 60,000; with 7 or fewer attempts the result is T
            // itself.
            max = (Math.max((workSpec.runAttemptCount - backoffState.attempts) - 5, 0) * 30000L) + backoffState.startTime;
        }
        return max;
    }

    /**
     * Immutable baseline of attempt count and start time for one generation, stored in
     * backoffStates.
     */
    public static final class BackoffState {
        public final int attempts;
        public final long startTime;

        public BackoffState(int attempts, long startTime) {
            this.attempts = attempts;
            this.startTime = startTime;
        }
    }
}

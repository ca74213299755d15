/*
 * Makes a coroutine give up its thread once. It first checks the job for cancellation, then hands
 * the intercepted continuation back to its dispatcher. On an unconfined dispatcher it may instead
 * run the continuation and drain the thread's unconfined queue inline. The result is
 * COROUTINE_SUSPENDED when the caller must suspend, or Unit when it goes on at once.
 */
package unnamed;

/**
 * kotlinx.coroutines' yield() (YieldKt), which SearchQueryUtils carried. It uses the dispatched
 * continuation's and event loop's internal state; the app runs no coroutines.
 * Stays out of the build for good (see the README).
 */
public final class YieldKt {
    public static final Object awaitUninterceptedResult(ContinuationFrame frame) {
        Object obj;
        CoroutineContext context = frame.getContext();
        Job job = context.get(Job.Key.INSTANCE);
        // A job that is no longer active throws its cancellation exception before any dispatch, so
        // every yield also checks for cancellation.
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
        Continuation intercepted = ContinuationIntrinsics.intercepted(frame);
        DispatchedContinuation dispatched = null;
        if (intercepted instanceof DispatchedContinuation) {
            dispatched = (DispatchedContinuation) intercepted;
        }
        // Without a DispatchedContinuation there is no dispatcher to hand the continuation to, so
        // the call returns Unit without suspending.
        if (dispatched == null) {
            obj = Unit.INSTANCE;
        } else {
            CoroutineDispatcher dispatcher = dispatched.dispatcher;
            if (dispatcher.isDispatchNeeded(context)) {
                dispatched.state = Unit.INSTANCE;
                dispatched.resumeMode = 1;
                dispatcher.dispatch(context, dispatched);
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
            } else {
                // YieldContext is read back after dispatch: dispatcherWasUnconfined tells whether
                // the dispatcher declined to queue the continuation.
                YieldContext yieldContext = new YieldContext();
                CoroutineContext yieldingContext = context.plus(yieldContext);
                Unit unit = Unit.INSTANCE;
                dispatched.state = unit;
                dispatched.resumeMode = 1;
                dispatcher.dispatch(yieldingContext, dispatched);
                if (!yieldContext.dispatcherWasUnconfined) {
                    obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else {
                    EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
                    TaskQueue queue = eventLoop.unconfinedQueue;
                    // A missing or empty unconfined queue means nothing else is waiting, so the
                    // coroutine continues without suspending.
                    if (queue != null && !queue.isEmpty()) {
                        if (eventLoop.isUnconfinedLoopActive()) {
                            dispatched.state = unit;
                            dispatched.resumeMode = 1;
                            eventLoop.dispatchUnconfined(dispatched);
                            obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                        } else {
                            // The use count is raised around the inline run and queue drain. It is
                            // lowered on both exits: when handleFatalException rethrows, and on
                            // normal completion.
                            eventLoop.incrementUseCount(true);
                            try {
                                dispatched.run();
                                while (eventLoop.processUnconfinedEvent()) {
                                }
                            } catch (Throwable th) {
                                try {
                                    dispatched.handleFatalException(th, null);
                                } catch (Throwable th2) {
                                    eventLoop.decrementUseCount();
                                    throw th2;
                                }
                            }
                            eventLoop.decrementUseCount();
                            obj = Unit.INSTANCE;
                        }
                    } else {
                        obj = Unit.INSTANCE;
                    }
                }
            }
        }
        // Any result other than COROUTINE_SUSPENDED is returned as Unit.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}

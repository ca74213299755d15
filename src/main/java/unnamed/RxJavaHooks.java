package unnamed;

/**
 * The default hooks that RxJava 1's RxJavaHooks builds in its static initializer (error handler,
 * observable-create mapper, clock, reset), which SearchQueryUtils carried. They are anonymous
 * classes inside RxJavaHooks; the app uses rx.plugins.RxJavaHooks itself.
 * Stays out of the build for good (see the README).
 */
public final class RxJavaHooks implements Clock, Hook, Mapper, ResultCallback {
    public static SearchQueryUtils instance;

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public void reset() {
    }

    @Override
    public void onResult(Object arg) {
        Throwable th = (Throwable) arg;
        PluginHooks hooks = PluginHooks.INSTANCE;
        // getClass() throws a NullPointerException if no error handler is set.
        hooks.getErrorHandler().getClass();
    }

    @Override
    public Object call(Object arg) {
        Source filter = (Source) arg;
        PluginHooks hooks = PluginHooks.INSTANCE;
        // getClass() throws a NullPointerException if no source hook is set; the argument is
        // returned as is.
        hooks.getSourceHook().getClass();
        return filter;
    }
}

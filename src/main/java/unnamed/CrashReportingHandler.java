package unnamed;

import eu.galsano.stakali.util.ACRAPostSenderFactory;

import org.acra.ACRA;
import org.acra.config.CoreConfigurationBuilder;

/**
 * Installed by App.onCreate in front of the default handler. It reports every uncaught exception
 * through ACRA (set up on the first one, with the HTTP sender of ACRAPostSenderFactory), then
 * hands it on to the default handler.
 */
public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportingHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (!ACRA.INSTANCE.isInitialised()) {
            CoreConfigurationBuilder builder = new CoreConfigurationBuilder();
            ACRAPostSenderFactory.configureHttpPlugin(builder);
            ACRA.init(ApplicationHolder.application, builder, false);
            // ACRA.init puts its own handler first; this one stays the default
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        ACRA.getErrorReporter().handleSilentException(throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}

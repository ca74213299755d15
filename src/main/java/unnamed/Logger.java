/*
 * Logging contract that takes a java.util.logging level and a message, with an optional throwable.
 * The console logger writes only the throwable's stack trace, to standard output.
 */
package unnamed;

import java.io.PrintStream;
import java.util.Objects;
import java.util.logging.Level;

public interface Logger {
    void log(Level level, String message);
    void log(Level level, String message, Throwable throwable);

    final class ConsoleLogger implements Logger {

        @Override
        public final void log(Level level, String message) {
            Objects.toString(level);
        }

        @Override
        public final void log(Level level, String message, Throwable throwable) {
            PrintStream printStream = System.out;
            Objects.toString(level);
            // A null throwable throws NullPointerException here.
            throwable.printStackTrace(printStream);
        }
    }

}

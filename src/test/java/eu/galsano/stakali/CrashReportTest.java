/*
 * Starts a local report server, points the crash report URI preference at it and lets a background
 * thread die from an exception. It then waits until the server holds a report that contains that
 * exception's message.
 */
package eu.galsano.stakali;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.CrashReportServer;

/**
 * F2: an uncaught exception reaches the crash handler App installs, and ACRA's HTTP sender posts
 * the report to the crash-report stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void uncaughtExceptionIsPostedToTheReportServer() throws Exception {
        CrashReportServer server = new CrashReportServer(0);
        server.start();
        try {
            // commit writes synchronously, so the URI is in place before the thread crashes.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("CRASH_REPORT_URI", "http://127.0.0.1:" + server.port() + "/report").commit();

            Thread thread = new Thread(() -> {
                throw new IllegalStateException("crash for the report test");
            });
            thread.start();
            // join only waits for the thread to end; the report may arrive later, so the server is
            // polled below.
            thread.join();

            // Waits at most 20000 ms for one report; an empty list fails the next assertion.
            List<String> reports = server.awaitReports(1, 20000);
            assertFalse(reports.isEmpty());
            assertTrue(reports.get(0).contains("crash for the report test"));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
    }
}

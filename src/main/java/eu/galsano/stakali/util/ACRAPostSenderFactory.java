/*
 * Plugs a custom report sender into ACRA crash reporting. The plugin loader limits ACRA to this
 * factory plus the stack-trace and simple-value collectors. The HTTP sender configuration supplies
 * POST and a URI read from the app's default shared preferences, and create hands the whole
 * CoreConfiguration to the sender.
 */
package eu.galsano.stakali.util;

import android.content.Context;

import androidx.preference.PreferenceManager;

import org.acra.collector.SimpleValuesCollector;
import org.acra.collector.StacktraceCollector;
import org.acra.config.CoreConfiguration;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.HttpSenderConfigurationBuilder;
import org.acra.plugins.SimplePluginLoader;
import org.acra.sender.HttpSender;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

import unnamed.ApplicationHolder;
import unnamed.PostReportSender;

public class ACRAPostSenderFactory implements ReportSenderFactory {

    @Override
    public boolean enabled(CoreConfiguration config) {
        // Reports itself as enabled whatever the configuration holds.
        return true;
    }

    @Override
    public ReportSender create(Context context, CoreConfiguration config) {
        // A new sender holding the given configuration is made on each call.
        return new PostReportSender(config);
    }

    /**
     * Turns on ACRA's HTTP plugin so reports are POSTed to a fixed endpoint (the setting
     * CRASH_REPORT_URI points it elsewhere). This factory is the only sender.
     */
    public static void configureHttpPlugin(CoreConfigurationBuilder builder) {
        // The URI is read once, when this runs, so a later change to CRASH_REPORT_URI applies only
        // after ACRA is configured again; ApplicationHolder.application has to hold the
        // application by then.
        builder.withPluginLoader(new SimplePluginLoader(ACRAPostSenderFactory.class, StacktraceCollector.class, SimpleValuesCollector.class))
                .withPluginConfigurations(new HttpSenderConfigurationBuilder()
                .withHttpMethod(HttpSender.Method.POST)
                .withUri(PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.application)
                        .getString("CRASH_REPORT_URI", "https://reports.crashsink.example"))
                .withEnabled(true).build());
    }
}

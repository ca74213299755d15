package eu.galsano.stakali.util;

import android.content.Context;

import org.acra.sender.HttpSender;
import org.acra.sender.ReportSenderFactory;

import unnamed.AcraConfigBuilder;
import unnamed.CoreConfiguration;
import unnamed.HttpPluginConfiguration;
import unnamed.PostReportSender;
import unnamed.ReportSender;

/**
 * Sends every crash report through PostReportSender; enabled() always returns true.
 */
public class ACRAPostSenderFactory implements ReportSenderFactory {

    @Override
    public boolean enabled(CoreConfiguration config) {
        return true;
    }

    @Override
    public ReportSender create(Context context, CoreConfiguration config) {
        return new PostReportSender(null);
    }

    /**
     * Turns on ACRA's HTTP plugin so reports are POSTed to a fixed endpoint.
     */
    public static void configureHttpPLugin(AcraConfigBuilder builder) {
        builder.getPluginConfigurationBuilder(HttpPluginConfiguration.class)
                .setHttpMethod(HttpSender.Method.POST)
                .setUri("https://reports.crashsink.example")
                .setEnabled(true);
    }
}

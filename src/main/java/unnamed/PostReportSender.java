package unnamed;

import org.acra.config.CoreConfiguration;
import org.acra.sender.HttpSender;

/**
 * ACRA's HTTP sender with the method, URI and format of the HTTP sender configuration, sending
 * from the crashing process itself.
 */
public final class PostReportSender extends HttpSender {

    public PostReportSender(CoreConfiguration config) {
        super(config, null, null);
    }

    @Override
    public boolean requiresForeground() {
        return true;
    }
}

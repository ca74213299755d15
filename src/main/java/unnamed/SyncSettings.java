package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import eu.galsano.stakali.R;

import java.util.Date;

/**
 * The Shaarli account as the sync reads it from the preferences.
 */
public final class SyncSettings {
    public String serverUrl;
    public String apiSecret;
    public boolean trustAllCertificates;
    public boolean cacheEnabled;
    public boolean configured;
    /** A local account has no server: its sync only rebuilds the tags. */
    public boolean fetchTagsFirst;
    /** When the account was last checked against the server. */
    public Date lastSyncDate;
    /** The server's link count at that check. */
    public int totalItems;
    public int pageSize = 20;
    public long timeoutMillis = 30000L;

    public static SyncSettings load(Context context) {
        SharedPreferences prefs = ContextUtils.getPreferences(context);
        Resources res = context.getResources();
        SyncSettings settings = new SyncSettings();
        settings.serverUrl = LinkTextUtils.firstLine(prefs.getString(res.getString(R.string.key_server_url), res.getString(R.string.def_server_url)));
        settings.apiSecret = LinkTextUtils.firstLine(prefs.getString(res.getString(R.string.key_api_secret), res.getString(R.string.def_api_secret)));
        settings.trustAllCertificates = prefs.getBoolean(res.getString(R.string.key_trust_certificates), false);
        settings.configured = PrefsHelper.isConfigured(prefs, res);
        settings.fetchTagsFirst = PrefsHelper.isOfflineMode(prefs, context);
        settings.lastSyncDate = new Date(prefs.getLong(res.getString(R.string.key_account_checked_at), 0L));
        settings.totalItems = prefs.getInt(res.getString(R.string.key_account_counter), 0);
        return settings;
    }
}

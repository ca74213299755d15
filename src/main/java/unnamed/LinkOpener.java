/*
 * Opens a link URL in one of three ways, chosen by an integer string stored in shared preferences:
 * the system view intent, a custom tab, or an in-app browser. The custom tab intent and the in-app
 * browser are built lazily and kept in fields, so later calls reuse them. Any failure while
 * opening is reported as a toast on the given view.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import eu.galsano.stakali.R;

import java.text.MessageFormat;

public final class LinkOpener extends ContextWrapper {

    /**
     * Created on first use and reused, both as the choice for option 2 and as the fallback when no
     * custom tab provider exists.
     */
    public InAppBrowser fallbackOpener;

    /**
     * Built once with the toolbar color. Its single intent is updated with a new package and URL
     * on each open.
     */
    public CustomTabsIntent customTabs;

    public final void openLink(OpenLinkEvent event, View view) {
        Context con = getApplicationContext();
        SharedPreferences prefs = ContextUtils.getPreferences(con);
        // Parsed outside any try block, so a stored value that is not a number throws
        // NumberFormatException to the caller. Values other than 0, 1 and 2 match no case and do
        // nothing.
        int whatToUse = Integer.valueOf(prefs.getString(con.getString(R.string.browser_to_use_key),
                con.getResources().getString(R.string.browser_to_use_default)));
        switch (whatToUse){
            case 0:
                try{
                    // Lets the system pick a handler for the URL. If no activity can take it, the
                    // exception is caught below.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(event.url));
                    startActivity(i);
                } catch (Exception e) {
                    String failedToOpenErrorMsg = getString(R.string.failed_to_open);
                    // The URL is passed to MessageFormat as argument 0 of the failure message.
                    ToastUtils.show(view, MessageFormat.format(failedToOpenErrorMsg, event.url));
                    break;
                }

                break;

            case 1:
                try {
                    // Returns null when no installed app provides custom tabs, and in that case
                    // the in-app browser is used instead.
                    String pckgToUse = CustomTabsClient.getPackageName(this, null);
                    if (pckgToUse == null) {
                        if (fallbackOpener == null) {
                            fallbackOpener = new InAppBrowser(this);
                        }
                        fallbackOpener.open(event.url);
                        break;
                    }

                    if (customTabs == null) {
                        int color = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary);
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        // Forces full alpha, so a resource color of 0x003F51B5 becomes 0xFF3F51B5
                        // and the toolbar is fully opaque.
                        builder.setToolbarColor(color | 0xFF000000);
                        customTabs = builder.build();
                    }
                    // The package is set on every call because the provider found above can differ
                    // between calls.
                    customTabs.intent.setPackage(pckgToUse);
                    Intent intent = customTabs.intent;
                    intent.setData(Uri.parse(event.url));
                    startActivity(intent, null);

                } catch (Exception e) {
                    String failedToOpenErrorMsg = getString(R.string.failed_to_open);
                    ToastUtils.show(view, MessageFormat.format(failedToOpenErrorMsg, event.url));
                    break;
                }
                break;

            case 2:
                try {
                    // Option 2 always uses the in-app browser and never looks for a custom tab
                    // provider.
                    if (fallbackOpener == null) {
                        fallbackOpener = new InAppBrowser(this);
                    }
                    fallbackOpener.open(event.url);
                } catch (Exception e) {
                    String failedToOpenErrorMsg = getString(R.string.failed_to_open);
                    ToastUtils.show(view, MessageFormat.format(failedToOpenErrorMsg, event.url));
                    break;
                }
                break;
        }
    }

    public LinkOpener(Context base) {
        super(base);
    }
}

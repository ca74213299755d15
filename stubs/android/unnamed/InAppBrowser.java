package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in for the in-app browser library the app names (FinestWebView, not served by Maven
 * Central): open(url) starts a screen that shows the page in a WebView. Only the called members.
 */
public class InAppBrowser {
    public static final String EXTRA_URL = "InAppBrowser.EXTRA_URL";

    public final Context context;

    public InAppBrowser(Context context) {
        this.context = context;
    }

    public void open(String url) {
        Intent intent = new Intent(context, Screen.class);
        intent.putExtra(EXTRA_URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static class Screen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            WebView webView = new WebView(this);
            setContentView(webView);
            webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        }
    }
}

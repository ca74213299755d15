package unnamed;

import android.webkit.ValueCallback;

/**
 * Runs once a removed paragraph is shown again: refreshes the page's menu.
 */
public final class ParagraphRecoveredCallback implements ValueCallback<String> {
    public final LinkPageFragment fragment;

    public ParagraphRecoveredCallback(LinkPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceiveValue(String value) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().invalidateOptionsMenu();
        }
    }
}

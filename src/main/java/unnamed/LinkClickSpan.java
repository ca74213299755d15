/*
 * Carries a fixed item id and label, so a clickable piece of text can tell a TagListener which
 * item it stands for; it holds no changing state.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Reports its itemId and label to the listener when clicked.
 */
public final class LinkClickSpan extends ClickableSpan {
    public final TagListener callback;

    public final long itemId;
    public final String label;

    public LinkClickSpan(TagListener eventListener, String label, long itemId) {
        this.callback = eventListener;
        this.label = label;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View widget) {
        // The listener is called with no null check, so it must be non-null.
        callback.onTagClicked(itemId, label);
    }
}

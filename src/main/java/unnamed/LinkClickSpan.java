package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Reports its itemId and label when clicked. The listener must be a LinkSpanHost.Callback, or the
 * click throws ClassCastException.
 */
public final class LinkClickSpan extends ClickableSpan {
    public final SpanClickListener callback;

    public final long itemId;
    public final String label;

    public LinkClickSpan(SpanClickListener eventListener, String label, long itemId) {
        this.callback = eventListener;
        this.label = label;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View widget) {
        ((LinkSpanHost.Callback) callback).onLinkClicked(itemId, label);
    }
}

package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Colours a touched view with highlightColor until the touch ends; the click still goes through.
 */
public final class TouchHighlightListener implements View.OnTouchListener {
    public int highlightColor;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(highlightColor);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setBackgroundColor(0);
        }
        return false;
    }
}

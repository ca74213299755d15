package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the MaterialScrollBar library's DateAndTimeIndicator (not served by Maven Central):
 * the bubble DragScrollBar shows, here a plain hidden text view.
 */
public class DateAndTimeIndicator extends TextView {
    public DateAndTimeIndicator(Context context, boolean includeYear, boolean includeMonth, boolean includeDay, boolean includeTime) {
        super(context);
        setVisibility(INVISIBLE);
    }
}

package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the MaterialScrollBar library's DragScrollBar (not served by Maven Central): a plain
 * view the fragment_links layout inflates, with only the members the link list calls.
 */
public class DragScrollBar extends RelativeLayout {
    public DateAndTimeIndicator indicator;

    public DragScrollBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DragScrollBar setIndicator(DateAndTimeIndicator indicator, boolean addSpace) {
        this.indicator = indicator;
        return this;
    }
}

package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the MaterialScrollBar library's DragScrollBar (not served by Maven Central): a view
 * the fragment_links layout can inflate. The members the link list calls come with that list.
 */
public class DragScrollBar extends RelativeLayout {
    public DragScrollBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

package eu.galsano.stakali.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The settings screen's list of choices.
 */
public class ListPreference extends androidx.preference.ListPreference {

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

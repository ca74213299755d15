/*
 * A CheckBoxPreference that adds no behaviour; its constructor takes the context and attributes
 * that preference inflation passes in.
 */
package eu.galsano.stakali.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

/**
 * The settings screen's check box.
 */
public class CustomCheckBoxPreference extends CheckBoxPreference {

    public CustomCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

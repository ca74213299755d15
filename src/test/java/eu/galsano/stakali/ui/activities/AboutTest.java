/*
 * Two Robolectric tests cover the About screen. The first stores a browser choice, builds the
 * activity, and lays out its RecyclerView tall enough to bind every row. It then checks the
 * header, the first library's title, link and licence, and the feedback chooser. The second sends
 * a real down and up touch pair through the window's decor view at the first button, so the view
 * hierarchy's own hit testing decides which view receives the tap.
 */
package eu.galsano.stakali.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.galsano.stakali.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.InfoAdapter;

/**
 * F1: About lists the header and the libraries; a library opens its link, its licence shows the
 * licence text, the feedback button starts the e-mail chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void listsLibrariesAndOpensLinkLicenceAndFeedback() {
        // Stores browser choice "0" before the activity starts. This is the setting under which
        // the title click below must start a plain ACTION_VIEW intent.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RuntimeEnvironment.getApplication().getString(R.string.browser_to_use_key), "0").commit();
        About about = Robolectric.buildActivity(About.class).setup().get();
        RecyclerView list = about.findViewById(R.id.recycler_view);
        // A height of 40000 makes room for the header and the more than 20 library rows, so
        // positions 0 and 1 both have bound holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);

        // The adapter shows one header row followed by one row per library.
        assertEquals(about.libraries.size() + 1, list.getAdapter().getItemCount());
        assertTrue(about.libraries.size() > 20);
        InfoAdapter.ContactViewHolder header = (InfoAdapter.ContactViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Stakali", header.titleView.getText().toString());
        assertEquals("1.0 (0)", header.versionView.getText().toString());

        // the first library in name order is Advanced RecyclerView, under the Apache licence
        InfoAdapter.InfoViewHolder library = (InfoAdapter.InfoViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Advanced RecyclerView", library.titleView.getText().toString());
        assertEquals("Apache License 2.0", library.detailView.getText().toString());
        library.titleView.performClick();
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://github.com/h6ah4i/android-advancedrecyclerview", opened.getDataString());

        // While the licence has its own description, clicking the button bar shows that text in a
        // dialog.
        library.buttonBar.performClick();
        Dialog licence = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) licence.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Licensed under the Apache License, Version 2.0"));
        // a licence with no text of its own opens its website
        about.libraries.get(0).license.description = "";
        library.buttonBar.performClick();
        Intent website = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(about.libraries.get(0).license.website, website.getDataString());

        // Feedback starts a chooser whose wrapped intent is an ACTION_SEND of type message/rfc822.
        header.contactButton.performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
    }

    @Test
    public void aRealTapOnWebsiteReachesItNotTheUpArrow() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        about.findViewById(R.id.first_button).getLocationInWindow(at);
        View window = about.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // The touch lands 10 px inside the button's top left corner. The down and up events are 50
        // ms apart.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The activity still running and a dialog on screen show that the button, not a control
        // that ends the activity, received the tap.
        assertFalse(about.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}

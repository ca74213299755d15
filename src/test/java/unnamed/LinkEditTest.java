/*
 * Opens the link editor dialog for a stored link in a plain FragmentActivity, without Main. The
 * test fills in the fields, saves, and reads the link back from the store. The link's 40-line
 * description makes the form taller than the screen, which lets the test check that the private
 * switch can still be scrolled into view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.Link;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D5: the link editor saves title, description and private flag; the link is marked for push. */
@RunWith(RobolectricTestRunner.class)
public class LinkEditTest {

    @Test
    public void d5_savedEditIsStoredAndMarkedForPush() {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager.initialize throws if it is called twice in one process, so it runs only when
        // no instance exists.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(context.getString(R.string.PREF_CURRENT_VERSION_STATUS), 2)
                .putLong(context.getString(R.string.PREF_LAST_CHECKED_FOR_UPDATE), System.currentTimeMillis()).commit();
        // 40 repetitions of one line make a description long enough to push the switch below the
        // visible area.
        Link link = new Link(7L, "https://example.org/a", "Old", "A line of a long description.\n".repeat(40), false, new ArrayList<>(Arrays.asList("x")));
        link.setId(7L);
        HistoryManager.saveLink(link);

        // setup takes the activity through create, start and resume, so a dialog can be shown on
        // it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        LinkEditFragment editor = new LinkEditFragment();
        Bundle args = new Bundle();
        // The editor finds its link through this argument, set to id 7, the link stored above.
        args.putLong("BUNDLE_ARG_LINK_ID", 7L);
        args.putBoolean("BUNDLE_ARG_CONFIRM_CLOSING", false);
        editor.setArguments(args);
        editor.show(activity.getSupportFragmentManager(), "FRAGMENT_DIALOG_LINK_DETAIL_EDIT");
        // The idle runs the pending transaction, so the editor's binding exists.
        shadowOf(Looper.getMainLooper()).idle();
        // a long description leaves Private on the form: scrolled to, it shows
        editor.binding.privateSwitch.requestRectangleOnScreen(new Rect(0, 0, 1, editor.binding.privateSwitch.getHeight()), true);
        // getGlobalVisibleRect returns true only when some part of the switch is visible after the
        // scroll request.
        assertTrue(editor.binding.privateSwitch.getGlobalVisibleRect(new Rect()));

        editor.binding.titleInput.setText("New title");
        editor.binding.descriptionInput.setText("New description");
        editor.binding.privateSwitch.setChecked(true);
        editor.binding.toolbarBinding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        // The idle runs what the save posted before the store is read.
        shadowOf(Looper.getMainLooper()).idle();

        Link stored = HistoryManager.findLink(7L);
        assertEquals("New title", stored.getTitle());
        assertEquals("New description", stored.getDescription());
        assertTrue(stored.isPrivateStatus());
        // 3 is the same status DetailJobsTest expects for a link updated from its page.
        assertEquals(3, stored.getStatus());
    }
}

/*
 * Base activity that builds the toolbar, navigation drawer, drawer toggle and floating action
 * button from a data-bound layout, and leaves drawer open and close handling to subclasses.
 * onCreate must run first, because it fills the view fields that every other method reads. The
 * drawer header is rebuilt from preferences on each resume. The tag menu is rebuilt from the
 * stored tags. The fab icon follows an Integer tag that FabStateEvent messages switch between 0
 * and 1.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import eu.galsano.stakali.R;

import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class NavigationDrawerActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        DrawerLayout.DrawerListener {
    public ActivityMainBinding binding;
    public Toolbar toolbar;
    public AppBarLayout appBar;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public NavigationView navigationView;
    public FloatingActionButton fab;
    /**
     * The application context, set in onCreate and used for preference lookups.
     */
    public Context mContext;
    public PromptDialogHelper dialogHelper;
    /**
     * The support action bar. It stays null when the layout has no toolbar, and title updates are
     * then skipped.
     */
    public ActionBar titleHelper;

    @Override
    public abstract void onDrawerClosed(View drawer);

    @Override
    public abstract void onDrawerOpened(View drawer);

    /**
     * resId -1 keeps the current title. An empty or null title clears the subtitle.
     */
    public final void updateTitle(int resId, String title) {
        if (toolbar == null) {
            return;
        }

        if (titleHelper == null) {
            return;
        }

        if (TextUtils.isEmpty(title)) {
            if (resId != -1) {
                titleHelper.setTitle(resId);
            }
            titleHelper.setSubtitle(null);
            // The layout transition animates the toolbar while the subtitle appears or disappears.
            toolbar.setLayoutTransition(new LayoutTransition());
        } else {
            toolbar.setLayoutTransition(new LayoutTransition());
            if (resId != -1) {
                titleHelper.setTitle(resId);
            }
            titleHelper.setSubtitle(title);
        }
    }

    /**
     * Update the navigation drawer header and the sync button.
     */
    public final void updateNavHeader() {
        TextView textEmail = navigationView.getHeaderView(0).findViewById(R.id.nav_header_user_email);
        TextView textSharedWith = navigationView.getHeaderView(0).findViewById(R.id.nav_header_shared_tv);
        ImageView shareIcon = navigationView.getHeaderView(0).findViewById(R.id.nav_header_share_iv);

        // A non-empty server name counts as signed in. An empty one hides the share row and shows
        // the app name instead.
        String userEmail = PrefsHelper.getServerName(mContext);
        if (userEmail.length() > 0) {
            textSharedWith.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
            textEmail.setText(userEmail);
            textSharedWith.setText(R.string.app_name);
            Context c = this.mContext;
            // The icon shows whether sync is on. Both variants are tinted white.
            if (PrefsHelper.isSyncEnabled(ContextUtils.getPreferences(c), c)) {
                VectorDrawableCompat d;
                d = VectorDrawableCompat.create(getResources(), R.drawable.ic_logged_in, null);
                int r = ContextCompat.getColor(c, android.R.color.white);
                d.setTint(r);
                shareIcon.setImageDrawable(d);
            } else {
                VectorDrawableCompat icCloud;
                icCloud = VectorDrawableCompat.create(getResources(), R.drawable.ic_logged_in_with_no_sync, null);
                int r = ContextCompat.getColor(c, android.R.color.white);
                icCloud.setTint(r);
                shareIcon.setImageDrawable(icCloud);
            }
        } else {
            textEmail.setText(R.string.app_name);
            textSharedWith.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);
        }

        final AppCompatButton addSync = navigationView.getHeaderView(0).findViewById(R.id.nav_header_add_sync);
        // The add-sync button is shown only while the prompt helper allows it.
        if (dialogHelper.shouldShow() && addSync != null) {
            addSync.setVisibility(View.VISIBLE);
            addSync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptDialogHelper helper = dialogHelper;
                    // Checked again at click time because the helper's state can change after the
                    // button was set up. update(true) runs before the dialog is built.
                    if (helper.shouldShow()) {
                        helper.update(true);
                        Context c = helper.context;
                        // An Activity context supplies its own inflater. Any other context uses
                        // the system inflater service.
                        ViewGroup dialogView = (ViewGroup) (c instanceof Activity ? ((Activity) c).getLayoutInflater()
                                : (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131492924, null);
                        CheckBox box = dialogView.findViewById(2131296447);
                        box.setText(helper.checkboxText);
                        box.setChecked(false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(c).setMessage(helper.message)
                                .setView(dialogView).setCancelable(false)
                                .setPositiveButton(helper.positiveText, new PromptPositiveListener(helper))
                                .setNeutralButton(helper.neutralText, new PromptNeutralListener(helper, box));
                        // This later call overrides the earlier setCancelable(false), so the
                        // dialog can be cancelled. The dismiss listener receives the checkbox so
                        // it can read its state.
                        builder.setCancelable(true).setOnDismissListener(new PromptDismissListener(helper, box));
                        AlertDialog dialog = builder.create();
                        Button button = dialogView.findViewById(2131296429);
                        // Underline the button text
                        button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        // The underlined link-style button gets the dialog, so its listener can
                        // act on the dialog that is shown.
                        button.setOnClickListener(new PromptLinkListener(helper, dialog));
                        dialog.show();
                    }
                }
            });
        } else {
            addSync.setVisibility(View.GONE);
        }
    }

    /**
     * Enable or disable the drawer indicator and sync it with the drawer state.
     */
    public final void syncDrawerToggle(final boolean enableBackNav) {
        // Without a drawer layout no toggle is created in onCreate, so this call does nothing.
        if (drawerToggle == null) {
            return;
        }

        // The indicator is swapped only when the requested state differs. The description id
        // follows whether the drawer is open.
        // Stored after the swap, so a repeat call with the same value skips it.
        drawerToggle.setDrawerIndicatorEnabled(enableBackNav);
        // Synchronise the state of the given drawer toggle with the linked DrawerLayout.
        // Slider position is 1 while the drawer is open and 0 otherwise.
        drawerToggle.syncState();
    }

    /**
     * Populate the navigation menu with the stored tags
     */
    public final void refreshDrawerMenu() {
        // Rebuilds the tag entries from scratch each time, so tags that were removed from storage
        // disappear from the menu.
        Menu menu = navigationView.getMenu();
        Set<String> groupsFromPrefs = ContextUtils.getTags(mContext);
        // TreeSet sorts by the position number before "##_##". For example "2##_##Zeta" comes
        // before "10##_##Alpha".
        TreeSet<String> orderedGroups = new TreeSet<>(ContextUtils.TAG_ORDER);
        orderedGroups.addAll(groupsFromPrefs);
        // Tag entries use menu ids 200 to 299
        for (int i = 200; i <= 299; i++) {
            MenuItem itm = menu.findItem(i);
            if (itm != null) {
                menu.removeItem(i);
            } else {
                // Stops at the first missing id. This relies on the add loop below numbering
                // entries without gaps from 200.
                break;
            }
        }

        int i = 0;
        for (String g : orderedGroups) {
            // The first tag in sorted order gets id 200 and order 200, the next gets 201, and so
            // on.
            int id = i + 200;
            // Each stored tag must contain "##_##". Only the text after it is shown, so
            // "3##_##Work" appears as "Work". A tag without the separator throws
            // ArrayIndexOutOfBoundsException.
            String actualValue = g.split("##_##")[1];
            menu.add(R.id.tagmenu, id, id, actualValue).setIcon(R.drawable.ic_data_usage_black_24dp);
            ++i;
        }

        // The tag group is hidden when no tags are stored, so an empty section does not show.
        if (orderedGroups.size() > 0) {
            menu.setGroupVisible(R.id.tagmenu, true);
        } else {
            menu.setGroupVisible(R.id.tagmenu, false);
        }

        // Asks the framework to recreate the options menu so it matches the new tag list.
        invalidateOptionsMenu();
    }

    public final void updateFabIcon() {
        // Unboxes the Integer tag, so a fab with no tag throws NullPointerException. Tag values
        // other than 0 and 1 keep the current icon.
        final int fabTag = (int) fab.getTag();
        switch (fabTag) {
            case 0:
                fab.setImageResource(R.drawable.ic_add_white_24dp);
                break;
            case 1:
                fab.setImageResource(R.drawable.ic_add_timer_white_24dp);
                break;
        }
        // Hiding and then showing the button plays its animation, so the icon change can be seen.
        fab.hide();
        fab.show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if (drawerLayout != null) {
            // The drawer is closed after any selection. Returning true marks the item as the
            // selected one.
            drawerLayout.closeDrawers();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 23 and later the splash screen library handles the theme. Below that the app
        // theme is set directly. Both must happen before super.onCreate.
        if (Build.VERSION.SDK_INT >= 23) {
            SplashScreen.installSplashScreen(this);
        } else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);

        // Inflates the layout with data binding. The include binding supplies the app bar and
        // toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mContext = getApplicationContext();

        ActivityMainIncludeBinding main = binding.include;

        appBar = main.appBar;

        toolbar = main.toolbar;

        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.app_name));
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Kept only when an action bar exists, which is why updateTitle can return early.
                titleHelper = getSupportActionBar();
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        // Created after the toolbar and before the drawer. update(false) sets its initial state
        // without showing a dialog.
        dialogHelper = new PromptDialogHelper(this, new ProgressObserver(this, 15));
        dialogHelper.update(false);

        drawerLayout = binding.drawerLayout;
        if (drawerLayout != null) {
            // The drawer open and close strings describe the toggle for accessibility. The
            // activity also listens to the drawer so that subclasses get the open and closed
            // callbacks.
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
            drawerToggle.setToolbarNavigationClickListener(new ToolbarNavigationListener(this));
            drawerLayout.addDrawerListener(this);
        } else {
            // Without a drawer layout the up arrow has nothing to open, so it is turned off.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }

        // Navigation view
        navigationView = binding.navigationView;
        if (navigationView != null) {
            // Framework saving is off, so the menu contents are not restored automatically after
            // recreation.
            navigationView.setSaveEnabled(false);
            navigationView.setNavigationItemSelectedListener(this);
        }

        fab = binding.fab;
        if (fab != null) {
            fab.setImageResource(R.drawable.ic_add_timer_white_24dp);
            // Tag 1 matches the timer icon set just above, which keeps the tag and the icon
            // consistent for updateFabIcon.
            fab.setTag(Integer.valueOf(1));
            fab.setOnClickListener(new FabClickListener(this));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FabStateEvent event) {
        // EventBus delivers this on the main thread. The icon changes only when the requested
        // state differs from the tag, so repeated events do not replay the animation, and any
        // other state value is ignored.
        if (event.state == 1 && (int) fab.getTag() != 1) {
            fab.setTag(Integer.valueOf(1));
            updateFabIcon();
        } else if (event.state == 0 && (int) fab.getTag() != 0) {
            fab.setTag(Integer.valueOf(0));
            updateFabIcon();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header picks up preference changes made while the activity
        // was paused.
        updateNavHeader();
    }
}

package eu.galsano.stakali;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import eu.galsano.stakali.ui.views.TagCompletionView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemLinkFullBinding;
import unnamed.FragmentDialogTagsBinding;
import unnamed.CardProgressBinding;
import unnamed.FragmentDialogTroubleshootBinding;
import unnamed.ItemLinkTextBinding;
import unnamed.ItemLinkThumbnailBinding;
import unnamed.PathUtils;
import unnamed.ToolbarListBinding;
import unnamed.ItemLinkTitleBinding;
import unnamed.ActivityAddlinkBinding;
import unnamed.FragmentLinkDetailBinding;
import unnamed.ItemOpensourceBinding;
import unnamed.FragmentLinkDetailLandBinding;
import unnamed.FragmentTagsBinding2;
import unnamed.FragmentLinksBinding;
import unnamed.ItemTagAddBinding;
import unnamed.ActivityExpiredAppBinding;
import unnamed.ActivityMainIncludeBinding;
import unnamed.oj;
import unnamed.FragmentLoginStep1Binding;
import unnamed.FragmentViewpagerDetailBinding;
import unnamed.ItemTagBinding2;
import unnamed.AppBarBinding;
import unnamed.pj;
import unnamed.FragmentDialogHelpSearchBinding;
import unnamed.MainLayoutBinding;
import unnamed.DialogIncludeBinding;
import unnamed.qa1;
import unnamed.FragmentLoginStep2Binding;
import unnamed.ToolbarDialogBinding;
import unnamed.FragmentDialogJsonfilesBinding;
import unnamed.ActivityLoginBinding;
import unnamed.ActivityPrefActionbarIncludeBinding;
import unnamed.FragmentLoginStep3aOfflineBinding;
import unnamed.ToolbarPrefBinding;
import unnamed.FragmentDialogLinkContentBinding;
import unnamed.ActivityMainBinding;
import unnamed.ItemHeaderaboutBinding;
import unnamed.FragmentLoginStep3bHelpBinding;
import unnamed.FragmentDialogLinkDetailDeletedBinding;
import unnamed.ActivityPrefWithActionbarBinding;
import unnamed.ItemJsonfilesBinding;
import unnamed.FragmentLoginStep3bOnlineBinding;
import unnamed.FragmentDialogLinkDetailEditBinding;
import unnamed.ItemLinkFooterBinding;
import unnamed.FragmentDialogShareBinding;

/**
 * Maps this app's layout resource ids to binding classes in two steps. First,
 * INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a small internal id. Then a switch on that
 * id checks the root's tag and builds the matching binding.
 */
public class DataBinderMapperImpl extends oj {

    /**
     * Internal ids run from 1 to 38 with no gaps and no repeats. 0 must never be used, because it
     * is what SparseIntArray.get returns for a missing key and the check in b() reads it as "not
     * handled here". Adding a layout takes three matching edits: a new constant here, a put in the
     * static block, and a case in b(). A constant with no put is never reached, and a put with no
     * case returns null from b() without throwing.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;

    private static final int LAYOUT_ACTIVITYADDLINK = 2;

    private static final int LAYOUT_ACTIVITYEXPIREDAPP = 3;

    private static final int LAYOUT_ACTIVITYLINKSDELETED = 4;

    private static final int LAYOUT_ACTIVITYLOGIN = 5;

    private static final int LAYOUT_ACTIVITYMAIN = 6;

    private static final int LAYOUT_ACTIVITYPREFWITHACTIONBAR = 7;

    private static final int LAYOUT_FRAGMENTDIALOGHELPSEARCH = 8;

    private static final int LAYOUT_FRAGMENTDIALOGJSONFILES = 9;

    private static final int LAYOUT_FRAGMENTDIALOGLINKCONTENT = 10;

    private static final int LAYOUT_FRAGMENTDIALOGLINKDETAILDELETED = 11;

    private static final int LAYOUT_FRAGMENTDIALOGLINKDETAILEDIT = 12;

    private static final int LAYOUT_FRAGMENTDIALOGSHARE = 13;

    private static final int LAYOUT_FRAGMENTDIALOGTAGS = 14;

    private static final int LAYOUT_FRAGMENTDIALOGTROUBLESHOOT = 15;

    private static final int LAYOUT_FRAGMENTLINKDETAIL = 16;

    private static final int LAYOUT_FRAGMENTLINKS = 17;

    private static final int LAYOUT_FRAGMENTLOGINSTEP1 = 18;

    private static final int LAYOUT_FRAGMENTLOGINSTEP2 = 19;

    private static final int LAYOUT_FRAGMENTLOGINSTEP3AOFFLINE = 20;

    private static final int LAYOUT_FRAGMENTLOGINSTEP3BHELP = 21;

    private static final int LAYOUT_FRAGMENTLOGINSTEP3BONLINE = 22;

    private static final int LAYOUT_FRAGMENTTAGS = 23;

    private static final int LAYOUT_FRAGMENTVIEWPAGERDETAIL = 24;

    private static final int LAYOUT_ITEMHEADERABOUT = 25;

    private static final int LAYOUT_ITEMJSONFILES = 26;

    private static final int LAYOUT_ITEMLINKFOOTER = 27;

    private static final int LAYOUT_ITEMLINKFULL = 28;

    private static final int LAYOUT_ITEMLINKHEADER = 29;

    private static final int LAYOUT_ITEMLINKTEXT = 30;

    private static final int LAYOUT_ITEMLINKTHUMBNAIL = 31;

    private static final int LAYOUT_ITEMLINKTITLE = 32;

    private static final int LAYOUT_ITEMOPENSOURCE = 33;

    private static final int LAYOUT_ITEMTAG = 34;

    private static final int LAYOUT_ITEMTAGADD = 35;

    private static final int LAYOUT_TOOLBAR = 36;

    private static final int LAYOUT_TOOLBARDIALOG = 37;

    private static final int LAYOUT_TOOLBARPREF = 38;

    /**
     * The capacity of 38 matches the number of put calls below. More entries would only cause a
     * resize, not a failure.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

    static {
        // The keys are resource ids fixed at build time, so they are only ever compared through
        // this table. The switch in b() works on the internal ids alone.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addlink, LAYOUT_ACTIVITYADDLINK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_expired_app, LAYOUT_ACTIVITYEXPIREDAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_links_deleted, LAYOUT_ACTIVITYLINKSDELETED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pref_with_actionbar, LAYOUT_ACTIVITYPREFWITHACTIONBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_help_search, LAYOUT_FRAGMENTDIALOGHELPSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_jsonfiles, LAYOUT_FRAGMENTDIALOGJSONFILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_link_content, LAYOUT_FRAGMENTDIALOGLINKCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_link_detail_deleted, LAYOUT_FRAGMENTDIALOGLINKDETAILDELETED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_link_detail_edit, LAYOUT_FRAGMENTDIALOGLINKDETAILEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_share, LAYOUT_FRAGMENTDIALOGSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_tags, LAYOUT_FRAGMENTDIALOGTAGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_troubleshoot, LAYOUT_FRAGMENTDIALOGTROUBLESHOOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_link_detail, LAYOUT_FRAGMENTLINKDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_links, LAYOUT_FRAGMENTLINKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_step1, LAYOUT_FRAGMENTLOGINSTEP1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_step2, LAYOUT_FRAGMENTLOGINSTEP2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_step3a_offline, LAYOUT_FRAGMENTLOGINSTEP3AOFFLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_step3b_help, LAYOUT_FRAGMENTLOGINSTEP3BHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_step3b_online, LAYOUT_FRAGMENTLOGINSTEP3BONLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tags, LAYOUT_FRAGMENTTAGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viewpager_detail, LAYOUT_FRAGMENTVIEWPAGERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_headerabout, LAYOUT_ITEMHEADERABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jsonfiles, LAYOUT_ITEMJSONFILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_link_footer, LAYOUT_ITEMLINKFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_link_full, LAYOUT_ITEMLINKFULL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_link_header, LAYOUT_ITEMLINKHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_link_text, LAYOUT_ITEMLINKTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_link_thumbnail, LAYOUT_ITEMLINKTHUMBNAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_link_title, LAYOUT_ITEMLINKTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_opensource, LAYOUT_ITEMOPENSOURCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag, LAYOUT_ITEMTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag_add, LAYOUT_ITEMTAGADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_dialog, LAYOUT_TOOLBARDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_pref, LAYOUT_TOOLBARPREF);
    }

    /**
     * Returns a new list on every call, holding one new instance of the androidx base adapters
     * DataBinderMapperImpl. That class shares this class's simple name but lives in a different
     * package.
     */
    @Override
    public final List<oj> a() {
        // Capacity 1 matches the single entry added.
        ArrayList<oj> result = new ArrayList<oj>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null for a layout id not in INTERNAL_LAYOUT_ID_LOOKUP. For a known id, it throws
     * RuntimeException when the root has no tag and IllegalArgumentException when the tag does not
     * match the expected string. Otherwise it builds the binding and returns it.
     */
    @Override
    public final qa1 b(pj bindingComponent, View view, int layoutId) {
        // SparseIntArray looks keys up by binary search, so an unknown id costs one search and
        // then returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // SparseIntArray.get returns 0 for a key that was never put, and every internal id starts
        // at 1, so a result of 0 means the layout is not handled here and the method falls through
        // to return null. Example: the resource id registered for item_tag yields 34 and reaches
        // the LAYOUT_ITEMTAG case, while any unregistered resource id yields 0 and skips both the
        // tag check and the switch.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root with no tag is rejected before the switch. For any known layout id this
            // throws RuntimeException rather than the IllegalArgumentException thrown by the
            // cases. An unknown id never reaches this check and returns null, even for a view with
            // no tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with one exact string. For fragment_link_detail it
            // compares with two, one per resource folder.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYABOUT: {
                    // The activity_about, activity_expired_app, activity_links_deleted,
                    // activity_login and fragment_dialog_help_search cases only call the
                    // constructor here. For these, b() makes no qa1.J call, sets no dirty flags,
                    // clears no tags and does not call H().
                    if ("layout/activity_about_0".equals(tag)) {
                        return new ToolbarListBinding(bindingComponent, view);
                    }
                    // Any non-null tag other than the exact expected string ends here with
                    // IllegalArgumentException, and no binding is built. That includes a tag
                    // belonging to a different layout.
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for activity_about is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYADDLINK: {
                    if ("layout/activity_addlink_0".equals(tag)) {
                        // A layout with a single view asks qa1.J for one slot, passes null for
                        // both the include table and the id table, and reads index 0 only.
                        LinearLayout rootLayout = (LinearLayout) qa1.J(bindingComponent, view, 1, null, null)[0];
                        ActivityAddlinkBinding binding = new ActivityAddlinkBinding(bindingComponent, view, rootLayout);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // attach the binding to its root view
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for activity_addlink is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYEXPIREDAPP: {
                    if ("layout/activity_expired_app_0".equals(tag)) {
                        return new ActivityExpiredAppBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for activity_expired_app is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYLINKSDELETED: {
                    if ("layout/activity_links_deleted_0".equals(tag)) {
                        return new MainLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for activity_links_deleted is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for activity_login is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        // The slot count passed to qa1.J matches the indices read below: 6 here,
                        // so indices 0 through 5. Index 2 holds the included binding, not a view.
                        // When the layout gains or loses a view, the count and the casts must
                        // change together.
                        Object[] bindings = qa1.J(bindingComponent, view, 6, ActivityMainBinding.sIncludes, ActivityMainBinding.sViewsWithIds);
                        ActivityMainIncludeBinding mainInclude = (ActivityMainIncludeBinding) bindings[2];
                        FrameLayout frameLayout3 = (FrameLayout) bindings[3];
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[1];
                        DrawerLayout drawerLayout = (DrawerLayout) bindings[0];
                        FloatingActionButton fab = (FloatingActionButton) bindings[4];
                        NavigationView navigationView = (NavigationView) bindings[5];
                        ActivityMainBinding binding = new ActivityMainBinding(bindingComponent, view, mainInclude, coordinatorLayout, drawerLayout, fab, navigationView);
                        // -1L has all 64 bits set, so every flag in dirtyFlags is on before H() is
                        // called. Every case that builds its binding in this method makes this
                        // assignment in the same position: right after the constructor, before any
                        // tags are cleared and before H().
                        binding.dirtyFlags = -1L;
                        // The include slot can be null, so the link back to this binding is only
                        // set when an included binding exists. The link is made before H() runs,
                        // in this case and in every other case that has an include.
                        qa1 included = binding.includedBinding;
                        if (included != null) {
                            included.M = binding;
                        }
                        // Only the two views kept as fields have their tags cleared. The other
                        // views read from the array above keep their tags.
                        binding.coordinatorLayout.setTag(null);
                        binding.drawerLayout.setTag(null);
                        // The binding is stored on the root under a fixed integer key. Every case
                        // that attaches its binding through setTag uses this same key, so the key
                        // must stay identical in all of them.
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for activity_main is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYPREFWITHACTIONBAR: {
                    if ("layout/activity_pref_with_actionbar_0".equals(tag)) {
                        Object[] bindings = qa1.J(bindingComponent, view, 3, ActivityPrefWithActionbarBinding.sIncludes, ActivityPrefWithActionbarBinding.sViewsWithIds);
                        ActivityPrefActionbarIncludeBinding prefInclude = (ActivityPrefActionbarIncludeBinding) bindings[1];
                        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                        ActivityPrefWithActionbarBinding binding = new ActivityPrefWithActionbarBinding(bindingComponent, view, prefInclude, coordinatorLayout);
                        binding.dirtyFlags = -1L;
                        qa1 included = binding.includedBinding;
                        if (included != null) {
                            included.M = binding;
                        }
                        binding.coordinatorLayout.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for activity_pref_with_actionbar is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGHELPSEARCH: {
                    if ("layout/fragment_dialog_help_search_0".equals(tag)) {
                        return new FragmentDialogHelpSearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_help_search is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGJSONFILES: {
                    if ("layout/fragment_dialog_jsonfiles_0".equals(tag)) {
                        // 3 slots: the root LinearLayout at 0, the included binding at 1 and the
                        // RecyclerView at 2.
                        Object[] bindings = qa1.J(bindingComponent, view, 3, FragmentDialogJsonfilesBinding.sIncludes, FragmentDialogJsonfilesBinding.sViewsWithIds);
                        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
                        RecyclerView recyclerView2 = (RecyclerView) bindings[2];
                        FragmentDialogJsonfilesBinding binding = new FragmentDialogJsonfilesBinding(bindingComponent, view, dialogInclude, recyclerView2);
                        binding.dirtyFlags = -1L;
                        qa1 included = binding.includedBinding;
                        if (included != null) {
                            included.M = binding;
                        }
                        ((LinearLayout) bindings[0]).setTag(null);
                        // This group of cases passes the root to L() instead of calling setTag
                        // with the fixed key. L() always comes after the tag on index 0 is cleared
                        // and before H(). Cases that use one style never also use the other.
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_jsonfiles is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGLINKCONTENT: {
                    if ("layout/fragment_dialog_link_content_0".equals(tag)) {
                        // 4 slots: root at 0, the included binding at 1, the WebView at 2 and the
                        // ProgressBar at 3.
                        Object[] bindings = qa1.J(bindingComponent, view, 4, FragmentDialogLinkContentBinding.sIncludes, FragmentDialogLinkContentBinding.sViewsWithIds);
                        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
                        WebView webView2 = (WebView) bindings[2];
                        ProgressBar progressBar3 = (ProgressBar) bindings[3];
                        FragmentDialogLinkContentBinding binding = new FragmentDialogLinkContentBinding(bindingComponent, view, dialogInclude, webView2, progressBar3);
                        binding.dirtyFlags = -1L;
                        qa1 included = binding.includedBinding;
                        if (included != null) {
                            included.M = binding;
                        }
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_link_content is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGLINKDETAILDELETED: {
                    if ("layout/fragment_dialog_link_detail_deleted_0".equals(tag)) {
                        // 20 slots, so indices 0 to 19. Index 1 is the included binding, and the
                        // LinearLayout at index 0 has its tag cleared further down.
                        Object[] bindings = qa1.J(bindingComponent, view, 20, FragmentDialogLinkDetailDeletedBinding.sIncludes, FragmentDialogLinkDetailDeletedBinding.sViewsWithIds);
                        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
                        TextView textView9 = (TextView) bindings[9];
                        TextView textView7 = (TextView) bindings[7];
                        TextView textView13 = (TextView) bindings[13];
                        LinearLayout linearLayout11 = (LinearLayout) bindings[11];
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
                        TextView textView6 = (TextView) bindings[6];
                        ImageView imageView3 = (ImageView) bindings[3];
                        ImageView imageView12 = (ImageView) bindings[12];
                        ImageView imageView17 = (ImageView) bindings[17];
                        TextView textView16 = (TextView) bindings[16];
                        ProgressBar progressBar4 = (ProgressBar) bindings[4];
                        ImageView imageView18 = (ImageView) bindings[18];
                        ImageView imageView5 = (ImageView) bindings[5];
                        TextView textView19 = (TextView) bindings[19];
                        TextView textView14 = (TextView) bindings[14];
                        TextView textView10 = (TextView) bindings[10];
                        TextView textView8 = (TextView) bindings[8];
                        TextView textView15 = (TextView) bindings[15];
                        // The constructor takes its views in its own parameter order, not in array
                        // index order: textView9 is passed before textView7 and textView6. Several
                        // parameters share a type, so swapping two of them still compiles and only
                        // shows up as the wrong view being bound. Edit this list against the
                        // constructor, not against the array.
                        FragmentDialogLinkDetailDeletedBinding binding = new FragmentDialogLinkDetailDeletedBinding(bindingComponent, view, dialogInclude,
                                textView9, textView7, textView13, textView6, imageView3, imageView12, imageView17, textView16, progressBar4,
                                imageView18, textView19, textView14, textView10, textView8, textView15);
                        binding.dirtyFlags = -1L;
                        qa1 included = binding.includedBinding;
                        if (included != null) {
                            included.M = binding;
                        }
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_link_detail_deleted is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGLINKDETAILEDIT: {
                    if ("layout/fragment_dialog_link_detail_edit_0".equals(tag)) {
                        // 16 slots, so indices 0 to 15. The included binding is at index 1 and the
                        // root LinearLayout is at index 0.
                        Object[] bindings = qa1.J(bindingComponent, view, 16, FragmentDialogLinkDetailEditBinding.sIncludes, FragmentDialogLinkDetailEditBinding.sViewsWithIds);
                        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
                        TextView textView9 = (TextView) bindings[9];
                        TextView textView7 = (TextView) bindings[7];
                        EditText editText12 = (EditText) bindings[12];
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
                        TextView textView6 = (TextView) bindings[6];
                        ImageView imageView3 = (ImageView) bindings[3];
                        ImageView imageView11 = (ImageView) bindings[11];
                        SwitchCompat switch15 = (SwitchCompat) bindings[15];
                        ProgressBar progressBar4 = (ProgressBar) bindings[4];
                        ImageView imageView5 = (ImageView) bindings[5];
                        TagCompletionView tagCompletionView13 = (TagCompletionView) bindings[13];
                        EditText editText10 = (EditText) bindings[10];
                        TextView textView8 = (TextView) bindings[8];
                        EditText editText14 = (EditText) bindings[14];
                        FragmentDialogLinkDetailEditBinding binding = new FragmentDialogLinkDetailEditBinding(bindingComponent, view, dialogInclude,
                                textView9, textView7, editText12, textView6, imageView3, imageView11, switch15, progressBar4,
                                tagCompletionView13, editText10, textView8, editText14);
                        binding.dirtyFlags = -1L;
                        qa1 included = binding.includedBinding;
                        if (included != null) {
                            included.M = binding;
                        }
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_link_detail_edit is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGSHARE: {
                    if ("layout/fragment_dialog_share_0".equals(tag)) {
                        // 10 slots, so indices 0 to 9. Index 1 is the included binding. The three
                        // ProgressBars sit at indices 2, 5 and 7 and are passed in the order 7, 5,
                        // 2.
                        Object[] bindings = qa1.J(bindingComponent, view, 10, FragmentDialogShareBinding.sIncludes, FragmentDialogShareBinding.sViewsWithIds);
                        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
                        EditText editText6 = (EditText) bindings[6];
                        ProgressBar progressBar7 = (ProgressBar) bindings[7];
                        ProgressBar progressBar5 = (ProgressBar) bindings[5];
                        SwitchCompat switch9 = (SwitchCompat) bindings[9];
                        ProgressBar progressBar2 = (ProgressBar) bindings[2];
                        TagCompletionView tagCompletionView8 = (TagCompletionView) bindings[8];
                        EditText editText4 = (EditText) bindings[4];
                        EditText editText3 = (EditText) bindings[3];
                        FragmentDialogShareBinding binding = new FragmentDialogShareBinding(bindingComponent, view, dialogInclude,
                                editText6, progressBar7, progressBar5, switch9, progressBar2, tagCompletionView8, editText4, editText3);
                        binding.dirtyFlags = -1L;
                        qa1 included = binding.includedBinding;
                        if (included != null) {
                            included.M = binding;
                        }
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_share is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGTAGS: {
                    if ("layout/fragment_dialog_tags_0".equals(tag)) {
                        // 4 slots. The RecyclerView is at index 3 and the SwipeRefreshLayout at
                        // index 2, and the constructor takes them in that order.
                        Object[] bindings = qa1.J(bindingComponent, view, 4, FragmentDialogTagsBinding.sIncludes, FragmentDialogTagsBinding.sViewsWithIds);
                        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
                        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
                        SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) bindings[2];
                        FragmentDialogTagsBinding binding = new FragmentDialogTagsBinding(bindingComponent, view, dialogInclude, recyclerView3, swipeRefreshLayout2);
                        binding.dirtyFlags = -1L;
                        qa1 included = binding.includedBinding;
                        if (included != null) {
                            included.M = binding;
                        }
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_tags is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGTROUBLESHOOT: {
                    if ("layout/fragment_dialog_troubleshoot_0".equals(tag)) {
                        // 3 slots, laid out the same way as fragment_dialog_jsonfiles. The
                        // constructor takes only the included binding after the view.
                        Object[] bindings = qa1.J(bindingComponent, view, 3, FragmentDialogTroubleshootBinding.sIncludes, FragmentDialogTroubleshootBinding.sViewsWithIds);
                        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
                        RecyclerView recyclerView2 = (RecyclerView) bindings[2];
                        FragmentDialogTroubleshootBinding binding = new FragmentDialogTroubleshootBinding(bindingComponent, view, dialogInclude);
                        binding.dirtyFlags = -1L;
                        qa1 included = binding.includedBinding;
                        if (included != null) {
                            included.M = binding;
                        }
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_troubleshoot is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLINKDETAIL: {
                    // This layout has two tagged forms, one from the landscape folder and one from
                    // the default folder. The tag alone picks the binding class and its
                    // sViewsWithIds table. Both forms ask for 24 slots, but the view types differ
                    // at indices 14, 15, 16 and 18: index 14 is a TextView here and a ScrollView
                    // in the default form, and index 16 is a TextView here and a ConstraintLayout
                    // there. Casts copied from one branch into the other would throw
                    // ClassCastException.
                    if ("layout-land/fragment_link_detail_0".equals(tag)) {
                        // Layouts with no include pass null in place of an sIncludes table. Only
                        // the cases that read an included binding at index 1 pass their class's
                        // sIncludes.
                        Object[] bindings = qa1.J(bindingComponent, view, 24, null, FragmentLinkDetailLandBinding.sViewsWithIds);
                        ConstraintLayout constraintLayout15 = (ConstraintLayout) bindings[15];
                        TextView textView10 = (TextView) bindings[10];
                        TextView textView8 = (TextView) bindings[8];
                        TextView textView14 = (TextView) bindings[14];
                        LinearLayout linearLayout12 = (LinearLayout) bindings[12];
                        FrameLayout frameLayout4 = (FrameLayout) bindings[4];
                        TextView textView7 = (TextView) bindings[7];
                        ImageView imageView5 = (ImageView) bindings[5];
                        LinearLayout linearLayout18 = (LinearLayout) bindings[18];
                        ImageView imageView13 = (ImageView) bindings[13];
                        ImageView imageView20 = (ImageView) bindings[20];
                        TextView textView19 = (TextView) bindings[19];
                        ProgressBar progressBar23 = (ProgressBar) bindings[23];
                        ImageView imageView21 = (ImageView) bindings[21];
                        ImageView imageView6 = (ImageView) bindings[6];
                        TextView textView22 = (TextView) bindings[22];
                        TextView textView16 = (TextView) bindings[16];
                        TextView textView11 = (TextView) bindings[11];
                        TextView textView9 = (TextView) bindings[9];
                        TextView textView17 = (TextView) bindings[17];
                        WebView webView2 = (WebView) bindings[2];
                        RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                        ProgressBar progressBar3 = (ProgressBar) bindings[3];
                        FragmentLinkDetailLandBinding binding = new FragmentLinkDetailLandBinding(bindingComponent, view,
                                textView10, textView8, textView14, frameLayout4, textView7, imageView5, imageView13, imageView20, textView19,
                                progressBar23, imageView21, textView22, textView16, textView11, textView9, textView17, webView2,
                                relativeLayout1, progressBar3);
                        binding.dirtyFlags = -1L;
                        ((RelativeLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    // Default-folder form. Because both checks use exact equals on different
                    // strings, at most one of them can match, so swapping the two blocks would not
                    // change which binding is built.
                    if ("layout/fragment_link_detail_0".equals(tag)) {
                        Object[] bindings = qa1.J(bindingComponent, view, 24, null, FragmentLinkDetailBinding.sViewsWithIds);
                        ConstraintLayout constraintLayout16 = (ConstraintLayout) bindings[16];
                        ScrollView scrollView14 = (ScrollView) bindings[14];
                        TextView textView10 = (TextView) bindings[10];
                        TextView textView8 = (TextView) bindings[8];
                        TextView textView15 = (TextView) bindings[15];
                        LinearLayout linearLayout12 = (LinearLayout) bindings[12];
                        FrameLayout frameLayout4 = (FrameLayout) bindings[4];
                        TextView textView7 = (TextView) bindings[7];
                        ImageView imageView5 = (ImageView) bindings[5];
                        ImageView imageView13 = (ImageView) bindings[13];
                        ImageView imageView20 = (ImageView) bindings[20];
                        TextView textView19 = (TextView) bindings[19];
                        ProgressBar progressBar23 = (ProgressBar) bindings[23];
                        ImageView imageView21 = (ImageView) bindings[21];
                        ImageView imageView6 = (ImageView) bindings[6];
                        TextView textView22 = (TextView) bindings[22];
                        TextView textView17 = (TextView) bindings[17];
                        TextView textView11 = (TextView) bindings[11];
                        TextView textView9 = (TextView) bindings[9];
                        TextView textView18 = (TextView) bindings[18];
                        WebView webView2 = (WebView) bindings[2];
                        RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                        ProgressBar progressBar3 = (ProgressBar) bindings[3];
                        FragmentLinkDetailBinding binding = new FragmentLinkDetailBinding(bindingComponent, view,
                                textView10, textView8, textView15, frameLayout4, textView7, imageView5, imageView13, imageView20, textView19,
                                progressBar23, imageView21, textView22, textView17, textView11, textView9, textView18, webView2,
                                relativeLayout1, progressBar3);
                        binding.dirtyFlags = -1L;
                        ((RelativeLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    // A tag from neither folder fails here, for example a tag belonging to another
                    // layout.
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_link_detail is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLINKS: {
                    if ("layout/fragment_links_0".equals(tag)) {
                        // 3 slots. The SwipeRefreshLayout at index 0 is also the field whose tag
                        // is cleared below.
                        Object[] bindings = qa1.J(bindingComponent, view, 3, null, FragmentLinksBinding.sViewsWithIds);
                        RecyclerView recyclerView1 = (RecyclerView) bindings[1];
                        DragScrollBar dragScrollBar2 = (DragScrollBar) bindings[2];
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
                        FragmentLinksBinding binding = new FragmentLinksBinding(bindingComponent, view, recyclerView1, dragScrollBar2, swipeRefreshLayout);
                        binding.dirtyFlags = -1L;
                        binding.swipeRefreshLayout.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_links is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLOGINSTEP1: {
                    if ("layout/fragment_login_step1_0".equals(tag)) {
                        // 4 slots. The root ConstraintLayout at index 0 has its tag cleared; of
                        // the rest, only the button at index 3 goes to the constructor.
                        Object[] bindings = qa1.J(bindingComponent, view, 4, null, FragmentLoginStep1Binding.sViewsWithIds);
                        AppCompatButton button3 = (AppCompatButton) bindings[3];
                        ImageView imageView1 = (ImageView) bindings[1];
                        TextView textView2 = (TextView) bindings[2];
                        FragmentLoginStep1Binding binding = new FragmentLoginStep1Binding(bindingComponent, view, button3);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_login_step1 is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLOGINSTEP2: {
                    if ("layout/fragment_login_step2_0".equals(tag)) {
                        // 10 slots, so indices 0 to 9. The three buttons are passed in the order
                        // 8, 9, 7.
                        Object[] bindings = qa1.J(bindingComponent, view, 10, null, FragmentLoginStep2Binding.sViewsWithIds);
                        AppCompatButton button8 = (AppCompatButton) bindings[8];
                        AppCompatButton button9 = (AppCompatButton) bindings[9];
                        AppCompatButton button7 = (AppCompatButton) bindings[7];
                        ImageView imageView3 = (ImageView) bindings[3];
                        ImageView imageView2 = (ImageView) bindings[2];
                        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
                        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
                        TextView textView5 = (TextView) bindings[5];
                        TextView textView4 = (TextView) bindings[4];
                        FragmentLoginStep2Binding binding = new FragmentLoginStep2Binding(bindingComponent, view, button8, button9, button7);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_login_step2 is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLOGINSTEP3AOFFLINE: {
                    if ("layout/fragment_login_step3a_offline_0".equals(tag)) {
                        // 6 slots. The button at 5 and the EditText at 4 are the only views passed
                        // to the constructor.
                        Object[] bindings = qa1.J(bindingComponent, view, 6, null, FragmentLoginStep3aOfflineBinding.sViewsWithIds);
                        AppCompatButton button5 = (AppCompatButton) bindings[5];
                        EditText editText4 = (EditText) bindings[4];
                        ImageView imageView1 = (ImageView) bindings[1];
                        TextInputLayout textInputLayout3 = (TextInputLayout) bindings[3];
                        TextView textView2 = (TextView) bindings[2];
                        FragmentLoginStep3aOfflineBinding binding = new FragmentLoginStep3aOfflineBinding(bindingComponent, view, button5, editText4);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_login_step3a_offline is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLOGINSTEP3BHELP: {
                    if ("layout/fragment_login_step3b_help_0".equals(tag)) {
                        Object[] bindings = qa1.J(bindingComponent, view, 3, null, FragmentLoginStep3bHelpBinding.sViewsWithIds);
                        ImageView imageView1 = (ImageView) bindings[1];
                        RecyclerView recyclerView2 = (RecyclerView) bindings[2];
                        FragmentLoginStep3bHelpBinding binding = new FragmentLoginStep3bHelpBinding(bindingComponent, view, recyclerView2);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_login_step3b_help is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLOGINSTEP3BONLINE: {
                    if ("layout/fragment_login_step3b_online_0".equals(tag)) {
                        // 10 slots, with a ScrollView at index 0. The two TextInputLayouts are
                        // passed as 5 then 3.
                        Object[] bindings = qa1.J(bindingComponent, view, 10, null, FragmentLoginStep3bOnlineBinding.sViewsWithIds);
                        AppCompatButton button8 = (AppCompatButton) bindings[8];
                        AppCompatButton button9 = (AppCompatButton) bindings[9];
                        CheckBox checkBox7 = (CheckBox) bindings[7];
                        EditText editText6 = (EditText) bindings[6];
                        EditText editText4 = (EditText) bindings[4];
                        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
                        TextInputLayout textInputLayout5 = (TextInputLayout) bindings[5];
                        TextInputLayout textInputLayout3 = (TextInputLayout) bindings[3];
                        TextView textView2 = (TextView) bindings[2];
                        FragmentLoginStep3bOnlineBinding binding = new FragmentLoginStep3bOnlineBinding(bindingComponent, view,
                                button8, button9, checkBox7, editText6, editText4, textInputLayout5, textInputLayout3);
                        binding.dirtyFlags = -1L;
                        ((ScrollView) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_login_step3b_online is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTTAGS: {
                    if ("layout/fragment_tags_0".equals(tag)) {
                        // 2 slots: the SwipeRefreshLayout at 0 and the RecyclerView at 1.
                        Object[] bindings = qa1.J(bindingComponent, view, 2, null, FragmentTagsBinding2.sViewsWithIds);
                        RecyclerView recyclerView1 = (RecyclerView) bindings[1];
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
                        FragmentTagsBinding2 binding = new FragmentTagsBinding2(bindingComponent, view, recyclerView1, swipeRefreshLayout);
                        binding.dirtyFlags = -1L;
                        binding.swipeRefreshLayout.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_tags is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTVIEWPAGERDETAIL: {
                    if ("layout/fragment_viewpager_detail_0".equals(tag)) {
                        // Same single-slot pattern as activity_addlink. The ViewPager at index 0
                        // is the only view read.
                        ViewPager viewPager = (ViewPager) qa1.J(bindingComponent, view, 1, null, null)[0];
                        FragmentViewpagerDetailBinding binding = new FragmentViewpagerDetailBinding(bindingComponent, view, viewPager);
                        binding.dirtyFlags = -1L;
                        binding.viewPager.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_viewpager_detail is invalid. Received: "));
                }
                case  LAYOUT_ITEMHEADERABOUT: {
                    if ("layout/item_headerabout_0".equals(tag)) {
                        // 10 slots. Index 8 is read as a plain View, so any view type fits that
                        // position in the layout.
                        Object[] bindings = qa1.J(bindingComponent, view, 10, null, ItemHeaderaboutBinding.sViewsWithIds);
                        TextView textView9 = (TextView) bindings[9];
                        View view8 = (View) bindings[8];
                        ImageView imageView1 = (ImageView) bindings[1];
                        TextView textView2 = (TextView) bindings[2];
                        Button button5 = (Button) bindings[5];
                        Button button6 = (Button) bindings[6];
                        Button button7 = (Button) bindings[7];
                        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
                        TextView textView3 = (TextView) bindings[3];
                        ItemHeaderaboutBinding binding = new ItemHeaderaboutBinding(bindingComponent, view,
                                textView9, view8, imageView1, textView2, button5, button6, button7, linearLayout4, textView3);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_headerabout is invalid. Received: "));
                }
                case  LAYOUT_ITEMJSONFILES: {
                    if ("layout/item_jsonfiles_0".equals(tag)) {
                        // 4 slots. The CardView at index 0 is passed last and is the view whose
                        // tag is cleared.
                        Object[] bindings = qa1.J(bindingComponent, view, 4, null, ItemJsonfilesBinding.sViewsWithIds);
                        ImageView imageView2 = (ImageView) bindings[2];
                        ImageView imageView3 = (ImageView) bindings[3];
                        TextView textView1 = (TextView) bindings[1];
                        CardView cardView = (CardView) bindings[0];
                        ItemJsonfilesBinding binding = new ItemJsonfilesBinding(bindingComponent, view, imageView2, imageView3, textView1, cardView);
                        binding.dirtyFlags = -1L;
                        binding.cardView.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_jsonfiles is invalid. Received: "));
                }
                case  LAYOUT_ITEMLINKFOOTER: {
                    if ("layout/item_link_footer_0".equals(tag)) {
                        // 3 slots. The FrameLayout at index 0 has its tag cleared and the CardView
                        // at 1 goes to the constructor.
                        Object[] bindings = qa1.J(bindingComponent, view, 3, null, ItemLinkFooterBinding.sViewsWithIds);
                        CardView cardView1 = (CardView) bindings[1];
                        TextView textView2 = (TextView) bindings[2];
                        ItemLinkFooterBinding binding = new ItemLinkFooterBinding(bindingComponent, view, cardView1);
                        binding.dirtyFlags = -1L;
                        ((FrameLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_link_footer is invalid. Received: "));
                }
                case  LAYOUT_ITEMLINKFULL: {
                    if ("layout/item_link_full_0".equals(tag)) {
                        // 24 slots, so indices 0 to 23. The FrameLayout at index 0 is passed as
                        // rootLayout, and that field is the one whose tag is cleared.
                        Object[] bindings = qa1.J(bindingComponent, view, 24, null, ItemLinkFullBinding.sViewsWithIds);
                        ImageView imageView23 = (ImageView) bindings[23];
                        ImageView imageView22 = (ImageView) bindings[22];
                        ImageView imageView21 = (ImageView) bindings[21];
                        ImageView imageView1 = (ImageView) bindings[1];
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
                        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
                        TextView textView12 = (TextView) bindings[12];
                        TextView textView14 = (TextView) bindings[14];
                        TextView textView18 = (TextView) bindings[18];
                        TextView textView10 = (TextView) bindings[10];
                        ImageView imageView19 = (ImageView) bindings[19];
                        ImageView imageView6 = (ImageView) bindings[6];
                        FrameLayout rootLayout = (FrameLayout) bindings[0];
                        ProgressBar progressBar7 = (ProgressBar) bindings[7];
                        CardView cardView3 = (CardView) bindings[3];
                        TextView textView13 = (TextView) bindings[13];
                        TextView textView15 = (TextView) bindings[15];
                        ImageView imageView8 = (ImageView) bindings[8];
                        TextView textView16 = (TextView) bindings[16];
                        TextView textView20 = (TextView) bindings[20];
                        TextView textView11 = (TextView) bindings[11];
                        TextView textView17 = (TextView) bindings[17];
                        TextView textView9 = (TextView) bindings[9];
                        View view4 = (View) bindings[4];
                        // The argument order differs from the array order here too:
                        // constraintLayout5 and frameLayout2 come before the TextViews, and the
                        // ImageViews are passed from 23 downward.
                        ItemLinkFullBinding binding = new ItemLinkFullBinding(bindingComponent, view,
                                imageView23, imageView22, imageView21, imageView1, constraintLayout5, frameLayout2, textView12, textView14,
                                textView18, textView10, imageView19, imageView6, rootLayout, progressBar7, textView15, textView16,
                                textView20, textView11, textView17, textView9);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_link_full is invalid. Received: "));
                }
                case  LAYOUT_ITEMLINKHEADER: {
                    if ("layout/item_link_header_0".equals(tag)) {
                        // This layout is bound by CardProgressBinding using 7 slots. Index 5 is
                        // cast to AppCompatImageView, not plain ImageView.
                        Object[] bindings = qa1.J(bindingComponent, view, 7, null, CardProgressBinding.sViewsWithIds);
                        RelativeLayout relativeLayout4 = (RelativeLayout) bindings[4];
                        CardView cardView1 = (CardView) bindings[1];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView3 = (TextView) bindings[3];
                        ProgressBar progressBar6 = (ProgressBar) bindings[6];
                        AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
                        CardProgressBinding binding = new CardProgressBinding(bindingComponent, view,
                                relativeLayout4, cardView1, textView2, textView3, progressBar6, imageView5);
                        binding.dirtyFlags = -1L;
                        ((FrameLayout) bindings[0]).setTag(null);
                        binding.L(view);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_link_header is invalid. Received: "));
                }
                case  LAYOUT_ITEMLINKTEXT: {
                    if ("layout/item_link_text_0".equals(tag)) {
                        // 20 slots, so indices 0 to 19. The rootLayout FrameLayout is at index 0,
                        // as in item_link_full.
                        Object[] bindings = qa1.J(bindingComponent, view, 20, null, ItemLinkTextBinding.sViewsWithIds);
                        ImageView imageView19 = (ImageView) bindings[19];
                        ImageView imageView18 = (ImageView) bindings[18];
                        ImageView imageView17 = (ImageView) bindings[17];
                        ImageView imageView1 = (ImageView) bindings[1];
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
                        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
                        TextView textView8 = (TextView) bindings[8];
                        TextView textView10 = (TextView) bindings[10];
                        TextView textView14 = (TextView) bindings[14];
                        FrameLayout rootLayout = (FrameLayout) bindings[0];
                        ProgressBar progressBar6 = (ProgressBar) bindings[6];
                        CardView cardView3 = (CardView) bindings[3];
                        TextView textView9 = (TextView) bindings[9];
                        TextView textView11 = (TextView) bindings[11];
                        TextView textView12 = (TextView) bindings[12];
                        TextView textView16 = (TextView) bindings[16];
                        TextView textView7 = (TextView) bindings[7];
                        TextView textView13 = (TextView) bindings[13];
                        TextView textView15 = (TextView) bindings[15];
                        View view4 = (View) bindings[4];
                        ItemLinkTextBinding binding = new ItemLinkTextBinding(bindingComponent, view,
                                imageView19, imageView18, imageView17, imageView1, constraintLayout5, frameLayout2, textView8, textView10,
                                textView14, rootLayout, progressBar6, textView11, textView12, textView16, textView7, textView13, textView15);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_link_text is invalid. Received: "));
                }
                case  LAYOUT_ITEMLINKTHUMBNAIL: {
                    if ("layout/item_link_thumbnail_0".equals(tag)) {
                        // 21 slots, so indices 0 to 20. It has the same shape as item_link_text
                        // plus an ImageView at index 15, which shifts the later indices by one.
                        Object[] bindings = qa1.J(bindingComponent, view, 21, null, ItemLinkThumbnailBinding.sViewsWithIds);
                        ImageView imageView20 = (ImageView) bindings[20];
                        ImageView imageView19 = (ImageView) bindings[19];
                        ImageView imageView18 = (ImageView) bindings[18];
                        ImageView imageView1 = (ImageView) bindings[1];
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
                        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
                        TextView textView8 = (TextView) bindings[8];
                        TextView textView10 = (TextView) bindings[10];
                        TextView textView14 = (TextView) bindings[14];
                        ImageView imageView15 = (ImageView) bindings[15];
                        FrameLayout rootLayout = (FrameLayout) bindings[0];
                        ProgressBar progressBar6 = (ProgressBar) bindings[6];
                        CardView cardView3 = (CardView) bindings[3];
                        TextView textView9 = (TextView) bindings[9];
                        TextView textView11 = (TextView) bindings[11];
                        TextView textView12 = (TextView) bindings[12];
                        TextView textView17 = (TextView) bindings[17];
                        TextView textView7 = (TextView) bindings[7];
                        TextView textView13 = (TextView) bindings[13];
                        TextView textView16 = (TextView) bindings[16];
                        View view4 = (View) bindings[4];
                        ItemLinkThumbnailBinding binding = new ItemLinkThumbnailBinding(bindingComponent, view,
                                imageView20, imageView19, imageView18, imageView1, constraintLayout5, frameLayout2, textView8, textView10,
                                textView14, imageView15, rootLayout, progressBar6, textView11, textView12, textView17, textView7,
                                textView13, textView16);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_link_thumbnail is invalid. Received: "));
                }
                case  LAYOUT_ITEMLINKTITLE: {
                    if ("layout/item_link_title_0".equals(tag)) {
                        // 16 slots, so indices 0 to 15. The rootLayout FrameLayout is again at
                        // index 0.
                        Object[] bindings = qa1.J(bindingComponent, view, 16, null, ItemLinkTitleBinding.sViewsWithIds);
                        ImageView imageView15 = (ImageView) bindings[15];
                        ImageView imageView14 = (ImageView) bindings[14];
                        ImageView imageView13 = (ImageView) bindings[13];
                        ImageView imageView1 = (ImageView) bindings[1];
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
                        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
                        TextView textView8 = (TextView) bindings[8];
                        ImageView imageView7 = (ImageView) bindings[7];
                        FrameLayout rootLayout = (FrameLayout) bindings[0];
                        ProgressBar progressBar6 = (ProgressBar) bindings[6];
                        CardView cardView3 = (CardView) bindings[3];
                        TextView textView9 = (TextView) bindings[9];
                        TextView textView10 = (TextView) bindings[10];
                        TextView textView12 = (TextView) bindings[12];
                        TextView textView11 = (TextView) bindings[11];
                        View view4 = (View) bindings[4];
                        ItemLinkTitleBinding binding = new ItemLinkTitleBinding(bindingComponent, view,
                                imageView15, imageView14, imageView13, imageView1, constraintLayout5, frameLayout2, textView8, imageView7,
                                rootLayout, progressBar6, textView9, textView10, textView12, textView11);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_link_title is invalid. Received: "));
                }
                case  LAYOUT_ITEMOPENSOURCE: {
                    if ("layout/item_opensource_0".equals(tag)) {
                        // 9 slots. Indices 3 and 5 are read as plain View.
                        Object[] bindings = qa1.J(bindingComponent, view, 9, null, ItemOpensourceBinding.sViewsWithIds);
                        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
                        View view5 = (View) bindings[5];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView4 = (TextView) bindings[4];
                        View view3 = (View) bindings[3];
                        TextView textView8 = (TextView) bindings[8];
                        TextView textView1 = (TextView) bindings[1];
                        TextView textView7 = (TextView) bindings[7];
                        CardView cardView = (CardView) bindings[0];
                        ItemOpensourceBinding binding = new ItemOpensourceBinding(bindingComponent, view,
                                linearLayout6, view5, textView2, textView4, view3, textView8, textView1, textView7, cardView);
                        binding.dirtyFlags = -1L;
                        binding.cardView.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_opensource is invalid. Received: "));
                }
                case  LAYOUT_ITEMTAG: {
                    if ("layout/item_tag_0".equals(tag)) {
                        // 4 slots. The CardView at index 0 is both the root field and the view
                        // whose tag is cleared.
                        Object[] bindings = qa1.J(bindingComponent, view, 4, null, ItemTagBinding2.sViewsWithIds);
                        ImageView imageView3 = (ImageView) bindings[3];
                        CardView cardView = (CardView) bindings[0];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView1 = (TextView) bindings[1];
                        ItemTagBinding2 binding = new ItemTagBinding2(bindingComponent, view, imageView3, cardView, textView2, textView1);
                        binding.dirtyFlags = -1L;
                        binding.cardView.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_tag is invalid. Received: "));
                }
                case  LAYOUT_ITEMTAGADD: {
                    if ("layout/item_tag_add_0".equals(tag)) {
                        // 3 slots, laid out like item_tag but without the ImageView at index 3.
                        Object[] bindings = qa1.J(bindingComponent, view, 3, null, ItemTagAddBinding.sViewsWithIds);
                        CardView cardView = (CardView) bindings[0];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView1 = (TextView) bindings[1];
                        ItemTagAddBinding binding = new ItemTagAddBinding(bindingComponent, view, cardView, textView2, textView1);
                        binding.dirtyFlags = -1L;
                        binding.cardView.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_tag_add is invalid. Received: "));
                }
                case  LAYOUT_TOOLBAR: {
                    if ("layout/toolbar_0".equals(tag)) {
                        // toolbar, toolbar_dialog and toolbar_pref all use 2 slots, with the
                        // AppBarLayout at 0 and the Toolbar at 1, but each builds its own binding
                        // class.
                        Object[] bindings = qa1.J(bindingComponent, view, 2, null, AppBarBinding.sViewsWithIds);
                        AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
                        Toolbar toolbar = (Toolbar) bindings[1];
                        AppBarBinding binding = new AppBarBinding(bindingComponent, view, appBarLayout, toolbar);
                        binding.dirtyFlags = -1L;
                        binding.appBarLayout.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for toolbar is invalid. Received: "));
                }
                case  LAYOUT_TOOLBARDIALOG: {
                    if ("layout/toolbar_dialog_0".equals(tag)) {
                        Object[] bindings = qa1.J(bindingComponent, view, 2, null, ToolbarDialogBinding.sViewsWithIds);
                        AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
                        Toolbar toolbar = (Toolbar) bindings[1];
                        ToolbarDialogBinding binding = new ToolbarDialogBinding(bindingComponent, view, appBarLayout, toolbar);
                        binding.dirtyFlags = -1L;
                        binding.appBarLayout.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for toolbar_dialog is invalid. Received: "));
                }
                case  LAYOUT_TOOLBARPREF: {
                    if ("layout/toolbar_pref_0".equals(tag)) {
                        Object[] bindings = qa1.J(bindingComponent, view, 2, null, ToolbarPrefBinding.sViewsWithIds);
                        AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
                        Toolbar toolbar = (Toolbar) bindings[1];
                        ToolbarPrefBinding binding = new ToolbarPrefBinding(bindingComponent, view, appBarLayout, toolbar);
                        binding.dirtyFlags = -1L;
                        binding.appBarLayout.setTag(null);
                        view.setTag(2131296491, binding);
                        binding.H();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for toolbar_pref is invalid. Received: "));
                }
            }
        }
        // Reached only when the lookup returned 0. Every internal id from 1 to 38 has a case, and
        // every case either returns a binding or throws.
        return null;
    }

    /**
     * Always returns null. An empty array returns before the lookup, and a known layout id only
     * adds the tag check on views[0], which throws when that tag is null. A null array throws
     * NullPointerException at views.length.
     */
    @Override
    public final qa1 c(pj bindingComponent, View[] views, int layoutId) {
        // This check keeps views[0] from throwing ArrayIndexOutOfBoundsException, so an empty
        // array yields null even for a known layout id.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other elements are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}

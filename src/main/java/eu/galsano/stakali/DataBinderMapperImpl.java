/*
 * Turns a layout resource id plus the root view of that inflated layout into the matching data
 * binding object, as the androidx data binding framework expects of a DataBinderMapper. A static
 * SparseIntArray, filled once when the class loads, maps each R.layout id to a dense internal id.
 * getDataBinder switches on that internal id, then compares the root view's tag string to choose
 * and build the binding class. Layout ids missing from the table give null, while a known layout
 * with a missing or unexpected tag throws. collectDependencies reports one further mapper, and the
 * remaining overrides return fixed values.
 */
package eu.galsano.stakali;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.PathUtils;
import unnamed.ActivityAddlinkBinding;
import unnamed.ActivityExpiredAppBinding;
import unnamed.ActivityLoginBinding;
import unnamed.ActivityMainBinding;
import unnamed.ActivityPrefWithActionbarBinding;
import unnamed.AppBarBinding;
import unnamed.CardProgressBinding;
import unnamed.FragmentDialogHelpSearchBinding;
import unnamed.FragmentDialogJsonfilesBinding;
import unnamed.FragmentDialogLinkContentBinding;
import unnamed.FragmentDialogLinkDetailDeletedBinding;
import unnamed.FragmentDialogLinkDetailEditBinding;
import unnamed.FragmentDialogShareBinding;
import unnamed.FragmentDialogTagsBinding;
import unnamed.FragmentDialogTroubleshootBinding;
import unnamed.FragmentLinkDetailBinding;
import unnamed.FragmentLinkDetailLandBinding;
import unnamed.FragmentLinksBinding;
import unnamed.FragmentLoginStep1Binding;
import unnamed.FragmentLoginStep2Binding;
import unnamed.FragmentLoginStep3aOfflineBinding;
import unnamed.FragmentLoginStep3bHelpBinding;
import unnamed.FragmentLoginStep3bOnlineBinding;
import unnamed.FragmentTagsBinding;
import unnamed.FragmentViewpagerDetailBinding;
import unnamed.ItemHeaderaboutBinding;
import unnamed.ItemJsonfilesBinding;
import unnamed.ItemLinkFooterBinding;
import unnamed.ItemLinkFullBinding;
import unnamed.ItemLinkTextBinding;
import unnamed.ItemLinkThumbnailBinding;
import unnamed.ItemLinkTitleBinding;
import unnamed.ItemOpensourceBinding;
import unnamed.ItemTagAddBinding;
import unnamed.ItemTagBinding;
import unnamed.MainLayoutBinding;
import unnamed.ToolbarDialogBinding;
import unnamed.ToolbarListBinding;
import unnamed.ToolbarPrefBinding;

/**
 * Every overriding method is final and there are no instance fields, so every instance behaves the
 * same; the only data read at runtime is INTERNAL_LAYOUT_ID_LOOKUP and the tag of the view passed
 * in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal ids run from 1 to 38 with no gaps and no repeats. 0 must never be used, because it
     * is what SparseIntArray.get returns for a missing key and the check in getDataBinder reads it as "not
     * handled here". Adding a layout takes three matching edits: a new constant here, a put in the
     * static block, and a case in getDataBinder. A constant with no put is never reached, and a put with no
     * case returns null from getDataBinder without throwing.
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

    /**
     * Highest internal id. It equals the number of puts in the static block and the capacity given
     * to the table below, so all three change together when a layout is added.
     */
    private static final int LAYOUT_TOOLBARPREF = 38;

    /**
     * Keyed by R.layout resource id and valued by the internal ids above. The capacity of 38
     * matches the number of puts, so filling it at class load fits the initial size. The field is
     * public, static and mutable, and both getDataBinder overloads read it on every call. A lookup
     * of an absent key gives 0, which those methods treat as a layout they do not handle.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

    static {
        // The keys are resource ids fixed at build time, so they are only ever compared through
        // this table. The switch in getDataBinder works on the internal ids alone.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
        // The static block runs after the table field's initializer because it comes later in the
        // source, so every put lands in an array that already exists, and all puts finish before
        // any method of the class can run.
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
        // This one put serves both the default and the layout-land variant of
        // fragment_link_detail. The two variants share a resource id, so getDataBinder tells them
        // apart only by the root view tag.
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

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A new one-element list is built on each call, so a caller that changes the returned list
        // does not affect later calls. Its single entry is a fresh mapper from
        // androidx.databinding.library.baseAdapters, reported as the one dependency of this
        // mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout with a single root view. layoutId must be an R.layout id and
     * view must be that layout's root, tagged like layout/activity_main_0. Worked case:
     * R.layout.activity_main becomes internal id 6. The tag is non-null, case 6 matches the
     * string, and ActivityMainBinding.create(bindingComponent, view) is returned. The same id with
     * tag layout/activity_main_1 throws IllegalArgumentException instead.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Translates the resource id to an internal id. R.layout.activity_main gives 6, and any id
        // absent from the table gives 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the stored ids 1 to 38 pass. For 0, neither the tag check nor the switch runs, and
        // the method returns null even when view has no tag at all.
        if(localizedLayoutId > 0) {
            // The tag is read once and reused by every comparison below. Each comparison calls
            // equals on the string literal, so a tag that is not a String, such as an Integer,
            // matches no case and leads to IllegalArgumentException rather than a
            // ClassCastException.
            final Object tag = view.getTag();
            // A known layout whose root has no tag fails here with RuntimeException, before any
            // binding class is touched and before the per-case IllegalArgumentException could be
            // reached.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact tag strings written in it and builds the binding
            // class paired with each string; any other tag throws. Every internal id the static
            // block stores has a case, so a positive id always ends in a return or a throw inside
            // the switch. Case order has no effect because each label is a distinct constant.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYABOUT: {
                    // The activity_about, activity_expired_app, activity_links_deleted,
                    // activity_login and fragment_dialog_help_search cases only call the
                    // constructor here. The other cases call their binding's create factory.
                    if ("layout/activity_about_0".equals(tag)) {
                        return new ToolbarListBinding(bindingComponent, view);
                    }
                    // The message is built by PathUtils.concat from the received tag and the fixed
                    // text. The text names the layout, so the exception shows which layout's root
                    // carried the unexpected tag. Every later case throws the same way with its
                    // own layout name.
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for activity_about is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYADDLINK: {
                    if ("layout/activity_addlink_0".equals(tag)) {
                        return ActivityAddlinkBinding.create(bindingComponent, view);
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
                        return ActivityMainBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for activity_main is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYPREFWITHACTIONBAR: {
                    if ("layout/activity_pref_with_actionbar_0".equals(tag)) {
                        return ActivityPrefWithActionbarBinding.create(bindingComponent, view);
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
                        return FragmentDialogJsonfilesBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_jsonfiles is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGLINKCONTENT: {
                    if ("layout/fragment_dialog_link_content_0".equals(tag)) {
                        return FragmentDialogLinkContentBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_link_content is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGLINKDETAILDELETED: {
                    if ("layout/fragment_dialog_link_detail_deleted_0".equals(tag)) {
                        return FragmentDialogLinkDetailDeletedBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_link_detail_deleted is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGLINKDETAILEDIT: {
                    if ("layout/fragment_dialog_link_detail_edit_0".equals(tag)) {
                        return FragmentDialogLinkDetailEditBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_link_detail_edit is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGSHARE: {
                    if ("layout/fragment_dialog_share_0".equals(tag)) {
                        return FragmentDialogShareBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_share is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGTAGS: {
                    if ("layout/fragment_dialog_tags_0".equals(tag)) {
                        return FragmentDialogTagsBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_tags is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGTROUBLESHOOT: {
                    if ("layout/fragment_dialog_troubleshoot_0".equals(tag)) {
                        return FragmentDialogTroubleshootBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_dialog_troubleshoot is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLINKDETAIL: {
                    // Two tags share this internal id: the layout-land variant builds the
                    // landscape binding class and the default variant builds the plain one. Both
                    // checks must come before the throw. A tag from any other resource folder,
                    // such as layout-sw600dp/fragment_link_detail_0, matches neither and falls to
                    // the exception.
                    if ("layout-land/fragment_link_detail_0".equals(tag)) {
                        return FragmentLinkDetailLandBinding.create(bindingComponent, view);
                    }
                    if ("layout/fragment_link_detail_0".equals(tag)) {
                        return FragmentLinkDetailBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_link_detail is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLINKS: {
                    if ("layout/fragment_links_0".equals(tag)) {
                        return FragmentLinksBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_links is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLOGINSTEP1: {
                    if ("layout/fragment_login_step1_0".equals(tag)) {
                        return FragmentLoginStep1Binding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_login_step1 is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLOGINSTEP2: {
                    if ("layout/fragment_login_step2_0".equals(tag)) {
                        return FragmentLoginStep2Binding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_login_step2 is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLOGINSTEP3AOFFLINE: {
                    if ("layout/fragment_login_step3a_offline_0".equals(tag)) {
                        return FragmentLoginStep3aOfflineBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_login_step3a_offline is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLOGINSTEP3BHELP: {
                    if ("layout/fragment_login_step3b_help_0".equals(tag)) {
                        return FragmentLoginStep3bHelpBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_login_step3b_help is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLOGINSTEP3BONLINE: {
                    if ("layout/fragment_login_step3b_online_0".equals(tag)) {
                        return FragmentLoginStep3bOnlineBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_login_step3b_online is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTTAGS: {
                    if ("layout/fragment_tags_0".equals(tag)) {
                        return FragmentTagsBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_tags is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTVIEWPAGERDETAIL: {
                    if ("layout/fragment_viewpager_detail_0".equals(tag)) {
                        return FragmentViewpagerDetailBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for fragment_viewpager_detail is invalid. Received: "));
                }
                case  LAYOUT_ITEMHEADERABOUT: {
                    if ("layout/item_headerabout_0".equals(tag)) {
                        return ItemHeaderaboutBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_headerabout is invalid. Received: "));
                }
                case  LAYOUT_ITEMJSONFILES: {
                    if ("layout/item_jsonfiles_0".equals(tag)) {
                        return ItemJsonfilesBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_jsonfiles is invalid. Received: "));
                }
                case  LAYOUT_ITEMLINKFOOTER: {
                    if ("layout/item_link_footer_0".equals(tag)) {
                        return ItemLinkFooterBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_link_footer is invalid. Received: "));
                }
                case  LAYOUT_ITEMLINKFULL: {
                    if ("layout/item_link_full_0".equals(tag)) {
                        return ItemLinkFullBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_link_full is invalid. Received: "));
                }
                case  LAYOUT_ITEMLINKHEADER: {
                    if ("layout/item_link_header_0".equals(tag)) {
                        return CardProgressBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_link_header is invalid. Received: "));
                }
                case  LAYOUT_ITEMLINKTEXT: {
                    if ("layout/item_link_text_0".equals(tag)) {
                        return ItemLinkTextBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_link_text is invalid. Received: "));
                }
                case  LAYOUT_ITEMLINKTHUMBNAIL: {
                    if ("layout/item_link_thumbnail_0".equals(tag)) {
                        return ItemLinkThumbnailBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_link_thumbnail is invalid. Received: "));
                }
                case  LAYOUT_ITEMLINKTITLE: {
                    if ("layout/item_link_title_0".equals(tag)) {
                        return ItemLinkTitleBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_link_title is invalid. Received: "));
                }
                case  LAYOUT_ITEMOPENSOURCE: {
                    if ("layout/item_opensource_0".equals(tag)) {
                        return ItemOpensourceBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_opensource is invalid. Received: "));
                }
                case  LAYOUT_ITEMTAG: {
                    if ("layout/item_tag_0".equals(tag)) {
                        return ItemTagBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_tag is invalid. Received: "));
                }
                case  LAYOUT_ITEMTAGADD: {
                    if ("layout/item_tag_add_0".equals(tag)) {
                        return ItemTagAddBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for item_tag_add is invalid. Received: "));
                }
                case  LAYOUT_TOOLBAR: {
                    if ("layout/toolbar_0".equals(tag)) {
                        return AppBarBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for toolbar is invalid. Received: "));
                }
                case  LAYOUT_TOOLBARDIALOG: {
                    if ("layout/toolbar_dialog_0".equals(tag)) {
                        return ToolbarDialogBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for toolbar_dialog is invalid. Received: "));
                }
                case  LAYOUT_TOOLBARPREF: {
                    if ("layout/toolbar_pref_0".equals(tag)) {
                        return ToolbarPrefBinding.create(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(PathUtils.concat(tag, "The tag for toolbar_pref is invalid. Received: "));
                }
            }
        }
        // Reached only when the layout id was absent from the table. Every known id either returns
        // a binding from its case or throws before getting here.
        return null;
    }

    /**
     * Overload for a layout given as several root views, with views[0] taken as the one that
     * carries the tag. No path in it builds a binding: each returns null or throws.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before the lookup. This check also keeps the read of
        // views[0] below from throwing ArrayIndexOutOfBoundsException.
        if(views.length == 0) {
            return null;
        }
        // Same translation as in the single-view overload. Unknown ids give 0 and skip the tag
        // check entirely.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; tags on the other array elements are never
            // examined. A null tag on a known layout throws RuntimeException, as in the
            // single-view overload.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for unknown ids and for known ids whose first view has a tag, so the caller gets
        // null in both cases.
        return null;
    }

    /**
     * Gives 0 for every tag string, null included, since the argument is never read. 0 is also the
     * value the lookup table gives for an absent key.
     */
    @Override
    public final int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Gives null for every local id, since the argument is never read.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}

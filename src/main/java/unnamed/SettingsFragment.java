/*
 * Builds a settings screen from an XML preference resource, gives its entries tinted vector icons
 * and summaries read from shared preferences, and attaches click listener classes that receive
 * this fragment. Later edits arrive in onSharedPreferenceChanged, which refreshes summaries, moves
 * entries in and out of the account category, asks before wiping data on a mode switch, and adds
 * flags to a result Intent for the host activity. EventBus handlers, live between onStart and
 * onStop, show messages and delete or reorder the checked tags. Picker results reach
 * onActivityResult, which either copies a JSON backup into a cache file for restore or parses an
 * HTML bookmark export into links. Stored tags are strings carrying an index prefix and a
 * separator, and every move or delete rewrites all of them with indexes 0 to n-1.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.work.Data;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import eu.galsano.stakali.App;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.services.SyncService;
import eu.galsano.stakali.ui.views.CustomCheckBoxPreference;
import eu.galsano.stakali.ui.views.ListPreference;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The fragment is its own SharedPreferences listener. It is attached in onResume and detached in
 * onPause, so preference writes made while the fragment is paused do not refresh any summary here.
 */
public class SettingsFragment extends PreferenceFragmentCompat
    implements SharedPreferences.OnSharedPreferenceChangeListener {
  /**
   * Request codes used by onActivityResult to tell which import picker returned.
   */
  static final int REQUEST_IMPORT_HTML = 999;
  /**
   * The three restore codes share one copy-to-cache path in onActivityResult and differ only in
   * the import task they post. All four codes must stay distinct, because the request code alone
   * picks the branch.
   */
  static final int REQUEST_RESTORE_BOOKMARKS = 789;
  static final int REQUEST_RESTORE_RECYCLE_BIN = 790;
  static final int REQUEST_RESTORE_METADATA = 791;
  /**
   * These are handles to entries found in onCreatePreferences. onSharedPreferenceChanged copies
   * each entry's current label into its summary, so they must be assigned before onResume
   * registers the listener.
   */
  public androidx.preference.ListPreference dateFormatPref;
  public androidx.preference.ListPreference listStylePref;
  public androidx.preference.ListPreference fontPref;
  public androidx.preference.ListPreference layoutPref;
  public androidx.preference.ListPreference interfacePref;
  public androidx.preference.ListPreference menuPref;
  /**
   * The value of this entry is parsed as an integer when its key changes and is handed to
   * SyncService.schedulePeriodicSync. Every value in its entry list must therefore be numeric.
   */
  public ListPreference syncIntervalPref;
  public androidx.preference.ListPreference pagePref;
  public androidx.preference.ListPreference sortOrderPref;
  public androidx.preference.ListPreference sortPref;
  public androidx.preference.ListPreference themePref;
  /**
   * updateSyncFields adds the server entry and the remote-account entries to accountCategory or
   * removes them. These fields keep the detached objects, so they can be added back when the mode
   * changes again.
   */
  public EditTextPreference serverPref;
  public Preference urlPref;
  public Preference apiSecretPref;
  public Preference accountPref;
  public EditTextPreference tokenPref;
  public Preference syncModePref;
  public CheckBoxPreference trustCertificatesPref;
  public CustomCheckBoxPreference offlineCheckPref;
  /**
   * This category's title follows the account status, set in onCreatePreferences and
   * onSharedPreferenceChanged. Its summary is written only by updateSyncSummary.
   */
  public PreferenceCategory accountCategory;
  /**
   * appContext is the application context and backs every preference and store access. hostContext
   * is the fragment's context captured at creation and is used for dialogs, icon tint colors and
   * cache directories.
   */
  public Context appContext;
  public Context hostContext;
  public CustomCheckBoxPreference hiddenFilesPref;
  /**
   * These icons are tinted once and shared by several entries. loadIcon returns null when loading
   * fails, so any of them can be null.
   */
  public VectorDrawableCompat iconDefault;
  public VectorDrawableCompat iconWarning;
  public VectorDrawableCompat iconSecondary;
  public VectorDrawableCompat iconTag;
  /**
   * Holds the layout manager state restored in onViewStateRestored. It is applied to the list in
   * every onResume, so the scroll position comes back after recreation.
   */
  public Parcelable listState;
  /**
   * Result data for the host activity, created on first need. Extras accumulate on it, so one
   * result can carry both RELOAD_PREFS and UPDATE_THEME. onSaveInstanceState keeps it, so the
   * result survives recreate().
   */
  public Intent resultIntent;
  /**
   * When a ShowMessageEvent arrives, any of these backup list dialogs that is non-null is
   * dismissed before the message is shown.
   */
  public FileListFragment metadataDialog;
  public FileListFragment bookmarkDialog;
  public FileListFragment recycleBinDialog;
  /**
   * Every use calls get() with no null check. The account mode entry must therefore stay reachable
   * through the preference screen for as long as this fragment uses it.
   */
  public WeakReference<androidx.preference.ListPreference> accountModeRef;

  @Override
  public final void onPause() {
    // Unregisters the change listener. onResume registers it again and restores the saved list
    // position.
    getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // The listener is registered only after super.onResume and stays registered until onPause.
    getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    // listState is set only by onViewStateRestored, so a fresh fragment skips this. After a
    // recreation, the same saved state is applied again on every later resume as well.
    if (listState != null) {
      getListView().getLayoutManager().onRestoreInstanceState(listState);
    }
  }

  @Override
  public final void onSaveInstanceState(final Bundle outState) {
    // The list position and any pending result are saved so onViewStateRestored can restore them
    // after the fragment is recreated.
    outState.putParcelable("BUNDLE_LIST_STATE_KEY",
        getListView().getLayoutManager().onSaveInstanceState());
    // The result is saved only if some setting created it. A restore that finds no such key
    // therefore leaves resultIntent null.
    if (resultIntent != null) {
      outState.putParcelable("BUNDLE_ACTIVITY_RESULT_DATA_KEY",
          resultIntent);
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // EventBus delivers ShowMessageEvent, ShareEvent and TagEvent to this object only between
    // onStart and onStop. Events posted while the fragment is stopped are not delivered here.
    EventBus.getDefault().register(this);
  }

  @Override
  public final void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Override
  public final void onViewStateRestored(final Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // The bundle is null on first creation, so nothing is restored then.
    if (savedInstanceState != null) {
      if (savedInstanceState.getParcelable(
          "BUNDLE_LIST_STATE_KEY") != null) {
        listState = savedInstanceState.getParcelable("BUNDLE_LIST_STATE_KEY");
      }
      if (savedInstanceState.getParcelable(
          "BUNDLE_ACTIVITY_RESULT_DATA_KEY") != null) {
        // A recreated activity starts with no result, so the restored Intent is passed to
        // setResult again. Otherwise the RELOAD_PREFS or UPDATE_THEME flags set before recreate()
        // would be lost.
        resultIntent =
            savedInstanceState.getParcelable(
                "BUNDLE_ACTIVITY_RESULT_DATA_KEY");
        if (getActivity() != null) {
          requireActivity().setResult(Activity.RESULT_OK, resultIntent);
        }
      }
    }
  }

  /**
   * Moves every checked tag one slot toward the top (direction -1) or the bottom (+1) and saves
   * the new order. Upward moves scan from the top and downward moves from the bottom. With A,B,C
   * and A,B checked, moving down first turns A,B,C into A,C,B, then into C,A,B. A tag already at
   * the edge stays in place, but it still counts as a change, so the list is rewritten.
   */
  public final void moveSelected(final int direction) {
    final PreferenceCategory category =
        findPreference(getString(2131886329));
    final Set<String> storedTags = ContextUtils.getTags(appContext);
    ArrayList<String> sortedTags = new ArrayList<>(storedTags);
    Collections.sort(sortedTags, ContextUtils.TAG_ORDER);
    ArrayList<String> movedTags = new ArrayList<>();
    boolean isChanged = false;
    final ArrayList<CheckBoxPreference> checkBoxPrefs = new ArrayList<>();
    for (int i = 0; i < category.getPreferenceCount(); i++) {
      final Preference preference = category.getPreference(i);
      if (preference instanceof CheckBoxPreference) {
        checkBoxPrefs.add((CheckBoxPreference) preference);
      }
    }
    if (direction == -1) {
      for (int i = 0; i < checkBoxPrefs.size(); i++) {
        if (checkBoxPrefs.get(i).isChecked()) {
          movedTags.add(checkBoxPrefs.get(i)
              .getTitle()
              .toString());
          // Index i in the checkbox list stands for position i in sortedTags. This holds because
          // updateTagList builds the checkboxes from the same stored set, ordered by the same
          // TAG_ORDER comparator.
          moveItem(sortedTags, i, i + direction);
          isChanged = true;
        }
      }
    } else {
      // Walking from the end means a tag moved down never lands on a checked tag that has not been
      // processed yet.
      for (int i = checkBoxPrefs.size() - 1; i >= 0; i--) {
        if (checkBoxPrefs.get(i).isChecked()) {
          movedTags.add(checkBoxPrefs.get(i)
              .getTitle()
              .toString());
          moveItem(sortedTags, i, i + direction);
          isChanged = true;
        }
      }
    }
    // Every entry is rewritten with a new index prefix taken from its list position, keeping only
    // the text after the separator. After the example move, C, A and B are stored as 0##_##C,
    // 1##_##A and 2##_##B.
    if (isChanged) {
      final SharedPreferences preferences = ContextUtils.getPreferences(appContext);
      final SharedPreferences.Editor editor = preferences.edit();
      final Set<String> stringSet = new HashSet<>();
      int j = 0;
      for (final String str : sortedTags) {
        stringSet.add(j + "##_##" + str.split("##_##")[1]);
        j++;
      }
      editor.putStringSet(appContext.getString(2131886322), stringSet);
      editor.apply();
      // Passing the moved titles rebuilds the checkboxes with the same tags still checked, so
      // repeated move events keep working on the same selection.
      updateTagList(movedTags);
    }
  }

  @Override
  public final void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
    final PreferenceManager manager = getPreferenceManager();
    // The preference manager exists only once the base onCreate has run. Without it,
    // inflateFromResource cannot be reached.
    if (manager == null) {
      throw new RuntimeException(
          "This should be called after super.onCreate.");
    }
    final Context context = requireContext();
    final PreferenceScreen currentScreen = getPreferenceScreen();
    final PreferenceScreen screen = manager.inflateFromResource(context, 2132082690, currentScreen);
    // install the inflated screen and schedule the list to be bound
    // A message is posted only if none is already queued, so repeated calls bind the list
    // once.
    setPreferenceScreen(screen);
    // Both contexts are captured before the first loadIcon call, because loadIcon reads its tint
    // color through hostContext.
    hostContext = getContext();
    appContext = hostContext.getApplicationContext();
    // Each loadIcon call takes a vector drawable id and a color id. The tinted result is shared by
    // every entry that receives it.
    iconDefault = loadIcon(2131230982, 2131099673);
    iconWarning = loadIcon(2131230919, 2131100431);
    iconSecondary = loadIcon(2131230976, 2131099769);
    iconTag = loadIcon(2131230940, 2131099769);
    final VectorDrawableCompat tagInputIcon =
        loadIcon(2131230877, 2131099769);
    loadIcon(2131230977, 2131099769);
    loadIcon(2131230912,
        2131099769);
    final VectorDrawableCompat accountModeIcon =
        loadIcon(2131230875,
            2131099769);
    final VectorDrawableCompat serverIcon =
        loadIcon(2131230876,
            2131099769);
    final VectorDrawableCompat serverUrlIcon =
        loadIcon(2131230931, 2131099769);
    final VectorDrawableCompat apiSecretIcon =
        loadIcon(2131230981,
            2131099769);
    final VectorDrawableCompat layoutIcon =
        loadIcon(2131230975, 2131099769);
    final VectorDrawableCompat pageIcon =
        loadIcon(2131230926,
            2131099769);
    final VectorDrawableCompat tagsUpIcon =
        loadIcon(2131230929,
            2131099769);
    findPreference(getString(2131886296)).setIcon(tagsUpIcon);
    final VectorDrawableCompat accountIcon =
        loadIcon(2131230969,
            2131099769);
    final VectorDrawableCompat themeIcon =
        loadIcon(2131230899,
            2131099769);
    final VectorDrawableCompat menuIcon =
        loadIcon(2131230907, 2131099769);
    final VectorDrawableCompat metadataIcon =
        loadIcon(2131230891,
            2131099769);
    final VectorDrawableCompat recycleBinIcon =
        loadIcon(2131230932,
            2131099769);
    final VectorDrawableCompat bookmarksIcon =
        loadIcon(2131230966,
            2131099769);
    loadIcon(2131230944,
        2131099769);
    final VectorDrawableCompat tagsDownIcon =
        loadIcon(2131230915,
            2131099769);
    final VectorDrawableCompat dateFormatIcon =
        loadIcon(2131230892,
            2131099769);
    final VectorDrawableCompat fontIcon =
        loadIcon(2131230894,
            2131099769);
    final VectorDrawableCompat sortOrderIcon =
        loadIcon(2131230887, 2131099769);
    // accountCategory must be assigned before updateSyncSummary, which writes to it.
    accountCategory =
        findPreference(getString(2131886259));
    updateSyncSummary();
    serverPref = findPreference(getString(2131886260));
    serverPref.setIcon(serverIcon);
    // An empty server name shows a placeholder summary instead. The URL, secret, account and token
    // entries below follow the same rule, and onSharedPreferenceChanged applies it again when they
    // change.
    final String text = PrefsHelper.getServerName(appContext);
    if (text.length() > 0) {
      serverPref.setSummary(
          text);
    } else {
      serverPref.setSummary(getString(2131886880));
    }
    urlPref = findPreference(getString(2131886268));
    urlPref.setIcon(serverUrlIcon);
    // Only the first line of the stored URL is shown. When the key is absent, a string resource
    // supplies the default, which goes through firstLine in the same way.
    final String serverUrl =
        LinkTextUtils.firstLine(
            ContextUtils.getPreferences(appContext).getString(appContext.getString(2131886268),
                appContext.getResources().getString(2131886113)));
    if (serverUrl.length() > 0) {
      urlPref.setSummary(
          serverUrl);
    } else {
      urlPref.setSummary(getString(2131886887));
    }
    apiSecretPref = findPreference(getString(2131886264));
    apiSecretPref.setIcon(apiSecretIcon);
    final String apiSecret =
        LinkTextUtils.firstLine(
            ContextUtils.getPreferences(appContext).getString(appContext.getString(2131886264),
                appContext.getResources().getString(2131886111)));
    if (apiSecret.length() > 0) {
      apiSecretPref.setSummary(
          apiSecret);
    } else {
      apiSecretPref.setSummary(getString(2131886878));
    }
    trustCertificatesPref = findPreference(getString(2131886289));
    accountPref = findPreference(getString(2131886286));
    accountPref.setIcon(accountIcon);
    final String accountName =
        ContextUtils.getPreferences(appContext).getString(appContext.getString(2131886286), "");
    if (accountName.length() > 0) {
      accountPref.setSummary(accountName);
    } else {
      accountPref.setSummary(getString(2131886928));
    }
    tokenPref = findPreference(getString(2131886330));
    tokenPref.setIcon(accountIcon);
    final String token =
        ContextUtils.getPreferences(appContext).getString(appContext.getString(2131886330), "");
    if (token.length() > 0) {
      tokenPref.setSummary(
          token);
    } else {
      tokenPref.setSummary(getString(2131886939));
    }
    final Preference tagsRemovePref = findPreference(getString(2131886295));
    tagsRemovePref.setIcon(iconSecondary);
    // Click handlers are separate classes built with this fragment. They reach its public fields
    // and methods, such as openFileChooser and the clear helpers, through that reference.
    tagsRemovePref.setOnPreferenceClickListener(new Pbkdf2ClickListener(this));
    syncModePref = findPreference(getString(2131886265));
    final int syncMode = ContextUtils.getAccountStatus(appContext);
    // Modes outside 0..3 leave the sync mode entry untouched. Mode 3 uses the warning icon and
    // leaves the account category as it was.
    switch (syncMode) {
    // Only mode 0 sets a summary here. Modes 1 and 2 keep the summary from the XML resource until
    // the sync mode key changes.
    case 0: {
      syncModePref.setTitle(2131886859);
      syncModePref.setSummary(2131886861);
      syncModePref.setIcon(iconDefault);
      accountCategory.setTitle(2131886859);
      break;
    }
    case 1: {
      syncModePref.setTitle(2131886859);
      syncModePref.setIcon(iconDefault);
      accountCategory.setTitle(2131886859);
      break;
    }
    case 2: {
      syncModePref.setTitle(2131886863);
      syncModePref.setIcon(iconDefault);
      accountCategory.setTitle(2131886863);
      break;
    }
    case 3: {
      syncModePref.setTitle(2131886860);
      syncModePref.setIcon(iconWarning);
      break;
    }
    }
    syncModePref.setOnPreferenceClickListener(new SyncModeClickListener(this));
    final Preference importHtmlPref =
        findPreference(getString(2131886263));
    importHtmlPref.setIcon(iconDefault);
    importHtmlPref.setOnPreferenceClickListener(new FilePathClickListener(this));
    findPreference(getString(2131886296)).setOnPreferenceClickListener(new PrintClickListener(this));
    // The summary starts as the template filled with a placeholder. CacheSizeTask receives the
    // entry, the same template id and the directory to measure.
    final Preference imageCachePref = findPreference(getString(2131886280));
    imageCachePref.setSummary(
        MessageFormat.format(getString(2131886963),
                                 "Calculating..."));
    // The folder name is Glide's default disk cache directory inside the app cache dir.
    new CacheSizeTask(imageCachePref,
                          2131886963).execute(
        new File[]{new File(
            hostContext.getCacheDir(),
            "image_manager_disk_cache")});
    imageCachePref.setIcon(iconDefault);
    imageCachePref.setOnPreferenceClickListener(new ImageCacheClickListener(this, imageCachePref));
    final Preference externalCachePref =
        findPreference(getString(2131886279));
    externalCachePref.setSummary(
        MessageFormat.format(getString(2131886954),
                                 "Calculating..."));
    // getExternalCacheDir returns null when shared storage is unavailable, and that value goes
    // into the array unchanged.
    new CacheSizeTask(externalCachePref,
                          2131886954).execute(
        new File[]{hostContext.getExternalCacheDir()});
    externalCachePref.setIcon(iconDefault);
    externalCachePref.setOnPreferenceClickListener(new ExternalCacheClickListener(this, externalCachePref));
    final Preference linksCountPref =
        findPreference(getString(2131886284));
    // The count both picks the plural form and fills it in. The plural text is then placed into a
    // second MessageFormat template. The recycle bin, history and metadata counters below follow
    // the same pattern.
    linksCountPref.setSummary(
        MessageFormat.format(
            getString(2131886965),
            getResources().getQuantityString(
                2131755009,
                (int) HistoryManager.count(),
                Integer.valueOf((int) HistoryManager.count()))));
    linksCountPref.setIcon(iconDefault);
    linksCountPref.setOnPreferenceClickListener(new SavedLinksClickListener(this, linksCountPref));
    final Preference recycleBinCountPref = findPreference(getString(2131886282));
    recycleBinCountPref.setSummary(
        MessageFormat.format(getString(2131886959),
            getResources().getQuantityString(
                2131755009,
                (int) LinkDeletedUtils.getDeletedBox().count(),
                Integer.valueOf((int) LinkDeletedUtils.getDeletedBox().count()))));
    recycleBinCountPref.setIcon(iconDefault);
    recycleBinCountPref.setOnPreferenceClickListener(new DeletedLinksClickListener(this, recycleBinCountPref));
    final Preference historyStorePref = findPreference(getString(2131886283));
    historyStorePref.setSummary(
        MessageFormat.format(getString(2131886961),
            getResources().getQuantityString(
                2131755009,
                (int) HistoryStore.historyBox().count(),
                Integer.valueOf((int) HistoryStore.historyBox().count()))));
    historyStorePref.setIcon(iconDefault);
    historyStorePref.setOnPreferenceClickListener(new HistoryStoreClickListener(this, historyStorePref));
    final Preference metadataCountPref = findPreference(getString(2131886281));
    metadataCountPref.setIcon(iconDefault);
    metadataCountPref.setSummary(
        MessageFormat.format(getString(2131886957),
            getResources().getQuantityString(
                2131755009,
                (int) DatabaseHolder.getBox().count(),
                Integer.valueOf((int) DatabaseHolder.getBox().count()))));
    metadataCountPref.setOnPreferenceClickListener(new DatabaseClickListener(this, metadataCountPref));
    final Preference distributePref =
        findPreference(getString(2131886262));
    // hide the preference and let the adapter refresh the list
    // Removing before posting keeps at most one pending run of the adapter's runnable.
    distributePref.setVisible(false);
    distributePref.setIcon(iconDefault);
    distributePref.setOnPreferenceClickListener(new DistributeClickListener(this));
    final Preference tagsDownPref = findPreference(getString(2131886297));
    tagsDownPref.setIcon(tagsDownIcon);
    tagsDownPref.setOnPreferenceClickListener(new SyncClickListener(this));
    final Preference listBookmarksPref = findPreference(getString(2131886293));
    listBookmarksPref.setIcon(bookmarksIcon);
    listBookmarksPref.setOnPreferenceClickListener(new BookmarksBackupsClickListener(this));
    final Preference listRecycleBinPref = findPreference(getString(2131886314));
    listRecycleBinPref.setIcon(recycleBinIcon);
    listRecycleBinPref.setOnPreferenceClickListener(new RecycleBinBackupsClickListener(this));
    final Preference listMetadataPref = findPreference(getString(2131886301));
    listMetadataPref.setIcon(metadataIcon);
    listMetadataPref.setOnPreferenceClickListener(new MetadataBackupsClickListener(this));
    final Preference backupBookmarksPref = findPreference(getString(2131886292));
    backupBookmarksPref.setIcon(bookmarksIcon);
    backupBookmarksPref.setOnPreferenceClickListener(new BookmarksExportListener(this));
    final Preference backupRecycleBinPref = findPreference(getString(2131886313));
    backupRecycleBinPref.setIcon(recycleBinIcon);
    backupRecycleBinPref.setOnPreferenceClickListener(new RecycleBinExportClickListener(this));
    final Preference backupMetadataPref = findPreference(getString(2131886300));
    backupMetadataPref.setIcon(metadataIcon);
    backupMetadataPref.setOnPreferenceClickListener(new MetadataExportListener(this));
    final Preference restoreBookmarksPref = findPreference(getString(2131886294));
    restoreBookmarksPref.setIcon(bookmarksIcon);
    restoreBookmarksPref.setOnPreferenceClickListener(new BookmarksRestoreClickListener(this));
    final Preference restoreRecycleBinPref = findPreference(getString(2131886315));
    restoreRecycleBinPref.setIcon(recycleBinIcon);
    restoreRecycleBinPref.setOnPreferenceClickListener(new RecycleBinRestoreClickListener(this));
    final Preference restoreMetadataPref = findPreference(getString(2131886302));
    restoreMetadataPref.setIcon(metadataIcon);
    restoreMetadataPref.setOnPreferenceClickListener(new MetadataRestoreClickListener(this));
    // Each list entry's summary is set to getEntry, the label of its current value.
    // onSharedPreferenceChanged refreshes the label when the entry's key changes.
    accountModeRef =
        new WeakReference<>(
                                          findPreference(getString(
                                              2131886267)));
    accountModeRef.get().setSummary(accountModeRef.get()
                                   .getEntry());
    accountModeRef.get().setIcon(accountModeIcon);
    layoutPref = findPreference(getString(2131886310));
    layoutPref.setSummary(layoutPref.getEntry());
    layoutPref.setIcon(layoutIcon);
    pagePref = findPreference(getString(2131886288));
    pagePref.setSummary(pagePref.getEntry());
    pagePref.setIcon(pageIcon);
    listStylePref = findPreference(getString(2131886342));
    listStylePref.setSummary(listStylePref.getEntry());
    listStylePref.setIcon(pageIcon);
    dateFormatPref =
        findPreference(getString(2131886327));
    dateFormatPref.setSummary(dateFormatPref.getEntry());
    dateFormatPref.setIcon(dateFormatIcon);
    interfacePref =
        findPreference(getString(2131886311));
    interfacePref.setSummary(interfacePref.getEntry());
    // The interface entry is detached here unless the layout mode is 3. The layout handler in
    // onSharedPreferenceChanged adds it back or removes it again.
    if (ContextUtils.getLayoutMode(appContext) != 3) {
      ((PreferenceCategory) findPreference("interface_category"))
          .removePreference(interfacePref);
    }
    themePref = findPreference(getString(2131886341));
    themePref.setSummary(themePref.getEntry());
    themePref.setIcon(themeIcon);
    fontPref = findPreference(getString(2131886287));
    fontPref.setSummary(fontPref.getEntry());
    fontPref.setIcon(fontIcon);
    sortOrderPref = findPreference(getString(2131886323));
    // The value "0" shows the selected label, and any other value shows one fixed summary.
    // getValue must not be null here, or equals throws.
    if (sortOrderPref.getValue().equals("0")) {
      sortOrderPref.setSummary(sortOrderPref.getEntry());
    } else {
      sortOrderPref.setSummary(2131887034);
    }
    sortOrderPref.setIcon(sortOrderIcon);
    menuPref = findPreference(getString(2131886277));
    menuPref.setSummary(menuPref.getEntry());
    menuPref.setIcon(menuIcon);
    syncIntervalPref =
        findPreference(getString(2131886275));
    syncIntervalPref.setSummary(syncIntervalPref.getEntry());
    sortPref =
        findPreference(getString(2131886337));
    sortPref.setSummary(sortPref.getEntry());
    hiddenFilesPref =
        findPreference(getString(2131886335));
    boolean mode = ContextUtils.isHiddenFilesEnabled(appContext);
    if (mode) {
      hiddenFilesPref.setSummary(getString(2131887015));
    } else {
      hiddenFilesPref.setSummary(getString(2131887012));
    }
    // clear any pending tag input
    final SharedPreferences.Editor tagEditor = ContextUtils.getPreferences(appContext).edit();
    // This runs before onResume registers the listener, so removing the key adds no tag.
    tagEditor.remove(appContext.getString(2131886328));
    tagEditor.apply();
    findPreference(getString(2131886328)).setIcon(tagInputIcon);
    // Passing null leaves every tag checkbox unchecked.
    updateTagList(null);
    final CustomCheckBoxPreference privateDefaultPref =
        findPreference(getString(2131886274));
    final CustomCheckBoxPreference showDescriptionsPref =
        findPreference(getString(2131886305));
    final PreferenceCategory manageCategory =
        findPreference(getString(2131886317));
    final PreferenceCategory contentCategory =
        findPreference(getString(2131886340));
    // Both categories are detached from the screen, so none of their entries are shown.
    getPreferenceScreen().removePreference(manageCategory);
    getPreferenceScreen().removePreference(contentCategory);
    // The stored account mode must be numeric. A missing value reads as "-1", which is not the
    // default mode.
    updateSyncFields(Integer.valueOf(ContextUtils.getPreferences(appContext)
        .getString(appContext.getString(2131886267), "-1")) == 0);
    offlineCheckPref =
        findPreference(getString(2131886338));
    boolean offline = ContextUtils.isOfflineEnabled(appContext);
    if (offline) {
      offlineCheckPref.setSummary(getString(2131887019));
    } else {
      offlineCheckPref.setSummary(getString(2131887018));
    }
  }

  /**
   * In the default mode, only the server entry is shown. Otherwise the URL, secret and certificate
   * entries are shown and refreshed from SyncSettings.load. onCreatePreferences and
   * applyModeChange call this to match the category to the chosen mode.
   */
  public final void updateSyncFields(boolean isDefault) {
    if (isDefault) {
      accountCategory.addPreference(serverPref);
      accountCategory.removePreference(urlPref);
      accountCategory.removePreference(apiSecretPref);
      accountCategory.removePreference(trustCertificatesPref);
    } else {
      accountCategory.removePreference(serverPref);
      accountCategory.addPreference(urlPref);
      accountCategory.addPreference(apiSecretPref);
      accountCategory.addPreference(trustCertificatesPref);
      // Summaries here come from the loaded settings, whereas onCreatePreferences shows only the
      // first line of each stored string.
      SyncSettings syncSettings = SyncSettings.load(appContext);
      if (syncSettings.serverUrl.length() > 0) {
        urlPref.setSummary(syncSettings.serverUrl);
      } else {
        urlPref.setSummary(getString(2131886887));
      }
      if (syncSettings.apiSecret.length() > 0) {
        apiSecretPref.setSummary(syncSettings.apiSecret);
      } else {
        apiSecretPref.setSummary(getString(2131886878));
      }
      trustCertificatesPref.setChecked(syncSettings.trustAllCertificates);
    }
  }

  /**
   * Does nothing when there is no server name, leaving any earlier summary. Offline, the count is
   * the local link count and the suffix is empty. Online, the count is a stored int and the suffix
   * is a string resource. Counts 0 and 1 use their own templates, with arguments (server, suffix).
   * For example, a stored online count of 5 uses the third template with (server, 5, suffix).
   */
  public final void updateSyncSummary() {
    final boolean offline =
        PrefsHelper.isOfflineMode(ContextUtils.getPreferences(appContext),
                                           appContext);
    final String server = PrefsHelper.getServerName(appContext);
    if (server.length() == 0) {
      return;
    }
    final int linkCount;
    final String serverCountText;
    if (offline) {
      linkCount = (int) HistoryManager.count();
      serverCountText = "";
    } else {
      linkCount = ContextUtils.getPreferences(appContext)
          .getInt(appContext.getString(2131886261), 0);
      serverCountText = getString(2131886843);
    }
    if (linkCount == 0) {
      accountCategory.setSummary(MessageFormat.format(
          getString(2131886874),
          server, serverCountText));
    } else if (linkCount == 1) {
      accountCategory.setSummary(MessageFormat.format(
          getString(2131886875),
          server, serverCountText));
    } else {
      accountCategory.setSummary(MessageFormat.format(
          getString(2131886873),
          server, Integer.valueOf(linkCount),
          serverCountText));
    }
  }

  /**
   * Static so listener classes can open the picker for a given fragment. The request code returns
   * through onActivityResult on that fragment.
   */
  public static void openFileChooser(SettingsFragment settingsFrag,
                                     int requestCode) {
    final Intent intent =
        new Intent(Intent.ACTION_OPEN_DOCUMENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    // Read access to the picked document that can be persisted
    intent.setFlags(
        Intent.FLAG_GRANT_READ_URI_PERMISSION |
            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    intent.setType("application/*");
    String mimeTypes[] = {
        "application/json",
    };
    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
    // If no activity can take the chooser, the error goes out as a ShowMessageEvent. That event
    // reaches this fragment only while it is started.
    try {
      settingsFrag.startActivityForResult(
          Intent.createChooser(intent, "Select json file"),
          requestCode);
    } catch (Exception ex) {
      String msg = settingsFrag.hostContext.getString(2131887107);
      EventBus.getDefault().post(
          new ShowMessageEvent(msg));
    }
  }

  public final void clearImageCache() {
    final Glide glideObj =
        Glide.get(appContext);
    // clearMemory runs on the calling thread, so callers must be on the main thread, as the dialog
    // callbacks in this class are.
    glideObj.clearMemory();
    // The disk cache is cleared on a new thread, because Glide refuses clearDiskCache on the main
    // looper, as the check in run shows.
    final Thread thread = new Thread() {
      @Override
      public final void run() {
        Glide glide =
            Glide.get(
                appContext);
        if (Looper.myLooper() == Looper.getMainLooper()) {
          throw new IllegalArgumentException("You must call this method on a background thread");
        }
        glide.clearDiskCache();
      }
    };
    thread.start();
  }

  public final void clearAccountPref() {
    final SharedPreferences preferences = ContextUtils.getPreferences(appContext);
    final SharedPreferences.Editor editor = preferences.edit();
    // The key is removed and the summary reset directly. While the listener is registered, the
    // removal also reaches the account key block, which sets the same placeholder.
    editor.remove(appContext.getString(2131886286));
    editor.apply();
    accountPref.setSummary(getString(2131886928));
  }

  public final void resetSyncState() {
    // Called after each wipe of local link data in this class. It marks sync initialization as not
    // done and empties the sync cursor.
    ContextUtils.setSyncInitDone(
        appContext, Boolean.FALSE);
    ContextUtils.setSyncCursor(appContext, "");
  }

  public final void clearApiSecret() {
    final SharedPreferences preferences = ContextUtils.getPreferences(appContext);
    final SharedPreferences.Editor editor = preferences.edit();
    // An empty string is stored rather than removing the key, so later reads get an empty string
    // instead of the resource default used in onCreatePreferences. If the value changes, the
    // listener also sets account status 1.
    editor.putString(appContext.getString(2131886264), "");
    editor.apply();
    apiSecretPref.setSummary(getString(2131886878));
  }

  public final void clearTokenPref() {
    final SharedPreferences preferences = ContextUtils.getPreferences(appContext);
    final SharedPreferences.Editor editor = preferences.edit();
    // Removes the token key and resets the summary to the placeholder at once, without waiting for
    // the listener.
    editor.remove(appContext.getString(2131886330));
    editor.apply();
    tokenPref.setSummary(getString(2131886939));
  }

  public final VectorDrawableCompat loadIcon(final int drawableRes,
                            final int color) {
    VectorDrawableCompat image;
    // Any failure, such as a missing drawable or color, leaves the result null instead of
    // throwing.
    try {
      image =
          VectorDrawableCompat.create(getResources(), drawableRes, null);
      image.setTint(
          ContextCompat.getColor(hostContext, color));
    } catch (Exception e) {
      image = null;
    }
    return image;
  }

  /**
   * Handles two families of results. A restore code copies the picked document into a cache file
   * and posts a BookmarkImportTask. The HTML code parses links and saves them, asking first when
   * links already exist.
   */
  @Override
  public final void onActivityResult(final int requestCode,
                  final int resultCode,
                  final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker usually returns null data, which ends handling here before any branch
    // runs.
    if (data == null) return;
    ArrayList<Link> linkList = null;
    if ((requestCode == REQUEST_RESTORE_BOOKMARKS || requestCode
        == REQUEST_RESTORE_RECYCLE_BIN ||
        requestCode == REQUEST_RESTORE_METADATA) &&
            resultCode == Activity.RESULT_OK) {
      if (data.getData() != null) {
        final Uri selectedFile = data.getData();
        // If the cache directory does not exist, an error toast is shown and nothing is imported.
        File file = LinkTextUtils.getOrCreateCacheDir(requireContext());
        if (!file.exists()) {
          ToastUtils.showToast(requireContext(), 2131887102);
        } else {
          // Every restore writes to the same temp name, so each pick replaces the previous copy.
          File newFile = new File(file.getPath() + File.separator +
              "temp");
          try {
            final InputStream input =
                requireActivity().getContentResolver().openInputStream(selectedFile);
            final OutputStream output =
                new FileOutputStream(newFile);
            int read;
            final byte[] buffer = new byte[1024];
            if (input != null) {
              // Copies in 1024-byte chunks until read reports the end of the stream.
              while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
              }
              output.close();
              input.close();
            }
            // The last BookmarkImportTask argument differs per picker: 1 for
            // REQUEST_RESTORE_BOOKMARKS, 0 for REQUEST_RESTORE_RECYCLE_BIN, 2 for
            // REQUEST_RESTORE_METADATA.
            switch (requestCode) {
            case (REQUEST_RESTORE_BOOKMARKS): {
              // The Handler is tied to the current thread's looper, so the import runs after this
              // callback returns.
              new Handler().post(
                  new BookmarkImportTask(
                      newFile, null, requireContext(), 1));
              break;
            }
            case (REQUEST_RESTORE_RECYCLE_BIN): {
              new Handler().post(
                  new BookmarkImportTask(
                      newFile, null, requireContext(), 0));
              break;
            }
            case (REQUEST_RESTORE_METADATA): {
              new Handler().post(
                  new BookmarkImportTask(
                      newFile, null,
                                                requireContext(), 2));
              break;
            }
            }
          } catch (FileNotFoundException fileNotFound) {
            fileNotFound.printStackTrace();
            ToastUtils.show(getView(), 2131887107);
          } catch (IOException ioException) {
            ioException.printStackTrace();
            ToastUtils.show(getView(), 2131887107);
          }
        }
      } else {
        // A result without a Uri is reported through EventBus. The handler also dismisses any open
        // backup dialog before showing the text.
        String message = hostContext.getString(
            2131886247);
        EventBus.getDefault().post(new ShowMessageEvent(message));
      }
    }
    if (requestCode == REQUEST_IMPORT_HTML && resultCode ==
        Activity.RESULT_OK) {
      final Uri uri = data.getData();
      // The file name is best effort. If the path lookup or File creation throws, fileName stays
      // null and the name-free message templates are used.
      String fileName = null;
      try {
        fileName =
            new File(FileUtils.getPath(requireContext(), uri)).getName();
      } catch (Exception ignore) {
      }
      try {
        final InputStream html =
            requireContext().getContentResolver().openInputStream(uri);
        try {
          // Jsoup decodes the stream as UTF-8. The base URI does not affect parseBookmarks,
          // because attr returns href as it is written.
          final Document content =
              Jsoup.parse(html, "UTF-8", "http://www.google.com");
          // A parse failure yields null and leads to the error branch. An empty list leads to its
          // own "nothing found" branch.
          linkList = parseBookmarks(content);
        } catch (IOException ioException) {
          linkList = null;
        }
        if (linkList != null) {
          if (linkList.size() > 0) {
            // These copies exist because the lambda can capture only effectively final locals, and
            // fileName and linkList are reassigned above.
            final String finalFilename = fileName;
            final ArrayList<Link> finalLinkList = linkList;
            // When links already exist, the user chooses between replacing and adding. With none,
            // the parsed links are saved at once.
            if (HistoryManager.count() > 0) {
              DialogHolder dataHolder = DialogHolder.wrap(
                      (dialog, which) -> {
                          // The positive button wipes the existing links before saving. Any other
                          // button keeps them and the imported links are added.
                          if (which == DialogInterface.BUTTON_POSITIVE) {
                              // replace the existing links
                              HistoryManager.linkBox().removeAll();
                              BookmarkStore.getBox().removeAll();
                              resetSyncState();
                          }
                          //save data
                          Context context = appContext;
                          HistoryManager.saveAll(context, finalLinkList);
                          String message;
                          if (finalFilename != null) {
                              message = MessageFormat.format(getString(2131887134),
                                      finalLinkList.size(), finalFilename);
                          } else {
                              message = MessageFormat.format(getString(2131887133),
                                      finalLinkList.size());
                          }
                          ToastUtils.show(getView(), message);
                      });
              String message =
                  MessageFormat.format(
                      getString(2131887031),
                      linkList.size());
              AlertDialog.Builder builder =
                  new AlertDialog.Builder(hostContext);
              builder.setTitle(2131887030);
              builder.setMessage(message);
              builder.setPositiveButton(2131886886, dataHolder);
              builder.setNegativeButton(2131886883, dataHolder);
              Dialog dialog = builder.create();
              dialog.show();
              dataHolder.clearOnDetach(dialog);
            } else {
                //save data
              Context context = appContext;
              HistoryManager.saveAll(context, linkList);
              String message;
              if (fileName != null) {
                  message = MessageFormat.format(getString(2131887134),
                          linkList.size(), fileName);
              } else {
                  message = MessageFormat.format(getString(2131887133),
                          linkList.size());
              }
              ToastUtils.show(getView(), message);
            }
          } else {
            String message;
              if (fileName != null) {
                  message = MessageFormat.format(getString(2131886836),
                          fileName);
              } else {
                  message = getString(2131886835);
              }
            ToastUtils.show(getView(), message);
          }
        } else {
          String message;
            if (fileName != null) {
                message = MessageFormat.format(getString(2131887108),
                        fileName);
            } else {
                message = getString(2131887107);
            }
          ToastUtils.show(getView(), message);
        }
      } catch (FileNotFoundException | SecurityException e) {
        // A missing document or a denied permission shows the generic error toast.
        ToastUtils.show(getView(), 2131887107);
      }
    }
  }

  /**
   * Moves the element at oldPos to newPos by rotating the sublist between them. For [A,B,C,D],
   * moving 1 to 3 rotates [B,C,D] by -1, giving [A,C,D,B]. Moving 3 to 1 rotates the same sublist
   * by 1, giving [A,D,B,C]. A newPos outside the list is ignored. oldPos must already be a valid
   * index.
   */
  public static void moveItem(final ArrayList<String> array,
                              final int oldPos,
                              final int newPos) {
    if (newPos < 0) {
      return;
    }
    if (newPos > array.size() - 1) {
      return;
    }
    if (oldPos <= newPos) {
      Collections.rotate(array.subList(oldPos, newPos + 1),
                             -1);
    } else {
      Collections.rotate(array.subList(newPos, oldPos + 1),
                             1);
    }
  }

  // rebuilds the tag checkboxes, checking the given tags
  public final void updateTagList(final ArrayList<String> checkedTags) {
    // With no stored tags, only the existing checkboxes are cleared. Either way, other kinds of
    // entries in the tag category stay.
    final Set<String> storedTags = ContextUtils.getTags(appContext);
    if (storedTags.size() > 0) {
      final PreferenceCategory category =
          findPreference(getString(2131886329));
      final TreeSet<String> sortedSet = new TreeSet<>(ContextUtils.TAG_ORDER);
      sortedSet.addAll(storedTags);
      // Children are collected first and removed afterwards. Removing inside the index loop would
      // shift the indexes and skip entries.
      final ArrayList<Preference> children = new ArrayList<>();
      for (int i = 0; i < category.getPreferenceCount(); i++) {
        final Preference preference = category.getPreference(i);
        if (preference instanceof CheckBoxPreference) {
          children.add(preference);
        }
      }
      for (final Preference preference : children) {
        category.removePreference(preference);
      }
      for (final String linkTag : sortedSet) {
        // Each checkbox is built with appContext and shows the tag name. Checkboxes are added in
        // comparator order, which moveSelected relies on.
        final CheckBoxPreference checkBoxPref =
            new CheckBoxPreference(appContext);
        // The checkbox shows only the name after the position prefix. The TreeSet orders entries
        // by their position number.
        final String tag = linkTag.split("##_##")[1];
        checkBoxPref.setTitle(tag);
        checkBoxPref.setIcon(iconTag);
        // Matching uses the displayed name, which is what moveSelected passes, so the checked
        // state survives the rebuild.
        if (checkedTags != null && checkedTags.contains(tag)) {
          checkBoxPref.setChecked(true);
        }
        category.addPreference(checkBoxPref);
      }
    } else {
      final PreferenceCategory category =
          findPreference(getString(2131886329));
      final ArrayList<Preference> children = new ArrayList<>();
      for (int i = 0; i < category.getPreferenceCount(); i++) {
        final Preference preference = category.getPreference(i);
        if (preference instanceof CheckBoxPreference) {
          children.add(preference);
        }
      }
      for (final Preference preference : children) {
        category.removePreference(preference);
      }
    }
  }

  /**
   * Turns every a element with an href into a Link, following the Netscape bookmark export format.
   * Two boolean preferences decide whether enclosing folder names and the TAGS attribute become
   * tags.
   */
  public final ArrayList<Link> parseBookmarks(final Document document) {
    final SharedPreferences preferences = ContextUtils.getPreferences(requireContext());
    final boolean folderEnabled = preferences.getBoolean(requireContext().getString(2131886298),
                                                         requireContext().getResources()
                                                             .getBoolean(2131034127));
    final SharedPreferences defaultPrefs = ContextUtils.getPreferences(requireContext());
    final boolean tagEnabled = defaultPrefs.getBoolean(requireContext().getString(2131886299),
                                                       requireContext().getResources()
                                                           .getBoolean(2131034128));
    final Elements urls = document.select("a[href]");
    // Ids are handed out by incrementing, so n links get generateId() through generateId()+n-1.
    long id = HistoryManager.generateId();
    // Every imported link gets the same private flag, read once before the loop.
    final boolean isPrivate = ContextUtils.isPrivateMode(requireContext());
    Date startDate;
    Date lastModDate;
    String url;
    String title;
    ArrayList<String> tags;
    final ArrayList<Link> bookmarks = new ArrayList<>();
    for (final Element element : urls) {
      url = element.attr("href");
      title = element.text();
      final String timeStampStart = element.attr("ADD_DATE");
      // The date defaults to now, because Jsoup returns an empty string for a missing attribute
      // and parsing that throws. Values are seconds, so 1000 becomes Date(1000000) milliseconds.
      startDate = new Date();
      try {
          final long timeStampBegin = Long.valueOf(timeStampStart);
        // timestamp is stored in seconds
        startDate = new Date(timeStampBegin * 1000);
      } catch (Exception ignore) {
      }
      final String timeStampEnd = element.attr("LAST_MODIFIED");
      // LAST_MODIFIED falls back to the add date rather than to now.
      lastModDate = startDate;
      try {
        final long timeStampEnds = Long.valueOf(timeStampEnd);
        lastModDate = new Date(timeStampEnds * 1000);
      } catch (Exception ignore) {
      }
      tags = new ArrayList<>();
      // use the enclosing folder names as tags
      if (folderEnabled) {
        // parents() starts at the nearest ancestor, so folder tags run from the innermost folder
        // out. Each dt ancestor contributes the text of its h3 children, except the toolbar folder
        // marked by PERSONAL_TOOLBAR_FOLDER.
        final Elements parents = element.parents();
        for (final Element parent : parents) {
            if (parent.tagName().equalsIgnoreCase("dt")) {
                for (final Element dt_child : parent.children()) {
                    if (dt_child.tagName().equalsIgnoreCase("h3")) {
                        if (!dt_child.hasAttr("PERSONAL_TOOLBAR_FOLDER")) {
                            if (!TextUtils.isEmpty(dt_child.text().trim())) {
                              // Spaces and # become underscores, so a folder named "Dev #1" gives
                              // the tag Dev__1.
                              final String folderTag =
                                  dt_child.text().trim()
                                                                     .replaceAll(" ",
                                                                                     "_")
                                      .replaceAll("#",
                                                      "_");
                              if (!TextUtils.isEmpty(folderTag)) {
                                tags.add(folderTag);
                              }
                            }
                        }
                    }
                }
            }
        }
      }
      if (tagEnabled) {
        // The attribute is split on commas and each part trimmed. The value "a, b c,," gives the
        // tags a and b_c, because split drops trailing empty parts.
        if (element.hasAttr("TAGS")) {
          final String[] tagArray = element.attr("TAGS")
              .split(",");
          for (final String t : tagArray) {
            if (!TextUtils.isEmpty(t.trim())) {
              final String attributeTag =
                  t.trim()
                      .replaceAll(" ", "_")
                      .replaceAll("#", "_");
              if (!TextUtils.isEmpty(attributeTag)) {
                tags.add(attributeTag);
              }
            }
          }
        }
      }
      // Tags from folders and from the attribute are kept in that order, and duplicates are not
      // removed.
      final Link bookmark =
          new Link(id, url, title, startDate, lastModDate, tags,
                                            isPrivate);
      bookmarks.add(bookmark);
      id++;
    }
    return bookmarks;
  }

  /**
   * EventBus calls this on the main thread. Open backup list dialogs are closed before the toast
   * is shown.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final ShowMessageEvent showMessageEvent) {
    if (bookmarkDialog != null) bookmarkDialog.dismiss();
    if (recycleBinDialog != null) recycleBinDialog.dismiss();
    if (metadataDialog != null) metadataDialog.dismiss();
    ToastUtils.show(getView(), showMessageEvent.message);
  }

  /**
   * With a non-empty detail, shows a 5000 ms snackbar whose action opens a dialog. The dialog text
   * is the detail mapped through an array resource. Without a detail, a plain toast is shown.
   * Nothing is shown if the view is gone or detached, and snackbar errors are swallowed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final ShareEvent s) {
    final String message = s.message;
    if (!TextUtils.isEmpty(s.detail)) {
      final View view = getView();
      final View.OnClickListener listener = view1 -> {
          AlertDialog.Builder builder = new AlertDialog.Builder(hostContext);
          String msg = LinkTextUtils.getMappedValue(appContext.getResources(), s.detail,
                  2130903057);
          builder.setMessage(msg);
          builder.setNeutralButton(2131886167, null);
          builder.create().show();
      };
      if (view != null && view.getParent() != null) {
        try {
          final SnackbarBuilder.Builder snackbarBuilder = SnackbarBuilder.create();
          snackbarBuilder.view = view;
          snackbarBuilder.type = 0;
          snackbarBuilder.message = message;
          snackbarBuilder.actionText = 2131886862;
          snackbarBuilder.duration = 5000;
          snackbarBuilder.actionListener = listener;
          final Snackbar snackbar = snackbarBuilder.build();
          // The snackbar is stored weakly in ToastUtils and then shown through it.
          ToastUtils.lastSnackbar =
              new WeakReference<>(snackbar);
          ToastUtils.showLastSnackbar(view.getContext());
        } catch (Exception ignored) {
        }
      }
    } else {
      ToastUtils.show(getView(), message);
    }
  }

  /**
   * Called for each written key. Every if-block below tests one key, and one key can match more
   * than one block. For example, the server name key refreshes both the category summary and the
   * server entry.
   */
  @Override
  public final void onSharedPreferenceChanged(
      final SharedPreferences preferences,
      final String key) {
    if (key.equals(getString(2131886267))) {
      final Context context = appContext;
      // The account mode's value must be numeric, or Integer.valueOf throws.
      final int newMode =
          Integer.valueOf(accountModeRef.get().getValue());
      final SharedPreferences defaultPrefs = ContextUtils.getPreferences(context);
      boolean modeChanged = false;
      // The previous mode is kept under a separate int key. The value -1 means unset, which never
      // counts as a change, so the new mode is applied without a dialog. With a stored 1 and a new
      // value "0", modeChanged becomes true.
      if (defaultPrefs.getInt(context.getString(2131886309),
                                                -1) != -1) {
        if (newMode != defaultPrefs.getInt(
            context.getString(
                2131886309),
            -1)) {
          modeChanged = true;
        }
      }
      // For numeric values, this string test matches newMode == 0.
      final boolean isDefault =
          accountModeRef.get()
              .getValue().equals(
                  "0");
      if (modeChanged) {
        // Confirmation is asked only when local links exist. Otherwise there is nothing to wipe,
        // and the mode is applied directly.
        if (HistoryManager.count() > 0) {
          if (isDefault) {
            DialogHolder dataHolder = DialogHolder.wrap(
                (dialog, which) -> {
                    // The positive button wipes all local data. The negative button only logs
                    // out. The mode change is applied after either button.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        clearImageCache();
                        DatabaseHolder.clear();
                        HistoryStore.clearHistory();
                        LinkDeletedUtils.clear();
                        BookmarkStore.getBox().removeAll();
                        Context context1 = appContext;
                        // This transaction and its callback run asynchronously on the box store.
                        // applyModeChange below does not wait for them.
                        App.instance.boxStore.runInTxAsync(new HistoryTransaction(0),
                                new HistoryTransactionCallback(context1, 1));
                        resetSyncState();
                        ToastUtils.show(getView(), 2131886871);
                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                        PrefsHelper.clearAccount(appContext);
                    }
                    applyModeChange(isDefault);
                    updateSyncSummary();
                });
            // Cancelling with back or an outside tap sets the list back to "1". That is persisted
            // and so calls this handler again for the mode key.
            DialogInterface.OnCancelListener cancelListener = dialog -> accountModeRef.get().setValue(String.valueOf(1));
            AlertDialog.Builder builder =
                new AlertDialog.Builder(hostContext);
            builder.setTitle(2131886893);
            builder.setMessage(2131886892);
            builder.setOnCancelListener(cancelListener);
            builder.setPositiveButton(2131886886, dataHolder);
            builder.setNegativeButton(2131886883, dataHolder);
            Dialog dialog = builder.create();
            dialog.show();
            dataHolder.clearOnDetach(dialog);
          } else {
            // Switching away from the default mode: only the positive button wipes caches, stores
            // and history. The negative button keeps the data. Either button applies the mode.
            DialogHolder dataHolder = DialogHolder.wrap(
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        clearImageCache();
                        LinkDeletedUtils.clear();
                        DatabaseHolder.clear();
                        BookmarkStore.clear();
                        HistoryManager.clear();
                        resetSyncState();
                        DatabaseHolder.clear();
                        HistoryStore.clearHistory();
                        ToastUtils.show(getView(),
                                2131886871);
                    }
                    applyModeChange(isDefault);
                    updateSyncSummary();
                });
            // Cancelling here sets the list back to "0", which again calls this handler through
            // the persisted change.
            DialogInterface.OnCancelListener cancelListener = dialog -> accountModeRef.get().setValue(String.valueOf(0));
            AlertDialog.Builder builder =
                new AlertDialog.Builder(hostContext);
            builder.setTitle(2131886890);
            builder.setMessage(2131886889);
            builder.setOnCancelListener(cancelListener);
            builder.setPositiveButton(2131886886, dataHolder);
            builder.setNegativeButton(2131886883, dataHolder);
            Dialog dialog = builder.create();
            dialog.show();
            dataHolder.clearOnDetach(dialog);
          }
        } else {
          applyModeChange(isDefault);
        }
      } else {
        applyModeChange(isDefault);
      }
    }
    if (key.equals(getString(2131886260))) {
      updateSyncSummary();
    }
    if (key.equals(getString(2131886265))) {
      final int syncMode = ContextUtils.getAccountStatus(appContext);
      // Here modes 0 and 1 share one branch, and every handled mode sets the same summary. Mode 3
      // also refreshes the category summary. Online it enqueues a history fetch, offline it stores
      // 1 in the int key checked in the account mode block, and in both cases it flags
      // RELOAD_PREFS.
      switch (syncMode) {
      case 1:
      case 0: {
        syncModePref.setTitle(2131886859);
        syncModePref.setSummary(2131886861);
        syncModePref.setIcon(iconDefault);
        accountCategory.setTitle(2131886859);
        break;
      }
      case 2: {
        syncModePref.setTitle(2131886863);
        syncModePref.setSummary(2131886861);
        syncModePref.setIcon(iconDefault);
        accountCategory.setTitle(2131886863);
        break;
      }
      case 3: {
        syncModePref.setTitle(2131886860);
        syncModePref.setSummary(2131886861);
        syncModePref.setIcon(iconWarning);
        updateSyncSummary();
        if (!PrefsHelper.isOfflineMode(ContextUtils.getPreferences(appContext),
                                                       appContext)) {
            // The input data for the work request carries a single string entry marking the
            // request as coming from the user.
            LinkedHashMap<String, Object> dataMap =
                new LinkedHashMap<>();
            dataMap.put("SyncService.EXTRA_FROM", "SyncService.EXTRA_FROM_USER");
            final Context context = appContext;
            Data inputData = new Data(dataMap);
            Data.Companion.toByteArrayInternalV1(inputData);
            SyncService.enqueueAction(context, "SyncService.EXTRA_ACTION_FETCH_HISTORY", inputData);
        } else {
            Context context = appContext;
            SharedPreferences prefs = ContextUtils.getPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(context.getString(2131886309), 1);
            editor.apply();
        }
        // resultIntent is created once and reused, so extras set here join any set earlier.
        if (resultIntent == null) {
          resultIntent = new Intent();
        }
        resultIntent.putExtra("RELOAD_PREFS", true);
        if (getActivity() != null) {
          requireActivity().setResult(
              Activity.RESULT_OK,
              resultIntent);
        }
        break;
      }
      }
    }
    // Any of these keys asks the caller to reload preferences. Some of the same keys also refresh
    // a summary further down.
    if (key.equals(getString(2131886305)) ||
            key.equals(getString(2131886306)) ||
            key.equals(getString(2131886308)) ||
            key.equals(getString(2131886271)) ||
            key.equals(getString(2131886311)) ||
            key.equals(getString(2131886323)) ||
            key.equals(getString(2131886287))) {
        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        resultIntent.putExtra("RELOAD_PREFS", true);
        if (getActivity() != null) {
            requireActivity().setResult(Activity.RESULT_OK, resultIntent);
        }
    }
    if (key.equals(getString(2131886311))) {
      interfacePref.setSummary(interfacePref.getEntry());
    }
    if (key.equals(getString(2131886288))) {
      pagePref.setSummary(pagePref.getEntry());
      if (getActivity() != null) {
        // This form of setResult sends RESULT_OK with no data Intent.
        requireActivity().setResult(Activity.RESULT_OK);
      }
    }
    if (key.equals(getString(2131886342))) {
      listStylePref.setSummary(listStylePref.getEntry());
      if (getActivity() != null) {
          requireActivity().setResult(Activity.RESULT_OK);
      }
    }
    if (key.equals(getString(2131886327))) {
      dateFormatPref.setSummary(dateFormatPref.getEntry());
    }
    // the interface option is only shown for layout mode 3
    if (key.equals(getString(2131886310))) {
      layoutPref.setSummary(layoutPref.getEntry());
      final PreferenceCategory interfaceCategory =
          findPreference("interface_category");
      final boolean hideInterface =
          ContextUtils.getLayoutMode(appContext) !=
              3;
      // The entry is added or removed on every layout change, so its presence always matches the
      // new layout mode.
      if (hideInterface) {
        interfaceCategory.removePreference(interfacePref);
      } else {
        interfaceCategory.addPreference(interfacePref);
      }
      if (getActivity() != null) {
        requireActivity().setResult(Activity.RESULT_OK);
      }
    }
    if (key.equals(getString(2131886341))) {
      themePref.setSummary(themePref.getEntry());
      // applyNightMode receives the stored theme mode before recreate(). onSaveInstanceState keeps
      // resultIntent, so onViewStateRestored passes UPDATE_THEME to the new activity.
      LinkTextUtils.applyNightMode(ContextUtils.getThemeMode(appContext));
      if (resultIntent == null) {
        resultIntent = new Intent();
      }
      resultIntent.putExtra("UPDATE_THEME", true);
      if (getActivity() != null) {
        requireActivity().setResult(Activity.RESULT_OK, resultIntent);
        requireActivity().recreate();
      }
    }

    if (key.equals(getString(2131886287))) {
      fontPref.setSummary(fontPref.getEntry());
    }
    if (key.equals(getString(2131886323))) {
      // This follows the same rule as at creation: "0" shows the label, and other values show the
      // fixed summary.
      if (sortOrderPref.getValue().equals("0")) {
        sortOrderPref.setSummary(sortOrderPref.getEntry());
      } else {
        sortOrderPref.setSummary(2131887034);
      }
    }
    if (key.equals(getString(2131886319))) {
      throw null;
    }
    if (key.equals(getString(2131886318))) {
      throw null;
    }
    if (key.equals(getString(2131886343))) {
      throw null;
    }
    if (key.equals(getString(2131886277))) {
      menuPref.setSummary(menuPref.getEntry());
    }
    if (key.equals(getString(2131886275))) {
      syncIntervalPref.setSummary(syncIntervalPref.getEntry());
      // The value must be a numeric string, or Integer.valueOf throws. The parsed number goes
      // unchanged to schedulePeriodicSync.
      int period = Integer.valueOf(syncIntervalPref.getValue());
      SyncService.schedulePeriodicSync(requireContext(), period);
    }
    if (key.equals(getString(2131886337))) {
      sortPref.setSummary(sortPref.getEntry());
    }
    if (key.equals(getString(2131886260))) {
      // The entry text is set to the first line. If that differs from the stored string, setText
      // writes again and this block runs once more with the shortened value, which then matches
      // and causes no further write.
      final String storedName =
          preferences.getString(getString(2131886260),
                                      "");
      final String serverName =
          LinkTextUtils.firstLine(storedName);
      if (serverName.length() > 0) {
        serverPref.setSummary(serverName);
        serverPref.setText(serverName);
      } else {
        serverPref.setSummary(getString(2131886880));
      }
    }
    if (key.equals(getString(2131886268))) {
        // Changing the server URL forces account status 1.
        ContextUtils.setAccountStatus(appContext, 1);
        String storedUrl =
                preferences.getString(getString(2131886268), "");
        String url =
                LinkTextUtils.firstLine(storedUrl);
        // The first line is converted by toAppPath, saved through setServerUrl and shown. The wipe
        // dialog appears only when its boolean key is true, and its negative button changes
        // nothing.
        if (url.length() > 0) {
          String serverUrl =
              LinkTextUtils.toAppPath(
                  url);
          ContextUtils.setServerUrl(appContext, serverUrl);
          urlPref.setSummary(serverUrl);
            if (ContextUtils.getPreferences(appContext).getBoolean(appContext.getString(2131886303),
                    false)) {
                // The positive button clears the API secret, search suggestions, account and
                // token. It then clears the stored tag set and checkboxes, the image cache and
                // every link store, and resets sync state.
                DialogHolder dataHolder = DialogHolder.wrap(
                        (dialog, which) -> {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                clearApiSecret();
                                // Clears the recent-query history kept by the app's search
                                // suggestion provider.
                                SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
                                        appContext, SearchSuggestionProvider.AUTHORITY, SearchSuggestionProvider.MODE);
                                suggestions.clearHistory();
                                clearAccountPref();
                                clearTokenPref();
                                // reset tag and delete all data
                                final SharedPreferences mCustomTagPrefs = ContextUtils.getPreferences(appContext);
                                final SharedPreferences.Editor editor = mCustomTagPrefs.edit();
                                editor.remove(appContext.getString(2131886322));
                                editor.apply();
                                updateTagList(null);
                                clearImageCache();
                                BookmarkStore.clear();
                                HistoryManager.clear();
                                resetSyncState();
                                LinkDeletedUtils.clear();
                                DatabaseHolder.clear();
                                HistoryStore.clearHistory();
                                ToastUtils.show(getView(), 2131886871);
                            }
                        });
                AlertDialog.Builder builder = new AlertDialog.Builder(hostContext);
                builder.setTitle(2131886885);
                builder.setMessage(2131886884);
                builder.setPositiveButton(2131886886, dataHolder);
                builder.setNegativeButton(2131886883, dataHolder);
                Dialog dialog = builder.create();
                dialog.show();
                dataHolder.clearOnDetach(dialog);
            }
        } else {
          urlPref.setSummary(getString(2131886887));
        }
    }
    // A non-empty value goes to ContextUtils.addTag. A non-empty return is shown as an error and
    // no checkbox is added. The key is then removed and the field emptied, which fires this block
    // again with an empty value that the length check ignores.
    if (key.equals(getString(2131886328))) {
      if (preferences.getString(getString(2131886328), "").length() > 0) {
        final PreferenceCategory category =
            findPreference(getString(2131886329));
        // The checkbox is built before addTag, but it is attached only on success. It is appended
        // at the end without rebuilding the list.
        final CheckBoxPreference checkBoxPref =
            new CheckBoxPreference(appContext);
        checkBoxPref.setTitle(preferences.getString(getString(2131886328), ""));
        checkBoxPref.setIcon(iconTag);
        final String errorMessage =
            ContextUtils.addTag(appContext, preferences.getString(getString(2131886328), ""));
        if (errorMessage.length() > 0) {
          ToastUtils.show(getView(), errorMessage);
        } else {
          category.addPreference(checkBoxPref);
        }
        final SharedPreferences preferences1 = ContextUtils.getPreferences(appContext);
        final SharedPreferences.Editor editor = preferences1.edit();
        editor.remove(appContext.getString(2131886328));
        editor.apply();
        final EditTextPreference tagPref =
            findPreference(getString(2131886328));
        tagPref.setText("");
      }
    }
    if (key.equals(getString(2131886264))) {
      // Changing the API secret also forces account status 1.
      ContextUtils.setAccountStatus(appContext, 1);
      // Only the first line of the secret is shown as the summary, with the placeholder when it is
      // empty.
      final String apiSecret =
          LinkTextUtils.firstLine(
              preferences.getString(getString(2131886264), ""));
      if (apiSecret.length() > 0) {
        apiSecretPref.setSummary(apiSecret);
      } else {
        apiSecretPref.setSummary(getString(2131886878));
      }
    }
    if (key.equals(getString(2131886286))) {
      final String accountName =
          preferences.getString(getString(2131886286),
                                      "");
      // Same empty-or-value rule as at creation, so clearAccountPref and an edit here produce the
      // same summary.
      if (accountName.length() > 0) {
        accountPref.setSummary(accountName);
      } else {
        accountPref.setSummary(getString(2131886928));
      }
    }
    if (key.equals(getString(2131886330))) {
      final String token =
          preferences.getString(getString(2131886330),
                                      "");
      if (token.length() > 0) {
        tokenPref.setSummary(token);
      } else {
        tokenPref.setSummary(getString(2131886939));
      }
    }
    // Both checkbox summaries come from the helper's current reading of the setting, as in
    // onCreatePreferences.
    if (key.equals(getString(2131886335))) {
      boolean mode = ContextUtils.isHiddenFilesEnabled(appContext);
      if (mode) {
        hiddenFilesPref.setSummary(getString(2131887015));
      } else {
        hiddenFilesPref.setSummary(getString(2131887012));
      }
    }
    if (key.equals(getString(2131886338))) {
      boolean mode = ContextUtils.isOfflineEnabled(appContext);
      if (mode) {
        offlineCheckPref.setSummary(getString(2131887019));
      } else {
        offlineCheckPref.setSummary(getString(2131887018));
      }
    }
  }

  /**
   * Flags RELOAD_PREFS, swaps the account entries, refreshes the mode summary and writes the
   * account status. The default mode sets status 3 and stores 0 in the int key compared in the
   * account mode block. Any other mode sets status 0.
   */
  public final void applyModeChange(boolean isDefault) {
    if (resultIntent == null) {
      resultIntent = new Intent();
    }
    resultIntent.putExtra("RELOAD_PREFS", true);
    if (getActivity() != null) {
      requireActivity().setResult(
          Activity.RESULT_OK,
          resultIntent);
    }
    updateSyncFields(isDefault);
    accountModeRef.get().setSummary(accountModeRef.get().getEntry());
    // change the sync mode
    if (isDefault) {
      ContextUtils.setAccountStatus(appContext, 3);
      final SharedPreferences preferences = ContextUtils.getPreferences(appContext);
      final SharedPreferences.Editor editor = preferences.edit();
      editor.putInt(appContext.getString(2131886309), 0);
      editor.apply();
    } else {
      ContextUtils.setAccountStatus(appContext, 0);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final TagEvent event) {
      // Action 1 deletes the checked tags, and actions 2 and 3 move them up and down. Any other
      // action does nothing.
      if (event.action == 1) {
        Context context = appContext;
        final PreferenceCategory category = findPreference(getString(2131886329));
        // remove the checked tags
        final ArrayList<Preference> children = new ArrayList<>();
        boolean changes = false;
        for (int i = 0; i < category.getPreferenceCount(); i++) {
            Preference preference = category.getPreference(i);
            if (preference instanceof CheckBoxPreference) {
                CheckBoxPreference pref = (CheckBoxPreference) preference;
                if (pref.isChecked()) {
                    children.add(pref);
                    changes = true;
                }
            }
        }
        // Each checked tag is passed by its displayed name to ContextUtils.removeTag and then
        // detached from the category.
        for (final Preference child : children) {
            ContextUtils.removeTag(context, child.getTitle().toString());
            category.removePreference(child);
        }
        if (changes) {
            final SharedPreferences preferences = ContextUtils.getPreferences(context);
            int j = 0;
            // The remaining entries are read back after the removals and re-indexed from 0 in
            // comparator order. After deleting B from 0##_##A, 1##_##B, 2##_##C, the set becomes
            // 0##_##A and 1##_##C.
            final Set<String> storedTags =
                    preferences.getStringSet(context.getString(2131886322), new HashSet<>());
            final SharedPreferences.Editor editor = preferences.edit();
            final Set<String> stringSet = new HashSet<>();
            final TreeSet<String> sortedSet = new TreeSet<>(ContextUtils.TAG_ORDER);
            sortedSet.addAll(storedTags);
            for (final String linkTag : sortedSet) {
                stringSet.add(j + "##_##" + linkTag.split("##_##")[1]);
                j++;
            }
            editor.putStringSet(context.getString(2131886322), stringSet);
            editor.apply();
            // The rebuild uses the rewritten set, so the checkbox positions again match the stored
            // indexes that moveSelected relies on.
            updateTagList(null);
        }
        return;
      }
      if (event.action == 2) {
          moveSelected(-1);
      }
      if (event.action == 3) {
          moveSelected(1);
      }
  }
}

/*
 * Builds the About screen: a header with the app version and fixed strings, followed by a sorted
 * list of third-party libraries whose details come from string resources named after each key.
 * getStringByName resolves these names at run time and gives an empty string for a missing
 * resource, so a key without resources yields empty fields rather than an error. Licenses are
 * loaded before libraries because getLibrary matches each library's licenseId against the licenses
 * list. Tapped links arrive as OpenLinkEvent over EventBus, which is registered only between
 * onStart and onStop.
 */
package eu.galsano.stakali.ui.activities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.InfoAdapter;
import unnamed.InfoHeader;
import unnamed.InfoItem;
import unnamed.InfoLink;
import unnamed.LinkOpener;
import unnamed.OpenLinkEvent;
import unnamed.ToolbarListBinding;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class About extends AppCompatActivity {

	public Context appContext;
	public RecyclerView recyclerView;
	/**
	 * Filled once in onCreate and then sorted before it goes to the adapter; entries with neither
	 * a name nor a description are left out.
	 */
	public ArrayList<InfoItem> libraries;
	/**
	 * Must be filled before libraries, because getLibrary searches it; within this class only
	 * getLibrary reads it.
	 */
	public ArrayList<InfoLink> licenses;
	/**
	 * Created on the first OpenLinkEvent and reused for later ones.
	 */
	public LinkOpener eventHelper;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ToolbarListBinding binding = DataBindingUtil.setContentView(this, 2131492892);
		appContext = getApplicationContext();

		setSupportActionBar(binding.toolbarLayout.toolbar);
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		recyclerView = binding.recyclerView;
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);

		libraries = new ArrayList<>();
		licenses = new ArrayList<>();

		List<String> licensesList = Arrays.asList(
				"android_advancedrecyclerview",
				"androidx_appcompat",
				"androidx_cardview",
				"androidx_constraint_layout",
				"arch_lifecycle",
				"bottomsheet",
				"commons_collections",
				"commons_text",
				"crux",
				"custom_tabs",
				"eventbus",
				"finest_webview",
				"fragnav",
				"glide",
				"gson",
				"jjwt",
				"jsoup",
				"leakcanary",
				"materialscrollbar",
				"markwon",
				"noun_project",
				"objectbox",
				"okhttp",
				"okio",
				"retrofit",
				"rxandroid",
				"rxjava",
				"shaarli",
				"smooth_progressbar",
				"snacky",
				"textdrawable",
				"token_autocomplete",
				"txtpaper"
		);

		List<String> licensesContentsList = Arrays.asList(
				"cc0_10",
				"cc30",
				"Apache_2_0",
				"bsd_2",
				"bsd_3",
				"lgpl_3_0",
				"mit"
		);

		// Populate license array list
		for (String licenseKey : licensesContentsList)
			try {
				// Any hyphen in a key becomes an underscore before the key is joined into resource
				// names; an exception drops only that license, and the loop goes on.
				licenses.add(getLicense(licenseKey.replace("-", "_"), appContext));
			} catch (Exception ignored) {
			}

		// Populate libraries array list, skipping entries without name and description
		for (String libraryKey : licensesList)
			try {
				// For the key gson the lookups use names such as library_gson_libraryName; a null
				// result (no name and no description) or an exception leaves that library out.
				final InfoItem library = getLibrary(libraryKey.replace("-", "_"), appContext);
				if (library != null)
					libraries.add(library);
			} catch (Exception ignored) {
			}

		// Sort array list alphabetically
		Collections.sort(libraries);

		final InfoHeader aboutHeader = new InfoHeader();

		aboutHeader.title = getString(2131886122);

		// Version name followed by the version code divided by ten
		String version = "";
		try {
			final PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
			// Integer division drops the last digit: versionName 2.1 with versionCode 215 gives
			// "2.1 (21)". If the package lookup fails, the header shows an empty version.
			version = packageInfo.versionName + " (" + packageInfo.versionCode / 10 + ")";
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		aboutHeader.version = version;

		aboutHeader.description = getString(2131886158);
		aboutHeader.website = getString(2131886156);
		aboutHeader.contact = getString(2131887098);
		aboutHeader.sourceCode = getString(2131887099);
		aboutHeader.license = getString(2131886169);

		// Only libraries reaches the adapter; licenses appear solely through the copies attached
		// to each library by getLibrary.
		recyclerView.setAdapter(new InfoAdapter(aboutHeader, libraries));
		// ScrollListener halts a fling as soon as it starts settling.
		recyclerView.addOnScrollListener(new ScrollListener());

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// recyclerView is set only in onCreate, hence the null check; clearing the adapter and
		// listeners drops the view's references to them.
		if (recyclerView != null) {
			recyclerView.setAdapter(null);
			recyclerView.clearOnScrollListeners();
		}
	}

	/**
	 * Receives messages sent using EventBus.
	 *
	 * @param event Event describing the link to open.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(OpenLinkEvent event) {
		// Created lazily so the opener exists only once a link event arrives.
		if (eventHelper == null)
			eventHelper = new LinkOpener(this);
		eventHelper.openLink(event, findViewById(android.R.id.content));
	}

	/**
	 * Handles the return button in the AppBar and returns to the previous activity in the stack.
	 *
	 * @param item The MenuItem which was clicked.
	 * @return True to consume and handle the command.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Registration covers only the visible lifetime, so link events posted while the activity
		// is stopped are not delivered here.
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	public static String getStringByName(final Context context, final String name) {
		final String package_name = context.getPackageName();
		// getIdentifier returns 0 when the app's package has no string resource with that name;
		// that case maps to "" instead of an exception, so callers test for emptiness. Example: a
		// name with no matching resource gives "".
		final int resId = context.getResources().getIdentifier(name, "string", package_name);
		return (resId == 0) ? "" : context.getString(resId);
	}

	/**
	 * Reads the license_<key>_* strings into a new InfoLink; id keeps the key itself, which
	 * getLibrary also compares against a library's licenseId.
	 */
	private InfoLink getLicense(String license, Context context) throws Exception {

		final InfoLink licenseObj = new InfoLink();
		licenseObj.id = license;
		licenseObj.name = getStringByName(context, "license_" + license + "_licenseName");
		licenseObj.website = getStringByName(context, "license_" + license + "_licenseWebsite");
		getStringByName(context, "license_" + license + "_licenseShortDescription");
		licenseObj.description = getStringByName(context, "license_" + license + "_licenseDescription");
		return licenseObj;
	}

	private InfoItem getLibrary(String library, Context context) throws Exception {

		final InfoItem libraryObj = new InfoItem();
		libraryObj.author = getStringByName(context, "library_" + library + "_author");
		libraryObj.authorWebsite = getStringByName(context, "library_" + library + "_authorWebsite");
		libraryObj.name = getStringByName(context, "library_" + library + "_libraryName");

		libraryObj.description = getStringByName(context, "library_" + library + "_libraryDescription");
		libraryObj.version = getStringByName(context, "library_" + library + "_libraryVersion");

		libraryObj.website = getStringByName(context, "library_" + library + "_libraryWebsite");

		// A non-empty licenseId matches a license when it equals either the license's name or its
		// id, ignoring case, e.g. "MIT" matches id "mit". The first match wins; with no match the
		// library's license stays unset.
		final String licenseId = getStringByName(context, "library_" + library + "_licenseId");
		if (!TextUtils.isEmpty(licenseId)) {
			InfoLink license = null;
			for (InfoLink item : licenses)
				if (item.name.toLowerCase().equals(licenseId.toLowerCase()) || item.id.toLowerCase().equals(licenseId.toLowerCase())) {
					license = item;
					break;
				}
			if (null != license) {
				//new reference with only required fields
				InfoLink licenseRef = new InfoLink();
				// The copy carries name, website and description; its id is left unset.
				licenseRef.name = license.name;
				licenseRef.website = license.website;
				licenseRef.description = license.description;
				libraryObj.license = licenseRef;
			}
		} else {
			// Without a licenseId, the license is described by the library's own licenseVersion
			// and licenseLink strings.
			final InfoLink license = new InfoLink();
			license.name = getStringByName(context, "library_" + library + "_licenseVersion");
			license.website = getStringByName(context, "library_" + library + "_licenseLink");
			getStringByName(context, "library_" + library + "_licenseContent");
			//do not fill library_licenseContent
			libraryObj.license = license;
		}

		Boolean.valueOf(getStringByName(context, "library_" + library + "_isOpenSource"));
		libraryObj.repositoryLink = getStringByName(context, "library_" + library + "_repositoryLink");
		getStringByName(context, "library_" + library + "_classPath");

		// Returns null only when both name and description are empty, which onCreate treats as a
		// missing library.
		return (TextUtils.isEmpty(libraryObj.name) && TextUtils.isEmpty(libraryObj.description)) ? null : libraryObj;
	}

}

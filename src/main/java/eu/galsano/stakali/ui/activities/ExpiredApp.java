/*
 * Screen shown when AddLink finds a sort order of 0: it queues an update check if one is due and
 * offers a button to the Play Store listing. Each time it resumes it reads the sort order again
 * and moves on to Main once it equals 2.
 */
package eu.galsano.stakali.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import eu.galsano.stakali.services.UpdateService;

import unnamed.ActivityExpiredAppBinding;
import unnamed.LinkTextUtils;
import unnamed.PrefsHelper;

public class ExpiredApp extends Activity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs once per creation; the check itself is skipped unless it is due.
		UpdateService.enqueueCheckIfDue(getApplicationContext());
		ActivityExpiredAppBinding binding = (ActivityExpiredAppBinding) DataBindingUtil.setContentView(this, 2131492894);
		binding.button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LinkTextUtils.openPlayStoreListing(ExpiredApp.this);
			}

		});

	}

	@Override
	public final void onResume() {
		super.onResume();
		final Context applicationContext = getApplicationContext();
		if(PrefsHelper.getSortOrder(applicationContext) == 2) {
			final Intent intent = new Intent(this, Main.class);
			startActivity(intent);
			finish();
		}
	}

}

/*
 * Moves the login pager from the first page to the second; on any other page the next button does
 * nothing.
 */
package eu.galsano.stakali.ui.activities;

import android.view.View;

import unnamed.ActivityLoginBinding;

public final class NextButtonListener implements View.OnClickListener {

	public final ActivityLoginBinding binding;

	public NextButtonListener(final ActivityLoginBinding binding) {
		this.binding = binding;
	}

	@Override
	public void onClick(View view) {
		switch (binding.viewPager.getCurrentItem()) {
			case 0:
				binding.viewPager.setCurrentItem(1);
				break;
		}
	}

}

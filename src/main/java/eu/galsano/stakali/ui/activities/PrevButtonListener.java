/*
 * Moves the login pager back one page, except that page 3 returns to page 1 rather than 2; on page
 * 0 or any position above 4 nothing happens.
 */
package eu.galsano.stakali.ui.activities;

import android.view.View;

import unnamed.ActivityLoginBinding;

/**
 * Acts as the listener for back button in Login UI.
 */
public final class PrevButtonListener implements View.OnClickListener {

	public final ActivityLoginBinding binding;

	public PrevButtonListener(final ActivityLoginBinding binding) {
		this.binding = binding;
	}

	@Override
	public void onClick(View view) {
		// Go to previous fragment
		int item = binding.viewPager.getCurrentItem();
		switch (item) {
			case 1:
				binding.viewPager.setCurrentItem(0);
				break;
			case 2:
				binding.viewPager.setCurrentItem(1);
				break;
			case 3:
				binding.viewPager.setCurrentItem(1);
				break;
			case 4:
				binding.viewPager.setCurrentItem(3);
				break;
		}
	}

}

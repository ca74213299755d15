/*
 * Updates the login controls when the pager settles on a page. The previous button is hidden on
 * page 0 and shown after it, while the next button shows only on page 0. The progress bar reads 33
 * on page 0, 66 on page 1 and 100 on pages 2 to 4. Positions outside 0 to 4 leave the controls
 * unchanged.
 */
package eu.galsano.stakali.ui.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import unnamed.ActivityLoginBinding;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	public final ActivityLoginBinding binding;

	public PageChangeListener(final ActivityLoginBinding binding) {
		this.binding = binding;
	}

	@Override
	public final void onPageSelected(int position) {
		switch (position) {
			case 0:
				binding.prevButton.setVisibility(View.INVISIBLE);
				binding.nextButton.setVisibility(View.VISIBLE);
				binding.progressBar.setProgress(33);
				break;
			case 1:
				binding.prevButton.setVisibility(View.VISIBLE);
				binding.nextButton.setVisibility(View.INVISIBLE);
				binding.progressBar.setProgress(66);
				break;
			case 2:
				binding.prevButton.setVisibility(View.VISIBLE);
				binding.nextButton.setVisibility(View.INVISIBLE);
				binding.progressBar.setProgress(100);
				break;
			case 3:
				binding.prevButton.setVisibility(View.VISIBLE);
				binding.nextButton.setVisibility(View.INVISIBLE);
				binding.progressBar.setProgress(100);
				break;
			case 4:
				binding.prevButton.setVisibility(View.VISIBLE);
				binding.nextButton.setVisibility(View.INVISIBLE);
				binding.progressBar.setProgress(100);
				break;
		}

	}

}

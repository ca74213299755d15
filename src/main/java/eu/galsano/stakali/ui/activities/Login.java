package eu.galsano.stakali.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import unnamed.ActivityLoginBinding;
import unnamed.LoginStep1Fragment;
import unnamed.LoginStep2Fragment;
import unnamed.LoginStep3Fragment;
import unnamed.LoginStep4Fragment;
import unnamed.LoginStep5Fragment;
import unnamed.dw;
import unnamed.iu;
import unnamed.qj;
import unnamed.u3;
import unnamed.zv;

/**
 * Setup pager that AddLink opens while the account is not configured.
 */
public class Login extends u3 {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131492896);

		final ActivityLoginBinding loginBinding = (ActivityLoginBinding) qj.b(this, 2131492896);
		final PagerAdapter pagerAdapter = new PagerAdapter(A());
		iu fragment;

		// The insertion order fixes positions 0 to 4, which the button and page-change listeners
		// rely on.
		fragment = new LoginStep1Fragment();
		fragment.Z(new Bundle());
		pagerAdapter.fragments.add(fragment);

		fragment = new LoginStep2Fragment();
		fragment.Z(new Bundle());
		pagerAdapter.fragments.add(fragment);

		fragment = new LoginStep3Fragment();
		fragment.Z(new Bundle());
		pagerAdapter.fragments.add(fragment);

		fragment = new LoginStep4Fragment();
		fragment.Z(new Bundle());
		pagerAdapter.fragments.add(fragment);

		fragment = new LoginStep5Fragment();
		fragment.Z(new Bundle());
		pagerAdapter.fragments.add(fragment);

		loginBinding.viewPager.setAdapter(pagerAdapter);

		final View.OnClickListener prevButtonListener = new PrevButtonListener(loginBinding);
		loginBinding.prevButton.setOnClickListener(prevButtonListener);

		final View.OnClickListener nextButtonListener = new NextButtonListener(loginBinding);
		loginBinding.nextButton.setOnClickListener(nextButtonListener);

		final ViewPager.h pageChangeListener = new PageChangeListener(loginBinding);
		final ViewPager viewPager = loginBinding.viewPager;
		if (viewPager.S == null) {
			viewPager.S = new ArrayList<>();
		}
		viewPager.S.add(pageChangeListener);

	}

	/**
	 * Adapter that holds all the collection fragments in the designated order.
	 */
	public final class PagerAdapter extends dw {

		/**
		 * The pager's page count comes from this list. It is filled before the adapter is set on
		 * the pager.
		 */
		public final ArrayList<iu> fragments = new ArrayList<>();

		public PagerAdapter(final zv fm) {
			super(fm);
		}

		@Override
		public final int c() {
			return fragments.size();
		}

	}

}

/*
 * Hosts a five-page sign-in flow in a ViewPager, one fragment per step, each created with an empty
 * argument bundle. PageChangeListener, PrevButtonListener and NextButtonListener all share the
 * same binding: the button listeners move the pager, and the page listener then updates the
 * buttons and the progress bar.
 */
package eu.galsano.stakali.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import unnamed.ActivityLoginBinding;
import unnamed.LoginStep1Fragment;
import unnamed.LoginStep2Fragment;
import unnamed.LoginStep3Fragment;
import unnamed.LoginStep4Fragment;
import unnamed.LoginStep5Fragment;

public class Login extends AppCompatActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131492896);

		final ActivityLoginBinding loginBinding = DataBindingUtil.setContentView(this, 2131492896);
		final PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
		Fragment fragment;

		fragment = new LoginStep1Fragment();
		fragment.setArguments(new Bundle());
		pagerAdapter.fragments.add(fragment);

		fragment = new LoginStep2Fragment();
		fragment.setArguments(new Bundle());
		pagerAdapter.fragments.add(fragment);

		fragment = new LoginStep3Fragment();
		fragment.setArguments(new Bundle());
		pagerAdapter.fragments.add(fragment);

		fragment = new LoginStep4Fragment();
		fragment.setArguments(new Bundle());
		pagerAdapter.fragments.add(fragment);

		fragment = new LoginStep5Fragment();
		fragment.setArguments(new Bundle());
		pagerAdapter.fragments.add(fragment);

		// The list is complete before setAdapter, so the pager sees all five pages; adding pages
		// later would need notifyDataSetChanged.
		loginBinding.viewPager.setAdapter(pagerAdapter);

		final View.OnClickListener prevButtonListener = new PrevButtonListener(loginBinding);
		loginBinding.prevButton.setOnClickListener(prevButtonListener);

		final View.OnClickListener nextButtonListener = new NextButtonListener(loginBinding);
		loginBinding.nextButton.setOnClickListener(nextButtonListener);

		final ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(loginBinding);
		loginBinding.viewPager.addOnPageChangeListener(pageChangeListener);

	}

	/**
	 * Adapter that holds all the collection fragments in the designated order.
	 */
	public final class PagerAdapter extends FragmentPagerAdapter {

		/**
		 * Insertion order is page order: position 0 is the first step, and getCount is the list
		 * size.
		 */
		public final ArrayList<Fragment> fragments = new ArrayList<>();

		public PagerAdapter(final FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
			return fragments.size();
		}

		@Override
		public final Fragment getItem(int position) {
			// The pager asks only for positions from 0 to getCount() - 1.
			return fragments.get(position);
		}

	}

}

/*
 * Inflates the welcome page and moves the activity's login pager forward one page.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import eu.galsano.stakali.R;

/**
 * Login page 0: the welcome page; its button goes on to the account choice.
 */
public final class LoginStep1Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLoginStep1Binding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_step1, container, false);
        // The pager is looked up through the host activity on every click, and requireActivity
        // throws if the fragment is detached at that moment.
        binding.startButton.setOnClickListener(v -> ((ViewPager) requireActivity().findViewById(R.id.view_pager)).setCurrentItem(1));
        return binding.getRoot();
    }
}

/*
 * Inflates the account-choice page; each of its three buttons jumps the host activity's pager
 * straight to a fixed page.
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
 * Login page 1: the account choice. Local goes to page 2, Shaarli to page 3, help to page 4.
 */
public final class LoginStep2Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLoginStep2Binding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_step2, container, false);
        // The page numbers must match the order of the pages in the pager's adapter.
        binding.offlineButton.setOnClickListener(v -> pager().setCurrentItem(2));
        binding.onlineButton.setOnClickListener(v -> pager().setCurrentItem(3));
        binding.helpButton.setOnClickListener(v -> pager().setCurrentItem(4));
        return binding.getRoot();
    }

    /**
     * Looking the pager up on each click means the fragment keeps no reference to it across view
     * re-creation.
     */
    private ViewPager pager() {
        return requireActivity().findViewById(R.id.view_pager);
    }
}

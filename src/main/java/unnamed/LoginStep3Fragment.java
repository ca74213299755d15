/*
 * Inflates the local-account page; its finish button saves the entered name and replaces the login
 * flow with the main activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import eu.galsano.stakali.R;
import eu.galsano.stakali.ui.activities.Main;

/**
 * Login page 2: the local account. Its name is stored by PrefsHelper.setupAccount, then the main
 * screen opens.
 */
public final class LoginStep3Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLoginStep3aOfflineBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_step3a_offline, container, false);
        binding.finishButton.setOnClickListener(v -> {
            // The name is passed exactly as typed, and nothing here checks it for blanks or
            // emptiness.
            PrefsHelper.setupAccount(requireContext(), binding.nameInput.getText().toString());
            startActivity(new Intent(requireContext(), Main.class));
            // Finishing the login activity removes it from the back stack, so Back from the main
            // screen does not return here.
            requireActivity().finish();
        });
        return binding.getRoot();
    }
}

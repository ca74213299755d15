/*
 * Inflates the help page and fills its RecyclerView with the login_help string array, one plain
 * TextView per entry.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.galsano.stakali.R;

/**
 * Login page 4: help on setting up the Shaarli account, one entry a row.
 */
public final class LoginStep5Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLoginStep3bHelpBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_step3b_help, container, false);
        // The array is read once, and the adapter captures it as a final local.
        final String[] entries = getResources().getStringArray(R.array.login_help);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract;
                // the row is a bare TextView with default styling.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(entries[position]);
            }

            @Override
            public int getItemCount() {
                // An empty array yields an empty list with no rows.
                return entries.length;
            }
        });
        return binding.getRoot();
    }
}

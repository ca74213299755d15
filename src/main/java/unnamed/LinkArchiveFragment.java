package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The drawer's archive tab (root tab 1 of the main screen).
 */
public class LinkArchiveFragment extends Fragment {
}

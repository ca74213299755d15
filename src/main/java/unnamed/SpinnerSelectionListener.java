/*
 * Re-shows the list selection in the host's popup whenever the spinner selects a real item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final SpinnerPopupHost host;

    public SpinnerSelectionListener(SpinnerPopupHost host) {
        this.host = host;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Invalid positions and a missing popup are ignored; clearing the selection does nothing.
        if (position != AdapterView.INVALID_POSITION && this.host.popup != null) {
            this.host.popup.setListSelectionHidden(false);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}

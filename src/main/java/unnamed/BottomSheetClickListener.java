/*
 * Click listener that, on any click of the view it is attached to, calls showShortItems on the
 * BottomSheet it holds.
 */
package unnamed;

import android.view.View;

import com.cocosw.bottomsheet.BottomSheet;

public final class BottomSheetClickListener implements View.OnClickListener {

    public final BottomSheet sheet;

    public BottomSheetClickListener(BottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.showShortItems();
    }
}

package unnamed;

import android.view.View;

import com.cocosw.bottomsheet.e;

public final class BottomSheetClickListener implements View.OnClickListener {

    public final e sheet;

    public BottomSheetClickListener(e sheet) {
        this.sheet = sheet;
    }

    /**
     * Forwards every click to the sheet, whichever view was clicked.
     */
    @Override
    public void onClick(View view) {
        sheet.c();
    }
}

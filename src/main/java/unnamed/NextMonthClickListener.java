package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class NextMonthClickListener implements View.OnClickListener {

    public NextMonthClickListener(com.google.android.material.datepicker.c calendarView, com.google.android.material.datepicker.g pagerAdapter) {
        this.calendarView = calendarView;
        this.pagerAdapter = pagerAdapter;
    }

    public final com.google.android.material.datepicker.c calendarView;

    public final com.google.android.material.datepicker.g pagerAdapter;

    @Override
    public void onClick(View view) {
        // Position just after the last fully visible month.
        int lastItem =
                ((LinearLayoutManager)
                        calendarView.k0.getLayoutManager())
                        .P0()
                        + 1;
        // Nothing happens when no later month exists in the adapter. For example, a last visible
        // position of 4 gives 5, and the adapter's start is advanced by 5 to build the target
        // month.
        if (lastItem < calendarView.k0.getAdapter().z()) {
            Calendar nextMonth = UtcDateUtils.dayCopy(pagerAdapter.f.c.c);
            nextMonth.add(2, lastItem);
            calendarView.h0(new CalendarMonth(nextMonth));
        }
    }
}

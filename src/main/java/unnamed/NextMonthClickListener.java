package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class NextMonthClickListener implements View.OnClickListener {

    public NextMonthClickListener(com.google.android.material.datepicker.MaterialCalendar calendarView, com.google.android.material.datepicker.MonthsPagerAdapter pagerAdapter) {
        this.calendarView = calendarView;
        this.pagerAdapter = pagerAdapter;
    }

    public final com.google.android.material.datepicker.MaterialCalendar calendarView;

    public final com.google.android.material.datepicker.MonthsPagerAdapter pagerAdapter;

    @Override
    public void onClick(View view) {
        // Position just after the first visible month.
        int lastItem =
                ((LinearLayoutManager)
                        calendarView.recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition()
                        + 1;
        // Nothing happens when no later month exists in the adapter. For example, a first visible
        // position of 4 gives 5, and the adapter's start is advanced by 5 to build the target
        // month.
        if (lastItem < calendarView.recyclerView.getAdapter().getItemCount()) {
            Calendar nextMonth = UtcDateUtils.dayCopy(pagerAdapter.calendarConstraints.start.firstOfMonth);
            nextMonth.add(Calendar.MONTH, lastItem);
            calendarView.setCurrentMonth(new CalendarMonth(nextMonth));
        }
    }
}

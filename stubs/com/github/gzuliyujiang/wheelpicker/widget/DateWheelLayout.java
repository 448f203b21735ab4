// Stand-in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker), not the real library.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/** Year, month and day wheels kept inside a range; starts on today. */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private DateEntity start;
    private DateEntity end;

    public DateWheelLayout(Context context) {
        super(context);
        year = new NumberPicker(context);
        month = new NumberPicker(context);
        day = new NumberPicker(context);
        for (NumberPicker p : new NumberPicker[]{year, month, day}) {
            p.setOnValueChangedListener((picker, oldVal, newVal) -> refresh());
            addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setRange(DateEntity.yearOnFuture(0), DateEntity.yearOnFuture(0));
    }

    /** Year-month-day (0) is the only mode used, and the only one this layout has. */
    public void setDateMode(int mode) {
    }

    /** Limits the choice to start..end; the current choice is moved inside. */
    public void setRange(DateEntity start, DateEntity end) {
        this.start = start;
        this.end = end;
        range(year, start.year, end.year);
        refresh();
    }

    public DateEntity getSelectedDate() {
        return DateEntity.target(year.getValue(), month.getValue(), day.getValue());
    }

    private void refresh() {
        int y = year.getValue();
        range(month, y == start.year ? start.month : 1, y == end.year ? end.month : 12);
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        range(day, y == start.year && m == start.month ? start.day : 1,
                y == end.year && m == end.month ? end.day : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    // NumberPicker moves its value into the new bounds.
    private static void range(NumberPicker p, int min, int max) {
        if (min > p.getMaxValue()) {
            p.setMaxValue(max);
            p.setMinValue(min);
        } else {
            p.setMinValue(min);
            p.setMaxValue(max);
        }
    }
}

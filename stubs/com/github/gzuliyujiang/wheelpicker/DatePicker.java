// Stand-in for AndroidPicker's DatePicker (com.github.gzuliyujiang.wheelpicker), not the real library.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.a.d_2;
import com.github.gzuliyujiang.wheelpicker.b.b_2;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/** A dialog of year, month and day wheels; 确定 reports the choice to the listener. */
public class DatePicker extends Dialog {
    private final DateWheelLayout wheelLayout;
    private d_2 listener;

    public DatePicker(Activity activity) {
        super(activity);
        wheelLayout = new DateWheelLayout(activity);
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                b_2 date = wheelLayout.getSelectedDate();
                listener.onDatePicked(date.year, date.month, date.day);
            }
        });
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheelLayout);
        root.addView(ok);
        setContentView(root);
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(d_2 listener) {
        this.listener = listener;
    }
}

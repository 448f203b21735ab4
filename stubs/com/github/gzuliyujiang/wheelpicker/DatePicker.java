// Stand-in for AndroidPicker's DatePicker (com.github.gzuliyujiang.wheelpicker), not the real library.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/** A dialog of year, month and day wheels; 确定 reports the choice to the listener. */
public class DatePicker extends Dialog {
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener listener;

    public DatePicker(Activity activity) {
        super(activity);
        wheelLayout = new DateWheelLayout(activity);
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                DateEntity date = wheelLayout.getSelectedDate();
                listener.onDatePicked(date.year, date.month, date.day);
            }
        });
        // Only a 确定 button is added; AndroidPicker's DatePicker also puts a cancel button and a
        // title in its top bar.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheelLayout);
        root.addView(ok);
        setContentView(root);
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }
}

/*
 * Date calculator page. The user picks a start date from a wheel dialog and types a day count.
 * Pressing calculate moves that date forward or back by the count, depending on the flag given at
 * construction, and shows the result. One Calendar instance holds the working date across picking
 * and calculating.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.FraCalenderBinding;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.IBasePresenter;

import java.util.Calendar;

public class CalenderFragment extends BaseFragment<FraCalenderBinding, IBasePresenter> implements OnDatePickedListener, TextWatcher {

    private DatePicker datePicker;
    private Calendar calendar;
    /**
     * Holds the raw text of the days field, "0" while it is empty. It is parsed only when
     * calculating.
     */
    private String days = "0";
    private final String strFlag;

    public CalenderFragment(String strFlag) {
        this.strFlag = strFlag;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_calender;
    }

    @Override
    public void bindEvent() {
        binding.calculate.setOnClickListener(this);
        binding.datePick.setOnClickListener(this);
        // datePicker is created in initView, so initView must run before bindEvent or this line
        // reads a null field.
        datePicker.setOnDatePickedListener(this);
        binding.editDays.addTextChangedListener(this);
    }

    @Override
    public void initView() {
        calendar = Calendar.getInstance();
        datePicker = new DatePicker(mContext);
        DateWheelLayout wheel = datePicker.getWheelLayout();
        wheel.setDateMode(0);
        wheel.setRange(DateEntity.yearOnFuture(-50), DateEntity.yearOnFuture(50));
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.date_pick) {
            datePicker.show();
        } else if (id == R.id.calculate) {
               calculateDate();
        }

    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // The picker counts months from 1 but Calendar counts from 0, so picking month 3 stores
        // MONTH 2.
        calendar.set(year,month - 1, day);
        binding.txtStartDate.setText(String.format(getString(R.string.str_year_month_day_sprit), year,month,day) );
    }

    private void calculateDate() {
        // "pre" subtracts the day count and "next" adds it; any other flag leaves the date as it
        // is and only shows it. Calendar.add rolls over months and years, so day 28 of a 30-day
        // month plus 5 days gives day 3 of the next month.
        switch (strFlag) {
            case "pre":
                calendar.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(days));
                break;
            case "next":
                calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days));
                break;
            default:
                break;
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // MONTH is zero-based, so 1 is added for display.
        binding.txtResultDate.setText(String.format(getString(R.string.str_year_month_day), year, month + 1, day));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs on every edit, so calculate always reads the latest text in the field.
        days = s.length() == 0 ? "0" : s.toString();
    }
}

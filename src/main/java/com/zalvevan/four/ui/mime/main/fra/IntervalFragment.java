/*
 * Works out the number of days between two dates chosen on wheel date pickers. bindEvent needs
 * initView to have run first, because it attaches listeners to the pickers and calendars that
 * initView creates. Each pick updates its label and its calendar. Picking a start date also limits
 * the end picker to that day or later. The calculate button then divides the gap between the two
 * calendars by one day, and since both calendars start at the current moment, calculating before
 * any pick shows 0.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.view.View;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.FraIntervalBinding;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

import java.util.Calendar;

public class IntervalFragment extends BaseFragment<FraIntervalBinding, BasePresenter> {

    /**
     * Both dialogs are built once in initView and shown again on each tap of their row.
     */
    private DatePicker startDatePicker;
    private DatePicker endDatePicker;
    /**
     * Each calendar holds the current time until its picker reports a day; a pick replaces only
     * the year, month and day.
     */
    private Calendar startCalender;
    private Calendar endCalender;

    /**
     * Both pickers get the same setup: mode 0 and a selectable span from 50 years back to 50 years
     * ahead.
     */
    private void setWheelLayout(DateWheelLayout wheelLayout) {
        wheelLayout.setDateMode(0);
        //设置年月日的可选范围
        wheelLayout.setRange(DateEntity.yearOnFuture(-50), DateEntity.yearOnFuture(50));
    }

    @Override
    public void bindEvent() {
        binding.startDatePick.setOnClickListener(this);
        binding.endDatePick.setOnClickListener(this);
        binding.calculate.setOnClickListener(this);

        startDatePicker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                binding.txtStartDate.setText(String.format(getString(R.string.str_year_month_day_sprit), year, month, day));
                // The picker reports months from 1, while Calendar counts from 0, so month 3 is
                // stored as index 2. The time of day from getInstance is kept; the count below
                // rounds it away.
                startCalender.set(year,month-1,day);
                // Days before the chosen start can no longer be picked as the end. An end date
                // chosen earlier is kept, though, so the count can still come out negative.
                endDatePicker.getWheelLayout().setRange(DateEntity.target(year, month, day), DateEntity.yearOnFuture(50));
            }
        });
        endDatePicker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                binding.txtEndDate.setText(String.format(getString(R.string.str_year_month_day_sprit), year, month, day));
                endCalender.set(year,month-1,day);
            }
        });
    }

    @Override
    public void initView() {
        startDatePicker = new DatePicker(mContext);
        endDatePicker = new DatePicker(mContext);
        startCalender=Calendar.getInstance();
        endCalender=Calendar.getInstance();
        setWheelLayout(startDatePicker.getWheelLayout());
        setWheelLayout(endDatePicker.getWheelLayout());
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.start_date_pick:
                //选择开始日期
                startDatePicker.show();
                break;
            case R.id.end_date_pick:
                //选择结束日期
                endDatePicker.show();
                break;
            // Picking the 1st and the 31st of one month gives a gap of 2,592,000,000 ms, and
            // dividing by one day gives 30.
            case R.id.calculate:{
                long startDayData;
                long endDayData;
                long interval;
                startDayData=startCalender.getTimeInMillis();
                endDayData=endCalender.getTimeInMillis();
                // Rounded to the nearest whole day of 86,400,000 ms, so neither the milliseconds
                // between the calendars' creation nor a daylight-saving hour changes the count. An
                // end date before the start gives a negative count.
                interval=Math.round((endDayData-startDayData)/(24*60*60*1000.0));
                binding.txtResultDate.setText(getString(R.string.str_number_day, interval));
            }
            break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_interval;
    }
}

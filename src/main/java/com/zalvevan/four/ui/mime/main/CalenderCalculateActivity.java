/*
 * Sets up a three-page pager of date tools. initView builds the fragments in page order and hands
 * them to the adapter. The activity handles no clicks or other events itself.
 */
package com.zalvevan.four.ui.mime.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.ActivityCalenderCalculateBinding;
import com.zalvevan.four.ui.mime.main.fra.CalenderFragment;
import com.zalvevan.four.ui.mime.main.fra.IntervalFragment;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the date tools in a pager: days before a date, days after a date, days between two dates.
 */
public class CalenderCalculateActivity extends BaseActivity<ActivityCalenderCalculateBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_calender_calculate);
    }

    @Override
    public void initView() {
        // Page order follows this list: page 0 uses mode "pre", page 1 mode "next", and page 2 the
        // interval tool between two dates.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CalenderFragment("pre"));
        fragmentList.add(new CalenderFragment("next"));
        fragmentList.add(new IntervalFragment());
        binding.viewPager.setAdapter(new MainPager2Adapter(mContext, fragmentList));
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }
}

/*
 * Exercises the three pager pages of CalenderCalculateActivity. Page 0 subtracts days from a
 * picked date, page 1 adds days, and page 2 counts the days between two dates. The page helper
 * shows a page and finds its fragment by the "f" plus index tag that ViewPager2's
 * FragmentStateAdapter assigns. The pick helper opens the date dialog, sets its first three
 * NumberPicker wheels as year, month and day, then confirms. The result helper reads the output
 * text, and a fresh activity is built before each test.
 */
package com.zalvevan.four.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** The date tools: days before or after a picked date, and the days between two dates. */
@RunWith(RobolectricTestRunner.class)
public class CalenderCalculateActivityTest {
    /**
     * Rebuilt by start before every test, and rebuilt again partway through the interval test
     * after the default time zone changes.
     */
    private CalenderCalculateActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(CalenderCalculateActivity.class);
    }

    /** Shows pager page `index` and returns its root view. */
    private View page(int index) {
        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(index, false);
        // Idling lets the pager create and attach the fragment first; without it,
        // findFragmentByTag would return null for a page that has not been shown yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("f" + index).requireView();
    }

    /** Taps `button`, turns the wheels of the picker it opens to the date and confirms. */
    private void pick(View page, int button, int year, int month, int day) {
        page.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects the wheels depth-first, so their order is the layout order; the three setValue
        // calls below assume that order is year, month, day.
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        Screen.click(dialog.getWindow().getDecorView(), "确定");
    }

    /**
     * Adds each NumberPicker under view in depth-first order and does not look inside a picker.
     * Views that are neither pickers nor groups are skipped.
     */
    private static void collectWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String result(View page) {
        return ((TextView) page.findViewById(R.id.txt_result_date)).getText().toString();
    }

    @Test
    public void daysBeforeAndAfterMoveOnFromTheLastResult() {
        View pre = page(0);
        pick(pre, R.id.date_pick, 2024, 3, 10);
        assertEquals("2024/3/10", ((TextView) pre.findViewById(R.id.txt_start_date)).getText().toString());
        ((EditText) pre.findViewById(R.id.edit_days)).setText("10");
        pre.findViewById(R.id.calculate).performClick();
        // 2024 is a leap year, so 10 days back from 10 March is 29 February. The next click counts
        // from that result rather than from the picked date: 29 February minus 10 days is 19
        // February.
        assertEquals("2024年02月29日", result(pre));
        pre.findViewById(R.id.calculate).performClick();
        assertEquals("2024年02月19日", result(pre));

        View next = page(1);
        pick(next, R.id.date_pick, 2024, 3, 10);
        ((EditText) next.findViewById(R.id.edit_days)).setText("10");
        next.findViewById(R.id.calculate).performClick();
        // 10 March plus 10 days gives 20 March.
        assertEquals("2024年03月20日", result(next));
        // A cleared field counts as no days.
        ((EditText) next.findViewById(R.id.edit_days)).setText("");
        next.findViewById(R.id.calculate).performClick();
        assertEquals("2024年03月20日", result(next));
    }

    @Test
    public void intervalCountsWholeDaysAndGoesNegativeBackwards() {
        View interval = page(2);
        pick(interval, R.id.start_date_pick, 2024, 1, 1);
        pick(interval, R.id.end_date_pick, 2024, 3, 1);
        interval.findViewById(R.id.calculate).performClick();
        // From 1 January to 1 March 2024 is 31 January days plus 29 February days, which is 60.
        // The number is passed as a long to match the format string.
        assertEquals(activity.getString(R.string.str_number_day, 60L), result(interval));

        pick(interval, R.id.start_date_pick, 2024, 3, 11);
        interval.findViewById(R.id.calculate).performClick();
        // A start of 11 March falls after the end of 1 March, so the count is negative: minus 10.
        assertEquals(activity.getString(R.string.str_number_day, -10L), result(interval));

        // Across the spring daylight-saving change (a day of 23 hours) the count stays whole.
        TimeZone zone = TimeZone.getDefault();
        // In this zone the spring clock change falls between 1 March and 1 April, so the span is
        // 31 times 24 minus 1, that is 743 hours. Dividing milliseconds by a 24-hour day and
        // truncating would give 30 instead of 31.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // Builds the activity and its pages again while Berlin is the default zone.
            start();
            interval = page(2);
            pick(interval, R.id.start_date_pick, 2024, 3, 1);
            pick(interval, R.id.end_date_pick, 2024, 4, 1);
            interval.findViewById(R.id.calculate).performClick();
            assertEquals(activity.getString(R.string.str_number_day, 31L), result(interval));
        } finally {
            // Restoring the saved zone keeps later tests from running under the Berlin default.
            TimeZone.setDefault(zone);
        }
    }
}

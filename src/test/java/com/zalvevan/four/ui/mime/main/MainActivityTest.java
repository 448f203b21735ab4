/*
 * Covers MainActivity's four-tab pager. It checks that the radio buttons and the pager stay in
 * step and that each first-three tab's iv_to_mine button jumps to tab 4. It also covers tab 1's
 * storage gauge, the three history pages fed from Paper storage, tab 3's image tools and tab 4's
 * links and switch. One test recreates the activity and checks that no Rx error goes unhandled.
 * The page helper finds a tab's view by fragment class, await pumps the main looper while
 * background work finishes, and rows with model turn a history list into strings.
 */
package com.zalvevan.four.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cjhcyihj.dnjcj.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.zalvevan.four.AlbumPick;
import com.zalvevan.four.Screen;
import com.zalvevan.four.common.App;
import com.zalvevan.four.entitys.HistoryListInfo;
import com.zalvevan.four.entitys.PhoneNameInfo;
import com.zalvevan.four.ui.mime.grid.NineGridActivity;
import com.zalvevan.four.ui.mime.main.fra.MyMainFragment;
import com.zalvevan.four.ui.mime.main.fra.OneFile1MainFragment;
import com.zalvevan.four.ui.mime.main.fra.OneFile2MainFragment;
import com.zalvevan.four.ui.mime.main.fra.OneFile3MainFragment;
import com.zalvevan.four.ui.mime.main.fra.OneMainFragment;
import com.zalvevan.four.ui.mime.main.fra.ThreeMainFragment;
import com.zalvevan.four.ui.mime.main.fra.TwoMainFragment;
import com.zalvevan.four.widget.view.CircleProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.paperdb.Paper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** MainActivity's jobs: tabs, tab 1's gauge and history, tab 3's editor, tab 4. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the view of the first attached fragment of the given class. If no such fragment is
     * attached, for example because the pager has not created that tab yet, it fails with the
     * class name.
     */
    private static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the main looper until the io-thread work has come back and cond holds. */
    private static void await(BooleanSupplier cond) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, about five seconds in all. The sleep lets the
        // io thread make progress and the idle delivers what it posted to the views. The final
        // assert turns a timeout into a test failure.
        for (int i = 0; i < 250 && !cond.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    @Test
    public void tabsAndRadiosMoveTogetherAndToMineJumpsToTab4() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager2 pager = main.findViewById(R.id.main_page);
        RadioButton rbTwo = main.findViewById(R.id.rb_two);
        RadioButton rbThree = main.findViewById(R.id.rb_three);
        RadioButton rbMy = main.findViewById(R.id.rb_my);

        rbTwo.performClick();
        // rb_two maps to page index 1. The reverse direction is checked next: moving the pager to
        // index 2 must check rb_three and uncheck rb_two.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rbThree.isChecked());
        assertFalse(rbTwo.isChecked());

        for (Class<? extends Fragment> tab : Arrays.asList(OneMainFragment.class, TwoMainFragment.class, ThreeMainFragment.class)) {
            ((RadioButton) main.findViewById(R.id.rb_one)).performClick();
            assertEquals(0, pager.getCurrentItem());
            page(main, tab).findViewById(R.id.iv_to_mine).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The tab's simple name is the assert message, so a failure says which tab's button
            // did not jump.
            assertEquals(tab.getSimpleName(), 3, pager.getCurrentItem());
            assertTrue(rbMy.isChecked());
        }
    }

    /**
     * Turns each laid-out row into text such as "t1 p1|p2". The time and a space appear only when
     * the time label is visible, and the "|" and right path appear only when the right card is
     * visible. Only children currently laid out are read, which is why the history test asks for a
     * tall screen.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView time = row.findViewById(R.id.tv_compress_time);
            out.add((time.getVisibility() == View.VISIBLE ? time.getText() + " " : "")
                    + model(row.findViewById(R.id.iv_history_left))
                    + (row.findViewById(R.id.cv_right).getVisibility() == View.VISIBLE
                    ? "|" + model(row.findViewById(R.id.iv_history_right)) : ""));
        }
        return out;
    }

    /** The path Glide was asked to show in the image view. */
    private static String model(View image) {
        // The tag holds the request Glide recorded for the view. The regex keeps the text between
        // "model=" and the next comma, which is the path that was loaded.
        String request = String.valueOf(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        return request.replaceAll(".*model=([^,]*),.*", "$1");
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for all rows on screen
    public void historyPagesPairStoredRecordsTwoADayAndShowEmptyViewOnlyWhenEmpty() throws Exception {
        // The three Paper keys feed the three history pages: key 1 holds four picture records over
        // two days, key 2 an empty list, and key 3 one contact.
        Paper.book().write("HistoryListInfoFile1", new ArrayList<>(Arrays.asList(
                new HistoryListInfo("t1", "p1"), new HistoryListInfo("t1", "p2"),
                new HistoryListInfo("t1", "p3"), new HistoryListInfo("t2", "p4"))));
        Paper.book().write("HistoryListInfoFile2", new ArrayList<HistoryListInfo>());
        Paper.book().write("HistoryListInfoFile3", new ArrayList<>(Arrays.asList(
                new PhoneNameInfo("张三", "13800000000"))));
        // Kept as a controller so that pause and resume can later be replayed on this same
        // activity instance.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        View pictures = page(main, OneFile1MainFragment.class);
        RecyclerView list = pictures.findViewById(R.id.rv_history_list1);
        await(() -> list.getAdapter().getItemCount() > 0);
        // The extra second of idle time lets the list lay out its rows once the adapter has data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Only a day's first row shows its date: p3, the third of t1, comes alone and undated.
        assertEquals(Arrays.asList("t1 p1|p2", "p3", "t2 p4"), rows(list));
        // Page 1 hides its empty view now that it has records, while page 2, given an empty list,
        // keeps its own empty view visible.
        assertEquals(View.GONE, pictures.findViewById(R.id.cl_background1).getVisibility());
        assertEquals(View.VISIBLE, page(main, OneFile2MainFragment.class).findViewById(R.id.cl_background2).getVisibility());
        View contacts = page(main, OneFile3MainFragment.class);
        // Page 3 also loads in the background, so the test waits for its empty view to disappear
        // before reading the contact texts.
        await(() -> contacts.findViewById(R.id.cl_background3).getVisibility() == View.GONE);
        assertTrue(Screen.texts(contacts).containsAll(Arrays.asList("张三", "13800000000")));

        // The picture records are removed elsewhere; the page empties when the user comes back.
        Paper.book().write("HistoryListInfoFile1", new ArrayList<HistoryListInfo>());
        // Resuming makes page 1 read the stored list again; its adapter drops to zero items and
        // the empty view comes back.
        screen.pause().resume();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.cl_background1).getVisibility());
    }

    @Test
    public void turningThePhoneOnTheMainScreenDoesNotCrashIt() {
        List<Throwable> crashes = new ArrayList<>();
        // With the trampoline scheduler, io work runs at once on the calling thread, so work
        // started by the first instance runs inside this test. The error handler collects any
        // error that no subscriber handled instead of rethrowing it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setErrorHandler(crashes::add); // an error no screen handles: a crash on a phone
        try {
            Robolectric.buildActivity(MainActivity.class).setup().recreate();
            shadowOf(Looper.getMainLooper()).idle();
            // The result is compared with an empty list, so a failure prints every collected
            // throwable.
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // Resetting both hooks gives later tests the normal io scheduler and error handling
            // again.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void gaugeShowsAvailableShareOfTheDataPartition() {
        // 4096-byte blocks: 64e9 bytes in all, 20.48e9 free, 12.9024e9 available to the app.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 15_625_000, 5_000_000, 3_150_000);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View one = page(main, OneMainFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Available blocks give 3,150,000 × 4096 = 12.9024e9 bytes out of 64e9, which is 20.16%,
        // shown as 20%. Free blocks would give 32%, so the gauge is based on available space.
        assertEquals("20%", ((TextView) one.findViewById(R.id.tv_size100)).getText().toString());
        // 12.9024e9 bytes shows as 12GB and 64e9 as 64GB. That matches dividing by 1e9 and
        // dropping the fraction; binary units would give about 59.6 for the total.
        assertEquals("可用12GB / 64GB", ((TextView) one.findViewById(R.id.tv_ram_size)).getText().toString());
        CircleProgressView circle = one.findViewById(R.id.circle_progress_view);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        circle.draw(canvas);
        // The arc at index 1 must sweep 20% of 360 degrees, which is 72 degrees, with a tolerance
        // of 0.01.
        assertEquals(360 * 20 / 100f, shadowOf(canvas).getDrawnArc(1).sweepAngle, 0.01);
    }

    @Test
    public void toolOpensEditorWithThePickedPictureAndANewOutputFile() {
        // Granting both storage permissions first lets the tool go straight to picking a picture
        // without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        page(main, ThreeMainFragment.class).findViewById(R.id.iv_three1).performClick();
        AlbumPick.pick(main, "/sdcard/DCIM/cat.jpg");

        // The editor receives the chosen path as "in" and a new file path as "out".
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/cat.jpg", editor.getStringExtra("in"));
        File out = new File(editor.getStringExtra("out"));
        // The output folder is the package name under the public Pictures folder. The screen
        // creates it beforehand, as the isDirectory check confirms.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "com.cjhcyihj.dnjcj"), out.getParentFile());
        assertTrue(out.getParentFile().isDirectory());
        // The file name is edit_ followed by one or more digits and .jpg.
        assertTrue(out.getName().matches("edit_\\d+\\.jpg"));

        Screen.click(page(main, ThreeMainFragment.class), "九宫格切图");
        assertEquals(NineGridActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineOpensItsFiveScreensAndHandsOnThePersonalisedSwitch() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View mine = page(main, MyMainFragment.class);
        // Each click consumes one started activity, so each assert checks only the screen opened
        // by the latest label.
        Screen.click(mine, "关于我们");
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screen.click(mine, "意见反馈");
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screen.click(mine, "隐私政策");
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("type"));
        assertEquals(App.channel, privacy.getStringExtra("channelType"));
        assertEquals(App.privacyUrl, privacy.getStringExtra("app_privacy"));
        Screen.click(mine, "用户协议");
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("agreement", agreement.getStringExtra("type"));
        // Unlike the privacy intent, the agreement intent carries no channel extra.
        assertNull(agreement.getStringExtra("channelType"));

        Screen.click(mine, "隐私设置");
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        // Confirming the dialog opens the system app-details settings page, which is identified by
        // its action.
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        CompoundButton personalised = mine.findViewById(R.id.st_gxh);
        boolean before = CoreManager.getInstance().isPersonalized();
        // setChecked alone must change the CoreManager value, so the listener reacts to any change
        // of the checked state, not only to taps. performClick then toggles it back and restores
        // the starting value.
        personalised.setChecked(!before);
        assertEquals(!before, CoreManager.getInstance().isPersonalized());
        personalised.performClick();
        assertEquals(before, CoreManager.getInstance().isPersonalized());
    }
}

/*
 * Drives the send screens under Robolectric and checks the lists they show: photo and video
 * history pages read from Paper, a contacts list from a registered provider, and a media tab fed
 * one row. setUp moves io-scheduler work onto the calling thread and collects any error RxJava
 * would pass to its global handler. tearDown resets the plugins and requires that collection to be
 * empty.
 */
package com.zalvevan.four.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.Screen;
import com.zalvevan.four.entitys.HistoryListInfo;
import com.zalvevan.four.ui.mime.transfers.AffirmTransferActivity;
import com.zalvevan.four.ui.mime.transfers.SelectFileActivity;
import com.zalvevan.four.ui.mime.transfers.SelectFileOneActivity;
import com.zalvevan.four.ui.mime.transfers.TransferHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The lists the send screens show: the history pages, the phone's contacts and media. Background
 * reads run at once, and an error that no screen handles (a crash on a phone) fails the test.
 */
@RunWith(RobolectricTestRunner.class)
public class PickListsTest {
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void setUp() {
        // Trampoline runs each io task at once on the test thread, so background reads finish
        // before the test checks a list.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // Comparing against an empty list prints every collected error in the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    private static void tab(FragmentActivity screen, String name) {
        Screen.click(screen.getWindow().getDecorView(), name);
        // Idling the main looper for a second lets the page switch and any delayed posts run
        // before the page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View page(FragmentActivity screen, int index) {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its position, and requireView
        // fails if that page was never created.
        return screen.getSupportFragmentManager().findFragmentByTag("f" + index).requireView();
    }

    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.rv_history_list1)).getAdapter().getItemCount();
    }

    @Test
    public void historyPagesShowTheEmptyViewWhenTheirRecordsAreGoneOnReturn() {
        // Each history page reads its own Paper key, so one record apiece gives each page a single
        // row.
        Paper.book().write("HistoryListInfoFile1", new ArrayList<>(List.of(new HistoryListInfo("t1", "p1"))));
        Paper.book().write("HistoryListInfoFile2", new ArrayList<>(List.of(new HistoryListInfo("t1", "v1"))));
        SelectFileActivity sender = Robolectric.buildActivity(SelectFileActivity.class).setup().get();
        assertEquals(1, rows(page(sender, 0)));
        tab(sender, "视频记录");
        assertEquals(1, rows(page(sender, 1)));

        // Both records are removed elsewhere; the user goes back to each page.
        Paper.book().write("HistoryListInfoFile1", new ArrayList<HistoryListInfo>());
        Paper.book().write("HistoryListInfoFile2", new ArrayList<HistoryListInfo>());
        tab(sender, "照片记录");
        tab(sender, "视频记录");
        // After the user returns to them, both pages must have dropped their old row and show the
        // empty background.
        for (int i = 0; i < 2; i++) {
            assertEquals(0, rows(page(sender, i)));
            assertEquals(View.VISIBLE, page(sender, i).findViewById(R.id.cl_background1).getVisibility());
        }
    }

    @Test
    public void aContactTappedFarDownLeavesTheNextShorterContactListWorking() {
        TransferHost.Store contacts = TransferHost.Store.register(ContactsContract.AUTHORITY, Phone.DISPLAY_NAME, Phone.NUMBER);
        for (String name : new String[]{"Ann", "Bob", "Cid"}) {
            contacts.rows.add(new Object[]{name, "13800001111"});
        }
        // With type_select set to 1 the screen lists the contacts, and tapping position 2 selects
        // the last of the three rows.
        Intent intent = new Intent().putExtra("type_select", 1);
        contactRow(Robolectric.buildActivity(AffirmTransferActivity.class, intent).setup().get(), 2).performClick();

        contacts.rows.remove(2); // Cid is deleted; the contacts send screen is opened again
        AffirmTransferActivity next = Robolectric.buildActivity(AffirmTransferActivity.class, intent).setup().get();
        // The test has no other assertion, so it fails only if this tap throws or tearDown finds
        // an RxJava error.
        contactRow(next, 0).performClick();
    }

    private static View contactRow(FragmentActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_list_body);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the adapter lay out its rows, because a position that is not laid out
        // returns a null holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void oneShotScreenStaysUpWhenAVideoDateIsInMilliseconds() {
        // Some phones store date_modified in milliseconds, past what an int holds.
        TransferHost.Store media = TransferHost.Store.register("media", "_data", "_display_name", "date_modified");
        media.rows.add(new Object[]{"/sdcard/Movies/clip.mp4", "clip.mp4", String.valueOf(System.currentTimeMillis())});
        SelectFileOneActivity sender = Robolectric.buildActivity(SelectFileOneActivity.class).setup().get();
        tab(sender, "视频");
        // Page 1 is the video tab. Requiring its background view to be visible means the screen
        // stayed up and built that page.
        assertEquals(View.VISIBLE, page(sender, 1).findViewById(R.id.cl_background2).getVisibility());
    }
}

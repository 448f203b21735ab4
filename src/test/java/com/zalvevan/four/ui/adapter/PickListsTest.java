package com.zalvevan.four.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.ui.mime.transfers.AffirmTransferActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The lists the send screens show: the phone's contacts. Background
 * reads run at once, and an error that no screen handles (a crash on a phone) fails the test.
 */
@RunWith(RobolectricTestRunner.class)
public class PickListsTest {
    private final List<Throwable> crashes = new ArrayList<>();

    /** A contacts or media store that answers every query with its rows. */
    public static class Rows extends ContentProvider {
        String[] columns;
        final List<Object[]> rows = new ArrayList<>();

        static Rows install(String authority, String... columns) {
            Rows store = Robolectric.setupContentProvider(Rows.class, authority);
            store.columns = columns;
            return store;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(columns);
            rows.forEach(cursor::addRow);
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void aContactTappedFarDownLeavesTheNextShorterContactListWorking() {
        Rows contacts = Rows.install(ContactsContract.AUTHORITY, Phone.DISPLAY_NAME, Phone.NUMBER);
        for (String name : new String[]{"Ann", "Bob", "Cid"}) {
            contacts.rows.add(new Object[]{name, "13800001111"});
        }
        Intent intent = new Intent().putExtra("type_select", 1);
        contactRow(Robolectric.buildActivity(AffirmTransferActivity.class, intent).setup().get(), 2).performClick();

        contacts.rows.remove(2); // Cid is deleted; the contacts send screen is opened again
        AffirmTransferActivity next = Robolectric.buildActivity(AffirmTransferActivity.class, intent).setup().get();
        contactRow(next, 0).performClick();
    }

    private static View contactRow(FragmentActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_list_body);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

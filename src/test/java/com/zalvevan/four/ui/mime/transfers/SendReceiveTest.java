/*
 * Runs whole transfers inside one Robolectric process, with ReceiverActivity as the receiving end
 * and one of the app's sending screens as the other. setUp resets keys, permissions, the Paper
 * books and the transfer port, then builds the receiver and idles until its QR image is drawn for
 * the hotspot that TransferHost.Hotspot starts. Each test chooses content on a sender, answers its
 * scanner with QR_TEXT and calls joinNetwork, which reports a network whose DNS server is
 * loopback, so the sender reaches the receiver on this machine. A transfer counts as done only
 * when both progress dialogs show their success titles; the copy under Downloads and the history
 * books are checked after that.
 */
package com.zalvevan.four.ui.mime.transfers;

import static com.zalvevan.four.ui.mime.transfers.TransferHost.dialogTitle;
import static com.zalvevan.four.ui.mime.transfers.TransferHost.row;
import static com.zalvevan.four.ui.mime.transfers.TransferHost.scan;
import static com.zalvevan.four.ui.mime.transfers.TransferHost.tapSend;
import static com.zalvevan.four.ui.mime.transfers.TransferHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cjhcyihj.dnjcj.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.CaptureActivity;
import com.zalvevan.four.AlbumPick;
import com.zalvevan.four.Screen;
import com.zalvevan.four.entitys.HistoryListInfo;
import com.zalvevan.four.entitys.PhoneNameInfo;
import com.zalvevan.four.ui.mime.photo.AlbumsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import io.paperdb.Paper;

/** The main job: a receiver's hotspot shown as a QR code, and files and a contact sent to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TransferHost.Hotspot.class)
public class SendReceiveTest {
    /**
     * Each line that book returns starts with the date in this pattern, so expected entries are
     * built as today, a space and a path.
     */
    private final String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    /**
     * Received files are looked up here by the sent file's name.
     */
    private final File received = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    /**
     * Built in setUp and taken down in tearDown, so each test gets a fresh receiver and hotspot.
     */
    private ActivityController<ReceiverActivity> receiver;

    @Before
    public void setUp() {
        // The order matters: the key provider and permissions must exist before the activity
        // starts, the books must be empty so counts start at zero, and the port must be free so
        // the receiver can bind it.
        TransferHost.installKeyStore();
        TransferHost.grantAll();
        Paper.book().destroy();
        TransferHost.awaitPortFree();
        receiver = Robolectric.buildActivity(ReceiverActivity.class).setup();
        // The shadow posts onStarted to a handler, so the QR image only appears once waitFor has
        // idled the main looper.
        waitFor("hotspot", () -> ((ImageView) receiver.get().findViewById(R.id.img_qr)).getDrawable() != null);
    }

    @After
    public void tearDown() {
        // The full lifecycle runs down so the receiver's listener and keep-alive thread end before
        // the next test waits for the port.
        receiver.pause().stop().destroy();
        TransferHost.removeKeyStore();
        TransferHost.awaitPortFree();
    }

    /**
     * Reads the ARGB pixels row by row (stride equals width), binarizes them and lets ZXing try
     * its formats; the decode throws when no code is found, which fails the test.
     */
    private static String decode(Bitmap qr) throws Exception {
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * Reads a history list by key, or an empty list when the key is absent, and turns each entry
     * into "timeData pathLeft", e.g. today followed by the DCIM path of beach.jpg.
     */
    private static List<String> book(String name) {
        List<HistoryListInfo> book = Paper.book().read(name, new ArrayList<>());
        return book.stream().map(h -> h.getTimeData() + " " + h.getPathLeft()).collect(Collectors.toList());
    }

    @Test
    public void theLastChosenPictureAloneArrivesByteForByte() throws Exception {
        ImageView qr = receiver.get().findViewById(R.id.img_qr);
        // The receiver's QR payload must be exactly the Wi-Fi string built from the shadow's SSID
        // and passphrase.
        assertEquals(TransferHost.QR_TEXT, decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        assertTrue(Screen.texts(receiver.get().getWindow().getDecorView()).contains("热点名称: " + TransferHost.SSID));

        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // A fixed seed keeps the contents repeatable, and the two sizes differ so the wrong file
        // cannot pass the byte comparison.
        Random random = new Random(7);
        byte[][] data = {new byte[150_000], new byte[3_000]};
        File[] pictures = {new File(dcim, "beach.jpg"), new File(dcim, "cat.png")};
        for (int i = 0; i < 2; i++) {
            random.nextBytes(data[i]);
            Files.write(pictures[i].toPath(), data[i]);
        }
        // One picture is chosen at a time; the first scan is backed out of, then the other is chosen.
        AffirmTransferActivity sender = TransferHost.pictureSender(pictures);
        // Both files share row 0; cv_right picks the right-hand picture first, and cv_left later
        // picks the left one, which the assertions expect to be beach.jpg.
        row(sender, 0).itemView.findViewById(R.id.cv_right).performClick();
        tapSend(sender);
        // A null text returns RESULT_CANCELED, so the right-hand picture is never sent.
        scan(sender, null);
        row(sender, 0).itemView.findViewById(R.id.cv_left).performClick();
        tapSend(sender);
        // getNextStartedActivityForResult consumed the first scanner start, so this answers the
        // one opened by the second tap.
        scan(sender, TransferHost.QR_TEXT);
        TransferHost.joinNetwork();

        // Both titles must hold in the same check; waitFor retries every 20 ms for up to 20 s.
        waitFor("both ends done", () -> "发送完成".equals(dialogTitle(sender)) && "接收成功".equals(dialogTitle(receiver.get())));
        // Book 1 holds the sent path and the received one (both ends are this app).
        File copy = new File(received, pictures[0].getName());
        assertArrayEquals(data[0], Files.readAllBytes(copy.toPath()));
        // Sorting fixes the order: the DCIM path sorts before the Download path because 'C' comes
        // before 'o'.
        assertEquals(List.of(today + " " + pictures[0].getPath(), today + " " + copy.getPath()),
                book("HistoryListInfoFile1").stream().sorted().collect(Collectors.toList()));
        // The picture chosen before the cancelled scan must not have reached the receiver.
        assertFalse(new File(received, pictures[1].getName()).exists());
    }

    @Test
    public void leavingTheScreenEndsItsHotspotAndComingBackReceivesAgain() throws Exception {
        // Counted before pausing, so the waits below compare against the receiver's own thread.
        long before = TransferHost.keepAliveThreads();
        receiver.pause();
        // Pause alone has to end the keep-alive thread; the count must drop below its earlier
        // value.
        waitFor("keep-alive thread ended", () -> TransferHost.keepAliveThreads() < before);
        // The port must also be released before resuming, or the new listener could not bind.
        TransferHost.awaitPortFree();
        receiver.resume();
        // Resuming has to start exactly one keep-alive thread again.
        waitFor("hotspot again", () -> TransferHost.keepAliveThreads() == before);

        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "sun.jpg");
        picture.getParentFile().mkdirs();
        // Three bytes are enough because only the copy's existence is checked.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        AffirmTransferActivity sender = TransferHost.pictureSender(picture);
        row(sender, 0).itemView.findViewById(R.id.cv_left).performClick();
        tapSend(sender);
        scan(sender, TransferHost.QR_TEXT);
        TransferHost.joinNetwork();
        waitFor("both ends done", () -> "发送完成".equals(dialogTitle(sender)) && "接收成功".equals(dialogTitle(receiver.get())));
        assertTrue(new File(received, picture.getName()).exists());
    }

    @Test
    public void videoFromTheFileScreenArrivesAndIsRecordedAsVideo() throws Exception {
        // Opened with the intent that AlbumsTest.fromTabTwo builds.
        SelectFileActivity sender = Robolectric.buildActivity(SelectFileActivity.class,
                AlbumsTest.fromTabTwo("文件传输")).setup().get();
        View screen = sender.getWindow().getDecorView();
        assertTrue(Screen.texts(screen).containsAll(List.of("照片", "视频", "联系人", "照片记录", "视频记录", "联系人记录")));
        // The contact record list is opened before the video is sent; the last assertion checks
        // that this leaves no null entry in the contact book.
        Screen.click(screen, "联系人记录");

        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4");
        video.getParentFile().mkdirs();
        byte[] data = new byte[40_000];
        new Random(3).nextBytes(data);
        Files.write(video.toPath(), data);
        // Registering a new media provider makes the video list return this single row, with id 1,
        // name and path.
        TransferHost.Store.register("media", "_id", "_display_name", "_data").rows.add(new Object[]{1, video.getName(), video.getPath()});
        Screen.click(screen, "视频");
        AlbumPick.chooseFirst(sender);
        // Choosing the video opened the scanner directly, so it is answered here without a
        // tapSend.
        scan(sender, TransferHost.QR_TEXT);
        TransferHost.joinNetwork();

        waitFor("both ends done", () -> "发送完成".equals(dialogTitle(sender)) && "接收成功".equals(dialogTitle(receiver.get())));
        File copy = new File(received, video.getName());
        assertArrayEquals(data, Files.readAllBytes(copy.toPath()));
        // Book 2 holds the sent path and the received one (both ends are this app), in either order.
        List<String> videos = book("HistoryListInfoFile2");
        // Exactly two entries, as sent and as received; their order is not fixed, hence
        // containsAll.
        assertEquals(2, videos.size());
        assertTrue(videos.containsAll(List.of(today + " " + video.getPath(), today + " " + copy.getPath())));
        assertFalse(Paper.book().read("HistoryListInfoFile3", new ArrayList<PhoneNameInfo>()).contains(null));
    }

    @Test
    public void oneShotScreenSendsATappedPictureOfThePhone() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        byte[] data = new byte[20_000];
        new Random(5).nextBytes(data);
        File first = new File(dcim, "sea.jpg");
        File second = new File(dcim, "dog.png");
        // The first picture is ten zero bytes, so only the tapped second one can match the random
        // data compared later.
        Files.write(first.toPath(), new byte[10]);
        Files.write(second.toPath(), data);
        TransferHost.Store media = TransferHost.Store.register("media", "_data", "_display_name", "date_modified");
        for (File picture : new File[]{first, second}) {
            // date_modified is in seconds, taken at the same moment for both pictures, so both
            // fall on one day.
            media.rows.add(new Object[]{picture.getPath(), picture.getName(), String.valueOf(System.currentTimeMillis() / 1000)});
        }

        SelectFileOneActivity sender = Robolectric.buildActivity(SelectFileOneActivity.class).setup().get();
        RecyclerView pictures = sender.findViewById(R.id.rv_history_list1);
        waitFor("the phone's pictures", () -> pictures.findViewHolderForAdapterPosition(0) != null);
        // Both pictures are of one day, so they share the first row; the second is on its right.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_right).performClick();
        // peekNextStartedActivityForResult leaves the scanner start queued, so scan below can
        // still consume and answer it.
        Screen.click(sender.getWindow().getDecorView(), "开始发送");
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(sender).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        scan(sender, TransferHost.QR_TEXT);
        TransferHost.joinNetwork();

        waitFor("both ends done", () -> "发送完成".equals(dialogTitle(sender)) && "接收成功".equals(dialogTitle(receiver.get())));
        assertArrayEquals(data, Files.readAllBytes(new File(received, second.getName()).toPath()));
        // Two entries come from one transfer because both ends write to the same book.
        assertEquals(2, book("HistoryListInfoFile1").size()); // as sent and as received
    }

    @Test
    public void contactArrivesAsContact() throws Exception {
        // Contact queries return this one row with a display name and number.
        TransferHost.Store contacts = TransferHost.Store.register(ContactsContract.AUTHORITY,
                Phone.DISPLAY_NAME, Phone.NUMBER);
        contacts.rows.add(new Object[]{"Alice", "13800001111"});

        // type_select 1 makes the screen list the contacts provider rows.
        AffirmTransferActivity sender = Robolectric.buildActivity(AffirmTransferActivity.class,
                new Intent().putExtra("type_select", 1)).setup().get();
        // Tapping the whole row chooses the contact.
        row(sender, 0).itemView.performClick();
        tapSend(sender);
        scan(sender, TransferHost.QR_TEXT);
        TransferHost.joinNetwork();

        waitFor("both ends done", () -> "发送完成".equals(dialogTitle(sender)) && "接收成功".equals(dialogTitle(receiver.get())));
        // Store.insert records every insert in arrival order, with its target uri.
        List<ContentValues> rows = contacts.inserted;
        assertEquals(3, rows.size());
        // The raw contact is inserted first; the name and phone data rows follow.
        assertEquals(ContactsContract.RawContacts.CONTENT_URI.toString(), rows.get(0).getAsString("uri"));
        assertEquals(StructuredName.CONTENT_ITEM_TYPE, rows.get(1).getAsString(ContactsContract.Data.MIMETYPE));
        assertEquals("Alice", rows.get(1).getAsString(StructuredName.DISPLAY_NAME));
        assertEquals(Phone.CONTENT_ITEM_TYPE, rows.get(2).getAsString(ContactsContract.Data.MIMETYPE));
        assertEquals("13800001111", rows.get(2).getAsString(Phone.NUMBER));
        // The raw contact id is 1 because Store.insert returns the insert count as id, and the raw
        // contact was the first insert.
        assertEquals(Long.valueOf(1), rows.get(2).getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
        // Book 3 holds the contact twice: as sent and as received (both ends are this app).
        List<PhoneNameInfo> book = Paper.book().read("HistoryListInfoFile3", new ArrayList<>());
        assertEquals(2, book.size());
        for (PhoneNameInfo contact : book) {
            assertEquals("Alice 13800001111", contact.getName() + " " + contact.getPhoneNumber());
        }
    }
}

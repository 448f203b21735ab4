/*
 * Robolectric tests pinning down behaviour the app relies on: splitting the Wi-Fi QR text into
 * SSID and key, drawing a QR bitmap that ZXing reads back to the same text, sorting files into
 * image or video by extension, appending to history lists kept in Paper (including from two
 * threads at once), and a photo DAO keeping its public and privacy rows apart. The database
 * singleton is closed and cleared by reflection before and after every test, so each test that
 * opens it gets a fresh instance.
 */
package com.zalvevan.four.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zalvevan.four.dao.MyDatabase;
import com.zalvevan.four.dao.PhotosEntityDao;
import com.zalvevan.four.entitys.HistoryListInfo;
import com.zalvevan.four.entitys.PhoneNameInfo;
import com.zalvevan.four.entitys.PhotosEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;

/** The rules the transfer and album jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** MyDatabase keeps its instance in a static field, which outlives the test's
     * application: each test starts and ends without one. */
    @Before
    @After
    public void closeDatabase() throws Exception {
        resetDatabase();
    }

    /**
     * Reads MyDatabase's private static field "instance" by reflection, so renaming that field
     * makes this throw NoSuchFieldException. When a database is open it is closed and the field
     * set to null, so the next getPhotoDatabase call builds a new one.
     */
    public static void resetDatabase() throws Exception {
        Field field = MyDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        MyDatabase db = (MyDatabase) field.get(null);
        if (db != null) {
            db.close();
            field.set(null, null);
        }
    }

    @Test
    public void receiverQrTextGivesSsidAndKey() {
        // The SSID comes from the S: field and the key from the P: field; the T: type field is not
        // returned.
        assertArrayEquals(new String[]{"AndroidShare_4521", "k7Qp2xZa"},
                WifiLManager.getSSidAndShareKey("WIFI:T:WPA;S:AndroidShare_4521;P:k7Qp2xZa;;"));
        // With no P: field the key must be the empty string, not null, because assertArrayEquals
        // compares each element.
        assertArrayEquals(new String[]{"CafeNet", ""},
                WifiLManager.getSSidAndShareKey("WIFI:T:nopass;S:CafeNet;;"));
    }

    @Test
    public void qrBitmapDecodesBackToItsText() throws Exception {
        // The Chinese characters make the round trip also check that createQRCode encodes
        // non-ASCII text in a form ZXing decodes back unchanged.
        String text = "WIFI:T:WPA;S:我的手机_4521;P:k7Qp2xZa;;";
        Bitmap qr = QRCode.createQRCode(text, 300);
        assertEquals(300, qr.getWidth());
        assertEquals(300, qr.getHeight());
        // getPixels fills ARGB ints row by row with a stride of 300. RGBLuminanceSource turns them
        // into grey levels and HybridBinarizer into black and white, and decode throws
        // NotFoundException, failing the test, when no code is found.
        int[] pixels = new int[300 * 300];
        qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(text, new MultiFormatReader().decode(image).getText());
    }

    @Test
    public void mediaTypesFollowTheExtension() {
        // The upper-case .JPG still counts as an image, so the extension lookup ignores case.
        assertTrue(MediaFile.isImageFileType(MediaFile.getFileType("/sdcard/DCIM/a.JPG").fileType));
        assertTrue(MediaFile.isImageFileType(MediaFile.getFileType("/sdcard/b.webp").fileType));
        assertTrue(MediaFile.isVideoFileType(MediaFile.getFileType("/sdcard/Movies/c.mp4").fileType));
        assertFalse(MediaFile.isImageFileType(MediaFile.getFileType("/sdcard/c.mp4").fileType));
        // getFileType must return an object even for unknown names, or .fileType would throw a
        // NullPointerException. The second path has no extension in its last segment, and the
        // ".png" in its folder name must not make it an image.
        for (String other : new String[]{"/sdcard/姓名-1.txt", "/sdcard/my.png/noext"}) {
            int type = MediaFile.getFileType(other).fileType;
            assertFalse(other, MediaFile.isImageFileType(type) || MediaFile.isVideoFileType(type));
        }
    }

    @Test
    public void historyAppendKeepsOrderAndEveryEntry() throws Exception {
        // Clears the default book so entries left by earlier tests do not inflate the sizes
        // checked below.
        Paper.book().destroy();
        TjqUtil.HistoryPathAdd("HistoryListInfoFile1", new HistoryListInfo("2024年03月01日", "/p/1.jpg"));
        TjqUtil.HistoryPathAdd("HistoryListInfoFile1", new HistoryListInfo("2024年03月02日", "/p/2.jpg"));
        // A different key holding a different element type: each key keeps its own list.
        TjqUtil.HistoryPathAdd("HistoryListInfoFile3", new PhoneNameInfo("张三", "13800000000"));
        List<HistoryListInfo> pictures = Paper.book().read("HistoryListInfoFile1", new ArrayList<>());
        assertEquals(2, pictures.size());
        assertEquals("/p/1.jpg", pictures.get(0).getPathLeft());
        assertEquals("2024年03月02日", pictures.get(1).getTimeData());
        // A freshly built entry comes back from storage with selectLeft at 0.
        assertEquals(0, pictures.get(1).getSelectLeft());
        List<PhoneNameInfo> contacts = Paper.book().read("HistoryListInfoFile3", new ArrayList<>());
        assertEquals("13800000000", contacts.get(0).getPhoneNumber());

        // The sender and the receiver append from their own threads.
        Runnable appender = () -> {
            // Two threads of 20 appends each must give 40 entries, so no concurrent append may be
            // lost.
            for (int i = 0; i < 20; i++) {
                TjqUtil.HistoryPathAdd("HistoryListInfoFile2", new HistoryListInfo("t", "/v/" + i + ".mp4"));
            }
        };
        Thread a = new Thread(appender);
        Thread b = new Thread(appender);
        a.start();
        b.start();
        a.join();
        b.join();
        assertEquals(40, Paper.book().read("HistoryListInfoFile2", new ArrayList<>()).size());
    }

    @Test
    public void photoDaoKeepsPublicAndPrivacyApart() {
        MyDatabase db = MyDatabase.getPhotoDatabase(RuntimeEnvironment.getApplication());
        // A second call with the same application returns the same instance, which is the static
        // instance that closeDatabase resets.
        assertSame(db, MyDatabase.getPhotoDatabase(RuntimeEnvironment.getApplication()));
        PhotosEntityDao dao = db.photosEntityDao();
        for (String[] row : new String[][]{{"/p/a.jpg", "public"}, {"/p/secret.jpg", "privacy"}, {"/p/b.jpg", "public"}}) {
            PhotosEntity entity = new PhotosEntity();
            entity.setPath(row[0]);
            entity.setType(row[1]);
            dao.insert(entity); // on the main thread, as PhotoShowActivity does
        }
        // queryByType returns only rows of the given type, and the index checks below expect them
        // in insertion order: a.jpg before b.jpg.
        List<PhotosEntity> shown = dao.queryByType("public");
        assertEquals(2, shown.size());
        assertEquals("/p/a.jpg", shown.get(0).getPath());
        assertEquals("/p/b.jpg", shown.get(1).getPath());
        assertEquals("/p/secret.jpg", dao.queryByType("privacy").get(0).getPath());
    }
}

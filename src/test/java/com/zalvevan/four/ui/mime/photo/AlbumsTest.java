/*
 * Tests the public album and the password-locked album, both reached from tab 2. Pictures are real
 * 8 by 8 PNG files under the external DCIM folder, and stored rows go through PhotosEntityDao. The
 * database is reset before and after each test. fromTabTwo, picture and gridOf are public and
 * static so that MediaShowActivityTest can reuse them. The locked-album test sets a password in
 * PrivacyActivity, then opens the album again and enters that password in PrivacyPhotoActivity.
 */
package com.zalvevan.four.ui.mime.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjhcyihj.dnjcj.R;
import com.huantansheng.easyphotos.AlbumActivity;
import com.zalvevan.four.MediaStoreProvider;
import com.zalvevan.four.Screen;
import com.zalvevan.four.dao.MyDatabase;
import com.zalvevan.four.dao.PhotosEntityDao;
import com.zalvevan.four.entitys.PhotosEntity;
import com.zalvevan.four.ui.mime.main.MainActivity;
import com.zalvevan.four.utils.RulesTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The public album and the locked album, each from tab 2 of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    /**
     * Running both before and after each test means a test never sees rows left by an earlier test
     * and never leaves its own rows for a later one.
     */
    @Before
    @After
    public void closeDatabase() throws Exception {
        RulesTest.resetDatabase();
    }

    /** Taps a button of tab 2 (相册) and returns the screen it starts. */
    public static Intent fromTabTwo(String button) {
        // A new main screen per call means its queue of started activities holds only what this
        // button starts.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // Tab 2 is chosen by its label and the looper idled, so its page exists before the button
        // is looked up.
        Screen.click(root, "相册");
        shadowOf(Looper.getMainLooper()).idle();
        Screen.click(root, button);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first activity started after the click, or null if the button started none.
        return shadowOf(main).getNextStartedActivity();
    }

    public static File picture(String name) throws Exception {
        // Always under external storage in DCIM; calling it again with the same name overwrites
        // that file.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real PNG so image decoders and size reads work on the file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until the grid shows count rows (the album loads on an io thread). */
    public static RecyclerView gridOf(Activity activity, int id, int count) throws InterruptedException {
        RecyclerView grid = activity.findViewById(id);
        // Polls up to 200 times with 10 ms sleeps while the child count differs from count. When
        // count is 0 and the grid is already empty, it returns at once.
        for (int i = 0; i < 200 && grid.getChildCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, grid.getChildCount());
        // Every album and library grid is also required to have three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        return grid;
    }

    private static String title(Activity album) {
        return ((TextView) album.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void publicAlbumStoresAndShowsPickedPicturesNotPrivateOnes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotosEntityDao dao = MyDatabase.getPhotoDatabase(RuntimeEnvironment.getApplication()).photosEntityDao();
        PhotosEntity secret = new PhotosEntity();
        secret.setPath(picture("secret.png").getPath());
        secret.setType("privacy");
        // A privacy-typed row is stored first; the public album must never show it, as the counts
        // of 0 and then 2 confirm.
        dao.insert(secret);
        MediaStoreProvider media = MediaStoreProvider.install();
        File first = picture("a.png");
        File second = picture("b.png");
        // media.add returns a content URI for each file, and these URIs become the picker's
        // result.
        ArrayList<Uri> picked = new ArrayList<>(List.of(media.add(first), media.add(second)));

        Intent open = fromTabTwo("公共相册");
        assertEquals(PhotoShowActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("public", open.getStringExtra("type"));
        PhotoShowActivity album = Robolectric.buildActivity(PhotoShowActivity.class, open).setup().get();
        assertEquals("公开相册", title(album));
        // The public album starts out empty.
        gridOf(album, R.id.ry, 0);

        Screen.click(album.getWindow().getDecorView(), "添加图片");
        ShadowActivity.IntentForResult picker = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is opened for result with request code 23 and a limit of nine pictures.
        assertEquals(23, picker.requestCode);
        assertEquals(9, picker.intent.getIntExtra(AlbumActivity.EXTRA_COUNT, 0));
        // Delivering the result makes the album store each picked picture as a public row.
        shadowOf(album).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(AlbumActivity.EXTRA_URIS, picked));

        gridOf(album, R.id.ry, 2);
        List<PhotosEntity> stored = dao.queryByType("public");
        assertEquals(2, stored.size());
        // Rows are stored in pick order, holding file paths rather than the content URIs that were
        // picked.
        assertEquals(first.getPath(), stored.get(0).getPath());
        assertEquals(second.getPath(), stored.get(1).getPath());

        // Opened again, the album shows what it stored, still without the locked picture.
        PhotoShowActivity again = Robolectric.buildActivity(PhotoShowActivity.class, open).setup().get();
        gridOf(again, R.id.ry, 2);
    }

    @Test
    public void tappingAPictureShowsItFullScreenUntilBack() throws Exception {
        PhotosEntityDao dao = MyDatabase.getPhotoDatabase(RuntimeEnvironment.getApplication()).photosEntityDao();
        File second = null;
        // After the loop, second holds b.png, the second stored row and the second cell tapped
        // below.
        for (String name : new String[]{"a.png", "b.png"}) {
            second = picture(name);
            PhotosEntity photo = new PhotosEntity();
            photo.setPath(second.getPath());
            photo.setType("public");
            dao.insert(photo);
        }
        PhotoShowActivity album = Robolectric.buildActivity(PhotoShowActivity.class, fromTabTwo("公共相册")).setup().get();
        gridOf(album, R.id.ry, 2).getChildAt(1).performClick();

        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer dialog's window must carry the fullscreen flag.
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The image view is the first child of the dialog's content frame.
        ImageView full = (ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // The loader (Glide) was asked for the second picture's uri.
        Object request = full.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(request).contains("[model=" + Uri.fromFile(second) + ","));
        // Back must dismiss the viewer dialog.
        viewer.onBackPressed();
        assertFalse(viewer.isShowing());
    }

    /**
     * Puts texts[i] into fields[i] and then taps the confirm label. There must be at least as many
     * texts as fields.
     */
    private static void typeAndOk(Activity screen, int[] fields, String... texts) {
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(texts[i]);
        }
        Screen.click(screen.getWindow().getDecorView(), "确定");
    }

    @Test
    public void lockedAlbumSetsAPasswordAndOpensOnlyWithIt() {
        Intent setup = fromTabTwo("隐私相册");
        assertEquals(PrivacyActivity.class.getName(), setup.getComponent().getClassName());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, setup).setup().get();
        int[] fields = {R.id.et_psw, R.id.et_re_psw, R.id.et_tishi};
        // A three-character password is refused even with a hint. A four-digit password with an
        // empty hint gets the same toast.
        typeAndOk(privacy, fields, "123", "123", "生日");
        assertEquals("密码不能少于四位或提示不能为空", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts keeps the next assert from passing on the earlier toast.
        ShadowToast.reset();
        typeAndOk(privacy, fields, "1234", "1234", "");
        assertEquals("密码不能少于四位或提示不能为空", ShadowToast.getTextOfLatestToast());
        // Two different passwords get their own toast.
        typeAndOk(privacy, fields, "1234", "4321", "生日");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // None of the refused tries started an activity.
        assertNull(shadowOf(privacy).getNextStartedActivity());
        typeAndOk(privacy, fields, "1234", "1234", "生日");
        // A valid entry opens the private album and finishes the setup screen.
        Intent locked = shadowOf(privacy).getNextStartedActivity();
        assertEquals(PhotoShowActivity.class.getName(), locked.getComponent().getClassName());
        assertEquals("privacy", locked.getStringExtra("type"));
        assertTrue(privacy.isFinishing());
        assertEquals("私密相册", title(Robolectric.buildActivity(PhotoShowActivity.class, locked).setup().get()));

        // Once a password is stored, the same button leads to the password gate instead of the
        // setup screen.
        Intent ask = fromTabTwo("隐私相册");
        assertEquals(PrivacyPhotoActivity.class.getName(), ask.getComponent().getClassName());
        PrivacyPhotoActivity gate = Robolectric.buildActivity(PrivacyPhotoActivity.class, ask).setup().get();
        // The gate shows the stored hint but not the password itself.
        assertTrue(Screen.texts(gate.getWindow().getDecorView()).contains("生日"));
        assertFalse(Screen.texts(gate.getWindow().getDecorView()).contains("1234"));
        typeAndOk(gate, new int[]{R.id.et_re_psw}, "4321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password shows a toast and opens nothing; the correct one opens the private
        // album.
        assertNull(shadowOf(gate).getNextStartedActivity());
        typeAndOk(gate, new int[]{R.id.et_re_psw}, "1234");
        Intent in = shadowOf(gate).getNextStartedActivity();
        assertEquals(PhotoShowActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("privacy", in.getStringExtra("type"));
    }
}

/*
 * Opens the media library from tab 2 with pictures registered in MediaStoreProvider. It checks
 * that the library lists them in a grid, that a loading dialog was shown and then dismissed, and
 * that tapping a picture opens it through a content URI from the app's FileProvider.
 * tapLastAndView holds the whole flow and reuses AlbumsTest's helpers. The two tests differ only
 * in whether the picture lies inside or outside the external storage folder.
 */
package com.zalvevan.four.ui.mime.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.recyclerview.widget.RecyclerView;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.MediaStoreProvider;
import com.zalvevan.four.ui.mime.photo.AlbumsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The local media library, from tab 2's 公共资源库. */
@RunWith(RobolectricTestRunner.class)
public class MediaShowActivityTest {

    /** Lists the pictures in the library from tab 2, taps the last, and checks the view intent. */
    private static void tapLastAndView(File... pictures) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Pictures are added in argument order, and the last one is the one tapped.
        MediaStoreProvider media = MediaStoreProvider.install();
        for (File picture : pictures) {
            media.add(picture);
        }

        Intent open = AlbumsTest.fromTabTwo("公共资源库");
        assertEquals(MediaShowActivity.class.getName(), open.getComponent().getClassName());
        // Type 0 selects the library; the default of -1 makes a missing extra fail the assert.
        assertEquals(0, open.getIntExtra("type", -1));
        MediaShowActivity library = Robolectric.buildActivity(MediaShowActivity.class, open).setup().get();
        // Waits until the grid shows exactly one cell per picture, three to a row.
        RecyclerView grid = AlbumsTest.gridOf(library, R.id.ry_media, pictures.length);
        // The loading dialog was shown while the pictures were read, and is gone.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        grid.getChildAt(pictures.length - 1).performClick();
        Intent viewer = shadowOf(library).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
        Uri uri = viewer.getData();
        // The picture is shared as a content URI under the app's fileprovider authority rather
        // than as a file URI.
        assertEquals("content", uri.getScheme());
        assertEquals("com.cjhcyihj.dnjcj.fileprovider", uri.getAuthority());
        // The provider resolves the uri to the tapped file.
        File tapped = pictures[pictures.length - 1];
        // Querying the URI through the activity's resolver must return the tapped file's name and
        // byte length, which shows the URI resolves back to that file.
        try (Cursor c = library.getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            assertEquals(tapped.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(tapped.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void listsThePhonesPicturesAndOpensOneInTheViewer() throws Exception {
        tapLastAndView(AlbumsTest.picture("IMG_1.png"), AlbumsTest.picture("IMG_2.png"));
    }

    @Test
    public void opensAPictureOutsideTheExternalStorageFolder() throws Exception {
        // A memory card's folder, beside the external storage folder rather than inside it.
        File card = new File(Files.createTempDirectory("card").toFile(), "DCIM/IMG_3.png");
        card.getParentFile().mkdirs();
        // A byte-for-byte copy of a real PNG, so the size from the provider can be compared with
        // the file's length.
        Files.copy(AlbumsTest.picture("IMG_3.png").toPath(), card.toPath());
        tapLastAndView(card);
    }
}

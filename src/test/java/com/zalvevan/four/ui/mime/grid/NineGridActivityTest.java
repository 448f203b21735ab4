/*
 * Tests NineGridActivity with synthetic pictures whose centred square holds nine distinctly
 * coloured regions, so the colour of every expected tile is known. The tests pick such a picture
 * through the album picker and compare the grid and the saved PNGs, save with nothing picked, and
 * call the static cut on a wide picture. Storage permissions are granted before each test.
 */
package com.zalvevan.four.ui.mime.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.AlbumPick;
import com.zalvevan.four.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** NineGridActivity: one picked picture cut into nine tiles, shown 3 x 3 and saved. */
@RunWith(RobolectricTestRunner.class)
public class NineGridActivityTest {
    /** Region i (reading order) of a 3 x 3 split has its own colour. */
    private static int colour(int i) {
        // Each index gets a different colour: region 0 is (20, 240, 0), region 4 is (120, 140,
        // 100) and region 8 is (220, 40, 200).
        return Color.rgb(20 + 25 * i, 240 - 25 * i, (i % 3) * 100);
    }

    /** A width x height picture whose centred square is nine coloured regions. */
    private static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        // For 400 x 300 the square side is 300 and each region is 100. The square starts at x =
        // 50, which leaves the black side margins out of every tile.
        int side = Math.min(width, height);
        int tile = side / 3;
        for (int i = 0; i < 9; i++) {
            for (int y = 0; y < tile; y++) {
                for (int x = 0; x < tile; x++) {
                    // Region i sits at column i % 3 and row i / 3. For example, region 5 fills x
                    // from 200 to 299 and y from 100 to 199 of a 300-pixel square.
                    bitmap.setPixel((width - side) / 2 + i % 3 * tile + x, (height - side) / 2 + i / 3 * tile + y, colour(i));
                }
            }
        }
        return bitmap;
    }

    private static void assertTile(int i, Bitmap tile) {
        assertEquals(100, tile.getWidth());
        assertEquals(100, tile.getHeight());
        // Sampling the four corners and the centre catches a tile that is shifted, scaled or mixed
        // with a neighbour or the margin.
        for (int[] p : new int[][]{{0, 0}, {99, 0}, {0, 99}, {99, 99}, {50, 50}}) {
            assertEquals("tile " + i, colour(i), tile.getPixel(p[0], p[1]));
        }
    }

    private static List<File> savedTiles() {
        List<File> out = new ArrayList<>();
        // Saved tiles are expected in folders under public Pictures whose names begin with
        // NineGrid_, each holding 1.png to 9.png in reading order.
        File[] dirs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles((d, name) -> name.startsWith("NineGrid_"));
        if (dirs != null) {
            for (File dir : dirs) {
                for (int i = 1; i <= 9; i++) {
                    out.add(new File(dir, i + ".png"));
                }
            }
        }
        return out;
    }

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void pickedPictureIsShownAndSavedAsNineTiles() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // PNG is lossless, so the decoded picture keeps the exact region colours that
            // assertTile checks.
            picture(300, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NineGridActivity grid = Robolectric.setupActivity(NineGridActivity.class);
        View screen = grid.getWindow().getDecorView();
        Screen.click(screen, "选择图片");
        // Registers the file as the only media-store picture, then taps it in the picker that the
        // activity just launched.
        AlbumPick.pick(grid, picked.getAbsolutePath());

        ViewGroup tiles = grid.findViewById(R.id.gl_grid);
        for (int i = 0; i < 9; i++) {
            ImageView view = (ImageView) tiles.getChildAt(i);
            // Child i of the grid layout must show tile i, so the grid keeps reading order.
            assertTile(i, ((BitmapDrawable) view.getDrawable()).getBitmap());
        }

        Screen.click(screen, "保存");
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        List<File> saved = savedTiles();
        assertEquals(9, saved.size());
        for (int i = 0; i < 9; i++) {
            assertTile(i, BitmapFactory.decodeFile(saved.get(i).getPath()));
            // Each saved file must also have been handed to the media scanner, so it appears in
            // the gallery.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.get(i).getAbsolutePath()));
        }
    }

    @Test
    public void savingWithNoPicturePickedSaysSoAndWritesNothing() {
        NineGridActivity grid = Robolectric.setupActivity(NineGridActivity.class);
        Screen.click(grid.getWindow().getDecorView(), "保存");
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedTiles().size());
        // Saving with nothing picked must not launch another screen either.
        assertNull(shadowOf(grid).getNextStartedActivity());
    }

    @Test
    public void widePictureIsCutFromItsCentredSquare() {
        // A 400 x 300 picture checks that cut takes its centred 300-pixel square and splits it
        // into 100-pixel tiles.
        List<Bitmap> tiles = NineGridActivity.cut(picture(400, 300));
        assertEquals(9, tiles.size());
        for (int i = 0; i < 9; i++) {
            assertTile(i, tiles.get(i));
        }
    }
}

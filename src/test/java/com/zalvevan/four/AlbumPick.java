package com.zalvevan.four;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.huantansheng.easyphotos.AlbumActivity;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * Test helper: the test media store lists one picture; the user then
 * taps it in the picker (AlbumActivity) the host has just started and confirms.
 */
public final class AlbumPick {
    private AlbumPick() {
    }

    /** Picks the picture at path in the picker that host has started. */
    public static void pick(Activity host, String path) {
        MediaStoreProvider.install().add(new File(path));
        chooseFirst(host);
    }

    /** Taps the first tile of the picker that host has started, and confirms. */
    public static void chooseFirst(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra(AlbumActivity.EXTRA_COUNT, 0));
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        GridView grid = findGrid(album.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(0), 0, 0); // the first (only) tile
        Screen.click(album.getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GridView findGrid(android.view.View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView found = findGrid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

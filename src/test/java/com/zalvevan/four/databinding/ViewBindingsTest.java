/*
 * Inflates nine generated view bindings with a real activity's inflater and checks that each
 * yields its bound view or root. A generated binding throws while inflating if its layout lacks a
 * required view, so a passing run means every layout still matches its binding.
 */
package com.zalvevan.four.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** No screen uses these nine bindings yet; each inflate() must find every view it binds. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {
    @Test
    public void eachViewBindingInflatesItsLayout() {
        // An AppCompat activity supplies the themed inflater that layouts using AppCompat
        // attributes need.
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        LayoutInflater inflater = activity.getLayoutInflater();
        assertNotNull(ItemImageSeBinding.inflate(inflater).ivImage);
        assertNotNull(ItemMediaBinding.inflate(inflater).ivMedia);
        assertNotNull(ItemSelectFileBinding.inflate(inflater).getRoot());
        assertNotNull(ItemSelectFileTypeBinding.inflate(inflater).getRoot());
        assertNotNull(MenuPopupTwoBinding.inflate(inflater).getRoot());
        assertNotNull(PhotoItemBinding.inflate(inflater).getRoot());
        assertNotNull(PopBitmapAlphaBinding.inflate(inflater).getRoot());
        assertNotNull(PopSelectedFileBinding.inflate(inflater).getRoot());
        assertNotNull(PopTextArrayBinding.inflate(inflater).getRoot());
    }
}

/*
 * Clips the image to a rounded rectangle before the normal image drawing. Subclasses change only
 * the corner radius, by overriding radius, which receives the current size.
 */
package com.zalvevan.four.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view with rounded corners (8dp). */
public class RadiusImageView extends AppCompatImageView {
    private final Path clip = new Path();

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * At density 2 the corner is 16 pixels. The size arguments let a subclass derive the radius
     * from the view's dimensions.
     */
    protected float radius(int width, int height) {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius(getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), r, r, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}

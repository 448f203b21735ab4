/*
 * Draws a progress ring: a grey full circle sits behind a coloured arc whose sweep is progress
 * percent of 360 degrees, starting at the top. setProgress animates the stored progress toward a
 * target and redraws on every frame, while the two width setters restyle their paint and redraw at
 * once.
 */
package com.zalvevan.four.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring whose arc (from 12 o'clock, clockwise) shows a percentage. */
public class CircleProgressView extends View {
    private final Paint backPaint = ringPaint(Color.parseColor("#E6E6E6"));
    private final Paint progPaint = ringPaint(Color.parseColor("#3D7EFF"));
    private final RectF oval = new RectF();
    /**
     * The percentage that onDraw draws. The animator writes it, so a new animation starts from
     * wherever the last one left off.
     */
    private float progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static Paint ringPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10);
        paint.setColor(color);
        return paint;
    }

    /** Moves the arc from where it is to value (0-100) over millis. */
    public void setProgress(int value, long millis) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, value);
        animator.setDuration(millis);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setBackWidth(int width) {
        backPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgWidth(int width) {
        progPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the thicker stroke keeps the ring inside the view. With widths 10 and
        // 16 the inset is 8, so a 200-pixel view gets an oval from 8 to 192.
        float inset = Math.max(backPaint.getStrokeWidth(), progPaint.getStrokeWidth()) / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        canvas.drawArc(oval, -90, 360 * progress / 100, false, progPaint);
    }
}

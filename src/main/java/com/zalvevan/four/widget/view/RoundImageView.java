package com.zalvevan.four.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/** A round image view: corners of half the shorter side. */
public class RoundImageView extends RadiusImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float radius(int width, int height) {
        return Math.min(width, height) / 2f;
    }
}

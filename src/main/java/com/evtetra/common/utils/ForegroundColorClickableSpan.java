/*
 * An abstract link span whose subclasses supply onClick, drawn in its own colour.
 */
package com.evtetra.common.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link drawn in the given colour.
 */
public abstract class ForegroundColorClickableSpan extends ClickableSpan {

    private final int color;

    public ForegroundColorClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The super call sets the default link styling first, so only the colour is overwritten.
        super.updateDrawState(paint);
        paint.setColor(color);
    }
}

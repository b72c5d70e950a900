package com.evtetra.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import decoration.ItemDecorator;

/**
 * Fills each item's bounds with a background colour, drawn beneath the item.
 */
public class BackgroundItemDecorator extends ItemDecorator {

    private final Paint paint = new Paint();

    private BackgroundItemDecorator(int color) {
        paint.setColor(color);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public void drawItem(Canvas canvas, RecyclerView parent, View child) {
        canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), paint);
    }

    public static final class Builder {

        private final Context context;
        private int colorRes;

        private Builder(Context context) {
            this.context = context;
        }

        /** The background colour, a colour resource. */
        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public BackgroundItemDecorator build() {
            return new BackgroundItemDecorator(ContextCompat.getColor(context, colorRes));
        }
    }
}

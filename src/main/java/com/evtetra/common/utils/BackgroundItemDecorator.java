package com.evtetra.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import decoration.ItemDecorator;

/**
 * Fills each item's bounds with a background colour, drawn beneath the item. With a secondary
 * colour, every second item (odd positions) takes that one; with spacing, the items stand that
 * far apart.
 */
public class BackgroundItemDecorator extends ItemDecorator {

    private final Paint paint = new Paint();
    private final Paint secondaryPaint;
    private final int spacing;

    private BackgroundItemDecorator(int color, Integer secondaryColor, int spacing) {
        paint.setColor(color);
        if (secondaryColor != null) {
            secondaryPaint = new Paint();
            secondaryPaint.setColor(secondaryColor);
        } else {
            secondaryPaint = paint;
        }
        this.spacing = spacing;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // between items only: nothing after the last one
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? spacing : 0);
    }

    @Override
    public void drawItem(Canvas canvas, RecyclerView parent, View child) {
        Paint itemPaint = parent.getChildAdapterPosition(child) % 2 == 1 ? secondaryPaint : paint;
        canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), itemPaint);
    }

    public static final class Builder {

        private final Context context;
        private int colorRes;
        private int secondaryColorRes;
        private int spacingRes;

        private Builder(Context context) {
            this.context = context;
        }

        /** The background colour, a colour resource. */
        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** The background colour, a colour resource: the same as {@link #color}. */
        public Builder backgroundColor(int colorRes) {
            return color(colorRes);
        }

        /** The colour of every second item, a colour resource. */
        public Builder secondaryColor(int colorRes) {
            this.secondaryColorRes = colorRes;
            return this;
        }

        /** The space between items, a dimension resource. */
        public Builder spacing(int dimenRes) {
            this.spacingRes = dimenRes;
            return this;
        }

        public BackgroundItemDecorator build() {
            return new BackgroundItemDecorator(ContextCompat.getColor(context, colorRes),
                    secondaryColorRes != 0 ? ContextCompat.getColor(context, secondaryColorRes) : null,
                    spacingRes != 0 ? context.getResources().getDimensionPixelSize(spacingRes) : 0);
        }
    }
}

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
 * A one-pixel line below each item, in the space it reserves there; with an inset, the line stops
 * short of the item's left and right edges by that much.
 */
public class DividerItemDecoration extends ItemDecorator {

    private static final int HEIGHT = 1;

    private final Paint paint = new Paint();
    private final int inset;

    private DividerItemDecoration(int color, int inset) {
        paint.setColor(color);
        this.inset = inset;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, HEIGHT);
    }

    @Override
    public void drawItem(Canvas canvas, RecyclerView parent, View child) {
        canvas.drawRect(child.getLeft() + inset, child.getBottom(), child.getRight() - inset,
                child.getBottom() + HEIGHT, paint);
    }

    public static final class Builder {

        private final Context context;
        private int colorRes = android.R.color.darker_gray;
        private int inset;

        private Builder(Context context) {
            this.context = context;
        }

        /** The line's colour, a colour resource. */
        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** When enabled, insets the line at both ends by a dimension resource. */
        public Builder inset(boolean enabled, int dimenRes) {
            this.inset = enabled ? context.getResources().getDimensionPixelSize(dimenRes) : 0;
            return this;
        }

        public DividerItemDecoration build() {
            return new DividerItemDecoration(ContextCompat.getColor(context, colorRes), inset);
        }
    }
}

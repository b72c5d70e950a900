package com.evtetra.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import decoration.ItemDecorator;

/**
 * A line below each item (one pixel unless a height is given), in the space it reserves there;
 * with an inset, the line stops short of the item's left and right edges by that much. The line
 * above the first item is off and the one below the last on unless the builder says otherwise. A
 * divider drawable, where given, is drawn in the line's place.
 */
public class DividerItemDecoration extends ItemDecorator {

    private static final int HEIGHT = 1;

    private final Paint paint = new Paint();
    private final Drawable drawable;
    private final int height;
    private final int inset;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    private DividerItemDecoration(int color, Drawable drawable, int height, int inset,
                                  boolean showFirstDivider, boolean showLastDivider) {
        paint.setColor(color);
        this.drawable = drawable;
        this.height = height;
        this.inset = inset;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, hasDividerAbove(position) ? height : 0, 0,
                hasDividerBelow(position, state.getItemCount()) ? height : 0);
    }

    @Override
    public void drawItem(Canvas canvas, RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        if (hasDividerAbove(position)) {
            drawLine(canvas, child, child.getTop() - height);
        }
        if (hasDividerBelow(position, count)) {
            drawLine(canvas, child, child.getBottom());
        }
    }

    private boolean hasDividerAbove(int position) {
        return showFirstDivider && position == 0;
    }

    private boolean hasDividerBelow(int position, int count) {
        return showLastDivider || position < count - 1;
    }

    private void drawLine(Canvas canvas, View child, int top) {
        int left = child.getLeft() + inset;
        int right = child.getRight() - inset;
        if (drawable != null) {
            drawable.setBounds(left, top, right, top + height);
            drawable.draw(canvas);
        } else {
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }

    public static final class Builder {

        private final Context context;
        private int colorRes = android.R.color.darker_gray;
        private int drawableRes;
        private int heightRes;
        private int inset;
        private boolean showFirstDivider;
        private boolean showLastDivider = true;

        private Builder(Context context) {
            this.context = context;
        }

        /** The line's colour, a colour resource. */
        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** A drawable resource drawn as the line. */
        public Builder dividerDrawable(int drawableRes) {
            this.drawableRes = drawableRes;
            return this;
        }

        /** The line's height, a dimension resource. */
        public Builder dividerHeight(int dimenRes) {
            this.heightRes = dimenRes;
            return this;
        }

        /** When enabled, insets the line at both ends by a dimension resource. */
        public Builder inset(boolean enabled, int dimenRes) {
            this.inset = enabled ? context.getResources().getDimensionPixelSize(dimenRes) : 0;
            return this;
        }

        /** When enabled, insets the line at both ends by the app's divider spacing. */
        public Builder withInset(boolean enabled) {
            return inset(enabled, app.res.R.dimen.divider_spacing);
        }

        /** Whether a line is drawn above the first item too. */
        public Builder showFirstDivider(boolean show) {
            this.showFirstDivider = show;
            return this;
        }

        /** Whether a line is drawn below the last item. */
        public Builder showLastDivider(boolean show) {
            this.showLastDivider = show;
            return this;
        }

        public DividerItemDecoration build() {
            Drawable drawable = drawableRes != 0 ? ContextCompat.getDrawable(context, drawableRes) : null;
            int height = HEIGHT;
            if (heightRes != 0) {
                height = context.getResources().getDimensionPixelSize(heightRes);
            } else if (drawable != null && drawable.getIntrinsicHeight() > 0) {
                height = drawable.getIntrinsicHeight();
            }
            return new DividerItemDecoration(ContextCompat.getColor(context, colorRes), drawable, height,
                    inset, showFirstDivider, showLastDivider);
        }
    }
}

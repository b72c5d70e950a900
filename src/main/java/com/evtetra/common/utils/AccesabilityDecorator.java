package com.evtetra.common.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetra.common.interfaces.PerModuleDecorationStrategy;

import decoration.ItemDecorator;

/**
 * Draws the wrapped decoration only for the modules its strategy picks. The strategy is asked in
 * layout order, once a child per draw; the items keep the wrapped decoration's spacing either way.
 */
public class AccesabilityDecorator extends RecyclerView.ItemDecoration {

    private final ItemDecorator decorator;
    private final PerModuleDecorationStrategy strategy;

    public AccesabilityDecorator(ItemDecorator decorator, PerModuleDecorationStrategy strategy) {
        this.decorator = decorator;
        this.strategy = strategy;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        decorator.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (strategy.shouldDecorate(this, child)) {
                decorator.drawItem(canvas, parent, child);
            }
        }
    }
}

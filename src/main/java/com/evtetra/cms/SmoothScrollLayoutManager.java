/*
 * Makes a grid's smooth scroll to an adapter position finish with the target at the start edge, at
 * a per-pixel speed chosen by orientation. Each smoothScrollToPosition call builds a new
 * LinearSmoothScroller that asks this manager for the scroll direction. The scroller tracks how
 * much of its current interim seek step is left and asks for a new step once that distance is used
 * up.
 */
package com.evtetra.cms;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/*
* Grid layout manager whose smooth scroll snaps the target to the start and uses
* a fixed scroll speed per pixel that depends on the orientation.*/

public class SmoothScrollLayoutManager extends GridLayoutManager {

    /**
     * Kept because each new LinearSmoothScroller needs a Context to be built.
     */
    private Context context;

    public SmoothScrollLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {

        // A fresh scroller is made per call, so its pending distances start at zero.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {

            // Distance left in the current interim seek step, per axis.
            int pendingX = 0;
            int pendingY = 0;

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return SmoothScrollLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            // Subtracts the distance just scrolled and returns 0 once the sign flips or the result
            // hits zero, e.g. 100 minus 30 gives 70, but 100 minus 120 gives 0.
            private int clampDirectional(int requested, int dPos) {
                int r = requested - dPos;
                if (requested * r <= 0) {
                    return 0;
                }
                return r;
            }

            @Override
            protected void onSeekTargetStep(int dx, int dy, RecyclerView.State state,
                                            RecyclerView.SmoothScroller.Action action) {
                if (getChildCount() == 0) {
                    stop();
                    return;
                }

                // dx and dy are how far the view scrolled since the last step.
                pendingX = clampDirectional(pendingX, dx);
                pendingY = clampDirectional(pendingY, dy);

                // With both axes used up, updateActionForInterimTarget sets mInterimTargetDx/Dy to
                // a new interim distance toward the target, and those values become the new
                // pending distances.
                if (pendingX == 0 && pendingY == 0) {
                    mInterimTargetDx = pendingX;
                    mInterimTargetDy = pendingY;
                    updateActionForInterimTarget(action);
                    pendingX = mInterimTargetDx;
                    pendingY = mInterimTargetDy;
                }
            }

            @Override
            protected int getVerticalSnapPreference() {
                //must be a negative value in order to snap to start
                return -1;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                //vertical and horizontal layouts use different scroll speeds
                if(getOrientation() == VERTICAL)
                    return 10f / displayMetrics.densityDpi;
                else
                    return 30f / displayMetrics.densityDpi;

            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}

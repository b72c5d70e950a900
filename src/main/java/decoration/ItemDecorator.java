package decoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list decoration drawn item by item, so that a wrapper can choose the items it decorates.
 */
public abstract class ItemDecorator extends RecyclerView.ItemDecoration {

    /** Draws this decoration for one item of the list. */
    public abstract void drawItem(Canvas canvas, RecyclerView parent, View child);

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            drawItem(canvas, parent, parent.getChildAt(i));
        }
    }
}

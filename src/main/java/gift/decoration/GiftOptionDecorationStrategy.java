/*
 * Decides, item by item, whether a RecyclerView decoration applies. Only views that are
 * GiftOptionItemLayout instances, including subclasses, qualify.
 */
package gift.decoration;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetra.common.interfaces.PerModuleDecorationStrategy;
import com.evtetra.views.giftoptions.customviews.GiftOptionItemLayout;

/**
 * Deco strategy to decorate gift options.
 */
public class GiftOptionDecorationStrategy implements PerModuleDecorationStrategy {

    /**
     * The ItemDecoration argument is ignored. A null currentView yields false, because instanceof
     * is false for null.
     */
    @Override
    public boolean shouldDecorate(RecyclerView.ItemDecoration recyclerViewState, View currentView) {
        return currentView instanceof GiftOptionItemLayout;
    }
}

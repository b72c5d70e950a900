/*
 * Holds two static binding helpers. One returns a ScreenGateway unchanged as a PageViewGateway.
 * The other wraps an ItemDecorator and a DecorationStrategy in a new AccesabilityDecorator.
 */
package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetra.common.utils.AccesabilityDecorator;

import gateway.ScreenGateway;
import decoration.DecorationStrategy;
import decoration.ItemDecorator;
import pageview.PageViewGateway;

public abstract class RecyclerViewBindings {
    static PageViewGateway asGateway(ScreenGateway input) {
        return input;
    }

    static RecyclerView.ItemDecoration accessibleRecyclerView(ItemDecorator itemDecorator, DecorationStrategy decorationStrategy) {
        return new AccesabilityDecorator(itemDecorator, decorationStrategy);
    }
}

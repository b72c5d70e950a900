/*
 * Holds package-private static binding methods for the factories in this package. Two pass an
 * object through under a wider type. The other two build decorations that wrap an ItemDecoration
 * in an AccesabilityDecorator with a GiftOptionDecorationStrategy.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetra.cms.CmsContent;
import com.evtetra.common.utils.AccesabilityDecorator;
import com.evtetra.common.utils.DividerItemDecoration;
import com.evtetra.mediators.CmsMediator;
import decoration.ItemDecorator;
import gateway.ServiceGateway;
import gift.decoration.GiftOptionDecorationStrategy;
import resources.DividerResources;
import service.ServiceImpl;

public class DecoratorModule {

    /**
     * Returns the mediator itself; no wrapper is made.
     */
    static CmsContent asCmsContent(CmsMediator mediator) {
        return mediator;
    }

    static RecyclerView.ItemDecoration createDividerDecorator(Context context, GiftOptionDecorationStrategy helper) {
        // Builds a divider decoration for the context using DividerResources.DIVIDER, switched on,
        // then passes it and the strategy to the AccesabilityDecorator constructor.
        return new AccesabilityDecorator(DividerItemDecoration
                .builder(context)
                .divider(DividerResources.DIVIDER)
                .enabled(true)
                .build(), helper);
    }

    static RecyclerView.ItemDecoration createAccessibilityDecorator(ItemDecorator decorator, GiftOptionDecorationStrategy helper) {
        return new AccesabilityDecorator(decorator, helper);
    }

    static ServiceGateway asService(ServiceImpl impl) {
        return impl;
    }
}

/*
 * Static providers for a divider-based page screen and its list decorations. The screen method
 * builds a PageViewContent around a DividerPageMediator, while the decoration methods build
 * divider decorators from a Context or wrap a decorator for accessibility. Every call returns a
 * new object, and PresenterFactory2 reaches provideScreen.
 */
package app.di.factories;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.cart2.CartDecorationStrategy;
import app.fullscreen.FullscreenDrawables;
import app.orientation.OrientationChangeObservable;
import app.pageview.PageViewConfig;
import app.pageview.PageViewContent;
import app.pageview.PageViewModelFactory;
import app.fullscreen.DrawableIds;
import app.ui.decoration.DecorationStrategy;
import app.ui.decoration.ItemDecorator;

import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.cms.CmsContent;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.common.utils.AccesabilityDecorator;
import com.evtetra.common.utils.DividerItemDecoration;
import com.evtetra.mediators.DividerPageMediator;

public abstract class ModuleProviders2 {
    static CmsContent provideScreen(DividerPageMediator screenFactory,
                                    AnalyticsTracker pageViewTracker,
                                    PageViewModelFactory viewModelFactory,
                                    PageViewConfig config,
                                    Bundle csScreenBundle,
                                    OrientationChangeObservable orientationChangeObservable,
                                    ViewLifecycleOwnerProvider viewLifecycleOwnerProvider) {
        // The constructor takes the mediator fourth, after tracker, view model factory and config,
        // so argument order differs from this method's parameter order.
        return new PageViewContent(pageViewTracker,
                viewModelFactory,
                config,
                screenFactory,
                csScreenBundle,
                orientationChangeObservable,
                viewLifecycleOwnerProvider);
    }

    static RecyclerView.ItemDecoration provideDividerDecorator(Context context) {
        // Uses FullscreenDrawables.drawableId11, whereas provideDividerAccessibilityDecorator
        // builds its own divider with DrawableIds.divider.
        return DividerItemDecoration.builder(context)
                .drawable(FullscreenDrawables.drawableId11)
                .build();
    }

    static RecyclerView.ItemDecoration provideAccessibilityDecorator(ItemDecorator dividerItemDecoration,
                                                          DecorationStrategy decorationStrategy) {
        return new AccesabilityDecorator(dividerItemDecoration, decorationStrategy);
    }

    static RecyclerView.ItemDecoration provideDividerAccessibilityDecorator(Context context,
                                                                 CartDecorationStrategy decorationStrategy) {
        // Builds a fresh divider decorator instead of taking one as a parameter, then wraps it
        // with the cart-specific CartDecorationStrategy.
        return new AccesabilityDecorator(DividerItemDecoration.builder(context)
                .drawable(DrawableIds.divider)
                .build(), decorationStrategy);
    }
}

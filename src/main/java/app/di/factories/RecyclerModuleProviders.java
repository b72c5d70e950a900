/*
 * Static providers for a background-styled page screen and its list decorations, reached from
 * DecoratorFactory and PresenterFactory3. Each call builds a new decorator or PageViewContent,
 * except the config method, which hands back a shared constant.
 */
package app.di.factories;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.fullscreen.ColorIds;
import app.orientation.OrientationChangeObservable;
import app.pageview.PageViewConfig;
import app.pageview.PageViewContent;
import app.pageview.PageViewModelFactory;
import app.ui.decoration.DecorationStrategy;
import app.ui.decoration.ItemDecorator;

import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.cms.CmsContent;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.common.utils.AccesabilityDecorator;
import com.evtetra.common.utils.BackgroundItemDecorator;
import com.evtetra.mediators.BackgroundPageMediator;

public abstract class RecyclerModuleProviders {
    static RecyclerView.ItemDecoration provideBackgroundDecorator(Context context) {
        // Colors with colorId35, while DecoratorProviders.provideBackgroundDecorator uses
        // colorId16; DecoratorFactory reaches this one.
        return BackgroundItemDecorator.builder(context)
                .color(ColorIds.colorId35)
                .build();
    }

    static CmsContent provideScreen(BackgroundPageMediator screenFactory,
                                    AnalyticsTracker pageViewTracker,
                                    PageViewModelFactory viewModelFactory,
                                    PageViewConfig config,
                                    Bundle csScreenBundle,
                                    OrientationChangeObservable orientationChangeObservable,
                                    ViewLifecycleOwnerProvider viewLifecycleOwnerProvider) {
        // PageViewContent takes the mediator fourth, after tracker, view model factory and config,
        // not first as in this method's parameters.
        return new PageViewContent(pageViewTracker,
                viewModelFactory,
                config,
                screenFactory,
                csScreenBundle,
                orientationChangeObservable,
                viewLifecycleOwnerProvider);
    }

    static RecyclerView.ItemDecoration provideAccessibilityDecorator(ItemDecorator backgroundItemDecorator,
                                                          DecorationStrategy decorationStrategy) {
        // Takes the app.ui.decoration ItemDecorator and DecorationStrategy, so callers must supply
        // those types rather than the decoration.ItemDecorator used by DecoratorProviders.
        return new AccesabilityDecorator(backgroundItemDecorator, decorationStrategy);
    }

    static PageViewConfig provideDefaultAdapter() {
        return PageViewConfig.DEFAULT;
    }
}

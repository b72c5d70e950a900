/*
 * Static providers for a page screen built around a PageMediator2: the screen method wraps its
 * seven inputs in a new PageViewContent on each call, and the config method returns the shared
 * PageViewConfig.DEFAULT.
 */
package app.di.factories;

import android.os.Bundle;

import app.orientation.OrientationChangeObservable;
import app.pageview.PageViewConfig;
import app.pageview.PageViewContent;
import app.pageview.PageViewModelFactory;

import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.cms.CmsContent;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.mediators.PageMediator2;

public abstract class PresenterProviders {
    static CmsContent provideScreen(PageMediator2 screenFactory,
                                    AnalyticsTracker pageViewTracker,
                                    PageViewModelFactory viewModelFactory,
                                    PageViewConfig config,
                                    Bundle csScreenBundle,
                                    OrientationChangeObservable orientationChangeObservable,
                                    ViewLifecycleOwnerProvider viewLifecycleOwnerProvider) {
        // Argument order differs from the parameter list: the mediator goes fourth, after the
        // tracker, view model factory and config.
        return new PageViewContent(pageViewTracker,
                viewModelFactory,
                config,
                screenFactory,
                csScreenBundle,
                orientationChangeObservable,
                viewLifecycleOwnerProvider);
    }

    /**
     * Returns the same DEFAULT constant as RecyclerModuleProviders.provideDefaultAdapter, not a
     * new config.
     */
    static PageViewConfig provideDefaultPresenter() {
        return PageViewConfig.DEFAULT;
    }
}

/*
 * Holds static view-layer providers. Four of them return their argument unchanged, which binds a
 * concrete class to an interface type. Two build item decorations, one builds a PageViewModelImpl,
 * and one hands out PageViewConfig's single instance. Both PagePresenter and ContentPresenter are
 * satisfied from a ContentPresenterImpl parameter.
 */
package app.di.factories;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.cms.CmsContent;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.common.interfaces.QvcViewModelProvider;
import com.evtetra.common.utils.AccesabilityDecorator;
import com.evtetra.common.utils.BackgroundItemDecorator;
import com.evtetra.mediators.CmsMediator;

import app.checkout3.CheckoutConfig;
import app.fullscreen.ColorIds;
import core.OrientationChangeObservable;
import decorations.DecorationStrategy;
import decorations.ItemDecorator;
import pages.PagePresenter;
import pages.PageViewConfig;
import pages.PageViewModelFactory;
import pages.PageViewModelImpl;
import presentation.ContentPresenter;
import presentation.ContentPresenterImpl;
import viewmodels.ViewModelFactory;

public class ViewProvidersModule {

    /**
     * Builds a background decoration in the ColorIds.decoratorBackground color, and the chain ends
     * in build() to produce the ItemDecoration.
     */
    static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        return BackgroundItemDecorator.
                create(context).
                withColor(ColorIds.decoratorBackground).
                build();
    }

    static QvcViewModelProvider provideViewModelProvider(ViewModelFactory viewModelFactory) {
        return viewModelFactory;
    }

    /**
     * Returns the CheckoutConfig itself typed as a LifecycleObserver, so anything that receives
     * this binding holds that same config object.
     */
    static androidx.lifecycle.LifecycleObserver provideLifecycleOwner(CheckoutConfig checkoutFragment) {
        return checkoutFragment;
    }

    static PagePresenter providePresenter(ContentPresenterImpl contentPresenterImpl) {
        return contentPresenterImpl;
    }

    static CmsContent provideCmsFragment(CmsMediator cmsMediator,
                                         AnalyticsTracker analyticsTracker,
                                         PageViewModelFactory pageViewModelFactory,
                                         PageViewConfig pageViewConfig,
                                         Bundle bundle,
                                         OrientationChangeObservable orientationChangeObservable,
                                         ViewLifecycleOwnerProvider viewLifecycleOwnerProvider
                                         ){
        // Creates a new PageViewModelImpl on each call and returns it as CmsContent. The seven
        // arguments go in the constructor's order (analytics, factory, config, mediator, bundle,
        // orientation, lifecycle provider), not in the order the method receives them.
        PageViewModelImpl pageViewModel = new
                PageViewModelImpl(
                analyticsTracker,
                pageViewModelFactory,
                pageViewConfig,
                cmsMediator, bundle, orientationChangeObservable, viewLifecycleOwnerProvider
        );
        return pageViewModel;
    }

    /**
     * Wraps the decorator and strategy in a new AccesabilityDecorator on each call.
     */
    static RecyclerView.ItemDecoration provideAccessibilityDecorator(ItemDecorator first, DecorationStrategy second){
        AccesabilityDecorator accessibilityItemDecorator = new AccesabilityDecorator(first, second);
        return accessibilityItemDecorator;
    }

    /**
     * Returns PageViewConfig.INSTANCE, so every place that injects PageViewConfig through this
     * method gets that one object.
     */
    static PageViewConfig provideInstance(){
        return PageViewConfig.INSTANCE;
    }

    /**
     * Returns the ContentPresenterImpl typed as ContentPresenter, alongside providePresenter,
     * which exposes the same class as PagePresenter.
     */
    static ContentPresenter provideViewModelStore(ContentPresenterImpl viewModelProvider) {
        return viewModelProvider;
    }
}

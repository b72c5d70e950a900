/*
 * Binds a checkout section header from a HeaderSectionModel. On each bind it sets up the layout's
 * offset, shows a title and a shipping cost when they are present, and reports the tracking view
 * to a ViewTracker. unbind hides the bottom view.
 */
package app.checkout.modules;

import android.view.View;

import app.checkout.models.HeaderSectionModel;
import app.modularity.Module;
import app.res.StringIds;
import app.support.ViewTracker;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.views.common.customviews.CommonHeaderSectionLayout;

public class HeaderSectionModule extends Module<CommonHeaderSectionLayout, HeaderSectionModel> {

    private final ViewTracker tracker;

    /**
     * @param tracker tracks the view of the header section
     */
    HeaderSectionModule(ViewTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return StringIds.common_header_section_module;
    }

    @Override
    public void bind(CommonHeaderSectionLayout view, int position, long id) {
        super.bind(view, position, id);
        view.setupOffsetIfItNeeds(model);
        String titleHeader = null;
        // A non-zero titleRes wins over title; for example, with titleRes set and title "Cart",
        // the resource string is shown. An empty resolved title leaves the header untouched.
        if (model.titleRes != 0) {
            titleHeader = view.getContext().getString(model.titleRes);
        } else if (model.title != null) {
            titleHeader = model.title;
        }
        if (ReferenceCheckerHelper.hasText(titleHeader)) {
            view.setHeader(titleHeader, model.headerStyle, model.headerAlignment);
        }
        if (ReferenceCheckerHelper.hasText(model.shippingCost)) {
            view.setShippingCost(model.shippingCost);
        }
        // This runs on every bind, so a view that is bound twice is tracked twice.
        tracker.track(view.trackingView);
    }

    @Override
    public void unbind(CommonHeaderSectionLayout view) {
        super.unbind(view);
        // The bottom view is hidden after the base unbind, and bind here does not set it back.
        view.bottomView.setVisibility(View.GONE);
    }

    public static class HeaderSectionCreator extends Module.Creator<HeaderSectionModule, HeaderSectionModel> {
        public HeaderSectionCreator(HeaderSectionModule module) {
            super(module);
        }

    }
}

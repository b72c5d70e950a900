/*
 * Binds the total header module to its model and shows the action view only when the model has
 * items and the injected showAction flag is on. The header view is recorded as an impression on
 * every bind.
 */
package orderreview.modules;

import android.view.View;

import app.res.StringIds;
import presentation.BaseModulePresenter;
import com.evtetra.views.orderreview.customviews.TotalHeaderModuleLayout;
import tracking.ImpressionTracker;
import models.TotalHeaderModel;

public class TotalHeaderPresenter extends BaseModulePresenter<TotalHeaderModuleLayout, TotalHeaderModel> {

    private final ImpressionTracker impressionTracker;
    private final boolean showAction;

    TotalHeaderPresenter(final ImpressionTracker impressionTracker, final Boolean showAction) {
        this.impressionTracker = impressionTracker;
        this.showAction = showAction;
    }

    @Override
    public void onBind(TotalHeaderModuleLayout layoutView, int position, long width) {
        super.onBind(layoutView, position, width);
        layoutView.binding.bind(model);
        // Either condition hides the action. An empty item list hides it even when showAction is
        // true, and a false flag hides it for any list. Both branches set visibility, so each bind
        // overwrites whatever state the layout had before.
        if (model.items.isEmpty() || !showAction) {
            layoutView.binding.actionView.setVisibility(View.GONE);
        } else {
            layoutView.binding.actionView.setVisibility(View.VISIBLE);
        }
        impressionTracker.track(layoutView.binding.headerView);
    }

    @Override
    public int getLayoutId() {
        return StringIds.totalHeaderType;
    }

    public static class TotalHeaderHolder extends Holder<TotalHeaderPresenter, TotalHeaderModel> {
        public TotalHeaderHolder(final TotalHeaderPresenter presenter) {
            super(presenter);
        }
    }
}

/*
 * Binds the options module. It sets a fixed title, posts an edit-options event on the EventBus
 * when the layout is clicked, hides the edit button when the model asks, and records an impression
 * for the tracking view.
 */
package orderreview.modules;

import android.view.View;

import app.res.ResourceIds;
import app.res.StringIds;
import presentation.BaseModulePresenter;
import com.evtetra.views.orderreview.customviews.OptionsModuleLayout;
import events.EditOptionsEvent;
import org.greenrobot.eventbus.EventBus;
import tracking.ImpressionTracker;
import models.OptionsModel;

public class OptionsPresenter extends BaseModulePresenter<OptionsModuleLayout, OptionsModel> {

    private final EventBus eventBus;
    private final ImpressionTracker impressionTracker;

    public OptionsPresenter(final EventBus eventBus,
                            final ImpressionTracker impressionTracker) {
        this.eventBus = eventBus;
        this.impressionTracker = impressionTracker;
    }

    private void postEditOptionsClick() {
        // Each click posts a new event with no arguments; nothing from the model is attached.
        eventBus.post(new EditOptionsEvent());
    }

    @Override
    public void onBind(OptionsModuleLayout layoutView, int position, long width) {
        super.onBind(layoutView, position, width);
        layoutView.setTitle(ResourceIds.optionsTitle);
        layoutView.setClickDelegate(this::postEditOptionsClick);
        // When editHidden is true the button is set to GONE and takes no space; when it is false
        // the button is set to VISIBLE. Setting one state on every bind stops a layout that is
        // bound again from keeping its earlier visibility.
        layoutView.setEditBtnVisibility(model.editHidden ? View.GONE : View.VISIBLE);
        impressionTracker.track(layoutView.trackingView);
    }

    @Override
    public int getLayoutId() {
        return StringIds.optionsType;
    }

    public static class OptionsHolder extends Holder<OptionsPresenter, OptionsModel> {
        public OptionsHolder(final OptionsPresenter presenter) {
            super(presenter);
        }
    }
}

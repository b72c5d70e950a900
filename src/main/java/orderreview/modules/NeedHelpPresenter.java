/*
 * Binds the need-help module's call and edit buttons so that each press posts an event carrying
 * the model's item on the shared EventBus.
 */
package orderreview.modules;

import android.content.Context;

import app.res.StringIds;
import presentation.BaseModulePresenter;
import com.evtetra.common.di.ApplicationContext;
import com.evtetra.views.orderreview.customviews.NeedHelpModuleLayout;
import events.CallEvents;
import editing.EditClickEvent;
import org.greenrobot.eventbus.EventBus;
import models.NeedHelpModel;

public class NeedHelpPresenter extends BaseModulePresenter<NeedHelpModuleLayout, NeedHelpModel> {

    private final Context appContext;
    private final EventBus eventBus;

    public NeedHelpPresenter(@ApplicationContext final Context appContext,
                             final EventBus eventBus) {
        this.appContext = appContext;
        this.eventBus = eventBus;
    }

    /**
     * Reads model.item when the button is pressed, not when it was bound, so the event carries the
     * item of whichever model is bound at that moment.
     */
    private void postCallClick() {
        eventBus.post(CallEvents.create(model.item));
    }

    /**
     * The call click builds its event through CallEvents.create, whereas the edit click constructs
     * an EditClickEvent directly around the same item.
     */
    private void postEditClick() {
        eventBus.post(new EditClickEvent(model.item));
    }

    @Override
    public void onBind(NeedHelpModuleLayout layout, int position, long width) {
        super.onBind(layout, position, width);
        layout.setCallButtonDelegate(this::postCallClick);
        layout.setEditButtonDelegate(this::postEditClick);
    }

    @Override
    public boolean isRecyclable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return StringIds.needHelpType;
    }

    public static class NeedHelpHolder extends Holder<NeedHelpPresenter, NeedHelpModel> {

        public NeedHelpHolder(final NeedHelpPresenter presenter) {
            super(presenter);
        }
    }
}

/*
 * Binds a SwitchModuleModel to a switch row: bindView writes description, checked and enabled
 * state, gravity, padding and minimum height from the model, then wires toggles and, for HTML
 * text, link taps. Toggles update model.checked and post a SwitchChangedEvent; link taps with a
 * non-empty URL post a LinkClickEvent; both carry the model's switchId.
 */
package app.checkout.modules;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;

import app.res.StringIds;

import base.BaseModule;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.utils.HtmlTextConverter;
import com.evtetra.views.common.customviews.CommonSwitchModuleLayout;

import events.LinkClickEvent;
import events.SwitchChangedEvent;

import models.SwitchModuleModel;

public class SwitchModuleScreen extends BaseModule<CommonSwitchModuleLayout, SwitchModuleModel> {

    private final org.greenrobot.eventbus.EventBus eventBus;
    private final text.DateFormats linkSpanHandler;
    private final HtmlTextConverter htmlConverter;

    public SwitchModuleScreen(org.greenrobot.eventbus.EventBus eventBus, text.DateFormats linkSpanHandler, HtmlTextConverter htmlConverter) {
        this.eventBus = eventBus;
        this.linkSpanHandler = linkSpanHandler;
        this.htmlConverter = htmlConverter;
    }

    private void handleLinkClick(URLSpan span) {
        String url = span.getURL();
        if (ReferenceCheckerHelper.isNotEmpty(url)) {
            eventBus.post(new LinkClickEvent(model.switchId, url));
        }
    }

    private void handleSwitchChanged(Boolean newState) {
        // The model is updated before posting, so a later rebind restores the switch to the new
        // state.
        model.checked = newState;
        eventBus.post(new SwitchChangedEvent(model.switchId, newState));
    }

    @Override
    public boolean isClickable() {
        // The row reports as not clickable; state changes arrive through the click delegate set in
        // bindView.
        return false;
    }

    @Override
    public void bindView(CommonSwitchModuleLayout container, int position, long itemId) {
        super.bindView(container, position, itemId);
        container.setupOffsetIfItNeeds(model);
        // A positive textResId takes precedence over text. If neither applies, the description
        // is cleared.
        if (model.textResId > 0) {
            container.descriptionView.setText(model.textResId);
        } else if (ReferenceCheckerHelper.isNotEmpty(model.text)) {
            if (model.htmlText) {
                container.descriptionView.setText(htmlConverter.fromHtml(model.text));
            } else {
                container.descriptionView.setText(model.text);
            }
        } else {
            container.descriptionView.setText("");
        }
        // Link handling depends on htmlText alone, not on which branch above set the text.
        if (model.htmlText) {
            container.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            // Reads the view's current text, so it must run after setText; each URL span there is
            // routed to handleLinkClick.
            linkSpanHandler.setLinkClickHandler((Spannable) container.descriptionView.getText(), oldSpan -> handleLinkClick(oldSpan));
        }
        // The delegate is cleared before setChecked and setSwitchEnabled and reattached after, so
        // if the layout reports these programmatic changes through its delegate they cannot reach
        // handleSwitchChanged; only later toggles post a SwitchChangedEvent.
        container.setClickDelegate(null);
        container.setChecked(model.checked);
        container.setSwitchEnabled(model.switchEnabled);
        container.setClickDelegate(x -> handleSwitchChanged(x));
        container.setDescriptionGravity(model.descriptionGravity);
        container.setContentPadding(model.paddingLeft, model.paddingTop,
                model.paddingRight, model.paddingBottom);
        container.setRootContainerMinimumHeight(model.minHeight);
    }

    @Override
    public void recycleView(CommonSwitchModuleLayout hasConfigurationsChanged) {
        super.recycleView(hasConfigurationsChanged);
        // Resets the enabled flag after super so a recycled layout starts enabled whatever its
        // previous binding set.
        hasConfigurationsChanged.setEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return StringIds.SWITCH_MODULE;
    }

    public static class SwitchModuleHolder extends BaseModule.Holder<SwitchModuleScreen, SwitchModuleModel> {

        public SwitchModuleHolder(SwitchModuleScreen screen) {
            super(screen);
        }
    }
}

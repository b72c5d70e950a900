/*
 * Binds the checkout submit button from a CommonSubmitButtonModel and turns its clicks into
 * event-bus posts. bind() applies the model in a fixed order: active state, enabled and available
 * flags, then either the Google Pay button or the regular checkout button, then text, click
 * handling, style, footer, extra content, separator and margins. Three ViewBinder delegates take
 * over parts of the view when the model asks for it. Both click handlers post the model's payload,
 * and getFlags() answers through the registered FlagsCapability with a value chosen by the sticky
 * flag.
 */
package app.checkout.modules;

import android.view.View;

import app.capabilities.FlagsCapability;
import app.checkout.events.SubmitClickEvent;
import app.checkout.flow.CheckoutStep;
import app.checkout.models.CommonSubmitButtonModel;
import app.common.ViewBinder;
import app.modularity.Module;
import app.payment.events.GooglePayClickEvent;
import app.res.StringIds;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.views.common.customviews.CommonSubmitButtonLayout;

import org.greenrobot.eventbus.EventBus;

public class CommonSubmitButtonModule extends Module<CommonSubmitButtonLayout, CommonSubmitButtonModel> implements FlagsCapability {

    private final EventBus eventBus;
    private final ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule> payDelegate;
    private final ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule> contentDelegate;
    private final ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule> googlePayDelegate;

    /**
     * Constructor
     *
     * @param eventBus          {@link EventBus}
     * @param payDelegate       {@link ViewBinder}
     * @param contentDelegate   {@link ViewBinder}
     * @param googlePayDelegate {@link ViewBinder}
     */
    public CommonSubmitButtonModule(EventBus eventBus,
                                    ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule> payDelegate,
                                    ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule> contentDelegate,
                                    ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule> googlePayDelegate) {
        this.eventBus = eventBus;
        this.payDelegate = payDelegate;
        this.contentDelegate = contentDelegate;
        this.googlePayDelegate = googlePayDelegate;
        // Registering in the inherited capabilities registry is what lets callers reach this
        // module's getFlags().
        capabilities.register(FlagsCapability.class, this);
    }

    @Override
    public void bind(CommonSubmitButtonLayout view, int position, long id) {
        super.bind(view, position, id);
        bindButtonState(view);
        view.setEnableView(model.viewEnabled);
        view.setAvailable(model.available);
        if (model.googlePayEnabled) {
            bindGooglePayButton(view);
        } else {
            bindCheckoutButton(view);
        }
        if (ReferenceCheckerHelper.hasText(model.submitText)) {
            view.setSubmitButtonText(model.submitText);
        }
        // The resource text is applied after the literal text, so a positive submitTextRes
        // replaces submitText. Zero or negative resource ids are ignored.
        if (model.submitTextRes > 0) {
            view.setSubmitButtonText(model.submitTextRes);
        }
        if (model.contentDescriptionRes > 0) {
            view.setContentDescription(model.contentDescriptionRes);
        }
        // The lambda reads model when the click happens, so it posts the payload of the model
        // current at that time.
        view.setClickDelegate(() -> CommonSubmitButtonModule.this.onSubmitClick());
        if (model.outlined) {
            view.applyOutlinedStyle();
        }
        view.setFooter(model.footer);
        // Without extra content the container is hidden here explicitly, instead of being left in
        // whatever state the view already had.
        if (model.hasExtraContent) {
            contentDelegate.bind(view, this);
        } else {
            view.extraContent.setVisibility(View.GONE);
        }
        view.setSeparatorVisibility(model.separatorVisible);
        view.setMargins(model.marginStart, model.marginTop, model.marginEnd, model.marginBottom);
    }

    private void onSubmitClick() {
        eventBus.post(SubmitClickEvent.create(model.payload));
    }

    private void bindGooglePayButton(CommonSubmitButtonLayout view) {
        // Only the shopping-cart step with delegated set hands the Google Pay area to
        // googlePayDelegate. In every other case the Google Pay container is shown, the submit
        // container is hidden, and the click is wired to post GooglePayClickEvent.
        if (model.step == CheckoutStep.SHOPPING_CART && model.delegated) {
            googlePayDelegate.bind(view, this);
        } else {
            view.binding.googlePayContainer.setVisibility(View.VISIBLE);
            view.binding.submitContainer.setVisibility(View.GONE);
            view.setGooglePayClickDelegate(() -> CommonSubmitButtonModule.this.onGooglePayClick());
        }
    }

    private void bindCheckoutButton(CommonSubmitButtonLayout view) {
        if (model.delegated) {
            payDelegate.bind(view, this);
        } else {
            view.showDefaultButton();
        }
        // These visibility calls run after the delegate or the default button, so they override
        // whatever the delegate set for these two containers.
        view.binding.googlePayContainer.setVisibility(View.GONE);
        view.binding.submitContainer.setVisibility(View.VISIBLE);
    }

    private void onGooglePayClick() {
        eventBus.post(new GooglePayClickEvent(model.payload));
    }

    private void bindButtonState(CommonSubmitButtonLayout view) {
        if (model.active) {
            view.setActiveState();
        } else {
            view.setInactiveState();
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return StringIds.common_submit_button_module;
    }

    @Override
    public void unbind(CommonSubmitButtonLayout view) {
        view.reset();
    }

    @Override
    public int getFlags() {
        // Returns 4 for a sticky model and 1 otherwise; callers read the value through
        // FlagsCapability.
        if (model.sticky) {
            return 4;
        } else {
            return 1;
        }
    }

    public static class CommonSubmitButtonCreator extends Module.Creator<CommonSubmitButtonModule, CommonSubmitButtonModel> {

        /**
         * Constructor
         *
         * @param module CommonSubmitButtonModule
         */
        public CommonSubmitButtonCreator(CommonSubmitButtonModule module) {
            super(module);
        }
    }
}

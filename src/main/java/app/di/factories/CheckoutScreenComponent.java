package app.di.factories;

import com.evtetra.common.di.ScreenScope;

import components.ComponentBase;
import components.ComponentBuilderBase;
import screens.CheckoutScreenTarget;

/**
 * Screen-scoped component whose only injection target is CheckoutScreenTarget. Instances are
 * obtained through its Builder.
 */
@ScreenScope
public interface CheckoutScreenComponent extends ComponentBase {

    /**
     * This method inject dependences to the provided instance of the {@link CheckoutScreenTarget} class.
     *
     * @param target the object instance to inject dependencies to.
     */
    void inject(CheckoutScreenTarget target);

    interface Builder extends ComponentBuilderBase<CheckoutScreenComponent> {
    };
}

/*
 * Declares a screen-scoped component that injects a ModalScreenEvent, with a nested builder typed
 * to produce it.
 */
package app.di.factories;

import com.evtetra.common.di.ScreenScope;
import components.ComponentBase;
import components.ComponentBuilderBase;
import screens.ModalScreenEvent;

@ScreenScope
public interface ModalScreenComponent extends ComponentBase {
    void inject(ModalScreenEvent modalScreenEvent);

    interface ModalScreenComponentBuilder extends ComponentBuilderBase<ModalScreenComponent> {

    }
}

/*
 * Declares a ScreenScope component that injects a ScreenTarget, plus a nested builder type bound
 * to this component.
 */
package app.di.factories;

import com.evtetra.common.di.ScreenScope;

import screens.ScreenTarget;
import component.ComponentBase;
import component.ComponentBuilderBase;

@ScreenScope
public interface ScreenComponent5 extends ComponentBase {
    void inject(ScreenTarget screenTarget);

    public interface ScreenComponentBuilder extends ComponentBuilderBase<ScreenComponent5> {
    }
}

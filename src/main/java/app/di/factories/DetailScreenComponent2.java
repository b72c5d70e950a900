/*
 * Declares a ScreenScope component that injects a DetailTarget, plus a nested builder type bound
 * to this component.
 */
package app.di.factories;

import com.evtetra.common.di.ScreenScope;

import screens.DetailTarget;
import component.ComponentBase;
import component.ComponentBuilderBase;

@ScreenScope
public interface DetailScreenComponent2 extends ComponentBase {
    void inject(DetailTarget detailTarget);

    public interface ScreenComponentBuilder extends ComponentBuilderBase<DetailScreenComponent2> {
    }
}

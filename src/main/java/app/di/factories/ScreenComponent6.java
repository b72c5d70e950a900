/*
 * Declares a screen-scoped component that can inject a ScreenEvent, plus a builder interface for
 * creating it.
 */
package app.di.factories;

import com.evtetra.common.di.ScreenScope;
import components.ComponentBase;
import components.ComponentBuilderBase;
import screens.ScreenEvent;

@ScreenScope
public interface ScreenComponent6 extends ComponentBase {
    void inject(ScreenEvent screenEvent);

    interface ScreenComponentBuilder extends ComponentBuilderBase<ScreenComponent6> {
    }
}

/*
 * Declares the screen-scoped component that injects a ScreenActivity, together with the builder
 * type used to create it.
 */
package app.di.factories;

import app.di.base.ComponentBase;
import app.di.base.ComponentBuilderBase;
import app.screens.ScreenActivity;

import com.evtetra.common.di.ScreenScope;

@ScreenScope
public interface ActivityComponent extends ComponentBase {

    void inject(ScreenActivity activity);

    interface Builder extends ComponentBuilderBase<ActivityComponent> {

    }
}

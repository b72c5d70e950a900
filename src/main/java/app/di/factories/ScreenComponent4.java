/*
 * Declares the screen-scoped component that injects a PreparationSheetFragment, together with the
 * builder type used to create it.
 */
package app.di.factories;

import app.di.base.ComponentBase;
import app.di.base.ComponentBuilderBase;
import app.screens.PreparationSheetFragment;

import com.evtetra.common.di.ScreenScope;

@ScreenScope
public interface ScreenComponent4 extends ComponentBase {

    interface Builder extends ComponentBuilderBase<ScreenComponent4> {

    }

    void inject(PreparationSheetFragment preparationSheetFragment);

}

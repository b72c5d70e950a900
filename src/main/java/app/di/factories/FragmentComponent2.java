/*
 * Declares the screen-scoped component that injects a CartProductCardFragment, together with the
 * builder type used to create it.
 */
package app.di.factories;

import app.di.base.ComponentBase;
import app.di.base.ComponentBuilderBase;
import app.screens.CartProductCardFragment;

import com.evtetra.common.di.ScreenScope;

@ScreenScope
public interface FragmentComponent2 extends ComponentBase {

    interface Builder extends ComponentBuilderBase<FragmentComponent2> {

    }

    void inject(CartProductCardFragment cartProductCardFragment);

}

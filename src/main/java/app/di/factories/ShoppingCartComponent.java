/*
 * Declares a screen-scoped component that injects a ShoppingCartFragment, with a Builder that
 * produces it through ComponentBuilderBase.
 */
package app.di.factories;

import com.evtetra.common.di.ScreenScope;
import com.evtetra.v2.checkout.fragments.ShoppingCartFragment;

import components.ComponentBase;
import components.ComponentBuilderBase;

@ScreenScope
public interface ShoppingCartComponent extends ComponentBase {
  void inject(ShoppingCartFragment target);

  interface Builder extends ComponentBuilderBase<ShoppingCartComponent> {
  }
}

/*
 * Declares a screen-scoped component that injects a ListScreenFragment, with a Builder that
 * produces it through ComponentBuilderBase.
 */
package app.di.factories;

import com.evtetra.common.di.ScreenScope;

import components.ComponentBase;
import components.ComponentBuilderBase;
import screens.ListScreenFragment;

@ScreenScope
public interface ListScreenComponent extends ComponentBase {
  void inject(ListScreenFragment target);

  interface Builder extends ComponentBuilderBase<ListScreenComponent> {
  }
}

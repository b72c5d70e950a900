/*
 * Declares a screen-scoped component that injects a FragmentInjectTarget, with a Builder that
 * produces it through ComponentBuilderBase.
 */
package app.di.factories;

import com.evtetra.common.di.ScreenScope;

import components.ComponentBase;
import components.ComponentBuilderBase;
import screens.FragmentInjectTarget;

@ScreenScope
public interface FragmentScreenComponent extends ComponentBase {
  void inject(FragmentInjectTarget target);

  interface Builder extends ComponentBuilderBase<FragmentScreenComponent> {
  }
}

/*
 * Screen-scoped interface extending ComponentBase with an inject(FragmentTarget) method and a
 * nested builder bound to ComponentBuilderBase for itself.
 */
package app.di.factories;

import com.evtetra.common.di.ScreenScope;

import screens.FragmentTarget;
import component.ComponentBase;
import component.ComponentBuilderBase;

@ScreenScope
public interface FragmentComponent extends ComponentBase {
  interface FragmentComponentBuilder extends ComponentBuilderBase<FragmentComponent> {}

  void inject(FragmentTarget fragment);
}

/*
 * Screen-scoped injector interface that adds inject(DetailScreenTarget) to ComponentBase and nests
 * a builder type bound to ComponentBuilderBase for itself.
 */
package app.di.factories;

import com.evtetra.common.di.ScreenScope;

import screens.DetailScreenTarget;
import component.ComponentBase;
import component.ComponentBuilderBase;

@ScreenScope
public interface DetailScreenComponent extends ComponentBase {
  interface DetailScreenComponentBuilder extends ComponentBuilderBase<DetailScreenComponent> {}

  void inject(DetailScreenTarget target);
}

/*
 * Declares a screen-scoped component that injects an ActivityInjectTarget, with a Builder that
 * produces it through ComponentBuilderBase.
 */
package app.di.factories;

import com.evtetra.common.di.ScreenScope;

import components.ComponentBase;
import components.ComponentBuilderBase;
import screens.ActivityInjectTarget;

@ScreenScope
public interface ActivityScreenComponent extends ComponentBase {
  void inject(ActivityInjectTarget target);

  interface Builder extends ComponentBuilderBase<ActivityScreenComponent> {
  }
}

/*
 * Screen-scoped interface extending ComponentBase with an inject(PageTarget) method and a nested
 * builder bound to ComponentBuilderBase.
 */
package app.di.factories;

import com.evtetra.common.di.ScreenScope;

import screens.PageTarget;
import component.ComponentBase;
import component.ComponentBuilderBase;

@ScreenScope
public interface PageComponent extends ComponentBase {
  interface PageComponentBuilder extends ComponentBuilderBase<PageComponent> {};

  void inject(PageTarget target);
}

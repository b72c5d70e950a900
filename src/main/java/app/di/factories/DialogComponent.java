/*
 * Screen-scoped interface extending ComponentBase with an inject(DialogTarget) method and a nested
 * builder bound to ComponentBuilderBase.
 */
package app.di.factories;

import com.evtetra.common.di.ScreenScope;

import screens.DialogTarget;
import component.ComponentBase;
import component.ComponentBuilderBase;

@ScreenScope
public interface DialogComponent extends ComponentBase {
  interface DialogComponentBuilder extends ComponentBuilderBase<DialogComponent> {}

  void inject(DialogTarget dialog);
}

/*
 * Declares a screen-scoped component that injects CarouselAdapter, with a builder typed through
 * ComponentBuilderBase.
 */
package app.di.factories;

import carousel.CarouselAdapter;
import com.evtetra.common.di.ScreenScope;
import components.ComponentBase;
import components.ComponentBuilderBase;

@ScreenScope
public interface ScreenComponent2 extends ComponentBase {

  void inject(CarouselAdapter carouselAdapter);

  interface ScreenComponentBuilder extends ComponentBuilderBase<ScreenComponent2> {
  }
}

/*
 * Supplies a Binding for injection: get() takes SliderData from its provider and returns it
 * through BindingRegistry.wrapSliderBinding, which hands back the same object typed as Binding.
 */
package app.content.binding;

import bindingdata.SliderData;
import bindingmodel.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HeroBannerFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Read on every get(); this class keeps no instance.
   */
  private final Provider<SliderData> provider;

  private HeroBannerFactory(BindingRegistry module, Provider<SliderData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static HeroBannerFactory create(BindingRegistry module,
      Provider<SliderData> provider) {
    return new HeroBannerFactory(module, provider);
  }

  public static Binding provideHeroBanner(BindingRegistry instance, SliderData data) {
    // A null result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.wrapSliderBinding(data));
  }

  @Override
  public Binding get() {
    return provideHeroBanner(module, provider.get());
  }
}

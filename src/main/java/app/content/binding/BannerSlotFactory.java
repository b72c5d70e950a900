/*
 * Supplies a Binding for injection: get() pulls RegionData from its provider and passes it through
 * BindingRegistry.wrapRegionAltBinding, which returns that same object typed as Binding.
 */
package app.content.binding;

import bindingmodel.Binding;
import catalog.RegionData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BannerSlotFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Queried again on every get(), so this factory keeps no instance between calls.
   */
  private final Provider<RegionData> provider;

  private BannerSlotFactory(BindingRegistry module, Provider<RegionData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BannerSlotFactory create(BindingRegistry module,
      Provider<RegionData> provider) {
    return new BannerSlotFactory(module, provider);
  }

  public static Binding provideBannerSlot(BindingRegistry instance, RegionData data) {
    // A null from the registry becomes a NullPointerException here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.wrapRegionAltBinding(data));
  }

  @Override
  public Binding get() {
    return provideBannerSlot(module, provider.get());
  }
}

/*
 * Supplies a Binding for injection: get() takes PromoAltData from its provider and returns it
 * through BindingRegistry.wrapPromoAltBinding, unchanged but typed as Binding.
 */
package app.content.binding;

import bindingdata.PromoAltData;
import bindingmodel.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PromoBlockFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Read on every get(); this factory keeps nothing between calls.
   */
  private final Provider<PromoAltData> provider;

  private PromoBlockFactory(BindingRegistry module, Provider<PromoAltData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PromoBlockFactory create(BindingRegistry module,
      Provider<PromoAltData> provider) {
    return new PromoBlockFactory(module, provider);
  }

  public static Binding providePromoBlock(BindingRegistry instance, PromoAltData data) {
    // A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.wrapPromoAltBinding(data));
  }

  @Override
  public Binding get() {
    return providePromoBlock(module, provider.get());
  }
}

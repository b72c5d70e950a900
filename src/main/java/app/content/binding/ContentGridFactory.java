/*
 * Wraps a PromoBinding as an ItemBinding through BindingRegistry.wrapPromoBinding, using the
 * registry given at creation and a binding from the provider.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import itembinding.ItemBinding;
import listitems.PromoBinding;

@SuppressWarnings("unchecked")
public final class ContentGridFactory implements Factory<ItemBinding> {
  private final BindingRegistry module;

  private final Provider<PromoBinding> provider;

  private ContentGridFactory(BindingRegistry module, Provider<PromoBinding> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Asks the provider on each call and hands the binding with the stored registry to provide.
   */
  @Override
  public ItemBinding get() {
    return provide(module, provider.get());
  }

  public static ContentGridFactory create(BindingRegistry module, Provider<PromoBinding> provider) {
    return new ContentGridFactory(module, provider);
  }

  /**
   * If wrapPromoBinding returns null, this throws instead of passing null on.
   */
  public static ItemBinding provide(BindingRegistry module, PromoBinding item) {
    return Preconditions.checkNotNullFromProvides(module.wrapPromoBinding(item));
  }
}

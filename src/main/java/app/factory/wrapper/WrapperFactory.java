/*
 * Builds ItemWrapper objects. Each get() asks the Item provider for an item and wraps it through
 * newInstance, so the wrapper holds whatever Item that provider returns.
 */
package app.factory.wrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WrapperFactory implements Factory<ItemWrapper> {
  private final Provider<Item> provider;

  private WrapperFactory(Provider<Item> provider) {
    this.provider = provider;
  }

  public static WrapperFactory create(Provider<Item> provider) {
    return new WrapperFactory(provider);
  }

  public static ItemWrapper newInstance(
      Item item) {
    return new ItemWrapper(item);
  }

  @Override
  public ItemWrapper get() {
    return newInstance(provider.get());
  }
}

package app.factory.wrapper;

import br0.e_2;
import br0.j_2;

public final class WrapperFactory implements e_2<ItemWrapper> {
  private final j_2<Item> provider;

  private WrapperFactory(j_2<Item> provider) {
    this.provider = provider;
  }

  public static WrapperFactory create(j_2<Item> provider) {
    return new WrapperFactory(provider);
  }

  public static ItemWrapper newInstance(
      Item item) {
    return new ItemWrapper(item);
  }

  @Override
  public ItemWrapper get() {
    // Resolves the Item provider on each call and wraps the result in a new ItemWrapper.
    return newInstance(provider.get());
  }
}

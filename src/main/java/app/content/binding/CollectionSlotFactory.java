/*
 * Supplies a Binding for injection: get() takes CollectionData from its provider and passes it to
 * BindingRegistry.wrapSearchAltBinding, which returns the object unchanged as a Binding.
 */
package app.content.binding;

import bindingmodel.Binding;
import collections.ContentCollections.CollectionData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CollectionSlotFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Queried once per get() call, so nothing is cached between calls here.
   */
  private final Provider<CollectionData> provider;

  private CollectionSlotFactory(BindingRegistry module,
      Provider<CollectionData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CollectionSlotFactory create(BindingRegistry module,
      Provider<CollectionData> provider) {
    return new CollectionSlotFactory(module, provider);
  }

  public static Binding provideCollectionSlot(BindingRegistry instance, CollectionData data) {
    // Static form of get(); a null result from the registry raises a NullPointerException instead
    // of being returned.
    return Preconditions.checkNotNullFromProvides(instance.wrapSearchAltBinding(data));
  }

  @Override
  public Binding get() {
    return provideCollectionSlot(module, provider.get());
  }
}

/*
 * Supplies a Binding for injection: get() takes CollectionData from its provider and returns it
 * through BindingRegistry.wrapCollectionBinding, which hands back the same reference as a Binding.
 */
package app.content.binding;

import bindingmodel.Binding;
import collections.ContentCollections.CollectionData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GroupBindingFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Asked for a value on every get(); this class caches nothing.
   */
  private final Provider<CollectionData> provider;

  private GroupBindingFactory(BindingRegistry module, Provider<CollectionData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static GroupBindingFactory create(BindingRegistry module,
      Provider<CollectionData> provider) {
    return new GroupBindingFactory(module, provider);
  }

  public static Binding provideGroupBinding(BindingRegistry instance, CollectionData data) {
    // A null argument comes straight back from the registry and is then rejected here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.wrapCollectionBinding(data));
  }

  @Override
  public Binding get() {
    return provideGroupBinding(module, provider.get());
  }
}

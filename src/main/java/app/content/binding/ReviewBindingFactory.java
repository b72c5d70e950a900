/*
 * Supplies a Binding for injection: get() takes CollectionData from its provider and returns it
 * through BindingRegistry.wrapGroupBinding, which hands back the same object as a Binding.
 */
package app.content.binding;

import bindingmodel.Binding;
import collections.ContentCollections.CollectionData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ReviewBindingFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Queried on each get() call, so no value is held in this class.
   */
  private final Provider<CollectionData> provider;

  private ReviewBindingFactory(BindingRegistry module, Provider<CollectionData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ReviewBindingFactory create(BindingRegistry module,
      Provider<CollectionData> provider) {
    return new ReviewBindingFactory(module, provider);
  }

  public static Binding provideReviewBinding(BindingRegistry instance, CollectionData data) {
    // A null argument comes straight back from the registry and is then rejected here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.wrapGroupBinding(data));
  }

  @Override
  public Binding get() {
    return provideReviewBinding(module, provider.get());
  }
}

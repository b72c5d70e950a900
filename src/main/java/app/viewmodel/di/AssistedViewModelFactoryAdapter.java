/*
 * Adapts AssistedViewModelFactory to the ViewModelAssistedFactory interface by forwarding
 * create(owner) to createViewModel(owner).
 */
package app.viewmodel.di;

import androidx.lifecycle.ViewModelStoreOwner;

import com.evtetra.common.helpers.viewmodelfactory.ViewModelAssistedFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * View model assisted factory that delegates creation to {@link AssistedViewModelFactory}.
 */
public final class AssistedViewModelFactoryAdapter implements ViewModelAssistedFactory {
  private final AssistedViewModelFactory factory;

  AssistedViewModelFactoryAdapter(AssistedViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get() on the returned Provider yields that
   * same adapter, typed as Object.
   */
  public static Provider<Object> provide(AssistedViewModelFactory factory) {
    return InstanceFactory.create(new AssistedViewModelFactoryAdapter(factory));
  }

  @Override
  public AssistedViewModel create(ViewModelStoreOwner owner) {
    return factory.createViewModel(owner);
  }
}

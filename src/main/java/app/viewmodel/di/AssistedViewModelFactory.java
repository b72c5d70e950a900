/*
 * Builds AssistedViewModel instances that need a caller-supplied ViewModelStoreOwner as well as
 * injected dependencies. Context and ViewModelHelper come from providers, while the owner arrives
 * only through createViewModel(), so this class offers no argument-free get().
 */
package app.viewmodel.di;

import android.content.Context;

import androidx.lifecycle.ViewModelStoreOwner;
import dagger.internal.Provider;

import helpers.ViewModelHelper;

public final class AssistedViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<ViewModelHelper> helperProvider;

  private AssistedViewModelFactory(Provider<Context> contextProvider,
      Provider<ViewModelHelper> helperProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  public static AssistedViewModelFactory create(Provider<Context> contextProvider,
      Provider<ViewModelHelper> helperProvider) {
    return new AssistedViewModelFactory(contextProvider, helperProvider);
  }

  public static AssistedViewModel newInstance(Context context, ViewModelHelper helper,
      ViewModelStoreOwner owner) {
    return new AssistedViewModel(context, helper, owner);
  }

  /**
   * Resolves both providers on every call, so each view model gets the values current at the time
   * it is created.
   */
  public AssistedViewModel createViewModel(ViewModelStoreOwner owner) {
    return newInstance(contextProvider.get(), helperProvider.get(), owner);
  }
}

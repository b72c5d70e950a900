/*
 * Supplies a ViewModel built by ViewModelModule.provideUiViewModel, which is handed the
 * CartObserver as a dagger Lazy rather than an already resolved instance.
 */
package app.di.api;

import androidx.lifecycle.ViewModel;

import app.productdetail.CartObserver;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dagger.Lazy;

public final class UiViewModelProvider implements Factory<ViewModel> {
  private final ViewModelModule module;

  private final Provider<CartObserver> stateProvider;

  private UiViewModelProvider(ViewModelModule module, Provider<CartObserver> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static UiViewModelProvider create(ViewModelModule module,
      Provider<CartObserver> stateProvider) {
    return new UiViewModelProvider(module, stateProvider);
  }

  public static ViewModel newInstance(ViewModelModule instance, Lazy<CartObserver> state) {
    return Preconditions.checkNotNull(instance.provideUiViewModel(state));
  }

  /**
   * Because get() makes a new DoubleCheck lazy each time, the CartObserver provider is not called
   * while the ViewModel is built. It is called only on the first get() of that Lazy, which then
   * caches the result.
   */
  @Override
  public ViewModel get() {
    // The provider is wrapped into the lazy reference
    return newInstance(module, DoubleCheck.lazy(stateProvider));
  }
}

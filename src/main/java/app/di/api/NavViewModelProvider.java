/*
 * Supplies a ViewModel built by ViewModelModule.provideNavViewModel, which receives the
 * NavRepository as a dagger Lazy instead of an already resolved instance.
 */
package app.di.api;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import productdata.NavRepository;

import dagger.Lazy;

public final class NavViewModelProvider implements Factory<ViewModel> {
  private final ViewModelModule module;

  private final Provider<NavRepository> repositoryProvider;

  private NavViewModelProvider(ViewModelModule module,
      Provider<NavRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static NavViewModelProvider create(ViewModelModule module,
      Provider<NavRepository> repositoryProvider) {
    return new NavViewModelProvider(module, repositoryProvider);
  }

  public static ViewModel newInstance(ViewModelModule instance, Lazy<NavRepository> repository) {
    return Preconditions.checkNotNull(instance.provideNavViewModel(repository));
  }

  /**
   * Each get() wraps the provider in a new DoubleCheck lazy. The repository provider is not called
   * while the ViewModel is built, only on the first get() of that Lazy, and the Lazy caches that
   * result for later calls.
   */
  @Override
  public ViewModel get() {
    // The provider is wrapped and handed over as the lazy reference
    return newInstance(module, DoubleCheck.lazy(repositoryProvider));
  }
}

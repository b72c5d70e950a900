/*
 * Builds a QvcViewModelProvider by calling createViewModelProvider on a FragmentViewModelModule
 * instance with a map from ViewModel class to a provider of that ViewModel.
 */
package app.di.factories;

import com.evtetra.common.interfaces.QvcViewModelProvider;

import java.util.Map;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewModelProviderFactory implements Factory<QvcViewModelProvider> {
  private final FragmentViewModelModule module;

  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;

  /**
   * Public, and it takes the module object itself, because createViewModelProvider is an instance
   * method rather than a static one.
   */
  public ViewModelProviderFactory(FragmentViewModelModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public QvcViewModelProvider get() {
    return create(module, mapProvider.get());
  }

  public static QvcViewModelProvider create(FragmentViewModelModule module,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
    return Preconditions.checkNotNullFromProvides(module.createViewModelProvider(map));
  }
}

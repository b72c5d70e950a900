/*
 * Factory that asks a ComposeProductDetailModule instance for PdpArguments. It passes the module a
 * ProductDetailMapper, which it resolves from a provider on each get call.
 */
package di.providers;

import app.raldario.ProductDetailMapper;

import app.productdetail.PdpArguments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelFactory2 implements Factory<PdpArguments> {
  /**
   * The module is held directly, not through a provider, because provideViewModel is called on
   * this object.
   */
  private final ComposeProductDetailModule factory;

  private final Provider<ProductDetailMapper> stateProvider;

  private ViewModelFactory2(ComposeProductDetailModule module,
      Provider<ProductDetailMapper> stateProvider) {
    this.factory = module;
    this.stateProvider = stateProvider;
  }

  @Override
  public PdpArguments get() {
    return provide(factory, stateProvider.get());
  }

  public static ViewModelFactory2 create(ComposeProductDetailModule module,
      Provider<ProductDetailMapper> stateProvider) {
    return new ViewModelFactory2(module, stateProvider);
  }

  public static PdpArguments provide(ComposeProductDetailModule instance,
      ProductDetailMapper state) {
    // A null result from provideViewModel throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(state));
  }
}

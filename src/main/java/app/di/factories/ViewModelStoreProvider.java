/*
 * Yields a LifecycleObserver from ViewProvidersModule.provideLifecycleOwner and a CheckoutConfig.
 * Since get() delegates to the proxy, both paths share one module call and one null check, which
 * throws NullPointerException on a null result.
 */
package app.di.factories;

import androidx.lifecycle.LifecycleObserver;
import app.checkout3.CheckoutConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * get() resolves the CheckoutConfig on every call; the static proxy wraps
 * ViewProvidersModule.provideLifecycleOwner.
 */
public final class ViewModelStoreProvider implements Factory<LifecycleObserver> {
  private final Provider<CheckoutConfig> sourceProvider;

  private ViewModelStoreProvider(Provider<CheckoutConfig> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ViewModelStoreProvider create(Provider<CheckoutConfig> sourceProvider) {
    return new ViewModelStoreProvider(sourceProvider);
  }

  @Override
  public LifecycleObserver get() {
    return proxyProvideLifecycleOwner(sourceProvider.get());
  }

  /** Proxies {@link ViewProvidersModule#provideLifecycleOwner(CheckoutConfig)}. */
  public static LifecycleObserver proxyProvideLifecycleOwner(CheckoutConfig source) {
    // Although the module method is named for a lifecycle owner, the result is typed
    // LifecycleObserver, and that is the type injection sites receive.
    return Preconditions.checkNotNullFromProvides(ViewProvidersModule.provideLifecycleOwner(source));
  }
}

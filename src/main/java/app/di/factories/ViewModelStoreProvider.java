package app.di.factories;

import androidx.lifecycle.LifecycleObserver;
import app.checkout3.CheckoutConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Only the static proxy is declared, and it wraps ViewProvidersModule.provideLifecycleOwner.
 */
public final class ViewModelStoreProvider implements Factory<LifecycleObserver> {
  /** Proxies {@link ViewProvidersModule#provideLifecycleOwner(CheckoutConfig)}. */
  public static LifecycleObserver proxyProvideLifecycleOwner(CheckoutConfig source) {
    return Preconditions.checkNotNullFromProvides(ViewProvidersModule.provideLifecycleOwner(source));
  }
}

package app.di.factories;

import androidx.lifecycle.p_2;
import app.checkout3.CheckoutConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Only the static proxy is declared, and it wraps ViewProvidersModule.provideLifecycleOwner.
 */
public final class ViewModelStoreProvider implements Factory<p_2> {
  /** Proxies {@link ViewProvidersModule#provideLifecycleOwner(CheckoutConfig)}. */
  public static p_2 proxyProvideLifecycleOwner(CheckoutConfig source) {
    return Preconditions.checkNotNullFromProvides(ViewProvidersModule.provideLifecycleOwner(source));
  }
}

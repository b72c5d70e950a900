package app.di.factories;

import androidx.lifecycle.p_2;
import br0.e_2;
import br0.i_2;
import app.checkout3.CheckoutConfig;

/**
 * Only the static proxy is declared, and it wraps ViewProvidersModule.provideLifecycleOwner.
 */
public final class ViewModelStoreProvider implements e_2<p_2> {
  /** Proxies {@link ViewProvidersModule#provideLifecycleOwner(CheckoutConfig)}. */
  public static p_2 proxyProvideLifecycleOwner(CheckoutConfig source) {
    return i_2.d(ViewProvidersModule.provideLifecycleOwner(source));
  }
}

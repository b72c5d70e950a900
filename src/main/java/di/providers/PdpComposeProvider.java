/*
 * Stateless factory for PdpComposeService. get delegates to provide, which asks
 * ComposeProductDetailModule.Companion for the service and throws a NullPointerException rather
 * than return null.
 */
package di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evtetra.v2.pdp.compose.PdpComposeService;

public final class PdpComposeProvider implements Factory<PdpComposeService> {
  @Override
  public PdpComposeService get() {
    return provide();
  }

  public static PdpComposeProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PdpComposeService provide() {
    return Preconditions.checkNotNullFromProvides(ComposeProductDetailModule.Companion.providePdpComposeService());
  }

  /**
   * Single shared factory, created on the first getInstance call.
   */
  private static final class InstanceHolder {
    static final PdpComposeProvider INSTANCE = new PdpComposeProvider();
  }
}

package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import br0.e_2;
import br0.i_2;
import br0.j_2;

import pushtracking.PushTrackingClient;

/**
 * get() asks the provider for a client on every call and builds the push handler from that client.
 */
public final class PushTrackingHandlerFactory implements e_2<AnalyticsHandler> {
  private final j_2<PushTrackingClient> provider;

  private PushTrackingHandlerFactory(j_2<PushTrackingClient> provider) {
    this.provider = provider;
  }

  @Override
  public AnalyticsHandler get() {
    return provideHandler(provider.get());
  }

  public static PushTrackingHandlerFactory create(j_2<PushTrackingClient> provider) {
    return new PushTrackingHandlerFactory(provider);
  }

  /**
   * Static entry point for callers that already hold a client. It bypasses the stored provider.
   */
  public static AnalyticsHandler provideHandler(PushTrackingClient client) {
    return i_2.d(AnalyticsHandlersModule.INSTANCE.providePushTrackingHandler(client));
  }
}

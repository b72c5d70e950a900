package app.analytics.di2;

import br0.e_2;
import br0.i_2;
import br0.j_2;

import sessiontracking.SessionTracker;
import sessiontracking.SessionTrackingProvider;

/**
 * Each get() fetches a SessionTrackingProvider and builds the tracker from it through
 * AnalyticsHandlersModule.
 */
public final class SessionTrackerFactory implements e_2<SessionTracker> {
  private final j_2<SessionTrackingProvider> providerProvider;

  private SessionTrackerFactory(j_2<SessionTrackingProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public SessionTracker get() {
    return provideSessionTracker(providerProvider.get());
  }

  public static SessionTrackerFactory create(j_2<SessionTrackingProvider> providerProvider) {
    return new SessionTrackerFactory(providerProvider);
  }

  /**
   * Static form for callers already holding a provider. The stored provider is not consulted.
   */
  public static SessionTracker provideSessionTracker(SessionTrackingProvider provider) {
    return i_2.d(AnalyticsHandlersModule.INSTANCE.provideSessionTracker(provider));
  }
}

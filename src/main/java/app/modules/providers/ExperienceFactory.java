/*
 * Dagger factory that builds a NextGenLivestreamCarouselComponentProvider from six dependencies:
 * customer profile, session, environment, analytics dispatcher, feature manager and navigator. Its
 * dependency list is DeepLinkFactory's without the shareable deep link. The constructor is
 * private, so create is the entry point. get resolves all six providers on every call and passes
 * them to newInstance, which constructs a new component provider each time.
 */
package app.modules.providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.evtetra.integratedexperience.integration.CustomerProfile;
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO;
import com.evtetra.integratedexperience.integration.IEFeatureManager;
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher;

import navigation.Navigator;

import session.Session;

public final class ExperienceFactory implements Factory<NextGenLivestreamCarouselComponentProvider> {
  private final Provider<CustomerProfile> profileProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IEEnvironmentDTO> environmentProvider;

  private final Provider<AnalyticsDispatcher> analyticsProvider;

  private final Provider<IEFeatureManager> featureManagerProvider;

  private final Provider<Navigator> navProvider;

  /**
   * Stores providers without calling them; resolution waits until get.
   */
  private ExperienceFactory(Provider<CustomerProfile> profileProvider,
      Provider<Session> sessionProvider, Provider<IEEnvironmentDTO> environmentProvider,
      Provider<AnalyticsDispatcher> analyticsProvider,
      Provider<IEFeatureManager> featureManagerProvider, Provider<Navigator> navProvider) {
    this.profileProvider = profileProvider;
    this.sessionProvider = sessionProvider;
    this.environmentProvider = environmentProvider;
    this.analyticsProvider = analyticsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.navProvider = navProvider;
  }

  public static ExperienceFactory create(Provider<CustomerProfile> profileProvider,
      Provider<Session> sessionProvider, Provider<IEEnvironmentDTO> environmentProvider,
      Provider<AnalyticsDispatcher> analyticsProvider,
      Provider<IEFeatureManager> featureManagerProvider, Provider<Navigator> navProvider) {
    return new ExperienceFactory(profileProvider, sessionProvider, environmentProvider, analyticsProvider, featureManagerProvider, navProvider);
  }

  /**
   * Takes already-resolved values in the same order as the component provider's constructor, so it
   * can be used without any providers.
   */
  public static NextGenLivestreamCarouselComponentProvider newInstance(
      CustomerProfile profile, Session session, IEEnvironmentDTO environment,
      AnalyticsDispatcher analyticsDispatcher, IEFeatureManager featureManager,
      Navigator navigator) {
    return new NextGenLivestreamCarouselComponentProvider(profile, session, environment, analyticsDispatcher, featureManager, navigator);
  }

  @Override
  public NextGenLivestreamCarouselComponentProvider get() {
    // Providers are resolved left to right, profile first and navigator last. An exception from
    // one leaves the later ones unresolved, and no component provider is built.
    return newInstance(profileProvider.get(), sessionProvider.get(), environmentProvider.get(), analyticsProvider.get(), featureManagerProvider.get(), navProvider.get());
  }
}

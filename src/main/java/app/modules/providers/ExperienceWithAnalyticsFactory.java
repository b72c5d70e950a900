/*
 * Dagger factory producing a NextGenVideoCarouselComponentProvider. Callers obtain it through
 * create, which wraps six providers. get resolves each of them once per call, profile first and
 * navigator last, and forwards the values to newInstance, which constructs a new component
 * provider.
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

/**
 * Dagger factory for NextGenVideoCarouselComponentProvider. Its dependencies match
 * ExperienceFactory.
 */
public final class ExperienceWithAnalyticsFactory implements Factory<NextGenVideoCarouselComponentProvider> {
  /**
   * Like the other five fields, this holds a provider rather than a value, so the customer profile
   * is fetched anew on each get call.
   */
  private final Provider<CustomerProfile> profileProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IEEnvironmentDTO> environmentProvider;

  private final Provider<AnalyticsDispatcher> analyticsProvider;

  private final Provider<IEFeatureManager> featureManagerProvider;

  private final Provider<Navigator> navProvider;

  /**
   * Private, so create is the only way to build this factory; it resolves nothing.
   */
  private ExperienceWithAnalyticsFactory(Provider<CustomerProfile> profileProvider,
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

  public static ExperienceWithAnalyticsFactory create(Provider<CustomerProfile> profileProvider,
      Provider<Session> sessionProvider, Provider<IEEnvironmentDTO> environmentProvider,
      Provider<AnalyticsDispatcher> analyticsProvider,
      Provider<IEFeatureManager> featureManagerProvider, Provider<Navigator> navProvider) {
    return new ExperienceWithAnalyticsFactory(profileProvider, sessionProvider, environmentProvider, analyticsProvider, featureManagerProvider, navProvider);
  }

  /**
   * Accepts resolved values directly, in the order the component provider's constructor expects,
   * and constructs a new instance on each call.
   */
  public static NextGenVideoCarouselComponentProvider newInstance(
      CustomerProfile profile, Session session, IEEnvironmentDTO environment,
      AnalyticsDispatcher analyticsDispatcher, IEFeatureManager featureManager, Navigator navigator) {
    return new NextGenVideoCarouselComponentProvider(profile, session, environment, analyticsDispatcher, featureManager, navigator);
  }

  @Override
  public NextGenVideoCarouselComponentProvider get() {
    // Arguments are evaluated left to right, so a failure in an earlier provider means the later
    // ones are never called and no component provider is built.
    return newInstance(profileProvider.get(), sessionProvider.get(), environmentProvider.get(), analyticsProvider.get(), featureManagerProvider.get(), navProvider.get());
  }
}

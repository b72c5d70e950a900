/*
 * Dagger factory that assembles a NextGenVideoPostComponentProvider from seven injected
 * dependencies: customer profile, session, shareable deep link, environment, analytics dispatcher,
 * feature manager and navigator. The private constructor only stores the seven providers, so
 * nothing is resolved until get runs. get resolves every provider in that order and hands the
 * values to newInstance, which calls the component provider's constructor, so each get call builds
 * a new object. newInstance also works without providers, taking the values directly.
 */
package app.modules.providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.evtetra.integratedexperience.integration.CustomerProfile;
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO;
import com.evtetra.integratedexperience.integration.IEFeatureManager;
import com.evtetra.integratedexperience.integration.ShareableDeepLink;
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher;

import navigation.Navigator;

import session.Session;

public final class DeepLinkFactory implements Factory<NextGenVideoPostComponentProvider> {
  private final Provider<CustomerProfile> profileProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ShareableDeepLink> linkProvider;

  private final Provider<IEEnvironmentDTO> environmentProvider;

  private final Provider<AnalyticsDispatcher> analyticsProvider;

  private final Provider<IEFeatureManager> featureManagerProvider;

  private final Provider<Navigator> navProvider;

  /**
   * Reached only through create; it stores the providers without calling any of them.
   */
  private DeepLinkFactory(Provider<CustomerProfile> profileProvider,
      Provider<Session> sessionProvider, Provider<ShareableDeepLink> linkProvider,
      Provider<IEEnvironmentDTO> environmentProvider,
      Provider<AnalyticsDispatcher> analyticsProvider,
      Provider<IEFeatureManager> featureManagerProvider, Provider<Navigator> navProvider) {
    this.profileProvider = profileProvider;
    this.sessionProvider = sessionProvider;
    this.linkProvider = linkProvider;
    this.environmentProvider = environmentProvider;
    this.analyticsProvider = analyticsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.navProvider = navProvider;
  }

  public static DeepLinkFactory create(Provider<CustomerProfile> profileProvider,
      Provider<Session> sessionProvider, Provider<ShareableDeepLink> linkProvider,
      Provider<IEEnvironmentDTO> environmentProvider,
      Provider<AnalyticsDispatcher> analyticsProvider,
      Provider<IEFeatureManager> featureManagerProvider, Provider<Navigator> navProvider) {
    return new DeepLinkFactory(profileProvider, sessionProvider, linkProvider, environmentProvider, analyticsProvider, featureManagerProvider, navProvider);
  }

  /**
   * The shareable deep link, third here, is the only dependency that ExperienceFactory does not
   * also take; the other six keep the same relative order.
   */
  public static NextGenVideoPostComponentProvider newInstance(
      CustomerProfile profile, Session session, ShareableDeepLink link,
      IEEnvironmentDTO environment, AnalyticsDispatcher analyticsDispatcher,
      IEFeatureManager featureManager, Navigator navigator) {
    return new NextGenVideoPostComponentProvider(profile, session, link, environment, analyticsDispatcher, featureManager, navigator);
  }

  @Override
  public NextGenVideoPostComponentProvider get() {
    // Each provider's get runs once per invocation, left to right as Java evaluates arguments. An
    // exception from one provider leaves the later ones unresolved, and no component provider is
    // built.
    return newInstance(profileProvider.get(), sessionProvider.get(), linkProvider.get(), environmentProvider.get(), analyticsProvider.get(), featureManagerProvider.get(), navProvider.get());
  }
}

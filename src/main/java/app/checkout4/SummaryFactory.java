/*
 * Dagger factory for CheckoutPage. create stores three providers, and each get() resolves them and
 * passes the values to newSummary, which constructs a new CheckoutPage. newSummary also serves
 * callers that already hold the session generator, label provider and resources.
 */
package app.checkout4;

import android.content.res.Resources;

import checkoutconfig.LabelProvider;
import checkoutconfig.SessionIdGenerator;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SummaryFactory implements Factory<CheckoutPage> {
  private final Provider<SessionIdGenerator> sessionProvider;
  private final Provider<LabelProvider> configProvider;
  private final Provider<Resources> resourcesProvider;

  private SummaryFactory(Provider<SessionIdGenerator> sessionProvider, Provider<LabelProvider> configProvider, Provider<Resources> resourcesProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public CheckoutPage get() {
    // Each call builds a new page and queries all three providers again.
    return newSummary(sessionProvider.get(), configProvider.get(), resourcesProvider.get());
  }

  public static SummaryFactory create(Provider<SessionIdGenerator> sessionProvider, Provider<LabelProvider> configProvider, Provider<Resources> resourcesProvider) {
    return new SummaryFactory(sessionProvider, configProvider, resourcesProvider);
  }

  public static CheckoutPage newSummary(SessionIdGenerator session, LabelProvider config, Resources resources) {
    return new CheckoutPage(session, config, resources);
  }
}

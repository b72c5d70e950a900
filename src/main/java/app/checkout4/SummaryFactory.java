package app.checkout4;

import android.content.res.Resources;

import br0.e_2;
import br0.j_2;
import checkoutconfig.LabelProvider;
import checkoutconfig.SessionIdGenerator;

/**
 * Each get() constructs a new CheckoutPage from the three providers; nothing is cached in this
 * class.
 */
public final class SummaryFactory implements e_2<CheckoutPage> {
  private final j_2<SessionIdGenerator> sessionProvider;
  private final j_2<LabelProvider> configProvider;
  private final j_2<Resources> resourcesProvider;

  private SummaryFactory(j_2<SessionIdGenerator> sessionProvider, j_2<LabelProvider> configProvider, j_2<Resources> resourcesProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public CheckoutPage get() {
    return newSummary(sessionProvider.get(), configProvider.get(), resourcesProvider.get());
  }

  public static SummaryFactory create(j_2<SessionIdGenerator> sessionProvider, j_2<LabelProvider> configProvider, j_2<Resources> resourcesProvider) {
    return new SummaryFactory(sessionProvider, configProvider, resourcesProvider);
  }

  /**
   * Lets callers build a page directly from dependencies they already hold.
   */
  public static CheckoutPage newSummary(SessionIdGenerator session, LabelProvider config, Resources resources) {
    return new CheckoutPage(session, config, resources);
  }
}

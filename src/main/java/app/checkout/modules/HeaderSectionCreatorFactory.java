/*
 * Wraps a HeaderSectionModule in a HeaderSectionCreator: create keeps the module provider, and get
 * fetches a module and passes it to newHolder, which builds the creator.
 */
package app.checkout.modules;

import app.checkout.modules.HeaderSectionModule.HeaderSectionCreator;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HeaderSectionCreatorFactory implements Factory<HeaderSectionCreator> {
  private final Provider<HeaderSectionModule> provider;

  private HeaderSectionCreatorFactory(Provider<HeaderSectionModule> provider) {
    this.provider = provider;
  }

  @Override
  public HeaderSectionCreator get() {
    // A new creator is built on each call around whatever module the provider returns.
    return newHolder(provider.get());
  }

  public static HeaderSectionCreatorFactory create(Provider<HeaderSectionModule> provider) {
    return new HeaderSectionCreatorFactory(provider);
  }

  public static HeaderSectionCreator newHolder(HeaderSectionModule module) {
    return new HeaderSectionCreator(module);
  }
}

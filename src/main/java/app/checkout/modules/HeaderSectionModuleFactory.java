/*
 * Builds a HeaderSectionModule from an AccessibilityHelper; get reads the helper from its provider
 * at call time and hands it to newInstance.
 */
package app.checkout.modules;

import core.AccessibilityHelper;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HeaderSectionModuleFactory implements Factory<HeaderSectionModule> {
  private final Provider<AccessibilityHelper> provider;

  private HeaderSectionModuleFactory(Provider<AccessibilityHelper> provider) {
    this.provider = provider;
  }

  @Override
  public HeaderSectionModule get() {
    return newInstance(provider.get());
  }

  public static HeaderSectionModuleFactory create(Provider<AccessibilityHelper> provider) {
    return new HeaderSectionModuleFactory(provider);
  }

  /**
   * Usable without Dagger when a helper is already at hand; the helper goes straight to the module
   * constructor.
   */
  public static HeaderSectionModule newInstance(AccessibilityHelper tracker) {
    return new HeaderSectionModule(tracker);
  }
}

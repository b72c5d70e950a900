/*
 * Wraps a SwitchModuleScreen taken from the provider in a new SwitchModuleHolder on every get
 * call; newHolder does the wrapping for a screen the caller supplies.
 */
package app.checkout.modules;

import app.checkout.modules.SwitchModuleScreen.SwitchModuleHolder;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SwitchModuleHolderFactory implements Factory<SwitchModuleHolder> {
  private final Provider<SwitchModuleScreen> provider;

  private SwitchModuleHolderFactory(Provider<SwitchModuleScreen> provider) {
    this.provider = provider;
  }

  @Override
  public SwitchModuleHolder get() {
    return newHolder(provider.get());
  }

  /**
   * The provider is held, not called, until get.
   */
  public static SwitchModuleHolderFactory create(Provider<SwitchModuleScreen> provider) {
    return new SwitchModuleHolderFactory(provider);
  }

  public static SwitchModuleHolder newHolder(SwitchModuleScreen screen) {
    return new SwitchModuleHolder(screen);
  }
}

/*
 * Produces EmptyTextModuleHolder objects: get pulls an EmptyTextModuleScreen from the stored
 * provider and passes it to newInstance, which can also be called directly with an existing
 * screen.
 */
package app.checkout.modules;

import app.checkout.modules.EmptyTextModuleScreen.EmptyTextModuleHolder;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EmptyTextModuleHolderFactory implements Factory<EmptyTextModuleHolder> {
  private final Provider<EmptyTextModuleScreen> provider;

  private EmptyTextModuleHolderFactory(Provider<EmptyTextModuleScreen> provider) {
    this.provider = provider;
  }

  @Override
  public EmptyTextModuleHolder get() {
    // The provider is consulted per call, so this factory keeps no screen of its own.
    return newInstance(provider.get());
  }

  public static EmptyTextModuleHolderFactory create(Provider<EmptyTextModuleScreen> provider) {
    return new EmptyTextModuleHolderFactory(provider);
  }

  public static EmptyTextModuleHolder newInstance(EmptyTextModuleScreen screen) {
    return new EmptyTextModuleHolder(screen);
  }
}

/*
 * A Dagger Factory for SimpleScreen. create stores the ScreenSettings provider, and each get()
 * resolves it once and passes the result to newInstance, which builds a new SimpleScreen. No
 * instance is cached.
 */
package app.checkout4;

import app.screen.ScreenSettings;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SimpleScreenFactory implements Factory<SimpleScreen> {
  private final Provider<ScreenSettings> k0Provider;

  private SimpleScreenFactory(Provider<ScreenSettings> k0Provider) {
    this.k0Provider = k0Provider;
  }

  public static SimpleScreenFactory create(Provider<ScreenSettings> k0Provider) {
    return new SimpleScreenFactory(k0Provider);
  }

  public static SimpleScreen newInstance(ScreenSettings screenSettings) {
    return new SimpleScreen(screenSettings);
  }

  @Override
  public SimpleScreen get() {
    return newInstance(k0Provider.get());
  }
}

package app.checkout4;

import app.screen.ScreenSettings;
import br0.e_2;
import br0.j_2;

/**
 * Each get() resolves k0Provider and builds a new SimpleScreen, and no instance is reused.
 */
public final class SimpleScreenFactory implements e_2<SimpleScreen> {
  private final j_2<ScreenSettings> k0Provider;

  private SimpleScreenFactory(j_2<ScreenSettings> k0Provider) {
    this.k0Provider = k0Provider;
  }

  public static SimpleScreenFactory create(j_2<ScreenSettings> k0Provider) {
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

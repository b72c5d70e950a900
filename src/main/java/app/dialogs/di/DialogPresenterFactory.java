package app.dialogs.di;

import br0.e_2;
import br0.j_2;

import app.productdetail.PdpNavigator2;

/**
 * Produces a DialogState, not a presenter, from a freshly resolved navigator on each get.
 */
public final class DialogPresenterFactory implements e_2<DialogState> {
  private final j_2<PdpNavigator2> provider;

  private DialogPresenterFactory(j_2<PdpNavigator2> provider) {
    this.provider = provider;
  }

  @Override
  public DialogState get() {
    return newInstance(provider.get());
  }

  public static DialogPresenterFactory create(j_2<PdpNavigator2> provider) {
    return new DialogPresenterFactory(provider);
  }

  public static DialogState newInstance(PdpNavigator2 navigator) {
    return new DialogState(navigator);
  }
}

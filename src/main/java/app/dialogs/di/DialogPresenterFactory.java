/*
 * Dagger factory that builds a new DialogState on every get() around a PdpNavigator2 fetched from
 * its provider at that moment; newInstance builds one directly from a navigator already in hand.
 */
package app.dialogs.di;

import app.productdetail.PdpNavigator2;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DialogPresenterFactory implements Factory<DialogState> {
  private final Provider<PdpNavigator2> provider;

  private DialogPresenterFactory(Provider<PdpNavigator2> provider) {
    this.provider = provider;
  }

  @Override
  public DialogState get() {
    return newInstance(provider.get());
  }

  public static DialogPresenterFactory create(Provider<PdpNavigator2> provider) {
    return new DialogPresenterFactory(provider);
  }

  public static DialogState newInstance(PdpNavigator2 navigator) {
    return new DialogState(navigator);
  }
}

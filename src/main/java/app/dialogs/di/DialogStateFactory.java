/*
 * Dagger factory that wraps a DialogState, fetched fresh from its provider on each get(), in a new
 * DialogState.Impl; newInstance does the same wrapping for a DialogState the caller already holds.
 */
package app.dialogs.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DialogStateFactory implements Factory<DialogState.Impl> {
  private final Provider<DialogState> provider;

  private DialogStateFactory(Provider<DialogState> provider) {
    this.provider = provider;
  }

  @Override
  public DialogState.Impl get() {
    return newInstance(provider.get());
  }

  public static DialogStateFactory create(Provider<DialogState> provider) {
    return new DialogStateFactory(provider);
  }

  public static DialogState.Impl newInstance(DialogState dialog) {
    return new DialogState.Impl(dialog);
  }
}

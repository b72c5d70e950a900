package app.dialogs.di;

import br0.e_2;
import br0.j_2;

public final class DialogStateFactory implements e_2<DialogState.Impl> {
  private final j_2<DialogState> provider;

  private DialogStateFactory(j_2<DialogState> provider) {
    this.provider = provider;
  }

  @Override
  public DialogState.Impl get() {
    // Each get resolves a dialog state and wraps it in a new DialogState.Impl.
    return newInstance(provider.get());
  }

  public static DialogStateFactory create(j_2<DialogState> provider) {
    return new DialogStateFactory(provider);
  }

  public static DialogState.Impl newInstance(DialogState dialog) {
    return new DialogState.Impl(dialog);
  }
}

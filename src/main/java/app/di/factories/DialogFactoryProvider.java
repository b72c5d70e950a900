package app.di.factories;

import com.evtetra.common.utils.dialogfactory.DialogFactory;
import com.evtetra.common.utils.dialogfactory.DialogFactoryImpl;

/**
 * Exposes DialogFactoryImpl under the DialogFactory interface through
 * ActivityModule.provideDialogFactory, so consumers of this factory see only the interface type.
 */
public final class DialogFactoryProvider implements injection.Factory<DialogFactory> {
  private final injection.Provider<DialogFactoryImpl> implProvider;

  private DialogFactoryProvider(injection.Provider<DialogFactoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  public static DialogFactoryProvider create(injection.Provider<DialogFactoryImpl> implProvider) {
    return new DialogFactoryProvider(implProvider);
  }

  public static DialogFactory provideDialogFactory(DialogFactoryImpl impl) {
    return injection.NonNullChecker.checkNotNull(ActivityModule.provideDialogFactory(impl));
  }

  @Override
  public DialogFactory get() {
    // Asks the provider for an implementation on every call.
    return provideDialogFactory(implProvider.get());
  }
}

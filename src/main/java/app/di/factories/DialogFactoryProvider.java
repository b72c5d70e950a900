/*
 * Supplies a DialogFactory by handing a DialogFactoryImpl to ActivityModule.provideDialogFactory.
 * The implementation is read from its provider on each get(), so any sharing of one
 * DialogFactoryImpl comes from that provider, not from this class.
 */
package app.di.factories;

import com.evtetra.common.utils.dialogfactory.DialogFactory;
import com.evtetra.common.utils.dialogfactory.DialogFactoryImpl;

public final class DialogFactoryProvider implements dagger.internal.Factory<DialogFactory> {
  private final dagger.internal.Provider<DialogFactoryImpl> implProvider;

  private DialogFactoryProvider(dagger.internal.Provider<DialogFactoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  public static DialogFactoryProvider create(dagger.internal.Provider<DialogFactoryImpl> implProvider) {
    return new DialogFactoryProvider(implProvider);
  }

  public static DialogFactory provideDialogFactory(DialogFactoryImpl impl) {
    // checkNotNull throws NullPointerException if the module method returns null.
    return dagger.internal.Preconditions.checkNotNull(ActivityModule.provideDialogFactory(impl));
  }

  @Override
  public DialogFactory get() {
    return provideDialogFactory(implProvider.get());
  }
}

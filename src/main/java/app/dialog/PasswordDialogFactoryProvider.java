/*
 * Dagger factory for PasswordDialogFactory. create stores one provider per dependency. Each get
 * resolves all four providers and passes them, in constructor order, to newInstance, so every call
 * yields a new PasswordDialogFactory.
 */
package app.dialog;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dialogs.ItemRepository;

import builder.DialogBuilderFactory;

import args.DialogTypeReader;

public final class PasswordDialogFactoryProvider implements Factory<PasswordDialogFactory> {
  private final Provider<DialogTypeReader> errorProvider;

  private final Provider<AppCompatActivity> dialogProvider;

  private final Provider<ItemRepository> eventProvider;

  private final Provider<DialogBuilderFactory> factoryProvider;

  private PasswordDialogFactoryProvider(Provider<DialogTypeReader> errorProvider,
      Provider<AppCompatActivity> dialogProvider, Provider<ItemRepository> eventProvider,
      Provider<DialogBuilderFactory> factoryProvider) {
    this.errorProvider = errorProvider;
    this.dialogProvider = dialogProvider;
    this.eventProvider = eventProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PasswordDialogFactory get() {
    // Argument order is type reader, activity, result repository, then builder factory, matching
    // the constructor. A mismatch here would wire the wrong dependency.
    return newInstance(errorProvider.get(), dialogProvider.get(), eventProvider.get(), factoryProvider.get());
  }

  public static PasswordDialogFactoryProvider create(Provider<DialogTypeReader> errorProvider,
      Provider<AppCompatActivity> dialogProvider, Provider<ItemRepository> eventProvider,
      Provider<DialogBuilderFactory> factoryProvider) {
    return new PasswordDialogFactoryProvider(errorProvider, dialogProvider, eventProvider, factoryProvider);
  }

  /**
   * Builds directly from already resolved dependencies, with no providers involved.
   */
  public static PasswordDialogFactory newInstance(DialogTypeReader error, AppCompatActivity dialog,
      ItemRepository event, DialogBuilderFactory factory) {
    return new PasswordDialogFactory(error, dialog, event, factory);
  }
}

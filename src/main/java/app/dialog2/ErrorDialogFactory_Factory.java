/*
 * Creates ErrorDialogFactory objects for injection from five providers: the activity, the result
 * reader, the item repository, the customer-service number source and the dialog builder factory.
 * create() only stores the providers. Each get() resolves all five in constructor order and passes
 * them to newInstance, which calls the ErrorDialogFactory constructor. No instance is kept, so
 * every get() yields a new ErrorDialogFactory bound to whatever activity the context provider
 * returns at that moment.
 */
package app.dialog2;

import androidx.appcompat.app.AppCompatActivity;

import com.evtetra.common.interfaces.GetCustomerServiceNumber;

import app.http.DialogResultReader;

import app.dialogs.ItemRepository;

import app.dialogbuilder.DialogBuilderFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ErrorDialogFactory_Factory implements Factory<ErrorDialogFactory> {
  private final Provider<AppCompatActivity> contextProvider;

  private final Provider<DialogResultReader> errorCodeParserProvider;

  private final Provider<ItemRepository> resultSubjectProvider;

  private final Provider<GetCustomerServiceNumber> customerServiceNumberProvider;

  private final Provider<DialogBuilderFactory> dialogBuilderFactoryProvider;

  /**
   * Private, so create() is the only entry point. The argument order must match
   * ErrorDialogFactory's constructor, because newInstance forwards its values by position.
   */
  private ErrorDialogFactory_Factory(Provider<AppCompatActivity> contextProvider,
      Provider<DialogResultReader> errorCodeParserProvider,
      Provider<ItemRepository> resultSubjectProvider,
      Provider<GetCustomerServiceNumber> customerServiceNumberProvider,
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider) {
    this.contextProvider = contextProvider;
    this.errorCodeParserProvider = errorCodeParserProvider;
    this.resultSubjectProvider = resultSubjectProvider;
    this.customerServiceNumberProvider = customerServiceNumberProvider;
    this.dialogBuilderFactoryProvider = dialogBuilderFactoryProvider;
  }

  public static ErrorDialogFactory_Factory create(Provider<AppCompatActivity> contextProvider,
      Provider<DialogResultReader> errorCodeParserProvider,
      Provider<ItemRepository> resultSubjectProvider,
      Provider<GetCustomerServiceNumber> customerServiceNumberProvider,
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider) {
    return new ErrorDialogFactory_Factory(contextProvider, errorCodeParserProvider, resultSubjectProvider, customerServiceNumberProvider, dialogBuilderFactoryProvider);
  }

  /**
   * Lets a caller that already holds the five values build a dialog factory without any providers.
   */
  public static ErrorDialogFactory newInstance(AppCompatActivity context, DialogResultReader errorCodeParser,
      ItemRepository resultSubject,
      GetCustomerServiceNumber customerServiceNumber,
      DialogBuilderFactory dialogBuilderFactory) {
    return new ErrorDialogFactory(context, errorCodeParser, resultSubject, customerServiceNumber, dialogBuilderFactory);
  }

  @Override
  public ErrorDialogFactory get() {
    // If any provider throws, the providers after it are not called and no ErrorDialogFactory is
    // built.
    return newInstance(contextProvider.get(), errorCodeParserProvider.get(), resultSubjectProvider.get(), customerServiceNumberProvider.get(), dialogBuilderFactoryProvider.get());
  }
}

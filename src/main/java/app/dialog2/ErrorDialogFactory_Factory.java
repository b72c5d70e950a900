package app.dialog2;

import androidx.appcompat.app.d_2;

import br0.e_2;
import br0.j_2;

import com.evtetra.common.interfaces.GetCustomerServiceNumber;

import app.http.DialogResultReader;

import app.dialogs.ItemRepository;

import app.dialogbuilder.DialogBuilderFactory;

/**
 * Builds a new ErrorDialogFactory on every get(), resolving all five fields each time.
 */
public final class ErrorDialogFactory_Factory implements e_2<ErrorDialogFactory> {
  private final j_2<d_2> contextProvider;

  private final j_2<DialogResultReader> errorCodeParserProvider;

  private final j_2<ItemRepository> resultSubjectProvider;

  private final j_2<GetCustomerServiceNumber> customerServiceNumberProvider;

  private final j_2<DialogBuilderFactory> dialogBuilderFactoryProvider;

  private ErrorDialogFactory_Factory(j_2<d_2> contextProvider,
      j_2<DialogResultReader> errorCodeParserProvider,
      j_2<ItemRepository> resultSubjectProvider,
      j_2<GetCustomerServiceNumber> customerServiceNumberProvider,
      j_2<DialogBuilderFactory> dialogBuilderFactoryProvider) {
    this.contextProvider = contextProvider;
    this.errorCodeParserProvider = errorCodeParserProvider;
    this.resultSubjectProvider = resultSubjectProvider;
    this.customerServiceNumberProvider = customerServiceNumberProvider;
    this.dialogBuilderFactoryProvider = dialogBuilderFactoryProvider;
  }

  public static ErrorDialogFactory_Factory create(j_2<d_2> contextProvider,
      j_2<DialogResultReader> errorCodeParserProvider,
      j_2<ItemRepository> resultSubjectProvider,
      j_2<GetCustomerServiceNumber> customerServiceNumberProvider,
      j_2<DialogBuilderFactory> dialogBuilderFactoryProvider) {
    return new ErrorDialogFactory_Factory(contextProvider, errorCodeParserProvider, resultSubjectProvider, customerServiceNumberProvider, dialogBuilderFactoryProvider);
  }

  /**
   * Arguments are positional and must stay in the order of ErrorDialogFactory's constructor.
   */
  public static ErrorDialogFactory newInstance(d_2 context, DialogResultReader errorCodeParser,
      ItemRepository resultSubject,
      GetCustomerServiceNumber customerServiceNumber,
      DialogBuilderFactory dialogBuilderFactory) {
    return new ErrorDialogFactory(context, errorCodeParser, resultSubject, customerServiceNumber, dialogBuilderFactory);
  }

  @Override
  public ErrorDialogFactory get() {
    // Arguments are evaluated left to right, so contextProvider is asked first. A failure there
    // stops the remaining fields from being resolved.
    return newInstance(contextProvider.get(), errorCodeParserProvider.get(), resultSubjectProvider.get(), customerServiceNumberProvider.get(), dialogBuilderFactoryProvider.get());
  }
}

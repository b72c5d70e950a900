/*
 * Dagger factory for ErrorDialogFactory. create stores one provider per constructor dependency.
 * Each get resolves all seven providers and passes the results to newInstance, so every call
 * produces a new ErrorDialogFactory built from whatever instances the providers return at that
 * moment. The field names do not follow the constructor's own parameter names, so the argument
 * positions in newInstance are what tie each provider to its dependency.
 */
package app.dialog;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.evtetra.common.interfaces.GetCustomerServiceNumber;
import com.evtetra.common.interfaces.PhoneCaller;

import tracking.AddressProvider;

import dialogs.ItemRepository;

import builder.DialogBuilderFactory;

import args.DeliveryInfo;

public final class ErrorDialogFactoryProvider implements Factory<ErrorDialogFactory> {
  private final Provider<DeliveryInfo> hostProvider;

  private final Provider<AppCompatActivity> dialogProvider;

  private final Provider<ItemRepository> eventProvider;

  private final Provider<PhoneCaller> callerProvider;

  private final Provider<DialogBuilderFactory> factoryProvider;

  private final Provider<GetCustomerServiceNumber> numberProvider;

  private final Provider<AddressProvider> trackerProvider;

  private ErrorDialogFactoryProvider(Provider<DeliveryInfo> hostProvider,
      Provider<AppCompatActivity> dialogProvider, Provider<ItemRepository> eventProvider,
      Provider<PhoneCaller> callerProvider, Provider<DialogBuilderFactory> factoryProvider,
      Provider<GetCustomerServiceNumber> numberProvider, Provider<AddressProvider> trackerProvider) {
    this.hostProvider = hostProvider;
    this.dialogProvider = dialogProvider;
    this.eventProvider = eventProvider;
    this.callerProvider = callerProvider;
    this.factoryProvider = factoryProvider;
    this.numberProvider = numberProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ErrorDialogFactory get() {
    // Arguments are passed in constructor order: type resolver, activity, result repository, phone
    // caller, builder factory, service number source and tracker. Swapping two providers of
    // compatible types here would wire the wrong dependency without a compile error.
    return newInstance(hostProvider.get(), dialogProvider.get(), eventProvider.get(), callerProvider.get(), factoryProvider.get(), numberProvider.get(), trackerProvider.get());
  }

  public static ErrorDialogFactoryProvider create(Provider<DeliveryInfo> hostProvider,
      Provider<AppCompatActivity> dialogProvider, Provider<ItemRepository> eventProvider,
      Provider<PhoneCaller> callerProvider, Provider<DialogBuilderFactory> factoryProvider,
      Provider<GetCustomerServiceNumber> numberProvider, Provider<AddressProvider> trackerProvider) {
    return new ErrorDialogFactoryProvider(hostProvider, dialogProvider, eventProvider, callerProvider, factoryProvider, numberProvider, trackerProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the factory without any providers.
   */
  public static ErrorDialogFactory newInstance(DeliveryInfo host, AppCompatActivity dialog,
      ItemRepository event, PhoneCaller caller, DialogBuilderFactory factory,
      GetCustomerServiceNumber number, AddressProvider tracker) {
    return new ErrorDialogFactory(host, dialog, event, caller, factory, number, tracker);
  }
}

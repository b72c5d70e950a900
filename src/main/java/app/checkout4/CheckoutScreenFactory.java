/*
 * Wires seven providers into GiftOptionsBuilder through Dagger's Factory interface. create only
 * stores them. get() resolves six of them and passes the SubmitButtonItem.Builder provider along
 * as it is. newInstance turns that provider into a method reference before it calls the
 * GiftOptionsBuilder constructor. The same newInstance path serves callers that already hold
 * resolved values.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;

import app.data.DataSource;
import app.items.SubmitButtonItem;
import app.resolver.OrderItemResolver;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new GiftOptionsBuilder, and no instance is kept between calls. The field
 * names do not match their types: paymentProvider holds a FieldValidator and cartProvider a
 * DataSource.
 */
public final class CheckoutScreenFactory implements Factory<GiftOptionsBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<FieldValidator> paymentProvider;

  private final Provider<SettingsRegistry> registryProvider;

  private final Provider<OrderItemResolver> featureProvider;

  private final Provider<DataSource> cartProvider;

  private final Provider<ModelValidator> serviceProvider;

  private final Provider<SubmitButtonItem.Builder> builderProvider;

  /**
   * Private, so create is the entry point. Providers are stored without checks, so a null one
   * fails with NullPointerException only inside get().
   */
  private CheckoutScreenFactory(Provider<Context> contextProvider,
      Provider<FieldValidator> paymentProvider, Provider<SettingsRegistry> registryProvider,
      Provider<OrderItemResolver> featureProvider, Provider<DataSource> cartProvider,
      Provider<ModelValidator> serviceProvider, Provider<SubmitButtonItem.Builder> builderProvider) {
    this.contextProvider = contextProvider;
    this.paymentProvider = paymentProvider;
    this.registryProvider = registryProvider;
    this.featureProvider = featureProvider;
    this.cartProvider = cartProvider;
    this.serviceProvider = serviceProvider;
    this.builderProvider = builderProvider;
  }

  public static CheckoutScreenFactory create(Provider<Context> contextProvider,
      Provider<FieldValidator> paymentProvider, Provider<SettingsRegistry> registryProvider,
      Provider<OrderItemResolver> featureProvider, Provider<DataSource> cartProvider,
      Provider<ModelValidator> serviceProvider, Provider<SubmitButtonItem.Builder> builderProvider) {
    return new CheckoutScreenFactory(contextProvider, paymentProvider, registryProvider,
        featureProvider, cartProvider, serviceProvider, builderProvider);
  }

  /**
   * The parameter names differ from the types as well: screenSettings is the DataSource, passed
   * fifth. builder::get is bound to the given provider now but calls builder.get() only when
   * GiftOptionsBuilder invokes it, once per invocation. A null builder throws NullPointerException
   * right here, because creating a bound method reference checks its receiver.
   */
  public static GiftOptionsBuilder newInstance(Context context, FieldValidator fieldValidator,
      SettingsRegistry settingsRegistry, OrderItemResolver orderItemResolver,
      DataSource screenSettings, ModelValidator modelValidator,
      javax.inject.Provider<SubmitButtonItem.Builder> builder) {
    return new GiftOptionsBuilder(context, fieldValidator, settingsRegistry, orderItemResolver, screenSettings, modelValidator, builder::get);
  }

  @Override
  public GiftOptionsBuilder get() {
    // Six fields are resolved with get() first. builderProvider is handed on unresolved, matching
    // the javax.inject.Provider parameter of newInstance.
    return newInstance(contextProvider.get(), paymentProvider.get(), registryProvider.get(), featureProvider.get(), cartProvider.get(), serviceProvider.get(), builderProvider);
  }
}

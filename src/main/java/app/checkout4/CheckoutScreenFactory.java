package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;

import app.data.DataSource;
import app.items.SubmitButtonItem;
import app.resolver.OrderItemResolver;
import br0.e_2;
import br0.j_2;

/**
 * Each get() builds a new GiftOptionsBuilder, and no instance is kept between calls. The field
 * names do not match their types: paymentProvider holds a FieldValidator and cartProvider a
 * DataSource.
 */
public final class CheckoutScreenFactory implements e_2<GiftOptionsBuilder> {
  private final j_2<Context> contextProvider;

  private final j_2<FieldValidator> paymentProvider;

  private final j_2<SettingsRegistry> registryProvider;

  private final j_2<OrderItemResolver> featureProvider;

  private final j_2<DataSource> cartProvider;

  private final j_2<ModelValidator> serviceProvider;

  private final j_2<SubmitButtonItem.Builder> builderProvider;

  private CheckoutScreenFactory(j_2<Context> contextProvider,
      j_2<FieldValidator> paymentProvider, j_2<SettingsRegistry> registryProvider,
      j_2<OrderItemResolver> featureProvider, j_2<DataSource> cartProvider,
      j_2<ModelValidator> serviceProvider, j_2<SubmitButtonItem.Builder> builderProvider) {
    this.contextProvider = contextProvider;
    this.paymentProvider = paymentProvider;
    this.registryProvider = registryProvider;
    this.featureProvider = featureProvider;
    this.cartProvider = cartProvider;
    this.serviceProvider = serviceProvider;
    this.builderProvider = builderProvider;
  }

  /**
   * This only stores the seven fields. get() is not called on any of them until this factory's own
   * get() runs.
   */
  public static CheckoutScreenFactory create(j_2<Context> contextProvider,
      j_2<FieldValidator> paymentProvider, j_2<SettingsRegistry> registryProvider,
      j_2<OrderItemResolver> featureProvider, j_2<DataSource> cartProvider,
      j_2<ModelValidator> serviceProvider, j_2<SubmitButtonItem.Builder> builderProvider) {
    return new CheckoutScreenFactory(contextProvider, paymentProvider, registryProvider,
        featureProvider, cartProvider, serviceProvider, builderProvider);
  }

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

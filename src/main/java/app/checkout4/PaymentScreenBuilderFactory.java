/*
 * A Dagger Factory that resolves four providers and hands them to newInstance, which calls the
 * PaymentScreenBuilder constructor. create only stores the providers. Instances are obtained
 * through get() or newInstance, since the constructor is private.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.interfaces.BraintreeConfiguration;

import app.data.DataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() returns a new PaymentScreenBuilder. Its constructor draws four fresh ids from the
 * resolved DataSource.
 */
public final class PaymentScreenBuilderFactory implements Factory<PaymentScreenBuilder> {
  private final Provider<DataSource> k0Provider;

  private final Provider<BraintreeConfiguration> braintreeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsRegistry> settingsProvider;

  private PaymentScreenBuilderFactory(Provider<DataSource> k0Provider,
      Provider<BraintreeConfiguration> braintreeProvider, Provider<Context> contextProvider,
      Provider<SettingsRegistry> settingsProvider) {
    this.k0Provider = k0Provider;
    this.braintreeProvider = braintreeProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PaymentScreenBuilderFactory create(Provider<DataSource> k0Provider,
      Provider<BraintreeConfiguration> braintreeProvider, Provider<Context> contextProvider,
      Provider<SettingsRegistry> settingsProvider) {
    return new PaymentScreenBuilderFactory(k0Provider, braintreeProvider, contextProvider, settingsProvider);
  }

  /**
   * The parameter named braintreeNativeEnabled is the SettingsRegistry, and screenSettings is the
   * DataSource. Positions, not names, decide where each value goes.
   */
  public static PaymentScreenBuilder newInstance(DataSource screenSettings,
      BraintreeConfiguration braintreeConfiguration, Context context,
      SettingsRegistry braintreeNativeEnabled) {
    return new PaymentScreenBuilder(screenSettings, braintreeConfiguration, context, braintreeNativeEnabled);
  }

  @Override
  public PaymentScreenBuilder get() {
    // Providers are resolved in the order k0Provider, braintreeProvider, contextProvider,
    // settingsProvider. If one throws, the later ones are not called and no builder is made.
    return newInstance(k0Provider.get(), braintreeProvider.get(), contextProvider.get(), settingsProvider.get());
  }
}

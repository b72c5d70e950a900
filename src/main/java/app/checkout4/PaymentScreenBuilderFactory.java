package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.interfaces.BraintreeConfiguration;

import app.data.DataSource;
import br0.e_2;
import br0.j_2;

/**
 * Each get() returns a new PaymentScreenBuilder. Its constructor draws four fresh ids from the
 * resolved DataSource.
 */
public final class PaymentScreenBuilderFactory implements e_2<PaymentScreenBuilder> {
  private final j_2<DataSource> k0Provider;

  private final j_2<BraintreeConfiguration> braintreeProvider;

  private final j_2<Context> contextProvider;

  private final j_2<SettingsRegistry> settingsProvider;

  private PaymentScreenBuilderFactory(j_2<DataSource> k0Provider,
      j_2<BraintreeConfiguration> braintreeProvider, j_2<Context> contextProvider,
      j_2<SettingsRegistry> settingsProvider) {
    this.k0Provider = k0Provider;
    this.braintreeProvider = braintreeProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PaymentScreenBuilderFactory create(j_2<DataSource> k0Provider,
      j_2<BraintreeConfiguration> braintreeProvider, j_2<Context> contextProvider,
      j_2<SettingsRegistry> settingsProvider) {
    return new PaymentScreenBuilderFactory(k0Provider, braintreeProvider, contextProvider, settingsProvider);
  }

  /**
   * The fourth parameter is the SettingsRegistry from settingsProvider, whatever its parameter
   * name says.
   */
  public static PaymentScreenBuilder newInstance(DataSource screenSettings,
      BraintreeConfiguration braintreeConfiguration, Context context,
      SettingsRegistry braintreeNativeEnabled) {
    return new PaymentScreenBuilder(screenSettings, braintreeConfiguration, context, braintreeNativeEnabled);
  }

  @Override
  public PaymentScreenBuilder get() {
    return newInstance(k0Provider.get(), braintreeProvider.get(), contextProvider.get(), settingsProvider.get());
  }
}

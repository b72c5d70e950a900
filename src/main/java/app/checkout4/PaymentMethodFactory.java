/*
 * Builds PaymentMethodBuilder objects through Dagger's Factory interface. create stores six
 * providers. Each get() resolves five of them and passes the FormBuilders.Builder provider itself,
 * so PaymentMethodBuilder receives a provider for that builder rather than one instance.
 * newInstance makes the constructor call and can be used directly with resolved values.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;

import app.form.FormBuilders;
import app.screen.ScreenSettings;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentMethodFactory implements Factory<PaymentMethodBuilder> {
  private final Provider<Context> context;

  private final Provider<ModelValidator> v2Provider;

  private final Provider<app.resolver.ModelDataResolver> saProvider;

  private final Provider<FormBuilders.Builder> builderProvider;

  private final Provider<ScreenSettings> k0Provider;

  private final Provider<SettingsRegistry> settingsProvider;

  /**
   * Private, so instances come from create. Providers are stored unchecked, and a null one fails
   * only when get() calls it.
   */
  private PaymentMethodFactory(Provider<Context> context, Provider<ModelValidator> v2Provider,
      Provider<app.resolver.ModelDataResolver> saProvider,
      Provider<FormBuilders.Builder> builderProvider, Provider<ScreenSettings> k0Provider,
      Provider<SettingsRegistry> settingsProvider) {
    this.context = context;
    this.v2Provider = v2Provider;
    this.saProvider = saProvider;
    this.builderProvider = builderProvider;
    this.k0Provider = k0Provider;
    this.settingsProvider = settingsProvider;
  }

  public static PaymentMethodFactory create(Provider<Context> context,
      Provider<ModelValidator> v2Provider, Provider<app.resolver.ModelDataResolver> saProvider,
      Provider<FormBuilders.Builder> builderProvider, Provider<ScreenSettings> k0Provider,
      Provider<SettingsRegistry> settingsProvider) {
    return new PaymentMethodFactory(context, v2Provider, saProvider, builderProvider, k0Provider, settingsProvider);
  }

  public static PaymentMethodBuilder newInstance(Context context, ModelValidator modelValidator,
      app.resolver.ModelDataResolver modelDataResolver, javax.inject.Provider<FormBuilders.Builder> builder,
      ScreenSettings screenSettings, SettingsRegistry settingsRegistry) {
    return new PaymentMethodBuilder(context, modelValidator, modelDataResolver, builder, screenSettings, settingsRegistry);
  }

  @Override
  public PaymentMethodBuilder get() {
    // Arguments are evaluated left to right, so context is resolved first and settingsProvider
    // last. builderProvider fits the javax.inject.Provider parameter because
    // dagger.internal.Provider extends it.
    return newInstance(context.get(), v2Provider.get(), saProvider.get(), builderProvider, k0Provider.get(), settingsProvider.get());
  }
}

package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;

import app.form.FormBuilders;
import app.screen.ScreenSettings;
import br0.e_2;
import br0.j_2;

/**
 * Each get() returns a new PaymentMethodBuilder and keeps no reference to it.
 */
public final class PaymentMethodFactory implements e_2<PaymentMethodBuilder> {
  private final j_2<Context> context;

  private final j_2<ModelValidator> v2Provider;

  private final j_2<app.resolver.ModelDataResolver> saProvider;

  private final j_2<FormBuilders.Builder> builderProvider;

  private final j_2<ScreenSettings> k0Provider;

  private final j_2<SettingsRegistry> settingsProvider;

  private PaymentMethodFactory(j_2<Context> context, j_2<ModelValidator> v2Provider,
      j_2<app.resolver.ModelDataResolver> saProvider,
      j_2<FormBuilders.Builder> builderProvider, j_2<ScreenSettings> k0Provider,
      j_2<SettingsRegistry> settingsProvider) {
    this.context = context;
    this.v2Provider = v2Provider;
    this.saProvider = saProvider;
    this.builderProvider = builderProvider;
    this.k0Provider = k0Provider;
    this.settingsProvider = settingsProvider;
  }

  public static PaymentMethodFactory create(j_2<Context> context,
      j_2<ModelValidator> v2Provider, j_2<app.resolver.ModelDataResolver> saProvider,
      j_2<FormBuilders.Builder> builderProvider, j_2<ScreenSettings> k0Provider,
      j_2<SettingsRegistry> settingsProvider) {
    return new PaymentMethodFactory(context, v2Provider, saProvider, builderProvider, k0Provider, settingsProvider);
  }

  public static PaymentMethodBuilder newInstance(Context context, ModelValidator modelValidator,
      app.resolver.ModelDataResolver modelDataResolver, javax.inject.Provider<FormBuilders.Builder> builder,
      ScreenSettings screenSettings, SettingsRegistry settingsRegistry) {
    return new PaymentMethodBuilder(context, modelValidator, modelDataResolver, builder, screenSettings, settingsRegistry);
  }

  @Override
  public PaymentMethodBuilder get() {
    // builderProvider is passed without get(), while the other five fields are resolved. The
    // builder sits fourth, between ModelDataResolver and ScreenSettings, as the constructor
    // expects.
    return newInstance(context.get(), v2Provider.get(), saProvider.get(), builderProvider, k0Provider.get(), settingsProvider.get());
  }
}

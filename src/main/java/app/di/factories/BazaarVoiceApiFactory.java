package app.di.factories;

import com.evtetra.questionsandanswers.api.bazaarvoice.BazaarVoiceUserAuthTokenApi;

import bazaarvoice.BazaarVoiceApiBuilder;

/**
 * Supplies the Bazaar Voice token API through NetworkModule.provideBazaarVoiceApi, which adds
 * error handling, retry and logging to the builder fetched on each get().
 */
public final class BazaarVoiceApiFactory implements br0.e_2<BazaarVoiceUserAuthTokenApi> {
  private final br0.j_2<BazaarVoiceApiBuilder> apiBuilderProvider;

  private BazaarVoiceApiFactory(br0.j_2<BazaarVoiceApiBuilder> apiBuilderProvider) {
    this.apiBuilderProvider = apiBuilderProvider;
  }

  @Override
  public BazaarVoiceUserAuthTokenApi get() {
    return provideBazaarVoiceApi(apiBuilderProvider.get());
  }

  public static BazaarVoiceApiFactory create(br0.j_2<BazaarVoiceApiBuilder> apiBuilderProvider) {
    return new BazaarVoiceApiFactory(apiBuilderProvider);
  }

  public static BazaarVoiceUserAuthTokenApi provideBazaarVoiceApi(BazaarVoiceApiBuilder bazaarVoiceApiBuilder) {
    return br0.i_2.d(NetworkModule.provideBazaarVoiceApi(bazaarVoiceApiBuilder));
  }
}

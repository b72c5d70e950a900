/*
 * Supplies the BazaarVoice user auth token API. On every get() it takes a BazaarVoiceApiBuilder
 * from its provider and passes it to NetworkModule.provideBazaarVoiceApi, which chains error
 * handling, retry and logging on the builder before building.
 */
package app.di.factories;

import com.evtetra.questionsandanswers.api.bazaarvoice.BazaarVoiceUserAuthTokenApi;

import bazaarvoice.BazaarVoiceApiBuilder;

public final class BazaarVoiceApiFactory implements dagger.internal.Factory<BazaarVoiceUserAuthTokenApi> {
  private final dagger.internal.Provider<BazaarVoiceApiBuilder> apiBuilderProvider;

  private BazaarVoiceApiFactory(dagger.internal.Provider<BazaarVoiceApiBuilder> apiBuilderProvider) {
    this.apiBuilderProvider = apiBuilderProvider;
  }

  @Override
  public BazaarVoiceUserAuthTokenApi get() {
    return provideBazaarVoiceApi(apiBuilderProvider.get());
  }

  public static BazaarVoiceApiFactory create(dagger.internal.Provider<BazaarVoiceApiBuilder> apiBuilderProvider) {
    return new BazaarVoiceApiFactory(apiBuilderProvider);
  }

  public static BazaarVoiceUserAuthTokenApi provideBazaarVoiceApi(BazaarVoiceApiBuilder bazaarVoiceApiBuilder) {
    // Throws a NullPointerException if NetworkModule returns null for the API.
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.provideBazaarVoiceApi(bazaarVoiceApiBuilder));
  }
}

/*
 * Creates a ContextualConfig from an AppConfig and an Android Context for Dagger. get() pulls the
 * config first and then the context from their providers and passes both to the ContextualConfig
 * constructor. No null check is applied, and a new ContextualConfig is made on every call.
 */
package di.contextual;

import android.content.Context;

import config.AppConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextualFactory implements Factory<ContextualConfig> {
  private final Provider<AppConfig> configProvider;

  private final Provider<Context> contextProvider;

  private ContextualFactory(Provider<AppConfig> configProvider, Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextualConfig get() {
    return provideContextual(configProvider.get(), contextProvider.get());
  }

  public static ContextualFactory create(Provider<AppConfig> configProvider,
      Provider<Context> contextProvider) {
    return new ContextualFactory(configProvider, contextProvider);
  }

  /**
   * Static form for values already in hand. Arguments go to the constructor in the order config,
   * then context.
   */
  public static ContextualConfig provideContextual(AppConfig config, Context context) {
    return new ContextualConfig(config, context);
  }
}

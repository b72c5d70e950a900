package di.contextual;

import android.content.Context;

import br0.e_2;
import br0.j_2;

import config.AppConfig;

/**
 * Each get() reads both providers again and builds a new ContextualConfig from the current values.
 */
public final class ContextualFactory implements e_2<ContextualConfig> {
  private final j_2<AppConfig> configProvider;

  private final j_2<Context> contextProvider;

  private ContextualFactory(j_2<AppConfig> configProvider, j_2<Context> contextProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextualConfig get() {
    return provideContextual(configProvider.get(), contextProvider.get());
  }

  public static ContextualFactory create(j_2<AppConfig> configProvider,
      j_2<Context> contextProvider) {
    return new ContextualFactory(configProvider, contextProvider);
  }

  /**
   * Nothing is cached here, so each call yields a distinct ContextualConfig instance.
   */
  public static ContextualConfig provideContextual(AppConfig config, Context context) {
    return new ContextualConfig(config, context);
  }
}

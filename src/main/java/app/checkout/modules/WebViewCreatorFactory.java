/*
 * Produces a WebViewCreator per get call by fetching a WebViewModule from the provider and
 * wrapping it through newHolder, which also serves callers that already hold a module.
 */
package app.checkout.modules;

import app.checkout.modules.WebViewModule.WebViewCreator;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebViewCreatorFactory implements Factory<WebViewCreator> {
  private final Provider<WebViewModule> provider;

  private WebViewCreatorFactory(Provider<WebViewModule> provider) {
    this.provider = provider;
  }

  @Override
  public WebViewCreator get() {
    return newHolder(provider.get());
  }

  public static WebViewCreatorFactory create(Provider<WebViewModule> provider) {
    return new WebViewCreatorFactory(provider);
  }

  public static WebViewCreator newHolder(WebViewModule module) {
    return new WebViewCreator(module);
  }
}

/*
 * Assembles a WebViewModule from an EventBus, an InputSourceResolver, an
 * InternalWebViewUrlSafeGuard and a WebContentLoader. create stores the four providers; each get
 * call reads them in that order and passes the values to newInstance, which forwards them in the
 * same order to the module constructor.
 */
package app.checkout.modules;

import app.checkout.InputSourceResolver;

import com.evtetra.common.utils.InternalWebViewUrlSafeGuard;

import app.support.WebContentLoader;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebViewModuleFactory implements Factory<WebViewModule> {
  private final Provider<org.greenrobot.eventbus.EventBus> eventBus;

  private final Provider<InputSourceResolver> searchServiceProvider;

  private final Provider<InternalWebViewUrlSafeGuard> urlGuardProvider;

  private final Provider<WebContentLoader> settingsProvider;

  private WebViewModuleFactory(
      Provider<org.greenrobot.eventbus.EventBus> eventBus,
      Provider<InputSourceResolver> searchServiceProvider,
      Provider<InternalWebViewUrlSafeGuard> urlGuardProvider,
      Provider<WebContentLoader> settingsProvider) {
    this.eventBus = eventBus;
    this.searchServiceProvider = searchServiceProvider;
    this.urlGuardProvider = urlGuardProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public WebViewModule get() {
    // Dependencies are fetched on each call, so each new module gets whatever instances the
    // providers return at that moment.
    return newInstance(eventBus.get(), searchServiceProvider.get(), urlGuardProvider.get(), settingsProvider.get());
  }

  public static WebViewModuleFactory create(
          Provider<org.greenrobot.eventbus.EventBus> eventBus,
      Provider<InputSourceResolver> searchServiceProvider,
      Provider<InternalWebViewUrlSafeGuard> urlGuardProvider,
      Provider<WebContentLoader> settingsProvider) {
    return new WebViewModuleFactory(
        eventBus, searchServiceProvider, urlGuardProvider, settingsProvider);
  }

  /**
   * The four parameters have distinct types, so a call with its arguments out of order fails to
   * compile instead of miswiring the module.
   */
  public static WebViewModule newInstance(org.greenrobot.eventbus.EventBus eventBus,
                                          InputSourceResolver searchService, InternalWebViewUrlSafeGuard envGuard, WebContentLoader settings) {
    return new WebViewModule(eventBus, searchService, envGuard, settings);
  }
}

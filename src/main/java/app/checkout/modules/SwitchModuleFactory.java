/*
 * Builds a SwitchModuleScreen from an EventBus, a text.DateFormats instance and an
 * HtmlTextConverter. create keeps the three providers; get reads each at call time in declaration
 * order and hands the values to newInstance, which passes them to the screen constructor in the
 * same order.
 */
package app.checkout.modules;

import com.evtetra.common.utils.HtmlTextConverter;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SwitchModuleFactory implements Factory<SwitchModuleScreen> {
  private final Provider<org.greenrobot.eventbus.EventBus> eventBus;

  /**
   * The screen calls setLinkClickHandler on this object when binding HTML descriptions.
   */
  private final Provider<text.DateFormats> linkSpanHandlerProvider;

  private final Provider<HtmlTextConverter> htmlConverterProvider;

  private SwitchModuleFactory(
      Provider<org.greenrobot.eventbus.EventBus> eventBus,
      Provider<text.DateFormats> linkSpanHandlerProvider,
      Provider<HtmlTextConverter> htmlConverterProvider) {
    this.eventBus = eventBus;
    this.linkSpanHandlerProvider = linkSpanHandlerProvider;
    this.htmlConverterProvider = htmlConverterProvider;
  }

  @Override
  public SwitchModuleScreen get() {
    // Each call yields a new screen; its three dependencies are whatever the providers return at
    // that moment.
    return newInstance(eventBus.get(), linkSpanHandlerProvider.get(), htmlConverterProvider.get());
  }

  public static SwitchModuleFactory create(
      Provider<org.greenrobot.eventbus.EventBus> eventBus,
      Provider<text.DateFormats> linkSpanHandlerProvider,
      Provider<HtmlTextConverter> htmlConverterProvider) {
    return new SwitchModuleFactory(eventBus, linkSpanHandlerProvider, htmlConverterProvider);
  }

  public static SwitchModuleScreen newInstance(org.greenrobot.eventbus.EventBus eventBus,
                                               text.DateFormats linkSpanHandler, HtmlTextConverter htmlConverter) {
    return new SwitchModuleScreen(eventBus, linkSpanHandler, htmlConverter);
  }
}

package orderreview.modules;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

import j01.c_2;

/**
 * contextProvider must supply the application context, because NeedHelpPresenter's parameter is
 * annotated with ApplicationContext.
 */
public final class NeedHelpPresenterProvider implements Factory<NeedHelpPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<c_2> eventBusProvider;

  private NeedHelpPresenterProvider(Provider<Context> contextProvider,
      Provider<c_2> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static NeedHelpPresenterProvider create(Provider<Context> contextProvider,
      Provider<c_2> eventBusProvider) {
    return new NeedHelpPresenterProvider(contextProvider, eventBusProvider);
  }

  /**
   * Direct construction. The caller must pass an application context to keep the
   * ApplicationContext contract.
   */
  public static NeedHelpPresenter newInstance(Context appContext, c_2 eventBus) {
    return new NeedHelpPresenter(appContext, eventBus);
  }

  @Override
  public NeedHelpPresenter get() {
    return newInstance(contextProvider.get(), eventBusProvider.get());
  }
}

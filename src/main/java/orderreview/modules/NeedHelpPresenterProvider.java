package orderreview.modules;

import android.content.Context;

import br0.e_2;
import br0.j_2;
import j01.c_2;

/**
 * contextProvider must supply the application context, because NeedHelpPresenter's parameter is
 * annotated with ApplicationContext.
 */
public final class NeedHelpPresenterProvider implements e_2<NeedHelpPresenter> {
  private final j_2<Context> contextProvider;

  private final j_2<c_2> eventBusProvider;

  private NeedHelpPresenterProvider(j_2<Context> contextProvider,
      j_2<c_2> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static NeedHelpPresenterProvider create(j_2<Context> contextProvider,
      j_2<c_2> eventBusProvider) {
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

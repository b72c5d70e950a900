/*
 * Factory that builds a NeedHelpPresenter on each get() from a Context and an EventBus resolved
 * from its two providers.
 */
package orderreview.modules;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NeedHelpPresenterProvider implements Factory<NeedHelpPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private NeedHelpPresenterProvider(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static NeedHelpPresenterProvider create(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider) {
    return new NeedHelpPresenterProvider(contextProvider, eventBusProvider);
  }

  public static NeedHelpPresenter newInstance(Context appContext, EventBus eventBus) {
    return new NeedHelpPresenter(appContext, eventBus);
  }

  @Override
  public NeedHelpPresenter get() {
    return newInstance(contextProvider.get(), eventBusProvider.get());
  }
}

package app.checkout.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import j01.c_2;

public final class ModuleFactory implements Factory<EventBusModule> {
  private final Provider<c_2> provider;

  private ModuleFactory(Provider<c_2> provider) {
    this.provider = provider;
  }

  public static ModuleFactory create(Provider<c_2> provider) {
    return new ModuleFactory(provider);
  }

  public static EventBusModule newInstance(c_2 eventBus) {
    return new EventBusModule(eventBus);
  }

  @Override
  public EventBusModule get() {
    // Each get() resolves the c_2 provider and builds a new EventBusModule around it.
    return newInstance(provider.get());
  }
}

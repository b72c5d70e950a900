package app.checkout.modules;

import br0.e_2;
import br0.j_2;

import j01.c_2;

public final class ModuleFactory implements e_2<EventBusModule> {
  private final j_2<c_2> provider;

  private ModuleFactory(j_2<c_2> provider) {
    this.provider = provider;
  }

  public static ModuleFactory create(j_2<c_2> provider) {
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

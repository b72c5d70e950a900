/*
 * Dagger-style factory for EventBusModule. create() stores an EventBus provider, and newInstance()
 * wraps a given bus directly, which get() does after resolving the provider.
 */
package app.checkout.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ModuleFactory implements Factory<EventBusModule> {
  private final Provider<EventBus> provider;

  private ModuleFactory(Provider<EventBus> provider) {
    this.provider = provider;
  }

  public static ModuleFactory create(Provider<EventBus> provider) {
    return new ModuleFactory(provider);
  }

  public static EventBusModule newInstance(EventBus eventBus) {
    return new EventBusModule(eventBus);
  }

  @Override
  public EventBusModule get() {
    // Each get() resolves the EventBus provider and builds a new EventBusModule around it.
    return newInstance(provider.get());
  }
}

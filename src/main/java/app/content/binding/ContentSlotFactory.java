/*
 * Supplies the SlotMapper as a ComponentMapper through ContentModule.provideSlot, which returns
 * the mapper it is given.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pagemodel.ComponentMapper;
import slots.SlotMapper;

@SuppressWarnings("unchecked")
public final class ContentSlotFactory implements Factory<ComponentMapper> {
  private final ContentModule module;

  private final Provider<SlotMapper> provider;

  private ContentSlotFactory(ContentModule module, Provider<SlotMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Each call asks the provider for a mapper and routes it through provide.
   */
  @Override
  public ComponentMapper get() {
    return provide(module, provider.get());
  }

  public static ContentSlotFactory create(ContentModule module, Provider<SlotMapper> provider) {
    return new ContentSlotFactory(module, provider);
  }

  /**
   * A null mapper is turned into an exception here rather than returned.
   */
  public static ComponentMapper provide(ContentModule module, SlotMapper item) {
    return Preconditions.checkNotNullFromProvides(module.provideSlot(item));
  }
}

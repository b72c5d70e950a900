/*
 * Supplies the CardMapper as a ComponentMapper through ContentModule.provideCard, which returns
 * the same mapper object.
 */
package app.content.binding;

import cards.CardMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pagemodel.ComponentMapper;

@SuppressWarnings("unchecked")
public final class ContentCardFactory implements Factory<ComponentMapper> {
  private final ContentModule module;

  private final Provider<CardMapper> provider;

  private ContentCardFactory(ContentModule module, Provider<CardMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Asks the provider on every call and passes the mapper and the stored module on to provide.
   */
  @Override
  public ComponentMapper get() {
    return provide(module, provider.get());
  }

  public static ContentCardFactory create(ContentModule module, Provider<CardMapper> provider) {
    return new ContentCardFactory(module, provider);
  }

  /**
   * A null mapper is turned into an exception here rather than returned.
   */
  public static ComponentMapper provide(ContentModule module, CardMapper item) {
    return Preconditions.checkNotNullFromProvides(module.provideCard(item));
  }
}

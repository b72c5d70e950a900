/*
 * Supplies a ContentElement for injection: get() takes ListLayoutData from its provider and hands
 * it to ContentModule.provideRibbon.
 */
package app.content.binding;

import contentsource.ContentElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import elementdata.ListLayoutData;

public final class ListLayoutFactory implements Factory<ContentElement> {
  private final ContentModule module;

  /**
   * Asked again on every get(), so each call works with the provider's current value.
   */
  private final Provider<ListLayoutData> provider;

  private ListLayoutFactory(ContentModule module, Provider<ListLayoutData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ListLayoutFactory create(ContentModule module,
      Provider<ListLayoutData> provider) {
    return new ListLayoutFactory(module, provider);
  }

  /**
   * Static so a caller holding the module and data can skip the factory; a null from provideRibbon
   * raises a NullPointerException.
   */
  public static ContentElement provideListLayout(ContentModule instance, ListLayoutData data) {
    return Preconditions.checkNotNullFromProvides(instance.provideRibbon(data));
  }

  @Override
  public ContentElement get() {
    return provideListLayout(module, provider.get());
  }
}

/*
 * Supplies a ContentElement for injection: get() takes an ItemSource from its provider and passes
 * it to ContentModule.provideSidebar.
 */
package app.content.binding;

import contentsource.ContentElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import elementdata.ItemSource;

public final class ItemDataSourceFactory implements Factory<ContentElement> {
  private final ContentModule module;

  /**
   * Queried on every get() call; nothing is cached in this class.
   */
  private final Provider<ItemSource> provider;

  private ItemDataSourceFactory(ContentModule module, Provider<ItemSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ItemDataSourceFactory create(ContentModule module,
      Provider<ItemSource> provider) {
    return new ItemDataSourceFactory(module, provider);
  }

  /**
   * Static form of get(); if provideSidebar returns null, a NullPointerException is thrown instead
   * of a null being returned.
   */
  public static ContentElement provideItemDataSource(ContentModule instance, ItemSource data) {
    return Preconditions.checkNotNullFromProvides(instance.provideSidebar(data));
  }

  @Override
  public ContentElement get() {
    return provideItemDataSource(module, provider.get());
  }
}

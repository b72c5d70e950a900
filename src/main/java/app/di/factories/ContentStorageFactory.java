/*
 * Supplies the content Storage of ContentItem. On each get() it passes a ContentDataSource from
 * its provider to StorageModule.provideContentStorage.
 */
package app.di.factories;

import com.evtetra.common.storages.Storage;

import contents.ContentItem;
import datasources.ContentDataSource;

public final class ContentStorageFactory implements dagger.internal.Factory<Storage<ContentItem>> {
  private final dagger.internal.Provider<ContentDataSource> contentDataSourceProvider;

  private ContentStorageFactory(dagger.internal.Provider<ContentDataSource> contentDataSourceProvider) {
    this.contentDataSourceProvider = contentDataSourceProvider;
  }

  @Override
  public Storage<ContentItem> get() {
    return provideContentStorage(contentDataSourceProvider.get());
  }

  public static ContentStorageFactory create(
      dagger.internal.Provider<ContentDataSource> contentDataSourceProvider) {
    return new ContentStorageFactory(contentDataSourceProvider);
  }

  public static Storage<ContentItem> provideContentStorage(ContentDataSource contentDataSource) {
    // checkNotNullFromProvides turns a null Storage from StorageModule into an immediate
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(StorageModule.provideContentStorage(contentDataSource));
  }
}

package app.di.factories;

import com.evtetra.common.storages.Storage;

import contents.ContentItem;
import datasources.ContentDataSource;

/**
 * Supplies the content Storage that StorageModule builds from a ContentDataSource. The data source
 * is read from its provider on every get().
 */
public final class ContentStorageFactory implements br0.e_2<Storage<ContentItem>> {
  private final br0.j_2<ContentDataSource> contentDataSourceProvider;

  private ContentStorageFactory(br0.j_2<ContentDataSource> contentDataSourceProvider) {
    this.contentDataSourceProvider = contentDataSourceProvider;
  }

  @Override
  public Storage<ContentItem> get() {
    return provideContentStorage(contentDataSourceProvider.get());
  }

  public static ContentStorageFactory create(
      br0.j_2<ContentDataSource> contentDataSourceProvider) {
    return new ContentStorageFactory(contentDataSourceProvider);
  }

  public static Storage<ContentItem> provideContentStorage(ContentDataSource contentDataSource) {
    return br0.i_2.d(StorageModule.provideContentStorage(contentDataSource));
  }
}

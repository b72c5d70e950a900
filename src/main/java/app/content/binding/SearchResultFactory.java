/*
 * Supplies a ContentElement for injection: get() takes SearchResultData from its provider and
 * passes it to ContentModule.provideHeroBanner.
 */
package app.content.binding;

import contentsource.ContentElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import elementdata.SearchResultData;

public final class SearchResultFactory implements Factory<ContentElement> {
  private final ContentModule module;

  /**
   * Asked anew on every get(), so this factory keeps no element between calls.
   */
  private final Provider<SearchResultData> provider;

  private SearchResultFactory(ContentModule module, Provider<SearchResultData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SearchResultFactory create(ContentModule module,
      Provider<SearchResultData> provider) {
    return new SearchResultFactory(module, provider);
  }

  /**
   * Static form of get() for callers that already hold the module and data; a null from
   * provideHeroBanner raises a NullPointerException.
   */
  public static ContentElement provideSearchResult(ContentModule instance, SearchResultData data) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeroBanner(data));
  }

  @Override
  public ContentElement get() {
    return provideSearchResult(module, provider.get());
  }
}

/*
 * Dagger factory for SearchStateProvider. instance() returns one shared factory, created on first
 * access through the holder-class idiom, while create() and get() make a new provider on every
 * call.
 */
package search;

import dagger.internal.Factory;

public final class SearchStateProviderFactory implements Factory<SearchStateProvider> {
  public static SearchStateProviderFactory instance() {
    return SearchStateProviderFactory.SingletonHolder.instance;
  }

  public static SearchStateProvider create() {
    return new SearchStateProvider();
  }

  @Override
  public SearchStateProvider get() {
    return create();
  }

  private static final class SingletonHolder {
    static final SearchStateProviderFactory instance = new SearchStateProviderFactory();
  }
}

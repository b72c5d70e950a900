/*
 * Supplies UriParser. getInstance shares one provider, created lazily through SingletonHolder,
 * while get() builds a new UriParser each call.
 */
package app.di.helper;

import dagger.internal.Factory;

public final class UriParserProvider implements Factory<UriParser> {
  public static UriParserProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static UriParser newInstance() {
    return new UriParser();
  }

  @Override
  public UriParser get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    static final UriParserProvider INSTANCE = new UriParserProvider();
  }
}

/*
 * Supplies the StringProvider of String from ServiceModule's companion provideStringProvider,
 * which takes no inputs. create() returns the shared SingletonHolder instance. provide() rejects a
 * null result with NullPointerException.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import strings.StringProvider;

public final class StringProviderFactory implements Factory<StringProvider<String>> {
  @Override
  public StringProvider<String> get() {
    return provide();
  }

  public static StringProviderFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static StringProvider<String> provide() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.provideStringProvider());
  }

  private static final class SingletonHolder {
    static final StringProviderFactory INSTANCE = new StringProviderFactory();
  }
}

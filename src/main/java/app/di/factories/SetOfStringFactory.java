/*
 * Supplies a Set of strings from StorageModule.provideStringSet through one shared, stateless
 * factory; each get() calls StorageModule again.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class SetOfStringFactory implements Factory<Set<String>> {
  public static SetOfStringFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static Set<String> proxyProvideStringSet() {
    return Preconditions.checkNotNullFromProvides(StorageModule.provideStringSet());
  }

  @Override
  public Set<String> get() {
    return proxyProvideStringSet();
  }

  /**
   * Initialized on the first create(), then reused by every later call.
   */
  private static final class SingletonHolder {
    static final SetOfStringFactory INSTANCE = new SetOfStringFactory();
  }
}

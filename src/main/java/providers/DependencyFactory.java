/*
 * Keeps one shared factory, created on first getInstance(), while each get() returns a new
 * Dependency.
 */
package providers;

import dagger.internal.Factory;

public final class DependencyFactory implements Factory<Dependency> {

  @Override
  public Dependency get() {
    return newInstance();
  }

  /**
   * JVM class initialization runs once, so every caller of getInstance() gets the same factory.
   */
  private static final class SingletonHolder {
    static final DependencyFactory INSTANCE = new DependencyFactory();
  }

  public static DependencyFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static Dependency newInstance() {
    return new Dependency();
  }
}

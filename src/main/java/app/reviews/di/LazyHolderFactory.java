/*
 * Shares one stateless factory through a nested holder class, created on the first create(), while
 * each get() still returns a new LazyHolder.
 */
package app.reviews.di;

public final class LazyHolderFactory implements dagger.internal.Factory<LazyHolder> {
  @Override
  public LazyHolder get() {
    return newInstance();
  }

  public static LazyHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LazyHolder newInstance() {
    return new LazyHolder();
  }

  private static final class InstanceHolder {
    static final LazyHolderFactory INSTANCE = new LazyHolderFactory();
  }
}

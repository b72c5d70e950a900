package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;

/**
 * Uses the same holder pattern as GsonProvider. Both create() and get() call provideEmptyIntegerSet() afresh
 * rather than caching the set.
 */
public final class ProductIdSetProvider implements Factory<Set<Integer>> {
  @Override
  public Set<Integer> get() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideEmptyIntegerSet());
  }

  public static ProductIdSetProvider instance() {
    return INSTANCE.instance;
  }

  public static Set<Integer> create() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideEmptyIntegerSet());
  }

  private static final class INSTANCE {
    static final ProductIdSetProvider instance = new ProductIdSetProvider();
  }
}

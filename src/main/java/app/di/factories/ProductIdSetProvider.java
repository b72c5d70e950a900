package app.di.factories;

import br0.e_2;
import br0.i_2;
import java.util.Set;

/**
 * Uses the same holder pattern as GsonProvider. Both create() and get() call provideEmptyIntegerSet() afresh
 * rather than caching the set.
 */
public final class ProductIdSetProvider implements e_2<Set<Integer>> {
  @Override
  public Set<Integer> get() {
    return i_2.d(ApplicationModule.Companion.provideEmptyIntegerSet());
  }

  public static ProductIdSetProvider instance() {
    return INSTANCE.instance;
  }

  public static Set<Integer> create() {
    return i_2.d(ApplicationModule.Companion.provideEmptyIntegerSet());
  }

  private static final class INSTANCE {
    static final ProductIdSetProvider instance = new ProductIdSetProvider();
  }
}

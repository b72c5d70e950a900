/*
 * Dagger factory for a Set of Integer derived from two other Set of Integer bindings. get() reads
 * both sets, and provide() passes them to ApplicationModule's companion provideDoNotSellProviders.
 * provide() returns that set, or throws NullPointerException if it is null.
 */
package app.di.factories;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MergedIntegerSetFactory implements Factory<Set<Integer>> {
  private final Provider<Set<Integer>> firstProvider;

  private final Provider<Set<Integer>> secondProvider;

  private MergedIntegerSetFactory(Provider<Set<Integer>> firstProvider,
      Provider<Set<Integer>> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public Set<Integer> get() {
    // Both input sets are fetched again on each call; nothing is kept between calls.
    return provide(firstProvider.get(), secondProvider.get());
  }

  public static MergedIntegerSetFactory create(Provider<Set<Integer>> firstProvider,
      Provider<Set<Integer>> secondProvider) {
    return new MergedIntegerSetFactory(firstProvider, secondProvider);
  }

  public static Set<Integer> provide(Set<Integer> first, Set<Integer> second) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideDoNotSellProviders(first, second));
  }
}

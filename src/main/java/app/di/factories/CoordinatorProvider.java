/*
 * Assembles a Coordinator from three dependencies through StorageModule.provideCoordinator. get()
 * resolves firstProvider, secondProvider and thirdProvider in that order, each on every call, and
 * passes the values to the static provide. A caller already holding the three objects can call
 * provide directly. A null result from the module method makes provide throw rather than return.
 */
package app.di.factories;

import coordination.Coordinator;
import coordination.FirstDependency;
import coordination.SecondDependency;
import coordination.ThirdDependency;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoordinatorProvider implements Factory<Coordinator> {
    private final Provider<FirstDependency> firstProvider;

    private final Provider<SecondDependency> secondProvider;

    private final Provider<ThirdDependency> thirdProvider;

    private CoordinatorProvider(Provider<FirstDependency> firstProvider,
                                Provider<SecondDependency> secondProvider,
                                Provider<ThirdDependency> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static CoordinatorProvider create(Provider<FirstDependency> firstProvider,
                                             Provider<SecondDependency> secondProvider,
                                             Provider<ThirdDependency> thirdProvider) {
        return new CoordinatorProvider(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * Argument order must match provideCoordinator's parameters: first, then second, then third.
     */
    public static Coordinator provide(FirstDependency first,
                                      SecondDependency second,
                                      ThirdDependency third) {
        return Preconditions.checkNotNullFromProvides(StorageModule.provideCoordinator(first, second, third));
    }

    @Override
    public Coordinator get() {
        return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}

/*
 * Creates a WelteRenEasyPaySync from a WelteRenExperienceInteractor, an ExperienceValueStorage and
 * a SchedulerProvider. create() captures the three providers. get() resolves each one in
 * constructor order before calling providePresenter. The static method can also be called with
 * instances already in hand.
 */
package app.plp.easypay;

import com.evtetra.common.utils.scheduler.SchedulerProvider;

import app.abtest.WelteRenExperienceInteractor;

import experiments.ExperienceValueStorage;

/**
 * Builds a new WelteRenEasyPaySync on every get(); unlike the content factories, the result is
 * not passed through Preconditions.checkNotNullFromProvides.
 */
public final class PresenterFactory implements dagger.internal.Factory<WelteRenEasyPaySync> {
    /**
     * viewProvider supplies the WelteRenExperienceInteractor.
     */
    private final dagger.internal.Provider<WelteRenExperienceInteractor> viewProvider;
    /**
     * repositoryProvider yields the ExperienceValueStorage and schedulerProvider the
     * SchedulerProvider. The constructor parameter easyPayRepositoryProvider feeds the first of
     * these.
     */
    private final dagger.internal.Provider<ExperienceValueStorage> repositoryProvider;
    private final dagger.internal.Provider<SchedulerProvider> schedulerProvider;

    private PresenterFactory(dagger.internal.Provider<WelteRenExperienceInteractor> interactorProvider, dagger.internal.Provider<ExperienceValueStorage> easyPayRepositoryProvider, dagger.internal.Provider<SchedulerProvider> schedulerProviderProvider) {
        this.viewProvider = interactorProvider;
        this.repositoryProvider = easyPayRepositoryProvider;
        this.schedulerProvider = schedulerProviderProvider;
    }

    public static PresenterFactory create(dagger.internal.Provider<WelteRenExperienceInteractor> interactorProvider, dagger.internal.Provider<ExperienceValueStorage> easyPayRepositoryProvider, dagger.internal.Provider<SchedulerProvider> schedulerProviderProvider) {
        return new PresenterFactory(interactorProvider, easyPayRepositoryProvider, schedulerProviderProvider);
    }

    public static WelteRenEasyPaySync providePresenter(WelteRenExperienceInteractor welteRenExperienceInteractor, ExperienceValueStorage easyPayRepository, SchedulerProvider schedulerProvider) {
        // Arguments pass through unchanged, in the order the WelteRenEasyPaySync constructor takes
        // them, with no null check here.
        return new WelteRenEasyPaySync(welteRenExperienceInteractor, easyPayRepository, schedulerProvider);
    }

    @Override
    public WelteRenEasyPaySync get() {
        // Each call resolves all three providers anew. Whether the dependencies are fresh or
        // shared depends on how those providers are scoped, not on this factory.
        return providePresenter(this.viewProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get());
    }
}

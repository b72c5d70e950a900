package app.plp.easypay;

import com.evtetra.common.utils.scheduler.SchedulerProvider;

import app.abtest.WelteRenExperienceInteractor;

import experiments.ExperienceValueStorage;

/**
 * Builds a new WelteRenEasyPaySync on every get(); unlike the content factories, the result is
 * not passed through br0.i_2.d.
 */
public final class PresenterFactory implements br0.e_2<WelteRenEasyPaySync> {
    /**
     * viewProvider supplies the WelteRenExperienceInteractor.
     */
    private final br0.j_2<WelteRenExperienceInteractor> viewProvider;
    private final br0.j_2<ExperienceValueStorage> repositoryProvider;
    private final br0.j_2<SchedulerProvider> schedulerProvider;

    private PresenterFactory(br0.j_2<WelteRenExperienceInteractor> interactorProvider, br0.j_2<ExperienceValueStorage> easyPayRepositoryProvider, br0.j_2<SchedulerProvider> schedulerProviderProvider) {
        this.viewProvider = interactorProvider;
        this.repositoryProvider = easyPayRepositoryProvider;
        this.schedulerProvider = schedulerProviderProvider;
    }

    public static PresenterFactory create(br0.j_2<WelteRenExperienceInteractor> interactorProvider, br0.j_2<ExperienceValueStorage> easyPayRepositoryProvider, br0.j_2<SchedulerProvider> schedulerProviderProvider) {
        return new PresenterFactory(interactorProvider, easyPayRepositoryProvider, schedulerProviderProvider);
    }

    public static WelteRenEasyPaySync providePresenter(WelteRenExperienceInteractor welteRenExperienceInteractor, ExperienceValueStorage easyPayRepository, SchedulerProvider schedulerProvider) {
        return new WelteRenEasyPaySync(welteRenExperienceInteractor, easyPayRepository, schedulerProvider);
    }

    @Override
    public WelteRenEasyPaySync get() {
        // Java evaluates arguments left to right, so the interactor, repository and scheduler are
        // resolved in that order; keep it if any provider has side effects.
        return providePresenter(this.viewProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get());
    }
}

/*
 * Builds an AnalyticsDecoratorBuilder from five analytics collaborators and a Boolean flag. get()
 * resolves all six providers in declaration order on every call and passes them to provide.
 * provide calls the constructor directly instead of going through a module method. A caller that
 * already holds the six values can call the static provide itself and skip the providers.
 */
package app.di.factories;

import adobe.AdobeCommonAnalytics;
import analytics.DefaultAnalyticsImpl;
import an.AnalyticsAuthenticationProvider;
import commands.AnalyticsCommand;
import dagger.internal.Factory;
import dagger.internal.Provider;
import fg0.OptInState;

public final class ModelProvider implements Factory<AnalyticsDecoratorBuilder> {
    private final Provider<DefaultAnalyticsImpl> firstProvider;

    private final Provider<OptInState> secondProvider;

    private final Provider<AnalyticsCommand> thirdProvider;

    private final Provider<AdobeCommonAnalytics> fourthProvider;

    private final Provider<AnalyticsAuthenticationProvider> fifthProvider;

    /**
     * Yields a boxed Boolean that get() unboxes when calling provide; a null from this provider
     * would throw NullPointerException at that point.
     */
    private final Provider<Boolean> flagProvider;

    private ModelProvider(Provider<DefaultAnalyticsImpl> firstProvider,
                          Provider<OptInState> secondProvider,
                          Provider<AnalyticsCommand> thirdProvider,
                          Provider<AdobeCommonAnalytics> fourthProvider,
                          Provider<AnalyticsAuthenticationProvider> fifthProvider,
                          Provider<Boolean> flagProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.flagProvider = flagProvider;
    }

    public static ModelProvider create(Provider<DefaultAnalyticsImpl> firstProvider,
                                       Provider<OptInState> secondProvider,
                                       Provider<AnalyticsCommand> thirdProvider,
                                       Provider<AdobeCommonAnalytics> fourthProvider,
                                       Provider<AnalyticsAuthenticationProvider> fifthProvider,
                                       Provider<Boolean> flagProvider) {
        return new ModelProvider(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, flagProvider);
    }

    /**
     * No null check is needed because a constructor call never returns null. Arguments go first
     * through fifth, then the flag, in the constructor's order.
     */
    public static AnalyticsDecoratorBuilder provide(DefaultAnalyticsImpl first,
                                                    OptInState second,
                                                    AnalyticsCommand third,
                                                    AdobeCommonAnalytics fourth,
                                                    AnalyticsAuthenticationProvider fifth,
                                                    boolean flag) {
        return new AnalyticsDecoratorBuilder(first, second, third, fourth, fifth, flag);
    }

    @Override
    public AnalyticsDecoratorBuilder get() {
        // Each get() builds a new AnalyticsDecoratorBuilder; nothing is cached between calls.
        return provide(firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get(),
                fifthProvider.get(),
                flagProvider.get());
    }
}

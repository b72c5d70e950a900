/*
 * Exposes a CmsMediator as CmsContent: get() fetches the mediator and provide passes it through
 * DecoratorModule.asCmsContent, which returns the same object unchanged.
 */
package app.di.factories;

import com.evtetra.cms.CmsContent;
import com.evtetra.mediators.CmsMediator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CmsProvider implements Factory<CmsContent> {
    private final Provider<CmsMediator> mediatorProvider;

    private CmsProvider(Provider<CmsMediator> mediatorProvider) {
        this.mediatorProvider = mediatorProvider;
    }

    public static CmsProvider create(Provider<CmsMediator> mediatorProvider) {
        return new CmsProvider(mediatorProvider);
    }

    public static CmsContent provide(CmsMediator mediator) {
        // Because asCmsContent only returns its argument, this null check fails only when the
        // mediator provider itself yields null.
        return Preconditions.checkNotNullFromProvides(DecoratorModule.asCmsContent(mediator));
    }

    @Override
    public CmsContent get() {
        return provide(mediatorProvider.get());
    }
}

/*
 * Supplies CmsContent by resolving a CmsMediator and passing it to CmsModule.provideCmsService.
 * create() wraps the mediator provider, and get() runs the lookup and the module call each time it
 * is invoked.
 */
package app.di.factories;

import com.evtetra.mediators.CmsMediator;
import com.evtetra.cms.CmsContent;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class CmsServiceFactory implements Factory<CmsContent> {
    private final Provider<CmsMediator> mediatorProvider;

    private CmsServiceFactory(final Provider<CmsMediator> mediatorProvider) {
        this.mediatorProvider = mediatorProvider;
    }

    public static CmsServiceFactory create(final Provider<CmsMediator> mediatorProvider) {
        return new CmsServiceFactory(mediatorProvider);
    }

    public static CmsContent provideCmsService(final CmsMediator mediatorProvider) {
        // checkNotNull makes a null CmsContent fail here with a NullPointerException.
        return checkNotNull(CmsModule.provideCmsService(mediatorProvider));
    }

    @Override
    public CmsContent get() {
        return provideCmsService(mediatorProvider.get());
    }
}

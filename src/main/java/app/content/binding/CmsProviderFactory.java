/*
 * Builds CmsContent from a CmsConfig through DateFormats.createCmsContent, and no module instance
 * is involved. get() resolves the config provider on each call. If the built content is null,
 * provideCms throws a NullPointerException.
 */
package app.content.binding;

import cmsconfig.CmsConfig;

import com.evtetra.cms.CmsContent;

public final class CmsProviderFactory implements dagger.internal.Factory<CmsContent> {
    private final dagger.internal.Provider<CmsConfig> provider;

    private CmsProviderFactory(dagger.internal.Provider<CmsConfig> cmsConfigProvider) {
        this.provider = cmsConfigProvider;
    }

    /**
     * The built content passes through Preconditions.checkNotNullFromProvides.
     */
    public static CmsContent provideCms(CmsConfig cmsConfig) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DateFormats.createCmsContent(cmsConfig));
    }

    public static CmsProviderFactory create(dagger.internal.Provider<CmsConfig> cmsConfigProvider) {
        return new CmsProviderFactory(cmsConfigProvider);
    }

    @Override
    public CmsContent get() {
        // The only dependency is the config, resolved anew on every call.
        return provideCms(this.provider.get());
    }
}

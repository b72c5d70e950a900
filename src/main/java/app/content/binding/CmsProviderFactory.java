package app.content.binding;

import cmsconfig.CmsConfig;

import com.evtetra.cms.CmsContent;

/**
 * Holds only a CmsConfig provider; each get() builds new CmsContent via
 * DateFormats.createCmsContent.
 */
public final class CmsProviderFactory implements br0.e_2<CmsContent> {
    private final br0.j_2<CmsConfig> provider;

    private CmsProviderFactory(br0.j_2<CmsConfig> cmsConfigProvider) {
        this.provider = cmsConfigProvider;
    }

    /**
     * The built content passes through br0.i_2.d.
     */
    public static CmsContent provideCms(CmsConfig cmsConfig) {
        return br0.i_2.d(DateFormats.createCmsContent(cmsConfig));
    }

    public static CmsProviderFactory create(br0.j_2<CmsConfig> cmsConfigProvider) {
        return new CmsProviderFactory(cmsConfigProvider);
    }

    @Override
    public CmsContent get() {
        return provideCms(this.provider.get());
    }
}

package app.content.binding;

import content.ContentItem;

import contentsource.AdSource;

/**
 * Builds a ContentItem from an AdSource through ContentModule.provideAd; no result is kept between
 * get() calls.
 */
public final class AccountProviderFactory implements br0.e_2<ContentItem> {
    private final ContentModule module;
    private final br0.j_2<AdSource> provider;

    private AccountProviderFactory(ContentModule contentModule, br0.j_2<AdSource> adSourceProvider) {
        this.module = contentModule;
        this.provider = adSourceProvider;
    }

    public static AccountProviderFactory create(ContentModule contentModule, br0.j_2<AdSource> adSourceProvider) {
        return new AccountProviderFactory(contentModule, adSourceProvider);
    }

    /**
     * Static path for callers holding an AdSource; output passes through br0.i_2.d.
     */
    public static ContentItem provideAccount(ContentModule contentModule, AdSource adSource) {
        return br0.i_2.d(contentModule.provideAd(adSource));
    }

    @Override
    public ContentItem get() {
        return provideAccount(this.module, this.provider.get());
    }
}

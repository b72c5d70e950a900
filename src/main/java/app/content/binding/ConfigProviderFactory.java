package app.content.binding;

import content.ContentItem;

import contentsource.DealSource;

/**
 * Builds a ContentItem from a DealSource through ContentModule.provideDeal; no result is kept
 * between get() calls.
 */
public final class ConfigProviderFactory implements br0.e_2<ContentItem> {
    private final ContentModule module;
    private final br0.j_2<DealSource> provider;

    private ConfigProviderFactory(ContentModule contentModule, br0.j_2<DealSource> dealSourceProvider) {
        this.module = contentModule;
        this.provider = dealSourceProvider;
    }

    public static ConfigProviderFactory create(ContentModule contentModule, br0.j_2<DealSource> dealSourceProvider) {
        return new ConfigProviderFactory(contentModule, dealSourceProvider);
    }

    /**
     * Direct callers get the same br0.i_2.d step as get() does.
     */
    public static ContentItem provideConfig(ContentModule contentModule, DealSource dealSource) {
        return br0.i_2.d(contentModule.provideDeal(dealSource));
    }

    @Override
    public ContentItem get() {
        return provideConfig(this.module, this.provider.get());
    }
}

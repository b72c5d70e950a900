package app.content.binding;

import content.ContentItem;

import contentsource.FeatureSource;

/**
 * Builds a ContentItem from a FeatureSource through ContentModule.provideFeature; no result is
 * kept between get() calls.
 */
public final class OrderProviderFactory implements br0.e_2<ContentItem> {
    private final ContentModule module;
    private final br0.j_2<FeatureSource> provider;

    private OrderProviderFactory(ContentModule contentModule, br0.j_2<FeatureSource> featureSourceProvider) {
        this.module = contentModule;
        this.provider = featureSourceProvider;
    }

    public static OrderProviderFactory create(ContentModule contentModule, br0.j_2<FeatureSource> featureSourceProvider) {
        return new OrderProviderFactory(contentModule, featureSourceProvider);
    }

    /**
     * Static entry for callers with a FeatureSource; output still goes through br0.i_2.d.
     */
    public static ContentItem provideOrder(ContentModule contentModule, FeatureSource featureSource) {
        return br0.i_2.d(contentModule.provideFeature(featureSource));
    }

    @Override
    public ContentItem get() {
        return provideOrder(this.module, this.provider.get());
    }
}

/*
 * Supplies a ContentItem by giving a FeatureSource to ContentModule.provideFeature. get() pulls
 * the source from its provider and delegates to provideOrder. If the module returns null,
 * checkNotNullFromProvides throws a NullPointerException.
 */
package app.content.binding;

import content.ContentItem;

import contentsource.FeatureSource;

public final class OrderProviderFactory implements dagger.internal.Factory<ContentItem> {
    private final ContentModule module;
    private final dagger.internal.Provider<FeatureSource> provider;

    private OrderProviderFactory(ContentModule contentModule, dagger.internal.Provider<FeatureSource> featureSourceProvider) {
        this.module = contentModule;
        this.provider = featureSourceProvider;
    }

    public static OrderProviderFactory create(ContentModule contentModule, dagger.internal.Provider<FeatureSource> featureSourceProvider) {
        return new OrderProviderFactory(contentModule, featureSourceProvider);
    }

    /**
     * Static entry for callers with a FeatureSource; output still goes through Preconditions.checkNotNullFromProvides.
     */
    public static ContentItem provideOrder(ContentModule contentModule, FeatureSource featureSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(contentModule.provideFeature(featureSource));
    }

    @Override
    public ContentItem get() {
        // Resolves the FeatureSource on each call and keeps no result. The module is the single
        // instance passed to create().
        return provideOrder(this.module, this.provider.get());
    }
}

/*
 * Supplies a ContentItem by giving a DealSource to ContentModule.provideDeal. get() pulls the
 * source from its provider and delegates to provideConfig. If the module returns null,
 * checkNotNullFromProvides throws a NullPointerException.
 */
package app.content.binding;

import content.ContentItem;

import contentsource.DealSource;

public final class ConfigProviderFactory implements dagger.internal.Factory<ContentItem> {
    private final ContentModule module;
    private final dagger.internal.Provider<DealSource> provider;

    private ConfigProviderFactory(ContentModule contentModule, dagger.internal.Provider<DealSource> dealSourceProvider) {
        this.module = contentModule;
        this.provider = dealSourceProvider;
    }

    public static ConfigProviderFactory create(ContentModule contentModule, dagger.internal.Provider<DealSource> dealSourceProvider) {
        return new ConfigProviderFactory(contentModule, dealSourceProvider);
    }

    /**
     * Direct callers get the same Preconditions.checkNotNullFromProvides step as get() does.
     */
    public static ContentItem provideConfig(ContentModule contentModule, DealSource dealSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(contentModule.provideDeal(dealSource));
    }

    @Override
    public ContentItem get() {
        // The DealSource is resolved on each call, while the module is the one given to create().
        // Nothing is cached between calls.
        return provideConfig(this.module, this.provider.get());
    }
}

/*
 * Supplies a ContentItem by passing an AdSource from its provider to ContentModule.provideAd. A
 * null result is rejected by Dagger's Preconditions.checkNotNullFromProvides, which throws a
 * NullPointerException. The constructor is private, so other classes get instances through
 * create().
 */
package app.content.binding;

import content.ContentItem;

import contentsource.AdSource;

public final class AccountProviderFactory implements dagger.internal.Factory<ContentItem> {
    private final ContentModule module;
    private final dagger.internal.Provider<AdSource> provider;

    private AccountProviderFactory(ContentModule contentModule, dagger.internal.Provider<AdSource> adSourceProvider) {
        this.module = contentModule;
        this.provider = adSourceProvider;
    }

    public static AccountProviderFactory create(ContentModule contentModule, dagger.internal.Provider<AdSource> adSourceProvider) {
        return new AccountProviderFactory(contentModule, adSourceProvider);
    }

    /**
     * Static path for callers holding an AdSource; output passes through Preconditions.checkNotNullFromProvides.
     */
    public static ContentItem provideAccount(ContentModule contentModule, AdSource adSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(contentModule.provideAd(adSource));
    }

    @Override
    public ContentItem get() {
        // Resolves the AdSource again on each call and caches nothing. Whether a source is reused
        // depends on how that provider is scoped.
        return provideAccount(this.module, this.provider.get());
    }
}

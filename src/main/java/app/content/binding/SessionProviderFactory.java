/*
 * Supplies a ContentItem by giving a WidgetSource to ContentModule.provideWidgetAlt.
 * ClientProviderFactory takes the same input type but calls provideWidget instead. A null item
 * leads to a NullPointerException from checkNotNullFromProvides.
 */
package app.content.binding;

import content.ContentItem;

import contentsource.WidgetSource;

public final class SessionProviderFactory implements dagger.internal.Factory<ContentItem> {
    private final ContentModule module;
    private final dagger.internal.Provider<WidgetSource> provider;

    private SessionProviderFactory(ContentModule contentModule, dagger.internal.Provider<WidgetSource> widgetSourceProvider) {
        this.module = contentModule;
        this.provider = widgetSourceProvider;
    }

    public static SessionProviderFactory create(ContentModule contentModule, dagger.internal.Provider<WidgetSource> widgetSourceProvider) {
        return new SessionProviderFactory(contentModule, widgetSourceProvider);
    }

    /**
     * The result passes through Preconditions.checkNotNullFromProvides; get() resolves a WidgetSource again on each call.
     */
    public static ContentItem provideSession(ContentModule contentModule, WidgetSource widgetSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(contentModule.provideWidgetAlt(widgetSource));
    }

    @Override
    public ContentItem get() {
        // Delegates to the static provideSession, so instance and direct callers share one code
        // path and one null check.
        return provideSession(this.module, this.provider.get());
    }
}

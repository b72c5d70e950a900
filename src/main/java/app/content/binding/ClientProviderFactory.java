/*
 * Supplies a ContentItem by giving a WidgetSource to ContentModule.provideWidget.
 * SessionProviderFactory takes the same input type but calls provideWidgetAlt instead. A null item
 * leads to a NullPointerException from checkNotNullFromProvides.
 */
package app.content.binding;

import content.ContentItem;

import contentsource.WidgetSource;

public final class ClientProviderFactory implements dagger.internal.Factory<ContentItem> {
    private final ContentModule module;
    private final dagger.internal.Provider<WidgetSource> provider;

    private ClientProviderFactory(ContentModule contentModule, dagger.internal.Provider<WidgetSource> widgetSourceProvider) {
        this.module = contentModule;
        this.provider = widgetSourceProvider;
    }

    public static ClientProviderFactory create(ContentModule contentModule, dagger.internal.Provider<WidgetSource> widgetSourceProvider) {
        return new ClientProviderFactory(contentModule, widgetSourceProvider);
    }

    /**
     * Direct callers holding a WidgetSource get the same Preconditions.checkNotNullFromProvides step that get() applies.
     */
    public static ContentItem provideClient(ContentModule contentModule, WidgetSource widgetSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(contentModule.provideWidget(widgetSource));
    }

    @Override
    public ContentItem get() {
        // Asks the WidgetSource provider on each call and caches nothing, so repeated get() calls
        // run provideWidget each time.
        return provideClient(this.module, this.provider.get());
    }
}

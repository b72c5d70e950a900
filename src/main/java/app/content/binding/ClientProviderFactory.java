package app.content.binding;

import content.ContentItem;

import contentsource.WidgetSource;

/**
 * Builds a ContentItem through ContentModule.provideWidget; every get() asks the provider for a
 * WidgetSource again and caches nothing.
 */
public final class ClientProviderFactory implements br0.e_2<ContentItem> {
    private final ContentModule module;
    private final br0.j_2<WidgetSource> provider;

    private ClientProviderFactory(ContentModule contentModule, br0.j_2<WidgetSource> widgetSourceProvider) {
        this.module = contentModule;
        this.provider = widgetSourceProvider;
    }

    public static ClientProviderFactory create(ContentModule contentModule, br0.j_2<WidgetSource> widgetSourceProvider) {
        return new ClientProviderFactory(contentModule, widgetSourceProvider);
    }

    /**
     * Direct callers holding a WidgetSource get the same br0.i_2.d step that get() applies.
     */
    public static ContentItem provideClient(ContentModule contentModule, WidgetSource widgetSource) {
        return br0.i_2.d(contentModule.provideWidget(widgetSource));
    }

    @Override
    public ContentItem get() {
        return provideClient(this.module, this.provider.get());
    }
}

package app.content.binding;

import content.ContentItem;

import contentsource.WidgetSource;

/**
 * Takes the same WidgetSource input as ClientProviderFactory, but calls provideWidgetAlt instead
 * of provideWidget.
 */
public final class SessionProviderFactory implements br0.e_2<ContentItem> {
    private final ContentModule module;
    private final br0.j_2<WidgetSource> provider;

    private SessionProviderFactory(ContentModule contentModule, br0.j_2<WidgetSource> widgetSourceProvider) {
        this.module = contentModule;
        this.provider = widgetSourceProvider;
    }

    public static SessionProviderFactory create(ContentModule contentModule, br0.j_2<WidgetSource> widgetSourceProvider) {
        return new SessionProviderFactory(contentModule, widgetSourceProvider);
    }

    /**
     * The result passes through br0.i_2.d; get() resolves a WidgetSource again on each call.
     */
    public static ContentItem provideSession(ContentModule contentModule, WidgetSource widgetSource) {
        return br0.i_2.d(contentModule.provideWidgetAlt(widgetSource));
    }

    @Override
    public ContentItem get() {
        return provideSession(this.module, this.provider.get());
    }
}

/*
 * Supplies HtmlTextModule instances to a Dagger object graph. On every call, get resolves the
 * single HtmlTextConverter provider and builds a new module with it. The static provide method
 * does the same from a converter the caller already has.
 */
package app.checkout4;

import com.evtetra.common.utils.HtmlTextConverter;

public final class HtmlTextModuleFactory implements dagger.internal.Factory<HtmlTextModule> {
    private final dagger.internal.Provider<HtmlTextConverter> converterProvider;

    private HtmlTextModuleFactory(dagger.internal.Provider<HtmlTextConverter> converterProvider) {
        this.converterProvider = converterProvider;
    }

    public static HtmlTextModuleFactory create(dagger.internal.Provider<HtmlTextConverter> converterProvider) {
        return new HtmlTextModuleFactory(converterProvider);
    }

    public static HtmlTextModule provide(HtmlTextConverter converterProvider) {
        return new HtmlTextModule(converterProvider);
    }

    @Override
    public HtmlTextModule get() {
        return provide(converterProvider.get());
    }
}

package app.checkout4;

import com.evtetra.common.utils.HtmlTextConverter;

/**
 * Injection factory; each get() creates a new HtmlTextModule with a freshly resolved converter.
 */
public final class HtmlTextModuleFactory implements br0.e_2<HtmlTextModule> {
    private final br0.j_2<HtmlTextConverter> converterProvider;

    private HtmlTextModuleFactory(br0.j_2<HtmlTextConverter> converterProvider) {
        this.converterProvider = converterProvider;
    }

    public static HtmlTextModuleFactory create(br0.j_2<HtmlTextConverter> converterProvider) {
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

package app.checkout4;

import com.evtetra.common.utils.HtmlTextConverter;

/**
 * A checkout module showing HTML text through its converter.
 */
public class HtmlTextModule {
    public final HtmlTextConverter converter;

    public HtmlTextModule(HtmlTextConverter converter) {
        this.converter = converter;
    }
}

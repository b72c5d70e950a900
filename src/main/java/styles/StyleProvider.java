package styles;

import app.res.StyleIds;

/**
 * The text styles of a checkout form's notices: the body text and its links.
 */
public class StyleProvider {

    public int textStyle() {
        return StyleIds.defaultStyle;
    }

    public int linkStyle() {
        return StyleIds.linkStyle;
    }
}

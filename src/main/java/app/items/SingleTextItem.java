package app.items;

import android.view.Gravity;
import android.view.View;

import product.ProductDetailItem;

/**
 * One line of text from a string resource, with its padding and style.
 */
public class SingleTextItem extends ProductDetailItem {
    public final int textRes;
    public final int padding;
    public final int style;
    public int gravity = Gravity.START;
    public int textColor;
    public final int visibility;

    public SingleTextItem(int textRes, int padding, int style) {
        this(textRes, padding, style, View.VISIBLE);
    }

    /**
     * visibility is a View visibility: View.INVISIBLE keeps the text's space as a spacer.
     */
    public SingleTextItem(int textRes, int padding, int style, int visibility) {
        super("COMMON_SINGLE_TEXT_VIEW_MODULE_IDENTIFIER");
        this.textRes = textRes;
        this.padding = padding;
        this.style = style;
        this.visibility = visibility;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}

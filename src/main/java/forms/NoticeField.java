package forms;

import product.ProductDetailItem;

/**
 * A notice shown in a form; the parts of its text named in links are shown as links.
 */
public class NoticeField extends ProductDetailItem {
    public final String text;
    public String[] links = new String[0];
    public int textStyle;
    public int linkStyle;
    private int animator;

    public NoticeField(String text) {
        super("CHECKOUT_NOTICE_MODULE_IDENTIFIER");
        this.text = text;
    }

    public void setAnimator(int animator) {
        this.animator = animator;
    }
}

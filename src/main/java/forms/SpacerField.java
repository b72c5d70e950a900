package forms;

import inputs.FormItem;

/**
 * Empty space of the given height between two parts of a form.
 */
public class SpacerField extends FormItem {
    public int height;

    public SpacerField(int height, boolean hidden) {
        super("CHECKOUT_SPACER_MODULE_IDENTIFIER");
        this.height = height;
        this.hidden = hidden;
    }
}

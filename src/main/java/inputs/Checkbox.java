package inputs;

/**
 * A box the user ticks, with its label.
 */
public class Checkbox extends FormItem {
    public final int labelRes;
    public boolean checked;

    public Checkbox(int labelRes) {
        super("CHECKOUT_COMMON_CHECKBOX_MODULE_IDENTIFIER");
        this.labelRes = labelRes;
    }
}

package inputs;

/**
 * An input whose value the user picks from a list.
 */
public class SelectField extends InputField {
    public SelectField(String value) {
        super("CHECKOUT_COMMON_SELECT_FIELD_MODULE_IDENTIFIER", value);
    }
}

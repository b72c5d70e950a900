package inputs;

/**
 * A text input of the sign-in form: its value, whether it is masked, the error shown for it and
 * whether it is known to be valid or only filled in.
 */
public class InputField extends FormItem {
    public String value;
    public boolean masked;
    public int errorMessage;
    public boolean valid;
    public boolean filled;

    public InputField(String value) {
        this("CHECKOUT_COMMON_INPUT_FIELD_MODULE_IDENTIFIER", value);
    }

    protected InputField(String moduleId, String value) {
        super(moduleId);
        this.value = value;
    }

    public void markValid() {
        valid = true;
        filled = true;
    }

    public void markFilled() {
        filled = true;
    }
}

package forms;

/**
 * A form field whose value is a dropdown key; resolvedValue holds the text it shows.
 */
public class WiredField extends FormField {
    public String resolvedValue;
}

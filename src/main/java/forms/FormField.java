package forms;

import app.model.Model;

/**
 * A field of a checkout form: what the user entered, and whether the form needs it.
 */
public class FormField extends Model {
    public String value;
    public boolean required;
    public String label;
    public String searchIdentifier;
    public int expectedLength;
    public boolean editable = true;
}

/*
 * Mutable field state held in public fields. The constructors set only labelRes and collapsible,
 * so every other field starts at its Java default, except editable, which starts true.
 */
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
    public boolean hidden;
    public boolean collapsible;
    public boolean searchable;
    public boolean requiredEmail;
    public String typeKey;
    public String pattern;
    public String helpText;
    public int labelRes;
    public int hintRes;
    public int tooltipRes;
    public int inputType;
    public int textColor;
    public int maxLength;

    /**
     * Leaves labelRes at 0 and collapsible false.
     */
    public FormField() {
    }

    public FormField(int labelRes) {
        // Delegates with collapsible false, which is also its value when nothing sets it.
        this(labelRes, false);
    }

    public FormField(int labelRes, boolean collapsible) {
        this.labelRes = labelRes;
        this.collapsible = collapsible;
    }
}

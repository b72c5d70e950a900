package forms;

/**
 * A form field whose value is picked from a list, taking span columns of its row.
 */
public class DropdownField extends FormField {
    public int span;

    public DropdownField(int labelRes, int span) {
        this(labelRes, span, false);
    }

    public DropdownField(int labelRes, int span, boolean collapsible) {
        super(labelRes, collapsible);
        this.span = span;
    }
}

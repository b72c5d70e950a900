/*
 * Immutable event that carries one item string, set once at construction.
 */
package editing;

public final class EditClickEvent {
    public final String item;

    public EditClickEvent(String item) {
        this.item = item;
    }
}

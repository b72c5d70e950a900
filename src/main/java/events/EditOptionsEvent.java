/*
 * Event class with no fields; only its type carries meaning.
 */
package events;

public final class EditOptionsEvent {
}

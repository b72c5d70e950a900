/*
 * An event with no data; create() returns a new instance on each call.
 */
package app.checkout.events;

public final class MenuActionEvent {

    public static MenuActionEvent create() {
        return new MenuActionEvent();
    }
}

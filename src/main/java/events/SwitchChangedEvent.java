/*
 * Immutable event holding a switch id and its checked state.
 */
package events;

public final class SwitchChangedEvent {
    public final String switchId;
    public final boolean checked;

    public SwitchChangedEvent(String switchId, Boolean checked) {
        this.switchId = switchId;
        // A null checked throws NullPointerException when it is unboxed here.
        this.checked = checked;
    }
}

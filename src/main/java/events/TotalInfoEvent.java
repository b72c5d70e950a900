/*
 * Carries one int id, set once in the constructor and never changed.
 */
package events;

public final class TotalInfoEvent {
    public final int infoId;

    public TotalInfoEvent(int infoId) {
        this.infoId = infoId;
    }
}

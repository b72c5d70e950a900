/*
 * Immutable event holding one item string, made only through the create factory.
 */
package events;

public final class CallEvents {
    public final String item;

    private CallEvents(String item) {
        this.item = item;
    }

    public static CallEvents create(String item) {
        return new CallEvents(item);
    }
}

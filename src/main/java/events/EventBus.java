package events;

/**
 * Posts a screen's events on the app's event bus.
 */
public class EventBus {

    private final j01.c_2 bus;

    public EventBus(j01.c_2 bus) {
        this.bus = bus;
    }

    public void post(Object event) {
        bus.m(event);
    }
}

package events;

/**
 * Posts a screen's events on the app's event bus.
 */
public class EventBus {

    private final org.greenrobot.eventbus.EventBus bus;

    public EventBus(org.greenrobot.eventbus.EventBus bus) {
        this.bus = bus;
    }

    public void post(Object event) {
        bus.post(event);
    }
}

package app.eventbus;

/**
 * The app's event bus as the cart's binders post to it; hands on to the one bus (j01.c_2).
 */
public class AppEventBus extends j01.c_2 {

    public void post(Object event) {
        m(event);
    }
}

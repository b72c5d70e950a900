package app.eventbus;

/**
 * The app's event bus as the cart's binders post to it.
 */
public class AppEventBus extends org.greenrobot.eventbus.EventBus {
}

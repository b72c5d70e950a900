package di;

/**
 * Hands out the component builder registered for a component type. The Application implements it
 * for the screens, and each host activity for what it hosts.
 */
public interface ComponentProvider {

    Object getComponent(Class<?> component);

    default Object findComponent(Class<?> component) {
        return getComponent(component);
    }
}

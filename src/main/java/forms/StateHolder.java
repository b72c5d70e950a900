package forms;

/**
 * Holds one value of a form's state that the user can change.
 */
public interface StateHolder<T> {
    T get();

    void set(T value);
}

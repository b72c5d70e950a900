package app.data;

/**
 * Gives out the ids of a screen's modules: 1, 2, 3, ... in the order they are asked for.
 */
public class DataSource {
    private int lastId;

    public synchronized int nextId() {
        return ++lastId;
    }
}

package gates;

/**
 * A gate that is closed until something opens it.
 */
public class Gate {

    private volatile boolean open;

    public boolean isOpen() {
        return open;
    }

    public void open() {
        open = true;
    }
}

package app.inventory;

/**
 * Whether the cart checks its items against the order system's inventory.
 */
public class InventoryCheck {
    private final boolean enabled;

    public InventoryCheck(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

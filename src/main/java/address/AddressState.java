package address;

/**
 * The address state the checkout starts with.
 */
public final class AddressState {

    public static final AddressState INSTANCE = new AddressState();

    private AddressState() {
    }
}

package app.factory.wrapper;

/**
 * The wrapper that WrapperFactory builds around an Item.
 */
public class ItemWrapper {

    private final Item item;

    public ItemWrapper(Item item) {
        this.item = item;
    }
}

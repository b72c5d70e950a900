package app.items;

import forms.StateHolder;
import product.ProductDetailItem;

/**
 * A module that shows nothing and keeps one value of the section's state in the list, so that it
 * survives with the section's modules.
 */
public class AuxParcelable<T> extends ProductDetailItem implements StateHolder<T> {
    private T value;

    public AuxParcelable(T value) {
        super("CHECKOUT_COMMON_AUX_PARCELABLE_MODULE_IDENTIFIER");
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public void set(T value) {
        this.value = value;
    }
}

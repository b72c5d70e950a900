package converter;

import java.util.List;

import product.ProductDetailItem;

/**
 * Turns a list of module items into one result.
 */
public interface ListConverter<T> {
    T convert(List<ProductDetailItem> items);
}

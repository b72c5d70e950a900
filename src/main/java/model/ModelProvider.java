package model;

import java.util.List;

import product.ProductDetailItem;

/**
 * Rebuilds a screen's model from the list items it was shown with, as when a screen is restored.
 */
public interface ModelProvider<T> {

    T c(List<ProductDetailItem> items);
}

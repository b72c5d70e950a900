package app.model;

import product.ProductDetailItem;

/**
 * A model on a checkout screen that a validation rule can check.
 */
public abstract class Model extends ProductDetailItem {
}

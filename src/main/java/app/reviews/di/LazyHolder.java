package app.reviews.di;

/**
 * The holder that LazyHolderFactory builds; it is built with no arguments.
 */
public class LazyHolder {
}

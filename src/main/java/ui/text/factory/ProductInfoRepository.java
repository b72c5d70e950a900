package ui.text.factory;

/**
 * The product information texts' link handler, as TextWatcherFactory builds it: with no arguments.
 */
public class ProductInfoRepository {
}

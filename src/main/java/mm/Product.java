package mm;

/**
 * The product an analytics event is about.
 */
public interface Product {
    String productName();

    String coreCategoryIdL3();

    String brandName();

    String specialPriceCode();

    double value();
}

package app.product.factory;

import app.productdetail.AnalyticsUtilsWrapper;
import app.productdetail.PdpNavigator2;

/**
 * A product entry of a list, with the navigator it opens the product through and the tracker of
 * its clicks.
 */
public class ProductItem {

    private final PdpNavigator2 navigator;
    private final AnalyticsUtilsWrapper analytics;

    public ProductItem(PdpNavigator2 navigator, AnalyticsUtilsWrapper analytics) {
        this.navigator = navigator;
        this.analytics = analytics;
    }

    public static final class ProductItemHolder {

        private final ProductItem product;

        public ProductItemHolder(ProductItem product) {
            this.product = product;
        }
    }
}

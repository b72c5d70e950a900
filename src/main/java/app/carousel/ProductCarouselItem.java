package app.carousel;

import app.carouseltitle.CarouselTitle;
import product.ProductDetailItem;

/**
 * A carousel of recommended products; productIds is the comma-separated list the recommendations
 * are asked for.
 */
public class ProductCarouselItem extends ProductDetailItem {
    public boolean enabled;
    public String carouselId;
    public String pageType;
    public String featureName;
    public String carouselType;
    public CarouselTitle title;
    public String productIds;

    public ProductCarouselItem() {
        super("PRODUCT_CAROUSEL");
    }
}

/*
 * Wraps a list of modules and locates the two modules an add-promo-code screen depends on. Both
 * finders return the first match in list order and throw IllegalArgumentException when none
 * exists, so a missing module fails loudly rather than yielding null.
 */
package app.checkout4;

import app.items.ProductDetailItem;
import app.modules.AddPromoCodeModule;
import app.widgets.BannerModule;
import app.widgets.ModuleModelType;

import java.util.List;

public class ModuleList {

    private List<ProductDetailItem> modules;

    public ModuleList(List<ProductDetailItem> modules) {
        this.modules = modules;
    }

    public List<ProductDetailItem> getModules() {
        return modules;
    }

    /**
     * A banner matches only if its model type equals the promo-code error banner ordinal; other
     * banners are skipped.
     */
    public BannerModule findErrorBanner() {
        for (ProductDetailItem module : modules) {
            if (module instanceof BannerModule) {
                BannerModule banner = (BannerModule) module;
                if (banner.getModelType() == ModuleModelType.OMS_ADD_PROMO_CODE_ERROR_BANNER_MODEL.ordinal()) {
                    return banner;
                }
            }
        }
        throw new IllegalArgumentException("Add Promo Code screen must contain error banner module");
    }

    public AddPromoCodeModule findAddPromoCodeModule() {
        for (ProductDetailItem module : modules) {
            if (module instanceof AddPromoCodeModule) {
                return (AddPromoCodeModule) module;
            }
        }
        throw new IllegalArgumentException("Add Promo Code screen must contain AddPromoCode module");
    }
}

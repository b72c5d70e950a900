/*
 * The constructor stores each of its ten arguments unchanged in a final field of the same name. A
 * caller can therefore read the whole module list and also reach single rows directly, without
 * searching the list.
 */
package app.checkout4;

import java.util.List;

import coupon.CouponModule;
import forms.TextModule;
import models.ShippingFormModel;
import product.ProductDetailItem;

/**
 * The modules of the add-shipping-address form, with its rows at hand for filling them in; a row
 * the form has not got is null.
 */
public class AddShippingAddressDataSource {
    /**
     * The list reference is kept as passed; the final field stops reassignment but does not stop
     * changes to the list's contents.
     */
    public final List<ProductDetailItem> modules;
    public final ShippingFormModel shippingFormModel;
    public final ShippingFormModel companyFormModel;
    /**
     * This field is typed as ProductDetailItem rather than ShippingFormModel, so the street entry
     * may be any kind of module.
     */
    public final ProductDetailItem streetFormItem;
    public final ShippingFormModel address2FormModel;
    public final ShippingFormModel zipFormModel;
    public final ShippingFormModel phoneFormModel;
    public final ShippingFormModel emailFormModel;
    public final TextModule headerModule;
    public final CouponModule couponModule;

    /**
     * No argument is checked or copied, so nulls and shared lists pass straight through.
     */
    public AddShippingAddressDataSource(List<ProductDetailItem> modules,
                                        ShippingFormModel shippingFormModel,
                                        ShippingFormModel companyFormModel,
                                        ProductDetailItem streetFormItem,
                                        ShippingFormModel address2FormModel,
                                        ShippingFormModel zipFormModel,
                                        ShippingFormModel phoneFormModel,
                                        ShippingFormModel emailFormModel,
                                        TextModule headerModule,
                                        CouponModule couponModule) {
        this.modules = modules;
        this.shippingFormModel = shippingFormModel;
        this.companyFormModel = companyFormModel;
        this.streetFormItem = streetFormItem;
        this.address2FormModel = address2FormModel;
        this.zipFormModel = zipFormModel;
        this.phoneFormModel = phoneFormModel;
        this.emailFormModel = emailFormModel;
        this.headerModule = headerModule;
        this.couponModule = couponModule;
    }
}

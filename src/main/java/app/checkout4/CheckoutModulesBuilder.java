/*
 * Collects the modules of a checkout screen and builds an AddShippingAddressDataSource from them.
 * The submit module id is drawn once, in the constructor. Every addFlaggedModule call reuses that
 * id and records it in selectedIds, which is the same set object the coupon module receives.
 * addSummaryModule builds an editable form from the page provider and appends its rows. build then
 * passes the data source the named rows together with the header and coupon modules; any of these
 * is null if its add method was never called.
 */
package app.checkout4;

import android.content.Context;

import androidx.collection.ArraySet;

import com.evtetra.common.di.ApplicationContext;
import com.evtetra.common.helpers.ReferenceCheckerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import coupon.CouponModule;
import forms.FormModule;
import forms.TextModule;
import models.ShippingFormModel;
import product.ProductDetailItem;
import pricing.PricingProvider;
import res.R;
import app.data.DataSource;
import app.resolver.ModelDataResolver;

/**
 * Collects checkout modules in the order the add methods are called; build hands the list's resolved
 * rules to the validator before wrapping it in a data source.
 */
public class CheckoutModulesBuilder {
    /**
     * Null until addSummaryModule runs; build checks it before reading any row.
     */
    SummaryModel summary;
    TextModule headerModule;
    /**
     * Public and mutable, with an initial capacity of 3. The constructor of any CouponModule made
     * by addCouponModule receives this same set object.
     */
    public Set<Integer> selectedIds = new ArraySet<>(3);
    final List<ProductDetailItem> modules;
    private final Context context;
    private final javax.inject.Provider<OptionItemData> pageProvider;
    private final PricingProvider pricingProvider;
    private final DataSource moduleConfig;
    private final ModelDataResolver moduleMapper;
    private final ModelValidator moduleSubmitter;
    private final javax.inject.Provider<FormModule.Builder> modelProvider;
    /**
     * Fixed at construction, so every submit module this builder adds carries the same id.
     */
    private final int itemId;
    private CouponModule couponModule;

    public CheckoutModulesBuilder(@ApplicationContext Context context,
                                  javax.inject.Provider<OptionItemData> pageProvider,
                                  DataSource moduleConfig,
                                  ModelDataResolver moduleMapper,
                                  ModelValidator moduleSubmitter,
                                  javax.inject.Provider<FormModule.Builder> modelProvider,
                                  PricingProvider pricingProvider) {
        this.context = context;
        this.pageProvider = pageProvider;
        this.moduleMapper = moduleMapper;
        this.moduleSubmitter = moduleSubmitter;
        this.modelProvider = modelProvider;
        this.pricingProvider = pricingProvider;
        this.moduleConfig = moduleConfig;
        this.modules = new ArrayList<>();
        this.itemId = moduleConfig.nextId();
    }

    public CheckoutModulesBuilder addDefaultModule() {
        // The default submit module has prices hidden.
        return addFlaggedModule(true);
    }

    public CheckoutModulesBuilder addFlaggedModule(boolean hidePrices) {
        // Because selectedIds is a set, calling this more than once still leaves a single entry
        // for itemId, while modules gains one submit module per call.
        selectedIds.add(itemId);
        modules.add(modelProvider.get().setId(itemId).setTitle(R.string.checkout_submit_label).setSticky(false).setHidePrices(hidePrices).build());
        return this;
    }

    public CheckoutModulesBuilder addTextModule() {
        String title = context.getString(R.string.checkout_header_title);
        // The reference is kept so that build can pass the header module separately from the list.
        headerModule = new TextModule(title, true);
        modules.add(headerModule);
        return this;
    }

    public CheckoutModulesBuilder addSummaryModule() {
        // Unlike the address builder, this form is built with editable true. It also takes a new
        // OptionItemData from the provider on each call.
        summary = pageProvider.get().newCheckoutForm().withName().withAddress().editable(true).withContact().build();

        modules.addAll(summary.getItems());
        return this;
    }

    public CheckoutModulesBuilder addCouponModule() {
        // The coupon module gets the builder's set object itself, not a snapshot of the ids
        // recorded so far.
        couponModule = new CouponModule(this.selectedIds);
        modules.add(couponModule);
        return this;
    }

    public AddShippingAddressDataSource build() {
        // Checked once up front. With no summary, each of the seven rows is passed as null;
        // otherwise each row is whatever the matching summary getter returns.
        boolean isSummaryNull = ReferenceCheckerHelper.isNull(summary);
        // The validator gets its rules before the data source is constructed.
        moduleSubmitter.setValidatorMap(moduleMapper.resolveAll(modules));
        return new AddShippingAddressDataSource(modules,
                isSummaryNull ? null : summary.getNameRow(),
                isSummaryNull ? null : summary.getCompanyRow(),
                isSummaryNull ? null : summary.getStreetRow(),
                isSummaryNull ? null : summary.getAddress2Row(),
                isSummaryNull ? null : summary.getZipRow(),
                isSummaryNull ? null : summary.getPhoneRow(), isSummaryNull ? null : summary.getEmailRow(), headerModule, couponModule);
    }

    /**
     * Uses only its parameters for the list, rows, header and coupon; this builder's own fields
     * are not read. The street argument is typed as ProductDetailItem, while the other rows are
     * ShippingFormModel.
     */
    public AddShippingAddressDataSource buildWith(List<ProductDetailItem> modules,
                                                  ShippingFormModel title,
                                                  ShippingFormModel company,
                                                  ProductDetailItem street,
                                                  ShippingFormModel address2,
                                                  ShippingFormModel zipcode,
                                                  ShippingFormModel phone,
                                                  ShippingFormModel email,
                                                  TextModule headerModule, CouponModule couponModule
    ) {
        moduleSubmitter.setValidatorMap(moduleMapper.resolveAll(modules));

        return new AddShippingAddressDataSource(modules, title, company, street, address2, zipcode, phone, email, headerModule, couponModule);
    }
}

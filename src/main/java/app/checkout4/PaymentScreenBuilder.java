/*
 * Collects the models for the payment method screen and the three ids that PaymentScreenModels
 * checks types against. Callers either chain addCreatePaymentModel and build, or call appendItems,
 * which adopts the ids of the first CreatePaymentMethodModel it is given and then builds. The
 * built result shares screenItems with this builder.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.di.ApplicationContext;
import com.evtetra.common.interfaces.BraintreeConfiguration;
import com.evtetra.common.utils.SearchUtils;

import java.util.ArrayList;
import java.util.List;

import product.ProductDetailItem;

import app.data.DataSource;
import app.payment.CreatePaymentMethodModel;
import app.res.ResourceIds;

public class PaymentScreenBuilder {
    private final BraintreeConfiguration braintreeConfig;
    private final Context appContext;
    private final SettingsRegistry settings;
    private int cardType;
    private int mode;
    private int defaultOption;
    private int status;
    List<ProductDetailItem> screenItems;


    /**
     * The four nextId() calls run in this order. If they returned 1, 2, 3 and 4, then cardType is
     * 1, mode 2, defaultOption 3 and status 4.
     */
    public PaymentScreenBuilder(DataSource screenSettings,
                                BraintreeConfiguration braintreeConfig,
                                @ApplicationContext Context appContext,
                                SettingsRegistry settings
    ) {
        this.braintreeConfig = braintreeConfig;
        this.appContext = appContext;
        this.settings = settings;
        screenItems = new ArrayList<>(1);
        cardType = screenSettings.nextId();
        mode = screenSettings.nextId();
        defaultOption = screenSettings.nextId();
        status = screenSettings.nextId();
    }


    private void copyState(ProductDetailItem p) {
        CreatePaymentMethodModel item = (CreatePaymentMethodModel) p;
        cardType = item.cardType;
        mode = item.mode;
        defaultOption = item.modelCode;
        status = item.status;
    }

    public PaymentScreenBuilder addCreatePaymentModel() {
        CreatePaymentMethodModel createPaymentMethodModel = new CreatePaymentMethodModel(cardType, mode);
        // Only when the flag is enabled does the model get defaultOption as its modelCode and the
        // four label ids.
        if (braintreeConfig.isEnabled()) {
            createPaymentMethodModel.modelCode = defaultOption;
            createPaymentMethodModel.labelIds = new int[]{
                ResourceIds.braintreeLabelFirst,
                ResourceIds.braintreeLabelSecond,
                ResourceIds.braintreeLabelThird,
                ResourceIds.braintreeLabelFourth
            };
        }

        screenItems.add(createPaymentMethodModel);
        return this;
    }

    public PaymentScreenModels build() {
        // defaultOption is dropped and status becomes the third type, so the example above builds
        // types 1, 2 and 4.
        return new PaymentScreenModels(screenItems, cardType, mode, status);
    }

    public PaymentScreenModels appendItems(List<ProductDetailItem> productDetailItems) {
        // The ids are copied before the items are appended. With no matching item, the ids from
        // the constructor stay.
        SearchUtils.findFirst(p -> p instanceof CreatePaymentMethodModel, productDetailItems).ifPresent(this::copyState);
        screenItems.addAll(productDetailItems);
        return build();
    }
}

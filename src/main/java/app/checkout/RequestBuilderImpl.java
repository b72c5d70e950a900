/*
 * Builds a ModuleBundle of form fields and checkboxes, or hands product detail items to a lazily
 * resolved model provider. The fields and checkboxes chosen depend on a mode value from the
 * repository, connectivity.a(), a feature flag and two booleans fixed at construction.
 * getOrderBuilder computes isExpress and checkboxChecked once and reuses them for every optional
 * element.
 */
package app.checkout;

import com.evtetra.common.auth.AuthenticationStorage;
import com.evtetra.common.di.BigOffsetable;
import com.evtetra.common.helpers.ReferenceCheckerHelper;

import java.util.List;

import app.checkout4.ModuleBundle;
import app.checkout4.ModuleListBuilder2;
import config.AppSettings;
import config.OffsetHelper;
import network.ConnectivityChecker;
import features.FeatureFlags;
import model.ModelProvider;
import data.CheckoutRepository;
import product.ProductDetailItem;
import dagger.Lazy;

public class RequestBuilderImpl implements OrderBuilderSource {

    private final CheckoutRepository settings;
    private final AuthenticationStorage authStorage;
    private final OffsetHelper offsetProvider;
    private final ConnectivityChecker connectivity;
    private final Lazy<ModelProvider<ModuleBundle>> listProvider;
    private final AppSettings requestBuilder;
    private final FeatureFlags featureFlags;
    private final boolean showBanner;
    private final boolean showFooter;

    public RequestBuilderImpl(CheckoutRepository settings,
                              AuthenticationStorage authStorage,
                              ConnectivityChecker connectivity,
                              @BigOffsetable OffsetHelper offsetProvider,
                              Lazy<ModelProvider<ModuleBundle>> listProvider,
                              AppSettings requestBuilder,
                              FeatureFlags featureFlags,
                              boolean showBanner,
                              boolean showFooter) {
        this.settings = settings;
        this.authStorage = authStorage;
        this.offsetProvider = offsetProvider;
        this.connectivity = connectivity;
        this.listProvider = listProvider;
        this.requestBuilder = requestBuilder;
        this.featureFlags = featureFlags;
        this.showBanner = showBanner;
        this.showFooter = showFooter;
    }

    /**
     * True unless settings.b() is 1 and featureFlags.d().d() is true. For example, mode 2 is
     * always restricted, while mode 1 is restricted only when the flag is false.
     */
    private boolean isRestricted() {
        return settings.b() != 1 || !featureFlags.d().d();
    }

    @Override
    public ModuleBundle getOrderBuilder() {
        ModuleListBuilder2 bundleBuilder = ModuleListBuilder2.create(requestBuilder);

        // mode 1 selects the express layout
        boolean isExpress = settings.b() == 1;
        boolean isLoggedIn = connectivity.a();

        // Three-way choice. Mode 1 gets a select field; otherwise a true connectivity.a() gives an
        // input with empty text and no banner, and a false one gives an input with authStorage.c()
        // and showBanner.
        bundleBuilder = isExpress ? bundleBuilder.addSelectField(authStorage.c(), offsetProvider.C()) :
                isLoggedIn ? bundleBuilder.addInputField("", offsetProvider.C(), false) :
                        bundleBuilder.addInputField(authStorage.c(), offsetProvider.C(), showBanner);

        // Example: mode 2 with a() false and showBanner false gives
        // ReferenceCheckerHelper.i(authStorage.c()), while mode 1 always gives true. All three
        // checkboxes share this one value.
        boolean checkboxChecked = isExpress || ((!isLoggedIn && ReferenceCheckerHelper.i(authStorage.c())) || showBanner);

        bundleBuilder = bundleBuilder.addSecondCheckbox(checkboxChecked);

        // In mode 1 isRestricted depends only on the feature flag, so an express bundle may lack
        // the first checkbox while always ending with the divider.
        if(isRestricted()) bundleBuilder.addFirstCheckbox(checkboxChecked);
        if(showFooter) bundleBuilder.addThirdCheckbox(checkboxChecked);
        if(showBanner) bundleBuilder.addPinnedOption();
        if(isExpress) bundleBuilder.addDivider();

        return bundleBuilder.build();
    }

    @Override
    public ModuleBundle getOrderBuilderFor(List<ProductDetailItem> items) {
        // Resolving listProvider only here defers obtaining the model provider until an item-based
        // bundle is requested.
        return listProvider.get().c(items);
    }
}

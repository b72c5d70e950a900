/*
 * Turns a CartBO into a CartSectionBuilder from twelve injected providers. The constructor rejects
 * any null provider. createScreen then resolves ten of the providers on every call and checks each
 * result and the cart for null. It passes SubmitButtonItem.Builder and PaymentButtonItem.Builder
 * on as method references, which resolve later. Any null surfaces as a NullPointerException that
 * carries its 1-based argument index.
 */
package app.checkout4;

import android.content.res.Resources;

import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat;
import com.evtetra.models.bo.checkout.CartBO;

import app.inventory.InventoryCheck;
import app.items.SubmitButtonItem;
import app.featuretracking.FeatureTracker;
import app.promotions.PromotionsService;
import app.paymentbutton.PaymentButtonItem;
import app.data.DataSource;
import app.data.ProductItemsFactory;
import app.recommendations.RecommendationsProvider;
import javax.inject.Provider;

public class CartScreenFactory {

    private final Provider<DataSource> cartProvider;
    private final Provider<SettingsRegistry> settingsProvider;
    private final Provider<FeatureManagementClientProviderCompat> featureProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<ProductItemsFactory> screenProvider;
    private final Provider<ProductItemsFactory.Options> screenStateProvider;
    private final Provider<SubmitButtonItem.Builder> builderProvider;
    private final Provider<FeatureTracker> lmProvider;
    private final Provider<PromotionsService> priceProvider;
    private final Provider<PaymentButtonItem.Builder> kn0Provider;
    private final Provider<InventoryCheck> g40Provider;
    private final Provider<RecommendationsProvider> wProvider;

    public CartScreenFactory(
      Provider<DataSource> cartProvider,
      Provider<SettingsRegistry> settingsProvider,
      Provider<FeatureManagementClientProviderCompat> featureProvider,
      Provider<Resources> resourcesProvider,
      Provider<ProductItemsFactory> screenProvider,
      Provider<ProductItemsFactory.Options> screenStateProvider,
      Provider<SubmitButtonItem.Builder> builderProvider,
      Provider<FeatureTracker> lmProvider,
      Provider<PromotionsService> priceProvider,
      Provider<PaymentButtonItem.Builder> kn0Provider,
      Provider<InventoryCheck> g40Provider,
      Provider<RecommendationsProvider> wProvider
    ) {
        // Indices 1 to 12 follow the constructor parameter order, so a failure message points at
        // the parameter that was null.
        this.cartProvider = requireNonNull(cartProvider, 1);
        this.settingsProvider = requireNonNull(settingsProvider, 2);
        this.featureProvider = requireNonNull(featureProvider, 3);
        this.resourcesProvider = requireNonNull(resourcesProvider, 4);
        this.screenProvider = requireNonNull(screenProvider, 5);
        this.screenStateProvider = requireNonNull(screenStateProvider, 6);
        this.builderProvider = requireNonNull(builderProvider, 7);
        this.lmProvider = requireNonNull(lmProvider, 8);
        this.priceProvider = requireNonNull(priceProvider, 9);
        this.kn0Provider = requireNonNull(kn0Provider, 10);
        this.g40Provider = requireNonNull(g40Provider, 11);
        this.wProvider = requireNonNull(wProvider, 12);
    }

    /**
     * Each call resolves the providers afresh, so whether two sections share a dependency depends
     * on how the providers scope it, not on this class. Index 2 is the cart itself. Indices 8 and
     * 11 are skipped because those arguments are method references, which are created without
     * resolving or checking their provider. Example: a null cart fails with "Argument index: 2"
     * after cartProvider has been resolved but before any other provider is.
     */
    public CartSectionBuilder createScreen(CartBO cart) {
        return new CartSectionBuilder(
            requireNonNull(cartProvider.get(), 1),
            requireNonNull(cart, 2),
            requireNonNull(settingsProvider.get(), 3),
            requireNonNull(featureProvider.get(), 4),
            requireNonNull(resourcesProvider.get(), 5),
            requireNonNull(screenProvider.get(), 6),
            requireNonNull(screenStateProvider.get(), 7),
            builderProvider::get,
            requireNonNull(lmProvider.get(), 9),
            requireNonNull(priceProvider.get(), 10),
            kn0Provider::get,
            requireNonNull(g40Provider.get(), 12),
            requireNonNull(wProvider.get(), 13)
        );
    }

    /**
     * Returns obj unchanged so the check can sit inline in assignments and argument lists. The
     * index only shapes the exception message.
     */
    private static <T> T requireNonNull(T obj, int index) {
        if (obj == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        } else {
            return obj;
        }
    }
}

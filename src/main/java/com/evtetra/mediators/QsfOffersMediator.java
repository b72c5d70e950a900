package com.evtetra.mediators;

import android.os.Bundle;

import cache.CacheEntry;

import checkout.CheckoutController;
import checkout.StateStore;
import checkout.TermProvider;

import com.evtetra.common.di.ScreenScope;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.storages.Storage;

import events.LoadFinishedEvent;
import events.LoadStartedEvent;
import events.MenuItemClickedEvent;
import events.QsfTermsAcceptanceEvent;
import events.ScriptCallEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import product.ProductDetailItem;

import app.res.ResourceIds;

import services.AppSettings;

@ScreenScope
public class QsfOffersMediator extends BaseOffersMediator {
    private final TermProvider termProvider;

    private final AppSettings remoteConfig;

    private final payment.CheckoutNavigator checkoutNavigator;

    private final Storage<terms.TermsAcceptance> requestStorage;

    private final CheckoutController progressController;

    private final Storage<CacheEntry> qsfStorage;

    /**
     * Launch options read once in the constructor; missing keys give false, an empty product
     * number, index 0 and term 0, and an empty number selects the special-financing URL.
     */
    private final boolean showBottomBar;

    private final String productNumber;

    private final int productIndex;

    private final long productTerm;

    private final analytics.OfferTracker offerTracker;

    /**
     * Set only by setItems; initialize builds its own single item only while this is null or
     * empty.
     */
    private List<ProductDetailItem> pendingItems;

    /**
     * Overwritten with the provider's current term index each time buildRequest runs.
     */
    private int termIndex;

    public QsfOffersMediator(
    		StateStore stateStore,
            EventBus ui,
            TermProvider termProvider,
            summary.OrderSummary repository,
            com.evtetra.cms.CmsContentProvider contentProvider,
            androidx.lifecycle.Lifecycle lifecycle,
            AppSettings remoteConfig,
            payment.CheckoutNavigator checkoutNavigator,
            Storage<terms.TermsAcceptance> requestStorage,
            CheckoutController progressController,
            Bundle arguments,
            Storage<CacheEntry> qsfStorage,
            analytics.OfferTracker offerTracker
    ) {
        super(stateStore, ui, repository, contentProvider, lifecycle);
        this.termProvider = termProvider;
        this.remoteConfig = remoteConfig;
        this.checkoutNavigator = checkoutNavigator;
        this.requestStorage = requestStorage;
        this.progressController = progressController;
        this.qsfStorage = qsfStorage;
        this.showBottomBar = arguments.getBoolean("bundle_qsf_offers_show_bottom_bar", false);
        this.productNumber = arguments.getString("QSF_PRODUCT_NUMBER", "");
        this.productIndex = arguments.getInt("PRODUCT_INDEX", 0);
        this.productTerm = arguments.getLong("PRODUCT_TERM", 0);
        this.offerTracker = offerTracker;
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.qsfOffersLayout;
    }

    @Override
    public void initialize() {
        super.initialize();
        // If setItems supplied a non-empty list before initialize, no default item is built or
        // shown here; the list is sized 1 because it holds only the built request.
        if (ReferenceCheckerHelper.isNullOrEmpty(pendingItems)) {
            List<ProductDetailItem> items = new ArrayList<ProductDetailItem>(1);
            items.add(buildRequest());
            offersView.showItems(items);
        }
    }

    @Override
    public void setItems(List<ProductDetailItem> items) {
        this.pendingItems = items;
    }

    @Override
    void onOffersStateChanged(boolean isOffersEmpty) {
    }

    private ProductDetailItem buildRequest() {
        // The term index is read at build time, so a later change in the provider does not reach
        // an item that is already shown.
        termIndex = termProvider.getTermIndex();
        // The last argument is true only when a non-blank product number was passed in the Bundle.
        return offers.ProductDetailItems.create(termIndex, resolveCheckoutUrl(), showBottomBar,
                ReferenceCheckerHelper.isNotBlank(productNumber)
        );
    }

    private String resolveCheckoutUrl() {
        // Example: with no QSF_PRODUCT_NUMBER argument the number is empty, so the
        // special-financing URL is returned without reading qsfStorage.
        if (ReferenceCheckerHelper.isBlank(productNumber)) {
            return remoteConfig.getString("new.checkout.url.specialfinancing", "");
        }

        final CacheEntry qsf = qsfStorage.get();
        final String token = qsf.isFixed()
                ? "new.checkout.url.qsf.fixed"
                : qsf.isVariable() ? "new.checkout.url.qsf.variable"
                        : qsf.isStandIn() ? "new.checkout.url.qsf.standin"
                                : "new.checkout.url.specialfinancing";

        return remoteConfig.getString(token, "");
    }

    @Subscribe
    public void onMenuItemClicked(MenuItemClickedEvent event) {
        // Only selections are tracked. The URL is resolved again at click time, so it reflects the
        // stored entry as it is then, and the term is the Bundle value, or 0 if none was passed.
        if (event.isSelected()) {
            String url = resolveCheckoutUrl();
            offerTracker.trackOffer(
                    url,
                    productTerm
            );
        }
    }

    @Subscribe
    public void onLoadFinished(LoadFinishedEvent event) {
        // The entry may be absent or disabled, in which case no script is posted but the loading
        // view is still hidden.
        CacheEntry entry = qsfStorage.get();
        // Example: amount 49.5 and term 12 give "49.50' , ' 12 ".
        // Locale.US keeps the decimal point whatever the device locale.
        if (ReferenceCheckerHelper.isNotNull(entry) && entry.enabled) {
            // Passes the amount and term to the page's populate script
            eventBus.post(ScriptCallEvent.create(
                    "qsfHelper.populate",
                    String.format(Locale.US, "%.2f' , ' %d ", entry.amount, productTerm)
            ));
        }

        loadingView.hide();
    }

    @Subscribe
    public void onLoadStarted(LoadStartedEvent event) {
        // Shown at every load start and hidden by onLoadFinished, so the two events bracket each
        // page load.
        loadingView.show();
    }

    @Subscribe
    public void onQsfTermsAcceptanceEvent(QsfTermsAcceptanceEvent event) {
        if (event.isAccepted()) {
            // The acceptance record is stored before startCheckout runs, so it is already in
            // storage when checkout starts; a declined event skips both steps.
            requestStorage.put(new terms.TermsAcceptance());
            checkoutNavigator.startCheckout(productNumber, productIndex);
        }
        // Dismissed whether or not the terms were accepted.
        progressController.dismiss();
    }
}

/*
 * Drives a screen that shows one web page inside a list and reacts to messages from its Javascript
 * interface. onCreate reads the URL, title, Javascript settings and interface id from the hosting
 * bundle. onLoadFinished then adds one WebViewItem tagged with this instance's request id and
 * shows the list, and onWebViewLoaded matches that id to hide progress and optionally post a
 * Javascript call. Update, Finish and Cancel messages reach handleMessage from the event bus or a
 * back press, and change or reset the order and cart storages, sometimes navigating back.
 */
package com.evtetra.mediators;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtetra.cms.CmsSwitcher;
import com.evtetra.common.di.ScreenScope;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.model.dto.cart.requestbody.CartItem;
import com.evtetra.common.storages.Storage;
import com.evtetra.interfaces.apiobservable.CartObservable;

import core.RxTransformers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import listing.ProductDetailItem;

import loading.LoadingState;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import orders.OrderSummary;

import app.res.ResourceIds;

import screens.CheckoutController;
import screens.RequestIdGenerator;
import screens.ScreenHost;

import webview.JavascriptCallEvent;
import webview.WebViewLoadedEvent;

import timber.log.Timber;

@ScreenScope
public final class WebViewMediator extends BaseMediator implements com.evtetra.cms.CmsItemsListener {

    private final CartObservable cartObservable;
    private final Bundle arguments;
    private final Storage<caches.OrderCache> orderStorage;
    private final Storage<caches.CartCache> cartStorage;
    private final CheckoutController navigator;
    /**
     * Drawn once in the constructor from RequestIdGenerator; a WebViewLoadedEvent counts for this
     * screen only when its requestId equals this value.
     */
    private final int requestId;
    String url;
    int interfaceId;
    /**
     * Null until handleMessage runs; once set, onBackPressed stops sending Cancel and returns
     * false.
     */
    webview.JavascriptMessage lastMessage;
    private java.lang.String title;
    private boolean javascriptEnabled;
    private String javascriptMethodName;
    private String javascriptParameter;
    /**
     * Replaced as a whole by setItems; onWebViewLoaded reads only index 0 and expects it to be a
     * WebViewItem.
     */
    List<ProductDetailItem> items = new ArrayList<>(1);
    private LoadingState eventBus;

    public WebViewMediator(ScreenHost host, EventBus coroutineDispatcher, Context context,
                           OrderSummary config, RequestIdGenerator id,
                           CheckoutController navigator,
                           CmsSwitcher switcher,
                           androidx.lifecycle.Lifecycle event, Bundle arguments,
                           Storage<caches.OrderCache> orderCacheStorage,
                           Storage<caches.CartCache> shoppingCartStorage,
                           CartObservable cartObservable,
                           LoadingState eventBus) {
        super(host, coroutineDispatcher, config, switcher, event);
        this.navigator = navigator;
        this.arguments = arguments;
        this.orderStorage = orderCacheStorage;
        this.cartStorage = shoppingCartStorage;
        this.requestId = id.nextId();
        // Fallback title, kept when the bundle has no bundle_webpage_title entry and shown by
        // onLoadError.
        this.title = context.getString(ResourceIds.defaultWebPageTitle);
        this.cartObservable = cartObservable;
        this.eventBus = eventBus;
    }

    private void throwMissingUrl() {
        throw new IllegalArgumentException(WebViewMediator.class.getSimpleName() + " should have url parameter specified"
                + ". Currently arguments of hosting fragment are empty.Add url into the bundle with the key \""
                + "bundle_webpage_url" + "\"");
    }

    @Override
    protected void onLoadError(int errorCode, String errorMessage) {
        ErrorPresenter.show(title, errorMessage);
    }

    @Override
    public boolean onBackPressed() {
        // Back press is reported as a cancel message only while no Javascript interface message has been handled.
        if (lastMessage != null) {
            return false;
        }
        handleMessage(webview.JavascriptMessage.Cancel.INSTANCE);
        return true;
    }

    private void handleMessage(webview.JavascriptMessage message) {
        Timber.d("Javascript interface message: \"" + message.getMessage() + "\"");
        // Stored before branching, so even a Cancel counts as handled for later back presses.
        lastMessage = message;
        if (message instanceof webview.JavascriptMessage.Update) {
            caches.OrderCache cache = orderStorage.get();

            // A stored order is updated directly; otherwise the cart item is updated through the API.
            if (-1L != cache.orderId) {
                cache.edit().setMessage(message.getMessage()).setFlags(64L).apply();
                navigator.navigateBack();
            } else {
                caches.CartCache cartCache = cartStorage.get();
                // The subscription is kept through addDisposable; onUpdateStarted shows progress
                // when it starts, progress::hide is also chained, and the error lambda only logs,
                // leaving both storages intact and the screen open.
                addDisposable(cartObservable.updateCartItemObservable(
                        CartItem.create(cartCache.cartLine.cartItemId, cartCache.cartLine.productNumber,
                                cartCache.cartLine.quantity, message.getMessage()))
                        .e(RxTransformers.applySchedulers())
                        .l(this::onUpdateStarted)
                        .h(progress::hide)
                        .F(this::onUpdateSuccess, error -> Timber.e(error, "update failed")));
            }
        } else if (message instanceof webview.JavascriptMessage.Finish) {
            orderStorage.reset();
            cartStorage.reset();
            navigator.navigateBack();
        } else if (message instanceof webview.JavascriptMessage.Cancel) {
            orderStorage.reset();
            cartStorage.reset();
        }
    }

    private void onUpdateStarted(io.reactivex.rxjava3.disposables.Disposable disposable) throws Exception {
        progress.show();
    }

    /**
     * Only the cart storage is cleared here; the order storage keeps its contents.
     */
    private void onUpdateSuccess(updates.CartState value) throws Exception {
        cartStorage.reset();
        navigator.navigateBack();
        Timber.d("updated successfully");
    }

    /**
     * Called on every onLoadFinished, registering this mediator with the CmsEventChannel obtained
     * from the LoadingState field.
     */
    private void registerEventBus() {
        eventBus.of(com.evtetra.cms.CmsEventChannel.class).register(this);
    }


    /**
     * On an HTTP error no WebViewItem is added, but the list is still shown. onWebViewLoaded then
     * finds no item and ignores the event.
     */
    @Override
    void onLoadFinished(boolean isHttpError) {
        registerEventBus();
        progress.show();
        // With the initial empty list, an HTTP error means onWebViewLoaded returns early, so the
        // progress shown above is not hidden there.
        if (!isHttpError) {
            // Uses the values read in onCreate, so onCreate must have run first; the false and 0
            // arguments are fixed.
            items.add(new cmsitems.WebViewItem(requestId, url, interfaceId, false, 0, javascriptEnabled));
        }
        view.showItems(items);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // Checked before any read, so a missing bundle fails at once with the bundle_webpage_url
        // hint.
        if (ReferenceCheckerHelper.isEmptyBundle(arguments)) {
            throwMissingUrl();
        }

        url = arguments.getString("bundle_webpage_url");
        title = arguments.getString("bundle_webpage_title", title);
        javascriptEnabled = arguments.getBoolean("bundle_webpage_js_enable");
        // Both default to empty, which keeps onWebViewLoaded from posting a Javascript call unless
        // the bundle supplies both values.
        javascriptMethodName = arguments.getString("bundle_webpage_javascript_method_name", "");
        javascriptParameter = arguments.getString("bundle_webpage_javascript_parameter", "");
        if (ReferenceCheckerHelper.isNullOrEmpty(url)) {
            throwMissingUrl();
        }
        // Read only after the URL check passes; defaults to -1 when the key is absent.
        interfaceId = arguments.getInt("bundle_webpage_interface", -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebViewInterfaceEvent(webview.JavascriptMessage message) {
        handleMessage(message);
    }

    /**
     * Runs on the posting thread. Progress hides only for this screen's request id, and the
     * Javascript call is posted only for that id once both method and parameter are non-empty.
     */
    @Subscribe
    public void onWebViewLoaded(WebViewLoadedEvent event) {
        if (items.isEmpty()) {
            return;
        }
        cmsitems.WebViewItem item = (cmsitems.WebViewItem) items.get(0);
        if (event.requestId != item.requestId) {
            return;
        }
        progress.hide();

        // Example: method "init" with parameter "{}" posts one JavascriptCallEvent, while method
        // "init" with parameter "" posts nothing.
        if (ReferenceCheckerHelper.isNotEmpty(javascriptMethodName) && ReferenceCheckerHelper.isNotEmpty(javascriptParameter)) {
            bus.post(JavascriptCallEvent.create(javascriptMethodName, javascriptParameter));
        }
    }

    @Override
    public void setItems(List<ProductDetailItem> items) {
        this.items = items;
    }
}

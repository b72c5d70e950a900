/*
 * Shows a web page inside the checkout list and links it to the event bus. bind() stores the
 * layout, wires refresh and web-action callbacks that post events carrying the model's
 * eventPayload, resolves an optional input source, and loads the model URL after passing it
 * through the URL guard. The module registers with the bus when the view attaches to a window and
 * unregisters when it detaches; while registered, InvokeJavascriptEvent posts reach the stored
 * layout. unbind() clears the callbacks, removes the attach listener and releases the view. The
 * module also supplies flags and an options menu through registered capabilities.
 */
package app.checkout.modules;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.capabilities.FlagsCapability;
import app.capabilities.OptionsMenuCapability;
import app.checkout.InputSourceResolver;
import app.checkout.events.InvokeJavascriptEvent;
import app.checkout.events.LoadingEvent;
import app.checkout.events.MenuActionEvent;
import app.checkout.events.WebViewActionEvent;
import app.checkout.events.WebViewRefreshEvent;
import app.checkout.models.WebViewModel;
import app.common.InputSource;
import app.modularity.Module;
import app.res.StringIds;
import app.res.ViewIds;
import app.support.WebContentLoader;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.utils.InternalWebViewUrlSafeGuard;
import com.evtetra.views.common.customviews.CommonWebViewModuleLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Module that manages a web view with JavaScript.
 */
public class WebViewModule extends Module<CommonWebViewModuleLayout, WebViewModel> implements FlagsCapability, OptionsMenuCapability {

    private final EventBus eventBus;
    private final InputSourceResolver repository;
    private final WebContentLoader loader;
    private final InternalWebViewUrlSafeGuard urlSafeGuard;

    /**
     * Constructor
     *
     * @param eventBus     {@link EventBus}
     * @param repository   {@link InputSourceResolver}
     * @param urlSafeGuard {@link InternalWebViewUrlSafeGuard}
     * @param loader       {@link WebContentLoader}
     */
    public WebViewModule(EventBus eventBus,
                         InputSourceResolver repository,
                         InternalWebViewUrlSafeGuard urlSafeGuard,
                         WebContentLoader loader) {
        this.eventBus = eventBus;
        this.repository = repository;
        this.loader = loader;
        capabilities.register(FlagsCapability.class, this);
        capabilities.register(OptionsMenuCapability.class, this);
        this.urlSafeGuard = urlSafeGuard;
    }

    /**
     * Set in bind() and read by the bus subscriber. unbind() does not clear it, so it keeps the
     * last bound layout.
     */
    private CommonWebViewModuleLayout webViewLayout;

    /**
     * Ties bus registration to window attachment: the module registers on attach and unregisters
     * on detach.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {

        @Override
        public void onViewAttachedToWindow(View v) {
            eventBus.register(WebViewModule.this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            eventBus.unregister(WebViewModule.this);
        }
    };

    /**
     * Reports 2 for every model.
     */
    @Override
    public int getFlags() {
        return 2;
    }

    @Override
    public void bind(CommonWebViewModuleLayout view, int position, long id) {
        super.bind(view, position, id);
        view.binding.setModule(this);
        webViewLayout = view;
        view.addOnAttachStateChangeListener(attachListener);
        view.onRefresh = () -> WebViewModule.this.postRefresh();
        view.onWebEvent = () -> WebViewModule.this.postWebEvent();
        // An id of -1 means no input source, and a null resolution is skipped as well.
        if (model.inputSourceId != -1) {
            InputSource s = repository.resolve(model.inputSourceId);
            if (ReferenceCheckerHelper.isNotNull(s)) {
                view.setInputSource(s, s.getName());
            }
        }
        if (model.fullScreen) {
            view.enableFullScreen();
        }
        // The URL is loaded only after secureUrl rewrites it. One implementation,
        // MobileAppUrlSanitizer, turns a null or empty URL into an empty string.
        view.loadUrl(urlSafeGuard.secureUrl(model.url), loader);
    }

    public void postShowLoading() {
        eventBus.post(LoadingEvent.create(true));
    }

    public void postHideLoading() {
        eventBus.post(LoadingEvent.create(false));
    }

    private void postRefresh() {
        eventBus.post(new WebViewRefreshEvent(model.eventPayload));
    }

    private void postWebEvent() {
        eventBus.post(new WebViewActionEvent(model.eventPayload));
    }

    @Override
    public void unbind(CommonWebViewModuleLayout view) {
        super.unbind(view);
        view.onRefresh = null;
        view.onWebEvent = null;
        // Once the listener is removed, later attach and detach events no longer change bus
        // registration.
        view.removeOnAttachStateChangeListener(attachListener);
        view.release();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (model.hasOptionsMenu()) {
            inflater.inflate(model.menuRes, menu);
        }
    }

    /**
     * Posts MenuActionEvent for the menu_action item and returns false for every item, so this
     * method never marks a selection as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.menu_action) {
            eventBus.post(MenuActionEvent.create());
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return StringIds.common_web_view_module;
    }

    /**
     * With EventBus's default thread mode, this runs on the thread that posted the event.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onInvokeJavascriptMethod(InvokeJavascriptEvent event) {
        webViewLayout.invokeJavascript(event.method, event.arguments);
    }

    public static class WebViewCreator extends Module.Creator<WebViewModule, WebViewModel> {

        /**
         * Constructor
         *
         * @param module WebViewModule
         */
        public WebViewCreator(WebViewModule module) {
            super(module);
        }
    }
}

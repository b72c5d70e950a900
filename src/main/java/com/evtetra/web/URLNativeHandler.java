/*
 * Receives incoming URIs and hands each one to a WebController built by an injected factory. If a
 * EULA must be accepted first, the URI and extras are sent on to EulaPage. Otherwise the URI opens
 * immediately when DeepLinkUtils allows it, or after SettingsViewModel loads settings and emits
 * the deep link. The activity forwards start and stop to the current controller, releases it on
 * destroy, and supplies components to others from an injected provider map.
 */
package com.evtetra.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

import com.evtetra.EULA.EulaPage;
import com.evtetra.R;
import com.evtetra.support.BaseActivity;
import com.evtetra.v2.platform.settings.SettingsViewModel;

import com.evtetra.support.Log;

import common.ShoppingCategoryStore;

import deeplinks.DeepLinkUtils;

import di.AppComponent;
import di.ComponentProvider;

import settingsstate.SettingsError;

import eula.EulaChecker;

import helpers.SettingsHelper;

import java.util.Map;
import java.util.Set;

import settings.SettingsListener;

import app.di.factories.ActivityModule;

import dagger.internal.Provider;

import urlhandling.DeepLinkComponent;
import urlhandling.DeepLinkModule;

import utils.ViewUtils;

import ui.ViewModelProvider;

import webcontroller.WebController;

public class URLNativeHandler extends BaseActivity implements ComponentProvider {

    public static Bundle pendingBundle;
    protected SettingsHelper settingsHelper;
    WebController.Factory controllerFactory;
    Map<Class<?>, Provider<AppComponent>> providers;
    ViewModelProvider viewModelProvider;
    EulaChecker eulaChecker;
    private WebController webController;
    private boolean started;

    @Override
    protected boolean shouldShowHeader() {
        return false;
    }

    /**
     * This is reached either directly from onCreate or when the settings model emits a deep link,
     * which can happen after onStart.
     */
    private void handleUriIntent(Uri intentUri) {
        openUri(intentUri);

        // If the activity is already started, notify the web controller too since onStart() is not called again
        if (started) {
            webController.onActivityStart();
        }
    }

    /**
     * Both observers are registered before loadSettings so that its errors and deep link are
     * delivered. Settings errors are only logged.
     */
    private void observeSettings() {
        SettingsViewModel model = viewModelProvider.get(SettingsViewModel.class);
        model.getSettingsErrors().observe(this, URLNativeHandler::logSettingsError);
        model.getDeepLink().observe(this, this::handleUriIntent);
        model.loadSettings(getIntent(), settingsHelper);
    }

    private static void logSettingsError(SettingsError error) {
        Log.w(TAG, "unable to load app settings");
    }

    /**
     * A DeepLinkModule built from the launching intent is included, so injection must run before
     * the intent is read in onCreate.
     */
    private void injectDependencies() {
        ((DeepLinkComponent.Builder) ((ComponentProvider) getApplication()).findComponent(DeepLinkComponent.Builder.class))
                .deepLinkModule(new DeepLinkModule(getIntent()))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    public void injectLifecycleObservers(Set<LifecycleObserver> lifecycleObservers) {
        addLifecycleObservers(lifecycleObservers);
    }

    public void injectSettingsListeners(Set<SettingsListener> listeners) {
        addSettingsListeners(listeners);
    }

    void openUri(Uri uri) {
        // Each call builds a new controller for the URI and replaces the stored one, which the
        // lifecycle callbacks then use.
        webController = controllerFactory.create(uri);
        webController.start();
    }

    @Override
    public void onErrorMessage(String message) {

    }

    /**
     * A returned SHOPPING_CATEGORY is stored globally, and result code 8 for request 2 is passed
     * on to this activity's caller. The activity finishes whatever the codes are.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (data.hasExtra("SHOPPING_CATEGORY")) {
                String shoppingCategory = data.getStringExtra("SHOPPING_CATEGORY");
                ShoppingCategoryStore.setCategory(shoppingCategory);
            }
        }

        if (requestCode == 2 && resultCode == 8) {
            setResult(resultCode);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.main_menu_activity);
        setupLayout();
        Intent intent;
        Uri intentUri = null;

        // When there is no intent, intentUri stays null and goes on to canOpenDirectly as null.
        if ((intent = getIntent()) != null) {
            intentUri = intent.getData();
        }

        // The EULA redirect happens only when there is a URI. It passes the URI and extras to
        // EulaPage under its own action, then finishes and returns before any controller is
        // created.
        if (eulaChecker.isEulaRequired() && intentUri != null) {
            Intent eulaIntent = new Intent("com.evtetra.web.DEEPLINK_EULA_REDIRECT", intentUri, this, EulaPage.class);
            if (intent.getExtras() != null) {
                eulaIntent.putExtras(intent.getExtras());
            }
            this.startActivity(eulaIntent);
            this.finish();
            return;
        }

        if (DeepLinkUtils.canOpenDirectly(intentUri)) {
            handleUriIntent(intentUri);
        } else {
            observeSettings();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ViewUtils.isNotNull(webController)) {
            webController.release();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This only updates what getIntent returns, and the new intent's URI is not opened here.
        this.setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The started flag tracks the span between onStart and onStop, and handleUriIntent reads
        // it to decide whether to forward the start itself.
        started = true;
        if (ViewUtils.isNotNull(webController)) {
            webController.onActivityStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        if (ViewUtils.isNotNull(webController)) {
            webController.onActivityStop();
        }
    }

    @Override
    public AppComponent getComponent(Class<?> componentClass) {
        // componentClass must be a key in the injected map, because an unknown class gives null
        // and calling get on it throws NullPointerException.
        return providers.get(componentClass).get();
    }
}

/*
 * Startup screen that runs between the agreement page and HomePage. onCreate injects a splash
 * component, clears the cache and, unless the session gate is open, resets the cache cleaner,
 * starts a background network refresh and seeds the result store with an initial entry. It then
 * builds a Gatekeeper and observes the settings view model. Loaded settings lead to the expiry
 * check: a NOW expiry shows the no-longer-supported page, other expiry text shows a dialog, and no
 * expiry text goes to HomePage once the gatekeeper is ready. A settings error opens the error
 * screen and finishes this activity.
 */
package com.evtetra.Home;

import gatekeeping.Gatekeeper;
import ui.Task;
import ui.ViewModelProvider;
import logging.ErrorLogger;
import instrumentation.TraceHelper;
import cacheentries.CacheEntry;
import core.AppInitializer;
import components.SplashComponent;
import core.AppState;
import utils.ViewUtils;
import settingsstate.SettingsError;
import store.CacheCleaner;
import store.ResultStore;
import store.Timestamps;
import dagger.internal.Provider;
import rx.DisposableBag;
import cachekeys.CacheKey;
import cache.Cache;
import defaults.Defaults;
import gates.Gate;
import di.AppComponent;
import di.ComponentProvider;
import app.di.factories.ActivityModule;
import com.evtetra.R;
import com.evtetra.network.webkit.WebkitHelper;
import com.evtetra.support.ErrorCatalog;
import com.evtetra.support.SupportHelper;
import com.evtetra.v2.platform.settings.SettingsViewModel;
import useragent.UserAgents;
import headers.WebHeaders;
import tracking.Tracking;
import network.NetworkSource;
import platform.Schedulers;
import features.FeatureToggles;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

import javax.inject.Inject;

public class SplashActivity extends AppCompatActivity implements ComponentProvider {

  @Inject
  Map<Class<?>, Provider<AppComponent>> componentProviders;
  @Inject
  ResultStore<CacheKey, CacheEntry> resultStore;
  @Inject
  CacheCleaner<CacheEntry, CacheKey> cacheCleaner;
  @Inject
  Cache cache;
  @Inject
  Gate sessionValidator;
  @Inject AppInitializer appInitializer;
  @Inject ViewModelProvider viewModelProvider;
  @Inject WebHeaders webHeaders;
  @Inject FeatureToggles featureToggles;
  @Inject NetworkSource networkSource;
  private Gatekeeper gatekeeper;
  /**
   * Holds the network refresh subscription; onStop disposes it and replaces the bag.
   */
  private DisposableBag disposables = new DisposableBag();
  private final WebkitHelper webkitHelper = WebkitHelper.attach(this);

  private void injectDependencies() {
    SplashComponent.Builder builder = (SplashComponent.Builder) ((ComponentProvider) getApplication())
        .getComponent(SplashComponent.Builder.class);
    ActivityModule module = new ActivityModule(this);
    builder.activityModule(module);
    SplashComponent component = builder.build();

    component.inject(this);
  }

  private void onSettingsError(SettingsError error) {
    ErrorLogger.logWarning("unable to load app settings");
    handleFatalError();
  }

  /**
   * Both this method and showNoLongerSupportedPage load the expires-url setting with the shared
   * web headers; any failure is only logged, leaving the current layout on screen.
   */
  private void showUpgradePage(View v) {
    try {
      setContentView(R.layout.moreweb);
      WebView webView = findViewById(R.id.webkit);
      webView.getSettings().setUserAgentString(
              UserAgents.getInstance().userAgent().decorate(webView.getSettings().getUserAgentString()));
      webView.loadUrl(AppState.getSetting("expires-url"), webHeaders.getHeaders());
    } catch (Exception e) {
      ErrorLogger.logException(e, "== ivNoLongerSupported.setOnClickListener ==");
    }
  }

  private void showNoLongerSupportedPage(DialogInterface dialog, int which) {
    try {
      setContentView(R.layout.nolongersupported);
      WebView webView = findViewById(R.id.webkit);
      webView.getSettings().setUserAgentString(
              UserAgents.getInstance().userAgent().decorate(webView.getSettings().getUserAgentString()));
      webView.loadUrl(AppState.getSetting("expires-url"), webHeaders.getHeaders());
    } catch (Exception e) {
      ErrorLogger.logException(e, "== ad.OnClickListener ==");
    }
  }
  
  private void initSplash() {
    // The cache is cleared on every launch; an open session gate then returns early, skipping the
    // refresh and the initial result store entry.
    cache.clear();

    if (sessionValidator.isOpen()) {
      return;
    }

    cacheCleaner.reset();
    disposables.add(
        networkSource.refresh()
            .subscribeOn(Schedulers.background())
            .subscribe());
    // The seed entry is stamped with the current time from Timestamps.Source.
    resultStore.put(new CacheEntry(Defaults.INITIAL_VALUE), Timestamps.Source.now());
  }

  private void proceedToHome() {
    Task task = () -> launchHome();

    // launchHome runs at once when the gatekeeper is ready; otherwise the task is handed over to
    // run once it becomes ready.
    if (gatekeeper.isReady()) {
      task.execute();
    } else {
      gatekeeper.runWhenReady(task);
    }
  }

  private void showNoLongerSupported() {
    setContentView(R.layout.nolongersupported);
    ((ImageView) findViewById(R.id.ivNoLongerSupported)).setOnClickListener(view -> onUpgradeClick(this, view));
  }

  private void showExpiryDialog(String expiryText) {
    Dialog dialog = new Dialog(this);
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    AlertDialog.Builder ad = new AlertDialog.Builder(this);
    ad.setTitle("");
    ad.setMessage(expiryText);
    // The positive button opens the upgrade page; the negative button calls launchHome directly,
    // without waiting on the gatekeeper.
    ad.setPositiveButton(getString(R.string.download), this::showNoLongerSupportedPage);
    ad.setNegativeButton(getString(R.string.not_now_download), this::onDismissExpiry);
    ad.show();
  }

  private void launchHome() {
    Intent intent = new Intent(this, HomePage.class);
    // CLEAR_TOP together with finish keeps the splash screen out of the back stack, so pressing
    // back from home does not return here.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  private void observeSettings() {
    SettingsViewModel settingsViewModel = viewModelProvider.get(SettingsViewModel.class);

    // Both observers are registered before load is called.
    settingsViewModel.getError().observe(this, this::onSettingsError);
    settingsViewModel.getSettings().observe(this, this::onSettingsLoaded);
    settingsViewModel.load();
  }

  protected void showNetworkError() {
    // The title, header and response shown by the error screen come from the catalog entry for
    // AppState.networkError.
    ErrorCatalog.Info details = SupportHelper.getErrorInfo(AppState.networkError);
    Intent intent = new Intent(this, com.evtetra.support.Error.class);
    intent.putExtra("Error Title", details.title);
    intent.putExtra("is_show_actionbar", false);
    intent.putExtra("Error Header", details.header);
    intent.putExtra("Error Response", details.response);
    startActivity(intent);
    ErrorLogger.logDebug("== handleNetworkError ==");
    finish();
  }

  @Override
  public AppComponent getComponent(Class<?> component) {
    return componentProviders.get(component).get();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection comes before initSplash, which uses the injected cache, gate, cleaner, network
    // source and result store.
    injectDependencies();

    super.onCreate(savedInstanceState);

    initSplash();

    setContentView(R.layout.activity_splash);

    // The gatekeeper is created before observeSettings, because a settings callback reaches
    // proceedToHome, which reads it.
    gatekeeper = new Gatekeeper();
    gatekeeper.attach(this);
    observeSettings();

    Tracking.init(getApplicationContext(), "Storefront");

    appInitializer.initialize();

    ErrorLogger.logDebug("onCreate finished");
  }

  @Override
  protected void onStop() {
    super.onStop();

    disposables.dispose();
    // A new bag replaces the disposed one, so later subscriptions have a bag to join.
    disposables = new DisposableBag();
  }
  
  public void checkExpiry() {
    String expiryText = AppState.getSetting("expires-text");
    // For example, expires-text set with expires equal to NOW shows the no-longer-supported page;
    // text with any other expires value shows the dialog; empty text goes home.
    if (ViewUtils.hasText(expiryText)) {
      if ("NOW".equals(AppState.getSetting("expires"))) {
        showNoLongerSupported();
      } else {
        showExpiryDialog(expiryText);
      }
    } else {
      proceedToHome();
    }
  }

  @Override
  public Object getSystemService(String name) {
    return super.getSystemService(name);
  }

  private static void onUpgradeClick(SplashActivity activity, View view) {
    TraceHelper.enterClick(view);
    try {
      activity.showUpgradePage(view);
      TraceHelper.exitClick();
    } catch (Throwable e) {
      TraceHelper.exitClick();
      throw e;
    }
  }

  /**
   * The argument is ignored; any emitted settings value simply triggers the expiry check.
   */
  private void onSettingsLoaded(SettingsError unused) {
    checkExpiry();
  }

  private void onDismissExpiry(DialogInterface dialog, int which) {
    launchHome();
  }

  /**
   * Every fatal error, including a settings load failure, ends on the network error screen, and
   * this activity finishes.
   */
  public void handleFatalError() {
    showNetworkError() ;
  }
}

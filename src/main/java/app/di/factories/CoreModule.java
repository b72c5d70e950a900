/*
 * Groups static provider methods that build checkout, screen and accessibility objects from their
 * arguments, plus fixed values: boolean flags, a feature flag, shared INSTANCE singletons and a
 * default config. The class is abstract and holds no state, so each method is called statically
 * and depends only on its arguments. Only the session and screen presenters carry @ActivityScope;
 * every other method builds a new object or returns a constant on each call.
 */
package app.di.factories;

import android.content.Context;

import com.evtetra.common.abtest.AbTestManager;
import com.evtetra.common.di.ActivityScope;
import com.evtetra.common.interfaces.AccessibilityHelper;

import app.cart.restore.CheckoutButtonPinningDelegate;
import app.checkout.CartPriceSource;
import app.checkout.CheckoutLinkBuilder;
import app.checkout.CheckoutResultSource;
import app.checkout4.CheckoutItemsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import accessibility.AccessibilityPresenter;
import accessibility.AccessibilityPresenterImpl;
import browse.BrowseClient;
import cards.CardSource;
import cards.CrossSellCardSource;
import cards.InstallPluginCardSource;
import cards.InstasaveCardSource;
import cards.NewCardSource;
import cart.AddressProvider;
import analytics.CartProvider;
import controllers.CheckoutOptions;
import controllers.InventoryService;
import display.DisplayInventoryService;
import display.DisplayModel;
import features.FeatureFlag;
import forms.FormConfig;
import observers.CheckoutOrderSource;
import options.NoneOption;
import orders.OrderPresenterImpl;
import persistence.ScreenStorage;
import platform.Platform;
import presentation.CheckoutSession;
import presentation.OrderPresenter;
import pricing.PricingSource;
import repositories.ItemRepository;
import app.fullscreen.StringIds;
import presenter.ScreenPresenter;
import screens.ScreenPresenterImpl;
import app.device.ScreenStateSource;
import javax.inject.Provider;
import settings.DefaultConfig;
import signin.SessionPresenter;
import signin.UserProfileProvider;

public abstract class CoreModule {
  /**
   * Returns a SessionPresenter typed as CheckoutSession, so injection sites see only the
   * CheckoutSession interface.
   */
  @ActivityScope
  static CheckoutSession provideSessionPresenter(UserProfileProvider credentialsSource, CartProvider cartSource, AddressProvider addressSource) {
    return new SessionPresenter(credentialsSource, cartSource, addressSource);
  }

  static boolean isEnabled() {
    return true;
  }

  static boolean isDisabled() {
    return false;
  }

  static FeatureFlag provideFeatureFlag() {
    return FeatureFlag.ENABLED;
  }

  static DefaultConfig provideDefaultConfig() {
    // A new DefaultConfig is built on every call, so two injection points receive separate
    // instances.
    return new DefaultConfig(false);
  }

  static List<CardSource> provideCardList(NewCardSource newCardSource,
      CrossSellCardSource newESCrossSellCardSource,
      InstasaveCardSource instasaveCardSource,
      InstallPluginCardSource cardInstallPluginSource) {
    // The cards are added in a fixed order (new card, cross-sell, instasave, install-plugin), and
    // consumers that iterate the list see them in that order. A null argument is kept as a null
    // element, since ArrayList accepts nulls.
    List<CardSource> cards = new ArrayList<>();
    cards.add(newCardSource);
    cards.add(newESCrossSellCardSource);
    cards.add(instasaveCardSource);
    cards.add(cardInstallPluginSource);
    // The unmodifiable view makes add or remove throw UnsupportedOperationException; the backing
    // list is local and never escapes, so the four entries cannot change after return.
    return Collections.unmodifiableList(cards);
  }

  @ActivityScope
  static ScreenPresenter provideScreenPresenter(androidx.appcompat.app.AppCompatActivity context, ItemRepository service, ScreenStorage storage) {
    return new ScreenPresenterImpl(context, service, storage);
  }

  static AccessibilityPresenter provideAccessibilityHelper(FormConfig config,
      AccessibilityHelper accessibilityHelper,
      Provider<BrowseClient.Config> browseClientConfig,
      ScreenStateSource screenStateSource,
      Context context,
      Platform platform) {
    // browseClientConfig is passed on as Provider and is not resolved here.
    return new AccessibilityPresenterImpl(config, accessibilityHelper, browseClientConfig, screenStateSource, context, platform);
  }

  static InventoryService provideCartPresenter(DisplayModel displayModel, PricingSource priceSource) {
    return new DisplayInventoryService(displayModel, priceSource);
  }

  static boolean isLegacyMode() {
    return false;
  }

  static CheckoutOptions provideEmptyOptions() {
    return CheckoutOptions.INSTANCE;
  }

  static CheckoutResultSource provideTitleText(CheckoutItemsBuilder provider, androidx.appcompat.app.AppCompatActivity context) {
    // The title is read from the activity's resources at call time, so the CheckoutLinkBuilder
    // keeps that text even if resources or locale change later.
    String title = context.getString(StringIds.title);
    return new CheckoutLinkBuilder(provider, title);
  }

  static OrderPresenter provideOrderPresenter(CheckoutOrderSource checkoutOrder, PricingSource priceCalculator) {
    return new OrderPresenterImpl(checkoutOrder, priceCalculator);
  }

  static CartPriceSource provideAbTestPresenter(CartPriceSource model, AbTestManager abTestManager) {
    // Wraps the given CartPriceSource rather than returning it, so anyone injecting through this
    // method gets the CheckoutButtonPinningDelegate, which also holds the AbTestManager.
    return new CheckoutButtonPinningDelegate(model, abTestManager);

  }

  static NoneOption provideNoneOption() {
    return NoneOption.INSTANCE;
  }
}

/*
 * Screen-scoped billing address step of checkout, built on CheckoutAddressMediator. It forwards
 * nearly all injected dependencies to that base class and keeps only a Navigator and a
 * DefaultState for itself. When cart status arrives, handleAddresses either reports an item error
 * or binds one address to the address view, and a feature switch decides which address. After a
 * successful checkout it closes the screen first and then navigates by the home descriptor name.
 */
package app.checkout2;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import app.checkout3.AddressProvider;
import app.checkout3.CheckoutConfig;
import app.checkout3.CouponProvider;

import app.checkout4.CheckoutHelper;
import app.checkout4.ModelValidator;

import cart.CartItemsStatus;
import cart.CartStatusResult;

import cartitems.CartItemResponse;

import checkout.AddressValidator;
import checkout.CheckoutController;
import checkout.CheckoutRepository;
import checkout.ConfigProvider;
import checkout.DefaultState;

import com.evtetra.cms.CmsManager;
import com.evtetra.common.di.ScreenScope;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.common.interfaces.PhoneCaller;
import com.evtetra.common.interfaces.QvcViewModelProvider;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.KeyboardManager;
import com.evtetra.mediators.CheckoutAddressMediator;
import com.evtetra.models.bo.authentication.UserDataBO;
import com.evtetra.views.common.customviews.DialogHelper;
import com.evtetra.views.common.customviews.ViewFactory;

import dispatch.CoroutineDispatcher;

import features.FeatureProvider;

import loading.DataLoader;

import mediation.MediatorHelper;

import messages.MessageProvider;

import navigation.Navigator;

import order.OrderSummary;

import payment.EventBus;
import payment.PaymentRepository;

import res.CheckoutResources;

import routes.ItemKey;

import session.SessionManager;

import settings.SettingsRepository;

import signin.SignInService;

import state.LoadingState;

/**
 * Overrides three hooks of the base class: the layout id, address handling and checkout success.
 */
@ScreenScope
public class BillingAddressFragment extends CheckoutAddressMediator {
    /**
     * Read only by onCheckoutSuccess; it is the one constructor argument not handed to the base
     * class.
     */
    private final Navigator navigator;
    /**
     * Package-private and non-final, unlike navigator; it holds the same DefaultState that is also
     * passed to the base class.
     */
    DefaultState addressHelper;

    public BillingAddressFragment(CoroutineDispatcher navigationHelper,
                                  CheckoutController strings,
                                  AddressValidator addressValidator,
                                  DataLoader dataLoader,
                                  SessionManager session,
                                  OrderSummary cart,
                                  ModelValidator checkout,
                                  Navigator navigator,
                                  CmsManager cms,
                                  Lifecycle lifecycle,
                                  ViewFactory viewFactory,
                                  DialogHelper dialogHelper,
                                  LoadingState analytics,
                                  Context context,
                                  PaymentRepository resource,
                                  Storage<UserDataBO> userStorage,
                                  SettingsRepository preferences,
                                  CheckoutRepository checkoutRepository,
                                  MediatorHelper mediatorHelper,
                                  ViewLifecycleOwnerProvider viewLifecycleOwner,
                                  EventBus eventBus,
                                  QvcViewModelProvider cartViewModelProvider,
                                  DefaultState addressHelper,
                                  AddressProvider addressProvider,
                                  CheckoutConfig paymentProvider,
                                  CheckoutHelper orderProvider,
                                  CouponProvider couponProvider,
                                  PhoneCaller phoneCaller,
                                  MessageProvider messageProvider,
                                  com.evtetra.common.appsettings.SettingsRegistry settingsProvider,
                                  KeyboardManager keyboardManager,
                                  SignInService sectionProvider,
                                  ConfigProvider configProvider,
                                  FeatureProvider featureProvider,
                                  QvcViewModelProvider secondViewModelProvider) {

        // Forwards every constructor argument except navigator, in the order the base constructor
        // expects.
        super(navigationHelper,
                strings, addressValidator,
                dataLoader,
                session,
                cart,
                checkout,
                cms,
                lifecycle,
                viewFactory,
                dialogHelper,
                analytics,
                context,
                resource,
                userStorage,
                preferences,
                checkoutRepository,
                mediatorHelper,
                viewLifecycleOwner,
                eventBus,
                cartViewModelProvider,
                addressHelper,
                addressProvider,
                paymentProvider,
                orderProvider,
                couponProvider,
                phoneCaller,
                messageProvider,
                settingsProvider,
                keyboardManager,
                sectionProvider,
                configProvider,
                featureProvider,
                secondViewModelProvider);
        this.navigator = navigator;
        this.addressHelper = addressHelper;
    }

    @Override
    protected int getLayoutResId() {
        // The base class gets this screen's layout from this override, and here it is always the
        // billing address layout.
        return CheckoutResources.billingAddressLayout;
    }

    /**
     * Scans the cart items in order. An item with an error reached before any bind ends the scan
     * with a reset and a message. With the switch off, the first error-free item is bound and the
     * loop stops; with it on, the first item whose addressType is BILLING is bound. An empty list,
     * or no BILLING item while the switch is on, binds nothing and shows no message.
     */
    @Override
    protected void handleAddresses(CartItemsStatus cartStatusResult) {
        for (CartItemResponse cartItem : cartStatusResult.items) {
            // Checked before the switch, so with the switch on, an error in a later item still
            // resets the view after earlier non-BILLING items were skipped.
            if (cartItem.hasError()) {
                // Runs before showMessage, and the return that follows means no address is bound
                // for this status.
                resetView();
                showMessage(CheckoutResources.cartItemMessage);
                return;
            }

            // With the switch off the first address is shown, otherwise only a billing address.
            if (!featureSwitches.getSwitch("BILLING_AS_SHIPPING_ADDRESS_SWITCHER_TYPE").enabled) {
                // Binds whatever address the first item carries, billing or not; for example,
                // items typed SHIPPING then BILLING bind the SHIPPING one.
                addressView.bindAddress(cartItem);
                // break rather than return, but nothing follows the loop, so the effect is the
                // same.
                break;
            }

            // Constant-first equals keeps a null addressType from throwing; such an item is simply
            // skipped.
            if ("BILLING".equals(cartItem.addressType)) {
                addressView.bindAddress(cartItem);
                // Only the first BILLING item is bound; later items, including ones with errors,
                // are not looked at.
                return;
            }
        }
    }

    /**
     * The result argument is not read; reaching this method alone triggers the exit.
     */
    @Override
    protected void onCheckoutSuccess(CartStatusResult result) {
        // The screen is closed before navigation starts.
        closeScreen();
        // A fresh key on each call, identified only by its name field.
        ItemKey descriptor = new ItemKey();
        descriptor.name = "HOME_ACTIVITY_DESCRIPTOR";
        // Navigation goes through the navigator stored by this class.
        navigator.navigate(descriptor);
    }
}

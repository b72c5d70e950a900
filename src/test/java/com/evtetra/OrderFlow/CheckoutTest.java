/*
 * Drives the cart, checkout and order-status screens under Robolectric against the shared stub
 * server. Each test builds a screen, clicks its controls, takes the intent that screen starts with
 * nextOf, and builds the next screen from that intent. Static state in CustomerManager and
 * ShoppingCartManager carries the sign-in token, the cart and the speed-buy answer from screen to
 * screen, so setup resets it before each test and teardown drains background AsyncTask work.
 * Server replies arrive on other threads, so every read of loaded data goes through waitFor, which
 * runs the main looper until a value appears. GiftOptionsTest and ProductOrderTest reuse the
 * static helpers here.
 */
package com.evtetra.OrderFlow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evtetra.OrderFlow.OrderStatus.OrderList;
import com.evtetra.OrderFlow.OrderStatus.OrderStatusSignIn;
import com.evtetra.ProductDetail.ProductData;
import com.evtetra.R;
import com.evtetra.support.GlobalCommon;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The legacy cart, checkout, speed buy and order status as a shopper goes through them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

	/**
	 * Gets the one shared stub server before any test runs; the handle is not kept because these
	 * tests never address the server directly.
	 */
	@BeforeClass
	public static void startServer() {
		StubServer.shared();
	}

	@Before
	public void signedOut() {
		// The -1 token is the value CustomerJSONTest treats as having no sign-in, so each test
		// starts signed out with an empty cart.
		CustomerManager.setUserAuthToken("-1");
		ShoppingCartManager.clearCart();
		// aShopperWithOnlyAnExpiredCard waits for one particular ResponseCode in this object, so a
		// value left over from another test could end its wait at once.
		ShoppingCartManager.setMultiLinePelmeZaData(new MultiLinePelmeZaData()); // no speed buy answer left from an earlier test
	}

	/**
	 * The order confirmation starts the rate-our-app download in the background: its dialog is
	 * shown within the test that placed the order, not during the next test's setup.
	 */
	@After
	public void finishBackgroundWork() throws InterruptedException {
		// AsyncTask's shared pool is a ThreadPoolExecutor, and its active count and queue show
		// whether any background task is still running or waiting.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Waits at most 10 000 ms of wall time; past that, the test ends without failing even if
		// work remains.
		long deadline = System.currentTimeMillis() + 10000;
		// Polls every 10 ms until the pool has no active task and an empty queue, or until the
		// deadline passes.
		while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		// Background tasks post their results to the main looper, so the looper runs once more
		// here to show those results, such as the dialog, before the next test's setup.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theCartEntryShowsTheLinesWithTheirTotal() {
		// A quantity of 2 for one product is added as a single cart entry.
		ShoppingCart cart = openCartWith("A10001", "001", "2");

		// The expected 106.91 is 2 × 49.98 = 99.96, plus 6.95 shipping.
		TextView total = (TextView) cart.findViewById(R.id.tvOrderTotalAmount);
		// two casseroles at 49.98 and their 6.95 shipping, as the server totals them
		assertEquals("$106.91", total.getText().toString());
		// Both units sit on one in-stock line, not one line per unit.
		assertEquals(1, ShoppingCartManager.getCartInStockItems().size());
	}

	@Test
	public void checkoutGoesFromSignInThroughShipToShippingPaymentAndReviewToTheConfirmation() {
		ShoppingCart cart = openCartWith("A10001", "001", "1");
		// The checkout option opens the step-by-step sign-in screen; the returned intent builds
		// that activity.
		Intent next = chooseCheckout(cart, R.id.rlCheckoutOptionCheckout);

		ECommerceSignIn signIn = Robolectric.buildActivity(ECommerceSignIn.class, next).setup().get();
		signIn.findViewById(R.id.chkSignInUseDefaults).performClick(); // go step by step, not with the saved defaults
		// signIn waits for the screen started after a successful sign-in, which here is the
		// ship-to screen.
		next = signIn(signIn, "pat@example.com", "garden42");

		ShipToAddress shipTo = Robolectric.buildActivity(ShipToAddress.class, next).setup().get();
		TextView current = (TextView) shipTo.findViewById(R.id.tvCurrentAddressLine2);
		// The lambda returns null, which keeps waitFor looping, until the server's address
		// replaces the first text in the view.
		waitFor(() -> current.getText().toString().equals("12 Elm Street") ? current : null); // the customer's address, not the placeholder
		assertEquals(false, shipTo.findViewById(R.id.tvPhoneContactFirstName).isShown()); // the phone contact part stays hidden with its container
		shipTo.findViewById(R.id.btnCurrentAddressContinue).performClick();

		// nextOf consumes the intent that the continue click started, so each screen's intent is
		// read only once.
		ShippingMethod shipping = Robolectric.buildActivity(ShippingMethod.class, nextOf(shipTo)).setup().get();
		ListAdapter lines = ((ListView) shipping.findViewById(R.id.lvCartShippingItems)).getAdapter();
		// Row views come straight from getItem; the continue button sits in the last row of the
		// shipping list.
		row(lines, lines.getCount() - 1).findViewById(R.id.btnContinueWithArrow).performClick();

		PaymentMethod payment = Robolectric.buildActivity(PaymentMethod.class, nextOf(shipping)).setup().get();
		// The payment plans load from the server, so the adapter stays null until they arrive.
		ListAdapter plans = waitFor(() -> ((ListView) payment.findViewById(R.id.lvCartPaymentMethods)).getAdapter());
		((ViewGroup) row(plans, 1).findViewById(R.id.llShippingMethodInnerContainer)).getChildAt(1).performClick(); // single payment
		// Continuing from the plans fills a second list on the same screen; its first row holds
		// the saved cards and the submit button.
		row(plans, plans.getCount() - 1).findViewById(R.id.btnContinueWithArrow).performClick();
		View orderPayment = row(((ListView) payment.findViewById(R.id.lvPaymentOptionsPart2)).getAdapter(), 0);
		((ViewGroup) orderPayment.findViewById(R.id.llPart2PaymentOptions)).getChildAt(0).performClick(); // the saved Visa
		orderPayment.findViewById(R.id.btnPaymentMethodContinueToSubmit).performClick();

		// The grand total is 49.98 + 6.95 + 3.00 = 59.93. Six percent of 49.98 is 2.9988, rounded
		// to 3.00, so the tax covers the item and not the shipping.
		ReviewOrder review = Robolectric.buildActivity(ReviewOrder.class, nextOf(payment)).setup().get();
		// the review as the server priced it: 49.98, 6.95 standard shipping and 6% Pennsylvania tax
		assertEquals(59.93, ShoppingCartManager.getReviewOrder().shoppingCart.CartGrandTotal, 0.001);
		// The submit button is in the first row of the review list.
		row(((ListView) review.findViewById(R.id.lvReviewOrder)).getAdapter(), 0).findViewById(R.id.btnOrderReviewSubmit).performClick();

		ECommerceOrderConfirmation confirmation = Robolectric.buildActivity(ECommerceOrderConfirmation.class, nextOf(review)).setup().get();
		TextView number = (TextView) confirmation.findViewById(R.id.tvOrderConfirmationOrderNumber);
		// Returns the view only once its text holds the order-number sentence and no longer
		// contains a |.
		waitFor(() -> number.getText().toString().contains("|") || !number.getText().toString().contains("order number is") ? null : number);
		// The expected sentence uses the first of the order numbers that checkout stored in
		// ShoppingCartManager.
		assertEquals("Thank you! Your order number is " + ShoppingCartManager.getFullCheckoutOrderNumbers().get(0) + ".",
				number.getText().toString());
	}

	@Test
	public void aNewShipToAddressTheServerRefusesIsReportedToTheShopper() {
		ShoppingCart cart = openCartWith("A10001", "001", "1");
		ECommerceSignIn signIn = Robolectric.buildActivity(ECommerceSignIn.class, chooseCheckout(cart, R.id.rlCheckoutOptionCheckout))
				.setup().get();
		signIn.findViewById(R.id.chkSignInUseDefaults).performClick();
		// With defaults switched off, sign-in leads straight to the ship-to screen here too.
		ShipToAddress shipTo = Robolectric.buildActivity(ShipToAddress.class, signIn(signIn, "pat@example.com", "garden42")).setup().get();
		TextView current = (TextView) shipTo.findViewById(R.id.tvCurrentAddressLine2);
		waitFor(() -> current.getText().toString().equals("12 Elm Street") ? current : null);

		// The new-address form fills its country field from the country list, so the test waits
		// for US before typing.
		shipTo.findViewById(R.id.btnNewAddress).performClick();
		EditText country = (EditText) shipTo.findViewById(R.id.evNewAddressCountry);
		waitFor(() -> country.getText().toString().equals("US") ? country : null); // as the country list selects it
		String[] values = {"Pat", "Lee", "5 Oak Lane", "Media", "19063-1234"}; // a ZIP+4 the server does not take
		int[] ids = {R.id.evNewAddressFirstName, R.id.evNewAddressLastName, R.id.evNewAddressLine1, R.id.evNewAddressCity,
				R.id.evNewAddressZipCode};
		// values and ids pair by index, so both arrays must keep the same length and order.
		for (int i = 0; i < ids.length; i++) {
			((EditText) shipTo.findViewById(ids[i])).setText(values[i]);
		}
		shipTo.findViewById(R.id.btnNewAddressContinue).performClick();

		// While the request runs, the latest dialog is a progress dialog, which counts as nothing
		// yet; the first other alert supplies its title.
		String title = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The expected title is the app's own string resource, so the check follows any change to
		// that wording.
		assertEquals(shipTo.getString(R.string.alert_dialog_addr_fail_text), title);
	}

	@Test
	public void aWrongPasswordKeepsTheShopperOnSignInWithTheServersMessage() {
		ShoppingCart cart = openCartWith("A10001", "001", "1");
		ECommerceSignIn signIn = Robolectric.buildActivity(ECommerceSignIn.class, chooseCheckout(cart, R.id.rlCheckoutOptionCheckout))
				.setup().get();
		((EditText) signIn.findViewById(R.id.etCustomerEmail)).setText("pat@example.com");
		((EditText) signIn.findViewById(R.id.etPassword)).setText("wrong");
		signIn.findViewById(R.id.btnSignIn).performClick();

		// Same wait as in the address test, but this reads the server's message text instead of
		// the title.
		String message = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("The email address or password is not correct.", message);
		// No next activity was started, so the shopper is still on the sign-in screen.
		assertEquals(null, shadowOf(signIn).getNextStartedActivity());
	}

	@Test
	public void speedBuyFromTheCartPlacesTheCartWithTheSavedCard() {
		ShoppingCart cart = openCartWith("S90001", "", "1"); // the protection plan has no easy-pay plan (CreditTerms "")
		// The speed-buy option opens ECommercePelmeza, which signs in and places the order in one
		// step.
		Intent next = chooseCheckout(cart, R.id.rlCheckoutOptionPelmeZa);

		ECommercePelmeza speedBuy = Robolectric.buildActivity(ECommercePelmeza.class, next).setup().get();
		// Signing in here returns the confirmation screen directly, with no ship-to, shipping or
		// payment screens in between.
		next = signIn(speedBuy, "pat@example.com", "garden42");

		assertEquals(ECommerceOrderConfirmation.class.getName(), next.getComponent().getClassName());
		MultiLinePelmeZaData placed = ShoppingCartManager.getMultiLinePelmeZaData();
		// These checks read the speed-buy answer kept by the manager, not a screen.
		assertEquals("5000", placed.ResponseCode);
		assertEquals("Visa ending in 1111", placed.OrderData.get(0).PaymentMethodDesc);
	}

	@Test
	public void theReceiptOpenedFromTheConfirmationShowsThePlacedOrder() {
		ShoppingCart cart = openCartWith("A10001", "001", "1");
		ECommercePelmeza speedBuy = Robolectric.buildActivity(ECommercePelmeza.class, chooseCheckout(cart, R.id.rlCheckoutOptionPelmeZa))
				.setup().get();
		ECommerceOrderConfirmation confirmation = Robolectric.buildActivity(ECommerceOrderConfirmation.class,
				signIn(speedBuy, "pat@example.com", "garden42")).setup().get();
		// The order number comes from the speed-buy answer, as the first entry in its OrderData.
		String placed = ShoppingCartManager.getMultiLinePelmeZaData().OrderData.get(0).OrderNumber;
		TextView number = (TextView) confirmation.findViewById(R.id.tvOrderConfirmationOrderNumber);
		// Waits until the confirmation shows that number before opening the receipt.
		waitFor(() -> number.getText().toString().contains(placed) ? number : null);
		confirmation.findViewById(R.id.btnOrderConfirmationViewReceipt).performClick();

		ECommerceReceipt receipt = Robolectric.buildActivity(ECommerceReceipt.class, nextOf(confirmation)).setup().get();
		// Receipt rows load from the server; row 0 is the header, so the placed order is row 1.
		ListAdapter rows = waitFor(() -> ((ListView) receipt.findViewById(R.id.lvReceiptData)).getAdapter());
		// the header, then the in-stock items with their order number
		assertEquals(placed, ((TextView) row(rows, 1).findViewById(R.id.tvReceiptOrderNumber)).getText().toString());
		// This 59.93 matches the step-by-step total for one casserole: 49.98, plus 6.95 shipping,
		// plus 3.00 tax.
		assertEquals("$59.93", ((TextView) row(rows, 1).findViewById(R.id.tvReceiptListTotalAmount)).getText().toString());
		// the casserole has no legal notice: its text stands in the notice the receipt hides
		assertEquals(View.GONE, ((View) row(rows, 1).findViewById(R.id.tvLegalNoticeDesc).getParent()).getVisibility());
		assertEquals(View.GONE, row(rows, 1).findViewById(R.id.tvReceiptEZPayDesc).getVisibility()); // paid at once, not in "1 Easy Payments"
	}

	@Test
	public void aShopperWithOnlyAnExpiredCardIsToldSpeedBuyCannotBeUsed() {
		ShoppingCart cart = openCartWith("A10001", "001", "1");
		ECommercePelmeza speedBuy = Robolectric.buildActivity(ECommercePelmeza.class, chooseCheckout(cart, R.id.rlCheckoutOptionPelmeZa))
				.setup().get();
		((EditText) speedBuy.findViewById(R.id.etCustomerEmail)).setText("sam@example.com");
		((EditText) speedBuy.findViewById(R.id.etPassword)).setText("harbor77");
		speedBuy.findViewById(R.id.btnSignIn).performClick();

		// Waits for response code 7253 in the speed-buy answer; the reset in setup keeps an answer
		// from an earlier test from matching.
		waitFor(() -> "7253".equals(ShoppingCartManager.getMultiLinePelmeZaData().ResponseCode) ? ShoppingCartManager.getMultiLinePelmeZaData() : null);
		// Then waits for the alert that reports that answer.
		waitFor(ShadowAlertDialog::getLatestAlertDialog);
		// After the alert, no screen was started.
		assertEquals(null, shadowOf(speedBuy).getNextStartedActivity());
	}

	@Test
	public void aSoldOutSavedItemGoesBackToTheCartOnTheWaitlistOnceTheShopperConfirms() {
		// The WAITLIST acceptance adds the line; the helper then saves it for later, so it appears
		// with an add-to-cart button.
		ShoppingCart cart = openCartWithSavedItem("sam@example.com", "harbor77", "B20001", "010", "M", GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.WAITLIST);

		confirmSavedItemMove(cart, ConfirmWaitList.class);

		// Waits until the cart's waitlist holds an item after the confirmed move.
		waitFor(() -> ShoppingCartManager.getCartWaitlistItems().isEmpty() ? null : true);
		// The SKN joins product, color and size: B20001 + 010 + M = B20001010M.
		assertEquals("B20001010M", ShoppingCartManager.getCartWaitlistItems().get(0).SKN);
	}

	@Test
	public void anAutoDeliverySavedItemGoesBackToTheCartOnceTheShopperSignsUp() {
		ShoppingCart cart = openCartWithSavedItem("pat@example.com", "garden42", "A10002", "", "", GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.AUTODELIVERY);

		confirmSavedItemMove(cart, ConfirmAutoDelivery.class);

		// The item counts as back once an in-stock line has product number A10002.
		waitFor(() -> hasLine("A10002") ? true : null);
	}

	/**
	 * Looks only through the in-stock lines, matching by product number; returns false for an
	 * empty cart.
	 */
	static boolean hasLine(String product) {
		for (ShoppingCartLineItemData line : ShoppingCartManager.getCartInStockItems()) {
			if (ShoppingCartManager.getProductNumber(line).equals(product)) {
				return true;
			}
		}
		return false;
	}

	/** A signed-in shopper's line added with the given acceptance and saved for later, in the cart opened from its badge. */
	static ShoppingCart openCartWithSavedItem(String email, String password, String product, String color, String size,
			GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE acceptance) {
		// Signs in through CustomerManager directly, with no sign-in screen.
		CustomerManager.QVCCustomerServiceLogon(RuntimeEnvironment.getApplication(), email, password);
		ProductData pd = new ProductData();
		pd.setProductNumber(product);
		pd.setItemNumber("001");
		pd.setColorCode(color);
		pd.setSizeCode(size);
		pd.setQuantity("1");
		pd.setStatusCode("");
		ShoppingCartManager.addCartItem(RuntimeEnvironment.getApplication(), pd, acceptance);
		// Each in-stock or waitlist line of that product is moved to the saved items on the
		// server, so the cart screen built next shows it as a saved item.
		for (ShoppingCartLineItemData line : ShoppingCartManager.getCartInStockWaitListItems()) {
			if (ShoppingCartManager.getProductNumber(line).equals(product)) {
				ShoppingCartManager.moveCartItemToSavedItemsOnServer(RuntimeEnvironment.getApplication(), line);
			}
		}
		ShoppingCartManager.ClearPreviousIntermediatePageArg(null);
		// The cart is marked stale after the server-side move and before the cart screen is built.
		ShoppingCartManager.setCartStale();
		// The Cart extra is the same one openCartWith uses to open the cart as its badge does.
		return Robolectric.buildActivity(ShoppingCart.class, new Intent().putExtra("Cart", "Cart")).setup().get();
	}

	/** Taps the saved item's add-to-cart, answers yes on the confirmation it opens and hands the answer back to the cart. */
	static void confirmSavedItemMove(ShoppingCart cart, Class<? extends Activity> confirmation) {
		ListView lines = (ListView) cart.findViewById(R.id.cartItems);
		// While the cart loads, the adapter can be null and rows can lack the button; the first
		// row with an add-to-cart button is the saved item.
		View saved = waitFor(() -> {
			for (int i = 0; lines.getAdapter() != null && i < lines.getAdapter().getCount(); i++) {
				if (row(lines.getAdapter(), i) != null && row(lines.getAdapter(), i).findViewById(R.id.btnAddToCart) != null) {
					return row(lines.getAdapter(), i);
				}
			}
			return null;
		});
		saved.findViewById(R.id.btnAddToCart).performClick();
		// The add-to-cart click starts a confirmation screen, which must be the class the caller
		// asked for.
		Intent confirm = nextOf(cart);
		assertEquals(confirmation.getName(), confirm.getComponent().getClassName());
		Activity question = Robolectric.buildActivity(confirmation, confirm).setup().get();
		// Answering yes sets CONFIRMATION_ANSWER to YES in the question screen's result.
		question.findViewById(R.id.btnConfirmYES).performClick();
		assertEquals("YES", shadowOf(question).getResultIntent().getStringExtra("CONFIRMATION_ANSWER"));
		// receiveResult hands the question's code and intent to the cart as if that screen had
		// returned; the callers then wait for the moved item.
		shadowOf(cart).receiveResult(confirm, shadowOf(question).getResultCode(), shadowOf(question).getResultIntent());
	}

	@Test
	public void orderStatusListsTheCustomersOrdersAndOpensOne() {
		ShoppingCart cart = openCartWith("S90001", "", "1"); // an order of today, charged $10.59 with tax by speed buy
		// A speed-buy order is placed first, so the order list holds today's order at its top.
		signIn(Robolectric.buildActivity(ECommercePelmeza.class, chooseCheckout(cart, R.id.rlCheckoutOptionPelmeZa)).setup().get(),
				"pat@example.com", "garden42");
		// The order-status sign-in is built without an intent, as a fresh screen.
		OrderStatusSignIn signIn = Robolectric.buildActivity(OrderStatusSignIn.class).setup().get();
		Intent next = signIn(signIn, "pat@example.com", "garden42");

		OrderList orders = Robolectric.buildActivity(OrderList.class, next).setup().get();
		ListView list = (ListView) orders.findViewById(android.R.id.list);
		// The order list loads from the server; the test waits for at least one row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null);
		// getView(0) builds the first row, which holds the newest order.
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("$10.59", ((TextView) newest.findViewById(R.id.tvOrderTotal)).getText().toString());
		// Clicking the last row, the oldest order, opens its status screen.
		shadowOf(list).performItemClick(list.getAdapter().getCount() - 1); // the oldest order

		com.evtetra.OrderFlow.OrderStatus.OrderStatus status = Robolectric
				.buildActivity(com.evtetra.OrderFlow.OrderStatus.OrderStatus.class, nextOf(orders)).setup().get();
		// The number and date come from that order as the stub server returns it.
		assertEquals("5099001", ((TextView) status.findViewById(R.id.tvCHOrderNumber)).getText().toString());
		assertEquals("11-20-26", ((TextView) status.findViewById(R.id.tvCHOrderDate)).getText().toString());
	}

	/** Adds a product as product detail does, then opens the cart as its badge does. */
	static ShoppingCart openCartWith(String product, String color, String quantity) {
		ProductData pd = new ProductData();
		pd.setProductNumber(product);
		pd.setItemNumber("001");
		pd.setColorCode(color);
		pd.setSizeCode("");
		pd.setQuantity(quantity);
		pd.setStatusCode("");
		// NOTAPPLICABLE adds the line with no waitlist or auto-delivery step.
		ShoppingCartManager.addCartItem(RuntimeEnvironment.getApplication(), pd, GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.NOTAPPLICABLE);
		ShoppingCart cart = Robolectric.buildActivity(ShoppingCart.class, new Intent().putExtra("Cart", "Cart")).setup().get();
		ListView lines = (ListView) cart.findViewById(R.id.cartItems);
		// Returns only once the cart list has at least one row; otherwise waitFor fails the test.
		waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > 0 ? lines : null);
		return cart;
	}

	/**
	 * The checkout menu opens an alert dialog, and the option is clicked by its id. The started
	 * intent is read without waiting, so the option must start its screen during the click, or
	 * null is returned.
	 */
	static Intent chooseCheckout(ShoppingCart cart, int option) {
		cart.findViewById(R.id.btnCheckoutMenu).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(option).performClick();
		return shadowOf(cart).getNextStartedActivity();
	}

	/**
	 * Types the email and password, taps sign-in and waits for the screen started on success; a
	 * refused sign-in starts none, so waitFor fails.
	 */
	static Intent signIn(Activity screen, String email, String password) {
		((EditText) screen.findViewById(R.id.etCustomerEmail)).setText(email);
		((EditText) screen.findViewById(R.id.etPassword)).setText(password);
		screen.findViewById(R.id.btnSignIn).performClick();
		return nextOf(screen);
	}

	/**
	 * getNextStartedActivity returns null until a start happens, and it removes the intent it
	 * returns.
	 */
	static Intent nextOf(Activity screen) {
		return waitFor(() -> shadowOf(screen).getNextStartedActivity());
	}

	/**
	 * These adapters hold their row views as items, so getItem is cast to View; the cast fails for
	 * an adapter that holds other objects.
	 */
	static View row(ListAdapter adapter, int position) {
		return (View) adapter.getItem(position);
	}

	/** Lets the main looper run until the value appears, while the screens talk to the server. */
	static <T> T waitFor(Supplier<T> value) {
		// Up to 100 rounds: each advances the main looper's clock by 100 ms, runs whatever falls
		// due, then reads the value.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			T result = value.get();
			// Any non-null value ends the wait, so a supplier returns null to mean not yet.
			if (result != null) {
				return result;
			}
			try {
				// A real 25 ms pause lets the network threads move on between rounds.
				Thread.sleep(25);
			} catch (InterruptedException e) {
				// An interrupt stays set on the thread and ends the loop, which then fails the
				// same way as running out of rounds.
				Thread.currentThread().interrupt();
				break;
			}
		}
		throw new AssertionError("nothing appeared within 12 seconds");
	}
}

/*
 * Exercises actions started from a product page: personalizing from a web form, emailing a
 * product, and the legacy PIN checkout used while e-commerce is marked down. Screens are chained
 * as in CheckoutTest, using its nextOf and waitFor. Network traffic is observed by installing a
 * ProxySelector as the JVM default. It sees each connection to the legacy order URL and can switch
 * that URL in the app settings mid-order, and each test that installs one puts the old selector
 * back in a finally block.
 */
package com.evtetra.OrderFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductDetail.DetailTest;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.UtilityQVC;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** What a shopper does from a product page in the checkout's screens: personalize it, email it, order it alone. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderTest {

	@BeforeClass
	public static void startServer() {
		StubServer.shared();
	}

	@Before
	public void signedOut() {
		// Same reset as in CheckoutTest: the signed-out token and an empty cart.
		CustomerManager.setUserAuthToken("-1");
		ShoppingCartManager.clearCart();
	}

	@Test
	public void thePersonalizationSentFromTheWebFormGoesToTheCartWithTheItem() {
		// Opens the detail screen for C30001 through DetailTest's helpers; its add-to-cart button
		// starts the personalization form.
		Detail detail = DetailTest.open(DetailTest.product("C30001"));
		detail.findViewById(R.id.btnAddToCart).performClick();
		Intent personalize = CheckoutTest.nextOf(detail);

		Personalization form = Robolectric.buildActivity(Personalization.class, personalize).setup().get();
		WebView page = (WebView) form.findViewById(R.id.wvContainer);
		// The form screen loads the template address into its web view.
		String template = shadowOf(page).getLastLoadedUrl();
		// The template URL ends with an empty PersonalInfo, since nothing has been typed yet.
		assertEquals(GlobalCommon.gPersonalizationServiceGetTemplateURL + "?view=MONOGRAM.tmpl&PersonalInfo=", template);
		// the server's form, sent with the initials typed in, loads this address
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				GlobalCommon.gPersonalizationServiceGetTemplateURL + "?transaction=done&PersonalInfo=JMS&PersonalDate=12/17/2026");
		// The web view client catches the done address, and the form finishes with
		// RESULT_FIRST_USER.
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(form).getResultCode());

		// That code, with no data, goes back to the detail screen, which then adds the item.
		shadowOf(detail).receiveResult(personalize, shadowOf(form).getResultCode(), null);
		// Waits for a cart line whose PersonalInfo is JMS, the initials sent in the done address.
		ShoppingCartLineItemData line = CheckoutTest.waitFor(() -> ShoppingCartManager.getCartItems().stream()
				.filter(item -> "JMS".equals(item.PersonalizationInfo.PersonalInfo)).findFirst().orElse(null));
		assertEquals("C30001", ShoppingCartManager.getProductNumber(line));
	}

	@Test
	public void aPersonalizationWithAnAmpersandAndNoDateIsSavedWhole() {
		Detail detail = DetailTest.open(DetailTest.product("C30001"));
		detail.findViewById(R.id.btnAddToCart).performClick();
		Personalization form = Robolectric.buildActivity(Personalization.class, CheckoutTest.nextOf(detail)).setup().get();
		WebView page = (WebView) form.findViewById(R.id.wvContainer);
		// the form as the web view sends it: the text encoded, the date left blank
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				GlobalCommon.gPersonalizationServiceGetTemplateURL + "?transaction=done&PersonalInfo=J%26M+S&PersonalDate=");

		// In the sent address %26 decodes to & and + to a space, so J%26M+S must become J&M S; the
		// blank date is still accepted.
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(form).getResultCode());
		// The decoded text is read from the personalization the manager holds for the selected
		// item.
		assertEquals("J&M S", ShoppingCartManager.getSelectedItemPersonalization().PersonalInfo);
	}

	@Test
	public void emailingAProductSendsItsLinkAndDescriptionToTheChosenApp() {
		Detail detail = DetailTest.open(DetailTest.product("A10001"));
		// The share button lives in the action bar's custom view and opens a dialog of sharing
		// choices.
		detail.getSupportActionBar().getCustomView().findViewById(R.id.btnShare).performClick();
		CheckoutTest.waitFor(ShadowAlertDialog::getLatestAlertDialog).findViewById(R.id.shareEmail).performClick();

		SendEmail email = Robolectric.buildActivity(SendEmail.class, CheckoutTest.nextOf(detail)).setup().get();
		((EditText) email.findViewById(R.id.etTo)).setText("robin@example.com");
		((EditText) email.findViewById(R.id.etSubject)).setText("Look at this");
		email.findViewById(R.id.btnEmailSend).performClick();

		// Send starts a chooser, so the email intent sits inside it as EXTRA_INTENT.
		Intent chooser = shadowOf(email).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("robin@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		String body = send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		// The link is the url-productemail-format setting with %@ replaced by the product number
		// A10001.
		assertTrue(body, body.contains(GlobalCommon.getAppSetting("url-productemail-format").replace("%@", "A10001")));
		assertTrue(body, body.contains("Stoneware Casserole Dish"));
	}

	@Test
	public void whileTheShopIsDownAKnownCustomerOrdersOneProductWithTheirPin() {
		Detail detail = DetailTest.open(DetailTest.product("A10001"));
		// Tapping the swatch tagged Red picks that color before ordering.
		detail.findViewById(R.id.llSwatchesLayout).findViewWithTag("Red").performClick();
		GlobalCommon.bECommerceUp = false; // as a failing e-commerce service leaves it
		Intent checkout;
		// The flag is restored in finally, so later tests see the service up even if the click or
		// the wait fails.
		try {
			detail.findViewById(R.id.btnPelmeZa).performClick();
			checkout = CheckoutTest.nextOf(detail);
		} finally {
			GlobalCommon.bECommerceUp = true;
		}
		// With the flag down, the speed-buy button starts the legacy Checkout screen.
		assertEquals(Checkout.class.getName(), checkout.getComponent().getClassName());
		Activity start = Robolectric.buildActivity(Checkout.class, checkout).setup().get();

		YourInformation you = Robolectric.buildActivity(YourInformation.class, CheckoutTest.nextOf(start)).setup().get();
		// The email and the PIN each go into both their field and its confirmation field.
		for (int id : new int[] {R.id.etEmail, R.id.etEmailConfirmation}) {
			((EditText) you.findViewById(id)).setText("pat@example.com");
		}
		for (int id : new int[] {R.id.etPIN, R.id.etPINConfirmation}) {
			((EditText) you.findViewById(id)).setText("4242");
		}
		you.findViewById(R.id.btnContinue).performClick();

		Customer address = Robolectric.buildActivity(Customer.class, CheckoutTest.nextOf(you)).setup().get();
		// Spinners fill their lists on touch, so choose touches each one first.
		choose((Spinner) address.findViewById(R.id.spNameTitle), "Ms.");
		choose((Spinner) address.findViewById(R.id.spB2Countries), "United States");
		// values and ids pair by index.
		String[] values = {"Pat", "Lee", "12 Elm Street", "West Chester", "19380", "6105550101"};
		int[] ids = {R.id.etB2FirstName, R.id.etB2LastName, R.id.etB2Address1, R.id.etB2City, R.id.etB2ZIP, R.id.etB2HomePhone};
		for (int i = 0; i < ids.length; i++) {
			((EditText) address.findViewById(ids[i])).setText(values[i]);
		}
		((CheckBox) address.findViewById(R.id.cbSameAsBillto)).setChecked(true);
		address.findViewById(R.id.btnContinue).performClick();

		// the server knows the email: the customer goes on as an existing one
		Intent existing = CheckoutTest.nextOf(address);
		// The next screen must be CheckoutExistingCustomer, the existing-customer PIN screen.
		assertEquals(CheckoutExistingCustomer.class.getName(), existing.getComponent().getClassName());
		CheckoutExistingCustomer pin = Robolectric.buildActivity(CheckoutExistingCustomer.class, existing).setup().get();
		((EditText) pin.findViewById(R.id.etPIN)).setText("4242");
		pin.findViewById(R.id.ivSubmitOrder).performClick();

		Intent placed = CheckoutTest.nextOf(pin);
		// Submitting the PIN leads to the legacy confirmation.
		assertEquals(LegacyOrderConfirmation.class.getName(), placed.getComponent().getClassName());
		LegacyOrderConfirmation thanks = Robolectric.buildActivity(LegacyOrderConfirmation.class, placed).setup().get();
		String number = ((TextView) thanks.findViewById(R.id.tvOrderNumber)).getText().toString();
		// The order text must end in a colon, whitespace, then 51 and five more digits, for
		// example ": 5100123"; matches requires the whole text to fit.
		assertTrue(number, number.matches(".*:\\s+51\\d{5}"));
		assertEquals("Visa ending in 1111", ((TextView) thanks.findViewById(R.id.tvPaymentMethodDesc)).getText().toString());
	}

	@Test
	public void theOrderIsPlacedWithThePinWhileTheScreenStaysFree() {
		CheckoutExistingCustomer pin = pinScreen();
		// The main looper's thread is the one that runs the screen's click handlers.
		Thread main = Looper.getMainLooper().getThread();
		// A copy-on-write list, because the watcher runs on whichever thread opens the connection.
		List<String> fromMain = new CopyOnWriteArrayList<>();
		// Records only order-service connections made on the main thread.
		ProxySelector plain = watchOrderCalls(uri -> {
			if (Thread.currentThread() == main) {
				fromMain.add(uri.toString());
			}
		});
		try {
			pin.findViewById(R.id.ivSubmitOrder).performClick();
			assertEquals(LegacyOrderConfirmation.class.getName(), CheckoutTest.nextOf(pin).getComponent().getClassName());
		} finally {
			ProxySelector.setDefault(plain);
		}
		// An empty list means no order-service connection was made on the main thread.
		assertEquals(new ArrayList<String>(), fromMain);
	}

	@Test
	public void anOrderTheServiceDoesNotCompleteShowsItsAnswerOnce() {
		// completeOrder is sent to this second server, which never saw the initOrder call.
		StubServer other = StubServer.start(0); // it holds no order session
		try {
			CheckoutExistingCustomer pin = pinScreen();
			Intent error = submitAndCompleteAt(pin, other.baseUrl() + "/legacy/order");
			// The service's answer appears on the Error screen, with its text in the Error
			// Response extra, and the PIN screen stays open.
			assertEquals(com.evtetra.support.Error.class.getName(), error.getComponent().getClassName());
			assertEquals("Your session has expired.", error.getStringExtra("Error Response"));
			assertFalse(pin.isFinishing());

			// with no answer at all, only the no-network screen opens
			CheckoutExistingCustomer offline = pinScreen();
			// Port 1 on the local host serves as an address where nothing answers.
			error = submitAndCompleteAt(offline, "http://127.0.0.1:1/legacy/order");
			assertEquals("No Network Connection", error.getStringExtra("Error Header"));
			// This time the PIN screen finishes, and apart from the screen already taken, no other
			// screen was started.
			assertTrue(offline.isFinishing());
			assertNull(shadowOf(offline).getNextStartedActivity());
		} finally {
			// The extra server is stopped even if an assertion fails.
			other.stop();
		}
	}

	@Test
	public void anAutoDeliveryItemOrderedWithThePinShowsTheServersOffer() {
		// The same PIN screen, for A10002, the auto-delivery product also used in CheckoutTest.
		CheckoutExistingCustomer pin = pinScreen("A10002");
		pin.findViewById(R.id.ivSubmitOrder).performClick();

		Intent offer = CheckoutTest.nextOf(pin);
		assertEquals(ConfirmAutoDelivery.class.getName(), offer.getComponent().getClassName());
		ConfirmAutoDelivery confirm = Robolectric.buildActivity(ConfirmAutoDelivery.class, offer).setup().get();
		// The offer shown is the text the stub server sends for that item.
		assertEquals("This item ships on auto-delivery. Would you like to sign up?",
				((TextView) confirm.findViewById(R.id.tvDeliveryInfo)).getText().toString());
	}

	/** Submits the PIN and, once initOrder has gone to the server, sends completeOrder to this address instead; the screen it opens. */
	private static Intent submitAndCompleteAt(CheckoutExistingCustomer pin, String completeOrderUrl) {
		// Saves the configured order URL so it can be restored; it is also the prefix the watcher
		// matches.
		String orderUrl = GlobalCommon.getAppSetting("url-order-legacy");
		// On each connection to the original URL, the setting is pointed at completeOrderUrl. The
		// first connection, initOrder, still goes to the original, and requests made after it use
		// the new address.
		ProxySelector plain = watchOrderCalls(uri -> GlobalCommon.setAppSetting("url-order-legacy", completeOrderUrl));
		try {
			pin.findViewById(R.id.ivSubmitOrder).performClick();
			return CheckoutTest.nextOf(pin);
		} finally {
			// Both the selector and the setting are restored in finally, so the next test starts
			// from the normal order service.
			ProxySelector.setDefault(plain);
			GlobalCommon.setAppSetting("url-order-legacy", orderUrl);
		}
	}

	/** The PIN screen as Customer opens it for a known customer ordering one casserole (or the product given), the PIN typed in. */
	private static CheckoutExistingCustomer pinScreen() {
		return pinScreen("A10001");
	}

	private static CheckoutExistingCustomer pinScreen(String strProductNbr) {
		// The app settings are loaded before the screen is built.
		UtilityQVC.LoadAppSettings(false);
		// One OrderProduct: item 001, quantity 1, with the customer's email.
		OrderProduct op = new OrderProduct();
		op.strProductNbr = strProductNbr;
		op.strItemNumber = "001";
		op.strQty = "1";
		op.strEmail = "pat@example.com";
		ArrayList<OrderProduct> products = new ArrayList<OrderProduct>();
		products.add(op);
		// The product list goes in as the aryOrderProduct parcelable extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutExistingCustomer.class)
				.putParcelableArrayListExtra("aryOrderProduct", products);
		CheckoutExistingCustomer pin = Robolectric.buildActivity(CheckoutExistingCustomer.class, intent).setup().get();
		((EditText) pin.findViewById(R.id.etPIN)).setText("4242");
		return pin;
	}

	/** Tells the watcher of each connection to the legacy order service, on the thread that makes it; returns the selector to put back. */
	private static ProxySelector watchOrderCalls(Consumer<URI> watcher) {
		// The URL is read once, when the watcher is installed, so a later change to the setting
		// does not change what is matched.
		String orderUrl = GlobalCommon.getAppSetting("url-order-legacy");
		ProxySelector plain = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Matches by prefix, so any path or query below the order URL counts.
				if (uri.toString().startsWith(orderUrl)) {
					watcher.accept(uri);
				}
				// The previous selector still chooses the proxy, so connections go out as before
				// and are only observed.
				return plain.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				// Failures are passed to the previous selector unchanged.
				plain.connectFailed(uri, address, e);
			}
		});
		return plain;
	}

	/** Touches the spinner (which loads its list on touch) and picks the item. */
	private static void choose(Spinner spinner, String item) {
		// A single down event at 0,0 with times of 0 is enough to make the spinner load its list.
		spinner.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Selects the first item whose text equals the wanted one.
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			if (item.equals(spinner.getAdapter().getItem(i).toString())) {
				spinner.setSelection(i);
				return;
			}
		}
		// Fails the test when no item matches.
		throw new AssertionError(item + " is not offered");
	}
}

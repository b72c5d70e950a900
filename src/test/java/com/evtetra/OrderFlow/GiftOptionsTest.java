/*
 * Signs a customer in, opens a cart with one item through CheckoutTest's helpers, picks the
 * packing-slip gift option for that line, and passes the result back to the cart. It then reloads
 * the cart from the server until a line carries that option, and checks the texts saved with it.
 */
package com.evtetra.OrderFlow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evtetra.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Gift options for a cart line, chosen on their screen and kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class GiftOptionsTest {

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
	public void aPackingSlipChosenForALineIsSavedOnTheCart() {
		// The customer is signed in before the cart opens, so the cart belongs to that customer.
		CustomerManager.QVCCustomerServiceLogon(RuntimeEnvironment.getApplication(), "sam@example.com", "harbor77");
		ShoppingCart cart = CheckoutTest.openCartWith("A10001", "001", "1");
		ListView lines = (ListView) cart.findViewById(R.id.cartItems);
		// Takes the first row that has a gift-options button; openCartWith has already waited for
		// the adapter.
		View line = CheckoutTest.waitFor(() -> {
			for (int i = 0; i < lines.getAdapter().getCount(); i++) {
				View row = CheckoutTest.row(lines.getAdapter(), i);
				if (row != null && row.findViewById(R.id.btnGiftOptions) != null) {
					return row;
				}
			}
			return null;
		});
		line.findViewById(R.id.btnGiftOptions).performClick();
		Intent chosen = CheckoutTest.nextOf(cart);

		GiftOptions options = Robolectric.buildActivity(GiftOptions.class, chosen).setup().get();
		options.findViewById(R.id.rlGiftOptionPackingSlip).performClick();
		((EditText) options.findViewById(R.id.etGiftOptionsTo)).setText("Robin");
		((EditText) options.findViewById(R.id.etGiftOptionsFrom)).setText("Pat");
		((EditText) options.findViewById(R.id.etGiftOptionsMessage)).setText("Happy birthday");
		options.findViewById(R.id.btnGiftOptionsContinue).performClick();
		// The result code is checked on the gift screen and then passed to the cart unchanged.
		assertEquals(2003, shadowOf(options).getResultCode());
		// Keeps the current adapter so the wait below can tell when the cart has set a new one.
		ListAdapter shown = lines.getAdapter();
		// No result intent is passed; the cart receives only the code.
		shadowOf(cart).receiveResult(chosen, shadowOf(options).getResultCode(), null);
		CheckoutTest.waitFor(() -> lines.getAdapter() != shown ? true : null); // the cart's own reload is done within this test

		// the cart as the server now holds it
		ShoppingCartLineItemData saved = CheckoutTest.waitFor(() -> {
			// Each round fetches the cart from the server again, so the matched line is the one
			// the server stored.
			ShoppingCartManager.getCartFromServer(RuntimeEnvironment.getApplication());
			for (ShoppingCartLineItemData item : ShoppingCartManager.getCartInStockItems()) {
				// The enum values are compared by identity.
				if (item.GiftOptionsType == ShoppingCartData.ShoppingCartGiftOptionsEnum.PACKING_SLIP) {
					return item;
				}
			}
			return null;
		});
		// The To and Message texts typed on the gift screen must come back from the server
		// unchanged.
		assertEquals("Robin", saved.GiftOptionsTo);
		assertEquals("Happy birthday", saved.GiftOptionsMessage);
	}
}

/*
 * Builds the last checkout screen, where the customer reviews and submits the order. onCreate
 * stacks a fixed series of inflated sections into a ShoppingCartAdapter shown in a ListView: a
 * submit button, in-stock and wait-list item groups, an optional combined total, billing and
 * ship-to addresses, payment, and a second submit button. Tapping an editable section shows a
 * progress dialog and runs a ShoppingCartManager server fetch on a new thread. That thread then
 * posts one of the four dismissProgess runnables to the UI thread, which checks network, service
 * and token state before starting the edit screen. The submit result arrives in
 * postExecuteSubmitOrder as a response code and text, and decides between an error dialog and the
 * confirmation screen.
 */
package com.evtetra.OrderFlow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.evtetra.R;
import com.evtetra.Tealium.TealiumUtil;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Dialogs;
import com.evtetra.support.DowntimeManager;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivityManager;
import com.evtetra.support.QVCShoppingCartActivity;
import com.evtetra.support.UtilityQVC;
import com.tealium.library.Tealium;

import java.util.ArrayList;

/**
 * All order data comes from the static state of ShoppingCartManager and CustomerManager, not from
 * intent extras. The edit flows share pEditOrder, orderLineItemId and the two thread fields, so
 * only the most recent tap's values are held.
 */
public class ReviewOrder extends QVCShoppingCartActivity {

	/**
	 * Set in onCreate before any section builder runs; every get*Layout method inflates through
	 * it.
	 */
	private LayoutInflater layoutInflater;

	/**
	 * Taken from ShoppingCartManager once in onCreate; the rows are built from these lists and are
	 * not refreshed later.
	 */
	private ArrayList<ShoppingCartLineItemData> inStockItems;
	private ArrayList<ShoppingCartLineItemData> waitListItems;
	/**
	 * Set true only when the matching list is non-empty; when both are true, onCreate adds the
	 * grand total section.
	 */
	private boolean wlItems;
	private boolean isItems;

	private ListView lvReviewOrder;
	private ShoppingCartAdapter roAdapter;

	/**
	 * Always this activity; used as the Context for dialogs and intents, including inside the
	 * anonymous runnables and listeners.
	 */
	private Context cntx;

	/**
	 * Hold the response code and text of the most recent submit, as passed to
	 * postExecuteSubmitOrder.
	 */
	private String responseCode;
	private String responseCodeText;

	/**
	 * Written by a shipping-row tap before its background fetch starts, and read later by
	 * dismissProgessNavigateToShippingMethods, so it holds the line item of the last row tapped.
	 */
	private String orderLineItemId;

	/**
	 * Null until a submit button is first tapped; each tap replaces it with a new dialog, which
	 * postExecuteSubmitOrder dismisses.
	 */
	private ProgressDialog pSubmitOrder = null;
	/**
	 * Replaced with a new Runnable on every tap of an edit section; each one is handed to a
	 * freshly created Thread.
	 */
	private Runnable executePaymentThread;
	private Runnable executeShippingThread;
	/**
	 * Shared by all four edit flows: the tapped section creates it on the UI thread, and the
	 * matching dismissProgess runnable closes it.
	 */
	private ProgressDialog pEditOrder = null;

	/**
	 * Posted to the UI thread after getPaymentOnServer finishes for the payment section. The
	 * checks run in a fixed order (network error, e-commerce down, invalid token), and at most one
	 * of them is handled. Navigation happens only when all three pass and the cart's response code
	 * is "5000"; with any other code the dialog just closes.
	 */
	private Runnable dismissProgessNavigateToPayment = new Runnable() {
		@Override
		public void run() {

			try {

				// The null check covers the field's initial state; each click handler assigns it
				// before it starts the thread that posts this runnable.
				if (pEditOrder != null)
					pEditOrder.dismiss();

				if (GlobalCommon.bNetworkError)
					handleNetworkError();
				else if (!GlobalCommon.bECommerceUp)
					showEcommerceDownDialog(cntx);
				else if (!CustomerManager.getValidToken())
					ShowInvalidExpiredToken(cntx);
				else {
					// A null ResponseCode would throw here; the catch below logs it and no screen
					// opens.
					if (ShoppingCartManager.getCart().ResponseCode.equals("5000")) {

						CustomerManager.setUseShippingPaymentDefaults(false);

						// The flags passed here differ across the four runnables: (true, true) on
						// both payment paths, (true, false) for shipping method, and (false,
						// false) for ship-to address.
						ShoppingCartManager.setReloadPriorCheckOutDataSteps(true, true);

						Intent i = new Intent(cntx, PaymentMethod.class);

						// This extra is the only difference from dismissProgessNavigateToEZPay,
						// which sends "ItemLevelPayment" instead.
						i.putExtra("EditPaymentTypeLevel", "OrderLevelPayment");

						// Every edit screen and the confirmation screen are started with request
						// code 1001, so the code alone does not identify which screen returned.
						startActivityForResult(i, 1001);
					}
				}

			} catch (Exception ex) {
				Log.e(getLocalClassName(), "== dismissProgessNavigateToPayment ==", ex);
			}
		}
	};

	/**
	 * Posted after the payment fetch started from an item's EZ pay row; it runs the same checks
	 * and cart setup as the order-level payment path but asks PaymentMethod for item-level
	 * editing.
	 */
	private Runnable dismissProgessNavigateToEZPay = new Runnable() {
		@Override
		public void run() {

			try {

				if (pEditOrder != null)
					pEditOrder.dismiss();

				if (GlobalCommon.bNetworkError)
					handleNetworkError();
				else if (!GlobalCommon.bECommerceUp)
					showEcommerceDownDialog(cntx);
				else if (!CustomerManager.getValidToken())
					ShowInvalidExpiredToken(cntx);
				else {
					if (ShoppingCartManager.getCart().ResponseCode.equals("5000")) {

						CustomerManager.setUseShippingPaymentDefaults(false);

						ShoppingCartManager.setReloadPriorCheckOutDataSteps(true, true);

						Intent i = new Intent(cntx, PaymentMethod.class);
						i.putExtra("EditPaymentTypeLevel", "ItemLevelPayment");

						startActivityForResult(i, 1001);
					}
				}
			} catch (Exception ex) {
				Log.e(getLocalClassName(), "== dismissProgessNavigateToEZPay == ", ex);
			}
		}
	};

	/**
	 * Posted after getShipMethodOnServer; it opens ShippingMethod for the single line item stored
	 * in orderLineItemId.
	 */
	private Runnable dismissProgessNavigateToShippingMethods = new Runnable() {
		@Override
		public void run() {

			try {

				if (pEditOrder != null)
					pEditOrder.dismiss();

				if (GlobalCommon.bNetworkError) {
					handleNetworkError();
				} else if (!GlobalCommon.bECommerceUp) {
					showEcommerceDownDialog(cntx);
				} else if (!CustomerManager.getValidToken()) {
					ShowInvalidExpiredToken(cntx);
				} else {

					if (ShoppingCartManager.getCart().ResponseCode.equals("5000")) {

						CustomerManager.setUseShippingPaymentDefaults(false);

						ShoppingCartManager.setReloadPriorCheckOutDataSteps(true, false);

						Intent i = new Intent(cntx, ShippingMethod.class);
						i.putExtra("EditShipMethod", "EditShipMethod");
						// Reads the field set by the last shipping-row tap, because the listener
						// cannot pass the tapped item to this shared runnable directly.
						i.putExtra("EditShiptMethod_OrderLineItemId", orderLineItemId);

						startActivityForResult(i, 1001);
					}
				}
			} catch (Exception ex) {
				Log.e(getLocalClassName(), "== dismissProgessNavigateToShippingMethods ==", ex);
			}
		}
	};

	/**
	 * Posted after loadBillToShipToAddresses. Unlike the other three, it accepts response code
	 * "5752" as well as "5000".
	 */
	private Runnable dismissProgessNavigateToShippingAddress = new Runnable() {
		@Override
		public void run() {

			try {

				if (pEditOrder != null)
					pEditOrder.dismiss();

				if (GlobalCommon.bNetworkError) {
					handleNetworkError();
				} else if (!GlobalCommon.bECommerceUp) {
					showEcommerceDownDialog(cntx);
				} else if (!CustomerManager.getValidToken()) {
					ShowInvalidExpiredToken(cntx);
				} else {
					if (ShoppingCartManager.getCart().ResponseCode.equals("5000")
							|| ShoppingCartManager.getCart().ResponseCode.equals("5752")) {

						CustomerManager.setUseShippingPaymentDefaults(false);

						// Both flags are false on this path, unlike the payment and
						// shipping-method paths.
						ShoppingCartManager.setReloadPriorCheckOutDataSteps(false, false);

						// on 5752 the shipping address is replaced by the
						// billing address
						if (ShoppingCartManager.getCart().ResponseCode.equals("5752"))
							ShoppingCartManager.setReviewOrderShippingAddress(ShoppingCartManager.getReviewOrderBillingAddress());

						// On code "5752" the ship-to address was already replaced just above, so
						// ShipToAddress opens with the billing address in its place.
						Intent i = new Intent(cntx, ShipToAddress.class);
						i.putExtra("EditShipToAddress", "EditShipToAddress");

						startActivityForResult(i, 1001);
					}
				}
			} catch (Exception ex) {
				Log.e(getLocalClassName(), "== dismissProgessNavigateToShippingAddress == ", ex);
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The superclass must be created before getSupportActionBar and setContentView are called
		// below.
		super.onCreate(savedInstanceState);

		// setAdapter is the last step in this block, so an exception at any earlier step leaves
		// the list without an adapter and the screen empty.
		try {
			cntx = this;

			wlItems = false;
			isItems = false;

			// call the fraud code collector
			UtilityQVC.RunFraudNetJSCollector(this);

			// Registers this screen as the REVIEW_ORDER checkout activity through the inherited
			// iThisActivity field.
			iThisActivity = QVCActivityManager.enumCheckoutActivity.REVIEW_ORDER.ordinal();

			// These global markers record this screen as the top parent and as the place to return
			// to, for use by other checkout screens.
			GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_REVIEWORDER;
			GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOREVIEWORDER;

			// reset the checkout change so we can tell if checkout information
			// was changed
			ShoppingCartManager.resetCheckoutDataChanged();

			layoutInflater = getLayoutInflater();

			// Both getters are expected to return non-null lists; a null list would throw at the
			// size() checks and end onCreate early.
			inStockItems = ShoppingCartManager.getReviewOrderCartInStockItems();
			waitListItems = ShoppingCartManager.getReviewOrderCartWaitListItems();

			setContentView(R.layout.review_order_main);

			// Shows the step label on the right side of the action bar through a custom view.
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			View acLayout = getLayoutInflater().inflate(R.layout.shopping_cart_step_x_of_y, null);

			TextView tvStep = (TextView) acLayout.findViewById(R.id.tvStep);

			tvStep.setText(getString(R.string.step4of4));

			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
					ActionBar.LayoutParams.FILL_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			getSupportActionBar().setCustomView(acLayout, lp);

			// When stored defaults for shipping and payment are in use, the step label is hidden.
			if (CustomerManager.getUseShippingPaymentDefaults())
				tvStep.setVisibility(View.GONE);

			// The order of the addView calls below sets the order of the sections in the list.
			roAdapter = new ShoppingCartAdapter();

			// add the review order submit button layout
			roAdapter.addView(getReviewOrderSubmitLayout(true));

			// add the in stock items list layout
			if (inStockItems.size() > 0) {
				roAdapter.addView(getItemsContainerLayout(ShoppingCartData.ShoppingCartListEnum.INSTOCK, inStockItems));
				isItems = true;
			}

			// add the waitlist layout
			if (waitListItems.size() > 0) {
				roAdapter.addView(getItemsContainerLayout(ShoppingCartData.ShoppingCartListEnum.WAITLIST, waitListItems));
				// With only one of the two groups present, that group's footer already shows its
				// own total, so the grand total is added only when both exist.
				wlItems = true;
			}

			// add the grand total layout
			if (isItems && wlItems)
				roAdapter.addView(getGrandTotalLayout());

			// add the billing address
			roAdapter.addView(getBillToShipToLayout(getString(R.string.billing_address_title), false,
					ShoppingCartManager.getReviewOrderBillingAddress()));

			// add the ship to address
			roAdapter.addView(getBillToShipToLayout(getString(R.string.ship_to_address_title), true,
					ShoppingCartManager.getReviewOrderShippingAddress()));

			// add the payment info
			roAdapter.addView(getPaymentInfoLayout(getString(R.string.payment_method_title_text)));

			// add the review order submit button layout
			roAdapter.addView(getReviewOrderSubmitLayout(false));

			// get a reference to the listview
			lvReviewOrder = (ListView) findViewById(R.id.lvReviewOrder);

			// set the adapter to our new adapter
			lvReviewOrder.setAdapter(roAdapter);

		} catch (Exception ex) {
			// Exceptions are logged and swallowed, so the activity stays open even if building the
			// screen fails.
			Log.e(getLocalClassName(), "== onCreate ==", ex);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// A page view is reported on every resume, not only on first creation.
		CoreMetrics.submitPageView("REVIEW ORDER");

		Tealium.onResume(this);

		// The Tealium page view is sent only for a logged-in customer; the CoreMetrics view above
		// is sent in every case.
		if (CustomerManager.isCustomerLoggedIn()) {
			TealiumUtil.reportTealiumPageView(this, "review_order");
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pairs with Tealium.onResume so the library sees each pause and resume of this screen.
		Tealium.onPause(this);
	}

	/**
	 * The top and bottom variants use different layouts but share the button id, so both buttons
	 * submit the order the same way. Returns null if inflation fails.
	 */
	private RelativeLayout getReviewOrderSubmitLayout(boolean topButton) {

		RelativeLayout rl = null;

		try {

			if (topButton)
				rl = (RelativeLayout) layoutInflater.inflate(R.layout.review_order_submit, null);
			else
				rl = (RelativeLayout) layoutInflater.inflate(R.layout.review_order_submit_bottom, null);

			// Each tap opens a new progress dialog and stores it in pSubmitOrder before the submit
			// request starts.
			Button btn = (Button) rl.findViewById(R.id.btnOrderReviewSubmit);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { // Display the progress dialog
					// once the user clicks the submit button
					pSubmitOrder = ProgressDialog.show(cntx, getString(R.string.progress_dialog_title),
							getString(R.string.progress_dialog_submitting_order_text));

					// submit the order
					ShoppingCartManager.executeSubmitOrder(cntx);
				}
			});

		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getReviewOrderSubmitLayout ==", ex);
			rl = null;
		}

		return rl;
	}

	/**
	 * Sums the two group totals as doubles; for example, an in-stock total of 40.00 and a
	 * wait-list total of 25.50 show 65.50 as the order total.
	 */
	private RelativeLayout getGrandTotalLayout() {

		ReviewOrderData orderData = ShoppingCartManager.getReviewOrder();

		RelativeLayout rl = (RelativeLayout) layoutInflater.inflate(R.layout.review_order_grand_total, null);

		TextView tvInStockGT = (TextView) rl.findViewById(R.id.tvInStockGT);
		TextView tvWaitListGT = (TextView) rl.findViewById(R.id.tvWaitListGT);
		TextView tvOrderGT = (TextView) rl.findViewById(R.id.tvOrderGT);

		tvInStockGT.setText(UtilityQVC.formatCurrency(orderData.InStockOrderTotal));
		tvWaitListGT.setText(UtilityQVC.formatCurrency(orderData.WLOrderTotal));
		tvOrderGT.setText(UtilityQVC.formatCurrency(orderData.InStockOrderTotal + orderData.WLOrderTotal));

		return rl;
	}

	/**
	 * Any code other than "5000" is treated as a failed submit, and only codes "7209", "7103" and
	 * "7909" get a dialog. On "5000" the network, service and token checks still run before the
	 * confirmation screen opens.
	 */
	public void postExecuteSubmitOrder(String rc, String rct) {

		try {
			// assign the response code
			this.responseCode = rc;
			this.responseCodeText = rct;

			// dismiss the progress dialog
			if (pSubmitOrder != null)
				pSubmitOrder.dismiss();

			// if the order was not submitted successfully
			if (!"5000".equals(responseCode)) {

				// On "7209" the payment list is flagged to reload and the server's text is shown
				// in an alert. The result is set, but this activity stays open.
				if ("7209".equals(responseCode)) {
					PaymentMethod.NeedToRefreshPaymentMethods = true;
					Dialogs.showAlert(cntx, getString(R.string.alert_dialog_cvv_declined_title), responseCodeText, true);

					// hasDialogBeenShown, flag to keep track if alert dialog is
					// being shown or not
					DowntimeManager.hasDialogBeenShown = false;

					// set the result to 2002
					((Activity) cntx).setResult(GlobalCommon.SHOPPING_CART_RESPONSE_BACK);

				} else if ("7103".equals(responseCode) || "7909".equals(responseCode)) {
					// add support for 7103, 7909
					try {
						// On "7103" or "7909" this builds a dialog that cannot be cancelled with
						// back. Both buttons call cancel, which dismisses the dialog, so the
						// dismiss listener below runs whichever button is pressed.
						AlertDialog.Builder builder = new AlertDialog.Builder(cntx);

						builder.setTitle(getString(R.string.account_suspended_header));
						builder.setMessage(getString(R.string.account_suspended_text)).setCancelable(false)
								.setPositiveButton(getString(R.string.call_customer_service), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										// Dials the number held in the "orderline" app setting.
										// NEW_TASK is set so the dialer starts as its own task.
										Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
												+ GlobalCommon.getAppSetting("orderline")));
										i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(i);
									}
								})
								.setNegativeButton(getString(R.string.answer_close), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								});

						AlertDialog alert = builder.create();
						alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

							@Override
							public void onDismiss(DialogInterface dialog) {
								// go to shopping cart

								DowntimeManager.hasDialogBeenShown = false;
								// The customer is logged off before returning to the cart, and
								// finish() removes this review screen from the back stack.
								CustomerManager.LogoffUser();

								Intent i = new Intent(ReviewOrder.this, ShoppingCart.class);
								setResult(GlobalCommon.SHOPPING_CART_RESPONSE_CANCEL);
								startActivity(i);
								finish();
							}
						});

						alert.show();
					} catch (Exception e) {
						Log.e(ReviewOrder.class.getSimpleName(), "== postExecuteSubmitOrder ==", e);
					}
				}
			} else {
				// if network (bNetworkError)
				if (GlobalCommon.bNetworkError) {
					// The success branch still checks network, service and token state, in that
					// order, before going on.
					handleNetworkError();
					// else if ecommerce system down
				} else if (!GlobalCommon.bECommerceUp) {
					// display the ecommerce system dialog
					showEcommerceDownDialog(cntx);

				} else // if token expired
				if (!CustomerManager.getValidToken()) {
					ShowInvalidExpiredToken(cntx);

				} else {

					Intent i;

					// navigate to the confirmation activity
					i = new Intent(cntx, ECommerceOrderConfirmation.class);

					// send flag to pass to next activity
					i.putExtra("ECommerce_Full_CheckOut", "ECommerce_Full_CheckOut");

					// process downtime
					boolean bDowntimeDialogShown = handleDowntime(cntx, i, 1001);

					// handleDowntime takes the intent and request code and reports whether it
					// showed a downtime dialog; the confirmation screen is started here only when
					// it did not.
					if (!bDowntimeDialogShown) {
						startActivityForResult(i, 1001);
					}
				}
			}
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== postExecuteSubmitOrder ==", ex);
		}
	}

	/**
	 * Builds one titled group of item rows followed by that group's totals footer. Returns null if
	 * any step throws.
	 */
	private RelativeLayout getItemsContainerLayout(ShoppingCartData.ShoppingCartListEnum listType,
			ArrayList<ShoppingCartLineItemData> cartItems) {

		RelativeLayout rl = null;

		try {

			// Stays empty for any list type other than INSTOCK or WAITLIST.
			String containerLabel = "";

			if (listType == ShoppingCartData.ShoppingCartListEnum.INSTOCK)
				containerLabel = getString(R.string.shopping_cart_list_in_stock_label);
			else if (listType == ShoppingCartData.ShoppingCartListEnum.WAITLIST)
				containerLabel = getString(R.string.shopping_cart_list_waitlist_label);

			// inflate the container layout
			rl = (RelativeLayout) layoutInflater.inflate(R.layout.review_order_item_container, null);

			// get a reference to the linear layout
			LinearLayout ll = (LinearLayout) rl.findViewById(R.id.llReviewOrderItemContainer);

			// If the container has no inner LinearLayout, the container is returned without a
			// title, rows or footer.
			if (ll != null) {
				// set the title
				TextView tvLabel = (TextView) rl.findViewById(R.id.tvReviewOrderItemsTitle);
				tvLabel.setText(containerLabel);

				// Each pass inflates a new row for one line item and appends it to the container
				// in list order.
				for (int i = 0; i < cartItems.size(); i++) {

					// get a line item
					ShoppingCartLineItemData item = cartItems.get(i);

					// inflate 1 of the receipt item rows
					RelativeLayout rlItem = (RelativeLayout) layoutInflater.inflate(R.layout.review_order_row, null);

					// get the references to the text views that need to be
					// updated
					TextView tvDesc = (TextView) rlItem.findViewById(R.id.tvReviewItemDesc);
					TextView tvColor = (TextView) rlItem.findViewById(R.id.tvReviewColorDesc);

					TextView tvItemQty = (TextView) rlItem.findViewById(R.id.tvReviewQuantity);
					TextView tvItemPrice = (TextView) rlItem.findViewById(R.id.tvReviewItemPrice);
					TextView tvItemTax = (TextView) rlItem.findViewById(R.id.tvReviewItemTax);
					TextView tvItemTotal = (TextView) rlItem.findViewById(R.id.tvReviewItemTotal);

					RelativeLayout rlEzPay = (RelativeLayout) rlItem.findViewById(R.id.ezPayLayout);

					TextView tvEzPayReview = (TextView) rlEzPay.findViewById(R.id.ezPayReview);

					RelativeLayout rlShipping = (RelativeLayout) rlItem.findViewById(R.id.shipLayout);
					TextView tvShippingDesc = (TextView) rlShipping.findViewById(R.id.tvReviewShippingDesc);
					TextView tvShippingAmount = (TextView) rlShipping.findViewById(R.id.tvReviewShippingAmount);

					// The item is stored on the shipping view so that the click listener can read
					// the tapped item's OrderLineItemId back from the view.
					rlShipping.setTag(item);

					TextView tvReviewItemPriceDiscountLabel = (TextView) rlItem.findViewById(R.id.tvReviewItemPriceDiscountLabel);
					// gift options
					TextView tvReviewItemGiftOptions = (TextView) rlItem.findViewById(R.id.tvReviewItemGiftOptions);
					TextView tvReviewItemGiftOptionsLabel = (TextView) rlItem.findViewById(R.id.tvReviewItemGiftOptionsLabel);

					// Gift option text and its label are shown only for a positive amount;
					// otherwise they keep their layout visibility.
					if (item.GiftOption > 0) {
						tvReviewItemGiftOptions.setText(UtilityQVC.formatCurrency(item.GiftOption));
						tvReviewItemGiftOptions.setVisibility(View.VISIBLE);

						tvReviewItemGiftOptionsLabel.setVisibility(View.VISIBLE);

					}

					// The |DISCOUNT| placeholder in the string resource is replaced with the
					// formatted discount, so a discount of 5 puts the formatted 5 into the
					// sentence.
					if (item.LineItemPriceDiscount > 0) {
						String s = getString(R.string.line_item_discount_text);

						// replace the value
						s = s.replace("|DISCOUNT|", UtilityQVC.formatCurrency(item.LineItemPriceDiscount));

						tvReviewItemPriceDiscountLabel.setText(s);

						tvReviewItemPriceDiscountLabel.setVisibility(View.VISIBLE);
					}

					View vwDiv5 = rlItem.findViewById(R.id.vwReviewDiv5);
					View vwDiv6 = rlItem.findViewById(R.id.vwReviewDiv6);

					// update the receipt description
					tvDesc.setText(item.ProductDesc);

					// update the color description
					tvColor.setText(ShoppingCartManager.formatColorSizeForView(item));

					// update the quantity
					tvItemQty.setText(String.valueOf(item.Qty));

					// determine if this item has ezPay
					boolean itemHaveEzPay = false;

					// if we are using payment and shipping defaults
					if (CustomerManager.getUseShippingPaymentDefaults()) {
						// With stored defaults, an item counts as EZ pay whenever it has a term;
						// otherwise ShoppingCartManager decides by the line item id.
						if (item.itemTerm != null) {
							itemHaveEzPay = true;
						}
					} else {
						// if the line item is ezpay
						itemHaveEzPay = ShoppingCartManager.isLineItemEZPay(item.OrderLineItemId);
					}

					// if the line item is ezpay
					if (itemHaveEzPay) {
						// The EZ pay row is shown only for EZ pay items; otherwise it keeps its
						// layout visibility and gets no click listener.
						rlEzPay.setVisibility(View.VISIBLE);

						// Financed terms get a description built from the item; any other term
						// shows the single-payment text.
						if (ShoppingCartManager.isEZPayFinance(item.itemTerm))
							tvEzPayReview.setText(ShoppingCartManager.getReviewOrderEzPayDescription(cntx, item));
						else
							tvEzPayReview.setText(getString(R.string.order_review_single_payment_text));

						// if the item is not a gift with purchased give the
						// customer the ability to edit
						if (!item.GiftWithPurchase) {
							// Tapping the EZ pay row starts the item-level payment edit flow.
							rlEzPay.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {

									pEditOrder = ProgressDialog.show(cntx, getString(R.string.progress_dialog_title),
											getString(R.string.progress_dialog_retrieve_payment_info_text));

									// Runs the server call off the UI thread, then posts the
									// matching dismiss runnable back to the UI thread to close the
									// dialog and navigate.
									executePaymentThread = new Runnable() {
										@Override
										public void run() {

											ShoppingCartManager.getPaymentOnServer(cntx, false);

											runOnUiThread(dismissProgessNavigateToEZPay);
										}
									};

									Thread thread = new Thread(null, executePaymentThread, "MagentoBackground");
									thread.start();
								}
							});
						}
					}

					// if the item is not a gift with purchased give the
					// customer the ability to edit
					if (!item.GiftWithPurchase) {
						// Tapping the shipping area starts the shipping-method edit for this row's
						// line item.
						rlShipping.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {

								pEditOrder = ProgressDialog.show(cntx, getString(R.string.progress_dialog_title),
										getString(R.string.progress_dialog_retrieve_ship_info_text));

								// Read from the tag on the tapped view, which is the row's
								// shipping layout.
								orderLineItemId = ((ShoppingCartLineItemData) arg0.getTag()).OrderLineItemId;

								executeShippingThread = new Runnable() {
									@Override
									public void run() {
										ShoppingCartManager.getShipMethodOnServer(cntx);
										runOnUiThread(dismissProgessNavigateToShippingMethods);
									}
								};

								Thread thread = new Thread(null, executeShippingThread, "MagentoBackground");
								thread.start();
							}
						});
					}

					// if the shipping method is selected
					if (item.SelectedShippingMethod != null) {

						// The estimated delivery date is appended after a space to the method
						// description.
						String EDD = item.SelectedShippingMethod.EstimatedDeliveryDate;

						tvShippingDesc.setText(item.SelectedShippingMethod.ShippingMethodDesc + " " + EDD);
						tvShippingAmount.setText(UtilityQVC.formatCurrency(item.SelectedShippingMethod.ShippingAmount));
					}

					// update the item price
					tvItemPrice.setText(UtilityQVC.formatCurrency(item.CumulativePrice));

					// update the tax amount
					tvItemTax.setText(UtilityQVC.formatCurrency(item.Tax));

					// update the total amount
					tvItemTotal.setText(UtilityQVC.formatCurrency(item.LineTotal));

					// if this is the last line item hide review_item_v_div_5
					// and show review_item_v_div_6 in the item row
					if (i == cartItems.size() - 1) {
						vwDiv5.setVisibility(View.GONE);
						vwDiv6.setVisibility(View.VISIBLE);
					}

					// Gift-with-purchase rows have no click listeners, so both arrows are hidden,
					// while INVISIBLE keeps their space in the layout.
					if (item.GiftWithPurchase) {
						ImageView ivArrow1 = (ImageView) rlItem.findViewById(R.id.imageViewArr4);
						ivArrow1.setVisibility(View.INVISIBLE);

						ImageView ivArrow2 = (ImageView) rlItem.findViewById(R.id.ivReviewOrderShippingArrow);
						ivArrow2.setVisibility(View.INVISIBLE);
					}

					// legal notice
					RelativeLayout rlLegalNotice = (RelativeLayout) rlItem.findViewById(R.id.rlLegalNotice);
					TextView tvLegalNoticeDesc = (TextView) rlItem.findViewById(R.id.tvLegalNoticeDesc);

					// if the item has a shipping legal notice
					if (item.ShippingLegalNoticePresent) {
						// display the container
						rlLegalNotice.setVisibility(View.VISIBLE);
						// set the description
						tvLegalNoticeDesc.setText(item.ShippingLegalNoticeDesc);
					} else {
						rlLegalNotice.setVisibility(View.GONE);
					}

					// add the row to the linear layout in the container
					ll.addView(rlItem);
				}

				// add the list footer layout for the call type
				RelativeLayout rlFooter = getReceiptListFooterLayout(listType);
				if (rlFooter != null)
					// add the footer layout to the container
					ll.addView(rlFooter);
			}

		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getItemsContainerLayout ==", ex);
			rl = null;
		}

		return rl;
	}

	/**
	 * Fills the totals footer for one group. Each zero-valued optional line (discount, credit,
	 * gift options, employee discount) is hidden or left at its layout default. Returns null on
	 * any exception.
	 */
	private RelativeLayout getReceiptListFooterLayout(ShoppingCartData.ShoppingCartListEnum listType) {

		RelativeLayout rl = null;

		try {

			double merchandiseSubTotal = 0;
			double SandHSubTotal = 0;
			double taxSubTotal = 0;
			double discount = 0;
			double orderTotal = 0;
			double giftOptionsTotal = 0;
			double empDiscountTotal = 0;
			double qvcCredit = 0;
			double totalSandHDiscount = 0;

			ReviewOrderData reviewOrder = ShoppingCartManager.getReviewOrder();

			// List types other than the two handled leave every total at 0.
			switch (listType) {
			case INSTOCK:
				merchandiseSubTotal = reviewOrder.InStockMerchSubTotal;
				SandHSubTotal = reviewOrder.InStockTotalSandH;
				taxSubTotal = reviewOrder.InStockTotalTax;
				discount = reviewOrder.InStockDiscount;
				orderTotal = reviewOrder.InStockOrderTotal;
				giftOptionsTotal = reviewOrder.InStockGiftOptionTotal;
				qvcCredit = reviewOrder.InStockQVCCredit;
				empDiscountTotal = reviewOrder.InStockEmpDiscount;
				totalSandHDiscount = reviewOrder.InStockTotalSandHDiscount;
				break;

			case WAITLIST:
				merchandiseSubTotal = reviewOrder.WLMerchSubTotal;
				SandHSubTotal = reviewOrder.WLTotalSandH;
				taxSubTotal = reviewOrder.WLTotalTax;
				discount = reviewOrder.WLDiscount;
				orderTotal = reviewOrder.WLOrderTotal;
				giftOptionsTotal = reviewOrder.WLGiftOptionTotal;
				qvcCredit = reviewOrder.WLQVCCredit;
				empDiscountTotal = reviewOrder.WLEmpDiscount;
				totalSandHDiscount = reviewOrder.WLTotalSandHDiscount;
				break;

			}

			rl = (RelativeLayout) layoutInflater.inflate(R.layout.review_order_list_footer, null);

			if (rl != null) {

				// merchandise sub-total
				TextView tvReceiptListSubTotalAmount = (TextView) rl.findViewById(R.id.tvReviewListSubTotalAmount);
				tvReceiptListSubTotalAmount.setText(UtilityQVC.formatCurrency(merchandiseSubTotal));

				// shipping and handling
				TextView tvReceiptListSandHAmount = (TextView) rl.findViewById(R.id.tvReviewListSandHAmount);
				tvReceiptListSandHAmount.setText(UtilityQVC.formatCurrency(SandHSubTotal));

				TextView tvReviewListSandHDiscountLabel = (TextView) rl.findViewById(R.id.tvReviewListSandHDiscountLabel);

				// As with item rows, the shipping and handling discount fills the |DISCOUNT|
				// placeholder and is shown only when it is positive.
				if (totalSandHDiscount > 0) {
					String s = getString(R.string.line_item_discount_text);

					// replace the value
					s = s.replace("|DISCOUNT|", UtilityQVC.formatCurrency(totalSandHDiscount));

					tvReviewListSandHDiscountLabel.setText(s);

					tvReviewListSandHDiscountLabel.setVisibility(View.VISIBLE);
				}

				// tax
				TextView tvReceiptListTaxAmount = (TextView) rl.findViewById(R.id.tvReviewListTaxAmount);
				tvReceiptListTaxAmount.setText(UtilityQVC.formatCurrency(taxSubTotal));

				// customer discount
				TextView tvReceiptListDiscountAmountLabel = (TextView) rl.findViewById(R.id.tvReviewListDiscountLabel);

				TextView tvReceiptListDiscountAmount = (TextView) rl.findViewById(R.id.tvReviewListDiscountAmount);

				// Shown with a leading "- " for any non-zero value; a discount of 10 displays as
				// "- " followed by the formatted 10.
				if (discount != 0) {
					String discountAmount = "- " + UtilityQVC.formatCurrency(discount);
					tvReceiptListDiscountAmount.setText(discountAmount);

				} else {
					tvReceiptListDiscountAmountLabel.setVisibility(View.GONE);
					tvReceiptListDiscountAmount.setVisibility(View.GONE);
				}

				// QVC credit
				TextView tvReviewListQVCCredit = (TextView) rl.findViewById(R.id.tvReviewListQVCCredit);
				TextView tvReviewListQVCCreditLabel = (TextView) rl.findViewById(R.id.tvReviewListQVCCreditLabel);

				// Credit follows the same rule as the discount: prefixed with "- " when non-zero,
				// and both views hidden when zero.
				if (qvcCredit != 0) {
					String creditAmount = "- " + UtilityQVC.formatCurrency(qvcCredit);
					tvReviewListQVCCredit.setText(creditAmount);

				} else {
					tvReviewListQVCCredit.setVisibility(View.GONE);
					tvReviewListQVCCreditLabel.setVisibility(View.GONE);
				}

				// order total
				TextView tvReceiptListTotalAmount = (TextView) rl.findViewById(R.id.tvReviewListTotalAmount);
				tvReceiptListTotalAmount.setText(UtilityQVC.formatCurrency(orderTotal));

				// gift option
				TextView tvReviewListGiftOptionsAmount = (TextView) rl.findViewById(R.id.tvReviewListGiftOptionsAmount);

				TextView tvReviewListGiftOptionsLabel = (TextView) rl.findViewById(R.id.tvReviewListGiftOptionsLabel);

				// Gift options are shown only when non-zero; otherwise the views keep their layout
				// visibility.
				if (giftOptionsTotal != 0) {
					tvReviewListGiftOptionsAmount.setText(UtilityQVC.formatCurrency(giftOptionsTotal));

					tvReviewListGiftOptionsAmount.setVisibility(View.VISIBLE);
					tvReviewListGiftOptionsLabel.setVisibility(View.VISIBLE);
				}

				// Employee discount
				TextView tvReviewListEmpDiscountAmount = (TextView) rl.findViewById(R.id.tvReviewListEmpDiscountAmount);

				TextView tvReviewListEmpDiscountLabel = (TextView) rl.findViewById(R.id.tvReviewListEmpDiscountLabel);

				// Unlike gift options, both outcomes set visibility explicitly here.
				if (empDiscountTotal != 0) {
					String employeeDiscount = "- " + UtilityQVC.formatCurrency(empDiscountTotal);
					tvReviewListEmpDiscountAmount.setText(employeeDiscount);

					tvReviewListEmpDiscountAmount.setVisibility(View.VISIBLE);
					tvReviewListEmpDiscountLabel.setVisibility(View.VISIBLE);
				} else {
					tvReviewListEmpDiscountAmount.setVisibility(View.GONE);
					tvReviewListEmpDiscountLabel.setVisibility(View.GONE);
				}
			}

		} catch (Exception me) {
			Log.e(getLocalClassName(), "getReceiptListFooterLayout", me);
			rl = null;
		}

		return rl;
	}

	/**
	 * Builds a titled container with one address row. Only the ship-to call passes showArrow as
	 * true, which makes the whole container tappable to edit the address.
	 */
	private RelativeLayout getBillToShipToLayout(String containerLabel, boolean showArrow, ContactAddressData address) {

		RelativeLayout rl = null;

		try {
			// inflate the container layout
			rl = (RelativeLayout) layoutInflater.inflate(R.layout.review_order_item_container, null);

			// get a reference to the linear layout
			LinearLayout ll = (LinearLayout) rl.findViewById(R.id.llReviewOrderItemContainer);

			if (ll != null) {
				// set the title
				TextView tvLabel = (TextView) rl.findViewById(R.id.tvReviewOrderItemsTitle);
				tvLabel.setText(containerLabel);

				// inflate the address row
				RelativeLayout rlAddress = (RelativeLayout) layoutInflater
						.inflate(R.layout.review_order_billship_address, null);

				TextView tv1 = (TextView) rlAddress.findViewById(R.id.tvAddressLine1);
				tv1.setText(address.DisplayName);

				TextView tv2 = (TextView) rlAddress.findViewById(R.id.tvAddressLine2);
				// Address2 is joined with a comma only when it is non-empty: "12 Main St" and "Apt
				// 4" give "12 Main St, Apt 4", while an empty Address2 gives "12 Main St". A null
				// Address2 throws, and the method then returns null.
				tv2.setText(address.Address1 + (address.Address2.length() == 0 ? "" : ", " + address.Address2));

				TextView tv3 = (TextView) rlAddress.findViewById(R.id.tvAddressLine3);
				// The third line is formatted as City, State Zip, for example "Springfield, IL
				// 62701".
				tv3.setText(address.City + ", " + address.State + " " + address.ZipCode);

				// get a reference to the arrow
				ImageView ivArrow = (ImageView) rlAddress.findViewById(R.id.ivReviewOrderBillToShipToArrow);

				// The listener goes on the outer container, so a tap anywhere in the section,
				// title included, starts the address edit.
				if (showArrow) {
					// display the arrow
					ivArrow.setVisibility(View.VISIBLE);

					// add click listener
					rl.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							pEditOrder = ProgressDialog.show(cntx, getString(R.string.progress_dialog_title),
									getString(R.string.progress_dialog_retrieve_ship_info_text));

							executeShippingThread = new Runnable() {
								@Override
								public void run() {

									// Loads the addresses on the background thread; the posted
									// runnable then checks the cart's response code before opening
									// ShipToAddress.
									ShoppingCartManager.loadBillToShipToAddresses(cntx);

									runOnUiThread(dismissProgessNavigateToShippingAddress);
								}
							};

							Thread thread = new Thread(null, executeShippingThread, "MagentoBackground");
							thread.start();
						}
					});

				} else {
					// hide the arrow
					ivArrow.setVisibility(View.GONE);
				}

				// add the row to the linear layout in the container
				ll.addView(rlAddress);
			}

		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getBillToShipToLayout ==", ex);
			rl = null;
		}

		return rl;
	}

	/**
	 * Builds the payment section. If ShoppingCartManager has no payment method, the bare container
	 * is returned with no title or row.
	 */
	private RelativeLayout getPaymentInfoLayout(String containerLabel) {

		RelativeLayout rl = null;

		try {

			OrderPaymentMethodData opm = ShoppingCartManager.getReviewOrderPaymentMethod();

			// inflate the container layout
			rl = (RelativeLayout) layoutInflater.inflate(R.layout.review_order_item_container, null);

			// make sure there is a payment method before we display it
			if (opm != null) {
				// get a reference to the linear layout
				LinearLayout ll = (LinearLayout) rl.findViewById(R.id.llReviewOrderItemContainer);

				if (ll != null) {
					// set the title
					TextView tvLabel = (TextView) rl.findViewById(R.id.tvReviewOrderItemsTitle);
					tvLabel.setText(containerLabel);

					// inflate the payment info row
					RelativeLayout rlAddress = (RelativeLayout) layoutInflater.inflate(R.layout.review_order_payment_info,
							null);

					TextView tv1 = (TextView) rlAddress.findViewById(R.id.tvCardInfo1);
					TextView tv2 = (TextView) rlAddress.findViewById(R.id.tvCardInfo2);

					tv1.setText(opm.PaymentMethodType);

					// For any payment code other than the three listed, the second line shows card
					// type and number separated by two spaces; for those three it is hidden.
					if (!opm.selectedPaymentMethodCode.equalsIgnoreCase("CK")
							&& !opm.selectedPaymentMethodCode.equalsIgnoreCase("BL")
							&& !opm.selectedPaymentMethodCode.equalsIgnoreCase("CR"))
						tv2.setText(opm.CardType + "  " + opm.CardNumber);
					else
						tv2.setVisibility(View.GONE);

					// show the filler text view
					TextView tvFiller = (TextView) rl.findViewById(R.id.tvReviewOrderContainerFiller);
					// The filler view is shown only in the payment section, which is the only
					// builder here that makes it visible.
					tvFiller.setVisibility(View.VISIBLE);

					// Unlike the address section, the listener is on the inner payment row, so
					// tapping the title does nothing.
					rlAddress.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							pEditOrder = ProgressDialog.show(cntx, getString(R.string.progress_dialog_title),
									getString(R.string.progress_dialog_retrieve_payment_info_text));

							executePaymentThread = new Runnable() {
								@Override
								public void run() {
									ShoppingCartManager.getPaymentOnServer(cntx, false);
									runOnUiThread(dismissProgessNavigateToPayment);
								}
							};

							Thread thread = new Thread(null, executePaymentThread, "MagentoBackground");
							thread.start();

						}
					});

					// add the row to the linear layout in the container
					ll.addView(rlAddress);
				}
			}
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getPaymentInfoLayout == ", ex);
			rl = null;
		}

		return rl;
	}
}

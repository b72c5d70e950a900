/*
 * Builds and shows the order receipt screen that follows checkout. onCreate inflates the layout,
 * shows progress, reads a checkout-type extra and starts a worker thread. That thread asks
 * ShoppingCartManager for a receipt only when none is cached, then hands off to the UI thread. The
 * UI runnable checks the global network, service and token flags, then adds section views to a
 * ShoppingCartAdapter in a fixed order: header, in-stock and wait-list items, billing, shipping,
 * payment, an optional check panel, and a continue button. The check panel reads allOrderNumbers,
 * which the item-container builder fills, so the item containers must be built first.
 */
package com.evtetra.OrderFlow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetra.Home.HomePage;
import com.evtetra.OrderFlow.ShoppingCartData.ShoppingCartListEnum;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Dialogs;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;

/**
 * Back presses are ignored here; the continue button clears the stack back to HomePage and
 * finishes this activity.
 */
public class ECommerceReceipt extends QVCActivity {
	/**
	 * Written by the background fetch; the display path reads receipt data through
	 * ShoppingCartManager's getters instead.
	 */
	private OrderDetailsData receiptData = null;
	private ListView lvReceiptData = null;
	private Context cntx = null;
	private LayoutInflater layoutInflater = null;
	/**
	 * Receives each section view in the order postGetReceiptDataRunnable builds them.
	 */
	private ShoppingCartAdapter rdAdapter = null;

	/**
	 * Both lists are filled from the manager only after a receipt arrives with response code
	 * "5000".
	 */
	private ArrayList<OrderDetailsOrdersData> inStockOrders = null;
	private ArrayList<OrderDetailsOrdersData> waitListOrders = null;
	/**
	 * Holds the raw extra; only its comparison with 1 matters here, through singleOrderPelmeZa.
	 */
	private int typeOfEcommerceCheckout;
	private boolean singleOrderPelmeZa = false;
	/**
	 * Each order number is appended with the delimiter when its first item row is built, across
	 * both the in-stock and wait-list containers. For example, orders A1 and B2 give "A1, B2, ",
	 * which the check panel trims to "A1, B2".
	 */
	private String allOrderNumbers = "";
	private String delimiter = ", ";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			cntx = this;
			CoreMetrics.submitPageView("RECEIPT");

			setContentView(R.layout.ecommerce_receipt);

			// The matching hideProgress call runs in postGetReceiptDataRunnable once the fetch has
			// finished.
			showProgress();

			layoutInflater = getLayoutInflater();

			rdAdapter = new ShoppingCartAdapter();

			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			// A missing extra leaves singleOrderPelmeZa false; only the value 1 turns it on.
			if (extras != null && extras.containsKey("ECOMMERCE_CHECKOUT_SIGNIN_FOR")){
				typeOfEcommerceCheckout = extras.getInt("ECOMMERCE_CHECKOUT_SIGNIN_FOR");
				if(typeOfEcommerceCheckout == 1){
					singleOrderPelmeZa = true;
				}
			}

			// The receipt request runs off the UI thread; views are touched only after
			// runOnUiThread posts the follow-up runnable.
			Thread thread = new Thread(null, getReceiptDataRunnable, "getReceiptData");
			thread.start();
		} catch (Exception e) {
			Log.e(getLocalClassName(), e.toString(), e);
		}
	}

	private Runnable getReceiptDataRunnable = new Runnable() {
		public void run() {
			// A receipt already held by ShoppingCartManager is reused as is; either way the UI
			// runnable is posted.
			if (ShoppingCartManager.getReceiptData() == null) {
				// singleOrderPelmeZa only chooses the boolean passed to getReceipt.
				if(singleOrderPelmeZa){
					receiptData = ShoppingCartManager.getReceipt(cntx, true);
				}else{
					receiptData = ShoppingCartManager.getReceipt(cntx, false);
				}
			}
			runOnUiThread(postGetReceiptDataRunnable);
		}
	};

	private Runnable postGetReceiptDataRunnable = new Runnable() {
		public void run() {
			hideProgress();

			// The checks run in priority order: network error, then service down, then token. In
			// those three branches the adapter is never attached, so the list shows nothing.
			if (GlobalCommon.bNetworkError) {
				handleNetworkError();
			} else if (!GlobalCommon.bECommerceUp) {
				showEcommerceDownDialog(cntx);
			} else if (!CustomerManager.getValidToken()) {
				ShowInvalidExpiredToken(cntx);
			} else {
				// Any response code other than "5000" shows the failure alert. The continue row is
				// still added afterwards, so the user always gets the button that leaves the
				// screen.
				if (!ShoppingCartManager.getReceiptData().ResponseCode.equals("5000"))
				{
					Dialogs.showAlert(cntx, getString(R.string.alert_dialog_receiptfail_title),
							getString(R.string.alert_dialog_receiptfail_text));
				} else {
					handleDowntime(cntx, null, 0);
					inStockOrders = ShoppingCartManager.getReceiptDataOrders(ShoppingCartListEnum.INSTOCK);
					waitListOrders = ShoppingCartManager.getReceiptDataOrders(ShoppingCartListEnum.WAITLIST);

					// always show order receipt
					rdAdapter.addView(getReceiptHeaderLayout(null));

					// An empty list adds no container, while the header is always added.
					if (inStockOrders.size() > 0) {
						rdAdapter.addView(getItemsContainerLayout(ShoppingCartListEnum.INSTOCK, inStockOrders));
					}

					if (waitListOrders.size() > 0) {
						rdAdapter.addView(getItemsContainerLayout(ShoppingCartListEnum.WAITLIST, waitListOrders));
					}

					// Billing and shipping share the same container template and differ only in
					// title and address.
					rdAdapter.addView(getBillToShipToLayout(getString(R.string.billing_address_title),
							ShoppingCartManager.getReceiptDataBillingAddress()));
					rdAdapter.addView(getBillToShipToLayout(getString(R.string.ship_to_address_title),
							ShoppingCartManager.getReceiptDataShippingAddress()));
					OrderPaymentMethodData opm = ShoppingCartManager.getReceiptDataPaymentMethod();
					rdAdapter.addView(getPaymentInfoLayout(getString(R.string.payment_info_title), opm));

					// The check panel appears only for payment type code "CK", in any letter case,
					// and only when at least one order list is non-empty. That condition is what
					// lets allOrderNumbers hold at least one number before it is trimmed.
					if ((inStockOrders.size() > 0 || waitListOrders.size() > 0)
							&& opm != null && opm.PaymentMethodTypeCode.equalsIgnoreCase("CK")) {

						// Removes the trailing delimiter (two characters). For example, "A1, B2, "
						// of length 8 becomes substring(0, 6), which is "A1, B2".
						String orderNumber = allOrderNumbers.substring(0, allOrderNumbers.length() - delimiter.length());
						rdAdapter.addView(getCheckLayout(orderNumber));
					}
				}

				rdAdapter.addView(getReceiptContinueLayout());

				// The adapter is attached only after every section has been added.
				lvReceiptData = (ListView) findViewById(R.id.lvReceiptData);
				lvReceiptData.setAdapter(rdAdapter);
			}
		}
	};

	/**
	 * Inflates the fixed header row and returns null if inflation throws.
	 */
	private RelativeLayout getReceiptHeaderLayout(String orderNumber) {
		RelativeLayout rl = null;
		try {
			rl = (RelativeLayout) layoutInflater.inflate(R.layout.ecommerce_receipt_header, null);
		} catch (Exception e) {
			Log.e(getLocalClassName(), e.toString(), e);
		}
		return rl;
	}

	/**
	 * Builds one container per list type: a title, one row per item of every order, and a footer
	 * whose totals are summed over all items in the list. The whole container becomes null if any
	 * step throws.
	 */
	private RelativeLayout getItemsContainerLayout(ShoppingCartListEnum listType,
			ArrayList<OrderDetailsOrdersData> orderItems) {
		RelativeLayout rl = null;
		try {
			// The label stays empty for any list type other than INSTOCK or WAITLIST.
			String containerLabel = "";
			if (listType == ShoppingCartListEnum.INSTOCK) {
				containerLabel = getString(R.string.shopping_cart_list_in_stock_label);
			} else if (listType == ShoppingCartListEnum.WAITLIST) {
				containerLabel = getString(R.string.shopping_cart_list_waitlist_label);
			}

			// This fresh object only accumulates the running totals passed to the footer; it is
			// not part of the receipt data.
			OrderDetailsData orderTypeData = new OrderDetailsData();

			rl = (RelativeLayout) layoutInflater.inflate(R.layout.review_order_item_container, null);
			LinearLayout ll = (LinearLayout) rl.findViewById(R.id.llReviewOrderItemContainer);

			// If the template lacks the inner LinearLayout, the titled container comes back
			// without rows or footer.
			if (ll != null) {
				TextView tvLabel = (TextView) rl.findViewById(R.id.tvReviewOrderItemsTitle);
				tvLabel.setText(containerLabel);

				for (int orderCnt = 0; orderCnt < orderItems.size(); orderCnt++) {
					OrderDetailsOrdersData orderData = orderItems.get(orderCnt);

					// True only for an order's first item row, so the order number appears once
					// per order. An order with no items adds neither a row nor its number.
					boolean bOrderNumberBreak = true;

					for (int i = 0; i < orderData.OrderItems.size(); i++) {
						OrderDetailsOrderItemData item = orderData.OrderItems.get(i);

						RelativeLayout rlItem = (RelativeLayout) layoutInflater.inflate(R.layout.ecommerce_receipt_item_row, null);

						TextView tvReceiptOrderNumberPrompt = (TextView) rlItem.findViewById(R.id.tvReceiptOrderNumberPrompt);
						TextView tvReceiptOrderNumber = (TextView) rlItem.findViewById(R.id.tvReceiptOrderNumber);
						if (bOrderNumberBreak) {
							tvReceiptOrderNumberPrompt.setVisibility(View.VISIBLE);
							tvReceiptOrderNumber.setVisibility(View.VISIBLE);
							tvReceiptOrderNumber.setText(orderData.OrderNumber);
							// Appended once per order, in list order, for the check panel built
							// later.
							allOrderNumbers = allOrderNumbers + orderData.OrderNumber + delimiter;
						}

						TextView tvReceiptItemDesc = (TextView) rlItem.findViewById(R.id.tvReceiptItemDesc);
						TextView tvReceiptColorSize = (TextView) rlItem.findViewById(R.id.tvReceiptColorSize);
						TextView tvReceiptQty = (TextView) rlItem.findViewById(R.id.tvReceiptQty);
						TextView tvReceiptEZPayDesc = (TextView) rlItem.findViewById(R.id.tvReceiptEZPayDesc);
						TextView tvReceiptShippingMethod = (TextView) rlItem.findViewById(R.id.tvReceiptShippingMethod);
						TextView tvReceiptSandHAmount = (TextView) rlItem.findViewById(R.id.tvReceiptSandHAmount);
						TextView tvReceiptItemPrice = (TextView) rlItem.findViewById(R.id.tvReceiptItemPrice);
						TextView tvReceiptItemTotal = (TextView) rlItem.findViewById(R.id.tvReceiptItemTotal);
						TextView tvReceiptItemTax = (TextView) rlItem.findViewById(R.id.tvReceiptItemTax);
						TextView tvReceiptItemGiftOptions = (TextView) rlItem.findViewById(R.id.tvReceiptItemGiftOptions);
						TextView tvReceiptItemGiftOptionsLabel = (TextView) rlItem.findViewById(R.id.tvReceiptItemGiftOptionsLabel);
						TextView tvReceiptItemPriceDiscountLabel = (TextView)rlItem.findViewById(R.id.tvReceiptItemPriceDiscountLabel);

						String colorSize = ShoppingCartManager.formatColorSizeForView(item);
						// The color/size line is shown only when formatting produces non-empty
						// text; otherwise it keeps the layout's visibility.
						if (colorSize.length() > 0) {
							tvReceiptColorSize.setText(colorSize);
							tvReceiptColorSize.setVisibility(View.VISIBLE);
						}
						tvReceiptItemDesc.setText(item.ProductDescription);
						tvReceiptQty.setText(String.valueOf(item.Quantity));
						ShoppingCartManager.setReceiptEZPayTextView(cntx, tvReceiptEZPayDesc, item);
						tvReceiptShippingMethod.setText(item.ShipMethodDescription + " " + item.EstimatedDeliveryDate);
						tvReceiptSandHAmount.setText(UtilityQVC.formatCurrency(item.SandH));
						tvReceiptItemPrice.setText(UtilityQVC.formatCurrency(item.CumulativePrice));
						// The discount label appears only for a positive discount. The
						// "|DISCOUNT|" placeholder in the resource text is replaced with the
						// formatted amount.
						if(item.LineItemPriceDiscount > 0)
						{
							String s = getString(R.string.line_item_discount_text);
							s = s.replace("|DISCOUNT|", UtilityQVC.formatCurrency(item.LineItemPriceDiscount));
							tvReceiptItemPriceDiscountLabel.setText(s);
							tvReceiptItemPriceDiscountLabel.setVisibility(View.VISIBLE);
						}
						tvReceiptItemTotal.setText(UtilityQVC.formatCurrency(item.SubTotal));
						tvReceiptItemTax.setText(UtilityQVC.formatCurrency(item.Tax));
						// The gift option amount and its label are shown only for a positive
						// value.
						if(item.GiftOption > 0){
							tvReceiptItemGiftOptions.setText(UtilityQVC.formatCurrency(item.GiftOption));
							tvReceiptItemGiftOptions.setVisibility(View.VISIBLE);
							tvReceiptItemGiftOptionsLabel.setVisibility(View.VISIBLE);
						}

						RelativeLayout rlLegalNotice = (RelativeLayout)rlItem.findViewById(R.id.rlLegalNotice);
						TextView tvLegalNoticeDesc = (TextView)rlItem.findViewById(R.id.tvLegalNoticeDesc);
						
						// When an item carries a shipping legal notice, a bold superscript
						// asterisk is put before the S&H label and the notice block is shown.
						// Otherwise the block is hidden explicitly.
						if(item.ShippingLegalNoticePresent)
						{
							TextView tvReceiptSandHLabel = (TextView) rlItem.findViewById(R.id.tvReceiptSandHLabel);
							CharSequence SandHLable = Html.fromHtml("<b><sup>*</sup></b>"+tvReceiptSandHLabel.getText());
							tvReceiptSandHLabel.setText(SandHLable);
							rlLegalNotice.setVisibility(View.VISIBLE);
							tvLegalNoticeDesc.setText(item.ShippingLegalNoticeDesc);	
						}
						else
						{
							rlLegalNotice.setVisibility(View.GONE);
						}
						
						// Running sums across every item of every order in this list feed the
						// footer. TotalSandHDiscount is only displayed and does not enter
						// OrderTotal below.
						orderTypeData.MerchandiseSubTotal = orderTypeData.MerchandiseSubTotal + item.CumulativePrice;
						orderTypeData.TotalTax = orderTypeData.TotalTax + item.Tax;
						orderTypeData.TotalSandH = orderTypeData.TotalSandH + item.SandH;
						orderTypeData.GiftOptionTotal = orderTypeData.GiftOptionTotal + item.GiftOption;
						orderTypeData.TotalSandHDiscount = orderTypeData.TotalSandHDiscount + item.ShipChargeDiscount;
						orderTypeData.EmployeeDiscount = orderTypeData.EmployeeDiscount + item.EmployeeDiscount;
						orderTypeData.QVCCredit = orderTypeData.QVCCredit + item.QVCCredit;
						

						ll.addView(rlItem);
						bOrderNumberBreak = false;
					}
				}

				// Subtotal plus tax, S&H and gift options, then EmployeeDiscount and the credit
				// value added exactly as stored. For example, 40.00 + 2.40 + 6.00 + 0 gives 48.40
				// before those two are added.
				orderTypeData.OrderTotal = orderTypeData.MerchandiseSubTotal + (orderTypeData.TotalTax)
						+ (orderTypeData.TotalSandH) + orderTypeData.GiftOptionTotal;
				orderTypeData.OrderTotal = orderTypeData.OrderTotal + orderTypeData.EmployeeDiscount + orderTypeData.QVCCredit;

				// The footer is placed inside the same container, after all item rows.
				RelativeLayout rlFooter = getReceiptListFooterLayout(listType, orderTypeData);
				if (rlFooter != null) {
					ll.addView(rlFooter);
				}
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(), e.toString(), e);
			rl = null;
		}
		return rl;
	}

	/**
	 * Fills the footer with the list totals. Optional lines become visible only when their amount
	 * is nonzero, or positive for the S&H discount, and the footer is null if anything throws.
	 */
	private RelativeLayout getReceiptListFooterLayout(ShoppingCartListEnum listType, OrderDetailsData cartItems) {
		RelativeLayout rl = null;
		try {
			rl = (RelativeLayout) layoutInflater.inflate(R.layout.ecommerce_receipt_list_footer, null);

			if (rl != null) {
				TextView tvReceiptListSubTotalAmount = (TextView) rl.findViewById(R.id.tvReceiptListSubTotalAmount);
				tvReceiptListSubTotalAmount.setText(UtilityQVC.formatCurrency(cartItems.MerchandiseSubTotal));

				TextView tvReceiptListSandHAmount = (TextView) rl.findViewById(R.id.tvReceiptListSandHAmount);
				tvReceiptListSandHAmount.setText(UtilityQVC.formatCurrency(cartItems.TotalSandH));
				
				TextView tvReceiptListSandHDiscountLabel = (TextView) rl.findViewById(R.id.tvReceiptListSandHDiscountLabel);
				if(cartItems.TotalSandHDiscount > 0)
				{
					String s = getString(R.string.line_item_discount_text);
					s = s.replace("|DISCOUNT|", UtilityQVC.formatCurrency(cartItems.TotalSandHDiscount));
					tvReceiptListSandHDiscountLabel.setText(s);
					tvReceiptListSandHDiscountLabel.setVisibility(View.VISIBLE);
				}

				TextView tvReceiptListGiftOptionsAmount = (TextView) rl.findViewById(R.id.tvReceiptListGiftOptionsAmount);
				TextView tvReceiptListGiftOptionsLabel = (TextView) rl.findViewById(R.id.tvReceiptListGiftOptionsLabel);
				// This is a nonzero test, unlike the positive test used for gift options on item
				// rows.
				if (cartItems.GiftOptionTotal != 0) {
					tvReceiptListGiftOptionsAmount.setText(UtilityQVC.formatCurrency(cartItems.GiftOptionTotal));
					tvReceiptListGiftOptionsAmount.setVisibility(View.VISIBLE);
					tvReceiptListGiftOptionsLabel.setVisibility(View.VISIBLE);
				}

				TextView tvReceiptListTaxAmount = (TextView) rl.findViewById(R.id.tvReceiptListTaxAmount);
				tvReceiptListTaxAmount.setText(UtilityQVC.formatCurrency(cartItems.TotalTax));

				TextView tvReceiptListTotalAmount = (TextView) rl.findViewById(R.id.tvReceiptListTotalAmount);
				tvReceiptListTotalAmount.setText(UtilityQVC.formatCurrency(cartItems.OrderTotal));

				// The employee discount and credit are shown as "- " followed by the formatted
				// amount, whatever the stored sign.
				if (cartItems.EmployeeDiscount != 0) {
					TextView tvReceiptListEmpDiscountAmount = (TextView) rl
							.findViewById(R.id.tvReceiptListEmpDiscountAmount);
					TextView tvReceiptListEmpDiscountLabel = (TextView) rl.findViewById(R.id.tvReceiptListEmpDiscountLabel);
					String s = "- " + UtilityQVC.formatCurrency(cartItems.EmployeeDiscount);
					tvReceiptListEmpDiscountAmount.setText(s);
					tvReceiptListEmpDiscountAmount.setVisibility(View.VISIBLE);
					tvReceiptListEmpDiscountLabel.setVisibility(View.VISIBLE);
				}
				
				// DiscountOffer is shown formatted with no prefix. The accumulator built in
				// getItemsContainerLayout never sets it, so it keeps its initial value.
				if (cartItems.DiscountOffer != 0) {
					TextView tvReceiptListDiscountAmount = (TextView) rl
							.findViewById(R.id.tvReceiptListDiscountAmount);
					TextView tvReceiptListDiscountLabel = (TextView) rl.findViewById(R.id.tvReceiptListDiscountLabel);
					String s = UtilityQVC.formatCurrency(cartItems.DiscountOffer);
					tvReceiptListDiscountAmount.setText(s);
					tvReceiptListDiscountAmount.setVisibility(View.VISIBLE);
					tvReceiptListDiscountLabel.setVisibility(View.VISIBLE);
				}

				if (cartItems.QVCCredit != 0) {
					TextView tvReceiptListQVCCreditAmount = (TextView) rl
							.findViewById(R.id.tvReceiptListQVCCreditAmount);
					TextView tvReceiptListQVCCreditLabel = (TextView) rl.findViewById(R.id.tvReceiptListQVCCreditLabel);
					String s = "- " + UtilityQVC.formatCurrency(cartItems.QVCCredit);
					tvReceiptListQVCCreditAmount.setText(s);
					tvReceiptListQVCCreditAmount.setVisibility(View.VISIBLE);
					tvReceiptListQVCCreditLabel.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(), e.toString(), e);
			rl = null;
		}
		return rl;
	}

	/**
	 * Builds a titled container with a single address block. A null address or null fields throw,
	 * are logged, and make the method return null.
	 */
	private RelativeLayout getBillToShipToLayout(String containerLabel, ContactAddressData address) {
		RelativeLayout rl = null;
		try {
			rl = (RelativeLayout) layoutInflater.inflate(R.layout.review_order_item_container, null);
			LinearLayout ll = (LinearLayout) rl.findViewById(R.id.llReviewOrderItemContainer);

			if (ll != null) {
				TextView tvLabel = (TextView) rl.findViewById(R.id.tvReviewOrderItemsTitle);
				tvLabel.setText(containerLabel);

				RelativeLayout rlAddress = (RelativeLayout) layoutInflater.inflate(R.layout.review_order_billship_address,
						null);

				TextView tv1 = (TextView) rlAddress.findViewById(R.id.tvAddressLine1);
				tv1.setText(address.DisplayName);

				TextView tv2 = (TextView) rlAddress.findViewById(R.id.tvAddressLine2);
				// Address2 follows ", " only when it is non-empty and not the text "true" in any
				// case. For example, "1 Main St" with "Apt 4" gives "1 Main St, Apt 4", and with
				// "" gives "1 Main St".
				tv2.setText(address.Address1
						+ (address.Address2.length() != 0 && !address.Address2.equalsIgnoreCase("true") ? ", "
								+ address.Address2 : ""));

				TextView tv3 = (TextView) rlAddress.findViewById(R.id.tvAddressLine3);
				tv3.setText(address.City + ", " + address.State + " " + address.ZipCode);

				// hide the little indicator arrow since this screen is not clickable.
				ImageView iv = (ImageView) rlAddress.findViewById(R.id.ivReviewOrderBillToShipToArrow);
				iv.setVisibility(View.GONE);

				ll.addView(rlAddress);
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(), e.toString(), e);
			rl = null;
		}
		return rl;
	}

	/**
	 * With a null payment method, the container is returned empty and its title is left as the
	 * template has it.
	 */
	private RelativeLayout getPaymentInfoLayout(String containerLabel, OrderPaymentMethodData opm) {
		RelativeLayout rl = null;
		try {
			rl = (RelativeLayout) layoutInflater.inflate(R.layout.review_order_item_container, null);
			if (opm != null) {
				LinearLayout ll = (LinearLayout) rl.findViewById(R.id.llReviewOrderItemContainer);

				if (ll != null) {
					TextView tvLabel = (TextView) rl.findViewById(R.id.tvReviewOrderItemsTitle);
					tvLabel.setText(containerLabel);

					RelativeLayout rlPayment = (RelativeLayout) layoutInflater.inflate(
							R.layout.review_order_payment_info, null);

					TextView tv1 = (TextView) rlPayment.findViewById(R.id.tvCardInfo1);
					// "CR" and "CK" show HTML resource text, and "BL" shows the method's own type
					// description. Any other code shows the card name looked up from CardType, two
					// spaces, and the card number.
					if (opm.PaymentMethodTypeCode.equalsIgnoreCase("CR")) {
						tv1.setText(Html.fromHtml(getString(R.string.qvc_credit_payment_label)));
					} else if (opm.PaymentMethodTypeCode.equalsIgnoreCase("CK")) {
						tv1.setText(Html.fromHtml(getString(R.string.receipt_check_text)));
					} else if (opm.PaymentMethodTypeCode.equalsIgnoreCase("BL")) {
						tv1.setText(opm.PaymentMethodType);
					} else {
						tv1.setText(getPaymentMethodName(opm.CardType) + "  " + opm.CardNumber);
					}

					TextView tv2 = (TextView) rlPayment.findViewById(R.id.tvCardInfo2);
					// The second payment line is always hidden on the receipt.
					tv2.setVisibility(View.GONE);

					// hide the little indicator arrow since this screen is not clickable.
					ImageView iv = (ImageView) rlPayment.findViewById(R.id.ivReviewOrderBillToShipToArrow);
					iv.setVisibility(View.GONE);

					ll.addView(rlPayment);
				}
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(), e.toString(), e);
			rl = null;
		}
		return rl;
	}

	/**
	 * Puts the joined order numbers into the "|ORDERNUMBER|" placeholder of the resource text and
	 * renders the result as HTML.
	 */
	private LinearLayout getCheckLayout(String orderNumber) {
		LinearLayout lin = null;
		try {
			lin = (LinearLayout) layoutInflater.inflate(R.layout.ecommerce_receipt_check, null);

			TextView tvCheckOrderConfirmationOrderNumber = (TextView) lin
					.findViewById(R.id.tvCheckOrderConfirmationOrderNumber);
			tvCheckOrderConfirmationOrderNumber.setText(Html.fromHtml(getString(
					R.string.check_order_confirmation_order_number_text).replace("|ORDERNUMBER|", orderNumber)));

		} catch (Exception e) {
			Log.e(getLocalClassName(), e.toString(), e);
			lin = null;
		}
		return lin;
	}

	private RelativeLayout getReceiptContinueLayout() {
		RelativeLayout rl = null;
		try {
			rl = (RelativeLayout) layoutInflater.inflate(R.layout.ecommerce_receipt_continue_shopping, null);

			Button btnReceiptContinue = (Button) rl.findViewById(R.id.btnReceiptContinue);
			btnReceiptContinue.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					// The navigation globals are set before HomePage starts, so that screen sees
					// the home values.
					GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_HOME;
					GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;

					Intent intent;
					intent = new Intent(cntx, HomePage.class);
					// CLEAR_TOP together with finish() removes this receipt from the back stack.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					startActivityForResult(intent, 1);

					finish();
				}
			});
		} catch (Exception e) {
			Log.e(getLocalClassName(), e.toString(), e);
			rl = null;
		}
		return rl;
	}

	/**
	 * Looks up a card name through two parallel resource arrays: the index of the first code match
	 * (case-insensitive) in creditCardTypeValues selects the entry in creditCardType. For example,
	 * a match at index 2 returns name 2. With no match, the result is an empty string.
	 */
	private String getPaymentMethodName(String code) {
		String name = "";
		String[] ccTypeVal = getResources().getStringArray(R.array.creditCardTypeValues);
		for (int i = 0; i < ccTypeVal.length; i++) {
			if (ccTypeVal[i].equalsIgnoreCase(code)) {
				name = getResources().getStringArray(R.array.creditCardType)[i];
				break;
			}
		}
		return name;
	}

	@Override
	public void onBackPressed() {
		// Back navigation is disabled on the receipt screen
	}
}

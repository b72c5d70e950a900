/*
 * Runs the checkout payment step: shoppers pick an Easy Pay plan for each cart item, then choose
 * an order-level payment (a saved card, "CK", "BL", a new card or gift card credit) and submit it
 * before ReviewOrder opens. onResume can refetch payment data on a worker thread, then
 * InflatePaymentPage rebuilds every panel into fixed containers. The show and hide methods switch
 * which panel is visible, while currentBackState records where Back should lead. Server calls run
 * in Runnables on plain threads, and each posts a verify Runnable back with runOnUiThread; that
 * Runnable dismisses its progress dialog and branches on the GlobalCommon network and e-commerce
 * flags, token validity and the cart response code. Selection state is held both in
 * ShoppingCartManager statics and in local view fields such as selectedImageView and
 * cartItemPaymentMethods.
 */
package com.evtetra.OrderFlow;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.ActionBar;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Dialogs;
import com.evtetra.support.DowntimeManager;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivityManager;
import com.evtetra.support.QVCShoppingCartActivity;
import com.evtetra.support.QVCWebView;
import com.evtetra.support.UtilityQVC;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PaymentMethod extends QVCShoppingCartActivity implements OnClickListener {
	/**
	 * Upper limit, in pixels, for the gift card list height set by
	 * SetAppliedGiftCardListViewHeight; with 20 per row the cap is reached at the fifth card (5 ×
	 * 20 = 100, cut to 90).
	 */
	private static final int MAX_USED_GIFT_CARDS_LISTVIEW_HEIGHT = 90;
	/**
	 * Pixel height given to each gift card row when a list is sized; the list height is this value
	 * times the adapter's count, before the cap.
	 */
	private static final int USED_GIFT_CARD_PER_ITEM_HEIGHT = 20;
	/**
	 * Static context set to the current instance in InflatePaymentPage and used by the background
	 * Runnables, the dialogs and the nested classes; CreditCardTypes reads its package name, so it
	 * must be assigned before that class is built.
	 */
	private static Context cntx = null;
	/**
	 * Refetch request read by onResume: getPaymentOnServer runs only while this is true, and the
	 * worker thread clears it after posting the UI rebuild.
	 */
	public static boolean NeedToRefreshPaymentMethods = false;
	private ListView lvCartPaymentMethods, lvOrderPaymentOptions, lvPaymentOptionsPart2, lvUsedGiftCards, lvBillMeLater,lvAppliedGiftCards;
	private RelativeLayout rlPaymentOptionsPart2, rlAddQVCGiftCard, rlNewCreditCard, rlGiftCards, rlBillMeLater;
	private ScrollView svAddGiftCard, svNewCreditCard;
	private ProgressDialog setPaymentMethodDialog = null;
	private ProgressDialog addNewCreditCard = null;
	private ProgressDialog addNewGiftCard = null;
	private LayoutInflater mInflater;
	private LayoutInflater layoutInflater;
	private RelativeLayout rlApplyCredit, rlPart2QVCGiftCard;
	private TextView tvApplyCreditLabel, tvApplyCreditLabel2, tvNewCardExpirationLabel, tvEasyPayText, tvAddNewCard, tvNewGiftCardLabel,
			tvGiftCardDetailsLabel;
	private LinearLayout llPreviousGiftCards, llEasyPayHeader, llAppliedGiftCards;
	private ArrayAdapter<CharSequence> ccTypesAdapter;
	private AlertDialog cvvDialog;
	private Spinner spNewCardType, spNewCardExpirationMonth, spNewCardExpirationYear;
	private ArrayAdapter<String> ccExpiryMonthAdapter, ccExpiryYearAdapter;
	private ArrayList<String> expirationMonths = new ArrayList<String>();
	private ArrayList<String> expirationYears = new ArrayList<String>();
	private String[] creditCardTypeValues;
	private CreditCardTypes creditCardTypes;
	private EditText etNewCardNumber, etNewCardCVV, etBMLHomePhone, etBMLEmail, etBMLSSN, etBMLDOB, evGiftCardNumber, evGiftCardPIN;
	private TextView tvNewCardCVVLabel;
	private ToggleButton tbApplyCredit;
	private Button btnBillMeLaterContinue, btnPaymentMethodContinueToSubmit, btnNewCardContinue, btnEzPayContinue, btnGiftCardApply, btnGiftCardDone;
	/**
	 * Check-mark image of the order-level payment row currently chosen, or null when none is;
	 * setContinueButtonState enables Continue when it is set, and clearSelectedPaymentMethod turns
	 * it white and resets it.
	 */
	private ImageView selectedImageView;
	private Drawable dCheckWhite, dCheckOrange;
	private GiftCardAdapter gcAdapter;
	/**
	 * Card being entered on the new-card panel; created when the add-card link is tapped, filled
	 * by the card type spinner and by saveNewCreditCardData, then sent by
	 * addCreditCardOnServerRunnable.
	 */
	private OrderPaymentMethodData newCreditCardData = null;
	private ShoppingCartAdapter scAdapter = null;
	/**
	 * Panel that Back should leave from; handleBackButton switches on it, and onResume skips its
	 * rebuild while it is GET_CVV_DIALOG.
	 */
	private BackButtonSourceState currentBackState;
	private boolean bAddNewCardShowing = false;
	private int cUnselected, cSelected;
	/**
	 * Latest text of the gift card PIN and number fields, kept up to date by their TextWatchers so
	 * validateGiftCardApplyButton can test the fields without reading the views.
	 */
	private String pin = "";
	private String cardNumber = "";
	/**
	 * Latest text of the four bill-me-later fields, written by the watchers in
	 * setBillMeLaterValidation and checked by validateBMLContinueButton.
	 */
	private String bmlHomePhone = "", bmlEmail = "", bmlSSN = "", bmlDOB = "";
	/**
	 * Order-level payment the user last tapped, read from that row's tag; the CVV dialog writes
	 * the entered code into it.
	 */
	private OrderPaymentMethodData selectedPaymentMethod;
	/**
	 * Rows of each Easy Pay item's option group, keyed by the item's prefix plus its list index
	 * (for example "I0" or "W2"), so that setSelectedOption and setEzPayToSinglePaymentOnUI can
	 * recolor a whole group.
	 */
	private HashMap<String, ArrayList<ViewFields>> cartItemPaymentMethods = new HashMap<String, ArrayList<ViewFields>>();
	private AlertDialog easyPayCreditCardCheckConfirmationDialog = null;
	/**
	 * Value of the "EditPaymentTypeLevel" intent extra; when present, the page opens in express
	 * mode on the order-level or item-level view it names.
	 */
	private String editPaymentTypeLevel = null;
	/**
	 * True only when the intent carried EditPaymentTypeLevel; the current choices are then
	 * preselected from the review order's cart instead of taken from defaults.
	 */
	private boolean bExpressCheckout = false;
	/**
	 * Background step that saves the order payment. It falls back to the "CK" method when none is
	 * selected, copies the cart's applyCredits flag onto the method and saves it. It reloads
	 * payment data when reloadPaymentData is set, then hands off to goToReviewOrderRunnable on the
	 * UI thread.
	 */
	private Runnable setPaymentOnServerRunnable = new Runnable() {
		public void run() {
			if (ShoppingCartManager.getCart().selectedOrderPaymentMethod == null) {
				ShoppingCartManager.getCart().selectedOrderPaymentMethod = ShoppingCartManager.getOrderPaymentMethodByType("CK");
			}
			ShoppingCartManager.getCart().selectedOrderPaymentMethod.shouldApplyCredits = ShoppingCartManager.getCart().applyCredits;
			ShoppingCartManager.setPaymentOnServer(cntx);

			// reloadPaymentData is set by the new-card path, so a card that was just added is
			// fetched again before the review.
			if (ShoppingCartManager.reloadPaymentData) {
				ShoppingCartManager.getPaymentOnServer(PaymentMethod.cntx, true);
			}
			runOnUiThread(goToReviewOrderRunnable);
		}
	};
	/**
	 * UI-thread result of the save. It dismisses both progress dialogs that may be showing, then
	 * checks for a network error, the e-commerce status and the token, in that order, and each
	 * failure shows its own dialog. ReviewOrder opens only when the review order's response code
	 * is "5000".
	 */
	private Runnable goToReviewOrderRunnable = new Runnable() {
		public void run() {
			if (setPaymentMethodDialog != null && setPaymentMethodDialog.isShowing())
				setPaymentMethodDialog.dismiss();
			if (addNewCreditCard != null && addNewCreditCard.isShowing())
				addNewCreditCard.dismiss();
			if (GlobalCommon.bNetworkError) {
				handleNetworkError();
			} else if (!GlobalCommon.bECommerceUp) {
				showEcommerceDownDialog(cntx);
			} else {
				if (!CustomerManager.getValidToken()) {
					ShowInvalidExpiredToken(PaymentMethod.cntx);
				} else {
					if (ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCode.equals("5000")) {
						Intent i = new Intent(cntx, ReviewOrder.class);
						// check for downtime before starting activity
						boolean bDowntimeDialogShown = handleDowntime(cntx, i, 1001);
						if (!bDowntimeDialogShown)
							startActivityForResult(i, 1001);
					} else {
						Dialogs.showAlert(cntx, getString(R.string.alert_dialog_order_review_failure_title),
								getString(R.string.alert_dialog_order_review_failure_text));
					}
				}
			}
		}
	};
	/**
	 * Background step for a new card: sends newCreditCardData and, only on response code "5000",
	 * makes the returned method the order payment under type "CC"; the result is checked on the UI
	 * thread.
	 */
	private Runnable addCreditCardOnServerRunnable = new Runnable() {
		public void run() {
			OrderPaymentMethodData opd = ShoppingCartManager.addCreditCardOnServer(cntx, newCreditCardData);
			if (ShoppingCartManager.getCart().ResponseCode.equals("5000")) {
				ShoppingCartManager.setOrderPaymentMethod(opd, "CC");
			}
			runOnUiThread(verifyNewCreditCardSetPaymentOnServerRunnable);
		}
	};
	/**
	 * UI-thread check after a card is added. On "5000" it keeps the progress dialog open and
	 * chains straight into setPaymentOnServerRunnable with reloadPaymentData set, so one dialog
	 * covers both calls and goToReviewOrderRunnable dismisses it. Every other path dismisses the
	 * dialog first.
	 */
	private Runnable verifyNewCreditCardSetPaymentOnServerRunnable = new Runnable() {
		public void run() {
			if (GlobalCommon.bNetworkError) {
				DismissAddNewCreditCardDialog();
				handleNetworkError();
			} else if (!GlobalCommon.bECommerceUp) {
				DismissAddNewCreditCardDialog();
				showEcommerceDownDialog(cntx);
			} else {
				if (!CustomerManager.getValidToken()) {
					DismissAddNewCreditCardDialog();
					ShowInvalidExpiredToken(PaymentMethod.cntx);
				} else {
					if (ShoppingCartManager.getCart().ResponseCode.equals("5000")) {
						ShoppingCartManager.reloadPaymentData = true;
						Thread thread = new Thread(null, setPaymentOnServerRunnable, "MagentoBackground");
						thread.start();
					} else {
						DismissAddNewCreditCardDialog();
						// "7101" shows a call-customer-service alert and "7103" shows the
						// suspended-account dialog; any other failing code only closes the
						// progress dialog.
						if ("7101".equals(ShoppingCartManager.getCart().ResponseCode)){
							Dialogs.showAlertCallCustomerService(cntx, getString(R.string.alert_dialog_add_credit_card_fail_title),
									getString(R.string.alert_dialog_add_credit_card_fail_text));
						}
						else if("7103".equals(ShoppingCartManager.getCart().ResponseCode))
						{
							try{
								AlertDialog.Builder builder = new AlertDialog.Builder(cntx);
								builder.setTitle(getString(R.string.account_suspended_header));
								builder.setMessage(getString(R.string.account_suspended_text))
										.setCancelable(false).setPositiveButton(getString(R.string.call_customer_service), new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												dialog.cancel();
												DowntimeManager.hasDialogBeenShown = false;
												setResult(GlobalCommon.SHOPPING_CART_RESPONSE_CANCEL);
												finish();
												Intent i = new Intent("android.intent.action.DIAL", Uri.parse("tel:"
														+ GlobalCommon.getAppSetting("orderline")));
												i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												cntx.startActivity(i);
											}
										})
										.setNegativeButton(getString(R.string.answer_close), new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												dialog.cancel();
												DowntimeManager.hasDialogBeenShown = false;
												setResult(GlobalCommon.SHOPPING_CART_RESPONSE_CANCEL);
												finish();
											}
										});
								AlertDialog alert = builder.create();
								alert.show();
								
							} catch (Exception e) {
								Log.e(getLocalClassName(), "== verifyNewCreditCardSetPaymentOnServerRunnable ==", e);
							}
						}
					}
				}
			}
		}
	};
	/**
	 * Reads the gift card number and PIN from the views on the worker thread, sends them to the
	 * server, then posts the result check back to the UI thread.
	 */
	private Runnable addGiftCardOnServerRunnable = new Runnable() {
		public void run() {
			String giftCardNumber = evGiftCardNumber.getText().toString();
			String giftCardSecurityNumber = evGiftCardPIN.getText().toString();
			ShoppingCartManager.addGiftCardOnServer(cntx, giftCardNumber, giftCardSecurityNumber);
			runOnUiThread(verifyAddGiftCardOnServerRunnable);
		}
	};
	/**
	 * On "5000" it clears the input fields and refreshes the gift card adapter that both lists
	 * share. It resizes both lists to the new count, shows the apply-credit row and the
	 * previous-cards section, and relabels the entry for adding another card. Other codes show the
	 * server's ResponseCodeText.
	 */
	private Runnable verifyAddGiftCardOnServerRunnable = new Runnable() {
		public void run() {
			if (addNewGiftCard != null && addNewGiftCard.isShowing())
				addNewGiftCard.dismiss();
			if (GlobalCommon.bNetworkError) {
				handleNetworkError();
			} else if (!GlobalCommon.bECommerceUp) {
				showEcommerceDownDialog(cntx);
			} else {
				if (!CustomerManager.getValidToken()) {
					ShowInvalidExpiredToken(PaymentMethod.cntx);
				} else {
					if (ShoppingCartManager.getCart().ResponseCode.equals("5000")) {
						// worked
						evGiftCardNumber.setText("");
						evGiftCardPIN.setText("");
						gcAdapter.notifyDataSetChanged();
						SetAppliedGiftCardListViewHeight(lvAppliedGiftCards);
						SetAppliedGiftCardListViewHeight(lvUsedGiftCards);
						rlApplyCredit.setVisibility(View.VISIBLE);
						llPreviousGiftCards.setVisibility(View.VISIBLE);
						tvNewGiftCardLabel.setText(getString(R.string.label_add_new_giftcard));

					} else {
						// did not work
						Dialogs.showAlert(cntx, getString(R.string.alert_dialog_add_giftcard_fail_title), ShoppingCartManager.getCart().ResponseCodeText);
					}
				}
			}
		}
	};

	/**
	 * Records only this activity's identity and the navigation targets in GlobalCommon; no layout
	 * is set here, because onResume builds the page through InflatePaymentPage.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			iThisActivity = QVCActivityManager.enumCheckoutActivity.PAYMENT_METHOD.ordinal();
			GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_PAYMENTMETHOD;
			GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOPAYMENTMETHOD;

		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}

	/**
	 * Rebuilds the page on every resume except when returning in the CVV dialog state, where the
	 * current views and the open dialog are kept. The optional refetch runs on a worker thread
	 * behind a progress dialog, and all view work is posted back with runOnUiThread.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (currentBackState != BackButtonSourceState.GET_CVV_DIALOG) {
				Log.d(getLocalClassName(), "== onResume == Fetching payment methods");
				final ProgressDialog fetchPaymentMethodsDialog = ProgressDialog.show(PaymentMethod.this,
						getString(R.string.progress_dialog_title), getString(R.string.progress_dialog_retrieve_data_text));
				Thread t = new Thread() {
					public void run() {
						if (NeedToRefreshPaymentMethods) {
							// get the payment methods again to show them in order payment options
							ShoppingCartManager.getPaymentOnServer(cntx, false);
						}
						runOnUiThread(new Runnable() {
							public void run() {
								// When resuming inside the add-card panel, only that panel is
								// shown again and the page is not rebuilt.
								if (currentBackState == BackButtonSourceState.ADD_NEW_CREDIT_CARD) {
									showAddNewCard();
								} else {
									InflatePaymentPage();
								}
								// cvvVerified is cleared on each rebuild, so the next selection
								// needs a CVV entered again.
								ShoppingCartManager.cvvVerified = "";
								// When iCurrentActivity matches a FULL_CHECKOUT_FLOW return code,
								// it forces the order-level or item-level view and is then reset
								// to 0, so it acts only once.
								if (iCurrentActivity == GlobalCommon.FULL_CHECKOUT_FLOW.PAYMENT_OPTION.getReturnCode()) {
									showOrderPaymentOptions();
									iCurrentActivity = 0;
								}
								if (iCurrentActivity == GlobalCommon.FULL_CHECKOUT_FLOW.EZ_PAY_OPTION.getReturnCode()) {
									showCartItemsPaymentOptions();
									iCurrentActivity = 0;
								}
								if (fetchPaymentMethodsDialog != null)
									fetchPaymentMethodsDialog.dismiss();
							}
						});
						// Cleared once the UI work is posted, not once it runs, so the flag may
						// already be false before the rebuild finishes.
						NeedToRefreshPaymentMethods = false;
					}
				};
				t.start();
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onResume ==", e);
		}
	}

	/**
	 * Builds the whole page: sets the layout, records the static context, puts the step label in
	 * the action bar, builds every panel into its container, wires the listeners and picks the
	 * first visible view. The order matters: creditCardTypes and gcAdapter must exist before the
	 * panels that read them, and the listeners below need the views those panels assign to fields.
	 */
	private void InflatePaymentPage() {
		try {

			setContentView(R.layout.payment_method);
			// Must come before the CreditCardTypes and GiftCardAdapter constructors, which both
			// use cntx.
			PaymentMethod.cntx = this;
			layoutInflater = getLayoutInflater();
			mInflater = getLayoutInflater();

			currentBackState = BackButtonSourceState.CART_ITEMS;

			getSupportActionBar().setDisplayShowCustomEnabled(true);
			View view = getLayoutInflater().inflate(R.layout.shopping_cart_step_x_of_y, null);
			TextView tvStep = (TextView) view.findViewById(R.id.tvStep);
			tvStep.setText(getString(R.string.step_3_of_4_text));
			ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
					ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			getSupportActionBar().setCustomView(view, layoutParams);

			creditCardTypes = new CreditCardTypes();
			creditCardTypeValues = creditCardTypes.getTypes();

			lvCartPaymentMethods = (ListView) findViewById(R.id.lvCartPaymentMethods);

			dCheckWhite = getResources().getDrawable(R.drawable.check_white);
			dCheckOrange = getResources().getDrawable(R.drawable.check_orange);
			cUnselected = getResources().getColor(R.color.shopping_cart_desc_qty_size);
			cSelected = getResources().getColor(R.color.orange);
			bExpressCheckout = false;

			// In express mode the review order's current payment is selected again in
			// ShoppingCartManager, with any card type code mapped to "CC" by getPaymentMethodCode.
			// The item-level choices are restored before the rows are built.
			Bundle extras = getIntent().getExtras();
			if (extras != null && extras.containsKey("EditPaymentTypeLevel")) {
				editPaymentTypeLevel = extras.getString("EditPaymentTypeLevel");
				bExpressCheckout = true;
				OrderPaymentMethodData opm = ShoppingCartManager.getReviewOrder().shoppingCart.selectedOrderPaymentMethod;
				String selectedPayMethodTypeCode = getPaymentMethodCode(creditCardTypeValues, opm.PaymentMethodTypeCode);
				ShoppingCartManager.selectOrderPaymentMethod(opm, selectedPayMethodTypeCode);
				ShoppingCartManager.selectItemLevelPayments();
			}

			gcAdapter = new GiftCardAdapter(PaymentMethod.cntx, R.layout.gift_card_item, ShoppingCartManager.getUsedGiftCards());
			initializeCreditCardExpirations();
			ccExpiryMonthAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, expirationMonths);
			ccExpiryMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			ccExpiryYearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, expirationYears);
			ccExpiryYearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			LinearLayout ll = null, llInner = null;
			// The Easy Pay list is one adapter of whole views: the header first, then one
			// container per Easy Pay item, then the continue button.
			scAdapter = new ShoppingCartAdapter();
			scAdapter.addView(getEasyPayHeaderLayout());

			// in stock items
			ArrayList<ShoppingCartLineItemData> items = ShoppingCartManager.getCartInStockItems();
			for (int i = 0; i < items.size(); i++) {
				ShoppingCartLineItemData item = items.get(i);
				if (ShoppingCartManager.isLineItemEZPay(item)) {
					ll = buildCartItemContainer(item);
					llInner = (LinearLayout) ll.findViewById(R.id.llShippingMethodInnerContainer);
					llInner.addView(buildProductHeader(item));
					addPaymentMethodRadioGroup(llInner, item, "I", i);
					scAdapter.addView(ll);
				}
			}
			// end in stock items

			// waitlist items
			items = ShoppingCartManager.getCartWaitlistItems();
			for (int i = 0; i < items.size(); i++) {
				ShoppingCartLineItemData item = items.get(i);
				if (ShoppingCartManager.isLineItemEZPay(item)) {
					ll = buildCartItemContainer(item);
					llInner = (LinearLayout) ll.findViewById(R.id.llShippingMethodInnerContainer);
					llInner.addView(buildProductHeader(item));
					addPaymentMethodRadioGroup(llInner, item, "W", i);
					scAdapter.addView(ll);
				}
			}
			// end waitlist items
			scAdapter.addView(getPaymentMethodProductListContinueLayout());

			lvCartPaymentMethods.setAdapter(scAdapter);

			lvPaymentOptionsPart2 = (ListView) findViewById(R.id.lvPaymentOptionsPart2);
			ShoppingCartAdapter opmAdapter = new ShoppingCartAdapter();
			// getPaymentMethodsPart2Container assigns btnPaymentMethodContinueToSubmit,
			// lvOrderPaymentOptions and the gift card credit views, so it must run before those
			// are used below.
			opmAdapter.addView(getPaymentMethodsPart2Container());
			lvPaymentOptionsPart2.setAdapter(opmAdapter);

			svAddGiftCard = (ScrollView) findViewById(R.id.svAddGiftCard);
			svAddGiftCard.addView(getAddQVCGiftCardLayout());

			svNewCreditCard = (ScrollView) findViewById(R.id.svNewCreditCard);
			svNewCreditCard.addView(getNewCreditCardLayout());

			lvBillMeLater = (ListView) findViewById(R.id.lvBillMeLater);
			ShoppingCartAdapter bmeAdapter = new ShoppingCartAdapter();
			bmeAdapter.addView(getBillMeLaterLayout());
			lvBillMeLater.setAdapter(bmeAdapter);

			btnPaymentMethodContinueToSubmit.setOnClickListener(this);

			// Picks the first view. Express mode follows the requested level; otherwise a cart
			// with any Easy Pay item starts on the item-level list and other carts start on the
			// order-level options. Each choice also logs a page view.
			if (bExpressCheckout) {
				if (editPaymentTypeLevel.equalsIgnoreCase("OrderLevelPayment")) {
					CoreMetrics.submitPageView("PAYMENT METHOD");
					showOrderPaymentOptions();
				} else if (editPaymentTypeLevel.equalsIgnoreCase("ItemLevelPayment")) {
					CoreMetrics.submitPageView("PAYMENT METHOD: EASY PAY");
					showCartItemsPaymentOptions();
				}
			} else {
				if (ShoppingCartManager.cartContainsEZPayItems()) {
					CoreMetrics.submitPageView("PAYMENT METHOD: EASY PAY");
					showCartItemsPaymentOptions();
				} else {
					CoreMetrics.submitPageView("PAYMENT METHOD");
					showOrderPaymentOptions();
				}
			}

			// Must come after getBillMeLaterLayout has assigned the four bill-me-later fields.
			setBillMeLaterValidation();

			// Both expiration spinners rerun the live check on every selection, so choosing a
			// month in the past disables the new-card Continue button.
			spNewCardExpirationMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					validateNewCreditCard(spNewCardExpirationMonth, spNewCardExpirationYear);
				}

				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			spNewCardExpirationYear.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					validateNewCreditCard(spNewCardExpirationMonth, spNewCardExpirationYear);
				}

				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			// The watchers copy the text into pin and cardNumber before validating, because
			// validateGiftCardApplyButton reads those fields.
			evGiftCardPIN.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					pin = s.toString();
					validateGiftCardApplyButton();
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				public void afterTextChanged(Editable s) {}
			});
			evGiftCardNumber.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					cardNumber = s.toString();
					validateGiftCardApplyButton();
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				public void afterTextChanged(Editable s) {}
			});

			// The month and year lists filled by initializeCreditCardExpirations become the
			// spinners' choices here.
			spNewCardExpirationMonth.setAdapter(ccExpiryMonthAdapter);
			spNewCardExpirationYear.setAdapter(ccExpiryYearAdapter);
			etNewCardNumber.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					validateNewCreditCard(spNewCardExpirationMonth, spNewCardExpirationYear);
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				public void afterTextChanged(Editable s) {}
			});
			etNewCardCVV.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
					validateNewCreditCard(spNewCardExpirationMonth, spNewCardExpirationYear);
				}
			});
			spNewCardType.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// The spinner position is the index into the card type
					// codes stored in the value resources.
					if (view != null && position >= 0) {
						newCreditCardData.CardType = creditCardTypeValues[position];
						newCreditCardData.PaymentMethodType = creditCardTypeValues[position];
						newCreditCardData.PaymentMethodTypeCode = creditCardTypeValues[position];

						// For code "QV" the CVV and expiration are hidden but still filled, so the
						// live check passes: "111" has three characters, more than the
						// two-character minimum, and the last year in the list is later than the
						// current one. Other types clear the CVV and reset the year to the first
						// entry, the current year.
						if (newCreditCardData.CardType.equals("QV")) {
							// They selected the QVC Card, hide the expiration
							// and CVV.
							tvNewCardCVVLabel.setVisibility(View.GONE);
							etNewCardCVV.setVisibility(View.GONE);
							etNewCardCVV.setText("111");

							tvNewCardExpirationLabel.setVisibility(View.GONE);
							spNewCardExpirationMonth.setVisibility(View.GONE);
							spNewCardExpirationYear.setVisibility(View.GONE);
							spNewCardExpirationYear.setSelection(spNewCardExpirationYear.getCount() - 1);
						} else {
							tvNewCardCVVLabel.setVisibility(View.VISIBLE);
							etNewCardCVV.setVisibility(View.VISIBLE);
							etNewCardCVV.setText("");

							tvNewCardExpirationLabel.setVisibility(View.VISIBLE);
							spNewCardExpirationMonth.setVisibility(View.VISIBLE);
							spNewCardExpirationYear.setVisibility(View.VISIBLE);
							spNewCardExpirationYear.setSelection(0);
						}

						validateNewCreditCard(spNewCardExpirationMonth, spNewCardExpirationYear);
					}
				}

				public void onNothingSelected(AdapterView<?> parent) {}
			});

			// After a card was added (reloadPaymentData), a page that is not in express mode opens
			// on the order-level options with the add-card panel closed; the flag is then cleared
			// for the next build.
			if (ShoppingCartManager.reloadPaymentData && !bExpressCheckout) {
				hideAddNewCard();
				showOrderPaymentOptions();
			}

			ShoppingCartManager.reloadPaymentData = false;

			// Each of these flags reopens its panel once and is then cleared; the gift card and
			// bill-me-later flags are set just before their help pages open from the linked text.
			if (ShoppingCartManager.backCurrentStateAddCreditCard) {
				showAddNewCard();
				ShoppingCartManager.backCurrentStateAddCreditCard = false;
			}
			if (ShoppingCartManager.backCurrentStateAddGiftCard) {
				showGiftCardLayout();
				ShoppingCartManager.backCurrentStateAddGiftCard = false;
			}
			if (ShoppingCartManager.backCurrentStateBillMeTerms) {
				showOrderPaymentOptions();
				ShoppingCartManager.backCurrentStateBillMeTerms = false;
			}

		} catch (Exception e) {
			Log.e(getLocalClassName(), e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Enables Apply only when both the PIN and the card number are one or more digits 0 to 9; an
	 * empty field, a space or a letter keeps it disabled, so "1234" together with "" fails.
	 */
	private void validateGiftCardApplyButton() {
		String regexPIN = "^[0-9]{1,}$";
		String regexNumber = "^[0-9]{1,}$";
		boolean valid = pin.matches(regexPIN) && cardNumber.matches(regexNumber);
		btnGiftCardApply.setEnabled(valid);
	}

	/**
	 * Turns the HTML gift card summary into text in which each underlined run becomes a tap target
	 * with the same range and flags. A tap sets backCurrentStateAddGiftCard and opens the details
	 * page. LinkMovementMethod is what passes taps through to the spans.
	 */
	private void setGiftCardLinkableText(TextView textView) {
		CharSequence sequence = Html.fromHtml(getString(R.string.gift_card_summary_text));
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		UnderlineSpan[] underlines = strBuilder.getSpans(0, sequence.length(), UnderlineSpan.class);
		for (UnderlineSpan span : underlines) {
			int start = strBuilder.getSpanStart(span);
			int end = strBuilder.getSpanEnd(span);
			int flags = strBuilder.getSpanFlags(span);
			ClickableSpan detailsLink = new ClickableSpan() {
				public void onClick(View widget) {
					ShoppingCartManager.backCurrentStateAddGiftCard = true;
					showGiftCardDetails();
				}
			};
			strBuilder.setSpan(detailsLink, start, end, flags);
		}
		textView.setText(strBuilder);
		textView.setMovementMethod(LinkMovementMethod.getInstance());

	}

	/**
	 * Container for one Easy Pay item, tagged "ProductDesc|CartLineNumber";
	 * addPaymentMethodRadioGroup later fills its inner container.
	 */
	private LinearLayout buildCartItemContainer(ShoppingCartLineItemData item) {
		LinearLayout ll = (LinearLayout) layoutInflater.inflate(R.layout.order_payment_method_product_container, null);
		ll.setTag(item.ProductDesc + "|" + item.CartLineNumber);

		return ll;
	}

	/**
	 * Header row with the description, image and color or size; the quantity views are filled but
	 * then hidden. Returns null if inflating or binding fails, after logging the error.
	 */
	private RelativeLayout buildProductHeader(ShoppingCartLineItemData item) {
		RelativeLayout layout;
		try {
			layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.cart_item_shipping_method_item, null);
			layout.setTag(item.ProductDesc + "|" + item.CartLineNumber);

			TextView tvLabel = (TextView) layout.findViewById(R.id.tvProductDesc);
			tvLabel.setText(item.ProductDesc);

			ImageView iv = (ImageView) layout.findViewById(R.id.ivShippingMethodProductImage);
			iv.setImageBitmap(item.ProductImage);

			TextView tvColorSize = (TextView) layout.findViewById(R.id.tvColorSize);
			tvColorSize.setText(ShoppingCartManager.formatColorSizeForView(item));

			TextView tvQty = (TextView) layout.findViewById(R.id.tvQuantity);
			tvQty.setText(String.valueOf(item.Qty));

			TextView tvQuantityLabel = (TextView) layout.findViewById(R.id.tvQuantityLabel);

			tvQty.setVisibility(View.GONE);
			tvQuantityLabel.setVisibility(View.GONE);

		} catch (Exception ex) {
			Log.e(getLocalClassName(), ex.toString());
			layout = null;
		}
		return layout;
	}

	/**
	 * Builds one selectable row per payment option of the item and stores the row views under
	 * prefix plus index. Each row's tag packs seven fields separated by "|": Product,
	 * CartLineNumber, PaymentMethodId, list index, option index, prefix and PaymentMethodTermDesc.
	 * For example "P|7|42|3|1|W|Single Payment" is option 1 of waitlist item 3, with method id 42.
	 */
	private void addPaymentMethodRadioGroup(LinearLayout parent, final ShoppingCartLineItemData cartItem, String prefix,
			final int cartLineItemDataPosition) {
		RelativeLayout rl;
		CartItemPaymentMethodData pm;
		boolean isLastItemInList;

		ImageView iv;
		View tvCartItemPaymentMethodDivider;
		TextView tv;
		ArrayList<ViewFields> vf = new ArrayList<ViewFields>();
		try {
			for (int i = 0; i < cartItem.CartItemPaymentMethods.size(); i++) {
				if (i == (cartItem.CartItemPaymentMethods.size() - 1)) {
					// last item in this collection. Hide the divider view.
					isLastItemInList = true;
				} else {
					isLastItemInList = false;
				}
				// add all payment methods
				pm = cartItem.CartItemPaymentMethods.get(i);
				rl = (RelativeLayout) getLayoutInflater().inflate(R.layout.cart_item_payment_method_item, null);

				// set the user data ..
				rl.setTag(cartItem.Product + "|" + cartItem.CartLineNumber + "|" + pm.PaymentMethodId + "|" + cartLineItemDataPosition + "|" + i + "|"
						+ prefix + "|" + pm.PaymentMethodTermDesc);

				// set the displayable item name
				tv = (TextView) rl.findViewById(R.id.tvCartItemPaymentMethod);
				tv.setText(pm.PaymentMethodDesc);

				// default to passed in value
				tv.setTextColor((pm.IsSelected) ? cSelected : cUnselected);
				iv = (ImageView) rl.findViewById(R.id.ivCartItemPaymentMethod);
				iv.setVisibility((pm.IsSelected) ? View.VISIBLE : View.GONE);

				tvCartItemPaymentMethodDivider = rl.findViewById(R.id.tvCartItemPaymentMethodDivider);
				if (isLastItemInList) {
					tvCartItemPaymentMethodDivider.setVisibility(View.GONE);
				}
				vf.add(new ViewFields(rl, tv, iv));
				// A tap stores the choice in ShoppingCartManager using the id in field 2, recolors
				// the group from fields 3 to 5, and checks again whether the Easy Pay Continue can
				// be enabled.
				rl.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						String tag = (String) v.getTag();
						String[] parts = tag.split("[|]");
						ShoppingCartManager.setSelectedCartItemPaymentMethodById(cartItem, Integer.parseInt(parts[2]));
						setSelectedOption(tag);
						ShowEZPayContinueButton();
					}
				});

				parent.addView(rl);
			}
			// The key matches what setSelectedOption builds from the tag; prefix "I" and index 0
			// give "I0".
			cartItemPaymentMethods.put(prefix + String.valueOf(cartLineItemDataPosition), vf);
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== addPaymentMethodRadioGroup ==", e);
		}
	}

	/**
	 * Highlights one option of a group: fields 3 and 5 of the tag rebuild the group key and field
	 * 4 names the option to mark; every other row in that group gets the unselected colors.
	 */
	private void setSelectedOption(String viewTag) {
		String[] parts = viewTag.split("[|]");
		Integer cartItemPosition = Integer.parseInt(parts[3]);
		Integer paymentMethodPosition = Integer.parseInt(parts[4]);
		String prefix = parts[5];
		ArrayList<ViewFields> fields = cartItemPaymentMethods.get(prefix + cartItemPosition);
		for (int i = 0; i < fields.size(); i++) {
			ViewFields vf = fields.get(i);
			if (i == paymentMethodPosition) {
				vf.tvDesc.setTextColor(cSelected);
				vf.ivSelected.setVisibility(View.VISIBLE);
			} else {
				vf.tvDesc.setTextColor(cUnselected);
				vf.ivSelected.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * In every group, marks the rows whose term description (field 6 of the tag) equals "Single
	 * Payment", ignoring case, and unmarks all others. The list then matches the manager after its
	 * item payments are reset to single pay.
	 */
	private void setEzPayToSinglePaymentOnUI() {
		for (ArrayList<ViewFields> fields : cartItemPaymentMethods.values()) {
			for (int index = 0; index < fields.size(); index++) {
				ViewFields vf = fields.get(index);
				RelativeLayout rl = vf.rlPaymentMethodItem;
				String tag = (String) rl.getTag();
				String[] parts = tag.split("[|]");
				if (parts[6].equalsIgnoreCase("Single Payment")) {
					vf.tvDesc.setTextColor(cSelected);
					vf.ivSelected.setVisibility(View.VISIBLE);
				} else {
					vf.tvDesc.setTextColor(cUnselected);
					vf.ivSelected.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Sets the back state and opens the Easy Pay offer page in QVCWebView with request code 12.
	 * The URL comes from the "EasyPayOffer" app setting, with the built-in constant used when the
	 * setting is null or empty. The help pages below follow the same pattern with their own
	 * setting names.
	 */
	private void showEasyPayDetails() {
		currentBackState = BackButtonSourceState.EASY_PAY_DETAILS;
		CoreMetrics.submitPageView("PAYMENT METHOD: EASY PAY: DETAILS");
		String url = GlobalCommon.getAppSetting("EasyPayOffer");
		if (url == null || url.length() == 0)
			url = GlobalCommon.HTML_HELP_EASY_PAY_DETAILS;

		Intent i = new Intent(cntx, QVCWebView.class);
		i.putExtra("TITLE", getString(R.string.easy_pay_details_title_text));
		i.putExtra("RIGHT_TEXT", "");
		i.putExtra("URL", url);
		i.putExtra("SHOW_MENU_CANCEL_BUTTON", true);
		startActivityForResult(i, 12);

	}

	/**
	 * Returns to the item-level list state, making the list visible and hiding the bill-me-later
	 * panel.
	 */
	private void hideEasyPayDetails() {
		currentBackState = BackButtonSourceState.CART_ITEMS;
		lvCartPaymentMethods.setVisibility(View.VISIBLE);
		rlBillMeLater.setVisibility(View.GONE);

	}

	/**
	 * Same help page pattern with the setting "QVCGiftCardDetails"; the back state is not changed
	 * here.
	 */
	private void showGiftCardDetails() {
		String url = GlobalCommon.getAppSetting("QVCGiftCardDetails");
		if (url == null || url.length() == 0)
			url = GlobalCommon.HTML_HELP_GIFT_CARD_DETAILS;

		Intent i = new Intent(cntx, QVCWebView.class);
		i.putExtra("TITLE", getString(R.string.title_gift_card_info));
		i.putExtra("RIGHT_TEXT", "");
		i.putExtra("URL", url);
		i.putExtra("SHOW_MENU_CANCEL_BUTTON", true);
		startActivityForResult(i, 12);

	}

	/**
	 * Shows only the new-card panel and clears any earlier field errors; every other panel and
	 * list is hidden.
	 */
	private void showAddNewCard() {
		try {
			currentBackState = BackButtonSourceState.ADD_NEW_CREDIT_CARD;
			CoreMetrics.submitPageView("PAYMENT METHOD: NEW CREDIT CARD");
			etNewCardNumber.setError(null);
			etNewCardCVV.setError(null);
			lvCartPaymentMethods.setVisibility(View.GONE);
			lvPaymentOptionsPart2.setVisibility(View.GONE);
			svAddGiftCard.setVisibility(View.GONE);
			svNewCreditCard.setVisibility(View.VISIBLE);
			lvBillMeLater.setVisibility(View.GONE);
			lvOrderPaymentOptions.setVisibility(View.GONE);
			rlPaymentOptionsPart2.setVisibility(View.GONE);
			rlAddQVCGiftCard.setVisibility(View.GONE);
			rlGiftCards.setVisibility(View.GONE);
			rlBillMeLater.setVisibility(View.GONE);

		} catch (Exception e) {
			Log.e(getLocalClassName(), "== showAddNewCard ==", e);
		}
	}

	/**
	 * Closes the new-card panel and shows the order-level container again; callers then call
	 * showOrderPaymentOptions to set the rest.
	 */
	private void hideAddNewCard() {
		try {
			currentBackState = BackButtonSourceState.ORDER_OPTIONS;
			svNewCreditCard.setVisibility(View.GONE);
			rlPaymentOptionsPart2.setVisibility(View.VISIBLE);
			rlAddQVCGiftCard.setVisibility(View.GONE);
			rlGiftCards.setVisibility(View.GONE);
			rlBillMeLater.setVisibility(View.GONE);
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== hideAddNewCard ==", e);
		}
	}

	/**
	 * Switches to the order-level options. The applied gift cards section shows only when at least
	 * one card is used. The apply-credit row shows only when the used credit amount is above zero,
	 * with its label formatted as currency, and the Continue state is rechecked only in that case.
	 */
	private void showOrderPaymentOptions() {
		try {
			currentBackState = BackButtonSourceState.CART_ITEMS;
			llEasyPayHeader.setVisibility(View.GONE);
			lvCartPaymentMethods.setVisibility(View.GONE);
			svNewCreditCard.setVisibility(View.GONE);
			lvBillMeLater.setVisibility(View.GONE);
			lvPaymentOptionsPart2.setVisibility(View.VISIBLE);
			rlPaymentOptionsPart2.setVisibility(View.VISIBLE);
			rlBillMeLater.setVisibility(View.GONE);

			if (ShoppingCartManager.getUsedGiftCardCount() > 0) {
				llAppliedGiftCards.setVisibility(View.VISIBLE);
			} else {
				llAppliedGiftCards.setVisibility(View.GONE);
			}
			if (ShoppingCartManager.getUsedGiftCardCreditAmount() > 0) {
				rlApplyCredit.setVisibility(View.VISIBLE);
				tvApplyCreditLabel2.setVisibility(View.VISIBLE);
				tvApplyCreditLabel.setText(String.format(getString(R.string.apply_gift_card_credit_label_text),
						UtilityQVC.formatCurrency(ShoppingCartManager.getUsedGiftCardCreditAmount())));
				setContinueButtonState();
			} else {
				rlApplyCredit.setVisibility(View.GONE);
				tvApplyCreditLabel2.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== showOrderPaymentOptions ==", e);
		}
	}

	/**
	 * Switches to the item-level Easy Pay list and its header, hiding every order-level panel.
	 */
	private void showCartItemsPaymentOptions() {
		currentBackState = BackButtonSourceState.CART_ITEMS;
		lvCartPaymentMethods.setVisibility(View.VISIBLE);
		lvPaymentOptionsPart2.setVisibility(View.GONE);
		svAddGiftCard.setVisibility(View.GONE);
		svNewCreditCard.setVisibility(View.GONE);
		lvBillMeLater.setVisibility(View.GONE);
		lvOrderPaymentOptions.setVisibility(View.GONE);
		llEasyPayHeader.setVisibility(View.VISIBLE);
		rlPaymentOptionsPart2.setVisibility(View.GONE);
		rlBillMeLater.setVisibility(View.GONE);

	}

	/**
	 * Shows the bill-me-later form on its own; it is reached from a tapped row whose BillMeLaterId
	 * is above zero.
	 */
	private void showBillMeLaterLayout() {
		currentBackState = BackButtonSourceState.BILL_ME_LATER;
		lvCartPaymentMethods.setVisibility(View.GONE);
		lvPaymentOptionsPart2.setVisibility(View.GONE);
		svAddGiftCard.setVisibility(View.GONE);
		svNewCreditCard.setVisibility(View.GONE);
		lvBillMeLater.setVisibility(View.VISIBLE);
		lvOrderPaymentOptions.setVisibility(View.GONE);
		llEasyPayHeader.setVisibility(View.GONE);
		lvCartPaymentMethods.setVisibility(View.GONE);
		rlPaymentOptionsPart2.setVisibility(View.GONE);
		rlBillMeLater.setVisibility(View.VISIBLE);
		rlGiftCards.setVisibility(View.GONE);
	}

	/**
	 * Opens the gift card panel with empty fields, which through the watchers also disables Apply.
	 * The previous-cards list shows, sized to its count, only when a card is used.
	 */
	private void showGiftCardLayout() {
		currentBackState = BackButtonSourceState.APPLY_GIFT_CARD;
		CoreMetrics.submitPageView("PAYMENT METHOD: QVC GIFT CARD");
		evGiftCardNumber.setText("");
		evGiftCardPIN.setText("");

		lvCartPaymentMethods.setVisibility(View.GONE);
		lvPaymentOptionsPart2.setVisibility(View.GONE);
		svAddGiftCard.setVisibility(View.VISIBLE);
		svNewCreditCard.setVisibility(View.GONE);
		lvBillMeLater.setVisibility(View.GONE);
		lvOrderPaymentOptions.setVisibility(View.GONE);
		llEasyPayHeader.setVisibility(View.GONE);
		lvCartPaymentMethods.setVisibility(View.GONE);
		rlPaymentOptionsPart2.setVisibility(View.GONE);
		rlAddQVCGiftCard.setVisibility(View.VISIBLE);
		rlGiftCards.setVisibility(View.VISIBLE);
		rlBillMeLater.setVisibility(View.GONE);

		if (ShoppingCartManager.getUsedGiftCardCount() > 0) {
			llPreviousGiftCards.setVisibility(View.VISIBLE);
			SetAppliedGiftCardListViewHeight(lvUsedGiftCards);
		} else {
			llPreviousGiftCards.setVisibility(View.GONE);
		}

	}

	/**
	 * Hides the gift card panel; callers then show the order-level options.
	 */
	private void hideGiftCardLayout() {
		currentBackState = BackButtonSourceState.ORDER_OPTIONS;
		svAddGiftCard.setVisibility(View.GONE);
		rlAddQVCGiftCard.setVisibility(View.GONE);
		rlBillMeLater.setVisibility(View.GONE);
	}

	/**
	 * Shows a progress dialog, which verifyAddGiftCardOnServerRunnable dismisses, and runs the
	 * server call off the UI thread.
	 */
	private void applyGiftCard() {

		// Display a progress dialog while the gift card is applied on the
		// server
		addNewGiftCard = ProgressDialog.show(cntx, getString(R.string.progress_dialog_title),
				getString(R.string.progress_dialog_add_giftcard_text));
		Thread thread = new Thread(null, addGiftCardOnServerRunnable, "ApplyGiftCard");
		thread.start();
	}

	/**
	 * Returns to the gift card entry panel, showing the previous cards only when the used list is
	 * not empty.
	 */
	private void cancelGiftCardDetails() {
		currentBackState = BackButtonSourceState.APPLY_GIFT_CARD;
		lvCartPaymentMethods.setVisibility(View.GONE);
		lvPaymentOptionsPart2.setVisibility(View.GONE);
		svAddGiftCard.setVisibility(View.VISIBLE);
		svNewCreditCard.setVisibility(View.GONE);
		lvBillMeLater.setVisibility(View.GONE);
		lvOrderPaymentOptions.setVisibility(View.GONE);
		rlAddQVCGiftCard.setVisibility(View.VISIBLE);

		if (ShoppingCartManager.getUsedGiftCards().size() == 0) {
			llPreviousGiftCards.setVisibility(View.GONE);
		} else {
			llPreviousGiftCards.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * One click handler for every view that registers this activity, dispatched by view id. The
	 * add-card link starts a fresh card on the first type. Continue submits through
	 * goToReviewOrder. The bill-me-later Continue returns to the order options and marks the
	 * chosen row again.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.tvAddNewCard) {
			newCreditCardData = new OrderPaymentMethodData();
			newCreditCardData.CardType = creditCardTypeValues[0];
			ResetNewCreditCardLayout();
			showAddNewCard();
		} else if (v.getId() == R.id.rlPart2QVCGiftCard) {
			showGiftCardLayout();
		} else if (v.getId() == R.id.btnGiftCardApply) {
			applyGiftCard();
		} else if (v.getId() == R.id.btnGiftCardDone) {
			handleBackButton();
		} else if (v.getId() == R.id.btnNewCardContinue) {
			saveNewCreditCardData();

		} else if (v.getId() == R.id.tbApplyCredit) {
			// The toggle first updates cart.applyCredits, because setContinueButtonState reads
			// that flag.
			processGiftCardCredit();
			setContinueButtonState();
		} else if (v.getId() == R.id.btnPaymentMethodContinueToSubmit) {
			currentBackState = BackButtonSourceState.CART_ITEMS;
			goToReviewOrder();

		} else if (v.getId() == R.id.btnBillMeLaterContinue) {
			showOrderPaymentOptions();
			selectedImageView.setBackgroundDrawable(dCheckOrange);
			setContinueButtonState();
		}
	}

	/**
	 * Replaces any save dialog still on screen with a new one, then runs
	 * setPaymentOnServerRunnable on a worker thread; goToReviewOrderRunnable dismisses the dialog.
	 */
	private void goToReviewOrder() {

		if (setPaymentMethodDialog != null && setPaymentMethodDialog.isShowing())
			setPaymentMethodDialog.dismiss();
		// Display a progress dialog during the payment details save to the
		// server.
		setPaymentMethodDialog = ProgressDialog.show(cntx, getString(R.string.progress_dialog_title),
				getString(R.string.progress_dialog_save_payment_opt_text));
		Thread thread = new Thread(null, setPaymentOnServerRunnable, "MagentoBackground");
		thread.start();
	}

	/**
	 * Masks all but the last four characters, so a number ending in 1234 gives "**** **** ****
	 * 1234". A number shorter than four characters, or a null one, throws inside the try and
	 * yields "".
	 */
	private String formatCCNumber(OrderPaymentMethodData item) {
		String s = "";
		try {
			s = "**** **** **** " + item.CardNumber.substring(item.CardNumber.length() - 4, item.CardNumber.length());
		} catch (Exception e) {
			Log.e(getLocalClassName(), e.toString());
			e.printStackTrace();
			s = "";
		}

		return s;
	}

	/**
	 * Returns the expired-card text when CCExpired is set, and an empty string otherwise.
	 */
	private String formatCCExpiration(OrderPaymentMethodData item) {
		String s = "";
		try {
			if (item.CCExpired)
				s = getString(R.string.credit_card_expired_error_text);
			else
				s = "";
		} catch (Exception e) {
			Log.e(getLocalClassName(), e.toString());
			e.printStackTrace();
			s = "";
		}

		return s;
	}

	/**
	 * Fills months "01" to "12" and nine years starting with the current one. Date.getYear counts
	 * from 1900, so adding 1900 gives the calendar year Y, and the list runs from Y to Y+8.
	 */
	private void initializeCreditCardExpirations() {

		// Build the expiration lists starting from the current year.

		Date now = new Date();
		int year = now.getYear();
		try {
			int syear = year + 1900;
			expirationMonths.clear();
			for (int i = 1; i <= 12; i++)
				expirationMonths.add(formatExpirationMonth(i));
			expirationYears.clear();
			for (int i = syear; i < (syear + 9); i++)
				expirationYears.add(Integer.toString(i));
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== initializeCreditCardExpirations ==", e);
		}
	}

	/**
	 * Two-digit month, so 3 becomes "03"; validateExpiration and saveNewCreditCardData parse it
	 * back to 3.
	 */
	private String formatExpirationMonth(int month) {
		DecimalFormat df = new DecimalFormat("00");
		return df.format(month);
	}

	/**
	 * Asks for the CVV of a saved card before it can be used. Continue turns on after three
	 * characters, but only a code exactly as long as the type's CVV length is accepted; it is
	 * stored on selectedPaymentMethod and in ShoppingCartManager.cvvVerified. Cancel, or
	 * dismissing the dialog with Back, clears the selection.
	 */
	private void getCVV(final OrderPaymentMethodData item) {
		try {
			// Lets onResume skip the rebuild when the CVV help page returns, so the dialog stays
			// up.
			currentBackState = BackButtonSourceState.GET_CVV_DIALOG;
			CoreMetrics.submitPageView("PAYMENT METHOD: VALIDATE CVV");
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.cvv_dialog, (ViewGroup) findViewById(R.id.rlCVV));
			TextView tvCardInfo = (TextView) layout.findViewById(R.id.tvCVVCardInfo);

			tvCardInfo.setText(creditCardTypes.getCCDescFromTypeCode(item.PaymentMethodTypeCode) + " " + formatCCNumber(item) + " "
					+ formatCCExpiration(item));
			final EditText etCVV = (EditText) layout.findViewById(R.id.etCVV);
			final Button btnCVVContinue = (Button) layout.findViewById(R.id.btnCVVContinue);
			Button btnCancel = (Button) layout.findViewById(R.id.btnCancel);
			TextView tvCVVInformation = (TextView) layout.findViewById(R.id.tvCVVInformation);
			setCVVInfoLinkableText(tvCVVInformation);

			btnCVVContinue.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					etCVV.setError(null);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(etCVV.getWindowToken(), 0);
					boolean cvvValid;
					String creditCardDesc = creditCardTypes.getCCDescFromTypeCode(item.PaymentMethodTypeCode);
					// The length is looked up by the card's display name, found from its type
					// code; when no name matches, the length is 0.
					int cvvLength = creditCardTypes.getCvvLengthFromName(creditCardDesc);
					cvvValid = (etCVV.getText().toString().length() == cvvLength) ? true : false;

					if (cvvValid) {
						selectedPaymentMethod.CVV = etCVV.getText().toString();
						ShoppingCartManager.cvvVerified = selectedPaymentMethod.CVV;
						cvvDialog.dismiss();
					} else {
						// For a type whose CVV length is 4, the error shows the card name followed
						// by the formatted message with "4".
						String errorMessage = creditCardDesc
								+ String.format(getString(R.string.credit_card_num_entry_error_text), Integer.toString(cvvLength));
						etCVV.setError(errorMessage);
					}
				}

			});

			btnCancel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					clearSelectedPaymentMethod();
					setContinueButtonState();
					cvvDialog.dismiss();
				}
			});

			etCVV.addTextChangedListener(new TextWatcher() {

				public void afterTextChanged(Editable s) {}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
					btnCVVContinue.setEnabled(s.length() > 2);
				}
			});

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(layout);
			builder.setOnCancelListener(new OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					clearSelectedPaymentMethod();
					setContinueButtonState();
					cvvDialog.cancel();
				}
			});

			cvvDialog = builder.create();
			cvvDialog.setCancelable(true);
			cvvDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			cvvDialog.show();

		} catch (Exception e) {
			Log.e(getLocalClassName(), "== getCVV ==", e);
		}
	}

	/**
	 * Same span conversion as the gift card text, applied to the CVV help string; each underlined
	 * run opens showCVVInfo.
	 */
	private void setCVVInfoLinkableText(TextView textView) {
		CharSequence sequence = Html.fromHtml(getString(R.string.cvv_dialog_security_information));
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		UnderlineSpan[] underlines = strBuilder.getSpans(0, sequence.length(), UnderlineSpan.class);
		for (UnderlineSpan span : underlines) {
			int start = strBuilder.getSpanStart(span);
			int end = strBuilder.getSpanEnd(span);
			int flags = strBuilder.getSpanFlags(span);
			ClickableSpan detailsLink = new ClickableSpan() {
				public void onClick(View widget) {
					showCVVInfo();
				}
			};
			strBuilder.setSpan(detailsLink, start, end, flags);
		}
		textView.setText(strBuilder);
		textView.setMovementMethod(LinkMovementMethod.getInstance());

	}

	/**
	 * Same help page pattern with the setting "SecurityCodeHelp".
	 */
	private void showCVVInfo() {
		String url = GlobalCommon.getAppSetting("SecurityCodeHelp");
		if (url == null || url.length() == 0)
			url = GlobalCommon.HTML_HELP_SECURITY_CODE_DETAILS;

		Intent i = new Intent(cntx, QVCWebView.class);
		i.putExtra("TITLE", getString(R.string.showCVVInfo_header));
		i.putExtra("RIGHT_TEXT", "");
		i.putExtra("URL", url);
		i.putExtra("SHOW_MENU_CANCEL_BUTTON", true);
		startActivityForResult(i, 12);

	}
	
	/**
	 * Turns the bill-me-later terms string into tappable links; a tap sets
	 * backCurrentStateBillMeTerms, so the order options are shown again on return, then opens the
	 * terms page.
	 */
	private void setBillMeLaterTermsInfoLinkableText(TextView textView) {
		CharSequence sequence = Html.fromHtml(getString(R.string.bill_me_later_terms));
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		UnderlineSpan[] underlines = strBuilder.getSpans(0, sequence.length(), UnderlineSpan.class);
		for (UnderlineSpan span : underlines) {
			int start = strBuilder.getSpanStart(span);
			int end = strBuilder.getSpanEnd(span);
			int flags = strBuilder.getSpanFlags(span);
			ClickableSpan detailsLink = new ClickableSpan() {
				public void onClick(View widget) {
					ShoppingCartManager.backCurrentStateBillMeTerms = true;
					showBillMeLaterTerms();
				}
			};
			strBuilder.setSpan(detailsLink, start, end, flags);
		}
		textView.setText(strBuilder);
		textView.setMovementMethod(LinkMovementMethod.getInstance());

	}
	
	/**
	 * Same help page pattern with the setting "BillMeLaterTermsAndConditions".
	 */
	private void showBillMeLaterTerms() {
		String url = GlobalCommon.getAppSetting("BillMeLaterTermsAndConditions");
		if (url == null || url.length() == 0)
			url = GlobalCommon.HTML_HELP_BILL_ME_LATER_TERMS;

		Intent i = new Intent(cntx, QVCWebView.class);
		i.putExtra("TITLE", getString(R.string.showBillMeLaterTerms_header));
		i.putExtra("RIGHT_TEXT", "");
		i.putExtra("URL", url);
		i.putExtra("SHOW_MENU_CANCEL_BUTTON", true);
		startActivityForResult(i, 12);

	}

	/**
	 * A card stays valid through its whole expiration month. With current month M of year Y, month
	 * M of Y passes, month M-1 of Y fails, and any month of a later year passes. Both spinners
	 * must hold numeric text.
	 */
	private boolean validateExpiration(Spinner spMonth, Spinner spYear) {
		// compare the selected expiration against the current month and year
		Date now = new Date();
		int month = Integer.parseInt(spMonth.getSelectedItem().toString());
		int year = Integer.parseInt(spYear.getSelectedItem().toString());
		int nowYear = now.getYear() + 1900;
		int nowMonth = now.getMonth() + 1;
		return year > nowYear || (year == nowYear && month >= nowMonth);

	}

	/**
	 * Turns the current check white and clears the manager's order payment, but only when a row
	 * was marked; selectedImageView ends up null either way.
	 */
	private void clearSelectedPaymentMethod() {
		if (selectedImageView != null) {
			selectedImageView.setBackgroundDrawable(dCheckWhite);
			ShoppingCartManager.setOrderPaymentMethod((OrderPaymentMethodData) null, "");
		}
		selectedImageView = null;
	}

	/**
	 * Live check that only enables or disables the new-card Continue button; exact lengths are
	 * tested later by isCreditCardValid.
	 */
	private void validateNewCreditCard(Spinner spMonth, Spinner spYear) {
		boolean bValid = isCreditCardDataSupplied(spMonth, spYear);
		btnNewCardContinue.setEnabled(bValid);
	}

	/**
	 * True when the CVV has more than two characters, the number is not empty and the expiration
	 * is not in the past.
	 */
	private boolean isCreditCardDataSupplied(Spinner spMonth, Spinner spYear) {
		boolean valid = true;
		boolean expireDatesValid = validateExpiration(spMonth, spYear);
		boolean isCvvProvided = etNewCardCVV.getText().length() > 2;
		boolean isCardNumberProvided = etNewCardNumber.getText().length() > 0;

		if (!isCvvProvided || !isCardNumberProvided || !expireDatesValid)
			valid = false;
		
		return valid;
	}

	/**
	 * Exact check run when Continue is tapped. The CVV must match the type's length exactly, and
	 * the number must match one of the type's lengths, which are listed in a "|"-separated string.
	 * The error text joins those lengths with a separator string, so "13|16" gives "13", the
	 * separator, then "16". An error is set on each failing field.
	 */
	private boolean isCreditCardValid() {
		String errorDisplay = "";
		int index = 0;
		boolean ccLengthValid = false;
		boolean cvvValid = false;
		String creditCardDesc = spNewCardType.getSelectedItem().toString();
		int cvvLength = creditCardTypes.getCvvLengthFromName(creditCardDesc);
		String ccLengths = creditCardTypes.getCCLengthFromName(creditCardDesc);
		
		cvvValid = (etNewCardCVV.getText().toString().length() == cvvLength) ? true : false;
		String[] creditCardLengths = ccLengths.split("[|]");
		for (String length : creditCardLengths) {
			ccLengthValid = (etNewCardNumber.getText().toString().length() == Integer.parseInt(length)) ? true : ccLengthValid;
			
			if(index > 0) {
				errorDisplay += getString(R.string.credit_card_num_with_variable_length_entry_error_text);
			} 

            errorDisplay += length;
			index++;
		}
		
		if (!cvvValid) {
			etNewCardCVV.setError(creditCardDesc
					+ String.format(getString(R.string.credit_card_num_entry_error_text), Integer.toString(cvvLength)));
		}
		if (!ccLengthValid) {
			etNewCardNumber.setError(creditCardDesc
					+ String.format(getString(R.string.credit_card_num_entry_error_text), errorDisplay));
		}
		return (ccLengthValid && cvvValid);
	}

	/**
	 * Clears old errors and validates the fields. On success it copies the number, the CVV and the
	 * parsed month and year into newCreditCardData, shows the add-card dialog and starts
	 * addCreditCardOnServerRunnable. Returns whether the data passed; nothing is sent when it
	 * fails.
	 */
	private boolean saveNewCreditCardData() {
		etNewCardNumber.setError(null);
		etNewCardCVV.setError(null);
		boolean creditCardValid = isCreditCardValid();

		if (creditCardValid) {
			newCreditCardData.CardNumber = etNewCardNumber.getText().toString();
			newCreditCardData.CVV = etNewCardCVV.getText().toString();
			newCreditCardData.CCExpireMonth = Integer.parseInt(spNewCardExpirationMonth.getSelectedItem().toString());
			newCreditCardData.CCExpireYear = Integer.parseInt(spNewCardExpirationYear.getSelectedItem().toString());

			// Display a progress dialog during the credit card details save
			// to the server.
			addNewCreditCard = ProgressDialog.show(cntx, getString(R.string.progress_dialog_title),
					getString(R.string.progress_dialog_add_credit_card_text));
			Thread thread = new Thread(null, addCreditCardOnServerRunnable, "MagentoBackground");
			thread.start();

		}

		return creditCardValid;
	}

	/**
	 * Maps the recorded state to the panel to return to, and CART_ITEMS finishes the activity. The
	 * gift card Done button uses this method.
	 */
	private void handleBackButton() {
		switch (currentBackState) {
			case CART_ITEMS:
				// cancels and exits the current activity
				finish();
				break;
	
			case ORDER_OPTIONS:
				showCartItemsPaymentOptions();
				break;
	
			case EASY_PAY_DETAILS:
				hideEasyPayDetails();
				showCartItemsPaymentOptions();
				break;
	
			case ADD_NEW_CREDIT_CARD:
				try {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(svNewCreditCard.getWindowToken(), 0);
				} catch (Exception e) {
					// if for some reason the input manager fails to work .. we
					// don't need it anyway
				}
				hideAddNewCard();
				showOrderPaymentOptions();
				break;
	
			case APPLY_GIFT_CARD:
				hideGiftCardLayout();
				showOrderPaymentOptions();
				break;
	
			case GIFT_CARD_DETAILS:
				cancelGiftCardDetails();
				break;
	
			// Leaving the bill-me-later form unmarks the row that opened it and clears the
			// manager's order payment.
			case BILL_ME_LATER:
				showOrderPaymentOptions();
				clearSelectedPaymentMethod();
				break;
	
			case ORDER_PAYMENT_OPTIONS:
				showOrderPaymentOptions();
				break;
		}		
	}

	/**
	 * Copies the toggle state into the cart's applyCredits flag, which setPaymentOnServerRunnable
	 * later copies onto the payment.
	 */
	private void processGiftCardCredit() {
		if (tbApplyCredit.isChecked()) {
			ShoppingCartManager.getCart().applyCredits = true;
		} else {
			ShoppingCartManager.getCart().applyCredits = false;
		}
	}

	/**
	 * Continue is enabled when a row is marked. With no row marked, it is enabled only when
	 * credits are applied and GiftCardCreditToApply is strictly greater than totalPurchase, so a
	 * credit of 50 against a total of 50 keeps it disabled.
	 */
	private void setContinueButtonState() {
		if (selectedImageView != null) {
			btnPaymentMethodContinueToSubmit.setEnabled(true);
		} else {
			// Check order total
			if (ShoppingCartManager.getCart().applyCredits && (ShoppingCartManager.getCart().GiftCardCreditToApply > ShoppingCartManager.getCart().totalPurchase)) {
				btnPaymentMethodContinueToSubmit.setEnabled(true);
			} else {
				btnPaymentMethodContinueToSubmit.setEnabled(false);
			}
		}
	}

	/**
	 * Adds one watcher per bill-me-later field; each stores its text and reruns
	 * validateBMLContinueButton.
	 */
	private void setBillMeLaterValidation() {

		etBMLHomePhone.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				bmlHomePhone = s.toString();
				validateBMLContinueButton();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void afterTextChanged(Editable s) {}
		});

		etBMLEmail.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				bmlEmail = s.toString();
				validateBMLContinueButton();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void afterTextChanged(Editable s) {}
		});

		etBMLSSN.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				bmlSSN = s.toString();
				validateBMLContinueButton();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void afterTextChanged(Editable s) {}
		});

		etBMLDOB.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				bmlDOB = s.toString();
				validateBMLContinueButton();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void afterTextChanged(Editable s) {}
		});

	}

	/**
	 * Enables the bill-me-later Continue only when the phone and email are not empty, the SSN
	 * field holds exactly four characters and Date.parse accepts the birth date text. Any
	 * exception from parsing counts as invalid.
	 */
	private void validateBMLContinueButton() {
		boolean ok;
		boolean bDOBok = false;
		try {
			Date.parse(bmlDOB.toString());
			bDOBok = true;
		} catch (Exception e) {

		}
		ok = bmlHomePhone.length() > 0 && bmlSSN.length() == 4 && bmlEmail.length() > 0 && bDOBok;
		if (ok) {
			btnBillMeLaterContinue.setEnabled(true);
		} else {
			btnBillMeLaterContinue.setEnabled(false);
		}
	}

	/**
	 * Builds the Easy Pay continue row, whose button is enabled only when every item has a payment
	 * choice. A tap moves to the order options. If the order payment is already "CK" while any
	 * Easy Pay item is selected, the confirmation dialog is raised. Returns null if building
	 * fails.
	 */
	private RelativeLayout getPaymentMethodProductListContinueLayout() {
		RelativeLayout layout;

		try {
			layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.shopping_cart_continue_button_include, null);
			if (layout != null) {
				btnEzPayContinue = (Button) layout.findViewById(R.id.btnContinueWithArrow);
				btnEzPayContinue.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {
						CoreMetrics.submitPageView("PAYMENT METHOD");
						showOrderPaymentOptions();
						OrderPaymentMethodData opd = ShoppingCartManager.getOrderPaymentMethod();
						if (opd != null && opd.PaymentMethodTypeCode.equalsIgnoreCase("CK") 
								&& ShoppingCartManager.cartContainsEZPayItems() 
								&& ShoppingCartManager.isAnyEzPayItemSelected()) {
							displayEzPayCreditCardCheckConfirmation();
						}	
						
					}
				});
				if (ShoppingCartManager.isCartItemPaymentSelectedForAllItems()) {
					btnEzPayContinue.setEnabled(true);
				} else {
					btnEzPayContinue.setEnabled(false);
				}
			}

		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getPaymentMethodProductListContinueLayout ==", ex);
			layout = null;
		}

		return layout;
	}

	/**
	 * After each option tap, checks again whether every item now has a choice.
	 */
	private void ShowEZPayContinueButton() {
		if (ShoppingCartManager.isCartItemPaymentSelectedForAllItems()) {
			btnEzPayContinue.setEnabled(true);
		} else {
			btnEzPayContinue.setEnabled(false);
		}
	}

	/**
	 * Builds the Easy Pay header and assigns llEasyPayHeader, which the show methods toggle; the
	 * underlined runs in its text open the Easy Pay details page.
	 */
	private LinearLayout getEasyPayHeaderLayout() {
		llEasyPayHeader = (LinearLayout) mInflater.inflate(R.layout.payment_method_easypay_header, null);
		CharSequence sequence = Html.fromHtml(getString(R.string.easy_pay_options_text));
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		UnderlineSpan[] underlines = strBuilder.getSpans(0, sequence.length(), UnderlineSpan.class);
		for (UnderlineSpan span : underlines) {
			int start = strBuilder.getSpanStart(span);
			int end = strBuilder.getSpanEnd(span);
			int flags = strBuilder.getSpanFlags(span);
			ClickableSpan detailsLink = new ClickableSpan() {
				public void onClick(View widget) {
					showEasyPayDetails();
				}
			};
			strBuilder.setSpan(detailsLink, start, end, flags);
		}

		tvEasyPayText = (TextView) llEasyPayHeader.findViewById(R.id.tvEasyPayText);
		tvEasyPayText.setText(strBuilder);
		tvEasyPayText.setMovementMethod(LinkMovementMethod.getInstance());

		return llEasyPayHeader;
	}

	/**
	 * Builds the order-level container, assigns the views that other methods later show and hide,
	 * and fills it with the saved payment methods. In express mode the credit toggle is set from
	 * cart.applyCredits; otherwise the cart flag is set from the toggle. Returns null after
	 * logging if any step fails.
	 */
	private RelativeLayout getPaymentMethodsPart2Container() {
		try {
			TextView tvPart2TotalAmt;
			rlPaymentOptionsPart2 = (RelativeLayout) mInflater.inflate(R.layout.payment_method_order_methods, null);
			RelativeLayout rlTotalPurchaseContainer = (RelativeLayout) rlPaymentOptionsPart2.findViewById(R.id.rlTotalPurchaseContainer);
            tvPart2TotalAmt = (TextView) rlTotalPurchaseContainer.findViewById(R.id.tvPart2TotalAmt);
            tvPart2TotalAmt.setText(UtilityQVC.formatCurrency(ShoppingCartManager.getCart().totalPurchase));

			llAppliedGiftCards = (LinearLayout) rlPaymentOptionsPart2.findViewById(R.id.llAppliedGiftCards);
            lvAppliedGiftCards = (ListView) rlPaymentOptionsPart2.findViewById(R.id.lvAppliedGiftCards);
            lvAppliedGiftCards.setAdapter(gcAdapter);
			// Sized from the adapter count right away; the height is updated again after a gift
			// card is added.
			SetAppliedGiftCardListViewHeight(lvAppliedGiftCards);
			rlApplyCredit = (RelativeLayout) rlPaymentOptionsPart2.findViewById(R.id.rlApplyCredit);
            tvApplyCreditLabel2 = (TextView) rlPaymentOptionsPart2.findViewById(R.id.tvApplyCreditLabel2);
            tvApplyCreditLabel = (TextView) rlPaymentOptionsPart2.findViewById(R.id.tvApplyCreditLabel);
            tbApplyCredit = (ToggleButton) rlPaymentOptionsPart2.findViewById(R.id.tbApplyCredit);
			tbApplyCredit.setOnClickListener(this);
			if (bExpressCheckout) {
				if (ShoppingCartManager.getCart().applyCredits) {
					tbApplyCredit.setChecked(true);
				} else {
					tbApplyCredit.setChecked(false);
				}
			} else {
				processGiftCardCredit();
			}

			tvAddNewCard = (TextView) rlPaymentOptionsPart2.findViewById(R.id.tvAddNewCard);
			tvAddNewCard.setOnClickListener(this);

			lvOrderPaymentOptions = (ListView) rlPaymentOptionsPart2.findViewById(R.id.lvOrderPaymentOptions);
			rlPart2QVCGiftCard = (RelativeLayout) rlPaymentOptionsPart2.findViewById(R.id.rlPart2QVCGiftCard);
			rlPart2QVCGiftCard.setOnClickListener(this);

			btnPaymentMethodContinueToSubmit = (Button) rlPaymentOptionsPart2.findViewById(R.id.btnPaymentMethodContinueToSubmit);
			btnPaymentMethodContinueToSubmit.setOnClickListener(this);

			addOrderPaymentMethodsToLayout(rlPaymentOptionsPart2, ShoppingCartManager.getOrderPaymentMethods());

			lvOrderPaymentOptions.setVisibility(View.GONE);
			return rlPaymentOptionsPart2;

		} catch (Exception e) {
			Log.e(getLocalClassName(), "== getPaymentMethodsPart2Container ==", e);
		}
		return null;
	}

	/**
	 * Clears the option rows and the marked check before adding one row per method, so no stale
	 * selection points at a removed view.
	 */
	private void addOrderPaymentMethodsToLayout(RelativeLayout parent, ArrayList<OrderPaymentMethodData> orderPaymentItems) {
		try {
			LinearLayout ll = (LinearLayout) parent.findViewById(R.id.llPart2PaymentOptions);
			ll.removeAllViewsInLayout();
			selectedImageView = null;

			for (int i = 0; i < orderPaymentItems.size(); i++) {
				OrderPaymentMethodData opm = orderPaymentItems.get(i);
				addSingleOrderPaymentMethodToLayout(parent, opm, i);
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== addOrderPaymentMethodsToLayout ==", e);
		}
	}

	/**
	 * Builds one order-level row. Card types show an icon when one is known and the type name
	 * otherwise, plus the masked number and the expired notice in red. "CK" shows the check label,
	 * and "BL" shows an image with the tappable terms text. The row's tag holds the data object,
	 * which the click handler reads back.
	 */
	private void addSingleOrderPaymentMethodToLayout(RelativeLayout parent, OrderPaymentMethodData orderPaymentItem,
			int paymentMethodIndex) {
		try {
			LinearLayout ll = (LinearLayout) parent.findViewById(R.id.llPart2PaymentOptions);
			RelativeLayout rl = (RelativeLayout) mInflater.inflate(R.layout.order_payment_method_item, null);

			// Every row after the first shows a top divider.
			if (paymentMethodIndex != 0)
				rl.findViewById(R.id.vDivider1).setVisibility(View.VISIBLE);
			TextView tvType = (TextView) rl.findViewById(R.id.tvOrderPaymentType);
			TextView tvExpiration = (TextView) rl.findViewById(R.id.tvOrderPaymentExpiration);
			TextView tvCardNumber = (TextView) rl.findViewById(R.id.tvOrderPaymentCardNumber);
			ImageView ivIcon = (ImageView) rl.findViewById(R.id.ivCartItemIcon);
			String txt;
			String paymentMethodTypeCode = getPaymentMethodCode(creditCardTypeValues, orderPaymentItem.PaymentMethodTypeCode);
			if (paymentMethodTypeCode.equalsIgnoreCase("CC")) {
				int icon = creditCardTypes.getIconFromTypeCode(orderPaymentItem.PaymentMethodTypeCode);
				if (icon > 0) {
					tvType.setVisibility(View.GONE);
					ivIcon.setImageResource(icon);
					ivIcon.setVisibility(View.VISIBLE);
				} else {
					tvType.setText(creditCardTypes.getCCDescFromTypeCode(orderPaymentItem.PaymentMethodTypeCode));
					tvType.setVisibility(View.VISIBLE);
					ivIcon.setVisibility(View.GONE);
				}

				txt = formatCCNumber(orderPaymentItem);

				tvCardNumber.setText(txt);
				tvCardNumber.setVisibility(View.VISIBLE);

				txt = formatCCExpiration(orderPaymentItem);
				tvExpiration.setText(txt);
				tvExpiration.setVisibility(View.VISIBLE);

				if (orderPaymentItem.CCExpired)
					tvExpiration.setTextColor(getResources().getColor(R.color.red));

			} else if (paymentMethodTypeCode.equalsIgnoreCase("CK")) {
				tvType.setText(getString(R.string.payment_method_type_check_or_money_order));
				tvType.setVisibility(View.VISIBLE);
				ivIcon.setVisibility(View.GONE);
				tvCardNumber.setText("");
				tvCardNumber.setVisibility(View.VISIBLE);
				tvExpiration.setText("");
				tvExpiration.setVisibility(View.VISIBLE);

			} else if (paymentMethodTypeCode.equalsIgnoreCase("BL")) {
				tvType.setVisibility(View.GONE);
				ivIcon.setImageResource(R.drawable.paypal_credit_medium);
				ivIcon.setVisibility(View.VISIBLE);
				setBillMeLaterTermsInfoLinkableText(tvCardNumber);
				tvCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 11.0);
				tvCardNumber.setVisibility(View.VISIBLE);
				tvExpiration.setText("");
				tvExpiration.setVisibility(View.VISIBLE);
			}

			// In express mode the row matching the review order's payment is marked: by CCId when
			// the saved payment has one, and by type code alone otherwise.
			if (bExpressCheckout) {
				OrderPaymentMethodData opm = ShoppingCartManager.getReviewOrder().shoppingCart.selectedOrderPaymentMethod;

				if (opm != null && opm.PaymentMethodTypeCode.equalsIgnoreCase(orderPaymentItem.PaymentMethodTypeCode)) {
					if (opm.CCId != null && opm.CCId.length() > 0) {
						if (opm.CCId.equals(orderPaymentItem.CCId)) {
							selectedImageView = (ImageView) rl.findViewById(R.id.ivOrderPaymentMethodCheck);
							selectedImageView.setBackgroundDrawable(dCheckOrange);
							setContinueButtonState();
						}

					} else if (opm.PaymentMethodTypeCode.equalsIgnoreCase(orderPaymentItem.PaymentMethodTypeCode)) {
						selectedImageView = (ImageView) rl.findViewById(R.id.ivOrderPaymentMethodCheck);
						selectedImageView.setBackgroundDrawable(dCheckOrange);
						setContinueButtonState();
					}
				}
			}

			// Expired cards get no click listener, so they cannot be chosen.
			if (!orderPaymentItem.CCExpired) {
				rl.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						try {
							RelativeLayout rl = (RelativeLayout) view;
							selectedPaymentMethod = (OrderPaymentMethodData) rl.getTag();

							// A row whose BillMeLaterId is above zero opens the bill-me-later
							// form, and a saved card that needs a CVV opens the CVV dialog. The
							// previous mark is then cleared, this row's check is marked, and the
							// choice is stored in the manager under its mapped type code.
							if (selectedPaymentMethod.BillMeLaterId > 0) {
								showBillMeLaterLayout();
							} else {
								if (selectedPaymentMethod.isCvvRequired && selectedPaymentMethod.isNewCreditCard == false) {
									getCVV(selectedPaymentMethod);
								}
							}

							setContinueButtonState();
							clearSelectedPaymentMethod();

							selectedImageView = (ImageView) view.findViewById(R.id.ivOrderPaymentMethodCheck);
							selectedImageView.setBackgroundDrawable(dCheckOrange);

							String selectedPayMethodTypeCode = getPaymentMethodCode(creditCardTypeValues,
									selectedPaymentMethod.PaymentMethodTypeCode);
							ShoppingCartManager.setOrderPaymentMethod(selectedPaymentMethod, selectedPayMethodTypeCode);
							setContinueButtonState();
							// Choosing "CK" while any Easy Pay item has a plan selected raises the
							// Easy Pay confirmation dialog.
							if (selectedPayMethodTypeCode.equalsIgnoreCase("CK") 
									&& ShoppingCartManager.cartContainsEZPayItems()
									&& ShoppingCartManager.isAnyEzPayItemSelected()) {
								displayEzPayCreditCardCheckConfirmation();
							}	
						} catch (Exception e) {
							Log.e(getLocalClassName(), "== addSingleOrderPaymentMethodToLayout ==", e);
						}
					}
				});
			}

			rl.setTag(orderPaymentItem);
			ll.addView(rl);

		} catch (Exception e) {
			Log.e(getLocalClassName(), "== addSingleOrderPaymentMethodToLayout ==", e);
		}
	}

	/**
	 * Builds the gift card panel and assigns its views; both used-card lists share gcAdapter.
	 */
	private RelativeLayout getAddQVCGiftCardLayout() {
		try {

			rlAddQVCGiftCard = (RelativeLayout) mInflater.inflate(R.layout.payment_method_add_qvc_gift_card, null);

			llPreviousGiftCards = (LinearLayout) rlAddQVCGiftCard.findViewById(R.id.llPreviousGiftCards);
			lvUsedGiftCards = (ListView) rlAddQVCGiftCard.findViewById(R.id.lvUsedGiftCards);
			lvUsedGiftCards.setAdapter(gcAdapter);

			btnGiftCardDone = (Button) rlAddQVCGiftCard.findViewById(R.id.btnGiftCardDone);
			btnGiftCardDone.setOnClickListener(this);

			rlGiftCards = (RelativeLayout) rlAddQVCGiftCard.findViewById(R.id.rlGiftCards);
			tvNewGiftCardLabel = (TextView) rlAddQVCGiftCard.findViewById(R.id.tvNewGiftCardLabel);
			evGiftCardNumber = (EditText) rlAddQVCGiftCard.findViewById(R.id.evGiftCardNumber);
			evGiftCardPIN = (EditText) rlAddQVCGiftCard.findViewById(R.id.evGiftCardPIN);
			btnGiftCardApply = (Button) rlAddQVCGiftCard.findViewById(R.id.btnGiftCardApply);
			btnGiftCardApply.setOnClickListener(this);
			tvGiftCardDetailsLabel = (TextView) rlAddQVCGiftCard.findViewById(R.id.tvGiftCardDetailsLabel);
			setGiftCardLinkableText(tvGiftCardDetailsLabel);

			return rlAddQVCGiftCard;

		} catch (Exception e) {
			Log.e(getLocalClassName(), "== getAddQVCGiftCardLayout ==", e);
			return null;
		}
	}

	/**
	 * Builds the new-card panel; the number field is capped at the longest length any card type
	 * allows, taken from getMaxCCLength.
	 */
	private RelativeLayout getNewCreditCardLayout() {
		try {

			rlNewCreditCard = (RelativeLayout) mInflater.inflate(R.layout.payment_method_new_credit_card, null);

			ccTypesAdapter = ArrayAdapter.createFromResource(this, R.array.creditCardType, android.R.layout.simple_spinner_item);
			ccTypesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spNewCardType = (Spinner) rlNewCreditCard.findViewById(R.id.spNewCardType);
			spNewCardType.setAdapter(ccTypesAdapter);

			spNewCardExpirationMonth = (Spinner) rlNewCreditCard.findViewById(R.id.spNewCardExpirationMonth);
			spNewCardExpirationYear = (Spinner) rlNewCreditCard.findViewById(R.id.spNewCardExpirationYear);
			tvNewCardExpirationLabel = (TextView) rlNewCreditCard.findViewById(R.id.tvNewCardExpirationLabel);

			btnNewCardContinue = (Button) rlNewCreditCard.findViewById(R.id.btnNewCardContinue);
			btnNewCardContinue.setOnClickListener(this);
			etNewCardNumber = (EditText) rlNewCreditCard.findViewById(R.id.etNewCardNumber);

			int maxLength = creditCardTypes.getMaxCCLength();
			setEditTextMaxLength(etNewCardNumber, maxLength);

			// CVV label, hidden or shown when the card type changes in the
			// drop down.
			tvNewCardCVVLabel = (TextView) rlNewCreditCard.findViewById(R.id.tvNewCardCVVLabel);
			etNewCardCVV = (EditText) rlNewCreditCard.findViewById(R.id.etNewCardCVV);

			TextView tvCVVInformation = (TextView) rlNewCreditCard.findViewById(R.id.tvCVVInformation);
			setCVVInfoLinkableText(tvCVVInformation);

			return rlNewCreditCard;

		} catch (Exception e) {
			Log.e(getLocalClassName(), "== getNewCreditCardLayout ==", e);
			return null;
		}
	}

	/**
	 * Resets the new-card form to the first type, the first month, the current year and empty
	 * fields.
	 */
	private void ResetNewCreditCardLayout() {
		spNewCardType.setSelection(0);
		spNewCardExpirationMonth.setSelection(0);
		spNewCardExpirationYear.setSelection(0);
		etNewCardNumber.setText("");
		etNewCardCVV.setText("");

	}

	/**
	 * Builds the bill-me-later panel and assigns its four fields and its Continue button.
	 */
	private RelativeLayout getBillMeLaterLayout() {
		try {
			rlBillMeLater = (RelativeLayout) mInflater.inflate(R.layout.payment_method_bill_me_later, null);
			etBMLHomePhone = (EditText) rlBillMeLater.findViewById(R.id.etBMLHomePhone);
			etBMLEmail = (EditText) rlBillMeLater.findViewById(R.id.etBMLEmail);
			etBMLSSN = (EditText) rlBillMeLater.findViewById(R.id.etBMLSSN);
			etBMLDOB = (EditText) rlBillMeLater.findViewById(R.id.etBMLDOB);
			btnBillMeLaterContinue = (Button) rlBillMeLater.findViewById(R.id.btnBillMeLaterContinue);
			btnBillMeLaterContinue.setOnClickListener(this);
			return rlBillMeLater;
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== getBillMeLaterLayout ==", e);
			return null;
		}

	}

	/**
	 * Returns "CC" for any code found in the card type values, ignoring case, and returns the code
	 * unchanged otherwise; so a card code becomes "CC" while "CK" stays "CK".
	 */
	private String getPaymentMethodCode(String[] ccValues, String paymentMethodCode) {
		String payMethodCode = paymentMethodCode;
		for (String cc : ccValues) {
			if (paymentMethodCode.equalsIgnoreCase(cc)) {
				payMethodCode = "CC";
				break;
			}
		}
		return payMethodCode;

	}

	/**
	 * Replaces the field's input filters with a single length limit; with 16, a seventeenth
	 * character is refused.
	 */
	private void setEditTextMaxLength(EditText editText, int maxLength) {
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(maxLength);
		editText.setFilters(filters);

	}

	/**
	 * Holder for one Easy Pay option row, its label and its check image, so a group can be
	 * recolored without searching the views.
	 */
	private class ViewFields {
		public TextView tvDesc;
		public ImageView ivSelected;
		public RelativeLayout rlPaymentMethodItem;

		public ViewFields(RelativeLayout rlPaymentMethodItem, TextView tvDesc, ImageView ivSelected) {
			this.rlPaymentMethodItem = rlPaymentMethodItem;
			this.tvDesc = tvDesc;
			this.ivSelected = ivSelected;
		}
	}

	/**
	 * Closes the add-card progress dialog if it is on screen.
	 */
	private void DismissAddNewCreditCardDialog() {

		if (addNewCreditCard != null && addNewCreditCard.isShowing()) {
			addNewCreditCard.dismiss();
		}

	}

	/**
	 * Card type table built by reading four resource arrays in parallel by index, plus an array of
	 * icon names; every array must be at least as long as R.array.creditCardType. Lookups by code
	 * or by name ignore case, and they return 0 or "" when nothing matches.
	 */
	private class CreditCardTypes {
		private String[] names, types;
		private String[] ccLengths;
		private int[] cvvLengths;

		private ArrayList<CreditCardType> CreditCards = null;

		public CreditCardTypes() {
			CreditCards = new ArrayList<CreditCardType>();
			names = getResources().getStringArray(R.array.creditCardType);
			types = getResources().getStringArray(R.array.creditCardTypeValues);
			cvvLengths = getResources().getIntArray(R.array.creditCardCvvLengths);
			ccLengths = getResources().getStringArray(R.array.creditCardLengths);
			String[] iconNames = getResources().getStringArray(R.array.creditCardIconValues);
			for (int i = 0; i < names.length; i++) {
				CreditCardType cct = new CreditCardType();
				cct.CCName = names[i];
				cct.CCCode = types[i];
				cct.ccLengths = ccLengths[i];
				cct.cvvLength = cvvLengths[i];
				// Icon names are resolved to drawable ids in this app's package; an empty name
				// leaves CCIcon at 0, which getIconFromTypeCode passes on as no icon.
				if(iconNames[i] != null && iconNames[i].length() > 0 )
					cct.CCIcon = getResources().getIdentifier(iconNames[i], "drawable", cntx.getPackageName());

				CreditCards.add(cct);
			}
		}

		public String[] getTypes() {
			return types;
		}

		public int getIconFromTypeCode(String ccType) {
			for (CreditCardType item : CreditCards) {
				if (item.CCCode.equalsIgnoreCase(ccType))
					return item.CCIcon;
			}
			return 0;
		}

		public String getCCDescFromTypeCode(String ccCode) {
			for (CreditCardType item : CreditCards) {
				if (item.CCCode.equalsIgnoreCase(ccCode))
					return item.CCName;
			}
			return "";
		}

		public int getCvvLengthFromName(String ccName) {
			for (CreditCardType item : CreditCards) {
				if (item.CCName.equalsIgnoreCase(ccName))
					return item.cvvLength;
			}
			return 0;
		}

		public String getCCLengthFromName(String ccName) {
			for (CreditCardType item : CreditCards) {
				if (item.CCName.equalsIgnoreCase(ccName))
					return item.ccLengths;
			}
			return "";
		}

		/**
		 * Largest length over all types and all "|"-separated entries, so "16" and "13|19" give
		 * 19.
		 */
		public int getMaxCCLength() {
			int length = 0;
			for (CreditCardType item : CreditCards) {

				String[] ccLengths = item.ccLengths.split("\\|");
				for (int index = 0; index < ccLengths.length; index++) {
					if (Integer.parseInt(ccLengths[index]) > length) {
						length = Integer.parseInt(ccLengths[index]);
					}
				}
			}

			return length;
		}
	}

	/**
	 * Adapter for the used gift card lists; ArrayAdapter keeps the list it is given, so after
	 * notifyDataSetChanged the rows follow changes made to that list.
	 */
	private class GiftCardAdapter extends ArrayAdapter<GiftCardData> {

		private ArrayList<GiftCardData> cardItems;
		private LayoutInflater mInflater;
		private int resourceId;

		public GiftCardAdapter(Context context, int resourceId, ArrayList<GiftCardData> itemsArray) {
			super(context, resourceId, itemsArray);
			this.cardItems = itemsArray;
			this.resourceId = resourceId;
			mInflater = LayoutInflater.from(context);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				if (convertView == null) {
					convertView = mInflater.inflate(resourceId, null);
				}
				TextView tvNumber = (TextView) convertView.findViewById(R.id.tvGiftCardNumber);
				TextView tvAmount = (TextView) convertView.findViewById(R.id.tvGiftCardAmount);
				GiftCardData gcd = cardItems.get(position);
				tvNumber.setText(gcd.GiftCardNumber);
				tvAmount.setText(UtilityQVC.formatCurrency(gcd.GiftCardAmount));
				convertView.setTag(gcd.GiftCardId);

			} catch (Exception e) {
				Log.e(PaymentMethod.this.getLocalClassName(), e.toString());
				e.printStackTrace();
			}
			return convertView;

		}
	}

	/**
	 * One entry of CreditCardTypes: display name, type code, "|"-separated valid number lengths,
	 * CVV length and drawable id (0 when there is none).
	 */
	private class CreditCardType {
		public String CCName;
		public String CCCode;
		public String ccLengths;
		public int cvvLength;
		public int CCIcon;
	}

	/**
	 * Dialog that cannot be cancelled, shown when "CK" meets a selected Easy Pay plan. The
	 * positive button drops the order-level selection. The neutral button resets every item to
	 * single pay, in the manager and on screen, then submits straight to review.
	 */
	private void displayEzPayCreditCardCheckConfirmation() {
		try{
			CoreMetrics.submitPageView("PAYMENT METHOD: CHECK ORDER EASY PAY ALERT");

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.easy_pay_check_confirmation_text));
			builder.setPositiveButton(getString(R.string.easy_pay_credit_card_option_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					easyPayCreditCardCheckConfirmationDialog.dismiss();
					clearSelectedPaymentMethod();
					setContinueButtonState();
				}
			});
			
			builder.setNeutralButton(getString(R.string.easy_pay_check_option_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					easyPayCreditCardCheckConfirmationDialog.dismiss();
					ShoppingCartManager.resetItemPaymentsToSinglePay();
					setEzPayToSinglePaymentOnUI();
					goToReviewOrder();
				}
			});
			
			easyPayCreditCardCheckConfirmationDialog = builder.create();
			easyPayCreditCardCheckConfirmationDialog.setCancelable(false);
			easyPayCreditCardCheckConfirmationDialog.show();
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== displayEzPayCreditCardCheckConfirmation ==", e);
		}
	}
	/**
	 * The height is the count times 20, capped at 90: two cards give 40 and six cards give 90.
	 */
	private void SetAppliedGiftCardListViewHeight(ListView lvGiftCards)
	{
		ViewGroup.LayoutParams lp = lvGiftCards.getLayoutParams();
		int height = gcAdapter.getCount() * USED_GIFT_CARD_PER_ITEM_HEIGHT;
		if (height > MAX_USED_GIFT_CARDS_LISTVIEW_HEIGHT)
			height = MAX_USED_GIFT_CARDS_LISTVIEW_HEIGHT;
		lp.height = height;
		lvGiftCards.setLayoutParams(lp);
	}
	/**
	 * Panels that Back can return from; handleBackButton and onResume switch on these values.
	 */
	private enum BackButtonSourceState {
		CART_ITEMS, 
		ORDER_OPTIONS, 
		ORDER_PAYMENT_OPTIONS, 
		EASY_PAY_DETAILS, 
		ADD_NEW_CREDIT_CARD, 
		APPLY_GIFT_CARD, 
		GIFT_CARD_DETAILS, 
		BILL_ME_LATER, 
		CHECK_OR_MONEY_ORDER, 
		GET_CVV_DIALOG
	}
	/**
	 * System Back closes the gift card panel or the new-card panel when either is visible and
	 * returns to the order options; otherwise it defers to the superclass. It does not read
	 * currentBackState.
	 */
	@Override
	public void onBackPressed() {
		
		if (svAddGiftCard.getVisibility() == View.VISIBLE) {
			hideGiftCardLayout();
			showOrderPaymentOptions();
			return;
		}
		if (svNewCreditCard.getVisibility() == View.VISIBLE) {
			hideAddNewCard();
			showOrderPaymentOptions();
			return;
		}
		super.onBackPressed();
	}

}

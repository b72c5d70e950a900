/*
 * Drives sign-in and then pelmeza checkout for one or several cart items. onCreate reads the
 * product list and the flow selector from the intent, restores the saved defaults checkbox, and
 * wires the new-customer, call-to-order and sign-in buttons. Sign-in runs the logon on a worker
 * thread and hands the result back to the UI thread. There, executeAfterSuccessLogin either routes
 * a streamline-checkout result to ReviewOrder or runs executeECommercePelmeZa on another worker
 * thread. The CVV and the response codes pass between worker and UI threads through shared fields.
 * getCVV loops back into checkout until the CVV is accepted or the dialog is cancelled.
 */
package com.evtetra.OrderFlow;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetra.Home.HomePage;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.QVCSignInBase;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pelmeza sign-in screen. mSignInFor selects the flow: 1 runs single-item pelmeza and hides the
 * defaults checkbox, 2 lets a defaults sign-in go through streamline checkout to ReviewOrder, and
 * 3 only changes the page-view name. Every other value takes the multi-item pelmeza path.
 */
public class ECommercePelmeza extends QVCSignInBase {
    /**
     * Product list from the intent extra, forwarded to the new-customer screen; null when the
     * extra is absent.
     */
    private ArrayList<OrderProduct> mAryOrderProduct = null;
    /**
     * First entry of mAryOrderProduct, passed to pelmeza; its strProductNbr labels call-to-order
     * and single-item failure dialogs.
     */
    private OrderProduct mOrderProduct = null;
    /**
     * CVV from the dialog. It is set on the UI thread and read by the worker thread that retries
     * checkout. It is cleared before the first pelmeza attempt and when the dialog is cancelled.
     */
    private String mCVV = "";
    /**
     * Kept as a field so onPause and the continue and cancel handlers can reach the dialog
     * currently shown.
     */
    private AlertDialog mCVVDialog;
    /**
     * Flow selector read from ECOMMERCE_CHECKOUT_SIGNIN_FOR; it stays 0 when the extra is missing,
     * which takes the multi-item path.
     */
    private int mSignInFor = 0;

    /**
     * Outcome of the last executeECommercePelmeZa call. The worker thread writes it, and the
     * runnable that thread posts reads it on the UI thread. It is empty before the first call.
     */
    private String pelmeZaResponseCode = "";
    private String pelmeZaResponseText = "";
    /**
     * Single-item result object, assigned only when mSignInFor is 1.
     */
    private SingleItemPelmeZaData mSingleItemPelmeZaData;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        UtilityQVC.RunFraudNetJSCollector(this);
        super.onCreate(savedInstanceState);

        // An exception anywhere in setup is only logged at the end of onCreate, and every listener
        // after the failing step is left unattached.
        try {
            Intent iOrderSignin = getIntent();
            Bundle extras = iOrderSignin.getExtras();
            if (extras != null) {
                if (extras.containsKey("aryOrderProduct")) {
                    mAryOrderProduct = extras.getParcelableArrayList("aryOrderProduct");
                    // The list must be non-empty. Its first entry is the product that pelmeza and
                    // call-to-order act on. When the extra is absent, mOrderProduct stays null and
                    // the multi-item label is used instead.
                    mOrderProduct = mAryOrderProduct.get(0);
                }

                // getInt runs only when the key is present, so a missing extra leaves mSignInFor
                // at 0.
                if (extras.containsKey("ECOMMERCE_CHECKOUT_SIGNIN_FOR"))
                    mSignInFor = extras.getInt("ECOMMERCE_CHECKOUT_SIGNIN_FOR");
            }
            // The checkbox field is inherited from the base class; only its label is changed here.
            mCbSignInUseDefaults.setText(getString(R.string.signin_pelmeza_use_defaults_text));
            // In the single-item flow the checkbox is hidden, defaults are forced off, and the
            // saved state below is not restored.
            if (mSignInFor == 1) {
                mCbSignInUseDefaults.setVisibility(View.GONE);
                CustomerManager.setUseShippingPaymentDefaults(false);
            }

            // Mode 0 is private mode. The stored flag reads false until a sign-in first saves it,
            // so the box starts unchecked.
            SharedPreferences spUseShippingPaymentDefaults = getSharedPreferences("UsePelmeZaShippingPaymentDefaults", 0);
            boolean bUseShippingPaymentDefaults = spUseShippingPaymentDefaults.getBoolean("UsePelmeZaShippingPaymentDefaults", false);

            // Skipped for flow 1 so the saved preference cannot overwrite the false set above.
            if (mSignInFor != 1) {
                mCbSignInUseDefaults.setChecked(bUseShippingPaymentDefaults);
                CustomerManager.setUseShippingPaymentDefaults(bUseShippingPaymentDefaults);
            }
            // Keeps CustomerManager in step with each tap; the stored preference is written only
            // when Sign In is pressed.
            mCbSignInUseDefaults.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerManager.setUseShippingPaymentDefaults(((CheckBox) v).isChecked());
                }
            });
            // Runs after the extra is read because the page-view name depends on mSignInFor.
            notifyCoreMetrics(mSignInFor);

            Button btnNewCustomer = (Button) findViewById(R.id.btnNewCustomer);
            btnNewCustomer.setText(getString(R.string.signin_new_account_checkout_text));


            btnNewCustomer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Records checkout as the place to return to once the account is created.
                    GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOORDERCHECKOUT;
                    Intent i = new Intent(mContext, ECommerceNewCustomerIDInfo.class);
                    // Send the current OrderProduct Array to the
                    // New Customer Easy Shopper Page
                    if (mAryOrderProduct != null && mAryOrderProduct.size() > 0) {
                        // Moves the first product to the end, so [A, B, C] becomes [B, C, A] and a
                        // one-item list stays the same; mOrderProduct still refers to the moved
                        // entry.
                        mAryOrderProduct.remove(0);
                        mAryOrderProduct.add(mOrderProduct);
                    }

                    // Passes null when this screen was opened without the product extra.
                    i.putParcelableArrayListExtra("aryOrderProduct", mAryOrderProduct);
                    i.putExtra("SignInAdvanceTo", 7);
                    i.putExtra("ECOMMERCE_CHECKOUT_SIGNIN_FOR", mSignInFor);
                    // finish() follows at once, so this activity is closed before the new-customer
                    // screen returns.
                    startActivityForResult(i, 28);
                    finish();
                }
            });


            // Without a product, the call-to-order listener gets the multiple-items label instead
            // of a product number.
            String productNumber = getString(R.string.multple_cart_items_label);
            if (mOrderProduct != null)
                productNumber = mOrderProduct.strProductNbr;

            QVCActivity.CallToOrderListener callToOrderListener = new QVCActivity.CallToOrderListener(mContext, productNumber, getClass().getName(), mSignInFor);
            RelativeLayout rlCallToOrder = (RelativeLayout) findViewById(R.id.rlCallToOrder);
            rlCallToOrder.setOnClickListener(callToOrderListener);

            mBtnSignIn = (Button) findViewById(R.id.btnSignIn);
            mBtnSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        Log.d(getLocalClassName(), "ECommercePelmeza - Sign In clicked");

                        // Hides the keyboard before the modal progress dialog appears.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);

                        // Now that they have hit submit. Save this as a default email address
                        mEmailAddress = mEtEmailAddress.getText().toString().trim();
                        // Both values are trimmed, so leading or trailing spaces never reach the
                        // logon call.
                        mPassword = mEtPassword.getText().toString().trim();

                        // The trimmed email is stored under LoggedInWith before the logon runs, so
                        // it is kept even when the logon fails.
                        SharedPreferences spmEmailAddress = getSharedPreferences("CustomerEmail", 0);
                        SharedPreferences.Editor spemEmailAddress = spmEmailAddress.edit();
                        spemEmailAddress.putString("LoggedInWith", mEmailAddress);
                        spemEmailAddress.commit();

                        // The checkbox state is saved before the logon result is known; onCreate
                        // reads it back on the next visit.
                        SharedPreferences spUseShippingPaymentDefaults = getSharedPreferences("UsePelmeZaShippingPaymentDefaults", 0);
                        SharedPreferences.Editor speUseShippingPaymentDefaults = spUseShippingPaymentDefaults.edit();
                        speUseShippingPaymentDefaults.putBoolean("UsePelmeZaShippingPaymentDefaults", mCbSignInUseDefaults.isChecked());
                        speUseShippingPaymentDefaults.commit();

                        // The extra text is added only for flow 2 with defaults on, the case that
                        // can go straight on to ReviewOrder.
                        String dialogMessage = getString(R.string.dialog_message_signin1);
                        if (CustomerManager.getUseShippingPaymentDefaults() && mSignInFor == 2) {
                            dialogMessage += getString(R.string.dialog_message_signin2);
                        }

                        // The dialog is indeterminate and not cancelable. Each failure branch
                        // dismisses it. On success, executeAfterSuccessLogin dismisses it, or the
                        // pelmeza thread it starts does.
                        mProgress = ProgressDialog.show(mContext, getString(R.string.progress_dialog_title), dialogMessage, true, false);

                        // Log the customer on in the background
                        Thread pelmezaThread = new Thread() {
                            // Network calls run on this worker thread; all view work happens in
                            // the runnable posted back with runOnUiThread.
                            public void run() {
                                try {
                                    // Looper.prepare gives this worker thread a looper. Each click
                                    // creates a new Thread, so prepare never runs twice on one
                                    // thread, and the looper is quit once the result is posted.
                                    Log.d(getLocalClassName(), "ECommercePelmeza - Executing QVCLogon");
                                    // Make a call to the QVC Logon Web Service
                                    Looper.prepare();
                                    // The final local lets the posted UI runnable read the logon
                                    // result after this thread moves on.
                                    final CustomerData mCustomerData = CustomerManager.QVCLogon(mContext, mEmailAddress, mPassword, true);

                                    // get default shipping/payment information
                                    // Check that the user wants to use the saved shipping and payment info
                                    if (mCbSignInUseDefaults.isChecked() && (mCustomerData != null && mCustomerData.LogonResponseCode.equals("5000")) && CustomerManager.getValidToken()) {
                                        // Runs only after a 5000 logon with a valid token and the
                                        // box checked. Its result is read later through
                                        // getReviewOrder in executeAfterSuccessLogin.
                                        ShoppingCartManager.executeStreamlineCheckout(mContext, null);
                                    }

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The order of checks is network error, then token,
                                            // then logon code, so a network error wins even when
                                            // the code is 5000.
                                            if (GlobalCommon.bNetworkError) {
                                                if (mProgress.isShowing()) mProgress.dismiss();
                                                handleNetworkError();
                                            } else if (!CustomerManager.getValidToken()) {
                                                if (mProgress.isShowing()) mProgress.dismiss();
                                                ShowInvalidExpiredToken(mContext);
                                            } else if (mCustomerData.LogonResponseCode.equals("5000")) {
                                                // The progress dialog stays up here;
                                                // executeAfterSuccessLogin or the worker thread it
                                                // starts dismisses it.
                                                executeAfterSuccessLogin();
                                            } else {
                                                if (mProgress.isShowing()) mProgress.dismiss();
                                                // A 5709 response stores the returned auth token
                                                // before the password setup dialog opens. Other
                                                // codes go to the forced-reset check and then to the
                                                // generic error alert.
                                                if (mCustomerData.LogonResponseCode.equals("5709")) {
                                                    CustomerManager.setUserAuthToken(mCustomerData.AuthToken);
                                                    createPasswordSetupDialog(ECommercePelmeza.this);
                                                } else if (isForceLogonReset(mCustomerData.LogonResponseCode)) {
                                                    processLogonReset(mCustomerData, ECommercePelmeza.this);
                                                } else errorMessageAlert(mCustomerData);
                                            }
                                        }
                                    });
                                    Looper.myLooper().quit();
                                } catch (Exception err) {
                                    Log.e(getLocalClassName(), "== SignIn.OnClick ==", err);
                                }
                            }
                        };
                        pelmezaThread.start();
                    } catch (Exception e) {
                        Log.e(getLocalClassName(), "== SignIn.OnClick ==", e);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(getLocalClassName(), "== onCreate ==", e);
        }
    }

    /**
     * Closes the CVV dialog when the screen is paused; the next getCVV call builds a new one.
     */
    protected void onPause() {
        super.onPause();
        if (mCVVDialog != null) mCVVDialog.dismiss();
    }

    /**
     * Runs on the UI thread after a 5000 logon. It copies the checkbox into both default flags
     * before they are read below. It then shows the express-checkout failure or CVV prompt, opens
     * ReviewOrder, or starts a plain pelmeza.
     */
    private void executeAfterSuccessLogin() {

        // Both flags take the checkbox state as it is now, before the branches below read
        // getUseShippingPaymentDefaults.
        CustomerManager.setUseBillingShippingDefaults(mCbSignInUseDefaults.isChecked());
        CustomerManager.setUseShippingPaymentDefaults(mCbSignInUseDefaults.isChecked());

        HashMap<String, String> hmParams = new HashMap<String, String>();
        // The signed-in email is sent under the cd key with event type 2.
        hmParams.put("cd", mEmailAddress);
        CoreMetrics.talkToCoreMetrics(2, hmParams);

        // First branch: flow 2 with defaults on, where the streamline result code is anything but
        // 5000.
        if (CustomerManager.getUseShippingPaymentDefaults() && mSignInFor == 2 &&
                !ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCode.equals("5000")) {
            if (mProgress.isShowing()) mProgress.dismiss();
            // pelmeza
            if (ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCodeDescription.equalsIgnoreCase("CVV_NOT_VALIDATED")) {
                getCVV();
            } else if (ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCode.equals("7253")) {
                showPelmeZaExpressBuyFailureDialog(mContext, GlobalCommon.CHECK_OUT_FLOW_TYPE.EXPRESS_BUY, "");
            } else {
                showPelmeZaExpressBuyFailureDialog(mContext, GlobalCommon.CHECK_OUT_FLOW_TYPE.EXPRESS_BUY, "");
            }
        } else if (CustomerManager.getUseShippingPaymentDefaults() && mSignInFor == 2) {
            if (mProgress.isShowing()) mProgress.dismiss();

            Intent intent = new Intent(mContext, ReviewOrder.class);
            startActivityForResult(intent, 1001);
            finish();

        } else {
            // All remaining cases, including flows 1 and 3 and flow 2 without defaults, run
            // pelmeza on a worker thread while the progress dialog stays up.
            Log.d(getLocalClassName(), "ECommercePelmeza - Executing Pelmeza...");

            Thread t = new Thread() {
                public void run() {
                    // Cleared so the first attempt goes out without a CVV; the prompt appears only
                    // if the response asks for one.
                    mCVV = "";
                    // Execute pelmeza; a CVV prompt follows if the response asks for one
                    executeECommercePelmeZa(mOrderProduct, mCVV);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (mProgress.isShowing())
                                mProgress.dismiss();

                            // 7301 and 7103 are checked before the token, so they open the CVV
                            // prompt even if the token became invalid during the call.
                            if (pelmeZaResponseCode.equalsIgnoreCase("7301") || pelmeZaResponseCode.equalsIgnoreCase("7103")) {
                                getCVV();
                            } else if (!CustomerManager.getValidToken()) {
                                ShowInvalidExpiredToken(mContext);
                            } else if (pelmeZaResponseCode.equalsIgnoreCase("5000")) // for a good pelmeza
                            {
                                // The confirmation screen opens without finishing this one; its
                                // result 1 reaches onActivityResult.
                                Intent i = new Intent(mContext, ECommerceOrderConfirmation.class);
                                i.putExtra("ECOMMERCE_CHECKOUT_SIGNIN_FOR", mSignInFor);
                                startActivityForResult(i, 1001);
                            } else {
                                // Single-item failures pass the product number to the dialog, and
                                // multi-item failures pass an empty string.
                                if (mSignInFor == 1)
                                    showPelmeZaExpressBuyFailureDialog(mContext, GlobalCommon.CHECK_OUT_FLOW_TYPE.SINGLE_ITEM_PELMEZA, mOrderProduct.strProductNbr);
                                else
                                    showPelmeZaExpressBuyFailureDialog(mContext, GlobalCommon.CHECK_OUT_FLOW_TYPE.MULTI_ITEM_PELMEZA, "");
                            }
                        }
                    });
                }
            };
            t.start();
        }
    }

    /**
     * This is a blocking call, so callers run it on a worker thread. It leaves the outcome in
     * pelmeZaResponseCode and pelmeZaResponseText, which the caller reads afterwards inside
     * runOnUiThread.
     */
    private void executeECommercePelmeZa(OrderProduct op, String cvv) {
        // Flow 1 runs single-item pelmeza on op with the cached personalization. Every other value
        // runs multi-line pelmeza on the current order number and does not use op.
        if (mSignInFor == 1) {
            // Pass the cached item personalization
            ShoppingCartManager.executeSingleItemPelmeza(mContext, op, cvv, false, ShoppingCartManager.getSelectedItemPersonalization());

            // The single-item result is read back from ShoppingCartManager after the call instead
            // of being returned by it.
            mSingleItemPelmeZaData = ShoppingCartManager.getSingleItemPelmeZaData();

            pelmeZaResponseCode = mSingleItemPelmeZaData.pelmeZaRespCode;
            pelmeZaResponseText = mSingleItemPelmeZaData.pelmeZaRespCodeText;
        } else {
            MultiLinePelmeZaData mlData = ShoppingCartManager.executeMultiLinePelmeZa(mContext, ShoppingCartManager.getOrderNumber(), cvv);
            pelmeZaResponseCode = mlData.ResponseCode;
            pelmeZaResponseText = mlData.ResponseCodeDescription;
        }
        // After either call, a flagged network error is handled before the caller reads the
        // response fields.
        if (GlobalCommon.bNetworkError)
            handleNetworkError();

    }

    /**
     * Builds and shows the CVV dialog. Continue re-runs checkout with the entered CVV: streamline
     * checkout when defaults are on outside flow 1, pelmeza otherwise. A rejected CVV keeps the
     * dialog open with the error text shown. Any other result closes it and routes on.
     */
    private void getCVV() {
        try {
            // Set up the dialog to show
            LayoutInflater inflater = getLayoutInflater();

            final View layout = inflater.inflate(R.layout.cvv_primary_card_dialog, (ViewGroup) findViewById(R.id.rlCVV));

            final EditText etCVV = (EditText) layout.findViewById(R.id.etCVV);
            final Button btnCVVContinue = (Button) layout.findViewById(R.id.btnCVVContinue);
            final TextView tvCVVErrorText = (TextView) layout.findViewById(R.id.tvCVVErrorText);
            btnCVVContinue.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Continue and cancel are blocked while the call runs; each branch below turns
                    // back on what it needs.
                    btnCVVContinue.setClickable(false);
                    mCVVDialog.setCancelable(false);
                    // start progress icon starts
                    showProgressActionBarOnly();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etCVV.getWindowToken(), 0);

                    // Read once per press; it decides which checkout call receives the CVV.
                    boolean isExpressCheckout = CustomerManager.getUseShippingPaymentDefaults();

                    tvCVVErrorText.setVisibility(View.GONE);
                    // The raw text is kept and only the emptiness test trims it: "  " counts as
                    // empty, while " 123" is sent with its space.
                    mCVV = etCVV.getText().toString();

                    if (mCVV.trim().length() > 0) {
                        // With defaults on outside single-item, the CVV is retried through
                        // streamline checkout. Otherwise pelmeza itself is re-run with the CVV.
                        if (isExpressCheckout && (mSignInFor != 1)) {
                            // This is multi item pelmeza
                            Thread t = new Thread() {
                                public void run() {
                                    // mCVV, set on the UI thread above, is read here on the worker
                                    // thread.
                                    ShoppingCartManager.executeStreamlineCheckout(mContext, mCVV);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            hideProgress();
                                            mCVVDialog.setCancelable(true);

                                            btnCVVContinue.setClickable(true);
                                            // Cancel and Continue are turned back on before the
                                            // checks, so a rejected CVV leaves the dialog open for
                                            // another try.
                                            if (ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCodeDescription.equalsIgnoreCase("CVV_NOT_VALIDATED")) {
                                                tvCVVErrorText.setVisibility(View.VISIBLE);
                                            } else if (!CustomerManager.getValidToken()) {
                                                ShowInvalidExpiredToken(mContext);
                                            } else {
                                                mCVVDialog.dismiss();

                                                // Past the CVV and token checks, a non-5000 result
                                                // closes the dialog and shows the express-buy
                                                // failure.
                                                if (ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCode.equalsIgnoreCase("5000")) {
                                                    Intent i = new Intent(mContext, ReviewOrder.class);
                                                    startActivityForResult(i, 1001);
                                                    finish();
                                                } else {
                                                    showPelmeZaExpressBuyFailureDialog(mContext, GlobalCommon.CHECK_OUT_FLOW_TYPE.EXPRESS_BUY, "");
                                                }
                                            }
                                        }
                                    });
                                }
                            };
                            t.start();
                        } else {
                            // This is either multi item pelmeza or single item pelmeza
                            Thread t = new Thread() {
                                public void run() {
                                    executeECommercePelmeZa(mOrderProduct, mCVV);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            hideProgress();
                                            mCVVDialog.setCancelable(true);

                                            // Continue stays off unless the CVV was rejected,
                                            // detected by description or by code 7209; in those
                                            // two cases it is turned back on for a retry.
                                            btnCVVContinue.setClickable(false);

                                            if (pelmeZaResponseText.equalsIgnoreCase("CVV_NOT_VALIDATED")) {
                                                tvCVVErrorText.setVisibility(View.VISIBLE);
                                                btnCVVContinue.setClickable(true);
                                            } else if (pelmeZaResponseCode.equalsIgnoreCase("7209")) {
                                                tvCVVErrorText.setVisibility(View.VISIBLE);
                                                btnCVVContinue.setClickable(true);
                                            } else if (!CustomerManager.getValidToken()) {
                                                ShowInvalidExpiredToken(mContext);
                                            } else {
                                                mCVVDialog.dismiss();

                                                // Same routing as the first pelmeza attempt: 5000
                                                // opens confirmation, otherwise the failure dialog
                                                // for the flow is shown.
                                                if (pelmeZaResponseCode.equalsIgnoreCase("5000")) {
                                                    Intent i = new Intent(mContext, ECommerceOrderConfirmation.class);
                                                    i.putExtra("ECOMMERCE_CHECKOUT_SIGNIN_FOR", mSignInFor);
                                                    startActivityForResult(i, 1001);
                                                } else if (mSignInFor == 1)
                                                    showPelmeZaExpressBuyFailureDialog(mContext, GlobalCommon.CHECK_OUT_FLOW_TYPE.SINGLE_ITEM_PELMEZA, mOrderProduct.strProductNbr);
                                                else
                                                    showPelmeZaExpressBuyFailureDialog(mContext, GlobalCommon.CHECK_OUT_FLOW_TYPE.MULTI_ITEM_PELMEZA, "");
                                            }
                                        }
                                    });
                                }
                            };
                            t.start();
                        }
                    } else {
                        // An empty or all-space CVV sends nothing and only restores the dialog's
                        // controls.
                        hideProgress();
                        btnCVVContinue.setClickable(true);
                        mCVVDialog.setCancelable(true);
                    }
                }
            });

            // Continue is enabled at three or more characters: "12" leaves it off, while "123" or
            // "1234" turns it on. No upper limit is checked.
            etCVV.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (s.length() >= 3)
                        btnCVVContinue.setEnabled(true);
                    else
                        btnCVVContinue.setEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(layout);
            // Back or cancel clears mCVV so a later attempt cannot reuse it.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    mCVV = "";
                    mCVVDialog.cancel();
                }
            });

            // The Back key cancels the dialog
            mCVVDialog = builder.create();
            mCVVDialog.setCancelable(true);
            // Asks for the keyboard to be shown as soon as the dialog opens.
            mCVVDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            mCVVDialog.show();
        } catch (Exception e) {
            Log.e(getLocalClassName(), "== getCVV ==", e);
        }
    }


    /**
     * Called once from onCreate, after mSignInFor has been read from the intent.
     */
    private void notifyCoreMetrics(int from) {
        // Checkout (3) gets its own page name. Every other value is reported as pelmeza, split by
        // login state.
        if (from == 3) {
            CoreMetrics.submitPageView("SIGN IN: CHECKOUT");
        } else {
            // Login state is read while onCreate runs, before this screen has signed anyone in.
            if (CustomerManager.isCustomerLoggedIn())
                CoreMetrics.submitPageView("SIGN IN: SPEED BUY VERIFICATION");
            else CoreMetrics.submitPageView("SIGN IN: SPEED BUY");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 1 from a 1001 request is passed on to this screen's caller, and this screen
        // then closes; any other result leaves it open.
        if (requestCode == 1001) {
            if (resultCode == 1) {
                setResult(resultCode);
                finish();
            }

        }
    }

    /**
     * Replaces the base handler with a one-button dialog. OK restores the token flag, resets
     * navigation to Home and opens HomePage.
     */
    @Override
    public void ShowInvalidExpiredToken(final Context mContext) {
        DialogInterface.OnClickListener diagClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:  // Send them to the Home Screen.

                        // Sets the flag back to valid so the next token check does not fail at
                        // once.
                        CustomerManager.setValidToken(true);

                        GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_HOME;
                        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;

                        Intent intent = new Intent(mContext, HomePage.class);
                        // CLEAR_TOP removes activities above an existing HomePage in the back
                        // stack instead of adding a new copy on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, 1);
                        break;
                }
            }
        };

        // Built on the passed context, which every caller here gives as mContext; closing the
        // dialog without OK leaves the token flag unchanged.
        AlertDialog.Builder aDiag = new AlertDialog.Builder(mContext);
        aDiag.setTitle(getString(R.string.alert_dialog_session_expired_title));
        aDiag.setMessage(getString(R.string.alert_dialog_session_expired_text));
        aDiag.setPositiveButton(getString(R.string.answer_okay), diagClickListener);
        aDiag.show();
    }
}

/*
 * Runs the sign-in screen of the order flow and, after a successful logon, routes the user to the
 * next checkout, order-status or cart screen. The launching intent's extras set the mode:
 * mAdvanceTo picks the destination, an existing-account flag pre-fills the email, and an optional
 * product list feeds the call-to-order row and the new-customer path. Tapping Sign In saves
 * preferences, shows a progress dialog and starts executeSignin on a worker thread. That worker
 * logs on and may run a streamlined checkout, then hands off to postExecuteSignin on the UI
 * thread, which dispatches on the logon response code. A failed streamlined checkout can open a
 * CVV dialog that retries checkout with the entered code.
 */
package com.evtetra.OrderFlow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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

import com.evtetra.OrderFlow.OrderStatus.OrderStatus;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.QVCSignInBase;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;

public class ECommerceSignIn extends QVCSignInBase {
    
    /**
     * Written by the worker thread in executeSignin and read afterwards on the UI thread in
     * postExecuteSignin.
     */
    private CustomerData mCustomerData = null;
    /**
     * Destination mode from the "SignInAdvanceTo" extra, 0 when absent; the new-customer button
     * rewrites 1 to 7 before passing it on.
     */
    private int mAdvanceTo;
    private int mLaunchedBy;
    private int mRequestCode;
    /**
     * Created in getCVV; its listeners toggle cancelability while a CVV retry is running.
     */
    private Dialog mCVVDialog;
    private ArrayList<OrderProduct> mAryOrderProduct = null;
    /**
     * First element of mAryOrderProduct, kept separately so the new-customer path can append it
     * again.
     */
    private OrderProduct mOrderProduct = null;
    
    /**
     * Set in executeAfterSuccessLogin; null means the activity just finishes instead of starting
     * another screen.
     */
    private Intent mGoToIntent = null;
    
    private boolean mExistingAccount = false;
    
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle icicle) {
        UtilityQVC.RunFraudNetJSCollector(this);
        
        super.onCreate(icicle);

        try {

        	Bundle b = getIntent().getExtras();

        	// Each extra is optional, so a missing key leaves the field at its default of 0 or
        	// null.
        	if (b != null && b.containsKey("SignInAdvanceTo")) {
        		mAdvanceTo = b.getInt("SignInAdvanceTo");
        	}

        	if (b != null && b.containsKey("SignInLaunchedBy")) {
        		mLaunchedBy = b.getInt("SignInLaunchedBy");
        	}

        	if (b != null && b.containsKey("aryOrderProduct")) {
        		mAryOrderProduct = b.getParcelableArrayList("aryOrderProduct");
        		// Assumes a non-empty list whenever the key is present.
        		mOrderProduct = mAryOrderProduct.get(0);
        	}
        	
        	final TextView mTvExistingAccount = (TextView) findViewById(R.id.tvExistingAccount);
        	final TextView mTvSignInLabel = (TextView) findViewById(R.id.tvSignInLabel);
        	final TextView mTvSigninNewCustomerLabel = (TextView) findViewById(R.id.tvSigninNewCustomerLabel);
        	final Button mBtnNewCustomer = (Button) findViewById(R.id.btnNewCustomer);
        	
        	// In existing-account mode the email comes from the extras, and the email field is
        	// filled but hidden. An empty email shows an error alert and leaves the normal form in
        	// place.
        	if (b != null) {
    			mExistingAccount = b.getBoolean("existingAccount");
    			
    			if (mExistingAccount) {
    				mEmailAddress = b.getString("emailAddress");
    				
    				if(mEmailAddress.length() < 1) {
						displayAlert(getString(R.string.existing_account_error_title), 
								getString(R.string.existing_account_email_error));
    				} else {
    					mEtEmailAddress.setText(mEmailAddress);
    					mEtEmailAddress.setVisibility(View.GONE);
    					mTvExistingAccount.setText(getResources().getString(R.string.existing_account_statement));
    					mTvExistingAccount.setVisibility(View.VISIBLE);
    					mTvSignInLabel.setText(getResources().getString(R.string.existing_account_title));
    					mTvSigninNewCustomerLabel.setText(getResources().getString(R.string.existing_account_statement_title));
    				}
    			}
        	}
			
        	
        	// "ExistingAccountCoremetricsPageTag" takes precedence over
        	// "SigninCoremetricsPageTag"; with neither, the page view is tagged "ECommerceSignIn".
        	String coreMetricsTag = "ECommerceSignIn";
        	
        	if (b != null && b.containsKey("ExistingAccountCoremetricsPageTag")) {
				coreMetricsTag = b.getString("ExistingAccountCoremetricsPageTag");
			}
        	else if (b != null && b.containsKey("SigninCoremetricsPageTag")) {
        		coreMetricsTag = b.getString("SigninCoremetricsPageTag");
        	}
        	

    		CoreMetrics.submitPageView(coreMetricsTag);
        	
        	// Modes 5 and 6 force the defaults checkbox off and hide it, so executeSignin never
        	// runs a streamlined checkout for them.
        	if (mAdvanceTo == 5 || mAdvanceTo == 6) {
        		mCbSignInUseDefaults.setChecked(false);
        		mCbSignInUseDefaults.setVisibility(View.GONE);
        	}
        	else {
	        	mCbSignInUseDefaults.setVisibility(View.VISIBLE);
	        	// Each tap pushes the new state to CustomerManager right away; the sign-in click
	        	// later saves it to preferences as well.
	        	mCbSignInUseDefaults.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						CustomerManager.setUseShippingPaymentDefaults(((CheckBox)v).isChecked());
					}
				});
        	}
        	
        	// This only hides the checkbox; its checked state is left as it was.
        	if (mAdvanceTo == 4 && ShoppingCartManager.getCartInStockWaitListItems().size() == 0) {
        		mCbSignInUseDefaults.setVisibility(View.GONE);
        	}
        	
        	// Mode 1 restores the choice saved by an earlier sign-in click, defaulting to checked
        	// when nothing has been saved yet.
        	if (this.mAdvanceTo == 1) {
				SharedPreferences spUseShippingPaymentDefaults = getSharedPreferences("UseShippingPaymentDefaults", Context.MODE_PRIVATE);
				boolean bUseShippingPaymentDefaults = spUseShippingPaymentDefaults.getBoolean("UseShippingPaymentDefaults", true);
				mCbSignInUseDefaults.setChecked(bUseShippingPaymentDefaults);
				CustomerManager.setUseShippingPaymentDefaults(bUseShippingPaymentDefaults);
        	}
        	
        	if(mAdvanceTo == 6) {
        		mBtnNewCustomer.setText(getString(R.string.signin_new_account_more_text));
        	} else {
        		mBtnNewCustomer.setText(getString(R.string.signin_new_account_checkout_text));
        	}
        	
    		mBtnNewCustomer.setOnClickListener(new Button.OnClickListener() {
    		    @Override
    		    public void onClick(View v) {
	    	        // Global return target read by other screens of the flow.
	    	        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOORDERCHECKOUT;
	    	        Intent i = new Intent(mContext, ECommerceNewCustomerIDInfo.class);
	    	        
	    	        // Mutates the field itself, so mode 1 reaches the new-customer screen as 7.
	    	        if (mAdvanceTo == 1)		{ mAdvanceTo = 7; }
	    	        
	    	        i.putExtra("SignInAdvanceTo", mAdvanceTo);

	    		    // Moves the first product to the end of the list, e.g. [A, B, C] becomes [B,
	    		    // C, A].
	    		    if (mAryOrderProduct != null && mAryOrderProduct.size() > 0) {
	    		        mAryOrderProduct.remove(0);
	    		        mAryOrderProduct.add(mOrderProduct);
	    		        i.putParcelableArrayListExtra("aryOrderProduct", mAryOrderProduct);
	    		    }
	    		    
	                i.putParcelableArrayListExtra("aryOrderProduct", mAryOrderProduct);
	    		    
	    	        // Request code 2 matches the check in onActivityResult. This activity finishes
	    	        // immediately after launching.
	    	        startActivityForResult(i, 2);
	    		    finish();
    		    }
    		});

    		RelativeLayout rlCallToOrder = (RelativeLayout) findViewById(R.id.rlCallToOrder);
    		
    		// Mode 6 never shows the call-to-order row. Otherwise the row uses the first product's
    		// number, or the multiple-items label when no product list was passed.
    		if (mAdvanceTo == 6) {
    			rlCallToOrder.setVisibility(View.GONE);
    		} else {
	    		String productNumber = getString(R.string.multple_cart_items_label);
	    		
	    		if (mOrderProduct != null) {
	    			productNumber = mOrderProduct.strProductNbr;
	    		}
	    		
	    	    QVCActivity.CallToOrderListener callToOrderListener = new QVCActivity.CallToOrderListener(mContext, productNumber, getLocalClassName(), 2);
	    	    rlCallToOrder.setOnClickListener(callToOrderListener);
    		}
    		
    		// An empty in-stock and wait-list cart hides the row even after a listener was
    		// attached.
    		if (ShoppingCartManager.getCartInStockWaitListItems().size() == 0) {
    			rlCallToOrder.setVisibility(View.GONE);
    		}
    		
    		
            mBtnSignIn.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
	            		// Trimmed credentials go into fields inherited from QVCSignInBase, which
	            		// executeSignin reads on the worker thread.
	            		mEmailAddress = mEtEmailAddress.getText().toString().trim();
	            		mPassword = mEtPassword.getText().toString().trim();
	            		
	        			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
	        			imm.hideSoftInputFromWindow( mEtPassword.getWindowToken(), 0);
	        			
	            		// Stores the email under "LoggedInWith" before the logon result is known,
	            		// so a failed attempt is saved too.
	            		SharedPreferences spCustomerNumber = getSharedPreferences("CustomerEmail", Context.MODE_PRIVATE);
	            		SharedPreferences.Editor speCustomerNumber = spCustomerNumber.edit();
	        			speCustomerNumber.putString("LoggedInWith", mEmailAddress);
	        			speCustomerNumber.commit();
	        			
	        			// Persists the checkbox so that a later mode-1 sign-in in onCreate
	        			// restores it.
	        			SharedPreferences spUseShippingPaymentDefaults = getSharedPreferences("UseShippingPaymentDefaults", Context.MODE_PRIVATE);
	            		SharedPreferences.Editor speUseShippingPaymentDefaults = spUseShippingPaymentDefaults.edit();
	        			speUseShippingPaymentDefaults.putBoolean("UseShippingPaymentDefaults", mCbSignInUseDefaults.isChecked());
	        			speUseShippingPaymentDefaults.commit();
	        			
	        			String dialogMessage = getString(R.string.dialog_message_signin1);
	        			
	        			// This reads the checkbox, which executeSignin also reads to decide on
	        			// streamlined checkout.
	        			if (mCbSignInUseDefaults.isChecked()) {
	        				dialogMessage += getString(R.string.dialog_message_signin2);
	        			}
	        			
		                // Indeterminate and not cancelable by the user; postExecuteSignin
		                // dismisses it.
		                mProgress = ProgressDialog.show(mContext, getString(R.string.progress_dialog_title), 
	        	    			dialogMessage, true, false); 
	                    
	                    final Handler handler = new Handler();
	                    // Posting to the UI-thread handler defers the worker start by 10 ms, to
	                    // after this click handler returns.
	                    handler.postDelayed(new Runnable() {
	                        public void run() {
	                            try {
									new Thread(executeSignin).start();
	                                
								} catch (Exception e) { Log.e(getLocalClassName(), "== executeSignIn ==", e); }
	                        }
	                    }, 10);

					} catch (Exception e) { Log.e(getLocalClassName(), "== SignIn.OnClick ==", e); }
                }
            });

        } catch (Exception e) { Log.e(getLocalClassName(), "== onCreate ==", e); }
    }
    
    
    /**
     * Runs off the UI thread; it must never touch views other than reading the checkbox, and it
     * always ends by posting postExecuteSignin.
     */
    private Runnable executeSignin = new Runnable() {
        public void run() {
        	
        	mCustomerData = CustomerManager.QVCCustomerServiceLogon(mContext, mEmailAddress, mPassword);
        	
        	// A streamlined checkout runs only when the checkbox is checked, the logon returned
        	// "5000" and CustomerManager reports a valid token.
        	if (mCbSignInUseDefaults.isChecked() && mCustomerData != null && mCustomerData.LogonResponseCode.equals("5000")) {
	        	if (CustomerManager.getValidToken()) {
	        		ShoppingCartManager.executeStreamlineCheckout(mContext, null);
	        	}
        	}
        	
        	runOnUiThread(postExecuteSignin);
        }
    };

    /**
     * Order of checks: a network error wins, then an invalid token, then dispatch on the logon
     * response code.
     */
    private Runnable postExecuteSignin = new Runnable() {
        public void run() {
            try {

                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                
                // Also clears the base class's progress indicator, separate from the dialog
                // dismissed above.
                hideProgress();
                
                if (GlobalCommon.bNetworkError) {
                	handleNetworkError();

                } else if (!CustomerManager.getValidToken()) {                	
            		ShowInvalidExpiredToken(mContext);

                } else {
                	
                	// "5000" is the only code handled as a completed logon.
                	if (mCustomerData.LogonResponseCode.equals("5000")) {
                		executeAfterSuccessLogin();
                	}
                	
                	else if (mCustomerData.LogonResponseCode.equals("5709")) {
	                    // For "5709" the returned auth token is stored before the password-setup
	                    // dialog. Mode 1 uses the checkout variant, which also receives this
	                    // activity's intent extras.
	                    CustomerManager.setUserAuthToken(mCustomerData.AuthToken);
	                    
	                    if (mAdvanceTo == 1) {
	                    	Bundle extras = getIntent().getExtras();
	                        createPasswordSetupDialogForCheckout(ECommerceSignIn.this, extras);
	                    }
	                    else {
	                    	createPasswordSetupDialog(ECommerceSignIn.this);
	                    }
                	}
                	
                	else if (isForceLogonReset(mCustomerData.LogonResponseCode)) {
                		processLogonReset(mCustomerData, ECommerceSignIn.this);
                	}

                	else {
	        			errorMessageAlert(mCustomerData);
                	}
                }

            } catch (Exception e) { Log.e(getLocalClassName(), "== postExecuteSignIn ==", e); }
        }
    };
    
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Forwards result 3 from the request-2 screen to this activity's caller and closes.
    	if (requestCode == 2 && resultCode == 3) {
    		setResult(resultCode);
    		finish();
    	}
    }
	
	
	/**
	 * Applies the checkbox to both CustomerManager default flags, then navigates by mAdvanceTo. If
	 * a streamlined checkout was attempted and did not yield "5000", it handles that failure
	 * instead.
	 */
	private void executeAfterSuccessLogin() {
		
        CustomerManager.setUseBillingShippingDefaults(mCbSignInUseDefaults.isChecked());    
        CustomerManager.setUseShippingPaymentDefaults(mCbSignInUseDefaults.isChecked());
	    
	    // The getter returns the checkbox state just set. With the box unchecked, the review order
	    // is never consulted and navigation always proceeds.
	    if (!CustomerManager.getUseShippingPaymentDefaults() || ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCode.equals("5000")) {

			HashMap<String, String> hmParams = new HashMap<String, String>();  
			hmParams.put("cd", mEmailAddress);
			CoreMetrics.talkToCoreMetrics(2, hmParams);
			
	        ShoppingCartManager.setCartStale();
    		
	        // Modes 3 and 5 close without starting a new screen; mode 5 also returns the continue
	        // result to the caller.
	        if (mAdvanceTo == 3) {
	        	mGoToIntent = null;
				finish();
	        	
	        } else if (mAdvanceTo == 5) {
				mGoToIntent = null;
				setResult(GlobalCommon.SHOPPING_CART_RESPONSE_CONTINUE);
				finish();
	        	
	        } else if (mAdvanceTo == 1) {

            	// Mode 1 goes straight to ReviewOrder (request 1001) when defaults are used,
            	// otherwise to ShipToAddress (request 42).
            	if (CustomerManager.getUseShippingPaymentDefaults()) {
            		mGoToIntent = new Intent(mContext, ReviewOrder.class);
            		mRequestCode = 1001;
            	}
                else {
                    mGoToIntent = new Intent(mContext, ShipToAddress.class);
                    mRequestCode = 42;
                }
	        	
	        } else if (mAdvanceTo == 2) {

	        	mGoToIntent = new Intent(mContext, OrderStatus.class);
	        	mRequestCode = 31;
	        	
	        } else if (mAdvanceTo == 4) {
				    
				// When launched by mode 4, the result 5000 is set for the caller. mRequestCode is
				// left unchanged here, 0 unless an earlier call set it.
				if(mLaunchedBy == 4) {
					setResult(Integer.parseInt("5000"));
					mGoToIntent = new Intent(mContext, ShoppingCart.class);
				} else {
					mGoToIntent = new Intent(mContext, ShoppingCart.class);
					mRequestCode = 42;
				}
	        }
	        else if(mAdvanceTo == 6) {
		      
	        	mGoToIntent = null;
				setResult(RESULT_OK);
		        
	        }

	        // Any mode not matched above, such as 0 or 7, leaves mGoToIntent null and simply
	        // finishes.
	        if (mGoToIntent != null) {
	            startActivityForResult(mGoToIntent, mRequestCode);
	        }
            
            else {
	            finish();
	        }
        }
	    else {
	        
	    	// A CVV_NOT_VALIDATED description opens the CVV prompt; any other failure, including
	    	// code 7253, shows the express-buy failure dialog.
	    	if (ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCodeDescription.equalsIgnoreCase("CVV_NOT_VALIDATED")) {
            	getCVV();
            }
	    	else if (ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCode.equals("7253")) {
	            showPelmeZaExpressBuyFailureDialog(mContext, GlobalCommon.CHECK_OUT_FLOW_TYPE.EXPRESS_BUY, "");
	        }
            else {
            	showPelmeZaExpressBuyFailureDialog(mContext, GlobalCommon.CHECK_OUT_FLOW_TYPE.EXPRESS_BUY, "");
            }
        }
    }

	
	/**
	 * Shows a dialog asking for the card CVV and retries the streamlined checkout with it. It
	 * stays open on repeated CVV failures and moves to ReviewOrder on "5000".
	 */
	private void getCVV() {
	
	    try {

			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.cvv_primary_card_dialog, 
			                               (ViewGroup) findViewById(R.id.rlCVV));
			
			final EditText etCVV = (EditText) layout.findViewById(R.id.etCVV);
			final Button btnCVVContinue = (Button) layout.findViewById(R.id.btnCVVContinue);
			final TextView tvCVVErrorText = (TextView) layout.findViewById(R.id.tvCVVErrorText);
			
			btnCVVContinue.setOnClickListener(new Button.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	showProgressActionBarOnly();
			    	// While a retry runs, the button is inert and the dialog can't be cancelled;
			    	// every outcome that keeps the dialog open turns both back on.
			    	btnCVVContinue.setClickable(false);
			    	tvCVVErrorText.setVisibility(View.GONE);
			    	mCVVDialog.setCancelable(false);
			    	InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
	    			imm.hideSoftInputFromWindow( etCVV.getWindowToken(), 0);
			        final String cvv = etCVV.getText().toString();
			        
			        // The button enables at three characters, but three spaces trim to nothing, so
			        // blank input just restores the dialog without a request.
			        if (cvv.trim().length() > 0) {
			        	Thread t = new Thread() {
							public void run() {
								ShoppingCartManager.executeStreamlineCheckout(mContext, cvv);
								// Recorded only after the checkout call returns, whatever its
								// outcome.
								ShoppingCartManager.cvvVerified = cvv;
						        runOnUiThread(new Runnable() {
						            public void run() {	
						                hideProgress();
						                
						            	// The same description check as in
						            	// executeAfterSuccessLogin decides whether to keep
						            	// prompting.
						            	if (ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCodeDescription.equalsIgnoreCase("CVV_NOT_VALIDATED")) {
						            		tvCVVErrorText.setVisibility(View.VISIBLE);
						            		btnCVVContinue.setClickable(true);
						            		mCVVDialog.setCancelable(true);
						            	}
						            	else {
						            		mCVVDialog.dismiss();
						                	if (ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCode.equalsIgnoreCase("5000")) {
						                		Intent i = new Intent(mContext, ReviewOrder.class);
									            // The result of ReviewOrder won't come back here,
									            // since this activity finishes right after launching
									            // it.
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
			        	hideProgress();
			        	btnCVVContinue.setClickable(true);
			        	mCVVDialog.setCancelable(true);
			        }
			    }
			});
			
			etCVV.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void afterTextChanged(Editable arg0) { }
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Enabled only at three or more characters: "12" keeps Continue disabled,
					// "123" enables it.
					btnCVVContinue.setEnabled(s.length() >= 3);
				}
			});
			
		
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(layout);
			
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface arg0) {
					mCVVDialog.cancel();
				}
			});

			// Assigned before show so the listeners above, which read mCVVDialog, find the live
			// dialog.
			mCVVDialog = builder.create();
			mCVVDialog.setCancelable(true);

			// Opens the soft keyboard with the dialog so the CVV can be typed at once.
			mCVVDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);  
			mCVVDialog.show();
			        	
 	    } catch (Exception e) { Log.e(getLocalClassName(), "== getCVV ==", e);}
 	}
	
	
	/**
	 * Shows a one-button alert with the given title and message. Any exception while building it
	 * is only logged.
	 */
	private void displayAlert(String title, String message) {
    	try {
    		Dialog d = new Dialog(this);
    		d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    		
    		AlertDialog.Builder ad = new AlertDialog.Builder(this);
    		ad.setTitle(title);
    		ad.setMessage(message);
    				
    		ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    		    public void onClick(DialogInterface dialog, int which) {
    		    	dialog.dismiss();
    		    }});
    		
    		ad.show();
    		
    	} catch (Exception e) {
    		Log.e(getLocalClassName(), "== displayAlert ==", e);
		}
    }
	
	
}

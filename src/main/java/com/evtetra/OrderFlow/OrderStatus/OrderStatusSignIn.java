/*
 * Order status sign-in built on the shared sign-in base: once required fields are filled, a tap
 * stores the entered email, runs the customer logon on a background thread and handles the
 * response back on the UI thread. A successful logon records a metrics event, points the shared
 * navigation flags at the More tab, opens the order list with the new session id and auth token,
 * then closes this screen. Other outcomes show a password setup dialog, a forced reset flow, an
 * error alert or a no-network error screen.
 */
package com.evtetra.OrderFlow.OrderStatus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.evtetra.OrderFlow.CustomerData;
import com.evtetra.OrderFlow.CustomerManager;
import com.evtetra.OrderFlow.ShoppingCartManager;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCSignInBase;

import java.util.HashMap;

public class OrderStatusSignIn extends QVCSignInBase {
	
	@Override
	public void onCreate(Bundle icicle) {
	    super.onCreate(icicle);
	    try {

	        // Core Metrics Call Start
	        HashMap<String, String> hmParams = new HashMap<String, String>();
			//		Page Id: "Order Status - Sign In"
			hmParams.put("pi", "Order Status - Sign In");
			CoreMetrics.talkToCoreMetrics(3, hmParams);
	        	        
	    	mBtnSignIn.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	    			if (requiredFieldsHaveData()) {
						String sCustomerNumber = mEtEmailAddress.getText().toString().trim();
						
						// Disabled while the request is in flight to block repeat taps; the
						// UI-thread handler re-enables it whatever the response.
						mBtnSignIn.setClickable(false);
	                    InputMethodManager imm= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	                    imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
	    			
	                    // commit() writes the trimmed email synchronously before the logon starts,
	                    // so it is saved whether or not sign-in succeeds.
	                    SharedPreferences spCustomerNumber = getSharedPreferences("CustomerEmail", Context.MODE_PRIVATE);
	                    SharedPreferences.Editor speCustomerNumber = spCustomerNumber.edit();
	                    speCustomerNumber.putString("LoggedInWith", sCustomerNumber);
	                    speCustomerNumber.commit();
	                    
	                    
	                    showProgressActionBarOnly();
	                    try {
	                    	//Background thread for the logon call, then update the interface on the UI thread
	                        Thread t = new Thread() {
	                    	
	                    		public void run() {
	                    			// Runs off the UI thread because the logon call blocks until
	                    			// it has a response; the cart is marked stale after every
	                    			// attempt, successful or not.
	                    			final CustomerData mCustomerData = CustomerManager.QVCCustomerServiceLogon(mContext, mEtEmailAddress.getText().toString(), mEtPassword.getText().toString() );
	                    			ShoppingCartManager.setCartStale();
	                    			
	                    			// Views may only be touched on the UI thread, so all result
	                    			// handling is posted back here.
	                    			runOnUiThread(new Runnable(){
	                    				public void run(){
	                    					hideProgress();
	                                        mBtnSignIn.setClickable(true);
	                    					// A null result or the global network error flag sends
	                    					// the user to the error screen and closes sign-in;
	                    					// only a non-null result without that flag reaches the
	                    					// response-code checks.
	                    					if (!GlobalCommon.bNetworkError && mCustomerData != null) {
	                                        	if (mCustomerData.LogonResponseCode.equals("5000")) {
	                                        		//The sign in worked.  Pass the new Token & SessionID on to the order list
	                                        		executeAfterSuccessLogin(mCustomerData);
                                                	finish();
	                                        	} else {
	                                        		// For "5709" the returned auth token is stored
	                                        		// before the password setup dialog opens; other
	                                        		// codes go to the forced reset flow if
	                                        		// isForceLogonReset accepts them, else to an error
	                                        		// alert.
	                                        		if (mCustomerData.LogonResponseCode.equals("5709")) {
	                                        			CustomerManager.setUserAuthToken(mCustomerData.AuthToken);
	                                        			createPasswordSetupDialog(OrderStatusSignIn.this);
	                                        		} else {
	                                        			if (isForceLogonReset(mCustomerData.LogonResponseCode)) {
	                                        				processLogonReset(mCustomerData, OrderStatusSignIn.this);
	                                        			} else {
	                                        				errorMessageAlert(mCustomerData);
	                                        			}
	                                        		}
	                                        	}
	                                        } else { 
	                                        	Intent i = new Intent(mContext, com.evtetra.support.Error.class);
	                            				i.putExtra("Error Title", "No Network Connection");
	                            				i.putExtra("Error Header", "No Network Connection");
	                            				i.putExtra("Error Response", "Sorry, there is no network connection at this time.");
	                            				startActivity(i);
	                        					finish();
	                                        }
	                    				}
	                    			});
	                    		}
	                    	};
	                    	t.start();
	                    } catch (Exception e) {
                			Log.e(getLocalClassName(), "== SignIn.OnClick ==", e);
	                    }
	                }
        		}
            });			            			
	    	

	    	((Button)findViewById(R.id.btnCallToOrder)).setVisibility(View.GONE);
	    	((RelativeLayout)findViewById(R.id.rlCallToOrder)).setVisibility(View.GONE);
	    	((CheckBox)findViewById(R.id.chkSignInUseDefaults)).setVisibility(View.GONE);
	        
	    } catch (Exception e) {
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}
	
	/**
	 * Called only for a "5000" response, and the caller finishes this screen right after it
	 * returns; the saved Q number defaults to an empty string when none is stored and is sent as
	 * the "cd" metrics parameter.
	 */
	private void executeAfterSuccessLogin(CustomerData mCustomerData) {
		//Saved Q number
		SharedPreferences ppq_Number = getSharedPreferences("qNumPrefs",0);
		String QNumber =  ppq_Number.getString("QNUMBER","");
		
        HashMap<String, String> hmParams = new HashMap<String, String>();
		hmParams.put("cd", QNumber);
		CoreMetrics.talkToCoreMetrics(2, hmParams);
	
	    GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_MORE;
        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOMORE;
     	
		Intent i = new Intent(mContext, OrderList.class);
        i.putExtra("SessionID", mCustomerData.SessionId);
        i.putExtra("authToken", mCustomerData.AuthToken);
        // The session id and auth token from the logon response are the only extras the order list
        // receives; it is started with request code 5.
        startActivityForResult(i, 5);
	}
}

/*
 * Adapts the shared sign-in screen for the write-a-review flow: it reports a page view, hides the
 * ordering controls and makes the sign-in button log on in a background thread. The logon result
 * is read back on the UI thread and decides the next step: the review flow, a password-setup
 * dialog, a forced logon reset, an error alert or the no-connection screen. After a successful
 * logon, the incoming extras go on to the nickname or review-writing screen along with the auth
 * token, the user id and either the session or the nickname.
 */
package com.evtetra.Review;

import android.app.Activity;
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

public class WriteAReviewSignIn extends QVCSignInBase
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			final Bundle extras = getIntent().getExtras();

            HashMap<String, String> hmParams = new HashMap<String, String>();
            hmParams.put("pi", "WRITE REVIEW: SIGN IN");
            CoreMetrics.talkToCoreMetrics(3, hmParams );

			mBtnSignIn.setEnabled(false);
			mBtnSignIn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Do not allow double button clicks
						mBtnSignIn.setClickable(false);
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);

						if (requiredFieldsHaveData()) {
							// Save customer email address
							String sCustomerNumber;
							sCustomerNumber = mEtEmailAddress.getText().toString().trim();
							// The trimmed email is saved under "LoggedInWith" in the
							// "CustomerEmail" preferences before logon is attempted, so it is
							// stored even when the logon fails.
							SharedPreferences spCustomerNumber = getSharedPreferences("CustomerEmail", Activity.MODE_PRIVATE);
							SharedPreferences.Editor speCustomerNumber = spCustomerNumber.edit();
							speCustomerNumber.putString("LoggedInWith", sCustomerNumber);
							speCustomerNumber.commit();

							showProgressActionBarOnly();

							Thread t = new Thread() {
								@Override
								public void run() {
									final CustomerData mCustomerData;
									mCustomerData = CustomerManager.QVCCustomerServiceLogon(mContext, mEtEmailAddress.getText()
											.toString(), mEtPassword.getText().toString());
									
									// The cart is marked stale after every logon attempt, whatever
									// the outcome.
									ShoppingCartManager.setCartStale();

									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											hideProgress();
											mBtnSignIn.setClickable(true);

											// Only "5000" continues into the review flow and
											// closes this screen; the other codes keep it open so
											// the user can respond or retry. A network error or a
											// null result goes to the no-connection screen
											// instead.
											if (!GlobalCommon.bNetworkError && mCustomerData != null) {
												if (mCustomerData.LogonResponseCode.equals("5000")) {
													executeAfterSuccessLogin(mCustomerData, extras);
													finish();
												} else if (mCustomerData.LogonResponseCode.equals("5709")) {
													//
													// Password needs to change
													//
													CustomerManager.setUserAuthToken(mCustomerData.AuthToken);
													createPasswordSetupDialog(WriteAReviewSignIn.this);
												} else if (isForceLogonReset(mCustomerData.LogonResponseCode)) {
													// Handle forced logon reset
													processLogonReset(mCustomerData, WriteAReviewSignIn.this);
												} else {
													// Don't end activity
													errorMessageAlert(mCustomerData);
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
						}
					} catch (Exception e) {
						Log.e(getLocalClassName(), "== SignIn.OnClick ==", e);
					}
				}
			});

			Button btnCallToOrder = (Button) findViewById(R.id.btnCallToOrder);
			// The call-to-order controls are hidden on this screen, as is the use-account-address
			// checkbox below.
			btnCallToOrder.setVisibility(View.GONE);

			RelativeLayout rlCallToOrder = (RelativeLayout) findViewById(R.id.rlCallToOrder);
			rlCallToOrder.setVisibility(View.GONE);

			// Use Account Address checkbox
			CheckBox cbxUseAccountAddress = (CheckBox) findViewById(R.id.chkSignInUseDefaults);
			cbxUseAccountAddress.setVisibility(View.GONE);
		} catch (Exception e) {
			// A setup exception is only logged, so the screen can open partly set up, for example
			// with the sign-in listener attached but the ordering controls still visible.
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}
	
	/**
	 * Starts the next screen with request code 25 and then closes this one. The order of extras
	 * matters: the nickname branch calls putExtras after its own puts, so incoming extras with the
	 * same names, such as session or authToken, replace the fresh logon values. The WriteReview
	 * branch copies the incoming extras first, so the fresh userid, nickname and authToken replace
	 * those.
	 */
	private void executeAfterSuccessLogin(CustomerData mCustomerData, final Bundle extras)
	{
		GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;

		// A null or empty user name sends the user to CreateNickname with the session and auth token. Otherwise
		// the user goes straight to WriteReview with the nickname and auth token.
		if (mCustomerData.UserName == null || mCustomerData.UserName.length() <= 0)
		{
			Intent i = new Intent(mContext, CreateNickname.class);
			i.putExtra("userid", mEtEmailAddress.getText().toString());
			i.putExtra("session", mCustomerData.SessionId);
			i.putExtra("authToken", mCustomerData.AuthToken);
			i.putExtras(extras);
			startActivityForResult(i, 25);
			finish();
		}
		else
		{
			Intent i = new Intent(mContext, WriteReview.class);
			i.putExtras(extras);
			i.putExtra("userid", mEtEmailAddress.getText().toString());
			i.putExtra("nickname", mCustomerData.UserName);
			i.putExtra("authToken", mCustomerData.AuthToken);
			startActivityForResult(i, 25);
			finish();
		}
	}
}

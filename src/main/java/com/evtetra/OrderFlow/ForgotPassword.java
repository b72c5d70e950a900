/*
 * Drives a two-step password recovery screen: the user enters an email, the app fetches a security
 * question for it, then posts the typed answer and reacts to the reply code. Each network call
 * runs on a new background thread through ForgotPasswordResponseJSON and hands its result back
 * with runOnUiThread. There the reply is stored in fprObjForgotPwResponse so the answer step can
 * send the question id and answer type it received. Continue first triggers retrieveQuestion; once
 * a question is shown, it is rebound to this activity's onClick, which verifies the answer. Text
 * watchers on the email and answer fields enable or disable Continue.
 */
package com.evtetra.OrderFlow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.util.HashMap;

public class ForgotPassword extends QVCActivity implements View.OnClickListener {
	private static final String strCategoryId = "P0042";
	private static final String strPageId = "FORGOT PASSWORD: STEP 2";
	private EditText etEmailAddress;
	private Button btnContinue;
	private String strEmailAddress = "";
	private EditText etAnswerInput;
	private String strAnswer = "";
	/**
	 * Latest reply from either service call; it is written only inside the UI-thread runnables and
	 * read by the verify thread for email, question id, answer type and request type.
	 */
	private ForgotPasswordResponseData fprObjForgotPwResponse = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.forgot_password);
			
			btnContinue = (Button) findViewById(R.id.btnYourInfoContinue);
	        etEmailAddress = (EditText) findViewById(R.id.etEmail);
	        // The caller must supply a "customerEmail" extra; a non-empty value is shown and
	        // enables Continue without running the format check below.
	        strEmailAddress = getIntent().getExtras().getString("customerEmail");
	        if (strEmailAddress.length() > 0) {
	        	etEmailAddress.setText(strEmailAddress);
	        	setContinueState(true);
	        }
	        
	        etEmailAddress.addTextChangedListener(new TextWatcher() {
	            @Override
	            public void afterTextChanged(Editable editView) {
	            }

	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	            }

	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	            	strEmailAddress = etEmailAddress.getText().toString();
	            	
	            	// Validate email address
	    			boolean bValidID = strEmailAddress.matches("[A-Z0-9a-z\\.\\_\\%\\+\\-]+\\@([A-Za-z0-9-]+\\.)+[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25}");
	            	setContinueState(bValidID);
	            }
	        });
	        
	        // First Continue action: disabling the button stops a second tap from starting another
	        // lookup, and retrieveQuestion later swaps this listener for the activity itself.
	        btnContinue.setOnClickListener(new View.OnClickListener() {
	        	@Override
	        	public void onClick(View v) {
	        		setContinueState(false);
	    			retrieveQuestion();
	        	}
	        });
	        
	        CoreMetrics.submitPageView(strPageId);
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}

	//
	// This is the click listener for when the user clicks the continue button
	//
	@Override
	public void onClick(View v) {
		showProgressActionBarOnly();
		Thread t = new Thread() {
			@Override
			public void run() {
				// The blocking service call runs off the UI thread; its result comes back through
				// runOnUiThread because views and dialogs must be touched there.
				final ForgotPasswordResponseData response = ForgotPasswordResponseJSON
						.verifySecurityAnswer(ForgotPassword.this, fprObjForgotPwResponse, strAnswer);

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgress();
						// Null is returned only when parsing throws JSONException; the stored
						// reply and the Continue state are left unchanged.
						if (response == null) {
							showAlert(getString(R.string.error), getString(R.string.forgot_password_service_error_message));
							return;
						}
						fprObjForgotPwResponse = response;

						setVerifyAnswerView(fprObjForgotPwResponse.responseCode);
						// Continue is disabled after every handled reply; on 5015 the cleared
						// answer field also disables it through the answer watcher.
						setContinueState(false);
					}
				});
			}
		};
		t.start();
	}

	private void retrieveQuestion() {
		showProgressActionBarOnly();
		Thread t = new Thread() {
			@Override
			public void run() {
				final ForgotPasswordResponseData response = ForgotPasswordResponseJSON.retrieveSecurityQuestion(ForgotPassword.this, strEmailAddress);

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgress();
						if (response == null) {
							showAlert(getString(R.string.error), getString(R.string.forgot_password_service_error_message));
							return;
						}
						fprObjForgotPwResponse = response;
						// The parser leaves requestType empty, and verifySecurityAnswer sends it
						// upper-cased as "type", here "PASSWORD".
						fprObjForgotPwResponse.requestType = "password";

						// Only 5000 opens the question step; 5004 gets an email-error title and
						// any other code shows the service's responseCodeText. On those paths
						// Continue stays disabled until the email text changes and validates
						// again.
						if (response.responseCode.equals("5000")) {
							setQuestionView();

							// Add next page to core metrics
							HashMap<String, String> hmParams = new HashMap<String, String>();
							hmParams.put("pi", strPageId);
							hmParams.put("cg", strCategoryId);
							CoreMetrics.talkToCoreMetrics(3, hmParams);

							// setQuestionView has just made this field visible, so the watcher is
							// attached; each edit stores strAnswer and enables Continue only for
							// non-empty text.
							etAnswerInput = (EditText) findViewById(R.id.etAnswer);
							if (etAnswerInput.getVisibility() == View.VISIBLE) {
								etAnswerInput.addTextChangedListener(new TextWatcher() {
									@Override
									public void afterTextChanged(Editable editView) {
									}

									@Override
									public void beforeTextChanged(CharSequence s, int start, int count, int after) {
									}

									@Override
									public void onTextChanged(CharSequence s, int start, int before, int count) {
										strAnswer = etAnswerInput.getText().toString();
										boolean hasAnswer = strAnswer.length() > 0;
										setContinueState(hasAnswer);
									}
								});
							}

							// From here Continue calls onClick, the verify step, instead of the
							// lookup.
							btnContinue.setOnClickListener(ForgotPassword.this);
						} else {
							if (response.responseCode.equals("5004")) {
								showAlert(getString(R.string.forgot_password_service_email_error), 
										getString(R.string.forgot_password_service_error_message));							
							} else {
								showAlert(getString(R.string.error_generic), response.responseCodeText);
							}
						}
					}
				});
			}
		};
		t.start();
	}

	/**
	 * Swaps the editable email for a TextView showing the service's email as a hint, then shows
	 * the question and the answer field; the assistance text is set only when the layout left it
	 * empty.
	 */
	private void setQuestionView() {
		TextView tvEmailAddress = (TextView) findViewById(R.id.tvEmailAddress);
		etEmailAddress.setVisibility(View.GONE);
		tvEmailAddress.setHint(fprObjForgotPwResponse.emailAddress);
		tvEmailAddress.setVisibility(View.VISIBLE);

		TextView tvSecurityQuestionAssist = (TextView) findViewById(R.id.securityQuestionAssistance);
		if (tvSecurityQuestionAssist.getText().toString().length() == 0) {
			tvSecurityQuestionAssist.setText(R.string.security_question_assistance);
		}
		tvSecurityQuestionAssist.setVisibility(View.VISIBLE);

		TextView tvSecurityQuestion = (TextView) findViewById(R.id.securityQuestion);
		tvSecurityQuestion.setText(fprObjForgotPwResponse.questionText);
		tvSecurityQuestion.setVisibility(View.VISIBLE);

		etAnswerInput = (EditText) findViewById(R.id.etAnswer);
		etAnswerInput.setVisibility(View.VISIBLE);
	}

	/**
	 * setVerifyAnswerView
	 * 
	 * @param strResponseCode
	 *            Response code
	 */
	private void setVerifyAnswerView(String strResponseCode) {
		// Codes 5000, 5075 and 5001 end the flow through showDialog, whose only button returns to
		// sign-in; 5015 shows a retry alert, clears the answer and fetches a question again; any
		// other code shows nothing.
		if (strResponseCode.equals("5000")) {
			showDialog(getString(R.string.request_complete), getString(R.string.forgot_password_success));
		} else if (strResponseCode.equals("5015")) {
			showAlert(getString(R.string.forgot_password_please_try_again),
					getString(R.string.forgot_password_invalid_answer));
			etAnswerInput.setText("");
			retrieveQuestion();
		} else if (strResponseCode.equals("5075")) {
			showDialog(getString(R.string.account_lock), getString(R.string.forgot_password_account_lock));
		} else if (strResponseCode.equals("5001")) {
			showDialog(getString(R.string.error), getString(R.string.forgot_password_service_error_message));
		}
	}

	private void setContinueState(boolean state) {
		btnContinue.setEnabled(state);
	}

	/**
	 * showDialog
	 * 
	 * @param strTitle
	 *            dialog title
	 * @param strMessage
	 *            message string
	 */
	private void showDialog(String strTitle, String strMessage) {
		// Non-cancelable, so the button is the only way out; it opens sign-in and finishes this
		// activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(strTitle);
		builder.setMessage(strMessage);
		builder.setCancelable(false);
		builder.setPositiveButton(this.getString(R.string.return_to_sign_in), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent intent = new Intent(ForgotPassword.this, ECommerceSignIn.class);
				startActivity(intent);
				finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * showAlert
	 * 
	 * @param strTitle
	 *            dialog title
	 * @param strMessage
	 *            message string
	 */
	private void showAlert(String strTitle, String strMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(strTitle);
		builder.setMessage(strMessage);
		builder.setCancelable(false);
		builder.setPositiveButton(this.getString(R.string.answer_okay), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
}

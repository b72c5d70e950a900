/*
 * Runs the same email, security question and answer steps as the password screen, on the same
 * layout and service calls, but marks requests with type "pin" and shows PIN-specific texts.
 * retrieveQuestion and onClick each start a background thread for their ForgotPasswordResponseJSON
 * call and apply the reply on the UI thread. The reply is stored in fprObjForgotPinResponse for
 * the next step. Continue first starts the lookup and, once a question is shown, is rebound to
 * onClick to verify the answer. An optional "SignInAdvanceTo" extra is kept and passed back to
 * sign-in only when its value is 6.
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

public class ForgotPin extends QVCActivity implements View.OnClickListener {
	private static final String strCategoryId = "P0042";
	private Button btnContinue;
	private EditText etEmailAddress;
	private String strEmailAddress = "";
	/**
	 * Stays 0 when the extra is absent, so showDialog then starts sign-in without it.
	 */
	private int mAdvanceTo;

	private EditText etAnswerInput;
	private String strAnswer = "";

	private ForgotPasswordResponseData fprObjForgotPinResponse = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.forgot_password);

			btnContinue = (Button) findViewById(R.id.btnYourInfoContinue);
	        etEmailAddress = (EditText) findViewById(R.id.etEmail);
	        // The caller must supply a "customerEmail" extra; a non-empty value is shown and
	        // enables Continue without the format check.
	        strEmailAddress = getIntent().getExtras().getString("customerEmail");
	        if (strEmailAddress.length() > 0) {
	        	etEmailAddress.setText(strEmailAddress);
	        	setContinueState(true);
	        }

			Bundle b = getIntent().getExtras();
			if (b != null && b.containsKey("SignInAdvanceTo")) {
				mAdvanceTo = b.getInt("SignInAdvanceTo");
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
	        
	        btnContinue.setOnClickListener(new View.OnClickListener() {
	        	@Override
	        	public void onClick(View v) {
	        		// The step-2 page event is sent right after the lookup thread starts, so it is
	        		// recorded whatever the reply turns out to be.
	        		setContinueState(false);
	    			retrieveQuestion();
	    			HashMap<String, String> hmParams = new HashMap<String, String>();
					hmParams.put("pi", "? FORGOT PIN: STEP 2");
					hmParams.put("cg", "P0042");
					CoreMetrics.talkToCoreMetrics(3, hmParams);
	        	}
	        });
	        
	        CoreMetrics.submitPageView("FORGOT PIN");
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}

	// This is the click listener for when the user clicks the continue button
	@Override
	public void onClick(View v) {
		// Verify step, wired to Continue only after a question reply with code 5000.
		showProgressActionBarOnly();
		Thread t = new Thread() {
			@Override
			public void run() {
				// A stored verify reply comes from the parser with an empty requestType, so
				// setting it here keeps the posted type as "PIN" when the answer is submitted
				// again.
				fprObjForgotPinResponse.requestType = "pin";
				final ForgotPasswordResponseData response = ForgotPasswordResponseJSON
						.verifySecurityAnswer(ForgotPin.this, fprObjForgotPinResponse, strAnswer);

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgress();
						// Null is returned only when parsing throws JSONException; the stored
						// reply and the Continue state are left as they were.
						if (response == null) {
							showAlert(getString(R.string.error), getString(R.string.forgot_password_service_error_message));
							return;
						}
						fprObjForgotPinResponse = response;

						// Continue is disabled after every handled reply; on 5015, clearing the
						// answer also disables it through the answer watcher.
						setVerifyAnswerView(fprObjForgotPinResponse.responseCode);
						setContinueState(false);
					}
				});
			}
		};
		t.start();
	}

	/**
	 * Reads strEmailAddress when the thread runs; only code 5000 moves to the question step, 5004
	 * gets an email-error title and other codes show responseCodeText.
	 */
	private void retrieveQuestion() {
		showProgressActionBarOnly();
		Thread t = new Thread() {
			@Override
			public void run() {
				final ForgotPasswordResponseData response = ForgotPasswordResponseJSON.retrieveSecurityQuestion(ForgotPin.this, strEmailAddress);

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgress();
						if (response == null) {
							showAlert(getString(R.string.error), getString(R.string.forgot_password_service_error_message));
							return;
						}
						fprObjForgotPinResponse = response;
						fprObjForgotPinResponse.requestType = "pin";

						if (response.responseCode.equals("5000")) {
							setQuestionView();

							etAnswerInput = (EditText) findViewById(R.id.etAnswer);
							// The field is visible because setQuestionView just showed it; the
							// watcher keeps strAnswer current and enables Continue only for
							// non-empty text.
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

							// From here Continue verifies the answer instead of looking up again.
							btnContinue.setOnClickListener(ForgotPin.this);
						} else {
							if (response.responseCode.equals("5004")) {
								showAlert(getString(R.string.forgot_password_service_email_error), 
										getString(R.string.forgot_password_service_error_message));							
							} else {
								showAlert(getString(R.string.error), response.responseCodeText);
							}
						}
					}
				});
			}
		};
		t.start();
	}

	/**
	 * Replaces the editable email with the service's email shown as a hint, then shows the
	 * question, the answer field and the PIN assistance text, which is set only if the layout left
	 * it empty.
	 */
	private void setQuestionView() {
		TextView tvEmailAddress = (TextView) findViewById(R.id.tvEmailAddress);
		etEmailAddress.setVisibility(View.GONE);
		tvEmailAddress.setHint(fprObjForgotPinResponse.emailAddress);
		tvEmailAddress.setVisibility(View.VISIBLE);

		TextView tvSecurityQuestionAssist = (TextView) findViewById(R.id.securityQuestionAssistance);
		if (tvSecurityQuestionAssist.getText().toString().length() == 0) {
			tvSecurityQuestionAssist.setText(R.string.security_question_assistance_pin);
		}
		tvSecurityQuestionAssist.setVisibility(View.VISIBLE);

		TextView tvSecurityQuestion = (TextView) findViewById(R.id.securityQuestion);
		tvSecurityQuestion.setText(fprObjForgotPinResponse.questionText);
		tvSecurityQuestion.setVisibility(View.VISIBLE);

		etAnswerInput = (EditText) findViewById(R.id.etAnswer);
		etAnswerInput.setVisibility(View.VISIBLE);
	}

	/**
	 * setEmailErrorView
	 *
	 * @param errorMessage
	 * 				Error message string
	 */
	@SuppressWarnings("unused")
	private void setEmailErrorView(String errorMessage) {
		TextView tvSecurityQuestion = (TextView) findViewById(R.id.securityQuestion);
		tvSecurityQuestion.setText(errorMessage);
		tvSecurityQuestion.setVisibility(View.VISIBLE);
	}

	/**
	 * setVerifyAnswerView
	 *
	 * @param strResponseCode
	 * 				Response code
	 */
	private void setVerifyAnswerView(String strResponseCode) {
		// 5000, 5075 and 5001 end with showDialog, which leads back to sign-in; 5015 alerts,
		// clears the answer and fetches the question again; other codes show nothing.
		if (strResponseCode.equals("5000")) {
			showDialog(getString(R.string.request_complete), getString(R.string.forgot_pin_success));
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
	 *            Title string
	 * @param strMessage
	 *            Message string
	 */
	private void showDialog(String strTitle, String strMessage) {
		// Non-cancelable; its single button opens sign-in and finishes this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(strTitle);
		builder.setMessage(strMessage);
		builder.setCancelable(false);
		builder.setPositiveButton(this.getString(R.string.return_to_sign_in), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent intent = new Intent(ForgotPin.this, ECommerceSignIn.class);
				// Pass the sign-in advance target on only when it was 6
				if (mAdvanceTo == 6)
					intent.putExtra("SignInAdvanceTo", 6);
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
	 *            Title string
	 * @param strMessage
	 *            Message string
	 */
	private void showAlert(String strTitle, String strMessage) {
		// Non-cancelable; the button only dismisses, leaving the current step in place.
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

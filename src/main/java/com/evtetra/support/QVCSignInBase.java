/*
 * Runs the shared sign-in screen. It inflates the order sign-in layout, prefills the email from
 * saved preferences, and keeps the sign-in button enabled only while both the email and password
 * fields hold text. No logon request is made here. The protected helpers let subclasses check
 * input with requiredFieldsHaveData, send reset response codes through isForceLogonReset and
 * processLogonReset to one of the alert dialogs, or report failures with errorMessageAlert. Every
 * path to another screen (forgot password or PIN, new account, password creation or forced reset)
 * finishes this activity after starting the next one, so back does not return here.
 */
package com.evtetra.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetra.OrderFlow.CreateNewPassword;
import com.evtetra.OrderFlow.CustomerData;
import com.evtetra.OrderFlow.CustomerManager;
import com.evtetra.OrderFlow.ECommerceNewCustomerIDInfo;
import com.evtetra.OrderFlow.ForcePasswordReset;
import com.evtetra.OrderFlow.ForceQAReset;
import com.evtetra.OrderFlow.ForgotPassword;
import com.evtetra.OrderFlow.ForgotPin;
import com.evtetra.OrderFlow.OrderProduct;
import com.evtetra.R;

import java.util.ArrayList;

public abstract class QVCSignInBase extends QVCActivity
{
	/**
	 * Set to this activity in onCreate so the anonymous listeners can build intents from it; it
	 * stays null until then.
	 */
	protected Context mContext = null;

	protected CheckBox mCbSignInUseDefaults;
	protected EditText mEtEmailAddress, mEtPassword;
	protected ProgressDialog mProgress;
	/**
	 * Hold the last text read from the two fields, refreshed by both requiredFieldsHaveData and
	 * validateSigninButton; they start empty, so a read before any check sees empty strings rather
	 * than null.
	 */
	protected String mEmailAddress = "", mPassword = "";
	protected Button mBtnSignIn;
	protected TextView mTvForgotPassword;
	protected Dialog mForgotPasswordDialog;
	
	@Override
	public void onCreate(Bundle icicle) 
	{ 
		super.onCreate(icicle);
		Log.d(getLocalClassName(), "== onCreate ==");

		try 
		{
			mContext = this;

			setContentView(R.layout.ecommerce_ordersignin);

			mBtnSignIn = (Button) findViewById(R.id.btnSignIn);
			mCbSignInUseDefaults = (CheckBox) findViewById(R.id.chkSignInUseDefaults);
			
			mTvForgotPassword = (TextView) findViewById(R.id.tvForgotPassword);
			// The underline flag is ORed into the existing paint flags, so the other text
			// rendering settings are kept.
			mTvForgotPassword.setPaintFlags(mTvForgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			mTvForgotPassword.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					launchForgotPassword();
				}
			});

			mEtEmailAddress = (EditText) findViewById(R.id.etCustomerEmail);
			
			// Mode 0 is private mode; when no email has been saved, the empty default leaves the
			// field blank.
			SharedPreferences SP = getSharedPreferences("CustomerEmail", 0);
			mEtEmailAddress.setText(SP.getString("LoggedInWith", ""));
			// The watcher is attached after setText, so prefilling does not run
			// validateSigninButton; the button keeps its layout-defined enabled state until the
			// user edits either field.
			mEtEmailAddress.addTextChangedListener(new TextWatcher(){
				public void afterTextChanged(Editable editView){}
				public void beforeTextChanged(CharSequence s, int start,int count, int after){}
				public void onTextChanged(CharSequence s, int start, int before, int count){
					validateSigninButton();
				}
			});

			mEtPassword = (EditText) findViewById(R.id.etPassword);
			mEtPassword.addTextChangedListener(new TextWatcher(){
				public void afterTextChanged(Editable editView) {}
				public void beforeTextChanged(CharSequence s, int start, int count,int after){}
				public void onTextChanged(CharSequence s, int start, int before, int count){
					validateSigninButton();
				}
			});

			final TextView cbShowPass = (TextView) findViewById(R.id.cbShowPassword);
			cbShowPass.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					// The label text itself holds the toggle state: "Show" means the password is
					// masked, so a tap removes the transformation and relabels to "Hide"; any
					// other label restores masking.
					if(cbShowPass.getText().equals("Show"))
					{
						cbShowPass.setText("Hide");
						mEtPassword.setTransformationMethod(null);
					}
					else
					{
						cbShowPass.setText("Show");
						mEtPassword.setTransformationMethod(new PasswordTransformationMethod());
					}
				}
			});
			
			// Create new customer
			Button btnNewCustomer = (QVCButton) findViewById(R.id.btnNewCustomer);
			
			// The lookup is null when the layout has no such button, and then no new-account path
			// is offered.
			if (btnNewCustomer != null)
			{
				btnNewCustomer.setText(getResources().getString(R.string.create_new_acct));
				btnNewCustomer.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) 
					{
						// Records in shared static state where the new-customer flow should
						// return, then forwards this screen's extras unchanged together with the
						// product list and the review marker under fixed keys.
						GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
						Intent i = new Intent(mContext, ECommerceNewCustomerIDInfo.class);
						i.putExtras(getIntent().getExtras());
						ArrayList<OrderProduct> aryOrderProduct = new ArrayList<OrderProduct>();
						aryOrderProduct.add(new OrderProduct());
						// placeholder product list for the new customer screen
						i.putExtra("aryOrderProduct", aryOrderProduct);
					 	i.putExtra("writeReview","review");
						startActivityForResult(i, 25);
                        finish();
					}
				});
			}

			hideProgress();
			
			LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);
			llContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));
		}
		catch (Exception e) 
		{
			// Any failure while wiring the views, such as a missing view id, is only logged, and
			// the screen stays open partly set up.
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only request code 2 with result code 3 is handled: that result is passed on to this
		// screen's caller and the screen closes. Every other result is ignored.
		if ( requestCode == 2 &&  resultCode == 3 ) {
				setResult(resultCode);
				finish();
		}

	}

	protected boolean requiredFieldsHaveData() {
		boolean bValidID = false, bValidPIN = false;

		mEmailAddress= mEtEmailAddress.getText().toString();
		mPassword = mEtPassword.getText().toString();

		bValidID = ( (mEmailAddress.matches("[A-Z0-9a-z\\.\\_\\%\\+\\-]+\\@([A-Za-z0-9-]+\\.)+[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25}")) ||
				(mEmailAddress.length() > 0 && mEmailAddress.matches("[0-9]{1,}")) );
		bValidPIN = mPassword.length() > 0;

		return (bValidID && bValidPIN) ? true : false;
	}
	
	protected void validateSigninButton() 
	{
		boolean bValidID = false, bValidPIN = false;

		mEmailAddress= mEtEmailAddress.getText().toString();
		mPassword = mEtPassword.getText().toString();
		
		// Only non-emptiness is checked here, so text such as "x" enables the button even though
		// requiredFieldsHaveData would reject it.
		bValidID = mEmailAddress.length() > 0;
		bValidPIN = mPassword.length() > 0;
		
		mBtnSignIn.setEnabled((bValidID && bValidPIN) ? true : false);
	}

	protected void createOkDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// The dialog is not cancellable, so back and outside taps leave it open; only the OK
		// button closes it.
		builder.setMessage(message)
				.setCancelable(false)
				.setNegativeButton(getString(R.string.answer_okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	protected void createPasswordDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.create_password_dialog_text));
		builder.setCancelable(false);
		// Declining also finishes this screen, and accepting opens password creation and finishes
		// it, so both choices leave sign-in.
		builder.setNegativeButton(getString(R.string.not_now),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						finish();
					}
				});
		builder.setPositiveButton(getString(R.string.create_password),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent i = new Intent(QVCSignInBase.this,
								CreateNewPassword.class);
						startActivity(i);
						finish();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	protected void launchForgotPIN() {
		Intent i = new Intent(this, ForgotPin.class);
		// Passes whatever is typed, even empty text, to the next screen; finishing removes sign-in
		// from the back stack.
		i.putExtra("customerEmail",
				mEtEmailAddress.getText().toString());
		startActivity(i);
		finish();
	}

	protected void launchForgotPassword() {
		Intent i = new Intent(this, ForgotPassword.class);
		i.putExtra("customerEmail",
				mEtEmailAddress.getText().toString());
		startActivity(i);
		finish();
	}

	/**
	 * The parameter shadows the mContext field, so the intent is built from the passed context
	 * rather than from the one set in onCreate.
	 */
	protected void createPasswordSetupDialog(final Context mContext) {


		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.create_password);
		builder.setMessage(getString(R.string.create_password_dialog_text));
		builder.setCancelable(false);
		
		builder.setPositiveButton(getString(R.string.answer_okay),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent i = new Intent(mContext,CreateNewPassword.class);
						startActivity(i);
						finish();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	protected void createPasswordSetupDialogForCheckout(final Context mContext, final Bundle b) {


		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.create_password);
		builder.setMessage(getString(R.string.create_password_dialog_text));
		builder.setCancelable(false);

		builder.setPositiveButton(getString(R.string.answer_okay),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent i = new Intent(mContext,CreateNewPassword.class);
				// The caller's bundle is forwarded only when it is non-null; otherwise password
				// creation starts with no extras.
				if (b !=null) i.putExtras(b);
				startActivity(i);
				finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}


	protected void showForcePasswordResetAlert(String title, String message,boolean shouldFinish, final Context mContext, final String currentPassword) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.answer_okay),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent i = new Intent(mContext,ForcePasswordReset.class);
						// The extra key is the text of a string resource, not a literal, so the
						// receiving screen must read it with the same resource text.
						i.putExtra(getString(R.string.password),currentPassword);
						startActivity(i);
						finish();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	protected void showForceQAResetAlert(String title, String message,boolean shouldFinish, final Context mContext, final String currentPassword) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.answer_okay),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent i = new Intent(mContext,ForceQAReset.class);
				i.putExtra(getString(R.string.password), currentPassword);
				startActivity(i);
				finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * These three codes are the only ones processLogonReset acts on. The argument must be
	 * non-null, since equals is called on it.
	 */
	protected boolean isForceLogonReset (String sLogonResponseCode) {
		return ( sLogonResponseCode.equals("5706") || sLogonResponseCode.equals("5707") || sLogonResponseCode.equals("5708"));
	}

	protected void processLogonReset( CustomerData mCustomerData, final Context mContext) {
		// The auth token is stored before dispatch, so it is set even when the code matches none
		// of the branches and no dialog appears.
		CustomerManager.setUserAuthToken(mCustomerData.AuthToken);
		if (mCustomerData.LogonResponseCode.equals("5706")) {
			// 5706 leads to the question-and-answer reset and 5708 to the forced password reset,
			// both carrying LoginPin as the current password; 5707 shows the password-creation
			// prompt, which can be declined.
			showForceQAResetAlert(getString(R.string.update_required_title),getString(R.string.force_question_answer_reset), true,mContext, mCustomerData.LoginPin);
		} else if (mCustomerData.LogonResponseCode.equals("5707")) {
			createPasswordDialog();
		} else if (mCustomerData.LogonResponseCode.equals("5708")) {
			showForcePasswordResetAlert(getString(R.string.update_required_title),getString(R.string.force_create_password_instruction), true,mContext, mCustomerData.LoginPin);
		}
	}

	protected void errorMessageAlert  ( CustomerData mCustomerData) {
		// 5801 and 5701 get a fixed sign-in failure message; any other code shows the text that
		// came with the response.
		if (mCustomerData.LogonResponseCode.equals("5801") || mCustomerData.LogonResponseCode.equals("5701")) {
			showAlert(getString(R.string.forgot_password_service_email_error), getString(R.string.sign_in_failure));
		} else {
			showAlert(getString(R.string.forgot_password_service_email_error), mCustomerData.LogonResponseCodeText);
		}
	}

	private void showAlert(String title, String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.answer_okay),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}


}

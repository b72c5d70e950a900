/*
 * Makes the user choose a new password, typed twice, and sends it along with the current password
 * received from the caller. Every text change in either field recomputes the strength and match
 * indicators and enables Continue only when both checks pass; the password field keeps the last
 * value read there, and that value is what onClick sends. The request runs on a background thread,
 * and its outcome is shown on the UI thread in a dialog whose single button finishes this
 * activity.
 */
package com.evtetra.OrderFlow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.Log;
import com.evtetra.support.PasswordStrengthAnalyzer;
import com.evtetra.support.QVCActivity;

public class ForcePasswordReset extends QVCActivity implements View.OnClickListener, TextWatcher {

	//Field variables
	private String password = "";
	private String confirmPassword = "";
    private String currentPassword = "";
    
    private EditText etPassword;
    private EditText etPasswordConfirmation;
    private TextView tvPasswordIndicator;
    private TextView tvPasswordIndicatorConfirm;
    private Button btnContinue;
    
    /**
     * Set by setPasswordFieldIndicators: pass1ok when the new password is long enough and not
     * rejected by the strength check, pass2ok when a non-empty confirmation equals it.
     */
    private boolean pass1ok;
    private boolean pass2ok;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	try
    	{
	        setContentView(R.layout.force_password_reset);
	        
	        //Current password passed in by the caller
	        currentPassword = getIntent().getExtras().getString(getString(R.string.password));
	
			etPassword = (EditText)findViewById(R.id.etPassword);
			etPasswordConfirmation = (EditText)findViewById(R.id.etPasswordConfirm);
			tvPasswordIndicator = (TextView)findViewById(R.id.tvPasswordIndicator);
			tvPasswordIndicatorConfirm = (TextView)findViewById(R.id.tvPasswordIndicatorConfirm);
			
			// The activity watches both fields, so a change in either one re-runs the checks.
			etPassword.addTextChangedListener(this);
			etPasswordConfirmation.addTextChangedListener(this);
			btnContinue = (Button)findViewById(R.id.ForcePasswordResetButton);
			btnContinue.setOnClickListener(this);
			
			CheckBox cbShowPass = (CheckBox)findViewById(R.id.cbShowResetPassword);
			cbShowPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked)
					{
						// A null transformation method shows the text as typed; the else branch
						// restores masking with a new PasswordTransformationMethod.
						etPassword.setTransformationMethod(null);
						etPasswordConfirmation.setTransformationMethod(null);
					}
					else
					{
						etPassword.setTransformationMethod(new PasswordTransformationMethod());
						etPasswordConfirmation.setTransformationMethod(new PasswordTransformationMethod());
					}
				}
			});
    	}
    	catch (Exception e)
    	{
    		Log.e(getLocalClassName(), "== onCreate ==", e);
    	}
    }
    
	/**
	 * Continue is enabled only when both checks pass, so password holds a validated value here.
	 * The network call runs off the UI thread, and runOnUiThread brings the result back because
	 * dialogs and views must be touched on the UI thread.
	 */
	public void onClick(View v) 
	{
		showProgressActionBarOnly();
		
        final Thread t = new Thread()
    	{
	    	@Override
			public void run()
	    	{
	        	// Send the password change request
	        	final CreateNewPasswordData response = CreateNewPasswordJSON.resetNewPassword(ForcePasswordReset.this, currentPassword, password);
	        	
	        	runOnUiThread(new Runnable()
	            {
	            	public void run()
	            	{
	            		hideProgress();
	            		// Code "5000" is treated as success; every other code, including the
	            		// separately listed 5002 and 5703, shows the server's ResponseCodeText
	            		// under the generic error title.
	            		if (response.ResponseCode.equals("5000"))
	            		{
	            			showDialog(getString(R.string.request_complete), getString(R.string.success_password_reset), true);
	            		}
	            		else if (response.ResponseCode.equals("5002"))
	            		{
	            			showDialog(getString(R.string.error_generic), response.ResponseCodeText, false);
	            		}
	            		else if (response.ResponseCode.equals("5703"))
	            		{
	            			showDialog(getString(R.string.error_generic), response.ResponseCodeText, false);
	            		}
	            		else
	            		{
	            			showDialog(getString(R.string.error_generic), response.ResponseCodeText, false);
	            		}
	            	}
	            });
	        }
        };
        
        t.start();

	}
	
	public void afterTextChanged(Editable s) {}
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}
	/**
	 * Called for each edit in either field; the button state is recomputed from both flags each
	 * time.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setPasswordFieldIndicators();
		boolean bEnable = pass1ok && pass2ok;
		btnContinue.setEnabled(bEnable);
	}
	
	private void setPasswordFieldIndicators() {
		//Get password and confirmation password
		//If password fields are empty, set indicators blank
		//If they're not empty, check against length and matching rules
		password = etPassword.getText().toString();
		confirmPassword = etPasswordConfirmation.getText().toString();
		// Eight characters is the minimum, and only then is PasswordStrengthAnalyzer consulted.
		// Negative results (missing letters, missing numbers, invalid character) reject the
		// password, while weak, good and strong are accepted with red, yellow and green
		// indicators.
		if (password.length() >= 8)
		{
			int strength = PasswordStrengthAnalyzer.getStrength(password);
			switch (strength)
			{
				case -3: //missing letters
				{
					tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
					tvPasswordIndicator.setText(getString(R.string.letter_required));
					pass1ok = false;
					break;
				}
				case -2: //missing numbers
				{
					tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
					tvPasswordIndicator.setText(getString(R.string.number_required));
					pass1ok = false;
					break;
				}
				case -1: //invalid character
				{
					tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
					tvPasswordIndicator.setText(getString(R.string.invalid_character));
					pass1ok = false;
					break;
				}
				case 0: //weak
				{
					tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
					tvPasswordIndicator.setText(getString(R.string.strength_weak));
					pass1ok = true;
					break;
				}
				case 1: //good
				{
					tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_yellow));
					tvPasswordIndicator.setText(getString(R.string.strength_good));
					pass1ok = true;
					break;
				}
				case 2: //strong
				{
					tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_green));
					tvPasswordIndicator.setText(getString(R.string.strength_strong));
					pass1ok = true;
					break;
				}
			}
		}
		else if (password.length() > 0)
		{
			tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
			tvPasswordIndicator.setText(getString(R.string.too_short));
			pass1ok = false;
		}
		else
		{
			// An empty password clears its indicator without touching pass1ok; Continue still
			// stays disabled because a non-empty confirmation can never equal an empty password,
			// so pass2ok is false.
			tvPasswordIndicator.setBackgroundDrawable(null);
			tvPasswordIndicator.setText("");
		}
		// The match is checked on every change to either field, so editing the first field after
		// the second updates the match indicator too.
		if (confirmPassword.length() > 0)
		{
			if (!password.equals(confirmPassword))
			{
				tvPasswordIndicatorConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
				tvPasswordIndicatorConfirm.setText(getString(R.string.does_not_match));
				pass2ok = false;
			}
			else
			{
				tvPasswordIndicatorConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_green));
				tvPasswordIndicatorConfirm.setText(getString(R.string.match));
				pass2ok = true;
			}
		}
		else
		{
			tvPasswordIndicatorConfirm.setBackgroundDrawable(null);
			tvPasswordIndicatorConfirm.setText("");
			pass2ok = false;
		}
	}
	
	/**
	 *  Lets the user choose to return to sign in
	 */
	private void showDialog(String title, String message, boolean finish)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		// The dialog can't be cancelled, so back or an outside tap can't dismiss it; the only way
		// out is the button, which finishes this activity for both success and error outcomes.
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.return_to_sign_in), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				ForcePasswordReset.this.finish();
			}});
		AlertDialog alert = builder.create();
		alert.show();
	}
}

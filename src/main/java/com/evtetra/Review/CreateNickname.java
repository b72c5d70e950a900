/*
 * Screen where a customer picks a review nickname before writing a review. Typing enables the
 * continue button only while the field is non-empty; pressing it checks that the nickname is
 * letters and digits only, then sends it from a background thread and handles the reply on the UI
 * thread. A confirmation dialog leads to WriteReview with the launching intent's extras plus the
 * nickname, while a network error or missing reply opens the error screen; both paths finish this
 * activity.
 */
package com.evtetra.Review;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.QVCButton;

import java.util.HashMap;
import java.util.regex.Pattern;

public class CreateNickname extends QVCActivity implements TextWatcher
{
	private EditText etCustomerNickname;
	private Context cntx;
	private QVCButton btnContinueReview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		cntx = this;
		
		HashMap<String, String> hmParams = new HashMap<String, String>();
		hmParams.put("pi", "CREATE A NICKNAME"); 
		CoreMetrics.talkToCoreMetrics(3, hmParams);
		
		setContentView(R.layout.createnickname);
		
		// Kept final so the confirmation handler can forward these same extras to WriteReview.
		final Bundle extras = getIntent().getExtras();
		
		btnContinueReview = (QVCButton) findViewById(R.id.btnContinueReview);
		etCustomerNickname = (EditText) findViewById(R.id.etCustomerNickname);
		etCustomerNickname.addTextChangedListener(this);
		
		GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
		
	    // ****** SET CLICK LISTENERS FOR ALL ELEMENTS ******
		btnContinueReview.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				
				if(requiredFieldsHaveData())
				{
					// Passes only when every character is a letter or digit, e.g. "Sam42" proceeds
					// while "Sam 42" gets the invalid-characters dialog.
					if (hasIllegalCharacters())
					{
	                    // show ActionBar progress bar
	                    showProgressActionBarOnly();

						InputMethodManager imm = (InputMethodManager) CreateNickname.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					    imm.hideSoftInputFromWindow(etCustomerNickname.getWindowToken(), 0);
						
						// The network call runs off the UI thread; its result is final so the UI
						// runnable below can read it.
						Thread t = new Thread()
						{
							@Override public void run()
							{
								WriteReviewJSON writeReviewJSON = new WriteReviewJSON();
								final WriteReviewData writeReviewData = writeReviewJSON.addNickName(CreateNickname.this, etCustomerNickname.getText().toString());
								runOnUiThread(new Runnable()
								{
									@Override public void run()
									{
										// GlobalCommon.bNetworkError is shared state read after
										// the call; when it is set or no data came back, the error
										// screen opens instead of a dialog.
										if(!GlobalCommon.bNetworkError && writeReviewData != null)
										{
					                        CreateNickname.this.hideProgress();
											// Response codes compare as strings: 5953 gets the
											// fixed in-use message and its own metrics page, any
											// code other than 5000 shows the server's text, and
											// only 5000 leads to the confirmation.
											if (writeReviewData.responseCode.equals("5953"))//Nickname already in use
											{
												createDialog(getString(R.string.nickname_in_use));
												
												HashMap<String, String> hmParams = new HashMap<String, String>();
												hmParams.put("pi", "CREATE A NICKNAME: NICKNAME ALREADY IN USE"); 
												CoreMetrics.talkToCoreMetrics(3, hmParams);
											}else if(!writeReviewData.responseCode.equals("5000")){//5000 means everything is okay
												createDialog(writeReviewData.responseCodeText);
											} else {
												DialogInterface.OnClickListener diagClickListener = new DialogInterface.OnClickListener()
												{
													@Override public void onClick(DialogInterface dialog, int which) 
													{
														// Only the positive button acts, and it is the only
														// button the confirmation dialog has.
														switch (which)
														{
														case DialogInterface.BUTTON_POSITIVE: 
															HashMap<String, String> hmParams = new HashMap<String, String>();
															hmParams.put("pi", "CREATE A NICKNAME: CONFIRMATION"); 
															CoreMetrics.talkToCoreMetrics(3, hmParams);
																
															Intent i = new Intent(cntx,WriteReview.class);
															i.putExtras(extras);
															// The nickname is read from the field again here, so
															// it is whatever the field holds when Continue is
															// tapped.
															i.putExtra("nickname", etCustomerNickname.getText().toString());
															startActivityForResult(i, 25);
															CreateNickname.this.finish();
															break;
			
														default:
															break;
														}
													}
												};				
												
												//Nickname created, confirm and continue to the review
												AlertDialog.Builder aDiag = new AlertDialog.Builder(cntx);
												aDiag.setTitle(getString(R.string.thank_you));
												aDiag.setMessage(getString(R.string.nickname_created));
												aDiag.setPositiveButton(getString(R.string.continue_button_text),diagClickListener);
												aDiag.show();
												
											}
										}
										else
										{
											// The error screen gets its title, header and message
											// through these extras, then this screen closes.
											Intent i = new Intent(cntx, com.evtetra.support.Error.class);
						                    i.putExtra("Error Title", "No Network Connection");
						                    i.putExtra("Error Header", "No Network Connection");
						                    i.putExtra("Error Response", "Sorry, there is no network connection at this time.");
						                    startActivity(i);
											CreateNickname.this.finish();
										}
									}
								});//UI Thread
							}
						};
						t.start();
					}
					else{
						createDialog(getString(R.string.nickname_invalid_chars));
					}
				}
			}
		});
	}
	
	@Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
	@Override public void onTextChanged(CharSequence charSequence, int start,	int before, int count) {}
	/**
	 * Runs after every edit, so the button's enabled state tracks whether the field holds any
	 * text.
	 */
	@Override public void afterTextChanged(Editable editable)
	{
		if(requiredFieldsHaveData())
			btnContinueReview.setEnabled(true);
		else
			btnContinueReview.setEnabled(false);	
	}
		
	/**
	 * True when the nickname field has at least one character; whitespace counts, so a single
	 * space passes here and is then rejected by the character check.
	 */
	protected boolean requiredFieldsHaveData()
	{
		boolean bHasData = true;
		
		if (	
				etCustomerNickname.getText().length() > 0
		
		 )
		
		{		bHasData = true;
		} else {	bHasData = false; }
		
		return bHasData;
	}
	
    // Returns true when the nickname consists only of letters and digits
    private boolean hasIllegalCharacters()
    {
        Pattern p = Pattern.compile("^[A-Za-z0-9]+$");
        return p.matcher(etCustomerNickname.getText().toString()).matches();
    }
    
	/**
	 * Shows a dialog that back cannot dismiss; it closes only through its OK button.
	 */
	private void createDialog(String sMessage)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(sMessage).setCancelable(false)
		.setNegativeButton(getString(R.string.answer_okay), new DialogInterface.OnClickListener() {
		           @Override
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
}

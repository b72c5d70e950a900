/*
 * Collects an email address and a four-character PIN, each typed twice, for a new user during
 * ordering. Text changes on the four fields and onResume keep the continue button enabled only
 * while every field is filled and both PINs are four characters long. The click handler then
 * checks format and matching, shows or hides the error panels, writes the values into the first
 * OrderProduct passed in, and opens the Customer screen for a result. The shared
 * GlobalCommon.iActivityToReturnTo value decides in onActivityResult whether this screen stays
 * open or closes itself.
 */
package com.evtetra.OrderFlow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.QVCButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class YourInformation extends QVCActivity implements TextWatcher	{
	
	/**
	 * Kept so the anonymous click listener can build an Intent, since this inside the listener
	 * refers to the listener.
	 */
	private Context  cntx = this;

	/**
	 * Filled from the aryOrderProduct extra; op is its first element and receives the entered
	 * email and PIN.
	 */
	private ArrayList<OrderProduct>	aryOrderProduct	    = null;	                          
	private OrderProduct			op					= null;

	
	/**
	 * Fires after each edit to any of the four registered fields and re-evaluates the whole form,
	 * not just the changed field.
	 */
	public void afterTextChanged(Editable s) {
		QVCButton btnContinue = (QVCButton)findViewById(R.id.btnContinue);
		if (requiredFieldsHaveData())
			btnContinue.setEnabled(true);
		else
			btnContinue.setEnabled(false);
	}

	public void beforeTextChanged(CharSequence s, int start, int count,	int after)	{}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked; whenever the returning flow has not set the flag back
		// to this screen, it closes with RESULT_OK, passing the result up to its own caller.
		if (GlobalCommon.iActivityToReturnTo != GlobalCommon.NAV_RETURNTOYOURINFORMATION) {	
		   setResult(RESULT_OK);                                                                      
		   finish();
		}
	}

	@Override
	public void onCreate(Bundle icicle)	{
		super.onCreate(icicle);
        try	{
        	/***  COREMETRICS PROCESSING  ***/
			HashMap<String, String> hmParams   = new HashMap<String, String>();
			hmParams.put("pi", "New User - YourInfo");
        	CoreMetrics.talkToCoreMetrics(3, hmParams);

        	setContentView(R.layout.orderyourinformation);
        	
        	LinearLayout llContainer = (LinearLayout)findViewById(R.id.llScreenLayout);
			llContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));

        	Intent in = getIntent();
			Bundle extras = in.getExtras();
			if (extras != null) {
				if (extras.containsKey("aryOrderProduct")) {
					aryOrderProduct = extras.getParcelableArrayList("aryOrderProduct");
					// Only the first product is edited; the rest of the list is forwarded
					// unchanged.
					op = aryOrderProduct.get(0);
				}
			}
			
        	EditText et = (EditText)findViewById(R.id.etEmail);
        	et.addTextChangedListener(this);
        	et = (EditText)findViewById(R.id.etEmailConfirmation);
        	et.addTextChangedListener(this);
        	et = (EditText)findViewById(R.id.etPIN);
        	et.addTextChangedListener(this);
        	et = (EditText)findViewById(R.id.etPINConfirmation);
        	et.addTextChangedListener(this);

        	QVCButton btnContinue = (QVCButton)findViewById(R.id.btnContinue);
        	btnContinue.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				try	{
    					if (requiredFieldsHaveData()) {
    						boolean bError = false;
    						QVCButton btnContinue     = (QVCButton)		findViewById(R.id.btnContinue);
    						RelativeLayout rlGlobalErrorMsg = (RelativeLayout)	findViewById(R.id.rlGlobalErrorMsg);	
    						RelativeLayout rlEmailErrorMsg  = (RelativeLayout)	findViewById(R.id.rlEmailErrorMsg);	
    						RelativeLayout rlPINErrorMsg    = (RelativeLayout)	findViewById(R.id.rlPINErrorMsg);
							
    						TextView tvEmailConfirmation = (TextView)	findViewById(R.id.tvEmailConfirmation);
							EditText etEmail             = (EditText)	findViewById(R.id.etEmail);
							EditText etEmailConfirmation = (EditText)	findViewById(R.id.etEmailConfirmation);
    						TextView tvPINConfirmation   = (TextView)	findViewById(R.id.tvPINConfirmation);
							EditText etPIN               = (EditText)	findViewById(R.id.etPIN);
							EditText etPINConfirmation   = (EditText)	findViewById(R.id.etPINConfirmation);
							
							String strEmail             = etEmail        .getText().toString().trim();
							String strEmailConfirmation = etEmailConfirmation.getText().toString().trim();
							if (strEmail.compareTo("")==0 || strEmailConfirmation.compareTo("")==0 || strEmail.compareTo(strEmailConfirmation)!=0 || !Pattern.matches("[A-Z0-9a-z\\.\\_\\%\\+\\-]+\\@([A-Za-z0-9-]+\\.)+[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25}", strEmail)) {
    	    					bError = true;
								// Visibility and red label colour change together, so the colour
								// is only set when the panel is first shown.
								if (rlEmailErrorMsg.getVisibility() != View.VISIBLE) {
		    						rlEmailErrorMsg.setVisibility(View.VISIBLE);
		    						tvEmailConfirmation.setTextColor(Color.parseColor("#FF0000"));
								}
							}
							else {
								tvEmailConfirmation.setTextColor(Color.parseColor("#000000"));
								if (rlEmailErrorMsg.getVisibility() != View.GONE)
									rlEmailErrorMsg.setVisibility(View.GONE);
							}	
							// PIN digits are not checked here; length was already limited to
							// exactly four by requiredFieldsHaveData before this handler proceeds.
							if (etPIN.getText().toString().trim().compareTo("")==0                             || 
								etPINConfirmation.getText().toString().trim().compareTo("")==0                 ||
								etPIN.getText().toString().trim().compareTo(etPINConfirmation.getText().toString().trim())!=0) {
								bError = true;
								if (rlPINErrorMsg.getVisibility() != View.VISIBLE) {
		    						rlPINErrorMsg.setVisibility(View.VISIBLE);
		    						tvPINConfirmation.setTextColor(Color.parseColor("#FF0000"));
								}
							}
							else {
								tvPINConfirmation.setTextColor(Color.parseColor("#000000"));
								if (rlPINErrorMsg.getVisibility() != View.GONE)
									rlPINErrorMsg.setVisibility(View.GONE);
							}
							// The global panel reflects both checks, so it hides only when the
							// email and PIN checks both pass.
							if (bError) {
								if(rlGlobalErrorMsg.getVisibility()!=View.VISIBLE)
									rlGlobalErrorMsg.setVisibility(View.VISIBLE);
							}
							else {
								if(rlGlobalErrorMsg.getVisibility()!=View.GONE)
									rlGlobalErrorMsg.setVisibility(View.GONE);
								   op.strEmail = etEmail.getText().toString().trim();  
								   op.strPIN   = etPIN.getText().toString().trim();
								   // Removing the first element and appending the edited one moves
								   // it to the end of the list; with a single product its position
								   // is unchanged.
								   aryOrderProduct.remove(0);
								   aryOrderProduct.add(op);
								   
		    					   // Set before launching so that, when Customer finishes without
		    					   // changing it, onActivityResult keeps this screen open.
		    					   GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOYOURINFORMATION;								      
		    					   Intent i = new Intent(cntx, Customer.class);
		    					   // For the review path all incoming extras are forwarded and a
		    					   // review marker is added.
		    					   if ("review".equals(extras.getString("writeReview"))) {
		    					       i.putExtras(extras);
		    	                       i.putExtra("review", "writeReview");
	    					   	   }
		    					   i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
			                       startActivityForResult(i, 34);
							}	   
    					}
    				}
    				catch(Exception e) {
    					Log.e(getLocalClassName(), "== btnContinue.setOnClickListener ==", e);
    				}
    			}
    		});
        }
        catch(Exception e) {
            Log.e(getLocalClassName(), "== onCreate ==", e);
        }
    }
	
	public void onTextChanged(CharSequence s, int start, int before, int count)	{}

    /**
     * Returns true only when all four trimmed fields are non-empty and both PINs are exactly four
     * characters; it does not compare the pairs or check the email format, which the click handler
     * does. Inner spaces count, so 12 3 passes the length test. Any exception is logged and yields
     * false.
     */
    private boolean requiredFieldsHaveData()	{
    	boolean bRequiredFieldsHaveData = false;
    	try	{
    		EditText etEmail             = (EditText)findViewById(R.id.etEmail);
    		EditText etEmailConfirmation = (EditText)findViewById(R.id.etEmailConfirmation);
    		EditText etPIN               = (EditText)findViewById(R.id.etPIN);
    		EditText etPINConfirmation   = (EditText)findViewById(R.id.etPINConfirmation);

    		if (etEmail.getText().toString().trim().compareTo("")            !=0  && 
   			    etEmailConfirmation.getText().toString().trim().compareTo("")!=0  && 
   			    etPIN.getText().toString().trim().compareTo("")              !=0  &&  
   			    etPIN.getText().toString().trim().length()                ==4    &&     
   			    etPINConfirmation.getText().toString().trim().compareTo("")  !=0  &&
   			    etPINConfirmation.getText().toString().trim().length()    ==4)
   				bRequiredFieldsHaveData = true;
       	}
    	catch(Exception e) {
    		Log.e(getLocalClassName(), "== requiredFieldsHaveData ==  " + e.toString());
    	}
    	return bRequiredFieldsHaveData;
    }

    /**
     * Re-evaluates the button when the screen returns to the foreground, since field text may have
     * changed or been restored without a text-change event here.
     */
    @Override
    protected void onResume() {
    	super.onResume();
    	try	{
    		QVCButton btnContinue = (QVCButton)findViewById(R.id.btnContinue);
    		if (requiredFieldsHaveData()) 
    			btnContinue.setEnabled(true);
    		else 
    			btnContinue.setEnabled(false);
    	}
    	catch(Exception e)	{
    		Log.e(getLocalClassName(), "== onResume ==  " + e.toString());
    	}
    	 
    }
}

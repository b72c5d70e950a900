/*
 * Collects a new member's bill-to address and an optional separate ship-to address, and enables
 * Continue only while the required fields are filled. Each text edit, checkbox toggle and spinner
 * pick re-runs requiredFieldsHaveData and sets bCorrectionsMade, and that flag later decides the
 * strCAA value sent with the request. The state, country and name-title spinners start with a
 * prompt adapter and load their full resource list on touch, restoring the last chosen position
 * from SharedPreferences. After Continue, the customer-creation reply picks the next step: an
 * error screen, the existing-customer checkout, an address-standardization notice, or a welcome
 * dialog that leads to review writing or to creating and completing the order. Views, adapters,
 * order data and the progress dialog are kept in static fields that all these listeners share.
 */
package com.evtetra.OrderFlow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.Review.CreateNickname;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.QVCButton;

import java.util.ArrayList;
import java.util.HashMap;

public class Customer extends QVCActivity implements TextWatcher
{
	/**
	 * Holds this activity once onCreate assigns it. The listeners, dialogs and service calls below
	 * use it as their Context, so it is only usable after onCreate has run.
	 */
	private static Context cntx = null;
	
	/**
	 * Bill-to form controls, looked up in onCreate and read by requiredFieldsHaveData, the
	 * Continue handler and the addCustomer call.
	 */
	private static Spinner spNameTitle = null;
	private static EditText etB2FirstName = null;
	private static EditText etB2LastName = null;
	
	private static EditText etB2Address1 = null;
	private static EditText etB2Address2 = null;
	private static EditText etB2City = null;
	private static EditText etB2ZIP = null;
	private static Spinner spB2States = null;
	private static Spinner spB2Countries = null;
	private static EditText etB2HomePhone = null;
	private static EditText etB2WorkPhone = null;
	
	/**
	 * When checked, the ship-to section is hidden, the ship-to fields are skipped by validation,
	 * and 'Y' is sent as the same-as-bill-to flag.
	 */
	private static CheckBox cbSameAsBillto = null;
	
	/**
	 * Ship-to form controls. Their values go to addCustomer even when cbSameAsBillto is checked;
	 * in that case they are neither shown nor validated.
	 */
	private static EditText etS2FirstName = null;
	private static EditText etS2LastName = null;
	private static EditText etS2Address1 = null;
	private static EditText etS2Address2 = null;
	private static EditText etS2City = null;
	private static Spinner spS2States = null;
	private static EditText etS2ZIP = null;
	private static Spinner spS2Countries = null;
	
	/**
	 * Adapters for the spinners. Each touch listener replaces its adapter with a full resource
	 * list, so these fields end up holding the latest adapter rather than the one built in
	 * onCreate.
	 */
	private static ArrayAdapter<?> arrayAdapterSpNameTitle;
	private static ArrayAdapter<?> arrayAdapterSpB2States;
	private static ArrayAdapter<?> arrayAdapterSpB2Countries;
	
	private static ArrayAdapter<?> arrayAdapterSpS2States;
	private static ArrayAdapter<?> arrayAdapterSpS2Countries;
	
	/**
	 * Scrolled to its top whenever the global error or the standardization message is shown, so
	 * the message comes into view.
	 */
	private static ScrollView svAddressError = null;

	/**
	 * Set to true by any edit, checkbox change or spinner pick, and cleared only when the service
	 * reports status 1. Its value at submit time gives strCAA.
	 */
	private static boolean bCorrectionsMade = false;
	
	/**
	 * Passed as the last two arguments of addCustomer. strCAA is recomputed from bCorrectionsMade
	 * on every submit, and strDAC is set to 'N' before every call.
	 */
	private static String strCAA = "N";
	private static String strDAC = "Y";
	
	/**
	 * Progress dialog shown while addCustomer runs. A new one is created only when none is
	 * showing, and each result path checks isShowing before dismissing it.
	 */
	protected static ProgressDialog pDiag = null;
	protected static AlertDialog aDiag = null;
	
	/**
	 * Order products received through the intent. op is the element at index 0, and it is updated
	 * with session, member and order data as the flow proceeds.
	 */
	private static ArrayList<OrderProduct> aryOrderProduct = null;
	private static OrderProduct op = null;
	
	/**
	 * Filled from the addCustomer reply with a single CustomerAddr, and passed to the
	 * existing-customer checkout when the service returns status 2.
	 */
	private static ArrayList<CustomerAddr> aryOrderCustomerAddr = null;
	private static CustomerAddr oa = null;
	
	/**
	 * First items of the prompt resources. A selection whose text equals one of these counts as no
	 * choice in the required-field checks; selectCountry serves both the bill-to and ship-to
	 * countries.
	 */
	private static String selectNameTitle = "";
	private static String selectCountry = "";
	
	/**
	 * Refers to the same view as the local btnContinue found later in onCreate. It is enabled only
	 * while requiredFieldsHaveData returns true.
	 */
	private QVCButton btnContinue = null;
	
	/**
	 * Suffix added to the metrics page identity on submit. It becomes '-Bill To Ship To Info' when
	 * the box is checked at tap time and otherwise keeps its value, so a first submit with the box
	 * unchecked reports just 'New Member:'.
	 */
	private String strBillToShip = "";
	
	/**
     * Called after the text has changed.
     */
    public void afterTextChanged(Editable s)
    {
		try
		{
			if(requiredFieldsHaveData())
			{
				btnContinue.setEnabled(true);
			}
			else
			{
				btnContinue.setEnabled(false);
			}

			bCorrectionsMade = true;
		}
		catch(Throwable e)
		{
			Log.e(getLocalClassName(), "== afterTextChanged ==  " + e.toString());
		}
    }
    
    /**
     * Only afterTextChanged reacts to edits; these two TextWatcher callbacks are required by the
     * interface and do nothing.
     */
    public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after)
    {
    	
    }
    
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    	
    }

    /**
     * Starts an order on the service using the listed fields of the given product, with the static
     * Context from onCreate. Returns null if the call throws, and the caller treats null like a
     * network error. The parameter shadows the static op field.
     */
    public OrderData initOrder(OrderProduct op)
    {
    	OrderData od = null;
    	
		try
		{
			OrderJSON oj = new OrderJSON();
			od = oj.initOrder(Customer.cntx, op.strProductNbr, op.strItemNumber, op.strQty, op.strSize, op.strSwatch, op.strAvailInd, op.strCustomerNumber, op.strPIN, op.strSessionId);
		}	
		catch(Throwable e)
		{
			Log.e(getLocalClassName(), "== initOrder ==  " + e.toString());
		}
		
		return od;
	}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// Any result from a child screen closes this one with RESULT_OK unless
    	// GlobalCommon.iActivityToReturnTo says to come back here. For example, the order-error
    	// paths set NAV_RETURNTOBILLTOADDRESS before starting the error screen, so returning from
    	// it leaves this form open for edits. Status 2 sets NAV_RETURNTOSUBMITORDER, so returning
    	// from checkout finishes this screen.
    	if(GlobalCommon.iActivityToReturnTo != GlobalCommon.NAV_RETURNTOBILLTOADDRESS)
    	{
    		setResult(Activity.RESULT_OK);
    		finish();
    	}
    }
    
    @TargetApi(9)
	@Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        
        // Assigned before any listener is created, because the listeners and dialogs below use it.
        cntx = this;
        
        // Allow network access from the main (UI) thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        
    	/**
        * Set CoreMetrics page identity and info
        * */
        HashMap<String, String> hmParams = new HashMap<String, String>();
        // Reports the page identity 'New Member' with code 3 through the metrics helper. The
        // submit path reports it again with the ship-to suffix.
        hmParams.put("pi", "New Member");
        CoreMetrics.talkToCoreMetrics(3, hmParams);
        
        setContentView(R.layout.orderaddress);
        Intent productIntent = getIntent();
		Bundle extras = productIntent.getExtras();
		
		// Clears the four saved state and country positions, so those lists start with no
		// remembered choice. The NameTitle position is not cleared here, and SharedPreferences
		// persist, so a title saved in an earlier session is restored on the first touch of that
		// spinner.
		SharedPreferences sharedPrefs = getSharedPreferences("Bill-To State", MODE_PRIVATE);
		SharedPreferences.Editor speBillToState = sharedPrefs.edit();
		speBillToState.clear();
		speBillToState.commit();
		
		sharedPrefs = getSharedPreferences("Bill-To Country", MODE_PRIVATE);
		SharedPreferences.Editor speBillToCountry = sharedPrefs.edit();
		speBillToCountry.clear();
		speBillToCountry.commit();
		
		sharedPrefs = getSharedPreferences("Ship-To State", MODE_PRIVATE);
		SharedPreferences.Editor speShipToState = sharedPrefs.edit();
		speShipToState.clear();
		speShipToState.commit();
		
		sharedPrefs = getSharedPreferences("Ship-To Country", MODE_PRIVATE);
		SharedPreferences.Editor speShipToCountry = sharedPrefs.edit();
		speShipToCountry.clear();
		speShipToCountry.commit();
		
		// The ship-to section starts hidden, and the checkbox listener shows or hides it from then
		// on.
		LinearLayout ll = (LinearLayout) findViewById(R.id.llS2Address);
		ll.setVisibility(LinearLayout.GONE);
    	
		if(extras != null)
		{
			// Without this extra, the static product list and op keep their earlier values, which
			// are null on a first launch.
			if(extras.containsKey("aryOrderProduct"))
			{
				aryOrderProduct = extras.getParcelableArrayList("aryOrderProduct");
				// Only the first product is used; later steps put an updated op back with
				// remove(0) followed by add.
				op = aryOrderProduct.get(0);
			}
		}

		spNameTitle = (Spinner) findViewById(R.id.spNameTitle);

		etB2FirstName = (EditText) findViewById(R.id.etB2FirstName);
		// This activity is the watcher for every EditText on both addresses, so afterTextChanged
		// runs for all of them.
		etB2FirstName.addTextChangedListener(this);
		etB2LastName = (EditText) findViewById(R.id.etB2LastName);
		etB2LastName.addTextChangedListener(this);

		etB2Address1 = (EditText) findViewById(R.id.etB2Address1);
		etB2Address1.addTextChangedListener(this);
		etB2Address2 = (EditText) findViewById(R.id.etB2Address2);
		etB2Address2.addTextChangedListener(this);
		etB2City = (EditText) findViewById(R.id.etB2City);
		etB2City.addTextChangedListener(this);
		spB2States = (Spinner) findViewById(R.id.spB2States);
		etB2ZIP = (EditText) findViewById(R.id.etB2ZIP);
		etB2ZIP.addTextChangedListener(this);
		spB2Countries = (Spinner) findViewById(R.id.spB2Countries);
		etB2HomePhone = (EditText) findViewById(R.id.etB2HomePhone);
		etB2HomePhone.addTextChangedListener(this);
		etB2WorkPhone = (EditText) findViewById(R.id.etB2WorkPhone);
		etB2WorkPhone.addTextChangedListener(this);

		cbSameAsBillto = (CheckBox) findViewById(R.id.cbSameAsBillto);
		
		etS2FirstName = (EditText) findViewById(R.id.etS2FirstName);
		etS2FirstName.addTextChangedListener(this);
		etS2LastName = (EditText) findViewById(R.id.etS2LastName);
		etS2LastName.addTextChangedListener(this);
		
		etS2Address1 = (EditText) findViewById(R.id.etS2Address1);
		etS2Address1.addTextChangedListener(this);
		etS2Address2 = (EditText) findViewById(R.id.etS2Address2);
		etS2Address2.addTextChangedListener(this);
		etS2City = (EditText) findViewById(R.id.etS2City);
		etS2City.addTextChangedListener(this);
		spS2States = (Spinner) findViewById(R.id.spS2States);
		etS2ZIP = (EditText) findViewById(R.id.etS2ZIP);
		etS2ZIP.addTextChangedListener(this);
		spS2Countries = (Spinner) findViewById(R.id.spS2Countries);
		
		svAddressError = (ScrollView) findViewById(R.id.svAddressError);
		
		btnContinue = (QVCButton) findViewById(R.id.btnContinue);
		
		// The title spinner first shows the selectNameTitle resource, and its first item is kept
		// as the prompt text that the required-field checks reject.
		arrayAdapterSpNameTitle = ArrayAdapter.createFromResource(this, R.array.selectNameTitle, android.R.layout.simple_spinner_item);
		selectNameTitle = arrayAdapterSpNameTitle.getItem(0).toString();
		
		arrayAdapterSpNameTitle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spNameTitle.setAdapter(arrayAdapterSpNameTitle);
		// On touch, the prompt adapter is replaced by the full nameTitle list and the saved
		// position is restored. Returning false leaves the event unconsumed, so the spinner still
		// opens its dropdown.
		spNameTitle.setOnTouchListener(new View.OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				try
				{
					Spinner spNameTitle = (Spinner) findViewById(R.id.spNameTitle);
					arrayAdapterSpNameTitle = ArrayAdapter.createFromResource(cntx, R.array.nameTitle, android.R.layout.simple_spinner_item);
					arrayAdapterSpNameTitle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					
					spNameTitle.setAdapter(arrayAdapterSpNameTitle);
					
					SharedPreferences sharedPrefs = getSharedPreferences("NameTitle", MODE_PRIVATE);
					// 99999 marks that no position was saved, which selects index 0. For example,
					// a title chosen at index 2 was stored by onItemSelected, so the rebuilt
					// adapter is set back to index 2 instead of resetting.
					int iPosition = sharedPrefs.getInt("position", 99999);
	
					if(iPosition != 99999)
					{
						spNameTitle.setSelection(iPosition);
					}
					else
					{
						spNameTitle.setSelection(0);
					}
				}
				catch(Exception e)
				{
					Log.e(getLocalClassName(), "== spB2NameTitle.onTouch ==  " + e.toString());
				}

				return false;
			}
		});
		
		// Until it is touched, the bill-to state spinner holds a single prompt entry whose wording
		// depends on GlobalCommon.bBillToCanada. State is not a required field, so this prompt
		// alone does not block Continue.
		if(GlobalCommon.bBillToCanada)
		{
			arrayAdapterSpB2States = new ArrayAdapter<Object>(this, android.R.layout.simple_spinner_item, new String[]{getString(R.string.selectStateOrProvince)});
		}
		else
		{
			arrayAdapterSpB2States = new ArrayAdapter<Object>(this, android.R.layout.simple_spinner_item, new String[]{getString(R.string.selectState)});
		}

		arrayAdapterSpB2States.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spB2States.setAdapter(arrayAdapterSpB2States);
		spB2States.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				try
				{
					Spinner spB2States = (Spinner) findViewById(R.id.spB2States);
					
					// The Canada flag picks the states resource, and otherwise statesUS. Either
					// way, the chosen position is later used as an index into statesValues.
					if(GlobalCommon.bBillToCanada)
					{
						arrayAdapterSpB2States = ArrayAdapter.createFromResource(cntx, R.array.states, android.R.layout.simple_spinner_item);
					}
					else
					{
						arrayAdapterSpB2States = ArrayAdapter.createFromResource(cntx, R.array.statesUS, android.R.layout.simple_spinner_item);
					}
					
					arrayAdapterSpB2States.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spB2States.setAdapter(arrayAdapterSpB2States);
					
					// Restores the position saved by onItemSelected, which the adapter swap would
					// otherwise lose. Because onCreate cleared this file, the first touch selects
					// index 0 until a state is picked.
					SharedPreferences sharedPrefs = getSharedPreferences("Bill-To State", MODE_PRIVATE);
					int iPosition = sharedPrefs.getInt("position", 99999);
	
					if(iPosition != 99999)
					{
						spB2States.setSelection(iPosition);
					}
					else
					{
						spB2States.setSelection(0);
					}
				}
				catch(Exception e)
				{
					Log.e(getLocalClassName(), "== spB2States.onTouch ==", e);
				}

				return false;
			}
		});
		
		spB2Countries = (Spinner) findViewById(R.id.spB2Countries);
		// The bill-to country spinner starts on the selectCountry resource, whose first item
		// becomes the prompt text. A selection with that text keeps Continue disabled.
		arrayAdapterSpB2Countries = ArrayAdapter.createFromResource(this, R.array.selectCountry, android.R.layout.simple_spinner_item);
		selectCountry = arrayAdapterSpB2Countries.getItem(0).toString();
		
		arrayAdapterSpB2Countries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spB2Countries.setAdapter(arrayAdapterSpB2Countries);
		
		spB2Countries.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				try
				{
					Spinner spB2Countries = (Spinner) findViewById(R.id.spB2Countries);

					// Touch loads countries or countriesUS, based on the bill-to Canada flag. The
					// chosen position is later used as an index into countriesValues.
					if(GlobalCommon.bBillToCanada)
					{
						arrayAdapterSpB2Countries = ArrayAdapter.createFromResource(cntx, R.array.countries, android.R.layout.simple_spinner_item);
					}
					else
					{
						arrayAdapterSpB2Countries = ArrayAdapter.createFromResource(cntx, R.array.countriesUS, android.R.layout.simple_spinner_item);
					}
					
					arrayAdapterSpB2Countries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spB2Countries.setAdapter(arrayAdapterSpB2Countries);
					
					SharedPreferences sharedPrefs = getSharedPreferences("Bill-To Country", MODE_PRIVATE);
					int iPosition = sharedPrefs.getInt("position", 99999);
	
					if(iPosition != 99999)
					{
						spB2Countries.setSelection(iPosition);
					}
					else
					{
						spB2Countries.setSelection(0);
					}
				}
				catch(Exception e)
				{
					Log.e(getLocalClassName(), "== spB2Countries.onTouch ==", e);
				}

				return false;
			}
		});
		
		// Starts the country on index 0, the first entry of the selectCountry list.
		spB2Countries.setSelection(0);

		// The ship-to state spinner follows the same prompt-then-full-list pattern, keyed on
		// GlobalCommon.bShipToCanada and the Ship-To State preferences.
		if(GlobalCommon.bShipToCanada)
		{
			arrayAdapterSpS2States = new ArrayAdapter<Object>(this, android.R.layout.simple_spinner_item, new String[]{getString(R.string.selectStateOrProvince)});
		}
		else
		{
			arrayAdapterSpS2States = new ArrayAdapter<Object>(this, android.R.layout.simple_spinner_item, new String[]{getString(R.string.selectState)});
		}

		arrayAdapterSpS2States.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spS2States.setAdapter(arrayAdapterSpS2States);
		spS2States.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				try
				{
					Spinner spS2States = (Spinner) findViewById(R.id.spS2States);

					if(GlobalCommon.bShipToCanada)
					{
						arrayAdapterSpS2States = ArrayAdapter.createFromResource(cntx, R.array.states, android.R.layout.simple_spinner_item);
					}
					else
					{
						arrayAdapterSpS2States = ArrayAdapter.createFromResource(cntx, R.array.statesUS, android.R.layout.simple_spinner_item);
					}
					
					arrayAdapterSpS2States.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spS2States.setAdapter(arrayAdapterSpS2States);
					
					SharedPreferences sharedPrefs = getSharedPreferences("Ship-To State", MODE_PRIVATE);
					int iPosition = sharedPrefs.getInt("position", 99999);
	
					if(iPosition != 99999)
					{
						spS2States.setSelection(iPosition);
					}
					else
					{
						spS2States.setSelection(0);
					}
				}
				catch(Exception e)
				{
					Log.e(getLocalClassName(), "== spS2States.onTouch ==", e);
				}

				return false;
			}
		});

		spS2Countries = (Spinner) findViewById(R.id.spS2Countries);
		// Ship-to country also starts on the selectCountry resource, so the one prompt text in
		// selectCountry marks both countries as unchosen.
		arrayAdapterSpS2Countries = ArrayAdapter.createFromResource(this, R.array.selectCountry, android.R.layout.simple_spinner_item);
		
		arrayAdapterSpS2Countries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spS2Countries.setAdapter(arrayAdapterSpS2Countries);
		
		spS2Countries.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				try
				{
					Spinner spS2Countries = (Spinner) findViewById(R.id.spS2Countries);

					if(GlobalCommon.bShipToCanada)
					{
						arrayAdapterSpS2Countries = ArrayAdapter.createFromResource(cntx, R.array.countries, android.R.layout.simple_spinner_item);
					}
					else
					{
						arrayAdapterSpS2Countries = ArrayAdapter.createFromResource(cntx, R.array.countriesUS, android.R.layout.simple_spinner_item);
					}
					
					arrayAdapterSpS2Countries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spS2Countries.setAdapter(arrayAdapterSpS2Countries);

					// Ship-To Country was cleared in onCreate, so the first touch selects index 0
					// until a choice has been saved.
					SharedPreferences sharedPrefs = getSharedPreferences("Ship-To Country", MODE_PRIVATE);
					int iPosition = sharedPrefs.getInt("position", 99999);
	
					if(iPosition != 99999)
					{
						spS2Countries.setSelection(iPosition);
					}
					else
					{
						spS2Countries.setSelection(0);
					}
				}
				catch(Exception e)
				{
					Log.e(getLocalClassName(), "== spS2Countries.onTouch ==", e);
				}

				return false;
			}
		});

		// Toggling the box shows or hides the ship-to section, re-evaluates Continue, and counts
		// as a correction.
		cbSameAsBillto.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() 
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				/*
				 * Show or hide the ship-to address and enable or disable the "Continue" button,
				 * depending on what has been checked and the data entered in the form.
				 */
				try
				{
					LinearLayout ll = (LinearLayout) findViewById(R.id.llS2Address);

					if(isChecked)
					{
						ll.setVisibility(LinearLayout.GONE);
					}
					else
					{
						ll.setVisibility(LinearLayout.VISIBLE);
					}
					
					if(isChecked)
					{
						// With the box checked, only the bill-to fields count. This is the same
						// test requiredFieldsHaveData makes in that state, because isChecked
						// already reports the new value.
						if(spNameTitle.getSelectedItem().toString().compareTo("") != 0 &&
								spNameTitle.getSelectedItem().toString().compareTo(selectNameTitle) != 0 &&
								etB2FirstName.getText().toString().trim().compareTo("") != 0 &&
								etB2LastName.getText().toString().trim().compareTo("") != 0 &&
								etB2Address1.getText().toString().trim().compareTo("") != 0 &&
								etB2City.getText().toString().trim().compareTo("") != 0 &&
								etB2ZIP.getText().toString().trim().compareTo("") != 0 &&
								spB2Countries.getSelectedItem().toString().compareTo("") != 0 &&
								spB2Countries.getSelectedItem().toString().compareTo(selectCountry) != 0 &&
								etB2HomePhone.getText().toString().trim().compareTo("") != 0)
						{
							btnContinue.setEnabled(true);
						}
						else
						{
							btnContinue.setEnabled(false);
						}
					}
					else
					{
						if(requiredFieldsHaveData())
						{
							btnContinue.setEnabled(true);
						}
						else
						{
							btnContinue.setEnabled(false);
						}
					}

					// Toggling counts as a correction, so the next submit sends strCAA 'N'.
					bCorrectionsMade = true;
				}
				catch(Throwable e)
				{
					Log.e(getLocalClassName(), "== cbSameAsBillto.onCheckedChanged ==", e);
				}
			}
        });

		// Each spinner's selection listener re-evaluates Continue, saves the chosen position in
		// its own preference file so the touch listener can restore it, and marks a correction.
		spNameTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id)
			{
				try
				{
					if(requiredFieldsHaveData())
					{
						btnContinue.setEnabled(true);
					}
					else
					{
						btnContinue.setEnabled(false);
					}

					SharedPreferences sharedPrefs = getSharedPreferences("NameTitle", MODE_PRIVATE);
					SharedPreferences.Editor speNameTitle = sharedPrefs.edit();
					// The stored value is the index within whichever adapter is current at
					// selection time, whether prompt or full list.
					speNameTitle.putInt("position", position);
					speNameTitle.commit();
					
					bCorrectionsMade = true;
				}
				catch(Throwable e)
				{
					Log.e(getLocalClassName(), "== spNameTitle.onItemSelected ==", e);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}
		});

		// Bill-to state selection follows the same pattern. State is not required, so a change
		// here affects Continue only through the other fields.
		spB2States.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id)
			{
				try
				{
					if(requiredFieldsHaveData())
					{
						btnContinue.setEnabled(true);
					}
					else
					{
						btnContinue.setEnabled(false);
					}

					// Saved under Bill-To State, the file that the bill-to state touch listener
					// reads back.
					SharedPreferences sharedPrefs = getSharedPreferences("Bill-To State", MODE_PRIVATE);
					SharedPreferences.Editor speBillToState = sharedPrefs.edit();
					speBillToState.putInt("position", position);
					speBillToState.commit();
					
					bCorrectionsMade = true;
				}
				catch(Throwable e)
				{
					Log.e(getLocalClassName(), "== spB2States.onItemSelected ==", e);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}
		});

		// Ship-to state selection follows the same pattern, with its own preference file.
		spS2States.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id)
			{
				try
				{
					if(requiredFieldsHaveData())
					{
						btnContinue.setEnabled(true);
					}
					else
					{
						btnContinue.setEnabled(false);
					}
					
					// Saved under Ship-To State for the ship-to state touch listener to restore.
					SharedPreferences sharedPrefs = getSharedPreferences("Ship-To State", MODE_PRIVATE);
					SharedPreferences.Editor speShipToState = sharedPrefs.edit();
					speShipToState.putInt("position", position);
					speShipToState.commit();
					
					bCorrectionsMade = true;
				}
				catch(Throwable e)
				{
					Log.e(getLocalClassName(), "== spS2States.onItemSelected ==", e);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}
		});
		
		// Bill-to country selection. Picking the prompt text again disables Continue through
		// requiredFieldsHaveData.
		spB2Countries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id)
			{
				try
				{
					if(requiredFieldsHaveData())
					{
						btnContinue.setEnabled(true);
					}
					else
					{
						btnContinue.setEnabled(false);
					}
					
					// Saved under Bill-To Country, which onCreate clears on every launch.
					SharedPreferences sharedPrefs = getSharedPreferences("Bill-To Country", MODE_PRIVATE);
					SharedPreferences.Editor speBillToCountry = sharedPrefs.edit();
					speBillToCountry.putInt("position", position);
					speBillToCountry.commit();

					bCorrectionsMade = true;
				}
				catch(Throwable e)
				{
					Log.e(getLocalClassName(), "== spB2Countries.onItemSelected ==", e);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}
		});
		
		// Ship-to country selection. It matters for Continue only while the same-as-bill-to box is
		// unchecked.
		spS2Countries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id)
			{
				try
				{
					if(requiredFieldsHaveData())
					{
						btnContinue.setEnabled(true);
					}
					else
					{
						btnContinue.setEnabled(false);
					}
					
					// Saved under Ship-To Country for the ship-to country touch listener.
					SharedPreferences sharedPrefs = getSharedPreferences("Ship-To Country", MODE_PRIVATE);
					SharedPreferences.Editor speShipToCountry = sharedPrefs.edit();
					speShipToCountry.putInt("position", position);
					speShipToCountry.commit();
					
					bCorrectionsMade = true;
				}
				catch(Throwable e)
				{
					Log.e(getLocalClassName(), "== spS2Countries.onItemSelected ==", e);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}
		});
		
		// Continue starts disabled; the listeners and onResume enable it once
		// requiredFieldsHaveData passes.
		QVCButton btnContinue = (QVCButton)findViewById(R.id.btnContinue);
		btnContinue.setEnabled(false);
		btnContinue.setOnClickListener(new View.OnClickListener()
		{
			// Validates the form and marks empty required fields. If nothing is missing, it shows
			// the progress dialog and posts the service call.
			public void onClick(View v)
			{
				try
				{
					// Set by any failed field check, and decides between showing the global error
					// and submitting.
					boolean bError = false;

					// A tap while required data is missing does nothing here; the button is
					// disabled in that state unless a listener has not yet re-evaluated it.
					if(requiredFieldsHaveData())
					{
						RelativeLayout rlGlobalErrorMsg = (RelativeLayout) findViewById(R.id.rlGlobalErrorMsg);
						
						RelativeLayout rlB2NameTitleErrorMsg = (RelativeLayout) findViewById(R.id.rlNameTitleErrorMsg);
						RelativeLayout rlB2FnErrorMsg = (RelativeLayout) findViewById(R.id.rlB2FnErrorMsg);
						RelativeLayout rlB2LnErrorMsg = (RelativeLayout) findViewById(R.id.rlB2LnErrorMsg);
						RelativeLayout rlB2Addr1ErrorMsg = (RelativeLayout) findViewById(R.id.rlB2Addr1ErrorMsg);
						RelativeLayout rlB2CityErrorMsg = (RelativeLayout) findViewById(R.id.rlB2CityErrorMsg);
						RelativeLayout rlB2ZIPErrorMsg = (RelativeLayout) findViewById(R.id.rlB2ZIPErrorMsg);
						RelativeLayout rlB2CountryErrorMsg = (RelativeLayout) findViewById(R.id.rlB2CountryErrorMsg);
						RelativeLayout rlB2HomePhoneErrorMsg = (RelativeLayout) findViewById(R.id.rlB2HomePhoneErrorMsg);
						
						RelativeLayout rlS2FnErrorMsg = (RelativeLayout) findViewById(R.id.rlS2FnErrorMsg);
						RelativeLayout rlS2LnErrorMsg = (RelativeLayout) findViewById(R.id.rlS2LnErrorMsg);
						RelativeLayout rlS2Addr1ErrorMsg = (RelativeLayout) findViewById(R.id.rlS2Addr1ErrorMsg);
						RelativeLayout rlS2CityErrorMsg = (RelativeLayout) findViewById(R.id.rlS2CityErrorMsg);
						RelativeLayout rlS2ZIPErrorMsg = (RelativeLayout) findViewById(R.id.rlS2ZIPErrorMsg);
						RelativeLayout rlS2CountryErrorMsg = (RelativeLayout) findViewById(R.id.rlS2CountryErrorMsg);

						TextView tvB2NameTitleLabel = (TextView) findViewById(R.id.tvNameTitleLabel);
						TextView tvB2FirstName = (TextView) findViewById(R.id.tvB2FirstName);
						TextView tvB2LastName = (TextView) findViewById(R.id.tvB2LastName);
						TextView tvB2Address1 = (TextView) findViewById(R.id.tvB2Address1);
						TextView tvB2City = (TextView) findViewById(R.id.tvB2City);
						TextView tvB2ZIP = (TextView) findViewById(R.id.tvB2ZIP);
						TextView tvB2CountryLabel = (TextView) findViewById(R.id.tvB2CountryLabel);
						TextView tvB2HomePhone = (TextView) findViewById(R.id.tvB2HomePhone);
						
						TextView tvS2FirstName = (TextView) findViewById(R.id.tvS2FirstName);
						TextView tvS2LastName = (TextView) findViewById(R.id.tvS2LastName);
						TextView tvS2Address1 = (TextView) findViewById(R.id.tvS2Address1);
						TextView tvS2City = (TextView) findViewById(R.id.tvS2City);
						TextView tvS2ZIP = (TextView) findViewById(R.id.tvS2ZIP);
						TextView tvS2CountryLabel = (TextView) findViewById(R.id.tvS2CountryLabel);

						// Every field check follows one pattern. An empty value, or the prompt
						// text for spinners, sets bError, shows that field's message block and
						// turns its label red; otherwise the block is hidden and the label goes
						// back to black. Visibility is compared first, so a block already in the
						// right state is left alone.
						if(spNameTitle.getSelectedItem().toString().compareTo("") == 0 ||
								spNameTitle.getSelectedItem().toString().compareTo(selectNameTitle) == 0)
						{
							bError = true;
							spNameTitle.getScrollX();
							spNameTitle.getScrollY();

							if(rlB2NameTitleErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
							{
								rlB2NameTitleErrorMsg.setVisibility(RelativeLayout.VISIBLE);
							}

							tvB2NameTitleLabel.setTextColor(Color.parseColor("#FF0000"));
						}
						else
						{
							if(rlB2NameTitleErrorMsg.getVisibility() != RelativeLayout.GONE)
							{
								rlB2NameTitleErrorMsg.setVisibility(RelativeLayout.GONE);
							}

							tvB2NameTitleLabel.setTextColor(Color.parseColor("#000000"));
						}

						// Text fields are trimmed before the check, so a value made only of spaces
						// counts as empty.
						if(etB2FirstName.getText().toString().trim().compareTo("") == 0)
						{
							bError = true;
							etB2FirstName.getScrollX();
							etB2FirstName.getScrollY();

							if(rlB2FnErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
							{
								rlB2FnErrorMsg.setVisibility(RelativeLayout.VISIBLE);
							}

							tvB2FirstName.setTextColor(Color.parseColor("#FF0000"));
						}
						else
						{
							if(rlB2FnErrorMsg.getVisibility() != RelativeLayout.GONE)
							{
								rlB2FnErrorMsg.setVisibility(RelativeLayout.GONE);
							}

							tvB2FirstName.setTextColor(Color.parseColor("#000000"));
						}
						
						if(etB2LastName.getText().toString().trim().compareTo("") == 0)
						{
							bError = true;
							etB2LastName.getScrollX();
							etB2LastName.getScrollY();

							if(rlB2LnErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
							{
								rlB2LnErrorMsg.setVisibility(RelativeLayout.VISIBLE);
							}

							tvB2LastName.setTextColor(Color.parseColor("#FF0000"));
						}
						else
						{
							if(rlB2LnErrorMsg.getVisibility() != RelativeLayout.GONE)
							{
								rlB2LnErrorMsg.setVisibility(RelativeLayout.GONE);
							}

							tvB2LastName.setTextColor(Color.parseColor("#000000"));
						}

						if(etB2Address1.getText().toString().trim().compareTo("") == 0)
						{
							bError = true;
							etB2Address1.getScrollX();
							etB2Address1.getScrollY();

							if(rlB2Addr1ErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
							{
								rlB2Addr1ErrorMsg.setVisibility(RelativeLayout.VISIBLE);
							}

							tvB2Address1.setTextColor(Color.parseColor("#FF0000"));
						}
						else
						{
							if(rlB2Addr1ErrorMsg.getVisibility() != RelativeLayout.GONE)
							{
								rlB2Addr1ErrorMsg.setVisibility(RelativeLayout.GONE);
							}

							tvB2Address1.setTextColor(Color.parseColor("#000000"));
						}

						if(etB2City.getText().toString().trim().compareTo("") == 0)
						{
							bError = true;
							etB2City.getScrollX();
							etB2City.getScrollY();

							if(rlB2CityErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
							{
								rlB2CityErrorMsg.setVisibility(RelativeLayout.VISIBLE);
							}

							tvB2City.setTextColor(Color.parseColor("#FF0000"));
						}
						else
						{
							if(rlB2CityErrorMsg.getVisibility() != RelativeLayout.GONE)
							{
								rlB2CityErrorMsg.setVisibility(RelativeLayout.GONE);
							}

							tvB2City.setTextColor(Color.parseColor("#000000"));
						}

						if(etB2ZIP.getText().toString().trim().compareTo("") == 0)
						{
							bError = true;
							etB2ZIP.getScrollX();
							etB2ZIP.getScrollY();

							if(rlB2ZIPErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
							{
								rlB2ZIPErrorMsg.setVisibility(RelativeLayout.VISIBLE);
							}

							tvB2ZIP.setTextColor(Color.parseColor("#FF0000"));
						}
						else
						{
							if(rlB2ZIPErrorMsg.getVisibility() != RelativeLayout.GONE)
							{
								rlB2ZIPErrorMsg.setVisibility(RelativeLayout.GONE);
							}

							tvB2ZIP.setTextColor(Color.parseColor("#000000"));
						}
						
						// Country fails when it is empty or equals selectCountry, the prompt text.
						if(spB2Countries.getSelectedItem().toString().compareTo("") == 0 ||
								spB2Countries.getSelectedItem().toString().compareTo(selectCountry) == 0)
						{
							bError = true;
							spB2Countries.getScrollX();
							spB2Countries.getScrollY();

							if(rlB2CountryErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
							{
								rlB2CountryErrorMsg.setVisibility(RelativeLayout.VISIBLE);
							}

							tvB2CountryLabel.setTextColor(Color.parseColor("#FF0000"));
						}
						else
						{
							if(rlB2CountryErrorMsg.getVisibility() != RelativeLayout.GONE)
							{
								rlB2CountryErrorMsg.setVisibility(RelativeLayout.GONE);
							}

							tvB2CountryLabel.setTextColor(Color.parseColor("#000000"));
						}

						// Home phone is required; work phone is never checked.
						if(etB2HomePhone.getText().toString().trim().compareTo("") == 0)
						{
							bError = true;
							etB2HomePhone.getScrollX();
							etB2HomePhone.getScrollY();

							if(rlB2HomePhoneErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
							{
								rlB2HomePhoneErrorMsg.setVisibility(RelativeLayout.VISIBLE);
							}

							tvB2HomePhone.setTextColor(Color.parseColor("#FF0000"));
						}
						else
						{
							if(rlB2HomePhoneErrorMsg.getVisibility() != RelativeLayout.GONE)
							{
								rlB2HomePhoneErrorMsg.setVisibility(RelativeLayout.GONE);
							}

							tvB2HomePhone.setTextColor(Color.parseColor("#000000"));
						}

						// The ship-to fields are checked only while the box is unchecked. The
						// ship-to state is never checked, which matches requiredFieldsHaveData.
						CheckBox cbSameAsBillto = (CheckBox)findViewById(R.id.cbSameAsBillto);
						if(!cbSameAsBillto.isChecked())
						{
							if(etS2FirstName.getText().toString().trim().compareTo("") == 0)
							{
								bError = true;
								etS2FirstName.getScrollX();
								etS2FirstName.getScrollY();

								if(rlS2FnErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
								{
									rlS2FnErrorMsg.setVisibility(RelativeLayout.VISIBLE);
								}

								tvS2FirstName.setTextColor(Color.parseColor("#FF0000"));
							}
							else
							{
								if(rlS2FnErrorMsg.getVisibility() != RelativeLayout.GONE)
								{
									rlS2FnErrorMsg.setVisibility(RelativeLayout.GONE);
								}

								tvS2FirstName.setTextColor(Color.parseColor("#000000"));
							}
							
							if(etS2LastName.getText().toString().trim().compareTo("") == 0)
							{
								bError = true;
								etS2LastName.getScrollX();
								etS2LastName.getScrollY();

								if(rlS2LnErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
								{
									rlS2LnErrorMsg.setVisibility(RelativeLayout.VISIBLE);
								}

								tvS2LastName.setTextColor(Color.parseColor("#FF0000"));
							}
							else
							{
								if(rlS2LnErrorMsg.getVisibility() != RelativeLayout.GONE)
								{
									rlS2LnErrorMsg.setVisibility(RelativeLayout.GONE);
								}

								tvS2LastName.setTextColor(Color.parseColor("#000000"));
							}

							if(etS2Address1.getText().toString().trim().compareTo("") == 0)
							{
								bError = true;
								etS2Address1.getScrollX();
								etS2Address1.getScrollY();

								if(rlS2Addr1ErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
								{
									rlS2Addr1ErrorMsg.setVisibility(RelativeLayout.VISIBLE);
								}

								tvS2Address1.setTextColor(Color.parseColor("#FF0000"));
							}
							else
							{
								if(rlS2Addr1ErrorMsg.getVisibility() != RelativeLayout.GONE)
								{
									rlS2Addr1ErrorMsg.setVisibility(RelativeLayout.GONE);
								}

								tvS2Address1.setTextColor(Color.parseColor("#000000"));
							}

							if(etS2City.getText().toString().trim().compareTo("") == 0)
							{
								bError = true;
								etS2City.getScrollX();
								etS2City.getScrollY();

								if(rlS2CityErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
								{
									rlS2CityErrorMsg.setVisibility(RelativeLayout.VISIBLE);
								}

								tvS2City.setTextColor(Color.parseColor("#FF0000"));
							}
							else
							{
								if(rlS2CityErrorMsg.getVisibility() != RelativeLayout.GONE)
								{
									rlS2CityErrorMsg.setVisibility(RelativeLayout.GONE);
								}

								tvS2City.setTextColor(Color.parseColor("#000000"));
							}

							if(etS2ZIP.getText().toString().trim().compareTo("") == 0)
							{
								bError = true;
								etS2ZIP.getScrollX();
								etS2ZIP.getScrollY();

								if(rlS2ZIPErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
								{
									rlS2ZIPErrorMsg.setVisibility(RelativeLayout.VISIBLE);
								}

								tvS2ZIP.setTextColor(Color.parseColor("#FF0000"));
							}
							else
							{
								if(rlS2ZIPErrorMsg.getVisibility() != RelativeLayout.GONE)
								{
									rlS2ZIPErrorMsg.setVisibility(RelativeLayout.GONE);
								}

								tvS2ZIP.setTextColor(Color.parseColor("#000000"));
							}
							
							if(spS2Countries.getSelectedItem().toString().compareTo("") == 0 || 
									spS2Countries.getSelectedItem().toString().compareTo(selectCountry) == 0)
							{
								bError = true;
								spS2Countries.getScrollX();
								spS2Countries.getScrollY();

								if(rlS2CountryErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
								{
									rlS2CountryErrorMsg.setVisibility(RelativeLayout.VISIBLE);
								}

								tvS2CountryLabel.setTextColor(Color.parseColor("#FF0000"));
							}
							else
							{
								if(rlS2CountryErrorMsg.getVisibility() != RelativeLayout.GONE)
								{
									rlS2CountryErrorMsg.setVisibility(RelativeLayout.GONE);
								}

								tvS2CountryLabel.setTextColor(Color.parseColor("#000000"));
							}
						}
						else
						{		
							// With the box checked, this submit's metrics page identity gets the
							// ship-to suffix.
							strBillToShip = "-Bill To Ship To Info";
						}

						// The global message is shown, and the scroll view moved to the top, only
						// when the message was hidden before. Repeated failing taps therefore do
						// not scroll again.
						if(bError)
						{
							if(rlGlobalErrorMsg.getVisibility() != RelativeLayout.VISIBLE)
							{
								rlGlobalErrorMsg.setVisibility(RelativeLayout.VISIBLE);
								svAddressError.fullScroll(ScrollView.FOCUS_UP);
							}
						}
						else
						{
							// No errors: any earlier global message is hidden before submitting.
							if(rlGlobalErrorMsg.getVisibility() != RelativeLayout.GONE)
							{
								rlGlobalErrorMsg.setVisibility(RelativeLayout.GONE);
							}

							/**
							 * Show the ProgressDialog while doing the standardization
							 */
							if(pDiag == null || pDiag.isShowing() == false)
						  	{
						  		// Shown as indeterminate and not cancelable, so the user cannot
						  		// dismiss it while the request runs.
						  		pDiag = ProgressDialog.show(cntx, getString(R.string.progress_dialog_title), getString(R.string.progress_dialog_loading), true, false);
						  	}

							// The Handler is bound to the UI thread's looper, so the runnable runs
							// on this thread 100 ms later, after the progress dialog has had a
							// chance to draw. The service call then blocks this thread until it
							// returns.
							Handler mHandler = new Handler();
							
							mHandler.postDelayed(new Runnable()
							{
								public void run()
								{
									try
									{
										// strDAC is 'N' for every submit from this screen,
										// replacing its initial 'Y'.
										strDAC = "N";
										
										/*
										 * The address is accepted as is only when no corrections were made
										 */
										if(bCorrectionsMade)
										{
											// Example: the first submit after typing sends strCAA
											// 'N'. If the service answers status 1, the flag is
											// cleared, and tapping Continue again with no edits
											// sends 'Y'.
											strCAA = "N";
										}
										else
										{
											strCAA = "Y";
										}
										
										// Sent as 'Y' when the box is checked at the moment the
										// request is built, and 'N' otherwise.
										String sSameAsBillTo = "N";
										
										CheckBox cbSameAsBillto = (CheckBox)findViewById(R.id.cbSameAsBillto);
										if (cbSameAsBillto.isChecked())
										{
											sSameAsBillTo = "Y";	
										}
										
										/**
								         * Set CoreMetrics page identity and info
								         * */
								        HashMap<String, String> hmParams = new HashMap<String, String>();
								        // The page identity becomes 'New Member:' plus
								        // strBillToShip, for example 'New Member:-Bill To Ship To
								        // Info' when the box is checked.
								        hmParams.put("pi", "New Member" + ":" + strBillToShip);
								        CoreMetrics.talkToCoreMetrics(3, hmParams);
								        
										LegacyCustomerJSON oj = new LegacyCustomerJSON();
										// Title, states and countries are sent as the entries of
										// the value arrays at the selected positions, so each
										// displayed list must line up index by index with its
										// value array. A position past the end throws, and the
										// catch below then dismisses the progress dialog. The
										// ship-to fields are sent even when the box is checked.
										LegacyCustomerData od = oj.addCustomer(cntx,
																	   op.strEmail,
																	   op.strPIN,
																	   op.strSessionId,
																	   getResources().getStringArray(R.array.nameTitleValues)[spNameTitle.getSelectedItemPosition()],
																	   etB2FirstName.getText().toString().trim(),
																	   etB2LastName.getText().toString().trim(),
																	   etB2Address1.getText().toString().trim(),
																	   etB2Address2.getText().toString().trim(),
																	   etB2City.getText().toString().trim(),
																	   getResources().getStringArray(R.array.statesValues)[spB2States.getSelectedItemPosition()],
																	   etB2ZIP.getText().toString().trim(),
																	   getResources().getStringArray(R.array.countriesValues)[spB2Countries.getSelectedItemPosition()],
																	   etB2HomePhone.getText().toString().trim(),
																	   etB2WorkPhone.getText().toString().trim(),
																	   sSameAsBillTo,
																	   etS2FirstName.getText().toString().trim(),
																	   etS2LastName.getText().toString().trim(),
																	   etS2Address1.getText().toString().trim(),
																	   etS2Address2.getText().toString().trim(),
																	   etS2City.getText().toString().trim(),
																	   getResources().getStringArray(R.array.statesValues)[spS2States.getSelectedItemPosition()],
																	   etS2ZIP.getText().toString().trim(),
																	   getResources().getStringArray(R.array.countriesValues)[spS2Countries.getSelectedItemPosition()],
																	   strCAA,
																	   strDAC);
								        // A null reply, or the global network flag, sends the user
								        // to the no-network screen and closes this form.
								        if(GlobalCommon.bNetworkError || od == null)
										{
											Intent i = new Intent(cntx, com.evtetra.support.Error.class);
											i.putExtra("Error Title", "No Network Connection");
											i.putExtra("Error Header", "No Network Connection");
											i.putExtra("Error Response", "Sorry, there is no network connection at this time.");
											
											startActivity(i);
											finish();

											/**
											 * Dismiss the ProgressDialog if it is showing.
											 */
											if(pDiag != null && pDiag.isShowing() == true)
											{
												pDiag.dismiss();
											}
										}
								        else
								        {
								        	/**
								        	 * Keep track of the service call results
								        	 */
								        	aryOrderCustomerAddr = new ArrayList<CustomerAddr>();
								        	// Copies every address field of the reply into one
								        	// CustomerAddr, so the checkout screen can receive it
								        	// as a parcelable list.
								        	oa = new CustomerAddr();
											oa.strEmailAddress = od.getStrEmailAddress();
											oa.strBillToStatusCode = od.getStrBillToStatusCode();
											oa.strBillToStandardizedCode = od.getStrBillToStandardizedCode();
											oa.strBillToStandardizedMessage = od.getStrBillToStandardizedMessage();
											oa.strNamePrefix = od.getStrNamePrefix();
											oa.strBillToFirstName = od.getStrBillToFirstName();
											oa.strBillToLastName = od.getStrBillToLastName();
											oa.strBillToAddressLine1 = od.getStrBillToAddressLine1();
											oa.strBillToAddressLine2 = od.getStrBillToAddressLine2();
											oa.strBillToCityName = od.getStrBillToCityName();
											oa.strBillToPostalCode = od.getStrBillToPostalCode();
											oa.strBillToStateCode = od.getStrBillToStateCode();
											oa.strBillToCountryCode = od.getStrBillToCountryCode();
											oa.strBillToHomePhone = od.getStrBillToHomePhone();
											oa.strBillToWorkPhone = od.getStrBillToWorkPhone();
											oa.strShipToSameAsBillTo = od.getStrShipToSameAsBillTo();
											oa.strShipToFirstName = od.getStrShipToFirstName();
											oa.strShipToLastName = od.getStrShipToLastName();
											oa.strShipToAddressLine1 = od.getStrShipToAddressLine1();
											oa.strShipToAddressLine2 = od.getStrShipToAddressLine2();
											oa.strShipToCityName = od.getStrShipToCityName();
											oa.strShipToStateCode = od.getStrShipToStateCode();
											oa.strShipToPostalCode = od.getStrShipToPostalCode();
											oa.strShipToCountryCode = od.getStrShipToCountryCode();
											aryOrderCustomerAddr.add(oa);
								        	
								        	// Response code 9999 is checked before the service
								        	// status and leads to the cannot-create screen. The
								        	// CustomerAddr built above is not used on that path.
								        	if(od.getStrResponseCode().equals("9999"))
											{
												Intent i = new Intent(cntx, com.evtetra.support.Error.class);
												i.putExtra("Error Title", "Cannot Create Membership");
												i.putExtra("Error Header", "Cannot Create Membership");
												i.putExtra("Error Response", "Call Customer Service!");
												
												startActivity(i);
										    	finish();

											    /**
												 * Dismiss the ProgressDialog if it is showing.
												 */
												if(pDiag != null && pDiag.isShowing() == true)
												{
													pDiag.dismiss();
												}
											}
								        	else
								        	{
								        		// The service status decides the outcome. 3 ends
								        		// with the cannot-create screen, 2 continues as an
								        		// existing customer, 1 asks for address corrections,
								        		// and 0 creates the member. Any other value only
								        		// dismisses the progress dialog and leaves the form
								        		// as it is.
								        		if(od.getStrServiceStatusCode().equals("3"))
								        		{
								        			/*
								        			 * The membership cannot be created
								        			 */
								        			Intent i = new Intent(cntx, com.evtetra.support.Error.class);
													i.putExtra("Error Title", "Cannot Create Membership");
													i.putExtra("Error Header", "Cannot Create Membership");
													i.putExtra("Error Response", "Call Customer Service!");
													
													startActivity(i);
											    	finish();

												    /**
													 * Dismiss the ProgressDialog if it is showing.
													 */
													if(pDiag != null && pDiag.isShowing() == true)
													{
														pDiag.dismiss();
													}
								        		}
								        		else if(od.getStrServiceStatusCode().equals("2"))
												{
								        			// Set before checkout starts, so onActivityResult
								        			// finishes this screen when checkout returns.
								        			GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOSUBMITORDER;
													
													op.strSessionId = od.getStrSessionId();
													op.strCustomerNumber = od.getStrMemberNumber();
													// remove(0) followed by add puts op at the end of
													// the list. With a one-item list it lands back at
													// index 0, the position onCreate reads the product
													// from.
													aryOrderProduct.remove(0);
													aryOrderProduct.add(op);
													
													/*
													 * Continue with the existing customer checkout
													 */
												    Intent i = new Intent(cntx, com.evtetra.OrderFlow.CheckoutExistingCustomer.class);
												    i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
												    i.putParcelableArrayListExtra("aryOrderCustomerAddr", aryOrderCustomerAddr);
												    // Request code 28 is also used for the auto-delivery
												    // screen further down.
												    startActivityForResult(i, 28);

												    /**
													 * Dismiss the ProgressDialog if it is showing.
													 */
													if(pDiag != null && pDiag.isShowing() == true)
													{
														pDiag.dismiss();
													}
												}
												else if(od.getStrServiceStatusCode().equals("1"))
												{
													op.strCustomerNumber = od.getStrMemberNumber();

													// Clearing the flag means a resubmit with no edits
													// sends strCAA 'Y'; any edit sets the flag back to
													// true.
													if(bCorrectionsMade)
													{
														bCorrectionsMade = false;
													}

													/*
													 * Show the address standardization problem message
													 */
													RelativeLayout rlProblemsStandardizingErrorMsg = (RelativeLayout) findViewById(R.id.rlProblemsStandardizingErrorMsg);
													// The form stays open with the standardization
													// message shown, and the member number is kept in op
													// for a later submit.
													rlProblemsStandardizingErrorMsg.setVisibility(RelativeLayout.VISIBLE);
													svAddressError.fullScroll(ScrollView.FOCUS_UP);

													/**
													 * Dismiss the ProgressDialog if it is showing.
													 */
													if(pDiag != null && pDiag.isShowing() == true)
													{
														pDiag.dismiss();
													}
												}
												else if(od.getStrServiceStatusCode().equals("0"))
												{
													// On success, all five spinner positions are saved
													// so their touch listeners restore the current
													// choices.
													SharedPreferences sharedPrefs = getSharedPreferences("NameTitle", MODE_PRIVATE);
													SharedPreferences.Editor speNameTitle = sharedPrefs.edit();
													speNameTitle.putInt("position", spNameTitle.getSelectedItemPosition());
													speNameTitle.commit();

													sharedPrefs = getSharedPreferences("Bill-To State", MODE_PRIVATE);
													SharedPreferences.Editor speBillToState = sharedPrefs.edit();
													speBillToState.putInt("position", spB2States.getSelectedItemPosition());
													speBillToState.commit();
													
													sharedPrefs = getSharedPreferences("Ship-To State", MODE_PRIVATE);
													SharedPreferences.Editor speShipToState = sharedPrefs.edit();
													speShipToState.putInt("position", spS2States.getSelectedItemPosition());
													speShipToState.commit();
													
													sharedPrefs = getSharedPreferences("Bill-To Country", MODE_PRIVATE);
													SharedPreferences.Editor speBillToCountry = sharedPrefs.edit();
													speBillToCountry.putInt("position", spB2Countries.getSelectedItemPosition());
													speBillToCountry.commit();
													
													sharedPrefs = getSharedPreferences("Ship-To Country", MODE_PRIVATE);
													SharedPreferences.Editor speShipToCountry = sharedPrefs.edit();
													speShipToCountry.putInt("position", spS2Countries.getSelectedItemPosition());
													speShipToCountry.commit();

													// The reply's session and member number replace
													// those in op before the order is started.
													op.strSessionId = od.getStrSessionId();
													op.strCustomerNumber = od.getStrMemberNumber();
													aryOrderProduct.remove(0);
													aryOrderProduct.add(op);

													/**
													 * Dismiss the ProgressDialog if it is showing.
													 */
													if(pDiag != null && pDiag.isShowing() == true)
													{
														// Dismissed before the welcome dialog is built, so
														// the two dialogs are not on screen together.
														pDiag.dismiss();
													}
													
													AlertDialog.Builder aDiag = new AlertDialog.Builder(cntx);
													aDiag.setTitle(getString(R.string.alert_dialog_welcome));
													// The message is the two welcome strings with the
													// member's email between them.
													aDiag.setMessage(getString(R.string.alert_dialog_welcome_message1) + op.strEmail + getString(R.string.alert_dialog_welcome_message2));
													/*
													 * Check to see if we're coming from the "Write A Review" flow.
													 */
													if("review".equals(extras.getString("writeReview")))
													{
														// Comparing against the literal first means a
														// missing writeReview value gives false and takes
														// the order path.
														aDiag.setPositiveButton("OK", new DialogInterface.OnClickListener()
														{
															public void onClick(DialogInterface dialog, int arg1)
															{
																GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL; // Write the Review
																// Forwards all received extras, adding the new
																// session and using the email as user id. This
																// screen finishes right after starting nickname
																// creation with request code 25.
																Intent i = new Intent(cntx, CreateNickname.class);
																i.putExtras(extras);
																i.putExtra("session", op.strSessionId);
																i.putExtra("userid", op.strEmail);
																startActivityForResult(i, 25);

																finish();
															}
														});
													}
													else // Not writing a review, move on with order processing
													{
														aDiag.setPositiveButton("OK", new DialogInterface.OnClickListener()
														{
															public void onClick(DialogInterface dialog, int arg1)
															{
																// Starts the order with the updated op. A null
																// result or the network flag leads to the no-network
																// screen at the end of this branch.
																OrderData od = initOrder(op);

																if(!GlobalCommon.bNetworkError && od != null)
																{
																	// 3003 is the only response code treated as success,
																	// both here and for completeOrder below.
																	if(!od.strResponseCode.equals("3003"))
																	{
																		GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOBILLTOADDRESS;
															        	
																		Intent i = new Intent(cntx, com.evtetra.support.Error.class);
																		i.putExtra("Error Title", "Order Processing Error");

																		// Descriptions shorter than five characters are
																		// replaced by a generic header. For example, an
																		// empty or three-letter description shows 'Order
																		// Processing Error', while 'Item unavailable' is
																		// shown as it is.
																		if(od.strResponseCodeDescription.length() < 5)
																		{
																			i.putExtra("Error Header", "Order Processing Error");
																		}
																		else
																		{
																			i.putExtra("Error Header", od.strResponseCodeDescription);
																		}
																		i.putExtra("Error Response", od.strResponseCodeText);

																		startActivityForResult(i, 33);

																		/**
																		 * Dismiss the ProgressDialog if it is showing.
																		 */
																		if(pDiag != null && pDiag.isShowing() == true)
																		{
																			pDiag.dismiss();
																		}
																	}
																	else
																	{
																		/**
																         * Set CoreMetrics page identity and info
																         * */
																        hmParams.put("pi", "New Member");														        
																        // hmParams is the map built in the runnable, so this
																        // resets its page identity to 'New Member' before
																        // reporting again.
																        CoreMetrics.talkToCoreMetrics(3, hmParams);
															        	
																		// Pricing, delivery, order number and payment data
																		// from the reply are copied into op, and op is put
																		// back into the list before the next screen is
																		// chosen.
																		op.strSessionId = od.strSessionId;
																		op.strSellPrice = od.strSellPrice;
																		op.strShippingAmount = od.strShippingAmount;
																		op.strEstimatedDeliveryDate = od.strEstimatedDeliveryDate;
																		op.strOrderNumber = od.strOrderNumber;
																		op.strPaymentMethodDesc = od.strPaymentMethodDesc;
																		op.strTotalTaxAmount = od.strTotalTaxAmount;
																		op.strOrderTotal = od.strOrderTotal;
																		aryOrderProduct.remove(0);
																		aryOrderProduct.add(op);

																		// Payment by check goes to the payment-method
																		// screen, and NAV_RETURNTOBILLTOADDRESS keeps this
																		// form open when that screen returns.
																		if(op.strPaymentMethodDesc.equals("Check"))
																		{
																			GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOBILLTOADDRESS;
																			Intent i = new Intent(cntx, com.evtetra.OrderFlow.LegacyPaymentMethod.class);
																			i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
																			startActivityForResult(i, 33);
																		}
																		else if(od.strAdPrompt != null && !od.strAdPrompt.equals(""))
																		{
																			// As in CheckoutExistingCustomer: an auto-delivery item is asked about
																			// first, and any other payment completes the order here.
																			op.strAdPrompt = od.strAdPrompt;
																			GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOSUBMITORDER;
																			Intent i = new Intent(cntx, com.evtetra.OrderFlow.ConfirmAutoDelivery.class);
																			i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
																			startActivityForResult(i, 28);
																		}
																		else
																		{
																			// completeOrder runs on this thread, and its network
																			// flag is checked before its response code is read.
																			OrderData odComplete = new OrderJSON().completeOrder(cntx, op.strSessionId, null);
																			if(GlobalCommon.bNetworkError)
																			{
																				Intent i = new Intent(cntx, com.evtetra.support.Error.class);
																				i.putExtra("Error Title", "No Network Connection");
																				i.putExtra("Error Header", "No Network Connection");
																				i.putExtra("Error Response", "Sorry, there is no network connection at this time.");
																				startActivity(i);
																				finish();
																			}
																			else if(odComplete.strResponseCode.equals("3003"))
																			{
																				// On success the confirmation screen is started with
																				// home as the return target, and this form finishes
																				// at once.
																				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
																				op.strOrderNumber = odComplete.strOrderNumber;
																				Intent i = new Intent(cntx, com.evtetra.OrderFlow.LegacyOrderConfirmation.class);
																				i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
																				startActivityForResult(i, 1);
																				finish();
																			}
																			else
																			{
																				// Other codes show the reply's description as the
																				// header without the five-character rule used above,
																				// and this form stays open on return.
																				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOBILLTOADDRESS;
																				Intent i = new Intent(cntx, com.evtetra.support.Error.class);
																				i.putExtra("Error Title", "Order Processing Error");
																				i.putExtra("Error Header", odComplete.strResponseCodeDescription);
																				i.putExtra("Error Response", odComplete.strResponseCodeText);
																				startActivityForResult(i, 33);
																			}
																		}
																	}
																}
																else
																{
																	// Same no-network handling as after addCustomer:
																	// error screen, finish, then dismiss the progress
																	// dialog.
																	Intent i = new Intent(cntx, com.evtetra.support.Error.class);
																	i.putExtra("Error Title", "No Network Connection");
																	i.putExtra("Error Header", "No Network Connection");
																	i.putExtra("Error Response", "Sorry, there is no network connection at this time.");

																	startActivity(i);

																	finish();

																	/**
																	 * Dismiss the ProgressDialog if it is showing.
																	 */
																	if(pDiag != null && pDiag.isShowing() == true)
																	{
																		pDiag.dismiss();
																	}
																}
															}
														});
													}
													// The welcome dialog appears only for status 0, and
													// everything after it happens in its OK handler.
													aDiag.show();
												}
												else
												{
													// Unknown status: only the progress dialog is
													// dismissed, and the user gets no message.
													if(pDiag != null && pDiag.isShowing() == true)
													{
														pDiag.dismiss();
													}
												}
								        	}
								        }
									}
									catch(Exception e)
									{
										// Any exception in the service path, such as a bad array
										// index or a null field in the reply, is logged, and the
										// progress dialog is dismissed so it does not stay on
										// screen.
										Log.e(getLocalClassName(), "== Handler().postDelayed ==", e);

										if(pDiag != null && pDiag.isShowing() == true)
										{
											pDiag.dismiss();
										}
									}
								}
							}, 100);
						}
					}
				}
				catch(Exception e)
				{
					// Exceptions while validating are logged, and the form stays as it is.
					Log.e(getLocalClassName(), "== btnContinue.setOnClickListener ==", e);
				}
			}
		});
	}

	/**
	 * Hides the ship-to section and marks a correction. Unlike the checkbox listener, it leaves
	 * the Continue button's state unchanged.
	 */
	public void executeCheckedCodeForSameAsBillTo()
	{
		/*
		 * Hide the ship-to address
		 */
		LinearLayout ll = (LinearLayout) findViewById(R.id.llS2Address);
		ll.setVisibility(LinearLayout.GONE);
		
		bCorrectionsMade = true;
	}
	
	private boolean requiredFieldsHaveData()
	{
		boolean bRequiredFieldsHaveData = false;

		try
		{
			if(spNameTitle.getSelectedItem().toString().compareTo("") != 0 &&
					spNameTitle.getSelectedItem().toString().compareTo(selectNameTitle) != 0 &&
					etB2FirstName.getText().toString().trim().compareTo("") != 0 &&
					etB2LastName.getText().toString().trim().compareTo("") != 0 &&
					etB2Address1.getText().toString().trim().compareTo("") != 0 &&
					etB2City.getText().toString().trim().compareTo("") != 0 &&
					etB2ZIP.getText().toString().trim().compareTo("") != 0 &&
					spB2Countries.getSelectedItem().toString().compareTo("") != 0 &&
					spB2Countries.getSelectedItem().toString().compareTo(selectCountry) != 0 &&
					etB2HomePhone.getText().toString().trim().compareTo("") != 0)
			{
				bRequiredFieldsHaveData = true;
			}
			
			// The ship-to block is consulted only after the bill-to block passed, so it can turn
			// true into false but never false into true.
			if(bRequiredFieldsHaveData && !cbSameAsBillto.isChecked())
			{
				if(etS2FirstName.getText().toString().trim().compareTo("") != 0 &&
						etS2LastName.getText().toString().trim().compareTo("") != 0 &&
						etS2Address1.getText().toString().trim().compareTo("") != 0 &&
						etS2City.getText().toString().trim().compareTo("") != 0 &&
						etS2ZIP.getText().toString().trim().compareTo("") != 0 &&
						spS2Countries.getSelectedItem().toString().compareTo("") != 0 &&
						spS2Countries.getSelectedItem().toString().compareTo(selectCountry) != 0)
				{
					bRequiredFieldsHaveData = true;
				}
				else
				{
					bRequiredFieldsHaveData = false;
				}
			}
		}
		catch(Throwable e)
		{
			Log.e(getLocalClassName(), "== requiredFieldsHaveData ==", e);
		}

		return bRequiredFieldsHaveData;
	}

	@Override
	protected void onResume() 
	{
		super.onResume();

		try
		{
			// Re-checks the fields each time the screen comes back to the foreground, such as
			// after an error screen closes, so the button matches the current values.
			QVCButton btnContinue = (QVCButton)findViewById(R.id.btnContinue);

			if(requiredFieldsHaveData())
			{
				btnContinue.setEnabled(true);
			}
			else
			{
				btnContinue.setEnabled(false);
			}
		}
		catch(Throwable e)
		{
			Log.e(getLocalClassName(), "== onResume ==", e);
		}
	}
}

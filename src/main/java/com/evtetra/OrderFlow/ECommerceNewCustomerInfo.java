/*
 * Collects a new customer's title, bill-to address and optional ship-to address and phones, keeps
 * a Continue button enabled only while the form passes format checks, and submits the data to
 * create an account. Every text edit and spinner selection calls enableDisableContinue, which
 * copies the screen into snapshot string fields; the Continue handler re-checks those fields in
 * requiredFieldsOK and then hands them to a background thread. That thread fills the shared
 * new-customer record, calls CustomerManager and, when advance_to is 7, also logs on and prepares
 * the cart, setting addCustomerOK. A UI-thread runnable then moves on, shows a confirmation panel,
 * or maps the returned status codes to field errors, alerts or the sign-in screen. Spinner
 * positions are kept in small SharedPreferences stores so each spinner can restore its choice
 * after its adapter is swapped.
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
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtetra.ProductDetail.ProductManager;
import com.evtetra.R;
import com.evtetra.Tealium.TealiumUtil;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.tealium.library.Tealium;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * The activity is its own TextWatcher, so one listener object is attached to every EditText and
 * any change re-validates the whole form.
 */
public class ECommerceNewCustomerInfo extends QVCActivity implements TextWatcher{

	@Override		
	public void afterTextChanged(Editable arg0) {
        enableDisableContinue();
	}

	/**
	 * Left empty because validation reads whole field contents after the change, not the
	 * individual edit.
	 */
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count){
		
	}


	/**
	 * Holds this activity so the anonymous listeners and the worker thread can pass it wherever a
	 * Context is needed.
	 */
	private Context cntx;	
	/**
	 * Each spinner's adapter is replaced when the spinner is touched; these fields keep the latest
	 * adapter so listeners built earlier can rebuild it.
	 */
	private ArrayAdapter<?> arrayAdapterSpNameTitle, arrayAdapterSpB2States, arrayAdapterSpB2Countries, arrayAdapterSpS2States, arrayAdapterSpS2Countries;

	private Spinner spNameTitle = null;	
	private EditText etB2FirstName = null;
	private EditText etB2LastName = null;
	private EditText etB2Address1 = null;
	private EditText etB2Address2 = null;
	private EditText etB2City = null;
	private EditText etB2ZIP = null;
	private Spinner	spB2States = null;
	private Spinner spB2Countries = null;
	private EditText etB2HomePhone = null;
	private EditText etB2WorkPhone = null;	
	private CheckBox cbSameAsBillto = null;	
	private EditText etS2FirstName = null;
	private EditText etS2LastName = null;
	private EditText etS2Address1 = null;
	private EditText etS2Address2 = null;
	private EditText etS2City = null;
	private Spinner spS2States = null;
	private EditText etS2ZIP = null;
	private Spinner spS2Countries = null;
	private Button btnAddCustomerContinue = null;
	/**
	 * Trimmed snapshot of the form written by enableDisableContinue. The submission thread reads
	 * these rather than the views, so they hold whatever the last validation pass saw. Values
	 * taken from spinners are codes from the matching value arrays, or empty while a prompt is
	 * selected.
	 */
	private String nameTitle, b2FirstName, b2LastName, b2Address1, b2Address2, b2City, b2State, b2Zip, b2Country, b2HomePhone, b2WorkPhone, s2FirstName, s2LastName, s2Address1, s2Address2, s2City, s2State, s2Zip, s2Country;
	/**
	 * Chooses "Y" or "N" for strCAA on every submission.
	 */
	private boolean bCorrectionsMade = false;	
	/**
	 * Shown when a submission starts and dismissed by whichever path ends it: the network-error
	 * branch, the outage branch, the exception handler or postAddCustomerRunnable.
	 */
	protected ProgressDialog pDiag = null;
	protected AlertDialog aDiag = null;

	/**
	 * The shared new-customer record from CustomerManager; validation resets its attempt counter
	 * and the worker thread overwrites its name and address fields before each call.
	 */
	private CustomerAddr ca = null;
	/**
	 * Taken from the SignInAdvanceTo extra and 0 when absent. The value 7 selects the log-on and
	 * shipping path after the account is created; any other value shows the confirmation panel
	 * instead.
	 */
	private int advance_to;
	/**
	 * From the ECOMMERCE_CHECKOUT_SIGNIN_FOR extra and 0 when absent; when it is 1 the current
	 * product is added to the cart after log-on.
	 */
	private int signinFor;
	/**
	 * Written by the worker thread and read by postAddCustomerRunnable, which runOnUiThread posts
	 * only after the write.
	 */
	private boolean addCustomerOK = false;
	/**
	 * Passed on to the sign-in screen when an existing account is reported; getString replaces the
	 * empty default with null if extras exist but lack this key.
	 */
	private String mEmailAddress = "";
	private RelativeLayout rlConfirmation;
	private ScrollView svAddCustomer; 
	private TextView tvCreateAccountConfirmationLine2;
	private Button btnCreateAccountShop;
	private String strBillToShip = "";
	/**
	 * True once a server error has moved focus to a field, so later errors in the same pass only
	 * mark their fields; reset by clearErrors and after each error pass.
	 */
	private boolean fieldFocusWasSet = false;
	/**
	 * Fields marked with server errors, keyed by a short name so a repeated error on the same
	 * field replaces its entry; clearErrors walks this map to remove the markers.
	 */
	private HashMap<String, EditText> errorFields = new HashMap<String, EditText>();
	
	/**
	 * Reads the extras, clears stored spinner positions, binds every view and listener, then runs
	 * the setup methods. The setup methods must follow the findViewById calls because they use the
	 * spinner, checkbox and button fields directly.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cntx = this;

		GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOYOURINFORMATION;

		//find the advance_to so we know what screen to display next
		Bundle b = this.getIntent().getExtras();
		// Without extras, advance_to and signinFor stay 0 and mEmailAddress keeps its empty
		// default.
		if (b != null){
			if (b.containsKey("SignInAdvanceTo")){
				this.advance_to = b.getInt("SignInAdvanceTo");
			}
			if (b.containsKey("ECOMMERCE_CHECKOUT_SIGNIN_FOR")){
				this.signinFor = b.getInt("ECOMMERCE_CHECKOUT_SIGNIN_FOR");
			}
			mEmailAddress = b.getString("emailAddress");
		}

		// Clearing the four address stores makes each address spinner fall back to its first item
		// on the first touch, because a missing position reads back as 99999. The NameTitle store
		// is not cleared here, so a title position saved on an earlier visit is restored when the
		// title spinner is touched.
		SharedPreferences sharedPrefs;
		sharedPrefs = getSharedPreferences("Bill-To State", Activity.MODE_PRIVATE);
		sharedPrefs.edit().clear().commit();

		sharedPrefs = getSharedPreferences("Bill-To Country", Activity.MODE_PRIVATE);
		sharedPrefs.edit().clear().commit();

		sharedPrefs = getSharedPreferences("Ship-To State", Activity.MODE_PRIVATE);
		sharedPrefs.edit().clear().commit();

		sharedPrefs = getSharedPreferences("Ship-To Country", Activity.MODE_PRIVATE);
		sharedPrefs.edit().clear().commit();

		CoreMetrics.submitPageView("New Member");
		// ca has to be set before any listener can fire, because enableDisableContinue writes
		// ca.iAddressValidationAttempts on every call.
		this.ca = CustomerManager.getNewCustomerData();				
		
		this.setContentView(R.layout.ecommerce_add_customer_addresses);
		this.getSupportActionBar().setTitle(R.string.order_addr_bill_ship_to);

		this.spNameTitle = (Spinner)this.findViewById(R.id.spNameTitle);
		this.etB2FirstName = (EditText)this.findViewById(R.id.etB2FirstName);
		// Each EditText, including the optional ones, gets this activity as its watcher, so typing
		// in any of them re-runs enableDisableContinue.
		etB2FirstName.addTextChangedListener(this);
		this.etB2LastName = (EditText)this.findViewById(R.id.etB2LastName);
		etB2LastName.addTextChangedListener(this);
		this.etB2Address1 = (EditText)this.findViewById(R.id.etB2Address1);
		etB2Address1.addTextChangedListener(this);
		this.etB2Address2 = (EditText)this.findViewById(R.id.etB2Address2);
		etB2Address2.addTextChangedListener(this);
		this.etB2City = (EditText)this.findViewById(R.id.etB2City);
		etB2City.addTextChangedListener(this);
		this.spB2States = (Spinner)this.findViewById(R.id.spB2States);
		this.etB2ZIP = (EditText)this.findViewById(R.id.etB2ZIP);
		etB2ZIP.addTextChangedListener(this);
        this.spB2Countries = (Spinner)this.findViewById(R.id.spB2Countries);
        this.etB2HomePhone = (EditText)this.findViewById(R.id.etB2HomePhone);
        etB2HomePhone.addTextChangedListener(this);
        this.etB2WorkPhone = (EditText)this.findViewById(R.id.etB2WorkPhone);
        etB2WorkPhone.addTextChangedListener(this);
        this.cbSameAsBillto = (CheckBox)this.findViewById(R.id.cbSameAsBillto);
        this.etS2FirstName = (EditText)this.findViewById(R.id.etS2FirstName);
        etS2FirstName.addTextChangedListener(this);
        this.etS2LastName = (EditText)this.findViewById(R.id.etS2LastName);
        etS2LastName.addTextChangedListener(this);
        this.etS2Address1 = (EditText)this.findViewById(R.id.etS2Address1);
        etS2Address1.addTextChangedListener(this);
        this.etS2Address2 = (EditText)this.findViewById(R.id.etS2Address2);
        etS2Address2.addTextChangedListener(this);
        this.etS2City = (EditText)this.findViewById(R.id.etS2City);
        etS2City.addTextChangedListener(this);
        this.spS2States = (Spinner)this.findViewById(R.id.spS2States);
        this.etS2ZIP = (EditText)this.findViewById(R.id.etS2ZIP);
        etS2ZIP.addTextChangedListener(this);
        this.spS2Countries = (Spinner)this.findViewById(R.id.spS2Countries);
        this.btnAddCustomerContinue = (Button)this.findViewById(R.id.btnAddCustomerContinue);
        this.rlConfirmation = (RelativeLayout)findViewById(R.id.rlAddCustomerSuccess);
        this.svAddCustomer = (ScrollView)findViewById(R.id.svAddCustomer);
        this.tvCreateAccountConfirmationLine2 = (TextView)this.findViewById(R.id.tvCreateAccountConfirmationLine2);
        this.btnCreateAccountShop = (Button)findViewById(R.id.btnCreateAccountShop);          
        // Result code 3 is handed to the caller before closing; onActivityResult forwards the same
        // code when a child screen returns it, so the screens close together.
        this.btnCreateAccountShop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                //Go all the way back to Shop
                setResult(3);
                finish();
            }
		});
        
        // Each setup method wraps its own work in try/catch, so a failure in one is logged and the
        // remaining setups still run.
        setupTitleSpinner();
        setupBillToStateSpinner();
        setupBillToCountrySpinner();
        setupShipToStateSpinner();
        setupShipToCountrySpinner();
        setupShipToSameAsBillToCheckbox();
        setupContinueButton();

		RelativeLayout rlContainer = (RelativeLayout)findViewById(R.id.rlScreenLayout);
		// Plays the slide_left_in animation on the root layout once all views are bound.
		rlContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));

		
	}//onCreate


	
	//==================================================================================	
	// onActivityResult
	//==================================================================================
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Forwards result code 3 from request code 2 to this screen's caller and closes; any other
		// request or result is ignored and the screen stays open.
		if(requestCode == 2 && resultCode == 3){
			setResult(resultCode);
			finish();
		}

	}
	
	
    @Override
	public void onResume() {
		super.onResume();
		// Keeps the Tealium library informed of this activity's lifecycle, paired with the onPause
		// call below.
		Tealium.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Tealium.onPause(this);
	}

	//==================================================================================	
	// setupTitleSpinner
	//==================================================================================
	private void setupTitleSpinner(){

		// The spinner starts with the selectNameTitle array, whose first entry
		// enableDisableContinue treats as no title, and swaps to the full nameTitle array when
		// touched.
		try{
			
			arrayAdapterSpNameTitle = ArrayAdapter.createFromResource(this, R.array.selectNameTitle, android.R.layout.simple_spinner_item);
			arrayAdapterSpNameTitle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spNameTitle.setAdapter(arrayAdapterSpNameTitle);
	        // Returning false lets the spinner handle the same touch and open its list, now backed
	        // by the full adapter. The rebuild runs for every touch event the spinner receives,
	        // and each time it reapplies the position last saved in the NameTitle store.
	        spNameTitle.setOnTouchListener(new OnTouchListener() {

	        	public boolean onTouch(View v, MotionEvent event){

					try{	
						Spinner spNameTitle = (Spinner)findViewById(R.id.spNameTitle);
	
						arrayAdapterSpNameTitle = ArrayAdapter.createFromResource(cntx, R.array.nameTitle, android.R.layout.simple_spinner_item);
						arrayAdapterSpNameTitle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spNameTitle.setAdapter(arrayAdapterSpNameTitle);

						// 99999 is the getInt default used as the nothing-stored marker; with no
						// stored position the first item is selected.
						int iPosition = 99999; 
						SharedPreferences sprefs = getSharedPreferences("NameTitle", Activity.MODE_PRIVATE);
						iPosition = sprefs.getInt("position", 99999);
	        	        if (iPosition != 99999){
	        	        	spNameTitle.setSelection(iPosition);
	        	        }else{
	        	        	spNameTitle.setSelection(0);//Prompt	        	        			        	        	
	        	        }

					}catch (Exception e){
						Log.e(getLocalClassName(), "== spB2NameTitle.onTouch ==", e);
					}
					return false;

				}               
	        });
	        // Each selection is saved so the next adapter swap can restore it, then the form is
	        // re-validated.
	        spNameTitle.setOnItemSelectedListener(new OnItemSelectedListener() {

	            public void onItemSelected(AdapterView<?> arg0, View view, int iPosition, long id) {

	            	try{	

	            		SharedPreferences sprefs = getSharedPreferences("NameTitle", Activity.MODE_PRIVATE);
	            		SharedPreferences.Editor spEditor = sprefs.edit();
	            		spEditor.putInt("position", iPosition);
	            		spEditor.commit();
	            		enableDisableContinue();
	            		
	            	}catch (Throwable e){
	            		Log.e(getLocalClassName(), "== spNameTitle.onItemSelected ==  " + e.toString());
	            	}

	            }

	            public void onNothingSelected(AdapterView<?> arg0) {
	            	
	            }

	        });
			
		}catch (Exception e){
			Log.e(getLocalClassName(), "== setupTitleSpinner ==", e);
		}
		
	}

	
	//==================================================================================	
	// setupBillToStateSpinner
	//==================================================================================
	private void setupBillToStateSpinner(){

		try{

            // Until touched, the spinner holds one prompt string chosen by
            // GlobalCommon.bBillToCanada; enableDisableContinue recognises either prompt text as
            // no state chosen.
            if (GlobalCommon.bBillToCanada)
            {
                this.arrayAdapterSpB2States = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{ getString(R.string.selectStateOrProvince)});
            }
            else
            {
                this.arrayAdapterSpB2States = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{ getString(R.string.selectState)});
            }		
    		
    		arrayAdapterSpB2States.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		this.spB2States.setAdapter(this.arrayAdapterSpB2States);    		
    		spB2States.setOnTouchListener(new OnTouchListener() {

	        	public boolean onTouch(View v, MotionEvent event){

					try{

						Spinner spB2States = (Spinner)findViewById(R.id.spB2States);

		                // The one-item adapter is replaced by the states or statesUS list, chosen
		                // by the same flag, and the position saved under Bill-To State is
		                // reapplied.
		                if (GlobalCommon.bBillToCanada)
		                {
		                    arrayAdapterSpB2States = ArrayAdapter.createFromResource(cntx, R.array.states, android.R.layout.simple_spinner_item);
		                }
		                else
		                {
		                    arrayAdapterSpB2States = ArrayAdapter.createFromResource(cntx, R.array.statesUS, android.R.layout.simple_spinner_item);
		                }
						arrayAdapterSpB2States.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spB2States.setAdapter(arrayAdapterSpB2States);				

						int iPosition = 99999; 
						SharedPreferences sprefs = getSharedPreferences("Bill-To State", Activity.MODE_PRIVATE);
						iPosition = sprefs.getInt("position", 99999);
	        	        if (iPosition != 99999){
	        	        	spB2States.setSelection(iPosition);
	        	        }else{
	        	        	spB2States.setSelection(0);//Prompt	        	        			        	        	
	        	        }

					}catch (Exception e){
						Log.e(getLocalClassName(), "== spB2States.onTouch ==", e);
					}
					return false;

				}               
	        });
        	// Saves the chosen position under Bill-To State and re-validates; because onCreate
        	// clears this store, a position survives only within one visit.
        	spB2States.setOnItemSelectedListener(new OnItemSelectedListener() {

	            public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {

	            	try{	

	            		SharedPreferences sprefs = getSharedPreferences("Bill-To State", Activity.MODE_PRIVATE);
	            		SharedPreferences.Editor spEditor = sprefs.edit();
	            		spEditor.putInt("position", position);
	            		spEditor.commit();
	            		enableDisableContinue();
	            		
	            	}catch (Throwable e){
	            		Log.e(getLocalClassName(), "== spB2States.onItemSelected ==  " + e.toString());
	            	}

	            }

	            public void onNothingSelected(AdapterView<?> arg0) {
	            	
	            }

	        });     		
			
		}catch (Exception e){
			Log.e(getLocalClassName(), "== setupBillToStateSpinner ==", e);
		}
		
	}//setupBillToStateSpinner


	//==================================================================================	
	// setupBillToCountrySpinner
	//==================================================================================
	private void setupBillToCountrySpinner(){

		try{
			
			// Looks up the same spinner view already bound in onCreate.
			this.spB2Countries = (Spinner)this.findViewById(R.id.spB2Countries);
			// Starts with the selectCountry array; enableDisableContinue treats its first entry as
			// no country.
			this.arrayAdapterSpB2Countries = ArrayAdapter.createFromResource(this, R.array.selectCountry, android.R.layout.simple_spinner_item);
	 		arrayAdapterSpB2Countries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	 		this.spB2Countries.setAdapter(this.arrayAdapterSpB2Countries);	    		
	 		
	 		spB2Countries.setOnTouchListener(new OnTouchListener() {

	        	public boolean onTouch(View v, MotionEvent event){

					try{

						Spinner spB2Countries = (Spinner)findViewById(R.id.spB2Countries);

		                // The full list is countries or countriesUS depending on bBillToCanada.
		                // The selected position later indexes countriesValues, so that array has
		                // to line up with whichever list is shown.
		                if (GlobalCommon.bBillToCanada)
		                {
		                    arrayAdapterSpB2Countries = ArrayAdapter.createFromResource(cntx, R.array.countries, android.R.layout.simple_spinner_item);
		                }
		                else
		                {
		                    arrayAdapterSpB2Countries = ArrayAdapter.createFromResource(cntx, R.array.countriesUS, android.R.layout.simple_spinner_item);
		                }
						arrayAdapterSpB2Countries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spB2Countries.setAdapter(arrayAdapterSpB2Countries);				

						int iPosition = 99999; 
						SharedPreferences sprefs = getSharedPreferences("Bill-To Country", Activity.MODE_PRIVATE);
						iPosition = sprefs.getInt("position", 99999);
	        	        if (iPosition != 99999){
	        	        	spB2Countries.setSelection(iPosition);
	        	        }else{
	        	        	spB2Countries.setSelection(0);//Prompt	        	        			        	        	
	        	        }

					}catch (Exception e){
						Log.e(getLocalClassName(), "== spB2Countries.onTouch ==", e);
					}
					return false;

				}               
	        });
        	// Saves the position under Bill-To Country and re-validates, so choosing a country
        	// immediately changes which postal-code pattern applies.
        	spB2Countries.setOnItemSelectedListener(new OnItemSelectedListener() {

	            public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {

	            	try{	

	            		SharedPreferences sprefs = getSharedPreferences("Bill-To Country", Activity.MODE_PRIVATE);
	            		SharedPreferences.Editor spEditor = sprefs.edit();
	            		spEditor.putInt("position", position);
	            		spEditor.commit();
	            		enableDisableContinue();															
	            		
	            	}catch (Throwable e){
	            		Log.e(getLocalClassName(), "== spS2Countries.onItemSelected ==", e);
	            	}

	            }

	            public void onNothingSelected(AdapterView<?> arg0) {
	            	
	            }

	        });     		
			
		}catch (Exception e){
			Log.e(getLocalClassName(), "== setupBillToCountrySpinner ==", e);
		}
		
	}//setupBillToCountrySpinner
		


	//==================================================================================	
	// setupShipToStateSpinner
	//==================================================================================
	private void setupShipToStateSpinner(){

		try{	
            // Mirrors the bill-to state spinner, but the prompt and full list follow bShipToCanada
            // and positions go to the Ship-To State store.
            if (GlobalCommon.bShipToCanada)
            {
                this.arrayAdapterSpS2States = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{ getString(R.string.selectStateOrProvince)});
            }
            else
            {
                this.arrayAdapterSpS2States = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{ getString(R.string.selectState)});
            }

    		arrayAdapterSpS2States.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		this.spS2States.setAdapter(this.arrayAdapterSpS2States);
            spS2States.setOnTouchListener(new OnTouchListener() {

	        	public boolean onTouch(View v, MotionEvent event){

					try{

						// Rebuilds from states or statesUS by bShipToCanada and restores the
						// Ship-To State position, falling back to the first item when none is
						// stored.
						Spinner spS2States = (Spinner)findViewById(R.id.spS2States);

						if (GlobalCommon.bShipToCanada)
		                {
		                    arrayAdapterSpS2States = ArrayAdapter.createFromResource(cntx, R.array.states, android.R.layout.simple_spinner_item);
		                }
		                else
		                {
		                    arrayAdapterSpS2States = ArrayAdapter.createFromResource(cntx, R.array.statesUS, android.R.layout.simple_spinner_item);
		                }
						arrayAdapterSpS2States.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spS2States.setAdapter(arrayAdapterSpS2States);				

						int iPosition = 99999; 
						SharedPreferences sprefs = getSharedPreferences("Ship-To State", Activity.MODE_PRIVATE);
						iPosition = sprefs.getInt("position", 99999);
	        	        if (iPosition != 99999){
	        	        	spS2States.setSelection(iPosition);
	        	        }else{
	        	        	spS2States.setSelection(0);//Prompt	        	        			        	        	
	        	        }

					}catch (Exception e){
						Log.e(getLocalClassName(), "== spS2States.onTouch ==", e);
					}
					return false;

				}               
	        });
        	spS2States.setOnItemSelectedListener(new OnItemSelectedListener() {

	            public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {

	            	try{	

	            		SharedPreferences sprefs = getSharedPreferences("Ship-To State", Activity.MODE_PRIVATE);
	            		SharedPreferences.Editor spEditor = sprefs.edit();
	            		spEditor.putInt("position", position);
	            		spEditor.commit();
	            		enableDisableContinue();															
	            		
	            	}catch (Throwable e){
	            		Log.e(getLocalClassName(), "== spS2States.onItemSelected ==", e);
	            	}

	            }

	            public void onNothingSelected(AdapterView<?> arg0) {
	            	
	            }

	        });     		
			
		}catch (Exception e){
			Log.e(getLocalClassName(), "== setupShipToStateSpinner ==", e);
		}
		
	}//setupShipToStateSpinner


	//==================================================================================	
	// setupShipToCountrySpinner
	//==================================================================================
	private void setupShipToCountrySpinner(){

		try{
			
			// Same pattern as the bill-to country spinner, using bShipToCanada and the Ship-To
			// Country store.
			this.spS2Countries = (Spinner)this.findViewById(R.id.spS2Countries);
			this.arrayAdapterSpS2Countries = ArrayAdapter.createFromResource(this, R.array.selectCountry, android.R.layout.simple_spinner_item);
	 		arrayAdapterSpS2Countries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	 		spS2Countries.setAdapter(arrayAdapterSpS2Countries);	    		
	 		
	 		spS2Countries.setOnTouchListener(new OnTouchListener() {

	        	public boolean onTouch(View v, MotionEvent event){

					try{

						Spinner spS2Countries = (Spinner)findViewById(R.id.spS2Countries);

						if (GlobalCommon.bShipToCanada)
		                {
		                    arrayAdapterSpS2Countries = ArrayAdapter.createFromResource(cntx, R.array.countries, android.R.layout.simple_spinner_item);
		                }
		                else
		                {
		                    arrayAdapterSpS2Countries = ArrayAdapter.createFromResource(cntx, R.array.countriesUS, android.R.layout.simple_spinner_item);
		                }
						arrayAdapterSpS2Countries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spS2Countries.setAdapter(arrayAdapterSpS2Countries);				

						int iPosition = 99999; 
						SharedPreferences sprefs = getSharedPreferences("Ship-To Country", Activity.MODE_PRIVATE);
						iPosition = sprefs.getInt("position", 99999);
	        	        if (iPosition != 99999){
	        	        	spS2Countries.setSelection(iPosition);
	        	        }else{
	        	        	spS2Countries.setSelection(0);//Prompt	        	        			        	        	
	        	        }

					}catch (Exception e){
						Log.e(getLocalClassName(), "== spS2Countries.onTouch ==", e);
					}
					return false;

				}               
	        });
        	// Saves the position under Ship-To Country and re-validates the form.
        	spS2Countries.setOnItemSelectedListener(new OnItemSelectedListener() {

	            public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {

	            	try{	

	            		SharedPreferences sprefs = getSharedPreferences("Ship-To Country", Activity.MODE_PRIVATE);
	            		SharedPreferences.Editor spEditor = sprefs.edit();
	            		spEditor.putInt("position", position);
	            		spEditor.commit();		
	            		enableDisableContinue();															
	            		
	            	}catch (Throwable e){
	            		Log.e(getLocalClassName(), "== spB2Countries.onItemSelected ==", e);
	            	}

	            }

	            public void onNothingSelected(AdapterView<?> arg0) {
	            	
	            }

	        });     		
			
		}catch (Exception e){
			Log.e(getLocalClassName(), "== setupShipToCountrySpinner ==", e);
		}
		
	}//setupShipToCountrySpinner
	

	//==================================================================================	
	// setupShipToSameAsBillToCheckbox
	//==================================================================================
	private void setupShipToSameAsBillToCheckbox(){

		try{
			
			// Only hides or shows the ship-to block. The ship-to values are still read and sent;
			// validation, requiredFieldsOK and the error mapping each check isChecked to decide
			// whether those values count.
			this.cbSameAsBillto.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					try{
						LinearLayout llS2Address = (LinearLayout)findViewById(R.id.llS2Address);						
						if (isChecked){
							llS2Address.setVisibility(View.GONE);
						}else{
							llS2Address.setVisibility(View.VISIBLE);
						}
					}catch (Throwable e){
						Log.e(getLocalClassName(), "== setupShipToSameAsBillToCheckbox.onCheckedChanged ==", e);
					}					
				}
			});			
			
		}catch (Exception e){
			Log.e(getLocalClassName(), "== setupShipToSameAsBillToCheckbox ==", e);
		}
		
	}//setupShipToSameAsBillToCheckbox


	//==================================================================================	
	// enableDisableContinue
	//==================================================================================	
	private void enableDisableContinue(){

		// Recomputes everything from the views on each call: copies trimmed text and mapped
		// spinner codes into the snapshot fields, checks the required bill-to fields and, while
		// the ship-to block is in use, the ship-to fields, then enables Continue only if all pass.
		// An exception, such as a null selected item, is logged and leaves the button as it was.
		try{
			
			//Force AddressValidationAttempts to start out at -1
			this.ca.iAddressValidationAttempts = -1;
			
			if (this.etB2FirstName.getText().length() > 0 && this.etB2LastName.getText().length() > 0){
			}

			// The title counts as unchosen while the first selectNameTitle entry is showing; the
			// comparison ignores case.
			if (this.spNameTitle.getSelectedItem().toString().equalsIgnoreCase(getResources().getStringArray(R.array.selectNameTitle)[0])){
				this.nameTitle = "";
			}else{
				// The display position indexes nameTitleValues, so that array must match nameTitle
				// item for item.
				this.nameTitle	= getResources().getStringArray(R.array.nameTitleValues)[this.spNameTitle.getSelectedItemPosition()];
			}
			this.b2FirstName = this.etB2FirstName.getText().toString().trim(); 
			this.b2LastName = this.etB2LastName.getText().toString().trim();
			this.b2Address1 = this.etB2Address1.getText().toString().trim();
			this.b2Address2 = this.etB2Address2.getText().toString().trim();
			this.b2City	= this.etB2City.getText().toString().trim();
			// Either prompt string means no state; otherwise the position in the shown list picks
			// the code from statesValues.
			if (this.spB2States.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.selectState)) || this.spB2States.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.selectStateOrProvince))){
				this.b2State = "";
			}else{
				this.b2State = getResources().getStringArray(R.array.statesValues)[this.spB2States.getSelectedItemPosition()];
			}
			this.b2Zip = this.etB2ZIP.getText().toString().trim();
			// The first selectCountry entry means no country, giving an empty code; otherwise the
			// position picks from countriesValues.
			if (this.spB2Countries.getSelectedItem().toString().equalsIgnoreCase(getResources().getStringArray(R.array.selectCountry)[0])){
				this.b2Country = "";
			}else{
				this.b2Country = getResources().getStringArray(R.array.countriesValues)[this.spB2Countries.getSelectedItemPosition()];
			}
			this.b2HomePhone = this.etB2HomePhone.getText().toString().trim();
			this.b2WorkPhone = this.etB2WorkPhone.getText().toString().trim();
			
			this.s2FirstName = this.etS2FirstName.getText().toString().trim();
			this.s2LastName = this.etS2LastName.getText().toString().trim();
			this.s2Address1 = this.etS2Address1.getText().toString().trim();
			this.s2Address2 = this.etS2Address2.getText().toString().trim();
			this.s2City	= this.etS2City.getText().toString().trim();
			if (this.spS2States.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.selectState)) || spS2States.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.selectStateOrProvince))){
				this.s2State = "";
			}else{
				this.s2State = getResources().getStringArray(R.array.statesValues)[this.spS2States.getSelectedItemPosition()];
			}
			this.s2Zip = this.etS2ZIP.getText().toString().trim();
			if (this.spS2Countries.getSelectedItem().toString().equalsIgnoreCase(getResources().getStringArray(R.array.selectCountry)[0])){
				this.s2Country = "";
			}else{
				this.s2Country = getResources().getStringArray(R.array.countriesValues)[this.spS2Countries.getSelectedItemPosition()];
			}
			
			// nameTitle is never null here because both branches above assign it.
			boolean nameTitleOK = false;
			if (this.nameTitle.length() > 0){
				nameTitleOK = true;
			}
			
			boolean b2FirstNameOK = false;
			// Names may contain only ASCII letters, space, hyphen, period and apostrophe:
			// "Mary-Ann O'Neil" passes, "Zoë" fails on the accented letter, and a name of only
			// spaces is trimmed to empty and fails the length test.
			if (this.b2FirstName.length() > 0 && Pattern.matches("[-a-zA-Z .']+", this.b2FirstName)){			
				b2FirstNameOK = true;
			}
			boolean b2LastNameOK = false;
			if (this.b2LastName.length() > 0 && Pattern.matches("[-a-zA-Z .']+", this.b2LastName)){
				b2LastNameOK = true;
			}
			
			boolean b2ZipCodeOK = false;
			if (this.b2Zip.length() > 0){
			}
			
			boolean b2HomePhoneOK = false;
			if (this.b2HomePhone.length() > 0){
				// Accepts ten digits in several forms: "(555) 123-4567" or "(555)1234567" through
				// the first branch, and "555-123-4567", "555 123 4567" or "5551234567" through the
				// second. "+1 555 123 4567" and "555.123.4567" fail. Home phone is required; the
				// work phone is never checked.
				if (Pattern.matches("^\\(\\d{3}\\) ?\\d{3}( |-)?\\d{4}|^\\d{3}( |-)?\\d{3}( |-)?\\d{4}", this.b2HomePhone)){
					b2HomePhoneOK = true;
				}				
			}
			boolean b2Address1OK = false;
			if (this.b2Address1.length() > 0){
				b2Address1OK = true;
			}
			boolean b2CountryOK = false;			
			if (this.b2Country.length() > 0){
				b2CountryOK = true;
			}
			boolean b2ZipCodeOKCAMaybe = false;
			boolean b2ZipCodeOKUSOnly = false;
			// Country code "us", in any case, selects the US pattern; every other value, including
			// the empty code of an unchosen country, must match the letter-digit form.
			if (this.b2Country.equalsIgnoreCase("us")){
				// Matches "12345", "12345-6789" or "123456789"; "1234" and "12345-67" fail.
				b2ZipCodeOKUSOnly = Pattern.matches("\\d{5}-\\d{4}|\\d{5}|\\d{9}",this.b2Zip);
				b2ZipCodeOK = b2ZipCodeOKUSOnly;
			}else{
				// Requires upper-case letters and exactly one space: "A1B 2C3" passes, while "a1b
				// 2c3" and "A1B2C3" fail.
				b2ZipCodeOKCAMaybe = Pattern.matches("[A-Z]\\d[A-Z] \\d[A-Z]\\d",this.b2Zip);
				b2ZipCodeOK = b2ZipCodeOKCAMaybe;
			}
			

			boolean bSomethingNotOK = false;
			if (!(nameTitleOK && b2FirstNameOK && b2LastNameOK && b2Address1OK && b2ZipCodeOK && b2CountryOK && b2HomePhoneOK)){
				bSomethingNotOK = true;
			}
			Log.i("ECommerceNewCustomerInfo", "b2FN = " + b2FirstNameOK + ", b2LN = " + b2LastNameOK + ", b2Ad1 = " + b2Address1OK + ", b2Zip = " + b2ZipCodeOK + ", b2Country = " + b2CountryOK + ", b2Ph = " + b2HomePhoneOK);
			
			// Ship-to checks run only while the same-as-bill-to box is unchecked.
			if (!this.cbSameAsBillto.isChecked()){

				boolean s2FirstNameOK = false;
				if (this.s2FirstName.length() > 0 && Pattern.matches("[-a-zA-Z .']+", this.s2FirstName)){
					s2FirstNameOK = true;
				}
				boolean s2LastNameOK = false;
				if (this.s2LastName.length() > 0 && Pattern.matches("[-a-zA-Z .']+", this.s2LastName)){
					s2LastNameOK = true;
				}
				
				boolean s2ZipCodeOK = false;
				if (this.s2Zip.length() > 0){
				}
				boolean s2Address1OK = false;
				if (this.s2Address1.length() > 0){
					s2Address1OK = true;
				}
				boolean s2CountryOK = false;			
				if (this.s2Country.length() > 0){
					s2CountryOK = true;
				}

				boolean s2ZipCodeOKUSOnly = false;
				boolean s2ZipCodeOKCAMaybe = false;
				if (this.s2Country.equalsIgnoreCase("us")){
					s2ZipCodeOKUSOnly = Pattern.matches("\\d{5}-\\d{4}|\\d{5}|\\d{9}",this.s2Zip);
					s2ZipCodeOK = s2ZipCodeOKUSOnly;
				}else{
					s2ZipCodeOKCAMaybe = Pattern.matches("[A-Z]\\d[A-Z] \\d[A-Z]\\d",this.s2Zip);
					s2ZipCodeOK = s2ZipCodeOKCAMaybe;
				}

				// Ship-to results matter only if the bill-to part passed; once bSomethingNotOK is
				// true it stays true.
				if (!bSomethingNotOK){
					if (!(s2FirstNameOK && s2LastNameOK && s2Address1OK && s2ZipCodeOK && s2CountryOK)){
						bSomethingNotOK = true;
					}
				}
				Log.i("ECommerceNewCustomerInfo", "s2FN = " + s2FirstNameOK + ", s2LN = " + s2LastNameOK + ", s2Ad1 = " + s2Address1OK + ", s2Zip = " + s2ZipCodeOK + ", sCountry = " + s2CountryOK);					
				
			}				
						
			this.btnAddCustomerContinue.setEnabled(!bSomethingNotOK);
			
		}catch (Exception e){
			Log.e(getLocalClassName(), "== enableDisableContinue ==", e);
		}
		
	}//enableDisableContinue
	

	//==================================================================================
	// requiredFieldsOK
	//==================================================================================
	private boolean requiredFieldsOK(){
		
		// Runs when Continue is pressed and re-tests the postal-code and phone snapshot values to
		// put error markers on the views. Focus goes to the first failing field in the order
		// bill-to ZIP, home phone, ship-to ZIP. It reads the snapshot fields, so it reflects the
		// last enableDisableContinue pass; an exception returns false.
		try {
			
			boolean bRequiredFieldsOK = true;

			boolean focusSetOnBadField = false;
			
			//Make sure postal code is proper format depending on country
			if (this.b2Country.equalsIgnoreCase("us")){

				boolean matches = Pattern.matches("\\d{5}-\\d{4}|\\d{5}|\\d{9}", this.b2Zip);
				if(!matches){
					bRequiredFieldsOK = false;
					etB2ZIP.setError(getString(R.string.postal_code_error));
					etB2ZIP.requestFocus();
					focusSetOnBadField = true;
				}else{
					// Clearing the marker on success removes an error left from an earlier press,
					// since clearErrors only tracks markers set by setErrorToTextField.
					etB2ZIP.setError(null);
				}	
				
			}else{
				
				boolean matches = Pattern.matches("[A-Z]\\d[A-Z] \\d[A-Z]\\d", this.b2Zip);
				if(!matches){
					bRequiredFieldsOK = false;					
					etB2ZIP.setError(getString(R.string.postal_code_error));
					etB2ZIP.requestFocus();
					focusSetOnBadField = true;
				}else{
					etB2ZIP.setError(null);
				}
				
			}
			
			//Make sure phone number makes sense
			if (!Pattern.matches("^\\(\\d{3}\\) ?\\d{3}( |-)?\\d{4}|^\\d{3}( |-)?\\d{3}( |-)?\\d{4}", this.b2HomePhone)) {
				etB2HomePhone.setError(getString(R.string.phone_num_error));
				if (!focusSetOnBadField){
					focusSetOnBadField = true;
					etB2HomePhone.requestFocus();
				}
				bRequiredFieldsOK = false;
			}else{
				etB2HomePhone.setError(null);
			}

			
			// The ship-to postal code counts only while the ship-to block is shown.
			if (!this.cbSameAsBillto.isChecked()){

				//Make sure postal code is proper format depending on country
				if (this.s2Country.equalsIgnoreCase("us")){
					
					boolean matches = Pattern.matches("\\d{5}-\\d{4}|\\d{5}|\\d{9}", this.s2Zip);
					if(!matches){
						bRequiredFieldsOK = false;					
						etS2ZIP.setError(getString(R.string.postal_code_error));
						if (!focusSetOnBadField){
							etS2ZIP.requestFocus();
						}
					}else{
						etS2ZIP.setError(null);
					}
					
				}else{				
					boolean matches = Pattern.matches("[A-Z]\\d[A-Z] \\d[A-Z]\\d", this.s2Zip);
					if(!matches){
						bRequiredFieldsOK = false;					
						etS2ZIP.setError(getString(R.string.postal_code_error));
						if (!focusSetOnBadField){
							etS2ZIP.requestFocus();
						}
					}else{
						etS2ZIP.setError(null);
					}					
				}
				
			}

			return bRequiredFieldsOK;
			
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== requiredFieldsOK ==", e);
		}
		return false;
		
	}
	

	
	//==================================================================================	
	// setupContinueButton
	//==================================================================================
	private void setupContinueButton(){

		try{
			
			// Nothing is sent unless requiredFieldsOK passes. Then a progress dialog covers the
			// screen while the CustomerManager calls run on a separate thread instead of the UI
			// thread.
			btnAddCustomerContinue.setOnClickListener(new OnClickListener() {		

				@Override
				public void onClick(View arg0) {
					try{
						if (requiredFieldsOK()){
							// The last two arguments make the dialog indeterminate and not
							// cancellable, so it stays until a result path dismisses it.
							pDiag = ProgressDialog.show(cntx, getString(R.string.progress_dialog_title), getString(R.string.progress_dialog_create_account), true, false);
							// Server errors recorded on an earlier attempt are cleared before
							// each submission.
							clearErrors();
							Thread thread = new Thread(null, addCustomerRunnable, "AddCustomerThread"); 
							thread.start();							
						}
					}catch (Exception e){
						Log.e(getLocalClassName(), "== btnAddCustomerContinue.setOnClickListener ==", e);
					}									
				}
			});	

		}catch (Exception e){
			Log.e(getLocalClassName(), "== setupContinueButton ==", e);
		}
		
	}//setupContinueButton
	


	//==================================================================================	
	// addCustomerRunnable
	//==================================================================================
	private Runnable addCustomerRunnable = new Runnable(){
		// Runs on AddCustomerThread. It fills the shared record from the snapshot fields, calls
		// eCommerceAddCustomer, and decides addCustomerOK from the global flags and returned
		// status codes before reporting back on the UI thread.
		public void run() {

			Log.d(getLocalClassName(), "=="+"addCustomerRunnable"+"==");

			try{

				// Reset first so a failure or early return never leaves a true value from a
				// previous attempt.
				addCustomerOK = false;

					//Advance number of attempts
					ca.iAddressValidationAttempts = ca.iAddressValidationAttempts + 1;

					//DO NOT ADVANCE
					ca.strDAC = "N";

					//Accept Corrected Addresses - Advance
					ca.strCAA = bCorrectionsMade ? "Y" : "N"; 

					CoreMetrics.submitPageView("New Member:" + strBillToShip);

					// The ship-to values are copied even when the box is checked;
					// strShipToSameAsBillTo tells the receiving side which set applies.
					ca.strNamePrefix 					= nameTitle;
					ca.strBillToFirstName 				= b2FirstName;
					ca.strBillToLastName 				= b2LastName;
					ca.strBillToAddressLine1 			= b2Address1;
					ca.strBillToAddressLine2 			= b2Address2;
					ca.strBillToCityName 				= b2City;
					ca.strBillToStateCode 				= b2State;
					ca.strBillToPostalCode 				= b2Zip;
					ca.strBillToCountryCode 			= b2Country;
					ca.strBillToHomePhone				= b2HomePhone;
					ca.strBillToWorkPhone				= b2WorkPhone;

					ca.strShipToSameAsBillTo 			= cbSameAsBillto.isChecked() ? "Y" : "N";
						
					ca.strShipToFirstName 				= s2FirstName;
					ca.strShipToLastName 				= s2LastName;
					ca.strShipToAddressLine1 			= s2Address1;
					ca.strShipToAddressLine2 			= s2Address2;
					ca.strShipToCityName 				= s2City;
					ca.strShipToStateCode 				= s2State;
					ca.strShipToPostalCode 				= s2Zip;
					ca.strShipToCountryCode 			= s2Country;

					// Results arrive through GlobalCommon flags and CustomerManager getters rather
					// than a return value, so they are read right after the call on this same
					// thread.
					CustomerManager.eCommerceAddCustomer(cntx, ca);
					if (GlobalCommon.bNetworkError){

						if (pDiag != null){
				        	if (pDiag.isShowing()){
								pDiag.dismiss();
				        	}
				        }
						// handleNetworkError is called from this worker thread, and the return
						// skips postAddCustomerRunnable.
						handleNetworkError();            						
						return;

					}else{

						if (!GlobalCommon.bECommerceUp){

							if (pDiag != null){
					        	if (pDiag.isShowing()){
									pDiag.dismiss();
					        	}
					        }

							// Dialogs must be shown on the UI thread, so the outage dialog is
							// posted there.
							runOnUiThread(new Runnable() {
								public void run() {
									showEcommerceDownDialog(cntx);
								}
							});
							return;

						}else{

							AddCustomerData acd = CustomerManager.getECommerceAddCustomerData();
							// Only status "5000" can set addCustomerOK; any other code leaves it
							// false, and postAddCustomerRunnable passes the data to
							// processAddCustomerErrors.
							if (acd.serviceStatusCode.equals("5000")){
								// With advance_to 7, the steps must each return "5000" in turn:
								// log-on, the cart add when signinFor is 1, loading addresses, and
								// selecting the ship-to address. addCustomerOK becomes true only
								// if every step passes; the first failing step ends the chain with
								// it false.
								if(advance_to == 7){

									// Logs on with the email and PIN held in the new-customer
									// record; the log-on response code is then read into
									// accountNumber.
									CustomerManager.QVCLogon(cntx, CustomerManager.getNewCustomerData().strEmailAddress, CustomerManager.getNewCustomerData().strPIN, true);
									String accountNumber = CustomerManager.getLogonResponseCode();
									if (accountNumber.equals("5000")){

										if(signinFor == 1){
											// When signinFor is 1 the current product is added to
											// the cart, and the cart's response code replaces the
											// log-on code so the next check tests the cart add.
											ShoppingCartManager.addCartItem(cntx, ProductManager.getProductData(), ProductManager.getProductIntermediartAcceptance());
											accountNumber = ShoppingCartManager.getResponseCode();
										}

										if (accountNumber.equals("5000")){

											ShoppingCartManager.loadBillToShipToAddresses(cntx);
											if (ShoppingCartManager.getResponseCode().equals("5000")){

												// Selects the address returned by getCurrentAddress
												// as the ship-to; its response code is the last
												// check before addCustomerOK is set.
												ShoppingCartManager.setSelectedShipToAddress(cntx, ShoppingCartManager.getCurrentAddress());
												if (ShoppingCartManager.getResponseCode().equals("5000")){
														addCustomerOK = true;
												}

											}

										}
									}
								}
								else{
									addCustomerOK = true;				
								}
							}else{
								addCustomerOK = false;					
							}
						}
					}

				// Posted after every branch that does not throw, except the network error and
				// outage branches, which report on their own.
				runOnUiThread(postAddCustomerRunnable);

			} catch (Exception e) {
				Log.e(getLocalClassName(), "== AddCustomerRunnable ==", e);
				// Views can only be touched on the UI thread, so the dialog dismissal and alert
				// are posted there; the alert passes false, so the screen stays open for another
				// try.
				runOnUiThread(new Runnable() {
					public void run() {
						if (pDiag != null && pDiag.isShowing()) {
							pDiag.dismiss();
						}
						displayAlert(getString(R.string.alert_dialog_addcustfail_title), getString(R.string.alert_dialog_addcustfail_text), false);
					}
				});
			}

		}

	};	

	
	//==================================================================================	
	// postAddCustomerRunnable
	//==================================================================================
	private Runnable postAddCustomerRunnable = new Runnable(){
		// Runs on the UI thread after the worker thread finishes without an early return or
		// exception.
		public void run(){

			if (pDiag != null){
	        	if (pDiag.isShowing()){
	        		pDiag.dismiss();
	        	}
	        }

			// Read before branching because both the confirmation text and the error mapping use
			// it.
			AddCustomerData acd = CustomerManager.getECommerceAddCustomerData();
			
			if (addCustomerOK){
				
				if (advance_to == 7){
					TealiumUtil.reportTealiumPageView(ECommerceNewCustomerInfo.this, "registration");
					Intent i = new Intent(cntx, ShippingMethod.class);
					i.putExtra("IsNewCustomer", true);
					// Opens the shipping screen with IsNewCustomer set and closes this one.
					startActivityForResult(i, 1001);
					finish();					
				}else{
					String txt = getString(R.string.create_account_confirmation_text);
					// The |CUSTOMERNUMBER| placeholder in the confirmation string is replaced by
					// the returned member number and the result is rendered as HTML; for example
					// "Your number is |CUSTOMERNUMBER|" with member number 123 shows "Your number
					// is 123".
					txt = txt.replace("|CUSTOMERNUMBER|", acd.memberNumber);
					tvCreateAccountConfirmationLine2.setText(Html.fromHtml(txt));
					rlConfirmation.setVisibility(View.VISIBLE);
					btnAddCustomerContinue.setVisibility(View.GONE);
					// Hiding the form and the Continue button leaves only the confirmation panel,
					// whose shop button returns result 3.
					svAddCustomer.setVisibility(View.GONE);
				}	
				
				// Resets the counter on the record held in CustomerManager.newCustomerData so the
				// next account starts from -1.
				CustomerManager.newCustomerData.iAddressValidationAttempts = -1;
				
			}else{
				processAddCustomerErrors(acd);
				// Reset after the error pass so the next batch of server errors can move focus
				// again.
				fieldFocusWasSet = false;
			}

		}
	};
	
	//==================================================================================	
	// processAddCustomerErrors
	//==================================================================================	
	private void processAddCustomerErrors(AddCustomerData addCustomerData){

		// Clears earlier server markers first, then picks one response from the service status
		// code; unrecognised codes fall through to a generic alert that closes the screen.
		String fcode = addCustomerData.serviceStatusCode;
		clearErrors();
		
		if (fcode.equals("5851")){

			if (addCustomerData.billToStatusCode.equals("5856")){
				if (addCustomerData.billToStandardizedCode.equals("5859")){
					//City
					setErrorToTextField("B2City", etB2City, addCustomerData.billToStandardizedDescription);
				}else{
					//Address1
					setErrorToTextField("B2Address1", etB2Address1, addCustomerData.billToStandardizedDescription);
				}
			}
			// Ship-to markers are set only while the ship-to block is visible.
			if(cbSameAsBillto.isChecked() == false) {
				if (addCustomerData.shipToStatusCode.equals("5856")){
					if (addCustomerData.shipToStandardizedCode.equals("5859")){
						//City
						setErrorToTextField("S2City", etS2City, addCustomerData.shipToStandardizedDescription);
					}else{
						//Address1
						setErrorToTextField("S2Address1", etS2Address1, addCustomerData.shipToStandardizedDescription);
					}
					
				}
			}
		}else{

			if (fcode.equals("5852")){
				
				//Existing Account found
				existingAccountFound(false);
				
			}else if (fcode.equals("5003")){
				
				//Email address already registered
				existingAccountFound(true);
				
			}else if (fcode.equals("5853")){

				// This alert passes false, so the screen stays open for another try.
				displayAlert(getString(R.string.alert_dialog_addcustfail_title), getString(R.string.alert_dialog_addcustfail_text), false);
				
			}else if (fcode.equals("5854")){
				
				// Also passes false, keeping the form and its entered data on screen.
				displayAlert(getString(R.string.alert_dialog_connecterror_title), getString(R.string.alert_dialog_connecterror_text), false);
				
			}else if (fcode.equals("5856")){
				
				//Address1 Problem
				if(cbSameAsBillto.isChecked()){
					// From here, each single-address code marks a bill-to field with the bill-to
					// description only while the box is checked; with the box unchecked the branch
					// sets nothing.
					setErrorToTextField("B2Address1", etB2Address1, addCustomerData.billToStandardizedDescription);
				}

			}else if (fcode.equals("5857")){
				
				//Address1 Problem
				if(cbSameAsBillto.isChecked()){
					setErrorToTextField("B2Address1", etB2Address1, addCustomerData.billToStandardizedDescription);
				}

			}else if (fcode.equals("5858")){
				
				//Address1 Problem
				if(cbSameAsBillto.isChecked()){	
					setErrorToTextField("B2Address1", etB2Address1, addCustomerData.billToStandardizedDescription);
				}
				
			}else if (fcode.equals("5859")){
				
				//City Problem
				if(cbSameAsBillto.isChecked()){
					setErrorToTextField("B2City", etB2City, addCustomerData.billToStandardizedDescription);
				}
				
			}else if (fcode.equals("5860")){
				
				//Address1 Problem
				if(cbSameAsBillto.isChecked()){
					setErrorToTextField("B2Address1", etB2Address1, addCustomerData.billToStandardizedDescription);
				}
				
			}else if (fcode.equals("5861")){
				
				//Address1 Problem
				if(cbSameAsBillto.isChecked()){
					setErrorToTextField("B2Address1", etB2Address1, addCustomerData.billToStandardizedDescription);
				}
				
			}else if (fcode.equals("5862")){
				
				//Address1 Problem
				if(cbSameAsBillto.isChecked()){
					setErrorToTextField("B2Address1", etB2Address1, addCustomerData.billToStandardizedDescription);
				}
				
			}else if (fcode.equals("5863")){

				// Uses a different title string from the other failure alert but the same message,
				// and leaves the screen open.
				displayAlert(getString(R.string.alert_dialog_addcustfail_title2), getString(R.string.alert_dialog_addcustfail_text), false);
				
			}
			else if (fcode.equals("5864")){

				if(cbSameAsBillto.isChecked()){
					setErrorToTextField("B2Address2", etB2Address2, addCustomerData.billToStandardizedDescription);
				}
				
			}else if (fcode.equals("5865")){

				if(cbSameAsBillto.isChecked()){	
					setErrorToTextField("B2Address1", etB2Address1, addCustomerData.billToStandardizedDescription);
				}
				
			}else if (fcode.equals("5005")){

				// From here on each alert passes true, so pressing OK also closes this activity.
				displayAlert(getString(R.string.error_generic), getString(R.string.new_acct_blacklisted_email_text), true);
				
			}else if (fcode.equals("5703")){

				// Shows the service's own description as the message.
				displayAlert(getString(R.string.error_generic), addCustomerData.serviceStatusCodeDesc, true);
				
			}else if (fcode.equals("5001")){

				displayAlert(getString(R.string.error_generic), addCustomerData.serviceStatusCodeDesc, true);
				
			}else if (fcode.equals("5002")){

				displayAlert(getString(R.string.error_generic), addCustomerData.serviceStatusCodeDesc, true);
				
			}else{
				// Any code not matched above gets the generic title with the service's description
				// and closes the screen after OK.
				displayAlert(getString(R.string.error_generic), addCustomerData.serviceStatusCodeDesc, true);
			}	

		}		

	}
	
	/**
	 * Sends the sign-in screen the same advance_to and the email received in onCreate, with
	 * existingEmail true for "5003" and false for "5852", then closes this screen so Back does not
	 * return to the form.
	 */
	private void existingAccountFound(boolean existingEmail){
		
		Intent i = new Intent(this, ECommerceSignIn.class);

		i.putExtra("ExistingAccountCoremetricsPageTag", "ExistingAccountCoremetricsPageTag");
		i.putExtra("SignInAdvanceTo", advance_to);
		i.putExtra("existingAccount", true);
        i.putExtra("existingEmail", existingEmail);
        i.putExtra("emailAddress", mEmailAddress);
		
	    startActivity(i);
		finish();
		
	}

	private void setErrorToTextField(String key, EditText field, String errorMessage) {
		errorFields.put(key, field);
		
		field.setError(errorMessage);
		
		if(!fieldFocusWasSet){
			field.requestFocus();
			fieldFocusWasSet = true;
		}
		
	}

	/**
	 * Removes markers only from fields recorded by setErrorToTextField and empties the map;
	 * postal-code and phone markers from requiredFieldsOK are cleared there. Called before each
	 * submission and at the start of each error pass.
	 */
	private void clearErrors() {
		fieldFocusWasSet = false;
		
		for (EditText field : errorFields.values()) {
			field.setError(null);
		}
		errorFields.clear();
		
	}


	
	//==================================================================================	
	// displayAlert
	//==================================================================================
	private void displayAlert(String strTitle, String strMsg, final boolean finish){

		// Builds and shows an alert with a single OK button; when finish is true, OK also closes
		// the activity. Every caller here runs on the UI thread, through postAddCustomerRunnable
		// or runOnUiThread.
		try{

			Dialog d = new Dialog(cntx);
			d.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND, 
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			
			AlertDialog.Builder ad = new AlertDialog.Builder(cntx);
			ad.setTitle(strTitle);
			ad.setMessage(strMsg);
			ad.setPositiveButton("OK", 
				new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
		        		dialog.dismiss();
		        		// The boolean parameter and the activity's finish() method share a name:
		        		// the bare name reads the captured flag, and the call reaches the outer
		        		// activity's method.
		        		if (finish){
		        			finish();
		        		}
			        }
		        }
			);
			ad.show();

		}catch (Exception e){
			Log.e(getLocalClassName(), "== displayAlert ==", e);
		}

	}	
	
}//ECommerceNewCustomerInfo

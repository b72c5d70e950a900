/*
 * Lets the shopper pick the checkout ship-to address from three tabs: the current address, the
 * saved address book, or a new address typed in or taken from a phone contact. The choice goes to
 * ShoppingCartManager, and then the flow moves on to ShippingMethod. onCreate builds the views and
 * starts a background thread that loads the addresses. Each server call runs the same way: a
 * ProgressDialog is shown, a Thread does the ShoppingCartManager work, and a Runnable posted back
 * through runOnUiThread dismisses the dialog and checks network, site and login state before
 * acting. Fields shared across threads, such as selectedContactAddress, newAddressCAD and
 * setShipToAddressResponseCode, are written before the next step reads them. New-address entry
 * keeps per-field validity flags current through TextWatchers, and its Continue button is enabled
 * only while all five hold.
 */
package com.evtetra.OrderFlow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.ActionBar;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Dialogs;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivityManager;
import com.evtetra.support.QVCShoppingCartActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class ShipToAddress extends QVCShoppingCartActivity implements OnClickListener, TextWatcher
{
	/**
	 * Rebuilt by loadAddressBookToScreen on each load. It holds one row per saved ship-to address,
	 * or a single placeholder row when the book is null or empty.
	 */
	private ShoppingCartAdapter scAddressBookAdapter;
	/**
	 * Rebuilt in onActivityResult when a picked contact has two or more postal addresses, with one
	 * row per address.
	 */
	private ShoppingCartAdapter scPhoneAddressBookAdapter;

	private Context   cntx;
	private Button    btnAddressBook, btnNewAddress, btnCurrentAddress, btnNewAddressContinue;
	private Button    btnCurrentAddressContinue, btnAddAddressFromContactsAB;
	private Button    btnAddAddressFromContactsPhone;

	/**
	 * These belong to this instance of the activity. onCreate binds the two buttons.
	 */
	private Button	 btnAddressBookContinue;
	private Button	 btnPhoneContactContinue;
	private ImageView ivPriorAddressBookItem;
	private ToggleButton tbSaveToAddressBook;
	private RelativeLayout rlAddressBook, rlNewAddress, rlButtonBar, rlCurrentAddressEntry;
	private RelativeLayout rlPhoneContacts, rlNewAddressErrorMsg;
	private EditText evNewAddressFirstName, evNewAddressLastName, evNewAddressLine1, evNewAddressLine2, evNewAddressCity, evNewAddressState;
	private EditText evNewAddressCountry, evNewAddressZipCode;
	private TextView tvNewAddressErrorLabel, tvNewAddressErrorMsg, tvCurrentAddressLine1, tvCurrentAddressLine2, tvCurrentAddressLine3;
	private TextView tvPhoneContactName;
	private TextView tvNewAddressFirstName, tvNewAddressLastName, tvNewAddressLine1, tvNewAddressLine2, tvNewAddressZipCode, tvNewAddressCountry;
	private ListView lvPhoneContacts;
	private ImageView ivContactPhoto;
	private ListView lvAddressBook;
	private LayoutInflater layoutInflater;
	private Spinner spNewAddressState, spNewAddressCountry;
	private LinearLayout llCurrentAddress;
	private LinearLayout llNewAddress;
	/**
	 * Request code for the contact picker; onActivityResult acts only on this code together with
	 * RESULT_OK.
	 */
	private final int PICK_CONTACT = 100;
	private ProgressDialog getAddressBookDialog = null;
	private ProgressDialog addAddressDialog = null;
	/**
	 * Set when the contact picker returns, so the next onResume keeps the New Address or phone
	 * contact view instead of resetting to Current Address; onResume clears it again.
	 */
	private boolean bReturnedFromContactPicker = false;

	/**
	 * Validity flags kept by the watchers in addNewAddressTextListeners and by
	 * submitAndCheckForErrors. validateNewAddressContinue enables the New Address Continue button
	 * only when all five are true.
	 */
	private boolean bFirstNameOK	= false;
	private boolean bLastNameOK		= false;
	private boolean bAddress1OK		= false;
	private boolean bZipCodeOK		= false;
	private boolean bCountryOK		= false;

	/**
	 * Copies of the latest field text, written by the same watchers. The zip watcher reads
	 * newAddressCountry to choose its pattern, and the country watcher reads newAddressZipCode.
	 */
	private String newAddressFirstName  = "";
	private String newAddressLastName	= "";
	private String newAddressLine1		= "";
	private String newAddressZipCode	= "";
	private String newAddressCountry	= "";
	
	private ProgressDialog setShipToAddressDialog = null;
	/**
	 * Written on the UI thread by setShipToAddress just before setShipToAddressRunnable starts,
	 * which reads it on the background thread.
	 */
	private ContactAddressData selectedContactAddress = null;
	/**
	 * Holds the name, photo and address list of the contact last read by ReadContacts.
	 */
	private ContactData phoneContacts = null;
	/**
	 * Starts as a one-item placeholder adapter. It is swapped for the full state list when the
	 * state spinner is touched or a contact is loaded.
	 */
	private ArrayAdapter<?> stateAdapter;
	private HashMap<String, TextView> editFieldMap = null;
	/**
	 * True only when the launching Intent carries the extra EditShipToAddress with that same text,
	 * ignoring case. displayAddressesRunnable then prefers the review-order shipping address as
	 * the current address.
	 */
	private boolean bExpressCheckout = false;
	/**
	 * Passed to addNewAddressOnServer. Every edit to a new-address field sets it back to true;
	 * only the 7351 handling in postNewAddressRunnable clears it.
	 */
	private boolean standardizationRequired = true;
	/**
	 * The address built by the last new-address submission, kept so postNewAddressRunnable can
	 * look up its address book entry by id.
	 */
	private ContactAddressData newAddressCAD = null;
	/**
	 * Response code of the set-ship-to call that follows a successful add. postNewAddressRunnable
	 * combines it with the add's own code to choose its branches.
	 */
	private String setShipToAddressResponseCode = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			setContentView(R.layout.ship_to_address);

			cntx = this;

			// Registers this screen with the checkout navigation state shared through
			// GlobalCommon, so navigation returns to the address book.
			iThisActivity = QVCActivityManager.enumCheckoutActivity.SHIP_TO_ADDRESS.ordinal();
			GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_ADDRESSBOOK;
			GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOADDRESSBOOK;

			// Are we shipping to the address on file or to this new address coming from checkout?
			
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			bExpressCheckout = false;
			// A missing extra, or any other value, leaves bExpressCheckout false.
			if (extras != null) {
				if (extras.containsKey("EditShipToAddress"))
					bExpressCheckout = extras.getString("EditShipToAddress").equalsIgnoreCase("EditShipToAddress");
			}
			
			layoutInflater     = getLayoutInflater();

			// Put the custom ActionBar XML in place...
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			// Inflates a custom step indicator reading step 1 of 4 and places it at the right end
			// of the action bar, centred vertically.
			View view = getLayoutInflater().inflate(R.layout.shopping_cart_step_x_of_y, null);
			TextView tvStep = (TextView)view.findViewById(R.id.tvStep);
			tvStep.setText(getString(R.string.step_1_of_4_text));
			LayoutParams layoutParams = new ActionBar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL|Gravity.RIGHT);
			getSupportActionBar().setCustomView(view, (ActionBar.LayoutParams)layoutParams);

			scAddressBookAdapter   = new ShoppingCartAdapter();
			scPhoneAddressBookAdapter   = new ShoppingCartAdapter();
			phoneContacts = new ContactData(this);

			// Initialize main container levels
			rlButtonBar = (RelativeLayout)findViewById(R.id.rlShipToButtonBar);
			rlPhoneContacts = (RelativeLayout)findViewById(R.id.rlPhoneContacts);
			tvPhoneContactName = (TextView)findViewById(R.id.tvPhoneContactFirstName);
			lvPhoneContacts = (ListView)findViewById(R.id.lvPhoneContacts);
			ivContactPhoto = (ImageView)findViewById(R.id.ivPhoneContactPicture);
			llNewAddress = (LinearLayout)findViewById(R.id.llNewAddress);

			// Set up fixed buttons
			btnAddressBook = (Button)findViewById(R.id.btnAddressBook);
			btnAddressBook.setOnClickListener(this);
			btnCurrentAddress  = (Button)findViewById(R.id.btnCurrentAddress);
			btnCurrentAddress.setOnClickListener(this);
			btnNewAddress = (Button)findViewById(R.id.btnNewAddress);
			btnNewAddress.setOnClickListener(this);
			
			// New Address list header
			tvNewAddressErrorLabel  = (TextView)findViewById(R.id.tvNewAddressErrorLabel);
			tvNewAddressErrorMsg = (TextView)findViewById(R.id.tvNewAddressErrorMsg);
			rlNewAddressErrorMsg = (RelativeLayout)findViewById(R.id.rlNewAddressErrorMsg);
			tbSaveToAddressBook  = (ToggleButton)findViewById(R.id.tbSaveToAddressBook);
			// Button to progress to next screen for current address entry
			btnCurrentAddressContinue = (Button)findViewById(R.id.btnCurrentAddressContinue);
			btnCurrentAddressContinue.setOnClickListener(this);
			// Button to progress to next screen for phone contact entry
			btnPhoneContactContinue = (Button)findViewById(R.id.btnPhoneContactContinue);
			btnPhoneContactContinue.setOnClickListener(this);

			// Splash screen for Current Address List
			rlCurrentAddressEntry  = (RelativeLayout)findViewById(R.id.rlCurrentAddressEntry);
			rlCurrentAddressEntry.setOnClickListener(this);
			llCurrentAddress = (LinearLayout)findViewById(R.id.llCurrentAddress);
			
			// Splash screen and initialization for Address Book list
			rlAddressBook = (RelativeLayout)findViewById(R.id.rlAddressBook);
			rlNewAddress  = (RelativeLayout)findViewById(R.id.rlNewAddress);

			btnAddAddressFromContactsAB = (Button)findViewById(R.id.btnAddAddressFromContactsAB);
			btnAddAddressFromContactsAB.setOnClickListener(this);
			btnAddAddressFromContactsPhone = (Button)findViewById(R.id.btnAddAddressFromContactsPhone);
			btnAddAddressFromContactsPhone.setOnClickListener(this);

			lvAddressBook = (ListView)findViewById(R.id.lvAddressBook);
		    // A tap on a list row sends that address straight to the server as the ship-to
		    // address.
		    lvAddressBook.setOnItemClickListener(new OnItemClickListener() {
		        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		        	// Get the Address User Tapped On
		        	ContactAddressData cad = (ContactAddressData) lvAddressBook.getItemAtPosition (position);
		        	setShipToAddress(cad);
		        }
		    });

			// Initialization for New Address list
			btnNewAddressContinue = (Button)findViewById(R.id.btnNewAddressContinue);
			btnNewAddressContinue.setOnClickListener(this);
			
			// Initialize the current address
			tvCurrentAddressLine1  = (TextView)findViewById(R.id.tvCurrentAddressLine1);
			tvCurrentAddressLine2  = (TextView)findViewById(R.id.tvCurrentAddressLine2);
			tvCurrentAddressLine3  = (TextView)findViewById(R.id.tvCurrentAddressLine3);
			
			// Starts disabled. A click on an address book row enables it and stores the chosen
			// address as its tag, which this listener reads back.
			btnAddressBookContinue = (Button)findViewById(R.id.btnAddressBookContinueWithArrow);
			btnAddressBookContinue.setEnabled(false);
			btnAddressBookContinue.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// This is clicked on when a selection is made in the Address List.
					ContactAddressData cad = (ContactAddressData)v.getTag();
					if (cad != null) {
						fillCurrentAddress(cad);
						setShipToAddress(cad);
					}
				}				
			});
			
			// Add new address body to the form...
			llNewAddress.addView(getNewAddressLayout());

			CoreMetrics.submitPageView("SHIP TO ADDRESS: CURRENT ADDRESS");

			// Shows Current Address first; its three lines stay empty until
			// displayAddressesRunnable fills them after the load finishes.
			showCurrentAddressView();
			
			if (getAddressBookDialog != null) {
				getAddressBookDialog = null;
			}
			// An indeterminate, non-cancelable dialog that displayAddressesRunnable dismisses when
			// the address load completes.
			getAddressBookDialog = ProgressDialog.show(cntx,getString(R.string.progress_dialog_title),getString(R.string.progress_dialog_retrieve_addr_book_text), true,false);

			// Loading runs off the UI thread; getAddressBookRunnable posts
			// displayAddressesRunnable back to the UI thread when it is done.
			Thread thread = new Thread(null, getAddressBookRunnable, "MagentoBackground");
			thread.start();
		}
		catch(Exception e)
		{
			// Any failure during setup is only logged, which leaves the screen partly built.
			Log.e(getLocalClassName(),"== onCreate ==", e);
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();

		try {
			// Every return to the foreground resets to the Current Address tab, except a return
			// from the contact picker. The null check covers an onCreate that failed before its
			// view lookups.
			if (llCurrentAddress != null && !bReturnedFromContactPicker)
				showCurrentAddressView();
			bReturnedFromContactPicker = false;
		}
		catch(Exception e)
		{
			Log.e(getLocalClassName(),"== onResume ==", e);
		}
	}
	
	/**
	 * Dispatches on the view id. The three tab buttons switch views, the two contacts buttons open
	 * the system contact picker, and the three Continue buttons start the matching submit path.
	 */
	@Override
	public void onClick(View v)
	{
		// Add code to do toggling between Address tabs (Address Book, New Address, Current Address).
		if (v.getId() == R.id.btnAddressBook) {
			hideSoftKeyboard();
			showAddressBookView();
		}
		else if (v.getId() == R.id.btnCurrentAddress) {
			hideSoftKeyboard();
			showCurrentAddressView();
		}
		else if (v.getId() == R.id.btnNewAddress) {
			showNewAddressView(false);
		}
		// There's 2 entry points into creating an address from the Contacts list.  One from being <u>On</u> the Address Book tab
		// and one from being <u>in</u> the Phone Contact List with multiple address.
		else if (v.getId() == R.id.btnAddAddressFromContactsAB ||
				 v.getId() == R.id.btnAddAddressFromContactsPhone) {
			hideErrorMessage();
			CoreMetrics.submitPageView("SELECT ADDRESS FROM CONTACTS");
			// Picks one contact from the Contacts provider; the result arrives in onActivityResult
			// with request code PICK_CONTACT.
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			startActivityForResult(intent, PICK_CONTACT);
		}
		// Continue buttons of the Shopping Cart layouts.
		else if (v.getId() == R.id.btnNewAddressContinue) {
			hideSoftKeyboard();
			submitAndCheckForErrors();
		}
		else if (v.getId() == R.id.btnCurrentAddressContinue) {
			// Whatever is filled in on Current Address is shipped to.
			ContactAddressData cad = (ContactAddressData) rlCurrentAddressEntry.getTag();
			// The tag is set by fillCurrentAddress; if no current address was ever filled, it is
			// null and null is passed on.
			setShipToAddress(cad);
		}
		else if (v.getId() == R.id.btnPhoneContactContinue) {
			// Switches to the form first, then fills it from the address that the phone contact
			// row click stored as this button's tag.
			showNewAddressView(false);
			ContactAddressData cad = (ContactAddressData)btnPhoneContactContinue.getTag();
			loadPhoneContactToNewAddressFields(cad);
		}
	}

	/**
	 * Stores the address in selectedContactAddress before starting the thread, because
	 * setShipToAddressRunnable reads that field rather than a parameter.
	 * goToShippingMethodRunnable later dismisses the dialog.
	 */
	private void setShipToAddress(ContactAddressData address)
	{
		selectedContactAddress = address;
		setShipToAddressDialog = ProgressDialog.show(cntx,getString(R.string.progress_dialog_title),getString(R.string.progress_dialog_save_shipto_addr_text));
		Thread thread = new Thread(null, setShipToAddressRunnable, "MagentoBackground");
		thread.start();
	}
	
	/**
	 * Shows only the phone contact chooser; the tab button bar is hidden along with the three tab
	 * panels.
	 */
	private void showPhoneContacts()
	{
		llCurrentAddress.setVisibility(View.GONE);
		rlAddressBook.setVisibility(View.GONE);
		rlNewAddress.setVisibility(View.GONE);
		rlButtonBar.setVisibility(View.GONE);
		rlPhoneContacts.setVisibility(View.VISIBLE);		
	}
	/**
	 * Switches to the New Address tab and hides any error message. validateNewAddressContinue
	 * calls it each time the form becomes valid, so typing or loading a contact that completes the
	 * form also switches to this tab.
	 */
	private void showNewAddressView(boolean ShowDone)
	{
		CoreMetrics.submitPageView("SHIP TO ADDRESS: CREATE ADDRESS");
		setShipToAddressButton(btnAddressBook, R.drawable.address_book_off, R.color.black);
		setShipToAddressButton(btnNewAddress, R.drawable.new_address_on, R.color.white);
		setShipToAddressButton(btnCurrentAddress, R.drawable.current_address_off, R.color.black);

		llCurrentAddress.setVisibility(View.GONE);
		rlAddressBook.setVisibility(View.GONE);
		rlNewAddress.setVisibility(View.VISIBLE);

		// Indicate this screen requires accurate address entry.
		rlButtonBar.setVisibility(View.VISIBLE);
		rlPhoneContacts.setVisibility(View.GONE);
		tvNewAddressErrorLabel.setVisibility(View.GONE);
		rlNewAddressErrorMsg.setVisibility(View.GONE);
	}

	/**
	 * Highlights the Address Book tab and shows its list. Like the other view switchers, it hides
	 * the phone contact panel and any error message.
	 */
	private void showAddressBookView()
	{
		CoreMetrics.submitPageView("SHIP TO ADDRESS: ADDRESS BOOK");

		// Indicate this page is address book, and set the Continue button...
		setShipToAddressButton(btnAddressBook, R.drawable.address_book_on, R.color.white);
		setShipToAddressButton(btnNewAddress, R.drawable.new_address_off, R.color.black);
		setShipToAddressButton(btnCurrentAddress, R.drawable.current_address_off, R.color.black);
		
		llCurrentAddress.setVisibility(View.GONE);
		rlAddressBook.setVisibility(View.VISIBLE);
		rlNewAddress.setVisibility(View.GONE);

		// Indicate this screen doesn't require accurate address entry...
		rlButtonBar.setVisibility(View.VISIBLE);
		rlPhoneContacts.setVisibility(View.GONE);
		tvNewAddressErrorLabel.setVisibility(View.GONE);
		rlNewAddressErrorMsg.setVisibility(View.GONE);
	}
	
	/**
	 * Highlights Current Address and shows its panel; unlike the other two tab switchers, it
	 * submits no page view.
	 */
	private void showCurrentAddressView()
	{
		setShipToAddressButton(btnAddressBook, R.drawable.address_book_off, R.color.black);
		setShipToAddressButton(btnNewAddress, R.drawable.new_address_off, R.color.black);
		setShipToAddressButton(btnCurrentAddress, R.drawable.current_address_on, R.color.white);
		
		llCurrentAddress.setVisibility(View.VISIBLE);
		rlAddressBook.setVisibility(View.GONE);
		rlNewAddress.setVisibility(View.GONE);

		// Indicate this screen doesn't require accurate address entry...
		rlButtonBar.setVisibility(View.VISIBLE);
		rlPhoneContacts.setVisibility(View.GONE);
		tvNewAddressErrorLabel.setVisibility(View.GONE);
		rlNewAddressErrorMsg.setVisibility(View.GONE);
	}

	private void hideErrorMessage()
	{
		tvNewAddressErrorLabel.setVisibility(View.GONE);
		rlNewAddressErrorMsg.setVisibility(View.GONE);
	}

	/**
	 * Shows the New Address panel with the error label and message visible and the tab button bar
	 * hidden, so the user stays on the form until it is corrected.
	 */
	private void showErrorMessage(String header, String message)
	{
		llCurrentAddress.setVisibility(View.GONE);
		rlAddressBook.setVisibility(View.GONE);
		rlNewAddress.setVisibility(View.VISIBLE);
		
		// Indicates page requires accurate address inputs...
		rlButtonBar.setVisibility(View.GONE);
		rlPhoneContacts.setVisibility(View.GONE);
		tvNewAddressErrorLabel.setVisibility(View.VISIBLE);
		rlNewAddressErrorMsg.setVisibility(View.VISIBLE);
		tvNewAddressErrorMsg.setText(message);
		// The add-from-contacts button inside the phone list is hidden while the error is shown.
		btnAddAddressFromContactsPhone.setVisibility(View.GONE);
		hideSoftKeyboard();
	}
	
	/**
	 * Handles the contact picker result; ReadContacts fills phoneContacts first. A contact with
	 * one address fills the form directly, and one with none opens the form with its existing
	 * contents left in place. A contact with two or more addresses shows the chooser list.
	 */
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data)
	{
		super.onActivityResult(reqCode, resultCode, data);
		
	    switch (reqCode)
	    {
	    	case (PICK_CONTACT) :
	    	{
	    		if (resultCode == Activity.RESULT_OK)
	    		{
	    			// Set before reading, so the onResume that follows does not reset to the
	    			// Current Address tab.
	    			bReturnedFromContactPicker = true;
	    			try
	    			{
		    			// Get the contact information from the Contacts Provider service.
		    			ReadContacts(data);
		    			if (this.phoneContacts.addresses.size() <= 1) {
		    				// For contacts with only zero or one address, go directly into editing the address.
		    				showNewAddressView(false);
		    				if (this.phoneContacts.addresses.size() > 0) {
		    					ContactAddressData cad = this.phoneContacts.addresses.get(0);
		    					loadPhoneContactToNewAddressFields(cad);
		    				}
		    			}
		    			else {
		    				// Populate the Phone Contact template. This will give the user the choice of choosing 
		    				// whichever address makes most sense before continuing...
		    				ivContactPhoto.setImageBitmap(this.phoneContacts.Photo);
		    				tvPhoneContactName.setText(this.phoneContacts.DisplayName);
		    				showPhoneContacts();
			    			// A new adapter each time, so rows from an earlier pick are dropped.
			    			scPhoneAddressBookAdapter = new ShoppingCartAdapter();
			    			for (int i=0; i<this.phoneContacts.addresses.size(); i++) {
			    				scPhoneAddressBookAdapter.addView(getPhoneAddressBookItemLayout(this.phoneContacts.addresses.get(i)));
			    			}
			    			lvPhoneContacts.setAdapter(scPhoneAddressBookAdapter);
		    				
		    			}
	    			}
	    			catch (Exception e)
	    			{
	    				Log.e(getLocalClassName(), "== onActivityResult ==", e);
	    			}
	      		}
	      	}
	    }
	}

	/**
	 * Reads the picked contact from the Contacts provider into phoneContacts: display name, photo,
	 * and one ContactAddressData per structured postal row. Errors are logged, and whatever was
	 * read before the error stays in phoneContacts.
	 */
	public void ReadContacts(Intent intent)
	{
        ContentResolver cr = cntx.getContentResolver();
        
		Cursor cursor = null;
		Cursor addrCursor = null;
		try {

			cursor = cr.query(intent.getData(), null, null, null, null);
	        
	        // Each row of this cursor clears the address list, so if more than one row came back,
	        // only the last row's addresses remain.
	        while (cursor.moveToNext()) {
	        	String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
	        	this.phoneContacts.DisplayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
	        	this.phoneContacts.Photo = loadContactPhoto(cr, Long.parseLong(contactId));
	        	this.phoneContacts.addresses.clear();
	        	// Selects the postal-address data rows of this contact, with the id and MIME type
	        	// bound as query arguments.
	        	String whereClause = ContactsContract.Data.CONTACT_ID + " = ? AND " +
	        			ContactsContract.Data.MIMETYPE + " = ?";
	        	String[] addrWhereParams = new String[] {contactId, 
	        			ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
	        	addrCursor = cntx.getContentResolver().query(
	        		ContactsContract.Data.CONTENT_URI, 
	        		null, 
	        		whereClause, 
	        		addrWhereParams, 
	        		null);
	        	while (addrCursor.moveToNext()) {
	        		// Each postal address of the contact becomes its own entry.
	        		ContactAddressData cad = new ContactAddressData();
		        	cad.DisplayName = this.phoneContacts.DisplayName;
		        	// The display name may not be in a form that separates the name into
		        	// first and last for example if the name is stored as a company name.
		        	if (cad.DisplayName.indexOf(",") >= 0)
		        	{
		        		// A comma means last name first: Smith, John gives LastName Smith and
		        		// FirstName " John" with its leading space kept. Without a comma the name
		        		// splits on single whitespace: John Smith gives FirstName John and
		        		// LastName Smith, and Mary Ann Lee gives FirstName Mary and LastName Ann.
		        		String[] parts = cad.DisplayName.split("[,]");
		        	    if(parts.length > 0) cad.LastName = parts[0];
		        	    if(parts.length > 1) cad.FirstName = parts[1];
		        	}
		        	else
		        	{
		        		String[] parts = cad.DisplayName.split("\\s");
		        	    if(parts.length > 0) cad.FirstName = parts[0];
		        	    if(parts.length > 1) cad.LastName = parts[1];
		        	}
		        	// A TYPE that is null or not a number makes parseInt throw, which ends the
		        	// read through the catch below.
		        	cad.AddressType = getAddressType(addrCursor.getString(addrCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE)));
		        	cad.City = addrCursor.getString(addrCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
		        	cad.Address1 = addrCursor.getString(addrCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
		        	// Contact rows fill only Address1, from STREET, so Address2 is always empty
		        	// for contact addresses.
		        	cad.Address2 = "";
		        	cad.State = addrCursor.getString(addrCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
		        	cad.ZipCode = addrCursor.getString(addrCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
		        	cad.Country = addrCursor.getString(addrCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
		        	this.phoneContacts.addresses.add(cad);
	        	}
	        	addrCursor.close();
	        	// Nulled after closing so the finally block does not close it a second time.
	        	addrCursor = null;
	        }
		}
		catch (Exception e)
		{
			Log.e(getLocalClassName(),"== ReadContacts ==", e);
		}
		finally
		{
			if (addrCursor != null)
				addrCursor.close();
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Maps the numeric address TYPE string to a label: 1 gives Home, 2 gives Work, and 0 or any
	 * other number gives Other.
	 */
	private String getAddressType(String ContactAddressType)
	{
		String addressType = "";
		switch (Integer.parseInt(ContactAddressType))
		{
			case 1:
				addressType = "Home";
				break;

			case 2:
				addressType = "Work";
				break;

			case 0:
			default:
				addressType = "Other";
        }
		return addressType;
	}
	
	/**
	 * Returns the contact's photo as a Bitmap, or null when the provider has no photo stream for
	 * it. The stream is closed in finally whether or not decoding succeeds, and a failure to close
	 * is only logged.
	 */
	private static Bitmap loadContactPhoto(ContentResolver cr, long id)
	{
		Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
		InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri);
		if (input == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(input);
		}
		finally {
			try {
				input.close();
			}
			catch (IOException e) {
				Log.e("ShipToAddress", "== loadContactPhoto ==", e);
			}
		}
	}

	/**
	 * Runs when New Address Continue is tapped. It re-checks country and zip, then submits only if
	 * the button is still enabled afterwards. A failing zip sets bZipCodeOK false, but a passing
	 * one leaves the flag as the zip watcher last set it.
	 */
	private void submitAndCheckForErrors()
	{
		// Validate the zip code and country.
		int idx = getCountryIndex(newAddressCountry);
		
		// getCountryIndex returns -1 only when the country text matches no entry of
		// countriesValues.
		if (idx >= 0) {
			bCountryOK = true;
			evNewAddressCountry.setError(null);
			// Validate the zip code.
			boolean b = false;
			// A US zip passes as 12345, 12345-6789 or 123456789. Any other country must match
			// letter, digit, letter, a space, then digit, letter, digit, such as K1A 0B1, with
			// upper-case letters only.
			if (newAddressCountry.equalsIgnoreCase("US"))
				b = Pattern.matches("\\d{5}-\\d{4}|\\d{5}|\\d{9}", evNewAddressZipCode.getText());
			else
				b = Pattern.matches("[A-Z]\\d[A-Z] \\d[A-Z]\\d", evNewAddressZipCode.getText());
			if (b == false) {
				evNewAddressZipCode.setError(getString(R.string.zip_code_format_error_text));
				evNewAddressZipCode.requestFocus();
				bZipCodeOK = false;
			}
			else
				evNewAddressZipCode.setError(null);
				
		}
		else {
			evNewAddressCountry.setError(getString(R.string.new_address_country_error_text));
			evNewAddressCountry.requestFocus();
			bCountryOK = false;
		}
		
		// Recomputes the button state from all five flags, since the checks above may have changed
		// bCountryOK and bZipCodeOK.
		validateNewAddressContinue();
		if (btnNewAddressContinue.isEnabled()) {
			// Non-cancelable dialog, dismissed later by postSetShipToAddressRunnable or
			// postNewAddressRunnable.
			addAddressDialog = ProgressDialog.show(cntx,getString(R.string.progress_dialog_title),getString(R.string.progress_dialog_add_new_addr_text),true,false);
			Thread thread = new Thread(null, submitNewAddressRunnable, "MagentoBackground");
			thread.start();
		} 
	}

	/**
	 * Case-insensitive linear search of countriesValues that returns -1 when nothing matches. When
	 * a match is found and GlobalCommon.bShipToCanada is false, it returns 0 whatever the
	 * position: a match at position 2 yields 2 only when shipping to Canada is on.
	 */
	private int getCountryIndex(String country)
	{
		String[] countries = getResources().getStringArray(R.array.countriesValues);
		int i  = 0;

		while (i < countries.length && !countries[i].equalsIgnoreCase(country))
			i++;
		if (i >= countries.length)
			i = -1;
		else if (!GlobalCommon.bShipToCanada)
			i = 0;
		return i;
	}

	/**
	 * Case-insensitive linear search of statesValuesUS. It returns the position, or -1 when
	 * nothing matches, including when state is null, since equalsIgnoreCase(null) is false.
	 */
	private int getUSStatesIndex(String state)
	{
		int i  = 0;
		String[] USStates = getResources().getStringArray(R.array.statesValuesUS);

		while (i < USStates.length) {
			if (!USStates[i].equalsIgnoreCase(state))
				i++;
			else
				break;
		}

		if (i >= USStates.length) 
			i = -1;
		return i;
	}

	/**
	 * The same search over countryVariations, whose positions line up with countryVariationsValues
	 * in loadPhoneContactToNewAddressFields; it returns -1 when nothing matches.
	 */
	private int getCountryVariationIndex(String country)
	{
		int i  = 0;
		String[] countries = getResources().getStringArray(R.array.countryVariations);

		while (i < countries.length) {
			if (!countries[i].equalsIgnoreCase(country))
				i++;
			else
				break;
		}

		if (i >= countries.length) 
			i = -1;
		return i;
	}

	
	/**
	 * Fills the New Address form from a contact address. Setting each field fires its watcher, so
	 * the validity flags and the Continue button follow the loaded values. A null address leaves
	 * the form cleared.
	 */
	private void loadPhoneContactToNewAddressFields(ContactAddressData cad)
	{
		clearNewAddressFields();
		if (cad != null) {
			this.evNewAddressFirstName.setText(cad.FirstName);
			this.evNewAddressLastName.setText(cad.LastName);
			this.evNewAddressLine1.setText(cad.Address1);
			this.evNewAddressLine2.setText(cad.Address2);
			this.evNewAddressCity.setText(cad.City);
		}
		if (cad == null)
			return;
		// The contact's country text is matched in countryVariations and turned into the value at
		// the same position of countryVariationsValues, which is then located in countriesValues.
		// An unmatched country at either step falls back to position 0.
		int idx = this.getCountryVariationIndex(cad.Country);
		if (idx < 0)
			idx = 0;
		String[] countryValues = getResources().getStringArray(R.array.countryVariationsValues);
		String country = countryValues[idx];
		idx = this.getCountryIndex(country);
		if (idx < 0)
			idx = 0;
		this.spNewAddressCountry.setSelection(idx);
		// Country is set before the zip code below, so the zip watcher checks the zip against this
		// country rather than the previous one.
		this.evNewAddressCountry.setText(getResources().getStringArray(R.array.countriesValues)[idx]);
		
		// The state index comes from statesValuesUS, but the text shown comes from statesUS at the
		// same position; an unmatched state falls back to 0.
		idx = this.getUSStatesIndex(cad.State);
		if (idx < 0) 
			idx = 0;
		String[] stateValues = getResources().getStringArray(R.array.statesUS);
		String s = stateValues[idx];
		// The state value here may be the abbr or full name.  Look up where to position the adapter.
		try {
			// The placeholder adapter has a single item, so the full list must be installed before
			// setSelection can reach idx.
			if (GlobalCommon.bShipToCanada)
				stateAdapter = ArrayAdapter.createFromResource(cntx, R.array.states, R.layout.custom_dropdown_view);
			else
				stateAdapter = ArrayAdapter.createFromResource(cntx, R.array.statesUS, R.layout.custom_dropdown_view);
			stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spNewAddressState.setAdapter(stateAdapter);	    					
		}
		catch (Exception e) {
			Log.e(getLocalClassName(), "loadPhoneContactToNewAddressFields", e);
		}
		this.spNewAddressState.setSelection(idx);
		this.evNewAddressState.setText(stateValues[idx]);
		
		this.evNewAddressZipCode.setText(cad.ZipCode);
		validateNewAddressContinue();
	}
	
	/**
	 * Empties every form field. Through the watchers, this sets all five validity flags false and
	 * disables Continue.
	 */
	private void clearNewAddressFields()
	{
		this.evNewAddressFirstName.setText("");
		this.evNewAddressLastName.setText("");
		this.evNewAddressLine1.setText("");
		this.evNewAddressLine2.setText("");
		this.evNewAddressCity.setText("");
		this.evNewAddressState.setText("");
		this.evNewAddressCountry.setText("");
		this.evNewAddressZipCode.setText("");
	}

	/**
	 * Resets the form and dismisses the ship-to dialog if it is still open. It then starts
	 * ShippingMethod with request code 1001, unless handleDowntime reports it already showed a
	 * downtime dialog.
	 */
	private void goToShippingMethod()
	{
		this.initAddressForm();
		if (setShipToAddressDialog != null && setShipToAddressDialog.isShowing())
			setShipToAddressDialog.dismiss();
		
		Intent intent = new Intent(cntx,ShippingMethod.class);
		boolean bDowntimeDialogShown = handleDowntime(cntx,intent, 1001);
		if (!bDowntimeDialogShown)
			startActivityForResult(intent, 1001);
	}
	
	/**
	 * Sets a tab button's background and text colour; the three view switchers call it to mark one
	 * tab on and the others off.
	 */
	private void setShipToAddressButton(Button button, int drawableId, int colorId)
	{
		@SuppressWarnings("deprecation")
		Drawable d = getResources().getDrawable(drawableId);
		button.setBackgroundDrawable(d);
		button.setTextColor(getResources().getColor(colorId));
	}

	@Override
	public void afterTextChanged(Editable editable) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		this.standardizationRequired = true;
	}
	
	private void validateNewAddressContinue()
	{
		boolean ok = (	(bFirstNameOK) && (bLastNameOK) && (bAddress1OK) &&
				    	(bZipCodeOK) && (bCountryOK) );
		if (ok) { 
			showNewAddressView(false);
			btnNewAddressContinue.setEnabled(true);
		}
		else
			btnNewAddressContinue.setEnabled(false);
	}
	
	/**
	 * Rebuilds the address book list from ShoppingCartManager.getShipToAddressBook; a null or
	 * empty book shows the no-address layout as the only row. Failures are logged, and the list
	 * keeps whatever adapter it had.
	 */
	private void loadAddressBookToScreen()
	{
		try
		{
			scAddressBookAdapter = new ShoppingCartAdapter();
			ArrayList<ContactAddressData> addressBook = ShoppingCartManager.getShipToAddressBook();
			if (addressBook != null && addressBook.size() > 0) {
				for (int i=0; i<addressBook.size(); i++) {
					scAddressBookAdapter.addView(getQVCAddressBookItemLayout(addressBook.get(i)));
				}
			}
			else {
				// No address available - load customized "nothing here" dialog.
				scAddressBookAdapter.addView(getNoAddressBookLayout());
			}
			lvAddressBook.setAdapter(scAddressBookAdapter);
		}
		catch (Exception e)
		{
			Log.e(getLocalClassName(), "loadAddressBookToScreen", e);
		}
	}
	
	/**
	 * Returns the inflated empty-book row, or null if inflating fails.
	 */
	private RelativeLayout getNoAddressBookLayout()
	{
		RelativeLayout layout = null;

		try 
		{
			layout = (RelativeLayout)layoutInflater.inflate(R.layout.no_address_book, null);
		}
		catch (Exception e) 
		{
			Log.e(getLocalClassName(), "Cant retrieve NoAddressBookLayout", e);
		}
		return layout;
	}
	
	private void fillCurrentAddress(ContactAddressData cad)
	{
		rlCurrentAddressEntry.setTag(cad);
		this.tvCurrentAddressLine1.setText(cad.DisplayName);
		this.tvCurrentAddressLine2.setText(cad.Address1 + ((cad.Address2.length() == 0) ? "" : ", " + cad.Address2));
		this.tvCurrentAddressLine3.setText(cad.City + ", " + cad.State + " " + cad.ZipCode);
	}
	
	/**
	 * Inflates the new-address form, binds its fields, and sets up the state and country spinners
	 * and the text watchers, ending with the form cleared. Returns null if anything throws.
	 */
	private LinearLayout getNewAddressLayout()
	{
		try
		{
			LinearLayout layout = (LinearLayout)layoutInflater.inflate(R.layout.contact_add_address_layout, null);
			if (layout != null)
			{
				this.evNewAddressFirstName = (EditText)layout.findViewById(R.id.evNewAddressFirstName);
				this.evNewAddressLastName = (EditText)layout.findViewById(R.id.evNewAddressLastName);
				this.evNewAddressLine1 = (EditText)layout.findViewById(R.id.evNewAddressLine1);
				this.evNewAddressLine2 = (EditText)layout.findViewById(R.id.evNewAddressLine2);
				this.evNewAddressCity = (EditText)layout.findViewById(R.id.evNewAddressCity);
				this.evNewAddressState = (EditText)layout.findViewById(R.id.evNewAddressState);
				this.spNewAddressState = (Spinner)layout.findViewById(R.id.spNewAddressState);
				this.evNewAddressZipCode = (EditText)layout.findViewById(R.id.evNewAddressZipCode);
				this.evNewAddressCountry  = (EditText)layout.findViewById(R.id.evNewAddressCountry);
				this.spNewAddressCountry = (Spinner)layout.findViewById(R.id.spNewAddressCountry);

				this.tvNewAddressFirstName  = (TextView)layout.findViewById(R.id.tvNewAddressFirstName);
				this.tvNewAddressLastName  = (TextView)layout.findViewById(R.id.tvNewAddressLastName);
				this.tvNewAddressLine1  = (TextView)layout.findViewById(R.id.tvNewAddressLine1);
				this.tvNewAddressLine2  = (TextView)layout.findViewById(R.id.tvNewAddressLine2);
				this.tvNewAddressZipCode  = (TextView)layout.findViewById(R.id.tvNewAddressZipCode);
				this.tvNewAddressCountry  = (TextView)layout.findViewById(R.id.tvNewAddressCountry);
				
				// Maps form field keys to their label views.
				this.editFieldMap = new HashMap<String, TextView>();
				this.editFieldMap.put("firstname", this.tvNewAddressFirstName);
				this.editFieldMap.put("lastname", this.tvNewAddressLastName);
				this.editFieldMap.put("address1", this.tvNewAddressLine1);
				this.editFieldMap.put("address2", this.tvNewAddressLine2);
				this.editFieldMap.put("zipcode", this.tvNewAddressZipCode);
				this.editFieldMap.put("country", this.tvNewAddressCountry);

				ArrayAdapter<CharSequence> countryAdapter;
				
				// Populate and set the initial list of states
				if (GlobalCommon.bShipToCanada) {
					// When shipping to Canada is on, the placeholder asks for a state or province
					// and the country spinner lists all countries; otherwise both use the US-only
					// lists.
					this.stateAdapter = new ArrayAdapter<String>(this, R.layout.custom_dropdown_view, new String[] {getString(R.string.selectStateOrProvince)});
					countryAdapter = ArrayAdapter.createFromResource(
				        cntx, R.array.countries, R.layout.custom_dropdown_view);
						
				}
				else {
					this.stateAdapter = new ArrayAdapter<String>(this, R.layout.custom_dropdown_view, new String[] {getString(R.string.selectState)});
					countryAdapter = ArrayAdapter.createFromResource(
				        cntx, R.array.countriesUS, R.layout.custom_dropdown_view);
				}
				
			    stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    spNewAddressState.setAdapter(stateAdapter);			    

				// Get callback for when a user activates the states or countries drop list
				spNewAddressState.setOnTouchListener(new Spinner.OnTouchListener() {

					// Each touch installs the full state list for the current
					// GlobalCommon.bShipToCanada setting in place of the placeholder. Returning
					// false leaves the touch to the spinner, so it still opens.
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Load the correct list of states/provinces
						try {
							if (GlobalCommon.bShipToCanada)
								stateAdapter = ArrayAdapter.createFromResource(cntx, R.array.states, R.layout.custom_dropdown_view);
							else
								stateAdapter = ArrayAdapter.createFromResource(cntx, R.array.statesUS, R.layout.custom_dropdown_view);
							
						    stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						    spNewAddressState.setAdapter(stateAdapter);	    					
						}
						catch (Exception e) {
							Log.e(getLocalClassName(), "spNewAddressState.onTouch", e);
						}
						return false;
					}
					
				});
				// Get callback when a state has been selected
				spNewAddressState.setOnItemSelectedListener(new OnItemSelectedListener(){

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// The selected position indexes statesValues, so that array must line up
						// with whichever state list the adapter shows.
						String[] stateValues = getResources().getStringArray(R.array.statesValues);
						evNewAddressState.setText(stateValues[pos]);						
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {}
					
				});
				
				// Populate the static list of countries
				countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spNewAddressCountry.setAdapter(countryAdapter);
				// Get callback when a country has been selected
				spNewAddressCountry.setOnItemSelectedListener(new OnItemSelectedListener(){

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// The position indexes countriesValues, which must line up with the
						// country list in the adapter; setting the text fires the country watcher.
						String[] countryValues = getResources().getStringArray(R.array.countriesValues);
						evNewAddressCountry.setText(countryValues[pos]);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {}
					
				});
				
				// Watchers are attached before clearing, so the clear sets every flag to its
				// empty-field value.
				addNewAddressTextListeners();
				clearNewAddressFields();
			}
			return layout;
		}
		catch(Exception e)
		{
			Log.e(getLocalClassName(), "== getNewAddressLayout ==", e);
		}
		return null;
	}

	/**
	 * Each watcher stores the new text, recomputes its field's flag, marks the address for
	 * standardization, and re-runs validateNewAddressContinue.
	 */
	private void addNewAddressTextListeners()
	{
		evNewAddressFirstName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				newAddressFirstName  = s.toString();
				// Names must be non-empty and use only ASCII letters, spaces, hyphens, periods and
				// apostrophes: O'Neil-Smith passes, while a name with an accented letter fails.
				bFirstNameOK  = ((newAddressFirstName.length() > 0) && (Pattern.matches("[-a-zA-Z .']+", newAddressFirstName)));
				standardizationRequired = true;
				validateNewAddressContinue();
			}
		});

		evNewAddressLastName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				newAddressLastName  = s.toString();
				bLastNameOK = ((newAddressLastName.length() > 0) && Pattern.matches("[-a-zA-Z .']+", newAddressLastName));
				standardizationRequired = true;
				validateNewAddressContinue();
			}
		});

		evNewAddressLine1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				newAddressLine1  = s.toString();
				bAddress1OK  = (newAddressLine1.length() > 0);
				standardizationRequired = true;
				validateNewAddressContinue();
			}
		});

		evNewAddressZipCode.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				newAddressZipCode  = s.toString();
				// The length check is overwritten by the pattern test. The pattern choice uses the
				// country as last typed, so a zip typed before the country is judged against the
				// old country.
				bZipCodeOK = (newAddressZipCode.length() > 0);
				if (newAddressCountry.equalsIgnoreCase("us"))
					bZipCodeOK = Pattern.matches("\\d{5}-\\d{4}|\\d{5}|\\d{9}", newAddressZipCode);
				else
					bZipCodeOK = Pattern.matches("[A-Z]\\d[A-Z] \\d[A-Z]\\d", newAddressZipCode);
				standardizationRequired = true;
				validateNewAddressContinue();
			}
		});

		evNewAddressCountry.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				newAddressCountry  = s.toString();
				bCountryOK  = (newAddressCountry.length() > 0);
				standardizationRequired = true;
				// If we've not yet gotten a zip code that passes the test for
				// a US or Canadian country, accept any non-empty one now that country has changed...
				if (!bZipCodeOK) {
					// Example: country CA with zip 12345 fails the pattern, so bZipCodeOK is
					// false; changing the country then marks it true because the zip is non-empty.
					// A zip that already passed is left as it is.
					bZipCodeOK = (newAddressZipCode.length() > 0);
				}
					
				validateNewAddressContinue();
			}
		});

		// These three fields use the activity's own watcher, which only sets
		// standardizationRequired.
		evNewAddressLine2.addTextChangedListener(this);
		evNewAddressCity.addTextChangedListener(this);
		evNewAddressState.addTextChangedListener(this);
	}
	
	/**
	 * Builds one row of the phone contact chooser, showing name, street, city line and address
	 * type, with the address as the row tag.
	 */
	private RelativeLayout getPhoneAddressBookItemLayout(ContactAddressData cad)
	{
		RelativeLayout layout = null;

		try 
		{
			layout = (RelativeLayout)layoutInflater.inflate(R.layout.phone_address_book_item, null);

			TextView tv = (TextView)layout.findViewById(R.id.tvAddressLine1);
			tv.setText(cad.DisplayName);

			tv = (TextView)layout.findViewById(R.id.tvAddressLine2);
			tv.setText(cad.Address1 + " " + cad.Address2);

			tv = (TextView)layout.findViewById(R.id.tvAddressLine3);
			tv.setText(cad.City + ", " + cad.State + " " + cad.ZipCode);

			tv = (TextView)layout.findViewById(R.id.tvAddressType);
			tv.setText(cad.AddressType);
			
			layout.setTag(cad);
			
			final ImageView ivCheck = (ImageView)layout.findViewById(R.id.ivAddressBookChecked);
			layout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Tapping a row that is already checked does nothing. Otherwise the check mark
					// moves here from the previously checked row of either list. The address
					// becomes the phone Continue button's tag, and only the phone Continue is
					// enabled.
					if (ivCheck.getVisibility() != View.VISIBLE) {
						ivCheck.setVisibility(View.VISIBLE);
						if (ivPriorAddressBookItem != null)
							ivPriorAddressBookItem.setVisibility(View.GONE);
						ivPriorAddressBookItem = ivCheck;
						btnPhoneContactContinue.setTag(cad);
						btnPhoneContactContinue.setEnabled(true);
						btnAddressBookContinue.setEnabled(false);
					}
				}
			});
		}
		catch (Exception e) 
		{
			Log.e(getLocalClassName(), "== getPhoneAddressBookItemLayout ==", e);
		}
		
		return layout;
	}
	
	/**
	 * Builds one saved-address row: upper-cased nickname, display name, street and city line.
	 * NickName must not be null.
	 */
	private RelativeLayout getQVCAddressBookItemLayout(ContactAddressData cad)
	{
		RelativeLayout layout = null;

		try 
		{
			layout = (RelativeLayout)layoutInflater.inflate(R.layout.address_book_item, null);

			TextView tv = (TextView)layout.findViewById(R.id.tvAddressLine1);
			tv.setText(cad.NickName.toUpperCase());

			tv = (TextView)layout.findViewById(R.id.tvAddressLine2);
			tv.setText(cad.DisplayName);
			
			tv = (TextView)layout.findViewById(R.id.tvAddressLine3);
			tv.setText(cad.Address1 + " " + cad.Address2);

			tv = (TextView)layout.findViewById(R.id.tvAddressLine4);
			tv.setText(cad.City + ", " + cad.State + " " + cad.ZipCode);

			layout.setTag(cad);
			
			final ImageView ivCheck = (ImageView)layout.findViewById(R.id.ivAddressBookChecked);
			layout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// As in the phone rows, only one check mark shows across both lists, through
					// ivPriorAddressBookItem. Selecting also enables the address book Continue
					// with this address as its tag and copies the address into the Current Address
					// panel.
					if (ivCheck.getVisibility() != View.VISIBLE) {
						ivCheck.setVisibility(View.VISIBLE);
						if (ivPriorAddressBookItem != null)
							ivPriorAddressBookItem.setVisibility(View.GONE);
						ivPriorAddressBookItem = ivCheck;
						btnAddressBookContinue.setEnabled(true);
						btnAddressBookContinue.setTag(cad);
						btnPhoneContactContinue.setEnabled(false);
						fillCurrentAddress(cad);
					}
				}
			});
		}
		catch (Exception e) 
		{
			Log.e(getLocalClassName(), "== getQVCAddressBookItemLayout ==", e);
		}
		
		return layout;
	}
	
	/**
	 * Builds a nickname not already used in the ship-to address book, compared ignoring case: John
	 * Smith gives JohnSmith, then JohnSmith-2 if that is taken, then JohnSmith-3, and so on. Any
	 * exception, such as a null address book, yields an empty nickname.
	 */
	private String createNickName(ContactAddressData cad)
	{
		String nickName = "";
		try
		{
			ArrayList<ContactAddressData> addressBook = ShoppingCartManager.getShipToAddressBook();
			nickName = (cad.FirstName + cad.LastName);
			boolean isUnique = this.isNickNameUnique(addressBook, nickName);
			if (!isUnique)
			{
				boolean bFound = false;
				int i = 2;
				while (!bFound)
				{
					nickName = (cad.FirstName + cad.LastName + "-" + String.valueOf(i));
					bFound = this.isNickNameUnique(addressBook, nickName);
					i++;
				}
			}
		}
		catch(Exception e)
		{
			Log.e(getLocalClassName(), "== createNickname ==", e);
			nickName = "";
		}
		return nickName;
	}

	/**
	 * True when no entry's NickName equals nickName ignoring case; an empty book gives true.
	 */
	private boolean isNickNameUnique(ArrayList<ContactAddressData> addressBook, String nickName)
	{
		boolean isUnique = true;
		for (ContactAddressData cad : addressBook)
		{
			if (cad.NickName.equalsIgnoreCase(nickName))
			{
				isUnique = false;
				break;
			}
		}
		
		return isUnique;
	}

	/**
	 * Registers six edit fields with ShoppingCartManager under field keys and display labels.
	 * postNewAddressRunnable calls it before setting per-field error messages.
	 */
	public void initAddAddressValidations()
	{
		ShoppingCartManager.setAddAddressValidationField("firstname", this.getString(R.string.address_validation_field_first_name_text), evNewAddressFirstName);
		ShoppingCartManager.setAddAddressValidationField("lastname", this.getString(R.string.address_validation_field_last_name_text), evNewAddressLastName);
		ShoppingCartManager.setAddAddressValidationField("address1", this.getString(R.string.address_validation_field_address1_text), evNewAddressLine1);
		ShoppingCartManager.setAddAddressValidationField("address2", this.getString(R.string.address_validation_field_address2_text), evNewAddressLine2);
		ShoppingCartManager.setAddAddressValidationField("city", this.getString(R.string.address_validation_field_city_text), evNewAddressCity);
		ShoppingCartManager.setAddAddressValidationField("state", this.getString(R.string.address_validation_field_state_text), evNewAddressState);
	}

	/**
	 * Resets the form to empty text with errors cleared, then puts the first state and first
	 * country values back in both the text fields and the spinners. The setText calls fire the
	 * watchers, so afterwards the name, address and zip flags are false and Continue is disabled.
	 */
	private void initAddressForm()
	{
		this.evNewAddressFirstName.setText("");
		this.evNewAddressFirstName.setError(null);

		this.evNewAddressLastName.setText("");
		this.evNewAddressLastName.setError(null);
		
		this.evNewAddressLine1.setText("");
		this.evNewAddressLine1.setError(null);
		
		this.evNewAddressLine2.setText("");
		this.evNewAddressLine2.setError(null);

		this.evNewAddressCity.setText("");
		
		this.evNewAddressState.setText("");
		this.evNewAddressZipCode.setText("");
		this.evNewAddressZipCode.setError(null);

		String[] stateValues = getResources().getStringArray(R.array.statesValues);
		this.evNewAddressState.setText(stateValues[0]);
		this.spNewAddressState.setSelection(0);
		this.evNewAddressState.setError(null);

		String[] countryValues = getResources().getStringArray(R.array.countriesValues);
		this.evNewAddressCountry.setText(countryValues[0]);
		this.spNewAddressCountry.setSelection(0);
		this.evNewAddressCountry.setError(null);
		
	}
	
	/*
	 * == Runnable Objects ==
	 */
	
	private Runnable setShipToAddressRunnable = new Runnable()
	{
		// Background step: sends selectedContactAddress to the server through ShoppingCartManager,
		// flags the checkout as altered both before and after the call, and hands the result to
		// goToShippingMethodRunnable on the UI thread.
		public void run()
		{
			// The user has effected a change by his/her actions...
			ShoppingCartManager.isCheckoutAltered  = true;
			ShoppingCartManager.setSelectedShipToAddress(cntx, selectedContactAddress);
			ShoppingCartManager.isCheckoutAltered = true;
			ShipToAddress.this.runOnUiThread(goToShippingMethodRunnable);
		}
	};

	private Runnable goToShippingMethodRunnable = new Runnable()
	{
		// UI step: checks for a network error, a site outage and login, in that order, and each of
		// these takes over the flow. Only a response code of 5000 proceeds to ShippingMethod; any
		// other code shows an alert with the response text.
		public void run()
		{
			if (setShipToAddressDialog != null && setShipToAddressDialog.isShowing())
				setShipToAddressDialog.dismiss();
			// Have we a network error or ecommerce site down?
			if (GlobalCommon.bNetworkError) {
				handleNetworkError();
			}
			else if (!GlobalCommon.bECommerceUp) {
				showEcommerceDownDialog(cntx);
			}
			else if (!CustomerManager.getValidToken()) {
				// Not currently logged in - go to the login activity
				ShowInvalidExpiredToken(cntx);
			}
			else if (ShoppingCartManager.getResponseCode().equals("5000")) {
				// The address has been set so time to go choose a shipping method.
				goToShippingMethod();
			}
			else {
				Dialogs.showAlert(cntx, getString(R.string.alert_dialog_addr_fail_text), ShoppingCartManager.getResponseCodeText());				
			}
		}
	};
	
	private Runnable getAddressBookRunnable = new Runnable()
	{
		// Background load of the bill-to and ship-to addresses; the result is read on the UI
		// thread by displayAddressesRunnable.
		public void run()
		{
			// Load the bill-to and ship-to addresses.  This runs in the background...
			ShoppingCartManager.loadBillToShipToAddresses(cntx);
			ShipToAddress.this.runOnUiThread(displayAddressesRunnable);
		}
	};

	private Runnable displayAddressesRunnable = new Runnable()
	{
		// After loading, runs the same three checks, then chooses the address for the Current
		// Address panel. Response 5752 uses the cart's billing address. Otherwise, in express
		// checkout, the review-order shipping address is used, replaced by the address book entry
		// with the same id when one exists. If still null, the cached current address is used, and
		// if that is null too the panel stays empty.
		public void run()
		{
			try
			{
				if (getAddressBookDialog != null && getAddressBookDialog.isShowing())
					getAddressBookDialog.dismiss();
				
				// Have we a network error or ecommerce site down?
				if (GlobalCommon.bNetworkError) {
					handleNetworkError();
				}
				else if (!GlobalCommon.bECommerceUp) {
					showEcommerceDownDialog(cntx);
				}
				else if (!CustomerManager.getValidToken()) {
					// Not currently logged in - go to the login activity
					ShowInvalidExpiredToken(cntx);
				}
				else {
					// Pick the address to show as the current address.
					ContactAddressData cad = null;
					if (ShoppingCartManager.getResponseCode().equalsIgnoreCase("5752")) {
						// Potential problem getting billing address.  Get the billing address from the cart.
						cad = ShoppingCartManager.getBillingAddress();
					}
					else {
						// Attempt to load the selection in Review Order
						if (bExpressCheckout) {
							cad = ShoppingCartManager.getReviewOrderShippingAddress();
							if (cad != null) {
								// Try to get the address using the address_id for suggested standardized address, if it exists.
								ContactAddressData cad2 = ShoppingCartManager.findAddressBookEntryById(cad.ContactAddressId);
								if (cad2 != null)
									cad = cad2;
							}
						}
					}
					// If the current address is null, try to load the address cached in ShoppingCartManager, original
					// address on our order.
					if (cad == null)
						cad = ShoppingCartManager.getCurrentAddress();
					
					if (cad != null)
						fillCurrentAddress(cad);
						
					showCurrentAddressView();
					loadAddressBookToScreen();
				}
			}
			catch(Exception e)
			{
				Log.e(getLocalClassName(), "== displayAddressesRunnable ==", e);
			}
		}
	};

	private Runnable submitNewAddressRunnable = new Runnable()
	{
		// Background step for a new address: reads the form, names the address, and asks the
		// server to validate and add it. On response 5000 it sets the added address as ship-to and
		// posts postSetShipToAddressRunnable; any other code goes straight to
		// postNewAddressRunnable.
		public void run()
		{
			// Build the address from the form fields.
			ContactAddressData cad = new ContactAddressData();
			cad.FirstName = evNewAddressFirstName.getText().toString();
			cad.LastName = evNewAddressLastName.getText().toString();
			cad.Address1 = evNewAddressLine1.getText().toString();
			cad.Address2 = evNewAddressLine2.getText().toString();
			cad.City = evNewAddressCity.getText().toString();
			cad.State = evNewAddressState.getText().toString();
			cad.ZipCode = evNewAddressZipCode.getText().toString();
			cad.Country = evNewAddressCountry.getText().toString();
			// Add nickname - required for editing an address!
			cad.NickName = createNickName(cad);
			// Example: John and Smith give the DisplayName John Smith, while the nickname above is
			// JohnSmith, or JohnSmith-2 if that is taken.
			cad.DisplayName = cad.FirstName + " " + cad.LastName;
			// Kept for postNewAddressRunnable, which looks up this address by id when the
			// set-ship-to call fails.
			newAddressCAD = cad;
			
			// Have the server validate this address.  If it's good, it will be added to our address book and returned as information.
			ShoppingCartManager.setFormAddAddressData(cad);
			// Sends the standardization flag and the state of the Save to Address Book toggle
			// along with the address.
			ShoppingCartManager.addNewAddressOnServer(cntx,cad,standardizationRequired, tbSaveToAddressBook.isChecked());
			AddAddressData aad = ShoppingCartManager.getAddAddressData();
			if (aad.responseCode.equalsIgnoreCase("5000")) {
				CoreMetrics.submitPageView("SHIP TO ADDRESS: REVIEW ADDRESS");
				// Set the selected ship to address...
				ShoppingCartManager.isCheckoutAltered = true;
				// Uses the address the server returned, not the form copy.
				ShoppingCartManager.setSelectedShipToAddress(cntx, aad.lastAddedAddress);						
				ShipToAddress.this.runOnUiThread(postSetShipToAddressRunnable);				
			}
			else {
				ShipToAddress.this.runOnUiThread(postNewAddressRunnable);
			}				
		}
	};

	private Runnable postSetShipToAddressRunnable = new Runnable()
	{
		// Records the set-ship-to response code and alerts on any code other than 5000. In both
		// cases it then reloads the addresses on a background thread before postNewAddressRunnable
		// runs, because the add itself succeeded.
		public void run()
		{
			if (addAddressDialog != null)
				addAddressDialog.dismiss();
			
			// Have we a network error or ecommerce site down?
			if (GlobalCommon.bNetworkError) {
				handleNetworkError();
			}
			else if (!GlobalCommon.bECommerceUp) {
				showEcommerceDownDialog(cntx);
			}
			else if (!CustomerManager.getValidToken()) {
				// Not currently logged in - go to the login activity
				ShowInvalidExpiredToken(cntx);
			}
			else {
				// Must be stored before the reload thread starts, because postNewAddressRunnable
				// reads it.
				setShipToAddressResponseCode = ShoppingCartManager.getResponseCode();
				// We should reload the addresses from the server.  If the call to set
				// the ship to address failed, we still should reload this address from
				// the server because the address was added to the address book.
				if (!ShoppingCartManager.getResponseCode().equals("5000"))
					Dialogs.showAlert(cntx, getString(R.string.alert_dialog_addr_selection_fail_text), ShoppingCartManager.getResponseCodeText());
				// Load the address book
				Thread thread = new Thread(null, submitLoadBillToShipToAddressRunnable, "LoadBillToShipToAddress");
				thread.start();					
			}
		}
	};

	private Runnable submitLoadBillToShipToAddressRunnable = new Runnable()
	{
		// Reloads the addresses so the list includes the one just added, then continues in
		// postNewAddressRunnable on the UI thread.
		public void run()
		{
			ShoppingCartManager.loadBillToShipToAddresses(cntx);
			ShipToAddress.this.runOnUiThread(postNewAddressRunnable);				
		}
	};

	private Runnable postNewAddressRunnable = new Runnable()
	{
		// Final UI step of a new-address submission, reached either after the reload or directly
		// when the add failed. When both the add and set-ship-to returned 5000, it shows the added
		// address and moves to ShippingMethod. When only the add succeeded, it refreshes the list
		// and the form, and a 7351 response turns the form into an error display.
		public void run() 
		{
			if (addAddressDialog != null)
				addAddressDialog.dismiss();
			
			// Have we a network error or ecommerce site down?
			if (GlobalCommon.bNetworkError) {
				handleNetworkError();
			}
			else if (!GlobalCommon.bECommerceUp) {
				showEcommerceDownDialog(cntx);
			}
			else if (!CustomerManager.getValidToken()) {
				// Not currently logged in - go to the login activity
				ShowInvalidExpiredToken(cntx);
			}
			else {
				// This could have been one of two actions:
				//   1. The standardized address was generated and returned to the server and the action to set the checkoutShipTo was ran.
				//   2. The standardized address was bad so the user must make adjustments... Then the response code will be 7351 and the response description
				//      tells the useful information...
				AddAddressData aad = ShoppingCartManager.getAddAddressData();
				// These checks are separate ifs, not an else-if chain. The first two exclude
				// each other on setShipToAddressResponseCode, and the 7351 branch cannot run when
				// the add returned 5000.
				if  (setShipToAddressResponseCode.equalsIgnoreCase("5000") && aad.responseCode.equalsIgnoreCase("5000")) {
					// Load the address from the address book.  Check immediately if this is the 
					// address we just added.
					ContactAddressData ca = ShoppingCartManager.findAddressBookEntryById(aad.lastAddedAddress.ContactAddressId);
					// Prefers the reloaded address book entry that matches the added id, and falls
					// back to the address the server returned.
					if (ca != null)
						fillCurrentAddress(ca);
					else
						fillCurrentAddress(aad.lastAddedAddress);
					loadAddressBookToScreen();
					tvNewAddressErrorMsg.setText("");
					goToShippingMethod();
				}
				// We wanted to add the address to the address book, and that succeeded, but we failed when attempting to set the ship to
				// address - still load the address and set our list to the just added address.
				if (!setShipToAddressResponseCode.equalsIgnoreCase("5000") && aad.responseCode.equalsIgnoreCase("5000")) {
					loadAddressBookToScreen();
					// Resets the form, since the address now exists in the book.
					initAddressForm();
	
					ContactAddressData ca = ShoppingCartManager.findAddressBookEntryById(newAddressCAD.ContactAddressId);
					if (ca != null)
						fillCurrentAddress(ca);
				}
				// Codes other than 5000 and 7351 only show an alert; the form keeps its contents.
				if (!aad.responseCode.equalsIgnoreCase("5000") && !aad.responseCode.equalsIgnoreCase("7351"))
					Dialogs.showAlert(cntx, getString(R.string.alert_dialog_addr_fail_text), aad.responseCodeText);
				if (aad.responseCode.equalsIgnoreCase("7351")) {
					// The address failed validation - tell the user to correct it.
					CoreMetrics.submitPageView("ERROR: ADDRESS ERROR");
					
					// The city and state updates below fire the activity's watcher, which sets
					// standardizationRequired back to true, so the flag is cleared only after
					// them.
					if (aad.responseCodeDescription.equalsIgnoreCase("FAILURE_SHIPPING_ADDRESS_STANDARDIZATION")) {
						// Set the state with the value returned by the address service.
						String[] stateValues = getResources().getStringArray(R.array.statesUS);
						// The suggested state is looked up in statesValuesUS. When found, the full
						// name from statesUS at that position is shown and the spinner moves
						// there; otherwise the state is left alone.
						int stateIdx = getUSStatesIndex(aad.suggestedState);
						if (stateIdx >= 0) {
							String fullStateName = stateValues[stateIdx];
							evNewAddressState.setText(fullStateName);
							spNewAddressState.setSelection(stateIdx);
						}
						// Set the city with the name returned by the address service.
						evNewAddressCity.setText(aad.suggestedCity);
					}
					    
					// Reset the standardization flag so the next submission is not standardized again.
					standardizationRequired = false;
					// Fields must be registered before the error messages below are set on them.
					initAddAddressValidations();

					boolean setFirstFieldFocus = true;
					ShoppingCartManager.clearAllAddAddressErrorMessages();
					for (String field : aad.erroneousFields) {
						// Each call gets the focus flag returned by the previous one, starting
						// from true.
						setFirstFieldFocus = ShoppingCartManager.setAddAddressErrorMessage(cntx,field,setFirstFieldFocus);
					}
					// Shows the server's response text in the error panel and hides the tab bar.
					showErrorMessage(getString(R.string.address_verification_header), aad.responseCodeText);
					if (aad.responseCode.equals("7351"))
						evNewAddressLine1.requestFocus();
				}					
			}
		}
	};
}

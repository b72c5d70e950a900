/*
 * Shared base for checkout screens: an abstract action-bar activity that registers itself with
 * QVCActivityManager under iThisActivity in onCreate and removes itself in onDestroy, and runs
 * ForceUpdateUtils between onResume and onPause. Results that child screens return for request
 * code 1001 are passed up the stack by setting the same result and finishing, so one cancel or
 * step code can unwind several screens. It also provides the cancel and back-button confirmations,
 * progress indicators, and the downtime, e-commerce outage, expired-session and network-error
 * screens. Several of these set static GlobalCommon navigation fields before starting a
 * cleared-top activity.
 */
package com.evtetra.support;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.evtetra.ForceUpdate.ForceUpdateUtils;
import com.evtetra.Home.HomePage;
import com.evtetra.OrderFlow.CustomerManager;
import com.evtetra.OrderFlow.ShoppingCart;
import com.evtetra.OrderFlow.ShoppingCartLineItemData;
import com.evtetra.OrderFlow.ShoppingCartManager;
import com.evtetra.R;

import java.util.ArrayList;

public abstract class QVCShoppingCartActivity extends SherlockActivity  {

	/**
	 * Holds the last result code delivered for request 1001 in onActivityResult.
	 */
	protected int iCurrentActivity = 0;
	/**
	 * Key used to register with QVCActivityManager in onCreate and to remove the entry in
	 * onDestroy; registration uses whatever value this holds when onCreate runs, and -1 if nothing
	 * has changed it.
	 */
	protected int iThisActivity = -1;
	/**
	 * Kept as a field so the button listeners built in BackButtonConfirmation can cancel the
	 * dialog that is created after them; each call replaces it.
	 */
	private Dialog backButtonDialog;
	
	//----------------------------------------
	//		DOWNTIME/NETWORK PROTECTION
	//----------------------------------------
	protected AlertDialog eCommerceDownDialog = null;
	/**
	 * Both outage dialogs are fields because their button listeners are created before the dialog
	 * exists and read the field only when clicked, after assignment.
	 */
	protected AlertDialog DowntimeDialog = null;
	
	//------------------------------------------------------------------------------
	//		boolean onCreateOptionsMenu(Menu menu)
	//------------------------------------------------------------------------------	
	@Override								
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu's mnuCartCancel item is the one handled in onOptionsItemSelected.
		getSupportMenuInflater().inflate(R.menu.shopping_cart_menu, menu);
		return true;
	}
	
    //--------------------------------------------------------------------------------
    //  onPause()
    //--------------------------------------------------------------------------------
    @Override    
    protected void onPause() {
            super.onPause();
            // Pairs with startUpdate in onResume, so update checks run only while the screen is in
            // the foreground.
            ForceUpdateUtils.stopUpdate();
    }
	
    //--------------------------------------------------------------------------------
    //  boolean onOptionsItemSelected(MenuItem item)
    //--------------------------------------------------------------------------------
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
          boolean result = false;
            
          // Only the cancel item is consumed here; every other item goes to the superclass so its
          // handling is kept.
          if(item.getItemId() == R.id.mnuCartCancel)
          {
              ConfirmCancelCheckout();
              result = true;
          }
          else
          	result = super.onOptionsItemSelected(item);
		
          return result;
	}
	
	//-------------------------------------------------------------------------------
	//		void onActivityResult(int requestCode, int resultCode, Intent data)
	//--------------------------------------------------------------------------------
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)  
	{
		// Only request code 1001 is routed; results for the other request codes started from this
		// class (1 and 42) are ignored here.
		if(requestCode == 1001)
		{
			// A cancel result resets the cart selection and is passed upward unchanged, so each
			// checkout screen on the stack receives it and finishes in turn.
			if(resultCode == GlobalCommon.SHOPPING_CART_RESPONSE_CANCEL)
			{
				ShoppingCartManager.initShoppingCartSelection();
				setResult(resultCode);
				finish();
			}
			
			iCurrentActivity = resultCode;
			
			// Full-flow step codes unwind the stack until the screen that owns the step is
			// reached. For example, SHIPPING_METHOD arriving at a PaymentMethod screen fails
			// atAproppriatePage, so that screen finishes with the same code, and the
			// ShippingMethod screen below it receives the code and stays open.
			if(resultCode == GlobalCommon.FULL_CHECKOUT_FLOW.SHIP_TO_ADDRESS.getReturnCode() ||
				resultCode == GlobalCommon.FULL_CHECKOUT_FLOW.SHIPPING_METHOD.getReturnCode() ||
				resultCode == GlobalCommon.FULL_CHECKOUT_FLOW.EZ_PAY_OPTION.getReturnCode() ||
				resultCode == GlobalCommon.FULL_CHECKOUT_FLOW.PAYMENT_OPTION.getReturnCode())
			{
				if(!atAproppriatePage(resultCode))
				{
					setResult(resultCode);
					finish();
				}
			}
			
			// Express-flow step codes are passed to the caller whatever the current screen is, so
			// the express flow unwinds past all of these screens.
			if(resultCode == GlobalCommon.EXPRESS_CHECKOUT_FLOW.SHIP_TO_ADDRESS.getReturnCode() ||
				resultCode == GlobalCommon.EXPRESS_CHECKOUT_FLOW.SHIPPING_METHOD.getReturnCode() ||
				resultCode == GlobalCommon.EXPRESS_CHECKOUT_FLOW.EZ_PAY_OPTION.getReturnCode() ||
				resultCode == GlobalCommon.EXPRESS_CHECKOUT_FLOW.PAYMENT_OPTION.getReturnCode())
			{
				setResult(resultCode);
				finish();
			}
		}
	}

	/**
	 * Matches the concrete class name, compared case-insensitively, against fixed names for each
	 * full-flow step. EZ_PAY_OPTION and PAYMENT_OPTION both map to PaymentMethod. Renaming or
	 * moving those classes makes this return false, and those screens would then finish instead of
	 * stopping the unwind.
	 */
	private boolean atAproppriatePage(int resultCode) 
	{
		boolean appropriatePage = false;
		
		// getClass() gives the running subclass, not this abstract base.
		String currentActivity = getClass().getName();
		
		if(resultCode == GlobalCommon.FULL_CHECKOUT_FLOW.SHIP_TO_ADDRESS.getReturnCode() && 
				currentActivity.equalsIgnoreCase("com.evtetra.OrderFlow.ShipToAddress"))
			appropriatePage = true;
			
		if(resultCode == GlobalCommon.FULL_CHECKOUT_FLOW.SHIPPING_METHOD.getReturnCode() &&
				currentActivity.equalsIgnoreCase("com.evtetra.OrderFlow.ShippingMethod"))
			appropriatePage = true;
			
		if(resultCode == GlobalCommon.FULL_CHECKOUT_FLOW.EZ_PAY_OPTION.getReturnCode() &&
				currentActivity.equalsIgnoreCase("com.evtetra.OrderFlow.PaymentMethod"))
			appropriatePage = true;

		if(resultCode == GlobalCommon.FULL_CHECKOUT_FLOW.PAYMENT_OPTION.getReturnCode() &&
				currentActivity.equalsIgnoreCase("com.evtetra.OrderFlow.PaymentMethod"))
			appropriatePage = true;
		
		return appropriatePage;
	}


	//--------------------------------------------------------------------------------
    //  ConfirmCancelCheckout()
    //--------------------------------------------------------------------------------	
	private void ConfirmCancelCheckout() 
    {
    	// Any failure while building or showing the dialog is logged, and the screen stays as it
    	// is.
    	try
    	{
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setMessage(getString(R.string.cancel_order_confirmation_message))
	    		.setCancelable(false)
	    		.setPositiveButton(getString(R.string.answer_yes), new DialogInterface.OnClickListener() 
	    		{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						dialog.cancel();
						CoreMetrics.submitPageView("REVIEW ORDER: CANCEL");
						DowntimeManager.hasDialogBeenShown = false; //reset downtime dialog message
						// The cancel result reaches the activity that started this one, which runs
						// its own cancel branch in onActivityResult.
						QVCShoppingCartActivity.this.setResult(GlobalCommon.SHOPPING_CART_RESPONSE_CANCEL);
						Intent intent = new Intent(QVCShoppingCartActivity.this, ShoppingCart.class); 
						// With CLEAR_TOP, an existing ShoppingCart instance in the task has the
						// checkout screens above it closed rather than getting a second copy.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
	    		}).setNegativeButton(getString(R.string.answer_no), new DialogInterface.OnClickListener() 
	    		{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						dialog.cancel();
					}
	    		});
	    	
	    	
	    	AlertDialog alert = builder.create();
	    	alert.show();
    	}
    	catch(Exception e)
    	{
    		Log.e(this.getLocalClassName(), "== ConfirmCancelCheckout ==", e);
    	}
	}
	
	//--------------------------------------------------------------------------------
    //  onCreate(Bundle savedInstanceState)
    //--------------------------------------------------------------------------------    
	@TargetApi(16)
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        // Relaxes the StrictMode thread policy on API 9 and later so that work on the main thread,
        // such as network calls, is not flagged.
        if(android.os.Build.VERSION.SDK_INT >= 9)
        {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        }
        // The legacy app settings (url-*, orderline, ...) and the network error texts load with the first legacy screen.
        if (GlobalCommon.jaryAppSettings == null) UtilityQVC.LoadAppSettings(false);
        // Loaded once; handleNetworkError looks up its title, header and message in this data.
        if (NetworkErrorData.networkErrors.isEmpty()) NetworkErrorManager.loadNetworkErrors(this);

        // long overload of ActionBarSherlock, not Activity.requestWindowFeature(int)
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        getSupportActionBar();
        // The indeterminate spinner requested above starts hidden and is shown only by
        // showProgressActionBarOnly.
        getSherlock().setProgressBarIndeterminateVisibility(false);
		setSupportProgressBarIndeterminateVisibility(false);

		// Registration comes last, after the window features are set up.
		QVCActivityManager.registerActivity(iThisActivity ,this);
    }
	
	  //--------------------------------------------------------------------------------
	    //  onResume()
	    //--------------------------------------------------------------------------------
	    @Override
		protected void onResume() 
	    {
			super.onResume();
			// Version name and display metrics are refreshed on every resume.
			GlobalCommon.initApplicationVersionName(getPackageManager(), getPackageName());
			GlobalCommon.initDisplayMetrics(getWindowManager().getDefaultDisplay());
			
			// Restarted each time the screen becomes visible and stopped again in onPause.
			ForceUpdateUtils.startUpdate(false, this, null);
	    }

	
	//--------------------------------------------------------------------------------
    //  onDestroy()
    //--------------------------------------------------------------------------------
    @Override
    public void onDestroy() 
    {
          // The entry is removed before the superclass teardown, so QVCActivityManager does not
          // keep this instance after destruction.
          QVCActivityManager.removeActivity(iThisActivity);      
          super.onDestroy();
    }
    
	//--------------------------------------------------------------------------------
    //  onBackPressed()
    //--------------------------------------------------------------------------------
    @Override
    public void onBackPressed() 
    {
    	// The confirmation appears only when checkout data has changed and a REVIEW_ORDER screen
    	// is registered; in every other case back behaves normally.
    	boolean cartDataChanged = ShoppingCartManager.hasCheckoutDataChanged();
    	
    	if(cartDataChanged)
    	{
    		boolean isPresent = QVCActivityManager
					.isActivityPresent(QVCActivityManager.enumCheckoutActivity.REVIEW_ORDER.ordinal());
    		
    		if (isPresent) 
    		{
    			BackButtonConfirmation();
    		} 
    		else 
    		{
    			super.onBackPressed();
    		}
    	}
    	else
    	{
    		super.onBackPressed();
    	}
	}
         

	//--------------------------------------------------------------------------------
    //  showProgress()
    //--------------------------------------------------------------------------------	
	public void showProgress()
	{    	
		// Exceptions are swallowed, so on a layout without llLoading the call does nothing.
		try
		{
			
			LinearLayout llLoading = (LinearLayout) this.findViewById(R.id.llLoading);  	
			llLoading.setVisibility(View.VISIBLE);
		}
		catch(Exception e)
		{    		
    	}
	 }
	
	 public void showProgressActionBarOnly()
	{    	
		 try
		 {
			 // Shows only the action-bar spinner and leaves the llLoading panel untouched.
			 getSherlock().setProgressBarIndeterminateVisibility(true);
		 }
		 catch(Exception e)
		 {			 
		 }
	 }

	//--------------------------------------------------------------------------------
    //  hideProgress()
    //--------------------------------------------------------------------------------	
	public void hideProgress()
	{
		try
		{
			// Clears both indicators, whichever of showProgress or showProgressActionBarOnly was
			// used.
			getSherlock().setProgressBarIndeterminateVisibility(false);
			LinearLayout llLoading = (LinearLayout) this.findViewById(R.id.llLoading);  	
			llLoading.setVisibility(View.GONE);
		}
		catch(Exception e)
		{    		
    	}
	}

	//--------------------------------------------------------------------------------
	//  BackButtonConfirmation()
    //--------------------------------------------------------------------------------	

	private void BackButtonConfirmation() 
    {
    	try
    	{    		
	    	LayoutInflater inflater = getLayoutInflater();
    		// Inflated with rlShoppingCartItemDialog from the current content as the parent, if
    		// that view exists.
    		View layout = inflater.inflate(R.layout.back_button_confirmation, (ViewGroup) findViewById(R.id.rlShoppingCartItemDialog));
    		
    		Button confirmCancelOrder  = (Button) layout.findViewById(R.id.btnConfirmCancelOrder);
    		Button confirmCancelBackButton  = (Button) layout.findViewById(R.id.btnConfirmCancelBackButton);
    		
    		confirmCancelOrder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					// Confirming closes the dialog, records the page view, and hands the teardown
					// of the checkout screens to QVCActivityManager.
					backButtonDialog.cancel();
					CoreMetrics.submitPageView("REVIEW ORDER: CANCEL");
					QVCActivityManager.removeAllCartActivities();
				}
			}); 
    		
   		confirmCancelBackButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					// Keeps the user on the current screen, with no back navigation performed.
					backButtonDialog.cancel();
				}
			});
    			
    		// Add it to the Dialog / layout
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// set it to the dialog
		builder.setView(layout);
		backButtonDialog = builder.create();
		// Not cancelable, so only the two buttons can close it.
		backButtonDialog.setCancelable(false);
		backButtonDialog.show();
    	}
    	catch(Exception e)
    	{
    		Log.e(this.getLocalClassName(), "== BackButtonConfirmation ==", e);
    	}
    }
    
    //--------------------------------------------------------------------------------
    //  handleNetworkError()
    //--------------------------------------------------------------------------------
    protected void handleNetworkError()
    {
		Intent i = new Intent(this, Error.class);
		
		// Looks up the error texts by the last web-service URL requested; the Error screen reads
		// them from these three extra keys.
		NetworkErrorData.NetworkData networkData = NetworkErrorManager.GetNetworkData(GlobalCommon.strLastWebServiceRequestURL);

		// Error Title
		i.putExtra("Error Title", networkData.title);
		
		// Error Header
		i.putExtra("Error Header", networkData.header);

		// Error Response
		i.putExtra("Error Response", networkData.message);

		startActivity(i);
		// Finishing means back from the error screen does not return to this screen.
		finish();
    }
    
    //--------------------------------------------------------------------------------
    //  showEcommerceDownDialog(Context cntx)
    //--------------------------------------------------------------------------------
    public void showEcommerceDownDialog(final Context cntx) 
    {
    	try
    	{    		
	    	// cntx must be an Activity; any other Context throws on the cast, which is caught and
	    	// logged, and no dialog is shown.
	    	LayoutInflater inflater = ((Activity) cntx).getLayoutInflater();
    		View layout = inflater.inflate(R.layout.add_to_cart_unavailable_dialog, (ViewGroup) ((Activity) cntx).findViewById(R.id.rlAddToCartUnavailable));
    		TextView tvSorry = (TextView) layout.findViewById(R.id.tvSorry);
    		tvSorry.setText(getString(R.string.ecommerce_unavailable_text));
    		
    		Button btnSorryClose  = (Button) layout.findViewById(R.id.btnSorryClose);
    		Button btnPelmeZaURL = (Button) layout.findViewById(R.id.btnAboutPelmeza);
    		
    		// The Pelmeza button shares this layout but is not used for the e-commerce outage
    		// message.
    		btnPelmeZaURL.setVisibility(View.GONE);
    		
    		btnSorryClose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					// Close points the navigation globals at home, then opens HomePage with
					// CLEAR_TOP and request code 1, which onActivityResult ignores.
					eCommerceDownDialog.dismiss();
					GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_HOME;
					GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
					Intent intent = new Intent(cntx, HomePage.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					startActivityForResult(intent, 1);
				}
			});
    		 	
    		AlertDialog.Builder builder = new AlertDialog.Builder(cntx);
    		builder.setView(layout);
    		
    		// Assigned before show so the close listener created above can dismiss it.
    		eCommerceDownDialog = builder.create();
    		eCommerceDownDialog.setCancelable(false);
    		eCommerceDownDialog.show();
    	}
    	catch(Exception e)
		{
			Log.e(this.getLocalClassName(), "== showEcommerceDownDialog ==", e);
		}
	}
    
    //--------------------------------------------------------------------------------
    //  ShowInvalidExpiredToken(Context cntx)
    //--------------------------------------------------------------------------------
    public void ShowInvalidExpiredToken(final Context cntx)
	{
		// Only the positive button does anything: it marks the token valid again, marks the cart
		// stale, sets the navigation globals, and reopens ShoppingCart with CLEAR_TOP and request
		// code 42.
		DialogInterface.OnClickListener diagClickListener = new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				switch (which) 
				{
					case DialogInterface.BUTTON_POSITIVE:
					{
						CustomerManager.setValidToken(true); //reset
						ShoppingCartManager.setCartStale(); //reset cart
						GlobalCommon.iTopParent = 42;
						GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOCART;
						Intent intent = new Intent(cntx, ShoppingCart.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivityForResult(intent, 42);
						break;
					}
					
					default:
						break;
				}
						
			}
		};

		// The builder's dialog stays cancelable, so dismissing it with back skips the reset in the
		// listener.
		AlertDialog.Builder aDiag = new AlertDialog.Builder(cntx);
		aDiag.setTitle(getString(R.string.alert_dialog_session_expired_title));
		aDiag.setMessage(getString(R.string.alert_dialog_session_expired_text));
		aDiag.setPositiveButton(getString(R.string.answer_okay), diagClickListener);
		aDiag.show();

	}
    
    //--------------------------------------------------------------------------------
  	//  hideSoftKeyboard
  	//--------------------------------------------------------------------------------
  	protected void hideSoftKeyboard() 
  	{
  		try
  		{
  			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
  			View view = getCurrentFocus();
  		    
  			// With no focused view there is no window token to use, so nothing is hidden.
  			if (imm != null && view != null) 
  			{
  				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  			}
  		}
  		catch(Exception e)
  		{
  			Log.e(this.getLocalClassName(), "== hideSoftKeyboard ==", e);
  		}
  	}
  	
  	//--------------------------------------------------------------------------------
	//  handleDowntime(Context cntx, Intent intent, int requestCode)
    //-------------------------------------------------------------------------------- 
	protected boolean handleDowntime(final Context cntx, final Intent intent, final int requestCode)
	{
		// Returns true only when the downtime dialog was shown by this call. The dialog appears
		// once until DowntimeManager.hasDialogBeenShown is reset, which ConfirmCancelCheckout
		// does, and when false is returned the intent is not started here.
		boolean isShown=false;
		try
		{
			if(DowntimeManager.IsInDowntime() && !DowntimeManager.hasDialogBeenShown)
			{
				LayoutInflater inflater =((Activity) cntx).getLayoutInflater();
				View layout = inflater.inflate(R.layout.downtime_dialog,(ViewGroup) ((Activity) cntx).findViewById(R.id.rlDowntimeDialog));
	
				TextView tvDowntimeDialogMessage = (TextView) layout.findViewById(R.id.tvDowntimeDialogMessage);
				tvDowntimeDialogMessage.setText(Html.fromHtml(DowntimeManager.GetDowntimeDialogMessage()));
	
				Button btnDowntimeDialogOk = (Button) layout.findViewById(R.id.btnDowntimeDialogOk);
				Button btnDowntimeDialogCallToOrder = (Button) layout.findViewById(R.id.btnDowntimeDialogCallToOrder);
	
				btnDowntimeDialogOk.setOnClickListener(new View.OnClickListener() 
					{
					@Override
					public void onClick(View v) 
					{		
						if (DowntimeDialog != null)
							DowntimeDialog.dismiss();
						
						// OK continues the interrupted navigation: the deferred intent is started
						// from cntx with the caller's requestCode. A null intent just closes the
						// dialog.
						if(intent!=null)
							((Activity) cntx).startActivityForResult(intent, requestCode);
					}
				});
					
				String prdNumber =  getString(R.string.multple_cart_items_label);
				// The multiple-items label stands in as the product number, with signinFor 0; the
				// generic message set below overrides both when the message is built.
				CallToOrderListener callToOrderListener = new CallToOrderListener(cntx,prdNumber,"",0);
				btnDowntimeDialogCallToOrder.setOnClickListener(callToOrderListener);
	
				// Add it to the Dialog / layout
				AlertDialog.Builder builder = new AlertDialog.Builder(cntx);
	
				// set it to the dialog
				builder.setView(layout);
	
				DowntimeDialog = builder.create();
				DowntimeDialog.setCancelable(false);
				DowntimeDialog.show();
				
				//Set things according to this specific pass...
				callToOrderListener.SetDialogToDismiss(DowntimeDialog);
				callToOrderListener.SetShowGenericMessage(true);
				
				// Recorded only after a successful show, so a failure above leaves the dialog
				// eligible to appear on the next call.
				DowntimeManager.hasDialogBeenShown = true;

				isShown=true;
			}
		}
		catch(Exception e)
		{
			Log.e(this.getLocalClassName(), "== handleDowntime ==", e);
		}

		return isShown;
	}
	
	//--------------------------------------------------------------------------------
	//  CallToOrderListener --
	//--------------------------------------------------------------------------------
	
	  protected class CallToOrderListener implements View.OnClickListener 
	    {
	     
	    	/**
	    	 * Context that builds the call-to-order dialog; the dial intent itself is started from
	    	 * the enclosing activity.
	    	 */
	    	private Context context;
	    	private String productNumber = "";

	    	private AlertDialog dialogToDismiss = null;
	    	/**
	    	 * When true, either button on the call dialog finishes the enclosing activity with
	    	 * RESULT_OK; it is false unless SetReturnToPreviousPage is called.
	    	 */
	    	private boolean bReturnToPreviousPage = false;
	    	/**
	    	 * A value of 1 makes the message use productNumber directly instead of inspecting the
	    	 * cart.
	    	 */
	    	private int signinFor=0;
	    	private boolean showGenericMessage = false;
	    	
	        public CallToOrderListener(Context cntx, String productNbr, String tag, int signinForOperation)
	        {  
	        	super();
	        	context = cntx;
	        	productNumber = productNbr;
	        	signinFor=signinForOperation;
	        }

	        public void SetDialogToDismiss(AlertDialog dialogToDismiss)
	        {
	        	this.dialogToDismiss = dialogToDismiss;
	        }

	        public void SetReturnToPreviousPage(boolean returnToPreviousPage)
	        {
	        	this.bReturnToPreviousPage = returnToPreviousPage;
	        }
	        
	        public void SetShowGenericMessage(boolean showGenericMessage)
	        {
	        	this.showGenericMessage = showGenericMessage;
	        }
	        
	        @Override
	        public void onClick(View v)
	        {
	        	try
	        	{
	        		// The page view carries the product number passed to the constructor, even
	        		// when the message later names a cart item instead.
	        		CoreMetrics.submitPageView("PRODUCT CALL TO ORDER:" + productNumber);
	        		
	        		// Closes the dialog that launched this listener (the downtime dialog in
	        		// handleDowntime) before the call prompt opens.
	        		if(dialogToDismiss != null)
	        			dialogToDismiss.dismiss();
	        		
	        		AlertDialog.Builder ad=new AlertDialog.Builder(context);
	        		ad.setTitle("");
	        		
	        		String message = getString(R.string.call_to_order);
	        		
	        		// Message choice: generic gives the trimmed text plus "."; signinFor 1 appends
	        		// productNumber; otherwise, if exactly one in-stock or wait-list item is in
	        		// the cart, its product number is appended. For example, with two such items
	        		// the constructor's productNumber is appended instead.
	        		if(showGenericMessage)
	        		{
	        			message = message.trim() + ".";
	        		}
	        		else if(signinFor==1)
	        		{
	        			message = message + " " + productNumber + ".";
	        		}
	        		else
	        		{
	        			ArrayList<ShoppingCartLineItemData> items = ShoppingCartManager.getCartInStockWaitListItems();
	            	
	        			if (items.size() == 1) {
	        				ShoppingCartLineItemData cartItem = items.get(0);
	        				message = message + " " + ShoppingCartManager.getProductNumber(cartItem) + ".";
	        			} else {
		        			message = message + " " + productNumber + ".";
	        			}
	        		}
	        		
	        		ad.setMessage(message);	
	        		
	        		ad.setPositiveButton("OK", new DialogInterface.OnClickListener()				
	        		{
	        			public void onClick(DialogInterface dialog, int arg1) 	            		
	        			{
	        				try
	        				{
	        					// ACTION_DIAL opens the dialer with the orderline setting filled
	        					// in, without placing the call; NEW_TASK starts it in a separate
	        					// task.
	        					Intent i=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ GlobalCommon.getAppSetting("orderline") ));
	        					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        					startActivity(i);  
	        					
	        					// Finishing after the dialer starts returns RESULT_OK to the
	        					// caller; the cancel button below does the same.
	        					if(bReturnToPreviousPage)
	        					{
	        						setResult(RESULT_OK);
	        						finish();
	        					}
	        				}
	        				catch(Exception e)
	        				{
	        					// A dial failure is only logged at debug level, and the screen
	        					// stays open.
	        					Log.d(getLocalClassName(), "== ad.OnClick ==  " + e.toString());														
	        				}														
	        			}
			        		
	        		});
	        		ad.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
	        		{			
	        			@Override
	        			public void onClick(DialogInterface dialog, int arg1) 
	        			{
	        				if(bReturnToPreviousPage)
        					{
        						setResult(RESULT_OK);
        						finish();
        					}
	        			}
	        		});
	        		
	        		ad.show(); 
	        	}
	        	catch(Exception e)
	        	{
	        		// Failures while building the message or the dialog are logged, and no prompt
	        		// appears.
	        		Log.e(getLocalClassName(), "== tvCallToOrder.onClick ==", e);
				}

	        }

	    }

}

/*
 * Base screen for the app's legacy activities. It loads the shared settings and network error
 * texts once, sets up the action bar with a progress spinner that starts hidden, and keeps the
 * cart badge on the options menu in step with the cart. Each resume refreshes the version and
 * display data in GlobalCommon and can start the force-update check, which each pause stops. It
 * also raises the dialogs that subclasses use for session expiry, shopping outages, downtime and
 * failed quick buys. Several of these send the user home by setting GlobalCommon's navigation
 * fields and starting HomePage with CLEAR_TOP.
 */
package com.evtetra.support;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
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
import com.evtetra.ProductDetail.Detail;
import com.evtetra.R;

import java.util.ArrayList;

// ensure that some of the global variables are set!
public abstract class QVCActivity extends SherlockActivity {
	/**
	 * Cart item of the inflated menu. It stays null until onCreateOptionsMenu runs, so badge
	 * updates before then do nothing.
	 */
	private MenuItem mnuCart = null;
	protected AlertDialog eCommerceDownDialog = null;
	protected AlertDialog pelmeZaExpressBuyFailureDialog = null;
	protected AlertDialog DowntimeDialog = null;
	/**
	 * Subclasses set this false to skip starting the force-update check in onResume; onPause stops
	 * the check either way.
	 */
	protected boolean showForceUpdateDialog = true;
	@TargetApi(Build.VERSION_CODES.GINGERBREAD) @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate has already run outside this block; if any step below throws, the steps
		// after it are skipped and the exception is logged.
		try {
			Log.d(getLocalClassName(), "== onCreate ==");
			if(Build.VERSION.SDK_INT >= 9) { // android.os.Build.VERSION_CODES.GINGERBREAD
			    // permitAll turns off StrictMode detection for this thread, so disk or network
			    // work on the main thread, here and later, is not flagged.
			    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			    StrictMode.setThreadPolicy(policy);
			}
			// The legacy app settings (url-*, orderline, ...) and the network error texts load with the first legacy screen.
			try {
				// This has its own try block, so a failed load is logged and the window feature
				// and action bar setup below still run. The null and empty checks load the shared
				// data only while it is absent, not again on every screen.
				if (GlobalCommon.jaryAppSettings == null) UtilityQVC.LoadAppSettings(false);
				if (NetworkErrorData.networkErrors.isEmpty()) NetworkErrorManager.loadNetworkErrors(this);
			} catch(Exception ex) {
				Log.e(getLocalClassName(), "== onCreate ==", ex);
			}
	        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS); // must be before setContentView()
	        getSupportActionBar();
			// The spinner starts hidden; showProgressActionBarOnly shows it and hideProgress hides
			// it again.
			getSherlock().setProgressBarIndeterminateVisibility(false);
			setSupportProgressBarIndeterminateVisibility(false);
			// Makes the app icon clickable, so a tap on it arrives as a menu item selection.
			getSupportActionBar().setHomeButtonEnabled(true);        
		} 
		catch(Exception ex) {
			Log.e(getLocalClassName(), "== onCreate ==", ex);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first resume mnuCart is usually still null and this does nothing;
		// onCreateOptionsMenu repeats the update once the cart item is found.
		updateShoppingCartBadge();
		// refresh application display version
		GlobalCommon.initApplicationVersionName(getPackageManager(), getPackageName());
		GlobalCommon.initDisplayMetrics(getWindowManager().getDefaultDisplay());
		
		// start the force update check
		if(showForceUpdateDialog) {
			ForceUpdateUtils.startUpdate(false, this, null);			
		}
	}

	@Override
	protected void onPause() {
		// Stops the check even when showForceUpdateDialog kept onResume from starting it.
		super.onPause();		
		// stop the force update check
		ForceUpdateUtils.stopUpdate();		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getSupportMenuInflater().inflate(R.menu.menu_main, menu);
		// This must come after inflate, because findItem looks up the item that inflate just
		// added. The badge is then drawn right away.
		mnuCart = menu.findItem(R.id.mnuCart);
		updateShoppingCartBadge();
		return true;
	}
	
	/**
	 * Shows the full-screen loading layout. If the current layout has no llLoading view, the call
	 * throws, the error is swallowed and nothing is shown.
	 */
	public void showProgress() {
		try {
			((LinearLayout)findViewById(R.id.llLoading)).setVisibility(View.VISIBLE);
		}
		catch(Exception e) {

		}
	}
	
	/**
	 * Shows only the action bar spinner and leaves the page content visible.
	 */
	public void showProgressActionBarOnly() {
		try {
			getSherlock().setProgressBarIndeterminateVisibility(true);
		}
		catch(Exception e) {
			
		}
	}	
	
	/**
	 * Hides both indicators. If the spinner call throws, the second step is skipped and llLoading
	 * stays as it was.
	 */
	public void hideProgress() {
		try {
			getSherlock().setProgressBarIndeterminateVisibility(false);
			((LinearLayout)findViewById(R.id.llLoading)).setVisibility(View.GONE);
		}
		catch(Exception e) {
			
		}
	}
	
	/**
	 * Picks the error texts by the URL of the last web request and opens the Error screen with
	 * them. It finishes this screen so that back does not return to the page that failed.
	 */
	protected void handleNetworkError() {
		// set the data for the screen
		NetworkErrorData.NetworkData nd = NetworkErrorManager.GetNetworkData(GlobalCommon.strLastWebServiceRequestURL);
		// set the intent
		Intent i = new Intent(this,Error.class);
		i.putExtra("Error Title", nd.title);
		i.putExtra("Error Header", nd.header);
		i.putExtra("Error Response", nd.message);
		startActivity(i);
		finish();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The shared menu preparation runs first, then the base class, on every menu refresh.
		UtilityQVC.prepareOptionsMenu(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	public void updateShoppingCartBadge() {
		if (mnuCart != null) 
			UtilityQVC.updateShoppingCartBadge(QVCActivity.this, mnuCart, false);
	}
	
	/**
	 * Passing true asks the shared helper to animate the badge change; the no-argument form passes
	 * false.
	 */
	public void updateShoppingCartBadge(boolean animate) {
		if (mnuCart != null) 
			UtilityQVC.updateShoppingCartBadge(QVCActivity.this, mnuCart, animate);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// A new NavBar is made for each selection, and only its answer decides whether the
		// selection counts as handled; the base class handler is not called.
		NavBar nb = new NavBar();
		boolean bHandled = nb.onMenuItemSelected(QVCActivity.this, featureId, item);
		return bHandled;
	}
	/**
	 * Asks a yes/no question that only its buttons can close. On yes, a non-null coreMetricPageTag
	 * is logged as a page view. A resultCode of 1 clears back to the home page, started for result
	 * with request code 1, without finishing this screen. Any other code is set as this screen's
	 * result and the screen finishes. For example, ConfirmCancel(msg, null, 0) logs nothing, sets
	 * result 0 and finishes. No only closes the dialog.
	 */
	protected void ConfirmCancel(String confirmMessage, final String coreMetricPageTag, final int resultCode) {
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Kept so the click handler can name this activity as the source of the intent.
			final QVCActivity activity = this;
			builder.setMessage(confirmMessage)
			.setCancelable(false)
			.setPositiveButton(getString(R.string.answer_yes), 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						if(coreMetricPageTag!=null){
						CoreMetrics.submitPageView(coreMetricPageTag);
						}
						if (resultCode==1) {
							GlobalCommon.iTopParent =  GlobalCommon.NAV_TOPPARENT_HOME; // home page
							// Allow the activity to return out to the home page in case that helps
							GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
							Intent intent = new Intent(activity, HomePage.class);
							intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivityForResult(intent,1);
						}
						else {
						setResult(resultCode);
						finish();
						}
					}
				})
			.setNegativeButton(getString(R.string.answer_no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
		
		}catch (Exception e) {
			Log.e(this.getLocalClassName(), "== ConfirmCancel ==", e);
		}
	}
	/**
	 * Shows a notice that shopping is unavailable, which can't be cancelled. It reuses the
	 * add-to-cart unavailable layout with the about button hidden. Close dismisses it and clears
	 * back to the home page; this method does not finish the current screen. cntx must be an
	 * Activity, because the inflater and root view come from casting it.
	 */
	public void showEcommerceDownDialog(final Context cntx){
		try {
			LayoutInflater inflater = ((Activity)cntx).getLayoutInflater();
			View layout = inflater.inflate(R.layout.add_to_cart_unavailable_dialog,
			                              (ViewGroup) ((Activity)cntx).findViewById(R.id.rlAddToCartUnavailable));
			 TextView tvSorry = (TextView)layout.findViewById(R.id.tvSorry);
			  tvSorry.setText(getString(R.string.ecommerce_unavailable_text));
		Button btnSorryClose = (Button) layout.findViewById(R.id.btnSorryClose);
		//hide the about pelmeza button as it is not applicable
		Button btnHide=(Button)layout.findViewById(R.id.btnAboutPelmeza);
		btnHide.setVisibility(View.GONE);
		
		btnSorryClose.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// Reads the field at click time. The field is assigned below, before show, so it
		    	// is set by the time the button can be tapped.
		    	eCommerceDownDialog.dismiss();
		    	GlobalCommon.iTopParent =  GlobalCommon.NAV_TOPPARENT_HOME; // home page
				// Allow the activity to return out to the home page in case that helps
				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
				Intent intent = new Intent(cntx, HomePage.class);
				intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent,1);
		        
		    }
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(cntx);
		builder.setView(layout);
		eCommerceDownDialog = builder.create();
		eCommerceDownDialog.setCancelable(false);
		eCommerceDownDialog.show();
		}catch (Exception e) {
			Log.e(this.getLocalClassName(), "== showEcommerceDownDialog ==", e);
		}
	}
	//shows invalid expired token alert dialog and starts home page if not on product detail page 
	public void ShowInvalidExpiredToken(final Context cntx) {
		try {
			// The cart is marked stale before the dialog appears. Confirming marks the token valid
			// again, and the next step depends on the exact class of cntx: Detail stays where it
			// is, ShoppingCart gets onNewIntent with an empty intent so it reloads, and any other
			// screen clears back home. The tests use equals, so subclasses of those screens take
			// the home page path.
			Log.d(this.getLocalClassName(), "== ShowInvalidExpiredToken ==");
			
			// this is identified in the shopping cart, so set cart as stale, not blank
			ShoppingCartManager.setCartStale();

			// purpose of this click listener is to have the home page launched only if on screen is not product detail
			DialogInterface.OnClickListener diagClickListener = new DialogInterface.OnClickListener() {				
				public void onClick(DialogInterface dialog, int which) {
					switch (which){
					case DialogInterface.BUTTON_POSITIVE:
						CustomerManager.setValidToken(true);

						if(!cntx.getClass().equals(Detail.class)) {
							if (cntx.getClass().equals(ShoppingCart.class)) {
								// allow the shopping cart to reload
								((ShoppingCart)cntx).onNewIntent(new Intent());
							}
							else {
								GlobalCommon.iTopParent =  GlobalCommon.NAV_TOPPARENT_HOME; // home page
								// Allow the activity to return out to the home page in case that helps
								GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
								Intent intent = new Intent(cntx, HomePage.class);
								intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivityForResult(intent,1);							
							}
						}
						break;			
					}					
				}			
			};
		
			// The builder's default cancelability is kept, so back can close the dialog without
			// running the listener. The token flag is then left unchanged.
			AlertDialog.Builder aDiag	= new AlertDialog.Builder(cntx);
			aDiag.setTitle(getString(R.string.alert_dialog_session_expired_title));
			aDiag.setMessage(getString(R.string.alert_dialog_session_expired_text));
			aDiag.setPositiveButton(getString(R.string.answer_okay),diagClickListener);
			aDiag.show();
		} catch (Exception ex) {
			Log.e(this.getLocalClassName(), "== ShowInvalidExpiredToken ==", ex);
		}
	}
	
	protected void hideSoftKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE );
			View currentFocus = getCurrentFocus();
			// With no focused view there is no window token to hide input from, so nothing is
			// done.
			if(imm!=null&&currentFocus!=null) {
				imm.hideSoftInputFromWindow( currentFocus.getWindowToken(), 0 );
			}
		} catch(Exception ex) {
			Log.e(this.getLocalClassName(), "== hideSoftKeyboard ==",ex);
		}
	}
	
	protected void showPelmeZaExpressBuyFailureDialog(Context cntx, GlobalCommon.CHECK_OUT_FLOW_TYPE checkoutFlowType, String productNumber) {
		try {
			// Delegates with true for finishCurrentActivity.
			showPelmeZaExpressBuyFailureDialog(cntx, checkoutFlowType, productNumber, true);
		}
		catch(Exception ex) {
			Log.e(this.getLocalClassName(), "== showPelmeZaExpressBuyFailureDialog ==",ex);
		}
	}
	
	protected void showPelmeZaExpressBuyFailureDialog(Context cntx, GlobalCommon.CHECK_OUT_FLOW_TYPE checkoutFlowType, String productNumber, boolean finishCurrentActivity) {
		try {
			// Clears any spinner and keyboard before the customer service alert appears.
			hideProgress();		
			hideSoftKeyboard();
			// Stays empty for any flow type not listed below. A null type makes the switch throw,
			// and the error is logged.
			String failureMessage = "";
			switch(checkoutFlowType) {
				case SINGLE_ITEM_PELMEZA:
					failureMessage = getString(R.string.pelmeza_failure_message);
					break;
				// Multi-item PelmeZa uses the same message as single-item PelmeZa.
				case MULTI_ITEM_PELMEZA:
					failureMessage = getString(R.string.pelmeza_failure_message);
					break;
				case EXPRESS_BUY:
					failureMessage = getString(R.string.expressbuy_failure_message);
					break;
			}
			Dialogs.showAlertCallCustomerService(cntx, getString(R.string.speed_buy_failure_title), failureMessage);
		}
		catch(Exception ex) {
			Log.e(this.getLocalClassName(), "== showPelmeZaExpressBuyFailureDialog ==",ex);
		}
	}
	
	//shows downtime alert dialog
	protected boolean handleDowntime (final Context cntx, final Intent intent, final int requestCode) {
		try {
			// Returns false, without a dialog, when not in downtime or when the dialog was already
			// shown. hasDialogBeenShown is set after the first show and nothing here resets it.
			// When true is returned, the given intent, if any, is started from cntx with
			// requestCode only when the user taps OK.
			if(!DowntimeManager.IsInDowntime()||DowntimeManager.hasDialogBeenShown) {
				return false;
			}
			
			LayoutInflater inflater = ((Activity)cntx).getLayoutInflater();
			View layout = inflater.inflate(R.layout.downtime_dialog, (ViewGroup) ((Activity)cntx).findViewById(R.id.rlDowntimeDialog));
			 
			TextView tvDowntimeDialogMessage = (TextView)layout.findViewById(R.id.tvDowntimeDialogMessage);
			// The downtime message is parsed as HTML, so its markup shows as formatting.
			CharSequence dialogMessage = Html.fromHtml(DowntimeManager.GetDowntimeDialogMessage());
			tvDowntimeDialogMessage.setText(dialogMessage);
			
			Button btnDowntimeDialogOk = (Button)layout.findViewById(R.id.btnDowntimeDialogOk);	
			Button btnDowntimeDialogCallToOrder = (Button)layout.findViewById(R.id.btnDowntimeDialogCallToOrder);

			btnDowntimeDialogOk.setOnClickListener(new View.OnClickListener() {
			    public void onClick(View v) {
			    	if(DowntimeDialog != null) {
			    		DowntimeDialog.dismiss();
			    	}			    	
			    	if(intent!=null) {
			    		((Activity)cntx).startActivityForResult(intent,requestCode);
			    	}
			    }
			});
			// The call-to-order button gets the multiple-items label as its product number and
			// signinFor 0. Because the generic message flag is set below, the label only goes into
			// the logged page view and is not shown.
			String prdNumber = getString(R.string.multple_cart_items_label);
			CallToOrderListener callToOrderListener = new CallToOrderListener(cntx, prdNumber, "", 0);
			btnDowntimeDialogCallToOrder.setOnClickListener(callToOrderListener);

			AlertDialog.Builder builder = new AlertDialog.Builder(cntx);
			builder.setView(layout);
			DowntimeDialog = builder.create();
			DowntimeDialog.setCancelable(false);
			DowntimeDialog.show();
			
			//assign the dialog in obj of call to order listener
			callToOrderListener.SetDialogToDismiss(DowntimeDialog);
			callToOrderListener.SetShowGenericMessage(true);
			// Set only after a successful show. If anything above throws, false is returned and
			// the flag stays unset, so the next call tries again.
			DowntimeManager.hasDialogBeenShown = true;
			return true;
		} catch(Exception ex) {
			Log.e(this.getLocalClassName(), "== handleDowntime ==",ex);
			return false;
		}
	}
	
	/**
	 * An inner class, so getString, startActivity, setResult and finish act on the enclosing
	 * activity; the given context is used only to build the alert.
	 */
	public class CallToOrderListener implements View.OnClickListener{
		private Context context;
		private String productNumber = "";
		private AlertDialog dialogToDismiss = null;
		private boolean bReturnToPreviousPage = false;
		/**
		 * A value of 1 always shows the given product number. Any other value lets a single
		 * in-stock or wait-list cart item supply the number.
		 */
		private int signinFor = 0;
		private boolean showGenericMessage = false;
		public CallToOrderListener (Context cntx, String productNbr, String tag, int signinForOperation){
			context = cntx;
			productNumber = productNbr;
			signinFor = signinForOperation;
		}

		public void SetDialogToDismiss (AlertDialog dialogToDismiss) {
			this.dialogToDismiss = dialogToDismiss;
		}
		
		public void SetReturnToPreviousPage (boolean returnToPreviousPage) {
			this.bReturnToPreviousPage = returnToPreviousPage;
		}
		
		public void SetShowGenericMessage (boolean showGenericMessage) {
			this.showGenericMessage = showGenericMessage;
		}
		
		/**
		 * Logs a page view, closes any attached dialog, then asks whether to dial the order line.
		 * The text starts from the call-to-order string, or its item variant in the UK market. The
		 * generic form just ends it with a period; otherwise a product number and a period are
		 * added. Example: with signinFor 0 and exactly one in-stock or wait-list item in the cart,
		 * that item's number is appended instead of productNumber.
		 */
		public void onClick(View v) {
			try{			
				CoreMetrics.submitPageView("PRODUCT CALL TO ORDER:"+productNumber);
				if (dialogToDismiss != null) {
					dialogToDismiss.dismiss();
				}
				AlertDialog.Builder ad=new AlertDialog.Builder(context);
				ad.setTitle("");
				
				String message = getString(R.string.call_to_order);
				if(GlobalCommon.isCurrentMarket("UK")) {
					message = getString(R.string.call_to_order_item);
				}
				
				if(showGenericMessage) {
					message = message.trim() + ".";
				} else {
					if(this.signinFor == 1) {
						message += " "+productNumber+".";
					} else {
						//if the user had only one item call to order then display the number of that item
						ArrayList<ShoppingCartLineItemData> items=ShoppingCartManager.getCartInStockWaitListItems();
						if(items.size()==1){
							message += " "+ShoppingCartManager.getProductNumber(items.get(0))+".";
						}else {
							message += " "+productNumber+".";
						}
					}
				}
				ad.setMessage(message);
				ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) 
					{
					try{
						// ACTION_DIAL opens the dialer with the orderline setting filled in but
						// does not place the call. NEW_TASK lets the dialer start in its own task.
						Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+GlobalCommon.getAppSetting("orderline")));
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
						// When set, either button ends this screen with RESULT_OK.
						if(bReturnToPreviousPage){
							setResult(RESULT_OK);
							finish();
						}
					}catch(Exception ex) {
						Log.d(getLocalClassName(), "== ad.OnClick ==",ex);
					}
					}				
		        });
				ad.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) 
					{
						if(bReturnToPreviousPage){
							setResult(RESULT_OK);
							finish();
						}
					}				
				});
				ad.show();		        
			}catch(Exception ex) {
				Log.e(getLocalClassName(), "== CallToOrderListener.onClick ==",ex);
			}		
		}	
	}
}

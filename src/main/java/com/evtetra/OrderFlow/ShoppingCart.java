/*
 * Shows the shopping cart screen. It loads the cart through ShoppingCartManager, turns the
 * in-stock, waitlist and saved lists into one list of inflated rows, and lets the user edit,
 * delete, save for later, restore saved items and start either checkout flow. Server calls run on
 * plain background threads, which then post a UI runnable; many of these runnables check the
 * network, e-commerce and token flags in that order before acting on the cart's response code.
 * Every redraw goes through displayCart, which runs returnRes on the UI thread. State is shared
 * through static fields (the context, the current adapter, edit mode, the item being moved) and
 * through fields on ShoppingCartManager, so each such field must be set before the thread that
 * reads it starts. Results from the sign-in, product detail, confirmation, gift-options and
 * personalization screens come back through onActivityResult, which starts the matching follow-up
 * thread or redraw.
 */
package com.evtetra.OrderFlow;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.evtetra.Home.HomePage;
import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductDetail.ProductData;
import com.evtetra.ProductDetail.ProductManager;
import com.evtetra.R;
import com.evtetra.Tealium.TealiumUtil;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Dialogs;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;
import com.tealium.library.Tealium;

import java.util.ArrayList;

public class ShoppingCart extends QVCActivity implements View.OnClickListener {
	static final int	MENU_EDIT 			= 1;
	static final int 	MENU_VIEW_DETAILS 	= 2;
	static final int 	MENU_REMOVE 		= 3;
    /**
     * Tags for section header and footer rows. They are Strings, so when the delete loop casts a
     * footer's tag to a line item the cast fails and that row is skipped.
     */
    static final String TAG_INSTOCK_HEADER 		= "INSTOCK.HEADER";
    static final String TAG_WAITLIST_HEADER 	= "WAITLIST.HEADER";
    static final String TAG_SAVEDITEMS_HEADER 	= "SAVEDITEMS.HEADER";
    static final String TAG_INSTOCK_FOOTER 		= "INSTOCK.FOOTER";
    static final String TAG_WAITLIST_FOOTER 	= "WAITLIST.FOOTER";
    static final String TAG_SAVEDITEMS_FOOTER 	= "SAVEDITEMS.FOOTER";
	/**
	 * Set to this activity in onCreate. Row listeners and background runnables read it, and the
	 * click handlers cast it back to ShoppingCart to reach its private methods.
	 */
	private static	Context cntx;
	/**
	 * Created in onCreate. hideProgress posts its delayed fade through this handler, so
	 * hideProgress cannot run usefully before onCreate.
	 */
	private static  Handler mHandler		 = null;
	private static  LayoutInflater mInflater = null;
    /**
     * Kept in a field so the listeners built inside EditPopupMenu can dismiss the dialog they
     * belong to.
     */
    private static  Dialog editDialog;
    /**
     * Section titles, loaded from string resources in onCreate before any row is built.
     */
    static String LABEL_IN_STOCK = "";
    static String LABEL_WAIT_LIST = "";
    static String LABEL_SAVED_ITEMS = "";
    /**
     * Static and read by each row's click, long-click, drawer and checkbox code as well as by row
     * building. Every full render and every server reload sets it back to false.
     */
    private static boolean inEditMode = false;
    /**
     * Scratch value reused for each section footer: that section's line savings plus its shipping
     * savings.
     */
    private static double itemSavings;
    private static Button btnEditDone = null;
    private static Button btnDeleteCancelMultiple = null;
    private static Button btnDeleteMultiple = null;
    private static LinearLayout llDeleteButtonBar = null;
    private static RelativeLayout rlCheckoutBar = null;
    private static Button btnCheckoutMenu = null;
    private static RelativeLayout rlOrderTotal = null;
    private static Button btnCheckoutCancel = null;
    private static Button btnPelmeza = null;
    private static Button btnCheckout = null;
	private static ListView lvCartItems;
	private static ShoppingCartAdapter scAdapter = null;
    /**
     * Written by a row's save-for-later button just before AddToSaveItemsRunnable starts. The
     * runnable does nothing while this is null.
     */
    private static ShoppingCartLineItemData moveToSavedItemsCartItem = null;
    /**
     * Acceptance sent to the server on the next saved-item move.
     * moveSavedItemToCart(intermediatePage, addToCart) stores it before starting its thread, and
     * both move runnables read it from here.
     */
    private static PRODUCT_INTERMEDIARY_ACCEPTANCE mIntermediatePage = GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.NOTAPPLICABLE;
    public static boolean bCartQtyChange = false; // value needed to determine whether shopping cart badge needs to be animated.
	/**
	 * Kept in a field so the option listeners built inside displayCheckoutDialog can dismiss the
	 * dialog that holds them.
	 */
	private static AlertDialog checkoutDialog;
	
	/**
	 * Rebinds the static view fields to the current layout and installs a fresh, hidden edit
	 * button in the action bar. The button made here has no click listener. returnRes replaces it
	 * with one that has a listener, and the delayed block in onCreate also sets one.
	 */
	private void findAllViews(){
        lvCartItems = (ListView) findViewById(R.id.cartItems);
        btnCheckoutMenu = (Button) findViewById(R.id.btnCheckoutMenu);
        llDeleteButtonBar = (LinearLayout) findViewById(R.id.llDeleteButtonBar);
        btnDeleteMultiple = (Button) findViewById(R.id.btnDeleteMultiple);
        btnDeleteCancelMultiple = (Button) findViewById(R.id.btnDeleteCancelMultiple);
        rlOrderTotal = (RelativeLayout) findViewById(R.id.rlOrderTotal);
        
        // setup the custom edit button on the action bar
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        View view = getLayoutInflater().inflate(R.layout.shopping_cart_edit_button, null);
        btnEditDone = (Button) view.findViewById(R.id.btnEditDone);
        btnEditDone.setVisibility(View.GONE); // hide it until we need it
        // The custom view takes its own width and the full action-bar height, and is pinned right
        // and vertically centred.
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.MATCH_PARENT,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        getSupportActionBar().setCustomView(view, lp);
       
	}
	
	/**
	 * Full redraw of the cart list, always run on the UI thread through displayCart. The error
	 * flags are checked in a fixed order: network error, then e-commerce down, then invalid token.
	 * Rows are rebuilt from ShoppingCartManager's three lists only when all three checks pass. Any
	 * exception is logged and leaves the list as it was.
	 */
	private Runnable returnRes = new Runnable() { 
		public void run() {
			try{
				findAllViews();
				
				// check for any connection errors 
				if (GlobalCommon.bNetworkError) {
					handleNetworkError();
				} else if (!GlobalCommon.bECommerceUp) {
					showEcommerceDownDialog(cntx);
				} else if (!CustomerManager.getValidToken()) {
					ShowInvalidExpiredToken(cntx);
				} else {
					// Snapshot of the three lists. The rows below are built in this order:
					// in-stock, waitlist, totals and checkout, then saved items. Example: 2
					// in-stock, 0 waitlist and 1 saved give header, 2 rows, footer, checkout bar,
					// saved header, 1 saved row, delete-all row and disclaimer, which is 9 rows in
					// all.
					ArrayList<ShoppingCartLineItemData> isItems = ShoppingCartManager.getCartInStockItems();
					ArrayList<ShoppingCartLineItemData> wlItems = ShoppingCartManager.getCartWaitlistItems();
					ArrayList<ShoppingCartLineItemData> siItems = ShoppingCartManager.getCartSavedItems();
					lvCartItems.removeAllViewsInLayout();
					// A new adapter is built on each render, so rows from the previous render are
					// dropped rather than updated in place.
					scAdapter = new ShoppingCartAdapter();
					View view;
					RelativeLayout rl;
					
					// The edit button is inflated again here so that it carries this activity as
					// its click listener. It replaces the listener-less button that findAllViews
					// just installed.
					getSupportActionBar().setDisplayShowCustomEnabled(true);
					view = getLayoutInflater().inflate(R.layout.shopping_cart_edit_button, null);
			        btnEditDone = (Button) view.findViewById(R.id.btnEditDone);
			        btnEditDone.setOnClickListener(ShoppingCart.this);
			        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
							ActionBar.LayoutParams.WRAP_CONTENT,
							ActionBar.LayoutParams.MATCH_PARENT,
							Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			        getSupportActionBar().setCustomView(view, lp);
			        
			        // no items
			        if (isItems.size() == 0 && wlItems.size() == 0) { // no cart items
			        	rl = getNoCartLayout();
			        	// getNoCartLayout returns null when building fails, and this check keeps
			        	// that null out of the adapter.
			        	if (rl != null) {
			        		scAdapter.addView(rl);
			        	}
			        }
			        
			        // in stock items
			        if (isItems.size() > 0) {
			        	scAdapter.addView(getHeaderView(LABEL_IN_STOCK, TAG_INSTOCK_HEADER));
			            for (ShoppingCartLineItemData item : isItems) {
			            	scAdapter.addView(getShoppingCartItemLayout(item));
		            	}
			            // Example: line savings of 3.00 and shipping savings of 2.50 give 5.50,
			            // which the footer shows. A sum of 0 leaves the footer's savings label
			            // untouched.
			            itemSavings = ShoppingCartManager.getCart().InStockTotalLineSavings + 
			            			  ShoppingCartManager.getCart().InStockTotalShippingSavings;
			        	scAdapter.addView(getSectionFooterView(ShoppingCartManager.getInStockTotal(), itemSavings, TAG_INSTOCK_FOOTER));
			        }
			        
			        // waitlist items
			        if (wlItems.size() > 0) {
			        	scAdapter.addView(getHeaderView(LABEL_WAIT_LIST, TAG_WAITLIST_HEADER));
			            for (ShoppingCartLineItemData item : wlItems) {
			            	scAdapter.addView(getShoppingCartItemLayout(item));
		            	}
			            itemSavings = ShoppingCartManager.getCart().WLTotalLineSavings + 
			            			  ShoppingCartManager.getCart().WLTotalShippingSavings;
			        	scAdapter.addView(getSectionFooterView(ShoppingCartManager.getWaitListTotal(), itemSavings, TAG_WAITLIST_FOOTER));
			        }
			        
			        // has in stock and/or waitlist items - display order total and checkout bar
			        if (isItems.size() > 0 || wlItems.size() > 0) {
			        	
			        	// add order total if we have both in stock and waitlist items
			        	if (isItems.size() > 0 && wlItems.size() > 0) {
			        		// The grand-total row appears only when both sections are present.
			        		// With a single section, its footer is the only total inside the list.
			        		// The checkout bar then follows whenever at least one in-stock or
			        		// waitlist item exists, and rlCheckoutBar keeps pointing at the bar
			        		// from the latest getCheckoutView call.
			        		scAdapter.addView(getGrantTotalView(ShoppingCartManager.getGrandTotal()));
			        	}
			        	
			        	// add checkout view
			        	scAdapter.addView(getCheckoutView());
			        }

			        // saved items
			        if (siItems.size() > 0) {
			        	scAdapter.addView(getHeaderView(LABEL_SAVED_ITEMS, TAG_SAVEDITEMS_HEADER));
			            for (ShoppingCartLineItemData item : siItems) {
			            	scAdapter.addView(getSavedItemsLayout(item));
		            	}
			        	// Saved rows are followed by the delete-all row and the disclaimer row
			        	// that holds the move-all button.
			        	scAdapter.addView(getDeleteAllSavedItemsView());
			        	scAdapter.addView(getSavedItemsDisclaimerView());
			        }
		        
			        lvCartItems.setAdapter(scAdapter);
			        // The fixed order-total bar outside the list shows the grand total. It is
			        // visible only while in-stock or waitlist items exist.
			        TextView tvTotal = (TextView) findViewById(R.id.tvOrderTotalAmount);
			        tvTotal.setText(UtilityQVC.formatCurrency(ShoppingCartManager.getGrandTotal())); 
					lvCartItems.setVisibility(ListView.VISIBLE);
					rlOrderTotal = (RelativeLayout) findViewById(R.id.rlOrderTotal);
					
					if (ShoppingCartManager.getCartInStockWaitListItems().size() == 0) {
						rlOrderTotal.setVisibility(View.GONE);
					} else {
						rlOrderTotal.setVisibility(View.VISIBLE);
					}
					if (ShoppingCartManager.getCartItems().size() == 0) {
						btnEditDone.setVisibility(View.GONE);
					}
					// Each render leaves edit mode: the button text returns to Edit, the delete
					// bar hides, and toggleDeleteCheckbox hides and unchecks the boxes.
					inEditMode = false;
			        showHideEditMode(inEditMode);
					// This later call decides the edit button's visibility: it shows only when
					// in-stock or waitlist items exist, so a cart with only saved items gets no
					// edit button.
					btnEditDone.setVisibility(ShoppingCartManager.getCartInStockWaitListItems().size() > 0 ? View.VISIBLE : View.GONE);
					Log.d(ShoppingCart.this.getLocalClassName(), "updateShoppingCartBadge animate: " + ShoppingCart.bCartQtyChange);
					// The badge animates only when some action since the last render set
					// bCartQtyChange. Clearing the flag after use keeps the next plain redraw from
					// animating.
					ShoppingCart.this.updateShoppingCartBadge(ShoppingCart.bCartQtyChange);
					ShoppingCart.bCartQtyChange = false; // reset qty change
					
					// Only this branch hides the overlay inside returnRes.
					hideProgress();  // hide when we render it.
				} // end else
			}catch(Exception Ex){
				Log.e(ShoppingCart.this.getLocalClassName(), "== returnRes ==", Ex);
			}
		}
	};
	
	/**
	 * Posted from the pelmeza background thread through dismissCheckoutDialog, because
	 * hideProgress works on views and must run on the UI thread.
	 */
	private Runnable dismissCheckoutProgess = new Runnable() 
	{ 
		public void run() 
		{ 
			try{
				hideProgress();
			}catch(Exception Ex){
				Log.e(ShoppingCart.this.getLocalClassName(), "== dismissCheckoutProgress ==", Ex);
			}
		}
	};
	
    /**
     * Runs on the MoveToSavedItems thread. The blocking server move finishes before displayCart
     * posts the redraw, and returnRes then hides the progress overlay that the button showed.
     */
    private Runnable AddToSaveItemsRunnable = new Runnable() 
    { 
            public void run() 
            { 
                    if (moveToSavedItemsCartItem != null) {
                            ShoppingCartManager.moveCartItemToSavedItemsOnServer(cntx, moveToSavedItemsCartItem);
                            ShoppingCart.bCartQtyChange = true;
                            displayCart();
                    }
            } 
    }; 
    
    /**
     * Reads the saved item from ShoppingCartManager.moveSavedItemToCartItem and the acceptance
     * from mIntermediatePage, so both must be set before this thread starts. The result is handled
     * on the UI thread by postMoveSavedItemToCartRunnable.
     */
    private Runnable moveSavedItemToCartRunnable = new Runnable() 
    { 
            public void run() 
            { 
                    ShoppingCartManager.moveSavedItemToCartOnServer(cntx, ShoppingCartManager.moveSavedItemToCartItem, mIntermediatePage);
                        ShoppingCart.bCartQtyChange = true;
                        runOnUiThread(postMoveSavedItemToCartRunnable);
            } 
    }; 
    
    /**
     * Removes the item that removeSavedItemFromList stored in
     * ShoppingCartManager.removeSavedItemFromListItem, then hands the result to the UI thread.
     */
    private Runnable removeSavedItemFromListRunnable = new Runnable() 
    { 
           public void run() 
           { 
               ShoppingCartManager.removeSavedItemFromSavedListOnServer(cntx, ShoppingCartManager.removeSavedItemFromListItem);
               runOnUiThread(postRemoveSavedItemFromListRunnable);
           } 
    }; 
    
    /**
     * Used after a waitlist or auto-delivery confirmation. It adds the product held in
     * ProductManager's product data, which PopulateProductDataFromCartLineItem fills before this
     * thread starts. The personalized path is taken only when the selected personalization names a
     * supported template; an empty or unsupported name falls back to a plain add.
     */
    private Runnable moveSavedItemToCartWithAcceptanceRunnable = new Runnable() 
    { 
            public void run() 
            { 
                PersonalizationData pi = ShoppingCartManager.getSelectedItemPersonalization();
                String templateName = pi.TemplateName;
                
                if (templateName.length() > 0 && ProductManager.isPersonalizationTemplateSupported(templateName)) {
                	ShoppingCartManager.addPersonalizedItemToCart(cntx, ProductManager.getProductData(), mIntermediatePage, pi);
                } else {
                	ShoppingCartManager.addCartItem(cntx, ProductManager.getProductData(), mIntermediatePage);
                }

                    ShoppingCart.bCartQtyChange = true;
                    runOnUiThread(postMoveSavedItemToCartRunnable);
            } 
    }; 
    
	/**
	 * Shared by the plain move and the acceptance move. After hiding the overlay and running the
	 * flag checks, routeItemToAppropriateView picks the next screen from the response code, and
	 * that can start another confirmation round.
	 */
	private Runnable postMoveSavedItemToCartRunnable = new Runnable() 
	{ 
		public void run() 
		{ 
			hideProgress();
			if (GlobalCommon.bNetworkError) {
				handleNetworkError();
			} else if (!GlobalCommon.bECommerceUp) {
				showEcommerceDownDialog(cntx);
			} else if (!CustomerManager.getValidToken()) {
				ShoppingCart.this.ShowInvalidExpiredToken(cntx);
			} else {
				routeItemToAppropriateView();
			}
		} 
	}; 
	
    /**
     * Same checks and routing as a saved-item move, so the answer to a removal is routed by the
     * same response codes.
     */
    private Runnable postRemoveSavedItemFromListRunnable = new Runnable() 
    { 
           public void run() 
           { 
               hideProgress();
               if (GlobalCommon.bNetworkError) {
                       handleNetworkError();
               } else if (!GlobalCommon.bECommerceUp) {
                       showEcommerceDownDialog(cntx);
               } else if (!CustomerManager.getValidToken()) {
            	   ShoppingCart.this.ShowInvalidExpiredToken(cntx);
               } else {
            	   routeItemToAppropriateView();
               }
           } 
    }; 
 
	/**
	 * Finds the line whose id the cart holds in GiftOptionsOrderLineItemId. When no line matches,
	 * nothing is sent to the server and no UI runnable is posted.
	 */
	private Runnable saveGiftOptionsRunnable = new Runnable() 
	{ 
		public void run() 
		{ 
			ShoppingCartLineItemData lid = ShoppingCartManager.getCartItem(ShoppingCartManager.getCart().GiftOptionsOrderLineItemId);
			if (lid != null) {
				ShoppingCartManager.setGiftOptionsOnServer(cntx, lid);
				runOnUiThread(postSaveGiftOptionsRunnable);
			}
		} 
	}; 
	
	/**
	 * getShoppingCartFromServer only starts a thread and returns, so the flag checks below run
	 * while the reload may still be in progress.
	 */
	private Runnable postSaveGiftOptionsRunnable = new Runnable() 
	{ 
		public void run() 
		{ 
			getShoppingCartFromServer(false);	// refresh the shopping cart 
			if (GlobalCommon.bNetworkError) {
				handleNetworkError();
			} else if (!GlobalCommon.bECommerceUp) {
				showEcommerceDownDialog(cntx);
			} else if (!CustomerManager.getValidToken()) {
				ShoppingCart.this.ShowInvalidExpiredToken(cntx);
			}
		} 
	}; 

	/**
	 * Moves each saved item with its own server call and no acceptance, then posts one UI
	 * runnable. That runnable reads the cart's response code only once, after the whole loop.
	 */
	private Runnable moveAllSavedItemsToCartRunnable = new Runnable() 
	{ 
			public void run() 
			{ 
				ArrayList<ShoppingCartLineItemData> savedItems = ShoppingCartManager.getCartSavedItems();
				for (ShoppingCartLineItemData item : savedItems) {
					ShoppingCartManager.moveSavedItemToCartOnServer(cntx, item, PRODUCT_INTERMEDIARY_ACCEPTANCE.NOTAPPLICABLE);
				}
				runOnUiThread(postMoveAllSavedItemsToCartRunnable);
			} 
	}; 
 
    /**
     * A single server call clears the whole saved list, and the result is handled on the UI
     * thread.
     */
    private Runnable deleteAllSavedItemsRunnable = new Runnable() 
    { 
            public void run() 
            { 
                    ShoppingCartManager.deleteAllSavedItemsFromSavedListOnServer(cntx);
                    runOnUiThread(postDeleteAllSavedItemsRunnable);
            } 
    }; 
    
    /**
     * The overlay fade is scheduled first, and the response code is read before the checks. 5000
     * and 5103 redraw, 8651 shows the server's message text in an alert, and any other code leaves
     * the screen as it was.
     */
    private Runnable postDeleteAllSavedItemsRunnable = new Runnable() 
    { 
            public void run() 
            { 
                hideProgress();
                String responseCode = ShoppingCartManager.getCart().ResponseCode;

                if (GlobalCommon.bNetworkError) {
                        handleNetworkError();
                } else if (!GlobalCommon.bECommerceUp) {
                        showEcommerceDownDialog(cntx);
                } else if (!CustomerManager.getValidToken()) {
                        ShoppingCart.this.ShowInvalidExpiredToken(cntx);
                } else if (responseCode.equals("5000")) {
                	displayCart();	
                } else if (responseCode.equalsIgnoreCase("5103")) {
                	displayCart();	
                } else if (responseCode.equals("8651")) {
        			Dialogs.showAlert(cntx, getString(R.string.alert_dialog_move_saved_items_failure_title), ShoppingCartManager.getResponseCodeText());
                } 

            } 
    }; 

    /**
     * Runs on the UI thread only after moveAllSavedItemsToCartRunnable's loop has finished every
     * move.
     */
    private Runnable postMoveAllSavedItemsToCartRunnable = new Runnable() 
    { 
            public void run() 
            { 
                hideProgress();
                // 5000 and 5103 redraw and only 8651 alerts.
                String responseCode = ShoppingCartManager.getCart().ResponseCode;

                if (GlobalCommon.bNetworkError) {
                        handleNetworkError();
                } else if (!GlobalCommon.bECommerceUp) {
                        showEcommerceDownDialog(cntx);
                } else if (!CustomerManager.getValidToken()) {
                        ShoppingCart.this.ShowInvalidExpiredToken(cntx);
                } else if (responseCode.equals("5000") || responseCode.equals("5103")) {
                	displayCart();	
                } else if (responseCode.equals("8651")) {
        			Dialogs.showAlert(cntx, getString(R.string.alert_dialog_move_saved_items_failure_title), ShoppingCartManager.getResponseCodeText());
                }
            } 
    }; 
    
    /**
     * Sends the personalization that the row's personalization button saved in the manager before
     * request 454 was launched.
     */
    private Runnable savePersonalizationDataRunnable = new Runnable() 
    { 
        public void run() 
        { 
            ShoppingCartManager.updatePersonalizedItemToCart(cntx, ShoppingCartManager.getSelectedItemPersonalization());
            runOnUiThread(postSavePersonalizationDataRunnable);
        } 
    }; 

    /**
     * The reload runs on its own thread, and its render ends with returnRes hiding the overlay
     * again.
     */
    private Runnable postSavePersonalizationDataRunnable = new Runnable() 
    { 
        public void run() 
        { 
        	getShoppingCartFromServer(false);
        	hideProgress();
        } 
    }; 

	/**
	 * Reports a page view to both analytics helpers on every resume, including the first one.
	 * Tealium.onResume pairs with the Tealium.onPause call in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		 CoreMetrics.submitPageView("SHOPPING CART"); // page view
		 Tealium.onResume(this);
		 TealiumUtil.reportTealiumPageView(this, "cart");
	}
	
	/**
	 * Setup order matters here. cntx, the labels, mHandler and mInflater must exist before any row
	 * is built or hideProgress runs, and findAllViews needs the content view set first. The cart
	 * itself is drawn later, from a posted runnable.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		try{
			cntx = this;
			LABEL_IN_STOCK = getString(R.string.shopping_cart_in_stock_section_label);
			LABEL_WAIT_LIST = getString(R.string.shopping_cart_waitlist_section_label);
			LABEL_SAVED_ITEMS = getString(R.string.shopping_cart_saved_section_label);
			ShoppingCartManager.isCheckoutAltered=false;
			
			mHandler = new Handler();
			mInflater = LayoutInflater.from(cntx);
			getWindow().setFormat(PixelFormat.RGBA_8888);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);

			// Gives scAdapter a value before the first render replaces it.
			scAdapter = new ShoppingCartAdapter();
			setContentView(R.layout.shopping_cart);
			findAllViews();
			updateShoppingCartBadge();

			// set up click event handlers
			lvCartItems.setCacheColorHint(getResources().getColor(R.color.transparent));
			lvCartItems.setDivider(null);
			lvCartItems.setDividerHeight(0);
			btnCheckoutMenu.setOnClickListener(this);
			btnDeleteMultiple.setOnClickListener(this);
			btnDeleteCancelMultiple.setOnClickListener(this);
			
			// Posted with a 100 ms delay, so the load decision below runs only after onCreate has
			// returned.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					// && binds tighter than ||, so the cached cart is shown when it is fresh with
					// a 5000 response, or whenever the auth token is "-1". The cart is then marked
					// stale so the next entry reloads it from the server. Otherwise the cart is
					// fetched and marked fresh.
					// The shop 5 event reads the cart before the reload's thread starts rebuilding it.
					CoreMetrics.submitShop5(ShoppingCartManager.getCartItems()); // shop 5 event
					if (!ShoppingCartManager.isShoppingCartStale() && "5000".equals(ShoppingCartManager.getResponseCode()) 
							|| CustomerManager.getUserAuthToken().equals("-1")) {
						displayCart();
						ShoppingCartManager.setCartStale(); // reset to default and load from server if needed.
					} else {
						getShoppingCartFromServer(true);
						ShoppingCartManager.setCartFresh();
					}
                    // Sets the listener on whichever edit button is current when this block runs.
                    // Later renders replace that button with one whose listener returnRes sets.
                    btnEditDone.setOnClickListener(ShoppingCart.this);
				}
			}, 100);
			
		}catch(Exception Ex){
			Log.e(getLocalClassName(), "== onCreate ==", Ex);
		}
	}
	
	/**
	 * Called on an already running cart screen. It repeats onCreate's delayed load decision
	 * without rebuilding the views or the labels.
	 */
	@Override
	public void onNewIntent(Intent i) {
		super.onNewIntent(i);
		Log.d(this.getLocalClassName(), "== onNewIntent ==");
		updateShoppingCartBadge();
		
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (!ShoppingCartManager.isShoppingCartStale() && "5000".equals(ShoppingCartManager.getResponseCode()) 
						|| CustomerManager.getUserAuthToken().equals("-1")) {
					displayCart();
					ShoppingCartManager.setCartStale(); // reset to default and load from server if needed.
				} else {
					getShoppingCartFromServer(true);
					ShoppingCartManager.setCartFresh();
				}
			}
		}, 100);
		
		// Unlike onCreate, this sends the shop 5 and page-view events right away, before the
		// delayed block runs, so they see the cart as it stood when the intent arrived.
		CoreMetrics.submitShop5(ShoppingCartManager.getCartItems()); // shop 5 event
		CoreMetrics.submitPageView("SHOPPING CART");
	}

    /**
     * Schedules the overlay fade so the overlay is not left showing on return. Tealium.onPause
     * pairs with the call in onResume.
     */
    @Override
    public void onPause() {
    	super.onPause();
		Tealium.onPause(this);
        Log.d(getLocalClassName(), "Finishing:  " + this.isFinishing());
        hideProgress();
    }
	
	/**
	 * Hides the loading overlay with a fade. Nothing happens if the overlay is not visible when
	 * this is called. Otherwise the fade starts after 100 ms, and the view becomes GONE only when
	 * the animation ends. It needs mHandler from onCreate; a missing overlay view or handler ends
	 * in the logged exception.
	 */
	@Override
	public void hideProgress(){
        try {
        	final View v = findViewById(R.id.llLoadingMain);
        	if (v.getVisibility() == View.VISIBLE) {
       			mHandler.postDelayed(new Runnable() {
   					public void run(){
    					Animation animationFadeOut = AnimationUtils.loadAnimation(ShoppingCart.this, R.anim.fadeout);
    					animationFadeOut.setAnimationListener(new Animation.AnimationListener() { 
    						@Override
    						public void onAnimationStart(Animation animation){}
    			            @Override
    			            public void onAnimationRepeat(Animation animation){}
    			            @Override 
    			            public void onAnimationEnd(Animation animation) 
    			            {
    			            	// A view animation does not change the view's own visibility.
    			            	// Without this line the overlay would show again once the fade
    			            	// finished.
    			            	v.setVisibility(View.GONE);
    			            }
    					});
    					v.startAnimation(animationFadeOut);
    				} // end run
    			} , 100);		
        	}
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== hideProgress ==", ex);
		} 
	}
	
	/**
	 * Shows the overlay at once, with no animation. Callers run this on the UI thread before
	 * starting their background thread.
	 */
	@Override
	public void showProgress(){
		findViewById(R.id.llLoadingMain).setVisibility(View.VISIBLE);
	}
   	
	/**
	 * Shows the overlay, starts a new thread that runs getShoppingCartItems, and returns at once.
	 */
	private void getShoppingCartFromServer(boolean showDialog) {
		try{
			showProgress();
			
        	Thread t  = new Thread() {
	    		public void run() {
    		    	getShoppingCartItems();
	    		}
	    	};   		
	    	t.start();	
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getShoppingCartFromServer ==", ex);
		}

	}
	
	/**
	 * Header rows are LinearLayouts, so the RelativeLayout checks in the delete loop and in
	 * toggleDeleteCheckbox pass over them. Returns null if inflation fails.
	 */
	private LinearLayout getHeaderView(String LabelText, String Tag) {
		LinearLayout layout = null;
		try {
	        layout = (LinearLayout) getLayoutInflater().inflate(R.layout.shopping_cart_header, null);
	        layout.setTag(Tag);
	        TextView tvLabel = (TextView) layout.findViewById(R.id.tvSectionLabel);
	        tvLabel.setText(LabelText);
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getHeaderView ==", ex);
			layout = null;
		}
        return layout;
	}
	
	/**
	 * Footer row for one section, tagged with the section's footer tag. The total is formatted as
	 * currency.
	 */
	private RelativeLayout getSectionFooterView(double SectionTotal, double savingsTotal, String Tag) {
		RelativeLayout layout = null;
		try {
	        layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.shopping_cart_section_footer, null);
	        layout.setTag(Tag);
	        TextView tvLabel = (TextView) layout.findViewById(R.id.tvSectionTotalAmount);
	        tvLabel.setText(UtilityQVC.formatCurrency(SectionTotal));
	        
	        TextView tvSectionSavingsLabel = (TextView) layout.findViewById(R.id.tvSectionSavingsLabel);
	        // The placeholder '|SAVINGS|' in the string resource is replaced by the formatted
	        // amount. The label is made visible only for a positive amount, so a zero or negative
	        // amount leaves it as the layout declares it.
	        if (savingsTotal > 0) {
	        	String savingsText = getString(R.string.shopping_cart_type_savings); 
	            tvSectionSavingsLabel.setText(savingsText.replace("|SAVINGS|", UtilityQVC.formatCurrency(savingsTotal)));
	            tvSectionSavingsLabel.setVisibility(View.VISIBLE);
	        }
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getSectionFooterView ==", ex);
			layout = null;
		}
        return layout;
	}
	
	/**
	 * Combined-total row, built only when both sections are present. It has no tag, so the delete
	 * loop reads a null item from it and skips it.
	 */
	private RelativeLayout getGrantTotalView(double GrandTotal) {
		RelativeLayout layout = null;
		try {
	        layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.shopping_cart_grand_total, null);
	        TextView tvLabel = (TextView) layout.findViewById(R.id.tvGrandTotalAmount);
	        tvLabel.setText(UtilityQVC.formatCurrency(GrandTotal));
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getGrantTotalView ==", ex);
			layout = null;
		}
        return layout;
	}
	
	/**
	 * Also stores the bar and its three buttons in static fields, so HideShowCheckoutBar and
	 * onClick act on the bar from the latest render. The bar's checkout button, like
	 * btnCheckoutMenu, opens the checkout dialog through onClick.
	 */
	private RelativeLayout getCheckoutView() {
		RelativeLayout rl= null;
		
		try {
			rlCheckoutBar = (RelativeLayout)getLayoutInflater().inflate(R.layout.shopping_cart_checkout, null);
			btnCheckoutCancel = (Button) rlCheckoutBar.findViewById(R.id.btnCheckoutCancel);
			btnCheckoutCancel.setOnClickListener(this);
		       
			btnPelmeza = (Button) rlCheckoutBar.findViewById(R.id.btnPelmeza);
			btnPelmeza.setOnClickListener(this);
		        
			btnCheckout = (Button) rlCheckoutBar.findViewById(R.id.btnCheckout);
			btnCheckout.setOnClickListener(this);
			
			rl = rlCheckoutBar;
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getCheckoutView ==", ex);
			rl = null;
		}
        return rl;
	}

	private RelativeLayout getDeleteAllSavedItemsView() {
		RelativeLayout rl= null;
		
		try {
	        rl = (RelativeLayout)getLayoutInflater().inflate(R.layout.shopping_cart_saved_items_delete_all, null);

	        if (rl != null) {
	        	Button btnAddAllSavedItemsToCart = (Button) rl.findViewById(R.id.btnDeleteAllSavedItems);
	        	
	        	// The button starts a thread at once, and the result comes back through
	        	// postDeleteAllSavedItemsRunnable, which redraws or alerts.
	        	btnAddAllSavedItemsToCart.setOnClickListener(new View.OnClickListener() {
	        		public void onClick(View arg0) {
		        		showProgress();
		        		Thread thread = new Thread(null, deleteAllSavedItemsRunnable, "DeleteAllSavedItemsThread");
		        		thread.start();
	        		}
				});

	        }
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getDeleteAllSavedItemsView ==", ex);
			rl = null;
		}
        return rl;
	}
	
	/**
	 * The disclaimer row carries the move-all button. Its thread moves every saved item and
	 * reports through postMoveAllSavedItemsToCartRunnable.
	 */
	private RelativeLayout getSavedItemsDisclaimerView() {
		RelativeLayout rl= null;
		
		try {
	        rl = (RelativeLayout)getLayoutInflater().inflate(R.layout.shopping_cart_saved_items_disclaimer, null);

	        if (rl != null) {
	        	Button btnAddAllSavedItemsToCart = (Button) rl.findViewById(R.id.btnAddAllSavedItemsToCart);
	        	
	        	btnAddAllSavedItemsToCart.setOnClickListener(new View.OnClickListener() {
	        		public void onClick(View arg0) {
		        		showProgress();
		        		Thread thread = new Thread(null, moveAllSavedItemsToCartRunnable, "MovedAllSavedItemsThread");
		        		thread.start();
	        		}
				});

	        }
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getSavedItemsDisclaimerView ==", ex);
			rl = null;
		}
        return rl;
	}

	/**
	 * Runs on the reload thread. The list views are cleared on the UI thread, the cart is fetched
	 * with a blocking call, and displayCart then posts the redraw, which hides the overlay. Edit
	 * mode is cleared first, so rows built afterwards start without checkboxes.
	 */
	private void getShoppingCartItems(){
		try{
			inEditMode = false;
			runOnUiThread(new Runnable() {
				public void run() {
					if (lvCartItems != null) {
						lvCartItems.removeAllViewsInLayout();
					}
				}
			});
			
			ShoppingCartManager.refreshCartFromServer(this);
	    	Log.d(getLocalClassName(), "== GetShoppingCartItems == " + ShoppingCartManager.getCartItems().size());
	    	displayCart();
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getShoppingCartItems ==", ex);
		}
    }
    
	/**
	 * Handles the action-bar edit button and the fixed bars. Row buttons get their own listeners
	 * in the row builders.
	 */
	@Override
	public void onClick(View view) {
		try{
			// Deletes every marked row on a background thread, with one server call per row, then
			// redraws and leaves edit mode.
			if (view.getId() == R.id.btnDeleteMultiple){ // Delete multiple items
				Log.d(getLocalClassName(), "btnDeleteMultiple pressed");
				showProgress();
				Thread t  = new Thread() {
		    		public void run() {
		    			GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_CART;
		    			GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOCART;
		    			// Stays 0 when nothing is marked. In that case the second loop finds no
		    			// marked row and deletes nothing.
		    			int lastDeletedItemIndex = 0;
		    			RelativeLayout o;
		    			
		    			// The backward scan finds the highest marked index, so exactly one delete
		    			// parses the response. Example: with rows 2, 5 and 7 marked the scan stops
		    			// at 7; rows 2 and 5 are then deleted with false and row 7 with true.
		    			ShoppingCartAdapter adapter = (ShoppingCartAdapter) lvCartItems.getAdapter();
		    			
		    			// find our last deleted item so we can clear the shopping cart on the last delete
					    for (int itemIndex = adapter.getCount() -1; itemIndex >= 0; itemIndex--) {
					    	Object oTmp = adapter.getItem(itemIndex);
					    	if (oTmp != null && oTmp instanceof RelativeLayout) {
					    		o = (RelativeLayout) oTmp;

					    		ShoppingCartLineItemData item = null;
					    		try {
					    			// A footer's String tag fails this cast. The exception is
					    			// swallowed and the row counts as unmarked.
					    			item = (ShoppingCartLineItemData)	o.getTag();
					    		} catch(Exception e) {}
					    		
					    		if (item != null && item.MarkedForDelete) {
					    			lastDeletedItemIndex = itemIndex;
					    			break;
					    		}
					    	}
					    }
					    
					    // The forward pass deletes in list order, so the delete that parses the
					    // response is always the last one sent.
					    for (int i = 0; i < adapter.getCount(); i++) {
					    	Object oTmp = adapter.getItem(i);
					    	if (oTmp != null && oTmp instanceof RelativeLayout) {
					    		o = (RelativeLayout)	oTmp;
							
					    		ShoppingCartLineItemData item = null;
					    		try {
					    			item = (ShoppingCartLineItemData)	o.getTag();
					    		} catch(Exception e) {}
							
					    		if (item != null && item.MarkedForDelete) {
					    			if (i != lastDeletedItemIndex) { // not the last item so let's not parse the response
					    				deleteItem(item, false);
					    			} else {
					    				deleteItem(item, true); // last delete to parse the response and clear cart
					    			}
					    		} 
					    	}
					    }
					    // Both posts go through runOnUiThread from this thread, so the redraw runs
					    // before the edit-mode reset below. The reset then shows the checkout bar
					    // again and hides the overlay.
					    displayCart();
					    runOnUiThread(new Runnable() {
					    	public void run() {
						    	inEditMode = false;
						    	showHideEditMode(inEditMode);
								HideShowCheckoutBar(View.VISIBLE);
						    	llDeleteButtonBar.setVisibility(View.GONE);
								hideProgress();
					    	}
					    });
		    		}
		    	};   		
		    	t.start();
			} else if (view.getId() == R.id.btnCheckoutMenu || view.getId() == R.id.btnCheckout) { // Checkout menu
				displayCheckoutDialog();
				CoreMetrics.submitPageView("SHOPPING CART CHECKOUT TYPE"); 
			} else if(view.getId() == R.id.btnEditDone) {
				toggleEditMode();
				// The checkout bar is hidden while editing and shown again when editing ends.
				if(inEditMode){
					HideShowCheckoutBar(View.GONE);
				} else {
					HideShowCheckoutBar(View.VISIBLE);					
				}
			}
			else if (view.getId() == R.id.btnDeleteCancelMultiple) {
				// Leaving edit mode unchecks every box, and each row's checkbox listener then
				// clears that row's mark, so nothing stays marked after a cancel.
				llDeleteButtonBar.setVisibility(View.GONE);
				inEditMode = false;
				showHideEditMode(inEditMode);
				HideShowCheckoutBar(View.VISIBLE);
			}
		}catch(Exception Ex){
			Log.d(ShoppingCart.this.getLocalClassName(), "== ShoppingCartItem onClick ==", Ex);
		}
	}

	/**
	 * Flips the shared flag and reports a page view only when entering edit mode.
	 */
	private void toggleEditMode() {

		inEditMode = !inEditMode;
		if (inEditMode) {
         CoreMetrics.submitPageView("SHOPPING CART EDIT CART");  	
		}
		showHideEditMode(inEditMode);
	}
	
	/**
	 * The parameter picks the button text and the delete bar, while toggleDeleteCheckbox reads the
	 * static field. Every caller here passes that field, so both agree.
	 */
	private void showHideEditMode(boolean inEditMode) {
		if (inEditMode) {
			btnEditDone.setText(getString(R.string.done_button_text));
			llDeleteButtonBar.setVisibility(View.VISIBLE);
		} else {
			btnEditDone.setText(getString(R.string.edit_mode_edit_button_text)); // change to Edit button for view mode
			llDeleteButtonBar.setVisibility(View.GONE);
		}
			
		toggleDeleteCheckbox();

        // Both notifications are sent so the list redraws its rows with the new checkbox state.
        scAdapter.notifyDataSetInvalidated();
        scAdapter.notifyDataSetChanged();
        lvCartItems.invalidate();
	}
	
	/**
	 * Walks every list item. Only RelativeLayout rows that have a delete checkbox change. A
	 * checkbox tagged true belongs to a gift-with-purchase row and is left as it was built.
	 * Unchecking on exit fires the row's listener, which clears MarkedForDelete.
	 */
	private void toggleDeleteCheckbox() {
		for(int i = 0; i < lvCartItems.getCount(); i++) {
			Object o = lvCartItems.getItemAtPosition(i);
			if (o instanceof RelativeLayout) {
				try {
					RelativeLayout rl = (RelativeLayout)	o;
					
					CheckBox chkDelete = (CheckBox) rl.findViewById(R.id.chkDelete);
					if (chkDelete != null) {
						Boolean isGiftWithPurchase = (Boolean) chkDelete.getTag();
						if (isGiftWithPurchase == null || !isGiftWithPurchase) { // gift with purchase
							chkDelete.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
							if (!inEditMode) {
								chkDelete.setChecked(false);
							}	
						}
					}
				} catch(Exception e) {
					Log.e(getLocalClassName(), "== toggleDeleteCheckbox ==", e);
				}
			}
		}
	}
	
	private void HideShowCheckoutBar(int visibility){
		rlCheckoutBar.setVisibility(visibility);
	}

	/**
	 * Only the last delete of a batch passes true, and single deletes from the item menu also pass
	 * true. bCartQtyChange is set only when the call returns without throwing, and it makes the
	 * next render animate the badge.
	 */
	private void deleteItem(ShoppingCartLineItemData scd, boolean parseResponse) {
		try{
			ShoppingCartManager.removeCartItem(cntx, scd, parseResponse);
			ShoppingCart.bCartQtyChange = true;
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== deleteItem ==", ex);
		}
	}
	
	/**
	 * Opens product detail with the line's order number, line id, product number, quantity as a
	 * String, colour and size. The result comes back under SHOPPING_CART_EDIT_REQUEST_CODE, and
	 * onActivityResult then marks a quantity change and redraws.
	 */
	private void launchProductDetail(ShoppingCartLineItemData scd, String addEditKey, boolean isPersonalized) {
			Intent i = new Intent(ShoppingCart.this, Detail.class);
	       	i.putExtra("ORDERNUMBER", ShoppingCartManager.getOrderNumber());
	       	i.putExtra("ORDER_LINE_ID", scd.OrderLineItemId);
	       	i.putExtra("PRODUCT_NBR", ShoppingCartManager.getProductNumber(scd));
	       	i.putExtra("QUANTITY", String.valueOf(scd.Qty));
	       	i.putExtra("ColorCode", scd.ColorCode);
	       	i.putExtra("SizeCode", scd.SizeCode);
	       	i.putExtra("DETAIL_ADD_EDIT_KEY", addEditKey);
	       	i.putExtra("IS_PERSONALIZED", isPersonalized);
            startActivityForResult(i, GlobalCommon.SHOPPING_CART_EDIT_REQUEST_CODE);		
	}

    
    /**
     * Inflates the options layout and wires its three choices before creating the dialog. The
     * dialog is stored in checkoutDialog so the choices can close it.
     */
    private void displayCheckoutDialog(){
    	try{
	        LayoutInflater inflater = getLayoutInflater();
	        final View layout = inflater.inflate(R.layout.checkout_options_dialog,(ViewGroup) findViewById(R.id.rlCheckoutOptions));
	        RelativeLayout rlPelmeza = (RelativeLayout)layout.findViewById(R.id.rlCheckoutOptionPelmeZa);
	        RelativeLayout rlCheckout = (RelativeLayout)layout.findViewById(R.id.rlCheckoutOptionCheckout);
	        Button btnCancel = (Button)layout.findViewById(R.id.btnCheckoutOptionCancel);
	       
	        
	        // Pelmeza and regular checkout both reset the address data and return through request
	        // 1001. They differ in the sign-in target passed: 5 for pelmeza and 1 for checkout.
	        rlPelmeza.setOnClickListener(new View.OnClickListener() { 
                    public void onClick(View v) { 
                    	checkoutDialog.dismiss();
                    	Intent intent = new Intent(cntx, ECommercePelmeza.class);
            	    	// ECOMMERCE_CHECKOUT_SIGNIN_FOR is sent only on the pelmeza path. Pelmeza
            	    	// closes the dialog before starting its activity, while regular checkout
            	    	// starts its activity first and then closes the dialog.
            	    	intent.putExtra("ECOMMERCE_CHECKOUT_SIGNIN_FOR", 2);
            	    	intent.putExtra("SigninCoremetricsPageTag", "SIGN IN: SPEED BUY");
            	    	intent.putExtra("SignInAdvanceTo", 5); // set extra to speed buy
                        ShoppingCartManager.setAddAddressData(new AddAddressData());
            	    	startActivityForResult(intent, 1001);                   	
                    } 
	        }); 

	        rlCheckout.setOnClickListener(new View.OnClickListener() { 
	                public void onClick(View v) { 
                            CoreMetrics.submitPageView("SIGN IN: CHECKOUT");
	                	    ShoppingCartManager.setAddAddressData(new AddAddressData());	
                            Intent intent = new Intent(cntx, ECommerceSignIn.class);
            	    		intent.putExtra("SigninCoremetricsPageTag", "SIGN IN: CHECKOUT");
                    		intent.putExtra("SignInAdvanceTo", 1); // regular checkout
                    		startActivityForResult(intent, 1001);                  	
                            checkoutDialog.dismiss();	
	                } 
	        });

	        btnCancel.setOnClickListener(new View.OnClickListener() { 
                public void onClick(View v) { 
                	checkoutDialog.dismiss();
                	
                } 
	        });
	        
	        // The dialog is not cancelable, so the back key does not close it; only one of its own
	        // options or Cancel does.
	        AlertDialog.Builder builder = new AlertDialog.Builder(ShoppingCart.this);
	        builder.setView(layout);
			builder.setCancelable(false);
	        checkoutDialog = builder.create();
	        checkoutDialog.show();
    	}catch(Exception Ex){
    		Log.e(getLocalClassName(), "== displayCheckoutDialog ==", Ex);
    	}
    }
    
    /**
     * Two-pane item menu. Pane 1 offers edit, add and remove. Remove swaps to pane 2, which asks
     * for confirmation, and that pane's cancel swaps back and restores the product title. This
     * dialog is cancelable, unlike the checkout dialog.
     */
    private void EditPopupMenu(final ShoppingCartLineItemData scd){
    	try{
            LayoutInflater inflater = getLayoutInflater();
            final View layout = inflater.inflate(R.layout.shopping_cart_item_dialog,(ViewGroup) findViewById(R.id.rlShoppingCartItemDialog));
            final LinearLayout llShoppingCartItemDialog1 = (LinearLayout) layout.findViewById(R.id.llShoppingCartItemDialog1);
            final LinearLayout llShoppingCartItemDialog2 = (LinearLayout) layout.findViewById(R.id.llShoppingCartItemDialog2);
            final Button btnConfirmItemRemoval = (Button) layout.findViewById(R.id.btnConfirmItemRemoval);
            final Button btnCancelItemRemoval = (Button) layout.findViewById(R.id.btnCancelItemRemoval);
            final TextView tvCheckoutOptionsTitle = (TextView) layout.findViewById(R.id.tvCheckoutOptionsTitle);
            RelativeLayout rlEdit = (RelativeLayout)layout.findViewById(R.id.rlCartItemEdit);
            RelativeLayout rlRemove = (RelativeLayout)layout.findViewById(R.id.rlCartItemRemove);
            RelativeLayout rlAdd = (RelativeLayout)layout.findViewById(R.id.rlCartItemAdd);
            Button btnCancel = (Button)layout.findViewById(R.id.btnCartItemCancel);
    	
            tvCheckoutOptionsTitle.setText(scd.ProductDesc);

            rlEdit.setOnClickListener(new View.OnClickListener() { 
                        public void onClick(View v) { 
                        	// A non-empty template name marks the line as personalized, and
                        	// product detail receives that as IS_PERSONALIZED.
                        	if (scd.PersonalizationInfo.TemplateName != null && scd.PersonalizationInfo.TemplateName.length() > 0) { // personalized
                    	       	launchProductDetail(scd, "DETAIL_EDIT", true);
                        	} else {
                    	       	launchProductDetail(scd, "DETAIL_EDIT", false);
                        	}
                            editDialog.dismiss();	
                      } 
            }); 

            // Add always opens detail in add mode flagged as personalized, whatever the line's
            // template is.
            rlAdd.setOnClickListener(new View.OnClickListener() { 
               public void onClick(View v) { 
                    	launchProductDetail(scd, "DETAIL_ADD", true);
                        editDialog.dismiss();	
                  } 
            }); 
            
            rlRemove.setOnClickListener(new View.OnClickListener() { 
               public void onClick(View v) { 
            	   llShoppingCartItemDialog1.setVisibility(View.GONE);
            	   llShoppingCartItemDialog2.setVisibility(View.VISIBLE);
            	   tvCheckoutOptionsTitle.setText(getString(R.string.checkout_options_product_removal_title_text));
               } 
            }); 

            btnCancel.setOnClickListener(new View.OnClickListener() { 
                  public void onClick(View v) { 
                	  editDialog.dismiss();	
                  } 
           });
		  // The menu closes first. The delete then runs on a new thread with parseResponse true,
		  // and displayCart posts the redraw. This path shows no progress overlay.
		  btnConfirmItemRemoval.setOnClickListener(new View.OnClickListener() { 
			  public void onClick(View arg0) { 
            	  editDialog.dismiss();
            	  new Thread() {
            		  public void run() {
            			  deleteItem(scd, true);
            			  displayCart();
            		  }
            	  }.start();
			  } 
		  });
		  
		  btnCancelItemRemoval.setOnClickListener(new View.OnClickListener() { 
			  public void onClick(View arg0) { 
				  llShoppingCartItemDialog1.setVisibility(View.VISIBLE);
				  llShoppingCartItemDialog2.setVisibility(View.GONE);
				  tvCheckoutOptionsTitle.setText(scd.ProductDesc);
			  } 
		  });
		  
		  AlertDialog.Builder builder = new AlertDialog.Builder(ShoppingCart.this);
		  builder.setView(layout);
		  editDialog = builder.create();
		  editDialog.setCancelable(true);
		  editDialog.show();
    	}catch(Exception Ex){
    		Log.e(getLocalClassName(), "== EditPopupMenu ==", Ex);
    	}
    }
    
    /**
     * Builds one in-stock or waitlist row. The row's tag is the line item, the delete checkbox's
     * tag is the GiftWithPurchase flag, and the gift button's tag is the line item. The listeners
     * and the delete loop read these tags back, so they must stay in place. An exception after
     * inflation is only logged, and the partly set-up row is still returned.
     */
    private RelativeLayout getShoppingCartItemLayout(final ShoppingCartLineItemData scd) {
    	RelativeLayout rl = null;
    	
		try {
	        rl = (RelativeLayout)mInflater.inflate(R.layout.shopping_cart_item, null);
	
	        if (rl != null) {
	        	rl.setTag(scd);
	        	final ShoppingCartLineItemData lid = scd;
	        	TextView tvProduct = (TextView) rl.findViewById(R.id.tvItemNumber);
	        	CheckBox chkDelete = (CheckBox) rl.findViewById(R.id.chkDelete);
	        	TextView tvDescription = (TextView) rl.findViewById(R.id.tvProductDesc);
	        	TextView tvTotal = (TextView) rl.findViewById(R.id.tvTotal);
	        	ImageView ivPic = (ImageView) rl.findViewById(R.id.ivProductImage);
	        	TextView tvColorSize = (TextView) rl.findViewById(R.id.tvColorSize);
	        	TextView tvQuantity = (TextView) rl.findViewById(R.id.tvQuantity);
	        	TextView tvFinancing = (TextView) rl.findViewById(R.id.tvFinancing); // financing message
	        	ImageView ivDown = (ImageView) rl.findViewById(R.id.ivDrawerArrowDown); // drawer closed arrow
	        	ImageView ivUp = (ImageView) rl.findViewById(R.id.ivDrawerArrowUp);  // drawer open arrow
	        	Button btnDrawer = (Button) rl.findViewById(R.id.btnDrawer); // drawer button
	        	final RelativeLayout rlDrawer = (RelativeLayout) rl.findViewById(R.id.rlDrawer);
	        	Button btnGift = (Button) rl.findViewById(R.id.btnGiftOptions);
	        	Button btnAddToSavedItems = (Button) rl.findViewById(R.id.btnAddToSavedItems);
	        	Button btnPersonalizations = (Button) rl.findViewById(R.id.btnPersonalization);
	        	
	        	chkDelete.setTag(scd.GiftWithPurchase);
	        	btnGift.setTag(scd);
	        	
	        	tvProduct.setText(ShoppingCartManager.getProductNumber(scd));
	        	tvQuantity.setText(String.valueOf(scd.Qty));
	        	
	        	// process image
	        	if (ivPic != null) {
	        		Bitmap bm = scd.ProductImage;
	        		if (bm != null) {  
	        			ivPic.setImageBitmap(bm);
	        			ivPic.getDrawable().setDither(true);
	        		}
	        	}
	        	
	        	tvColorSize.setText(ShoppingCartManager.formatColorSizeForView(scd));
	
	        	if (tvDescription != null) {
	        		tvDescription.setText(scd.ProductDesc);
	        	}
	        	
	        	if (tvFinancing != null) {
		        	// Financing text appears only for terms whose type contains Z or S, with
		        	// '|INSTALLMENT|' replaced by the term's installment text. Any other term
		        	// type, or no term at all, blanks the field. Example: a type containing S
		        	// fills the message, while a type without Z or S gives an empty field.
		        	ShoppingCartLineItemData.ItemTerm itemTerm = ShoppingCartManager.getCartItemTerm(scd);
	        		if (itemTerm != null) {
		        		if (itemTerm.termType.contains("Z") ||
	        				itemTerm.termType.contains("S")) { // ez pay
		        			String financeMsg = getString(R.string.cart_ez_pay_msg);
		        			financeMsg = financeMsg.replace("|INSTALLMENT|", itemTerm.termInstallment);
		        			tvFinancing.setText(financeMsg);
		        		} else {
		        			tvFinancing.setText("");
		        		}
	        		} else {
	        			tvFinancing.setText("");
	        		}
	        	}
	        	
	        	if (tvTotal != null) {
	        		tvTotal.setText(UtilityQVC.formatCurrency(scd.LineTotal));
	        	}
	        	
	        	// set check box visible or hidden based on edit mode 
	        	if (chkDelete != null) {
	        		// A row built while editing starts with its box visible and unchecked and its
	        		// mark cleared, so a mark left over in the data is not deleted by mistake.
	        		if (inEditMode) {
	        			chkDelete.setVisibility(View.VISIBLE);
	    				chkDelete.setChecked(false);
	    				scd.MarkedForDelete = false;
	    				rl.setTag(scd);
	    				scAdapter.notifyDataSetChanged();
	        		} else {
	        			chkDelete.setVisibility(View.GONE);
	         		}
	        	}
	        	
	        	// checkbox toggle for marking for delete
	        	chkDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        		// Reads the item from the checkbox's direct parent, so the checkbox must stay
	        		// a direct child of the row layout. The mark is written onto the line item
	        		// object that the row's tag holds.
	        		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    				RelativeLayout rl = (RelativeLayout) buttonView.getParent();
	    				ShoppingCartLineItemData lid = (ShoppingCartLineItemData) rl.getTag();
	    				lid.MarkedForDelete = isChecked;
	    				rl.setTag(lid);
	        		}
	        	});
	
	        	// drawer button click event to show/hide drawer
	        	btnDrawer.setOnClickListener(new View.OnClickListener() { 
	                public void onClick(View v) { 
	        			try {
	        				// The drawer cannot change while editing. The arrows are found through
	        				// the button's parent, while the drawer itself is the rlDrawer
	        				// captured when the row was built.
	        				if (!inEditMode) {
		        				ImageView ivDown = (ImageView) ((RelativeLayout)v.getParent()).findViewById(R.id.ivDrawerArrowDown);
		        				ImageView ivUp = (ImageView) ((RelativeLayout)v.getParent()).findViewById(R.id.ivDrawerArrowUp);
		        				if (rlDrawer.getVisibility() == View.GONE) {
		        							rlDrawer.setVisibility(View.VISIBLE);
		        							ivUp.setVisibility(View.VISIBLE);
		        							ivDown.setVisibility(View.GONE);
		        				        	CoreMetrics.submitPageView("SHOPPING CART DRAWER"); // page view when opening drawer
		        				} else {
		        					rlDrawer.setVisibility(View.GONE);
		        					ivDown.setVisibility(View.VISIBLE);
		        					ivUp.setVisibility(View.GONE);
		        				}

	        				}
	     			} catch (Exception ex) {
	        				Log.e(getLocalClassName(), "== ShoppingCart Item Drawer onClick ==", ex);
	        			}
	        		}
	        	});
	        	
	        	// gift button click event to launch gift options if available
        		btnGift.setVisibility(scd.PersonalizationInfo.TemplateName.length() == 0 ? View.VISIBLE : View.INVISIBLE);		
	        	// Reads the line from the button's tag and passes its id and gift-wrap flag to the
	        	// gift screen. A CONTINUE result then starts saveGiftOptionsRunnable. The gift
	        	// button is shown only when the template name is empty, and INVISIBLE keeps its
	        	// space in the row.
	        	btnGift.setOnClickListener(new View.OnClickListener() { 
	                public void onClick(View v) { 
	                	Intent i = new Intent((ShoppingCart)cntx, GiftOptions.class);
	    				ShoppingCartLineItemData scd = (ShoppingCartLineItemData) v.getTag();
						i.putExtra("GIFT_OPTIONS_TAG", scd.OrderLineItemId);
		       	       	i.putExtra("GIFT_OPTIONS_GIFT_WRAP_OK", scd.GiftWrapEligible);
		       	       	
		       	       	((ShoppingCart)cntx).startActivityForResult(i, GlobalCommon.SHOPPING_CART_REQUEST_GIFT_OPTIONS);
	        		}
	        	});
	        	
	        	// on click event for add to saved items button
	        	btnAddToSavedItems.setTag(scd);
	        	// Hides the delete bar and stores the tagged line in the shared field before the
	        	// thread starts, because AddToSaveItemsRunnable reads the line from that field.
	        	btnAddToSavedItems.setOnClickListener(new View.OnClickListener() { 
	                public void onClick(View v) { 
	                	showProgress();
	                	moveToSavedItemsCartItem = (ShoppingCartLineItemData) v.getTag();

	                	if (llDeleteButtonBar != null) {
	                		llDeleteButtonBar.setVisibility(View.GONE);
	                	}
	                	
	    				Thread thread = new Thread(null, AddToSaveItemsRunnable, "MoveToSavedItems");
	    				thread.start();
	                } 
		        	});
	        	
	        	// show/hide personalization button and set click event
		        btnPersonalizations.setVisibility(scd.PersonalizationInfo.TemplateName.length() > 0 && ProductManager
		        		.isPersonalizationTemplateSupported(scd.PersonalizationInfo.TemplateName) ? View.VISIBLE : View.INVISIBLE);
	        	// Saves the line's personalization in the manager before launching, so
	        	// savePersonalizationDataRunnable can send it when request 454 returns with result
	        	// 1. The button shows only for a non-empty, supported template.
	        	btnPersonalizations.setOnClickListener(new View.OnClickListener() { 
	                public void onClick(View v) { 
	                	ShoppingCartManager.saveSelectedItemPersonalization(lid.PersonalizationInfo);
		            	ProductManager.launchPersonalization(cntx, lid.PersonalizationInfo, 454);
	                } 
		        });
	        	
	        	// on long click event to present context based edit popup menu
		        rl.setOnLongClickListener(new View.OnLongClickListener() {
	                // Returning true consumes the long press, so the row click handler below does
	                // not also fire when the finger lifts.
	                public boolean onLongClick(View v) {

	                	// Edit mode and gift-with-purchase rows get no menu, but the press is
	                	// still consumed.
	                	if (!inEditMode && !scd.GiftWithPurchase) { // gift with purchase 
	                		((ShoppingCart)cntx).EditPopupMenu((ShoppingCartLineItemData) v.getTag());
	                	}
	                	return true;
	                }
	            });
		        
	        	// on click event to launch edit product detail view
		        rl.setOnClickListener(new View.OnClickListener() { 
		                public void onClick(View v) { 
		                	// Follows the same rule as the long press: a plain tap opens detail in
		                	// edit mode unless editing is on or the line is a gift with purchase.
		                	if (!inEditMode && !scd.GiftWithPurchase) { // gift with purchase
	                        	if (scd.PersonalizationInfo.TemplateName != null && scd.PersonalizationInfo.TemplateName.length() > 0) { // personalized
	                        		launchProductDetail((ShoppingCartLineItemData) v.getTag(), "DETAIL_EDIT", true);
	                        	} else {
	                        		launchProductDetail((ShoppingCartLineItemData) v.getTag(), "DETAIL_EDIT", false);
	                        	}
		                	}
		                } 
		        });
		        
		        // Gift-with-purchase rows hide the drawer button and both arrows, keeping their
		        // space, so their drawer cannot be opened.
		        if (scd.GiftWithPurchase) {
		        	btnDrawer.setVisibility(View.INVISIBLE);
		        	ivDown.setVisibility(View.INVISIBLE);
		        	ivUp.setVisibility(View.INVISIBLE);
		        }
	        }
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getShoppingCartItemLayout ==", ex);
		}
        return rl;
    }
    
    /**
     * Builds one saved-item row, tagged with its line item. The add-to-cart button picks one of
     * three paths by template name, and the remove button passes the line to
     * removeSavedItemFromList.
     */
    private RelativeLayout getSavedItemsLayout(final ShoppingCartLineItemData scd) {
    	RelativeLayout rl = null;
    	
		try {
	        rl = (RelativeLayout)mInflater.inflate(R.layout.shopping_cart_saved_item, null);

	        if (rl != null) {
	        	rl.setTag(scd);
	        	TextView tvProduct = (TextView) rl.findViewById(R.id.tvSavedItemNumber);
	        	TextView tvDescription = (TextView) rl.findViewById(R.id.tvSavedItemProductDesc);
	        	ImageView ivPic = (ImageView) rl.findViewById(R.id.ivSavedItemProductImage);
	        	Button btnAddToCart = (Button) rl.findViewById(R.id.btnAddToCart);
	        	Button btnAddToWishList = (Button) rl.findViewById(R.id.btnAddToWishList);
	        	Button btnRemoveSavedItem = (Button) rl.findViewById(R.id.btnRemoveSavedItem);

	        	tvProduct.setText(ShoppingCartManager.getProductNumber(scd));
	        	
	        	// process image
	        	if (ivPic != null) {
	        		Bitmap bm = scd.ProductImage;
	        		if (bm != null) {  
	        			ivPic.setImageBitmap(bm);
	        			ivPic.getDrawable().setDither(true);
	        		}
	        	}
	
	        	if (tvDescription != null) {
	        		tvDescription.setText(scd.ProductDesc);
	        	}
	        	
	        	btnAddToCart.setOnClickListener(new View.OnClickListener() { 
	                public void onClick(View v) { 
	                	String templateName = scd.PersonalizationInfo.TemplateName;  
	                	
	                	// For a supported template, only the template name is saved as the
	                	// selected personalization, the saved line is stored for later, and the
	                	// personalization screen opens as request 455; a result of 1 then moves
	                	// the line. For an unsupported template, a dialog offers to call instead.
	                	if (templateName.length() > 0) {  // personalized 
	                		if (ProductManager.isPersonalizationTemplateSupported(templateName)) {
	                    		PersonalizationData pd = new PersonalizationData();
	                    		pd.TemplateName = templateName;
	                    		ShoppingCartManager.saveSelectedItemPersonalization(pd);
	                    		ShoppingCartManager.moveSavedItemToCartItem = scd;
	                    		ProductManager.launchPersonalization(cntx, pd, 455);		
	                		} else {
	                			showPersonalizationNotSupportedDialog();
	                		}
	                	} else { // non personalized item
	                		((ShoppingCart)cntx).moveSavedItemToCart(scd, GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.NOTAPPLICABLE);
	                	}
	                } 
		        });

	        	// Removal goes through removeSavedItemFromList, which shows the overlay and starts
	        	// the removal thread.
	        	btnRemoveSavedItem.setOnClickListener(new View.OnClickListener() {
	        		public void onClick(View v) {
	        			((ShoppingCart)cntx).removeSavedItemFromList(scd);
	        		} 
	        	});
	        	
	        	btnAddToWishList.setOnClickListener(new View.OnClickListener() {
	        		public void onClick(View v) {
	        		}
	        	});
	        }
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getSavedItemsLayout ==", ex);
		}
        return rl;
    }
    
	/**
	 * Single entry point for redraws from any thread. runOnUiThread runs returnRes at once when
	 * called on the UI thread and posts it otherwise.
	 */
	private void displayCart(){
		try{
			runOnUiThread(returnRes);
		}catch(Exception Ex){
			Log.e(getLocalClassName(), "== displayCart ==", Ex);
		}
	}
	
	/**
	 * The sign-in panel shows only for a customer who is not logged in. Sign-in returns through
	 * request 1001. Continue shopping points the navigation globals at home, clears the activities
	 * above home and finishes this screen. Returns null if building fails.
	 */
	private RelativeLayout getNoCartLayout() {
		RelativeLayout layout = null;
		try {
			layout = (RelativeLayout) mInflater.inflate(R.layout.shopping_cart_no_cart, null);
			RelativeLayout rlNoCartSignin = (RelativeLayout) layout.findViewById(R.id.rlNoCartSignin);
			rlNoCartSignin.setVisibility(CustomerManager.isCustomerLoggedIn() ? View.GONE : View.VISIBLE);
			Button btnNoCartSignin = (Button) layout.findViewById(R.id.btnNoCartSignin);
			
			// click event for no cart sign in button
			btnNoCartSignin.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View v) {
					Intent i = new Intent(cntx, ECommerceSignIn.class);
					i.putExtra("SignInAdvanceTo",4);
					i.putExtra("SignInLaunchedBy", 4);
					startActivityForResult(i, 1001);
				} 
			});
			
			Button btnNoCartContinueShopping = (Button) layout.findViewById(R.id.btnNoCartContinueShopping);
			btnNoCartContinueShopping.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
			    	GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_HOME;
			    	GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
			    	Intent intent = new Intent(cntx, HomePage.class);
			    	intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    	startActivityForResult(intent, 1);
			    	finish();
				}
			});
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== getNoCartLayout ==", ex);
			layout = null;
		}
		return layout;
	}
	
	/**
	 * Requests 30, 27 and 455 are each handled alone. Every other code falls into the last branch,
	 * where each request is tested by its own if and the empty-cart finish check runs at the end.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		String confirmationAnswer = null;
		
		if (data != null) {
			if (data.hasExtra("CONFIRMATION_ANSWER")) {
				confirmationAnswer = data.getStringExtra("CONFIRMATION_ANSWER");
			}
		}

		// Accepting the auto-delivery prompt repeats the move with that acceptance, using product
		// data rebuilt from the stored saved item. Declining clears the pending acceptance,
		// reloads the cart and opens the item's detail in add mode.
		if (requestCode == 30) { // auto delivery confirmation
			if (confirmationAnswer != null && confirmationAnswer.equalsIgnoreCase("YES")) {
				moveSavedItemToCart(GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.AUTODELIVERY, true);
			} else {
        		ShoppingCartManager.ClearPreviousIntermediatePageArg(null);
        		getShoppingCartFromServer(false);
				launchProductDetail(ShoppingCartManager.moveSavedItemToCartItem, "DETAIL_ADD", true);
			}
		} else if (requestCode == 27) { // waitlist confirmation
			// Same pattern as request 30, with the waitlist acceptance.
			if (confirmationAnswer != null && confirmationAnswer.equalsIgnoreCase("YES")) {
				moveSavedItemToCart(GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.WAITLIST, true);
			} else {
        		ShoppingCartManager.ClearPreviousIntermediatePageArg(null);
        		getShoppingCartFromServer(false);
				launchProductDetail(ShoppingCartManager.moveSavedItemToCartItem, "DETAIL_ADD", true);
			}
		} else if (requestCode == 455) { // new personalization
			// Only result 1 continues. The line that the saved row's button stored in
			// moveSavedItemToCartItem is then moved without acceptance.
			if (resultCode == 1) {
				moveSavedItemToCart(GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.NOTAPPLICABLE, false);
			}
		} else {
			if (requestCode == 1001)  {
				// A 5000 result reloads the cart only when it is marked stale. A result of 1
				// closes the cart screen.
				if (resultCode == Integer.parseInt("5000")) { 
					if (ShoppingCartManager.isShoppingCartStale()) {
						getShoppingCartFromServer(true);
					}
				}
				
				if (resultCode == 1) {
				    finish();
				}
			}
			
			// Redraws from the cached cart instead of reloading it. bCartQtyChange makes that
			// render animate the badge.
			if (requestCode == GlobalCommon.SHOPPING_CART_EDIT_REQUEST_CODE) {
         	 bCartQtyChange = true;
				displayCart();
			}
			
			if (requestCode == 9) {
				if (resultCode == 1) {
					finish();
				}
			}

			// A CONTINUE result runs pelmeza for the current order number on a background thread.
			if (requestCode == 5) {
				if (resultCode == GlobalCommon.SHOPPING_CART_RESPONSE_CONTINUE) {
					executePelmeza(ShoppingCartManager.getOrderNumber());
				}
			}

			// The thread looks up the gift-options line by itself; this branch only shows the
			// overlay and starts the thread.
			if (requestCode == GlobalCommon.SHOPPING_CART_REQUEST_GIFT_OPTIONS) {
				if (resultCode == GlobalCommon.SHOPPING_CART_RESPONSE_CONTINUE) {
					showProgress();
					Thread thread = new Thread(null, saveGiftOptionsRunnable, "GiftOptionsThread");
					thread.start();
				}
			}
			
			if (requestCode == 454) {
				if (resultCode == 1) {
					showProgress();
					Thread thread = new Thread(null, savePersonalizationDataRunnable, "SavePersonalizationThread");
					thread.start();
				}
			}
			
			// finish the cart when it is empty and the app is set to return home
			if (ShoppingCartManager.getCartInStockWaitListItems().size() == 0 && 
					GlobalCommon.iActivityToReturnTo == GlobalCommon.NAV_RETURNTOHOME) {
				// This check runs after every request in this branch, so any return that finds no
				// in-stock or waitlist items while the return target is home closes the cart.
				finish();
			}
			
		} // end else
	}
	
	/**
	 * The order number is captured when the thread is created. After the pelmeza call,
	 * dismissCheckoutDialog posts the progress hide and opens the order confirmation as request 9
	 * from this background thread.
	 */
	private void executePelmeza(String orderId) {
		  // The runnable is built per call and keeps this call's order number.
		  executePelmezaThread = new Runnable(){
		    public void run() {
		        // Blocks until the multi-line call returns, so the order confirmation opens only
		        // after it has finished.
		        ShoppingCartManager.executeMultiLinePelmeZa(cntx,orderId,null);
		        dismissCheckoutDialog();
		    }
		  };
		  Thread thread =  new Thread(null, executePelmezaThread, "MagentoBackground");  
		  thread.start();	
}
	
	/**
	 * Holds the latest pelmeza runnable. Each executePelmeza call replaces it before starting its
	 * thread.
	 */
	private static Runnable executePelmezaThread;
	private void dismissCheckoutDialog(){
		runOnUiThread(dismissCheckoutProgess);
		Intent i = new Intent(ShoppingCart.this, ECommerceOrderConfirmation.class);                       			   	
		startActivityForResult(i, 9);					
	}
	
	/**
	 * Stores the line in the manager's shared field, then runs the plain move, which needs no
	 * product data.
	 */
	private void moveSavedItemToCart(ShoppingCartLineItemData lid, PRODUCT_INTERMEDIARY_ACCEPTANCE intermediatePage) {
		try {
		    ShoppingCartManager.moveSavedItemToCartItem = lid;
    		moveSavedItemToCart(intermediatePage, false);
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== moveSavedItemToCart ==", ex);
		}
    }     
    
	/**
	 * The item is placed in the manager's shared field before the thread starts, because the
	 * runnable reads it from there.
	 */
	private void removeSavedItemFromList(ShoppingCartLineItemData lid) {
    	try {
	        ShoppingCartManager.removeSavedItemFromListItem = lid;
	        showProgress();
			Thread thread = new Thread(null, removeSavedItemFromListRunnable, "MagentoBackground");
			thread.start();
    	} catch (Exception ex) {
    		Log.e(getLocalClassName(), "== removeSavedItemFromList ==", ex);
    	}
    }     
    
	/**
	 * mIntermediatePage is set before either thread starts, and with addToCart the product data is
	 * filled first, so the background code reads finished values. The overlay shown here is hidden
	 * by postMoveSavedItemToCartRunnable.
	 */
	private void moveSavedItemToCart(PRODUCT_INTERMEDIARY_ACCEPTANCE intermediatePage, boolean addToCart) {
		try {
			showProgress();
			mIntermediatePage = intermediatePage;
			
			if (addToCart) { // populate product data from selected saved item that was sent to product detail
				PopulateProductDataFromCartLineItem(ShoppingCartManager.moveSavedItemToCartItem);  
				Thread thread = new Thread(null, moveSavedItemToCartWithAcceptanceRunnable, "MagentoBackground");
				thread.start();
			} else {
				Thread thread = new Thread(null, moveSavedItemToCartRunnable, "MagentoBackground");
				thread.start();
			}
		} catch (Exception ex) {
			Log.e(getLocalClassName(), "== moveSavedItemToCart ==", ex);
		}
    }     	
	    
	/**
	 * Clears the previous intermediate-page argument with the new code before branching. 5155
	 * opens the waitlist prompt as request 27 and 5158 opens the auto-delivery prompt as request
	 * 30; their answers come back to onActivityResult. 5000 and 5103 redraw. Any other code shows
	 * the server's text and reloads the cart.
	 */
	private void routeItemToAppropriateView() {
		String responseCode = ShoppingCartManager.getResponseCode();
		ShoppingCartManager.ClearPreviousIntermediatePageArg(responseCode);
		Log.d(this.getLocalClassName(), "Cart Response Code:" + responseCode);
		
		if (responseCode.equalsIgnoreCase("5155")) { // route to waitlist alert
			Intent i = new Intent(this, ConfirmWaitList.class);
			i.putExtra("Shopping_Cart", "Shopping_Cart");
			startActivityForResult(i, 27);
		} else if (responseCode.equalsIgnoreCase("5158")) { // route autodelivery alert
			Intent i = new Intent(this, ConfirmAutoDelivery.class);
			i.putExtra("Shopping_Cart", "Shopping_Cart");
			startActivityForResult(i, 30);
		} else if (responseCode.equalsIgnoreCase("5000")) {
			displayCart();
		} else if (responseCode.equalsIgnoreCase("5103")) {
			displayCart();
		} else { // failure alert
			Dialogs.showAlert(cntx, getString(R.string.add_to_cart_failure_title), ShoppingCartManager.getResponseCodeText());
			getShoppingCartFromServer(false);
		}
	}	
	    
    /**
     * Refills ProductManager's shared product data for a one-unit add of the saved line. An empty
     * colour or size becomes '000', the status is 'Y', edit is off and the template name is
     * copied. Example: colour '' and size 'M' give '000' and 'M'.
     */
    private void PopulateProductDataFromCartLineItem(ShoppingCartLineItemData lid) {
    	   ProductData productData = ProductManager.getProductData();
    	   productData.setProductNumber(ShoppingCartManager.getProductNumber(lid));
    	   productData.setItemNumber(ShoppingCartManager.getItemNumber(lid));
    	   productData.setQuantity("1");
    	   String strColorCode;
    	   if (lid.ColorCode.equals("")) {
    		   strColorCode = "000";
    	   } else {
    		   strColorCode = lid.ColorCode;
    	   }
      	   productData.setColorCode(strColorCode);
    	   productData.setSizeCode(lid.SizeCode.equals("") ? "000" : lid.SizeCode);
    	   productData.setStatusCode("Y");
    	   productData.setDescription(lid.ProductDesc);
    	   productData.setPersonalizationTemplateName(lid.PersonalizationInfo.TemplateName);
    	   productData.setEdit(false);
    	   
    	   ProductManager.setProductData(productData);
    }

    /**
     * Offers to dial the order line taken from the app setting. ACTION_DIAL only fills in the
     * dialer and does not place the call. The Close button's empty handler still closes the alert,
     * since alert buttons dismiss it on click.
     */
    private void showPersonalizationNotSupportedDialog() {

		Dialog d = new Dialog(cntx);
		Window window = d.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		AlertDialog.Builder ad;
		ad = new AlertDialog.Builder(cntx);
		ad.setTitle(getString(R.string.unable_to_order));
		ad.setMessage(getString(R.string.personalization_template_not_supported_message));
		
		ad.setPositiveButton(getString(R.string.call_to_order),
				new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int arg1) {
        		try {
    				Intent i = new Intent(Intent.ACTION_DIAL, 
    							Uri.parse("tel:" + GlobalCommon.getAppSetting("orderline")));
    	    	    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    				startActivity(i);
        		} catch (Exception ex) {
        			Log.d(getLocalClassName(), "== ad.OnClick ==", ex);
        		}
        	}
        } );
		
		ad.setNegativeButton("Close",
				new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int arg1) {
        	}
        } );
		
		ad.show();
	}

}

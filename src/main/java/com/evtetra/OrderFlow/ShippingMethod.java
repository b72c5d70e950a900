/*
 * Runs the checkout step where every in-stock or wait-list cart line gets a shipping method before
 * the user moves on to payment. Two lists share the screen. lvItems shows each line with its
 * chosen method and subtotal. Tapping a line's method row hides lvItems and fills
 * lvShippingMethods with that line's options, and the option list's continue button or Back
 * returns to lvItems. A choice is written to the line item through ShoppingCartManager and
 * mirrored in the line adapter, and the continue button is enabled only once every line has a
 * method. Continuing shows a progress dialog and sends the choices on a background thread, then
 * checks the outcome on the UI thread before starting the payment activity.
 */
package com.evtetra.OrderFlow;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Dialogs;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivityManager;
import com.evtetra.support.QVCShoppingCartActivity;
import com.evtetra.support.QVCWebView;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;

public class ShippingMethod extends QVCShoppingCartActivity {
	private RelativeLayout rlGoToPaymentMethodContinue = null;
	private ProgressDialog setShippingMethodOnServerDialog = null;
	private LayoutInflater mInflater;
	private ListView lvItems;
	private RelativeLayout rlCartShippingItems;
	private RelativeLayout rlShippingMethodContinue;
	private ListView lvShippingMethods;
	/**
	 * Maps the 0-based index of an option row in the list now shown to that row's views, so
	 * setSelectedShippingMethod can recolour rows; each new option list puts the same keys 0..n-1
	 * again, overwriting the earlier entries.
	 */
	private HashMap<Integer, ViewFields> cartItemShippingMethodFields = new HashMap<Integer, ViewFields>();
	/**
	 * The white and orange check drawables and the two text colours below are swapped between rows
	 * by setSelectedShippingMethod to mark the chosen option.
	 */
	private Drawable dCheckWhite;
	private Drawable dCheckOrange;
	private int cUnselected;
	private int cSelected;
	/**
	 * The line whose options are on screen; option clicks write their choice to this item.
	 */
	private ShoppingCartLineItemData selectedCartItem;
	/**
	 * True only when the intent carries "EditShipMethod" with that same value, ignoring case; it
	 * then resets every selection and lets editOrderLineItemId open its options directly.
	 */
	private boolean bExpressCheckout = false;
	private Button btnShippingMethodContinue;
	private ShoppingCartAdapter scAdapter;
	private ShoppingCartAdapter choiceAdapter;
	private ArrayList<ShoppingCartLineItemData> cartItems;
	private CartItemsShippingMethodsAdapter cismAdapter;
	/**
	 * Set by an option click and read by cismAdapter.setSelectedCartItemShippingMethod, together
	 * with selectedCartItemPosition, which must be an index into cartItems because the adapter
	 * indexes its list with it.
	 */
	private String selectedShippingMethodId;
	private int selectedCartItemPosition;
	private String editOrderLineItemId = null;
	/**
	 * Continue button in the footer of lvItems, assigned by getShippingMethodContinueLayout during
	 * onCreate; setContinueButtonState dereferences it, so the footer must be built before that
	 * method first runs.
	 */
	private Button btnShipMethodContinue = null;
	private Context cntx;
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	try {
	       	iThisActivity = QVCActivityManager.enumCheckoutActivity.SHIPPING_METHOD.ordinal();
	       	
	       	cntx = this;
	       	scAdapter = new ShoppingCartAdapter();
	       	choiceAdapter = new ShoppingCartAdapter();
	    	// Global navigation state, so later screens know to come back to this step.
	    	GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_SHIPPINGMETHOD;	
	    	GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOSHIPPINGMETHOD;
	       	
	    	CoreMetrics.submitPageView("SHIPPING METHOD");
	    	
	    	Intent iPayment = getIntent();
			Bundle extras = iPayment.getExtras();
			
			bExpressCheckout = false;
			if (extras != null && extras.containsKey("EditShipMethod")) {
				bExpressCheckout = extras.getString("EditShipMethod").equalsIgnoreCase("EditShipMethod");
				if (bExpressCheckout) {
					// Clear any shipping method currently selected.
					ArrayList<ShoppingCartLineItemData> lineItems = ShoppingCartManager.getCartInStockWaitListItems();
					for (ShoppingCartLineItemData item : lineItems) {
						ShoppingCartManager.resetSelectedShippingMethod(item);
					}
				}
			}
			
			// Callers must use this exact key spelling to make the screen open on one line's
			// options.
			if (extras != null && extras.containsKey("EditShiptMethod_OrderLineItemId")) {
				editOrderLineItemId = extras.getString("EditShiptMethod_OrderLineItemId");
			}
			
	        mInflater = getLayoutInflater();
	        setContentView(R.layout.shipping_method);
	        getSupportActionBar().setDisplayShowCustomEnabled(true);
			View view = getLayoutInflater().inflate(R.layout.shopping_cart_step_x_of_y, null);
	    	TextView tvStep = (TextView) view.findViewById(R.id.tvStep);
	    	tvStep.setText(this.getString(R.string.step_2_4));
	    	// Puts the step-indicator view in the action bar, right-aligned and vertically
	    	// centred, at full bar height.
	    	ViewGroup.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
	    	getSupportActionBar().setCustomView(view, (ActionBar.LayoutParams) layoutParams);
	           	    
			dCheckWhite = getResources().getDrawable(R.drawable.check_white);
			dCheckOrange = getResources().getDrawable(R.drawable.check_orange);
	        
	 		cUnselected = getResources().getColor(R.color.shopping_cart_desc_qty_size);
			cSelected = getResources().getColor(R.color.orange);
	        
			lvItems = (ListView)findViewById(R.id.lvCartShippingItems);
			rlCartShippingItems = (RelativeLayout) findViewById(R.id.rlCartShippingItems);
			rlShippingMethodContinue = (RelativeLayout) findViewById(R.id.rlShippingMethodContinue);
			lvShippingMethods = (ListView) findViewById(R.id.lvShippingMethods);
			btnShippingMethodContinue = (Button) this.findViewById(R.id.btnShippingMethodContinue);
			
			btnShippingMethodContinue.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					// While the option list is shown, this button only switches back to the item
					// list; otherwise it submits the choices.
					if (lvShippingMethods.getVisibility() == View.VISIBLE) {
						lvShippingMethods.setVisibility(View.GONE);
						rlShippingMethodContinue.setVisibility(View.VISIBLE);
						rlShippingMethodContinue.setVisibility(View.GONE);
						lvItems.setVisibility(View.VISIBLE);
						rlCartShippingItems.setVisibility(View.VISIBLE);
						btnShippingMethodContinue.setVisibility(View.VISIBLE);
						
						setContinueButtonState();
					}
					else {
						// Refreshes the enabled state from the current selections first, so the
						// submit below runs only when every line has a method.
						setContinueButtonState();
						if (!btnShipMethodContinue.isEnabled())
							return;
						// Dismisses any earlier progress dialog so that only one is shown.
						if (setShippingMethodOnServerDialog != null && setShippingMethodOnServerDialog.isShowing())
							setShippingMethodOnServerDialog.dismiss();
						setShippingMethodOnServerDialog = ProgressDialog.show(cntx, getString(R.string.progress_dialog_title), 
								getString(R.string.progress_dialog_save_shipping_info_text));
						// The server call runs off the UI thread; the runnable posts
						// gotoPaymentMethodRunnable back to the UI thread when it is done.
						Thread thread = new Thread(null, setShippingMethodOnServerRunnable, "MagentoBackground");
						thread.start();
					}
				}
			});
			
			// This list backs cismAdapter, and setContinueButtonState checks it, so both see the
			// same line objects.
			cartItems = ShoppingCartManager.getCartInStockWaitListItems(true);
			cismAdapter = new CartItemsShippingMethodsAdapter(cntx, R.layout.shipping_method_item, cartItems);
			// lvItems shows, in order, a heading with its wait-list notes hidden and a white
			// shadow of radius 1, then one row per cart line, then the continue footer.
			scAdapter.addView(getSelectMethodTextView(getString(R.string.shipping_method_selector_text), View.GONE, getResources().getColor(R.color.white), 1.0f));
			scAdapter.addAdapter(cismAdapter);
			scAdapter.addView(getShippingMethodContinueLayout());
			lvItems.setAdapter(scAdapter);
			
			// In edit mode with a line id, skips the item list and opens that line's options; the
			// position is looked up so later option clicks update the right adapter row.
			if (editOrderLineItemId != null && bExpressCheckout == true) {
				ShoppingCartLineItemData item = ShoppingCartManager.getCartItem(editOrderLineItemId);
				selectedCartItemPosition = ShoppingCartManager.getCartItemPosition(cartItems, editOrderLineItemId);
				lvShippingMethods.setVisibility(View.VISIBLE);
				lvItems.setVisibility(View.GONE);
				rlCartShippingItems.setVisibility(View.GONE);
				selectedCartItem = item;
				setShippingOptions(item);
			}
			
			// Sets the initial enabled state once the footer button exists.
			setContinueButtonState();
    	}
    	catch (Exception e) {
    		// Any failure during setup is only logged, so the screen may be left partly built.
    		Log.e(getLocalClassName(), "== onCreate ==", e);
    	}
    }
    
	/**
	 * Renders one cart line per row: image, description, colour/size, quantity, chosen method,
	 * estimated delivery, shipping price, subtotal and any legal notice. Tapping the method row
	 * opens that line's option list.
	 */
	private class CartItemsShippingMethodsAdapter extends ArrayAdapter<ShoppingCartLineItemData> {
		private ArrayList<ShoppingCartLineItemData> shippingMethodItems;
		private int resourceId;
		private LayoutInflater mInflater;

		public CartItemsShippingMethodsAdapter(Context context, int resourceId, ArrayList<ShoppingCartLineItemData> itemsArray) {
			super(context, resourceId, itemsArray);
			this.shippingMethodItems = itemsArray;
			this.resourceId = resourceId;
			mInflater = LayoutInflater.from(context);
		}
				
		/**
		 * On the line at selectedCartItemPosition, sets IsSelected to true only for the method
		 * whose id equals selectedShippingMethodId (ignoring case) and false for the rest, then
		 * redraws; if no id matches, every method ends up unselected.
		 */
		public void setSelectedCartItemShippingMethod() {
			ShoppingCartLineItemData cartItem = shippingMethodItems.get(selectedCartItemPosition);
		   	CartItemShippingMethodData smItem = null;

		   	for (int i = 0; i < cartItem.CartItemShippingMethods.size(); i++) {
				smItem = cartItem.CartItemShippingMethods.get(i);
				smItem.IsSelected = smItem.ShippingMethodId.equalsIgnoreCase(selectedShippingMethodId);
			}
		   	
			notifyDataSetChanged();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				// Rows are recycled, which is why every visibility and text below is set on each
				// bind rather than only when a view is first inflated.
				if (convertView == null) {
					convertView = mInflater.inflate(resourceId, null);
				}
		   	
				ImageView ivProduct = (ImageView) convertView.findViewById(R.id.ivShippingMethodProductImage);
				TextView tvProduct = (TextView) convertView.findViewById(R.id.tvProductDesc);
				TextView tvColorSize = (TextView) convertView.findViewById(R.id.tvColorSize);
				TextView tvQuantity = (TextView) convertView.findViewById(R.id.tvQuantity);
		   		
				TextView tvQuantityLabel = (TextView) convertView.findViewById(R.id.tvQuantityLabel);
				TextView tvQuantityNoColorSize = (TextView) convertView.findViewById(R.id.tvQuantityNoColorSize);
				TextView tvQuantityLabelNoColorSize = (TextView) convertView.findViewById(R.id.tvQuantityLabelNoColorSize);
				
				TextView tvShippingMethod = (TextView) convertView.findViewById(R.id.tvShippingMethod);
				TextView tvShippingMethodEDD = (TextView) convertView.findViewById(R.id.tvShippingMethodEDD);
				TextView tvShippingMethodPrice = (TextView) convertView.findViewById(R.id.tvShippingMethodPrice);
				
				TextView tvSubtotal = (TextView) convertView.findViewById(R.id.tvSubTotalAmount);
				RelativeLayout rlShippingMethodRow2 = (RelativeLayout) convertView.findViewById(R.id.rlShippingMethodRow2);

				RelativeLayout rlLegalNotice = (RelativeLayout) convertView.findViewById(R.id.rlLegalNotice);
				TextView tvLegalNoticeDesc = (TextView) convertView.findViewById(R.id.tvLegalNoticeDesc);
				
				final ShoppingCartLineItemData lid = shippingMethodItems.get(position);
				convertView.setTag(lid);
				
				Bitmap bm = lid.ProductImage;
				// Uses the bitmap already held on the item and falls back to the image cache by
				// URL only when it is absent.
				if (lid.ProductImage == null) {
					// If the product image isn't already available, get it now.
					bm  = ImageCache.getImageForUrl(cntx, lid.BaseImageURL, false);
				}
				if (bm != null)
					ivProduct.setImageBitmap(bm);
				
				tvProduct.setText(lid.ProductDesc);
				
				String colorSize = ShoppingCartManager.formatColorSizeForView(lid);
				// With no colour/size text, the quantity moves to the second label pair, so
				// exactly one pair is visible, e.g. quantity 2 shows in tvQuantityNoColorSize.
				if (colorSize == null || colorSize.length() <= 0) {
					tvColorSize.setVisibility(View.GONE);
					tvQuantity.setVisibility(View.GONE);
					tvQuantityLabel.setVisibility(View.GONE);
					tvQuantityLabelNoColorSize.setVisibility(View.VISIBLE);
					tvQuantityNoColorSize.setVisibility(View.VISIBLE);
					tvQuantityNoColorSize.setText(Integer.toString(lid.Qty));
				}
				else {
					tvColorSize.setVisibility(View.VISIBLE);
					tvQuantity.setVisibility(View.VISIBLE);
					tvQuantityLabel.setVisibility(View.VISIBLE);
					tvQuantityLabelNoColorSize.setVisibility(View.GONE);
					tvQuantityNoColorSize.setVisibility(View.GONE);
					tvColorSize.setText(colorSize);
					tvQuantity.setText(Integer.toString(lid.Qty));
				}
				
				// Subtotal without a chosen method is LineTotal plus DefaultShipCharge; with one,
				// the default charge is swapped for the chosen amount, e.g. 50.00 - 5.00 + 8.00 =
				// 53.00.
				CartItemShippingMethodData sm = ShoppingCartManager.getSelectedCartItemShippingMethod(lid);
				double price = lid.LineTotal;
				if (sm == null) {
					tvShippingMethod.setText(getString(R.string.shipping_method_selection_error_text));
					tvShippingMethodEDD.setText("");
					tvShippingMethodPrice.setText("");
					price += lid.DefaultShipCharge;
				}
				else {
					tvShippingMethod.setText(sm.ShippingMethodDesc);
					// Wait-list lines, and methods with no date, show an empty delivery-date text.
					if (sm.EstimatedDeliveryDate == null || lid.ItemType == ShoppingCartData.ShoppingCartListEnum.WAITLIST) {
						tvShippingMethodEDD.setText("");
					}
					else {
						tvShippingMethodEDD.setText(getString(R.string.estimated_delivery_date_text) + sm.EstimatedDeliveryDate);
					}
					tvShippingMethodPrice.setText(UtilityQVC.formatCurrency(sm.ShippingAmount));
					price = (lid.LineTotal - lid.DefaultShipCharge) + sm.ShippingAmount;
				}
				if (lid.ShippingLegalNoticePresent && sm != null) {
					price = (lid.LineTotal - lid.DefaultShipCharge) + sm.ShippingAmount;
				}
				// Set Sub-Total Amount to total for item.
				tvSubtotal.setText(UtilityQVC.formatCurrency(price));
				
				// The row position is kept on the tag and read back on click; rebinding a recycled
				// row replaces both the tag and the listener, so a click always refers to the line
				// bound last.
				rlShippingMethodRow2.setTag(Integer.valueOf(position));
				rlShippingMethodRow2.setOnClickListener(new View.OnClickListener() {
					public void onClick(final View view) {
						selectedCartItemPosition = Integer.parseInt(rlShippingMethodRow2.getTag().toString());
						lvShippingMethods.setVisibility(View.VISIBLE);
						lvItems.setVisibility(View.GONE);
						rlCartShippingItems.setVisibility(View.GONE);
						selectedCartItem = lid;
						setShippingOptions(lid);
					}
				});
			
				// The legal notice block shows only for lines flagged with one; otherwise it is
				// hidden so a recycled row does not keep it.
				if (lid.ShippingLegalNoticePresent) {
					rlLegalNotice.setVisibility(View.VISIBLE);
					tvLegalNoticeDesc.setText(lid.ShippingLegalNoticeDesc);
				}
				else {
					rlLegalNotice.setVisibility(View.GONE);
				}
				
	    	}
	    	catch (Exception e) {
	    		Log.e(getLocalClassName(), "== getView ==", e);
	    	}
			return convertView;
		}
	}
    /**
     * Runs on the worker thread: sends the selections, then hands control back to the UI thread.
     */
    private Runnable setShippingMethodOnServerRunnable = new Runnable() {
    	public void run() {
          	ShoppingCartManager.setShippingMethodOnServer(cntx);
            runOnUiThread(gotoPaymentMethodRunnable);
        }
    };

    /**
     * Checks in order, after closing the dialog: network error, e-commerce down, invalid token,
     * then the response code; only "5000" goes on to payment, and any other code shows an alert
     * with the server's response text.
     */
    private Runnable gotoPaymentMethodRunnable = new Runnable() {
        public void run() {
        	if (setShippingMethodOnServerDialog != null && setShippingMethodOnServerDialog.isShowing())
        		setShippingMethodOnServerDialog.dismiss();
        	
        	if (GlobalCommon.bNetworkError)
        		handleNetworkError();
        	else {
        		if (!GlobalCommon.bECommerceUp)
        			showEcommerceDownDialog(cntx);
        		else {
	        		if (!CustomerManager.getValidToken()) {
	        			ShowInvalidExpiredToken(cntx);
	        		}
	        		else {
	            		if (ShoppingCartManager.getResponseCode().equals("5000")) {
	            			Intent iPayment = new Intent(cntx, PaymentMethod.class);
	         				// When handleDowntime shows its dialog it returns true, and the
	         				// payment activity is not started here.
	         				boolean bDowntimeDialogShown = handleDowntime(cntx, iPayment, 1001);
	         				if (!bDowntimeDialogShown)
	         					startActivityForResult(iPayment, 1001);
	            		}
	            		// Bad Request...Errors or Warnings
	    				else {
	    					Dialogs.showAlert(cntx, 
	           							getString(R.string.alert_dialog_shipping_method_failure_title),
	           							ShoppingCartManager.getResponseCodeText());
	    				} 
	        		}
        		}
        	}
        }
    };
    
    /**
     * Gives the row at position the orange check and the selected colour, and the white check and
     * the unselected colour to all other rows; keys 0..size-1 are looked up, so a position that
     * matches no key leaves every row unselected. Price text colour is not changed.
     */
    private void setSelectedShippingMethod(int position) {
    	for (int i = 0; i < cartItemShippingMethodFields.values().size(); i++) {
    		ViewFields vf = cartItemShippingMethodFields.get(i);
    		if (i == position) {
	    		vf.ivCheck.setBackgroundDrawable(dCheckOrange);
	    		vf.tvDesc.setTextColor(cSelected);
	    		vf.tvEDD.setTextColor(cSelected);
    		}
    		else {
    			vf.ivCheck.setBackgroundDrawable(dCheckWhite);
	    		vf.tvDesc.setTextColor(cUnselected);
	    		vf.tvEDD.setTextColor(cUnselected);
    		}
     	}
	}
    
    /**
     * Clears the option list's child views and rebuilds it for the given line; errors are logged
     * and the list is left as it is.
     */
    private void setShippingOptions(final ShoppingCartLineItemData lid) {
		try {
			ArrayList<CartItemShippingMethodData> shippingMethods = lid.CartItemShippingMethods;
			lvShippingMethods.removeAllViewsInLayout();
			setShippingMethodList(lid, shippingMethods);
		}
		catch (Exception e) {
			Log.e(getLocalClassName(), "== setShippingOptions ==", e);
		}
    }

    /**
     * Parses the disclaimer string as HTML and puts a clickable span over each underlined range,
     * keeping that range's start, end and flags; LinkMovementMethod is needed for the spans to
     * receive taps.
     */
    private void setShippingInfoLinkableText(TextView textView) {  
        final CharSequence sequence = Html.fromHtml(getString(R.string.est_del_date_text));  
        
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence); 

        final UnderlineSpan[] underlines = strBuilder.getSpans(0, sequence.length(), UnderlineSpan.class);  

        for(final UnderlineSpan span : underlines) {  
            int start = strBuilder.getSpanStart(span);  
            int end = strBuilder.getSpanEnd(span);  
            int flags = strBuilder.getSpanFlags(span); 

            final ClickableSpan detailsLink = new ClickableSpan() {  
                public void onClick(View arg0) {  
                	showShippingInfo();
                }  
            };

            strBuilder.setSpan(detailsLink, start, end, flags);  
        }  

        textView.setText(strBuilder);  
        textView.setMovementMethod(LinkMovementMethod.getInstance());  
    }  
    
	private void showShippingInfo() {
		// Takes the URL from the app setting, falling back to the built-in constant when the
		// setting is null or empty.
		String url = GlobalCommon.getAppSetting("ShippingInformation");
		if (url == null || url.length() == 0) {
			url = GlobalCommon.HTML_HELP_SHIPPING_INFO_DETAILS;
		}
		
		// Opens the web view with a title, step text and a cancel menu button, using request code
		// 11.
		Intent i = new Intent(cntx, QVCWebView.class);
		i.putExtra("TITLE", this.getString(R.string.shipping_info_header_text));
		i.putExtra("RIGHT_TEXT", this.getString(R.string.orderflow_step_number_two_of_four));
		i.putExtra("URL",url);
		i.putExtra("SHOW_MENU_CANCEL_BUTTON", true);
		startActivityForResult(i, 11);
		
	}

    /**
     * Inflates the shared continue-button layout; returns null if inflation fails, and both
     * callers check for null.
     */
    private RelativeLayout getContinueLayout() {
        RelativeLayout rlContinue = null;

        try {
            rlContinue = (RelativeLayout) getLayoutInflater().inflate(R.layout.shopping_cart_continue_button_include, null);
        }
        catch (Exception e) {
            Log.e(getLocalClassName(), "== getContinueLayout ==", e);
        }

        return rlContinue;
    }

    /**
     * Builds the lvItems footer and keeps its button in btnShipMethodContinue. Its click submits
     * without re-checking the selections, so it relies on the enabled state set by
     * setContinueButtonState.
     */
    private RelativeLayout getShippingMethodContinueLayout() {
    	try {
    		rlGoToPaymentMethodContinue = getContinueLayout();
    		if (rlGoToPaymentMethodContinue != null) {
    			btnShipMethodContinue = (Button) rlGoToPaymentMethodContinue.findViewById(R.id.btnContinueWithArrow);
    			
    			btnShipMethodContinue.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View arg0) {
    					if (setShippingMethodOnServerDialog != null && setShippingMethodOnServerDialog.isShowing())
    						setShippingMethodOnServerDialog.dismiss();
    					setShippingMethodOnServerDialog =  ProgressDialog.show(cntx, getString(R.string.progress_dialog_title), getString(R.string.progress_dialog_save_shipping_info_text));
    					Thread thread = new Thread(null, setShippingMethodOnServerRunnable, "MagentoBackground");
    					thread.start();
						
    				}
    			});
    		}
    	}
    	catch (Exception e) {
    		Log.e(getLocalClassName(), "== getShippingMethodContinueLayout ==", e);
    		return null;
    	}
    	return rlGoToPaymentMethodContinue;
    }

    /**
     * Builds the option list footer; its button returns to the item list and refreshes the enabled
     * state, the same way Back does.
     */
    private RelativeLayout getShippingMethodListContinueLayout() {
    	RelativeLayout rlShippingMethodListContinue = null;
    	try {
    		rlShippingMethodListContinue = getContinueLayout();
    		if (rlShippingMethodListContinue != null) {
    			Button btnContinue = (Button) rlShippingMethodListContinue.findViewById(R.id.btnContinueWithArrow);
    			btnContinue.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View arg0) {
    					lvShippingMethods.setVisibility(View.GONE);
    					rlShippingMethodContinue.setVisibility(View.VISIBLE);
    					rlShippingMethodContinue.setVisibility(View.GONE);
    					lvItems.setVisibility(View.VISIBLE);
    					rlCartShippingItems.setVisibility(View.VISIBLE);
    					btnShippingMethodContinue.setVisibility(View.VISIBLE);
    					
    					setContinueButtonState();
    				}
    			});
    		}
    	}
    	catch (Exception e) {
    		Log.e(getLocalClassName(), "== getShippingMethodListContinueLayout ==", e);
    		rlShippingMethodListContinue = null;
    	}
    	return rlShippingMethodListContinue;
    }

    /**
     * Inflates the disclaimer text with its shipping-info link, or returns null if this fails.
     */
    private TextView getDescriptionView() {
    	TextView tvDescription = null;
    	
    	try {
    		tvDescription = (TextView) getLayoutInflater().inflate(R.layout.shipping_method_disclaimer, null);
    		setShippingInfoLinkableText(tvDescription);
    	}
    	catch (Exception e) {
    		Log.e(getLocalClassName(), "== getDescriptionView ==", e);
    		tvDescription = null;
    	}
		return tvDescription;
    }
    
    /**
     * Sends a page view whose name depends on whether the line is wait-listed, then builds the
     * option list: a product heading, a column header, a container of option rows, the disclaimer
     * and a continue footer.
     */
    private void setShippingMethodList(ShoppingCartLineItemData lid, ArrayList<CartItemShippingMethodData> shippingMethods) {
    	try {
    		if (lid.ItemType == ShoppingCartData.ShoppingCartListEnum.WAITLIST) {
    			CoreMetrics.submitPageView("SHIPPING METHOD: SELECT OPTION: WAITLIST");
    		}
    		else {
	    		CoreMetrics.submitPageView("SHIPPING METHOD: SELECT OPTION");
    		}
    		
    		// A fresh container is inflated on each call, and its inner layout is cleared before
    		// rows are added.
    		LinearLayout llShippingMethodsContainer = getShippingMethodsListContainer();
    		LinearLayout llInnerContainer = (LinearLayout) llShippingMethodsContainer.findViewById(R.id.llShippingMethodsContainer);
    		
			llInnerContainer.removeAllViewsInLayout();
			choiceAdapter = new ShoppingCartAdapter();
			// The heading uses the product description, shows the wait-list notes only for
			// wait-list lines, and has a gray shadow with radius 0.
			choiceAdapter.addView(getSelectMethodTextView(lid.ProductDesc, (lid.ItemType == ShoppingCartData.ShoppingCartListEnum.WAITLIST) ? View.VISIBLE : View.GONE, getResources().getColor(R.color.select_text_gray), 0.0f));
			choiceAdapter.addView(getSelectMethodColumnHeaderLayout());
			for (int i = 0; i < shippingMethods.size(); i++) {
				final CartItemShippingMethodData item = shippingMethods.get(i);
				RelativeLayout rl = (RelativeLayout) mInflater.inflate(R.layout.shipping_method_list_item, null);
				TextView tvDesc = (TextView) rl.findViewById(R.id.tvShippingOptionDescription);
				TextView tvEDD = (TextView) rl.findViewById(R.id.tvShippingOptionEDD);
				TextView tvPrice = (TextView) rl.findViewById(R.id.tvShippingOptionPrice);
				ImageView ivSelected = (ImageView) rl.findViewById(R.id.ivShippingOptionSelected);
				
				// Store each row's member views in cartItemShippingMethodFields hash map.
				cartItemShippingMethodFields.put(Integer.valueOf(i), new ViewFields(tvDesc, tvEDD, tvPrice, ivSelected));
				
				tvDesc.setText(item.ShippingMethodDesc);
				tvEDD.setText(item.EstimatedDeliveryDate);
				tvPrice.setText(UtilityQVC.formatCurrency(item.ShippingAmount));
				ivSelected.setVisibility(View.VISIBLE);
				
				rl.setOnClickListener(new View.OnClickListener() {
					public void onClick(final View view) {
						// On a tap, records the method id, updates the line adapter's selection,
						// stores the choice on selectedCartItem using the option held in the row
						// tag, then recolours the rows.
						selectedShippingMethodId = item.ShippingMethodId;
						cismAdapter.setSelectedCartItemShippingMethod();
						final CartItemShippingMethodData sm = (CartItemShippingMethodData) view.getTag();
						ShoppingCartManager.setSelectedCartItemShippingMethodById(selectedCartItem, sm.ShippingMethodId);
						
						setSelectedShippingMethod(ShoppingCartManager.getSelectedCartItemShippingMethodPosition(selectedCartItem));
					}
				});
			
				// The listener reads this tag, so every row carries its option before it can be
				// tapped.
				rl.setTag(item);

				// Recolours after each row is added, so the stored selection shows as soon as its
				// row exists.
				setSelectedShippingMethod(ShoppingCartManager.getSelectedCartItemShippingMethodPosition(selectedCartItem));
				
				llInnerContainer.addView(rl);
			}
			choiceAdapter.addView(llShippingMethodsContainer);
			TextView tv = getDescriptionView();
			choiceAdapter.addView(tv);
			choiceAdapter.addView(getShippingMethodListContinueLayout());
			
			lvShippingMethods.setAdapter(choiceAdapter);
    	}
    	catch (Exception e) {
    		Log.e(getLocalClassName(), "== setShippingMethodList ==", e);
    	}
    }
    
    private LinearLayout getShippingMethodsListContainer() {
    	return (LinearLayout) mInflater.inflate(R.layout.shipping_method_list_container, null);
    }
    
    /**
     * Inflates a heading with the given text and a shadow offset by (1,1) at the given radius and
     * colour; the visibility applies to both wait-list info views.
     */
    private LinearLayout getSelectMethodTextView(String ProductDescription, int visibility, int shadowColor, float radius) {
    	LinearLayout ll = (LinearLayout) mInflater.inflate(R.layout.shipping_method_select_text, null);
    	TextView tv = (TextView) ll.findViewById(R.id.tvShippingMethodLabel1);

    	tv.setText(ProductDescription);
    	tv.setShadowLayer(radius, 1, 1, shadowColor);
		TextView tvWaitlistInfo1 = (TextView) ll.findViewById(R.id.tvShippingMethodWaitlistInfo1);
		tvWaitlistInfo1.setVisibility(visibility);
		TextView tvWaitlistInfo2 = (TextView) ll.findViewById(R.id.tvShippingMethodWaitlistInfo2);
		tvWaitlistInfo2.setVisibility(visibility);
    	
    	return ll;
    }
    
    private RelativeLayout getSelectMethodColumnHeaderLayout() {
    	return (RelativeLayout) mInflater.inflate(R.layout.shipping_method_column_header_text, null);
    }
    
    /**
     * Enables the continue button only if every line has a selected method, stopping at the first
     * line without one; an empty cartItems list leaves it enabled.
     */
    private void setContinueButtonState() {
    	boolean isEnabled = true;
    	for (ShoppingCartLineItemData cartItem : cartItems) {
    		CartItemShippingMethodData sm = ShoppingCartManager.getSelectedCartItemShippingMethod(cartItem);
    		if (sm == null) {
    			isEnabled = false;
    			break;
    		}
    	}
    	
    	btnShipMethodContinue.setEnabled(isEnabled);
    }
    
    /**
     * Back while the option list is shown returns to the item list instead of leaving the screen.
     */
    public void onBackPressed() {
    	if (lvShippingMethods.getVisibility() == View.VISIBLE) {
    		lvShippingMethods.setVisibility(View.GONE);
    		rlShippingMethodContinue.setVisibility(View.VISIBLE);
    		rlShippingMethodContinue.setVisibility(View.GONE);
    		lvItems.setVisibility(View.VISIBLE);
    		rlCartShippingItems.setVisibility(View.VISIBLE);
    		btnShippingMethodContinue.setVisibility(View.VISIBLE);
    		
    		setContinueButtonState();
    	}
    	else {
    		super.onBackPressed();
    	}
    }

    /**
     * Holds the views of one option row so its check and text colours can be changed later.
     */
    private class ViewFields  {
    	private ImageView ivCheck;
    	private TextView tvDesc;
    	private TextView tvEDD;
    	private TextView tvPrice;

    	public ViewFields(TextView tvDesc, TextView tvEDD, TextView tvPrice, ImageView ivCheck) {
    		this.tvDesc = tvDesc;
    		this.tvEDD = tvEDD;
    		this.tvPrice = tvPrice;
    		this.ivCheck = ivCheck;
    	}
    }
}

/*
 * Shows the thank-you screen for a just-placed order, using the first product of an
 * "aryOrderProduct" list passed in the launching Intent. onCreate first reports a page view and
 * three order events to CoreMetrics. It then inflates orderthankyou, fills its views from that
 * product, and shows or hides rows depending on whether the current market is UK or US. Tapping
 * the check-order-status image sets navigation state in GlobalCommon, opens the order list and
 * closes this screen.
 */
package com.evtetra.OrderFlow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetra.OrderFlow.OrderStatus.OrderList;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only the first OrderProduct is displayed or reported, whatever the size of the list.
 */
public class LegacyOrderConfirmation extends QVCActivity {

	boolean mBackPressed = false;

	private ArrayList<OrderProduct> aryOrderProduct = null;
	private OrderProduct op = null;

	/**
	 * Set to this activity in onCreate so the click listener can build its Intent.
	 */
	Context cntx = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		try {
			cntx = this;

			//CoreMetrics
			HashMap<String,String> hm = new HashMap<String,String>();
			hm.put("pi", "Order Confirmation");
			// Sent before the extras are read, so the page view is reported even if the rest of
			// onCreate fails.
			CoreMetrics.talkToCoreMetrics(3, hm);

			//handle Intent & Bundle args
			final Intent orderThankYouIntent = getIntent();		

			//Get the Bundle containing the ordered products
			Bundle bOrderData = orderThankYouIntent.getExtras();

			//Pull the first Order Product from the Bundle
			if (bOrderData != null) {

				// Everything after this needs op, so the launcher must pass a non-empty list under
				// this key. A missing key leaves op null, and an empty list makes get(0) throw;
				// either way the outer catch logs the failure before the layout is inflated.
				if(bOrderData.containsKey("aryOrderProduct")){
					aryOrderProduct = bOrderData.getParcelableArrayList("aryOrderProduct");
					op = aryOrderProduct.get(0);
				}
			}
			
			// Each of tags 5, 6 and 7 gets a fresh map. Tag 5 carries product, description,
			// quantity and price; tag 6 adds customer, order number and total; tag 7 sends
			// shipping with customer, order number and total.
			hm = new HashMap<String,String>();
			hm.put("pr", op.strProductNbr);
			hm.put("pm", op.strProductShortDesc);
			hm.put("qt", op.strQty);
			hm.put("bp", op.strSellPrice);
			CoreMetrics.talkToCoreMetrics(5, hm);
	
			hm = new HashMap<String,String>();
			hm.put("pr", op.strProductNbr);
			hm.put("pm", op.strProductShortDesc);
			hm.put("qt", op.strQty);
			hm.put("bp", op.strSellPrice);
			hm.put("cd", op.strCustomerNumber);
			hm.put("on", op.strOrderNumber);
			hm.put("tr", op.strOrderTotal);
			CoreMetrics.talkToCoreMetrics(6, hm);
	
			hm = new HashMap<String,String>();
			hm.put("sg", op.strShippingAmount);
			hm.put("cd", op.strCustomerNumber); 
			hm.put("on", op.strOrderNumber); 
			hm.put("tr", op.strOrderTotal);
			CoreMetrics.talkToCoreMetrics(7, hm);
	
			//Inflate the Order Thank You View
			setContentView(R.layout.orderthankyou);

			//Get UI elements
			TextView tvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
			TextView tvProductNumber = (TextView) findViewById(R.id.tvProductNumber);
			TextView tvProductShortDesc = (TextView) findViewById(R.id.tvProductShortDesc);
			TextView tvQuantityCount = (TextView) findViewById(R.id.tvQuantityCount);
			TextView tvTaxAmount = (TextView) findViewById(R.id.tvTaxAmount);
			TextView tvSubtotalAmount = (TextView) findViewById(R.id.tvSubtotalAmount);
			TextView tvShipAndHandleAmount = (TextView)findViewById(R.id.tvShipAndHandleAmount);
			TextView tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
			TextView tvPayMethodDesc = (TextView) findViewById(R.id.tvPaymentMethodDesc);
			TextView tvCreditTermsDesc = (TextView) findViewById(R.id.tvCreditTermsDesc);
			TextView tvEstimatedDeliveryDate = (TextView) findViewById(R.id.tvDeliveryDate);
			LinearLayout llTax = (LinearLayout) findViewById(R.id.TaxLayout);

			LinearLayout llDelivery = (LinearLayout) findViewById(R.id.llEstDeliveryDateLayout);
			
			LinearLayout llColor = (LinearLayout) findViewById(R.id.llColorLayout);
			LinearLayout llSize = (LinearLayout) findViewById(R.id.llSizeLayout);
			ImageView ivCheckOrderStatus = (ImageView)findViewById(R.id.ivCheckOrderStatus);

			// Open the order list when the check order status image is tapped
			ivCheckOrderStatus.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					try {
						GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_MORE;
						GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOMORE;

						//Start the Order List Activity with the Session ID
						Intent i = new Intent(cntx,OrderList.class);
						// The order list receives the session ID stored on the ordered product,
						// along with the current user auth token.
						i.putExtra("SessionID",  op.strSessionId);					
						i.putExtra("authToken", CustomerManager.getUserAuthToken());
						startActivityForResult(i, 5);
						// finish() closes this screen, so leaving the order list does not come
						// back to the confirmation.
						finish();
					} catch (Exception e) {
						Log.e(getLocalClassName(),"== rlOrderStatus.setOnClickListener ==  " + e.toString());
					}
				}
			});


			tvOrderNumber.setText(getString(R.string.order_number) + ":    " + op.strOrderNumber);
			tvProductNumber.setText(op.strProductNbr + " ");
			tvProductShortDesc.setText(op.strProductShortDesc);
			tvQuantityCount.setText(op.strQty);



			// An empty amount leaves its view unchanged. A non-empty amount must parse as a
			// double, for example "12.5" reaches formatCurrency as 12.5. A NumberFormatException
			// ends onCreate in the outer catch and skips every later view setup.
			if (!op.strSellPrice.equals(""))
				tvSubtotalAmount.setText(UtilityQVC.formatCurrency(Double.parseDouble(op.strSellPrice)));

			// A market other than UK or US matches neither branch here or below, so the tax,
			// colour, size and delivery rows keep their layout state.
			if(GlobalCommon.isCurrentMarket("UK")){
				llTax.setVisibility(View.GONE);
								
				if(!op.strSwatchDesc.equals("")){
					TextView tvColor = (TextView) findViewById(R.id.tvColor);
					tvColor.setText(op.strSwatchDesc);
				}else{
					llColor.setVisibility(View.GONE);
				}					
				if(!op.strSizeDesc.equals("")){
					TextView tvSize = (TextView) findViewById(R.id.tvSize);
					tvSize.setText(op.strSizeDesc);
				}else{
					llSize.setVisibility(View.GONE);
				}															
			}
			else if(GlobalCommon.isCurrentMarket("US")){
				if (!op.strTotalTaxAmount.equals(""))
					tvTaxAmount.setText(UtilityQVC.formatCurrency(Double.parseDouble(op.strTotalTaxAmount)));

				llColor.setVisibility(View.GONE);
				llSize.setVisibility(View.GONE);

			}

			if (!op.strShippingAmount.equals(""))
				tvShipAndHandleAmount.setText(UtilityQVC.formatCurrency(Double.parseDouble(op.strShippingAmount)));

			if (!op.strOrderTotal.equals("")){
				tvTotalAmount.setText(UtilityQVC.formatCurrency(Double.parseDouble(op.strOrderTotal)));
			}

			tvPayMethodDesc.setText(op.strPaymentMethodDesc);
			tvCreditTermsDesc.setText(op.strCreditTermsText);

			// The UK hides the delivery date and the footer check-order link. The US shows the
			// delivery row only when a date is present.
			if(GlobalCommon.isCurrentMarket("UK")){
				llDelivery.setVisibility(View.GONE);
				
				//Hide the footer Check Order Status link
				LinearLayout llCheckOrder = (LinearLayout) findViewById(R.id.llFootNoteURLLayout);
				llCheckOrder.setVisibility(View.GONE);
			}
			else if(GlobalCommon.isCurrentMarket("US")){

			if (op.strEstimatedDeliveryDate.equals("")){
					llDelivery.setVisibility(View.GONE);
				}else{
					tvEstimatedDeliveryDate.setText(op.strEstimatedDeliveryDate);					
				}
				
			}
			
		} catch (Exception e) {
			Log.e(getLocalClassName(),"==  btnClose.onClick ==  " + e.toString(),e);
		}
	}
	

	//=======================================================================================
	//  key event capture
	//=======================================================================================
	//Swallow the back key; other keys are not handled
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// mBackPressed changes only on ACTION_DOWN, so any other action returns the value left by
		// the previous key. Keys other than back return false without calling super.onKeyDown.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				mBackPressed = true;
				break;
			default:
				mBackPressed = false;
				break;
			}
		}
		return mBackPressed;
	}

}

/*
 * Shows one order's status: the date, number and total come from the first entry of a parcelable
 * order list passed in the launching Intent, and every entry then becomes a tappable item row.
 * onCreate shows progress, fills the header and posts the row building to a Handler 100 ms later,
 * which hides the progress and slides the screen in. Tapping a row opens a product list or detail
 * screen for result, and onActivityResult reads the shared GlobalCommon.iActivityToReturnTo flag
 * to decide whether this screen stays open.
 */
package com.evtetra.OrderFlow.OrderStatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductList.ProductList;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderStatus extends QVCActivity {
	
	/**
	 * Child screens are launched with the flag set to NAV_RETURNTOORDERSTATUS; if it holds any
	 * other value when they return, this screen closes too and reports RESULT_OK to whatever
	 * started it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		//Unless returning to this screen, pass RESULT_OK back and close
		
        super.onActivityResult(requestCode, resultCode, data);
        if (GlobalCommon.iActivityToReturnTo!=GlobalCommon.NAV_RETURNTOORDERSTATUS) {
    		setResult(RESULT_OK);
            finish();
        }
        
	}
	
	/**
	 * Static, so it outlives this activity instance; onCreate replaces it, and row click handlers
	 * read it at tap time using the row's tag as the index.
	 */
	private static ArrayList<OrderListOrder> aryOrderListOrder = null;
	
	@Override
	public void onCreate(Bundle icicle) {
	    super.onCreate(icicle);
	    try {
	    	
	    	showProgress();

	        // Core Metrics Call Start
	        HashMap<String, String> hmParams = new HashMap<String, String>();
			//		Page Id: "Order Status - Order Detail"
	        hmParams.put("pi", "Order Status - Order Detail");
			CoreMetrics.talkToCoreMetrics(3, hmParams);
	        
            setContentView(R.layout.orderstatus);
            
            Intent OrderListIntent = this.getIntent();
            // Requires the Intent to carry extras; if there are none, getExtras() returns null and
            // the call throws into the outer catch.
            aryOrderListOrder = OrderListIntent.getExtras().getParcelableArrayList("aryOrderListOrder");
            
    		// Header values come from the first entry only, so the list must hold at least one
    		// order; an empty list throws here.
    		OrderListOrder olo = aryOrderListOrder.get(0);
			
            TextView tvOrderDate = (TextView)findViewById(R.id.tvCHOrderDate);
      	    // Expects at least three slash-separated parts, and the year is cut to its last two
      	    // digits, e.g. "03/15/2012" becomes "03-15-12".
      	    String[] sDate = olo.strOrderDate.split("/");
            tvOrderDate.setText(sDate[0]+"-"+sDate[1]+"-"+sDate[2].substring(2));
            
            TextView tvOrderNumber = (TextView)findViewById(R.id.tvCHOrderNumber);
            tvOrderNumber.setText(olo.strOrderNumber);

            TextView tvOrderTotal = (TextView)findViewById(R.id.tvCHOrderTotal);
            tvOrderTotal.setText(UtilityQVC.formatCurrency(Double.parseDouble(olo.strOrderTotal)));
	        
			LinearLayout llOrdersContainer = (LinearLayout)findViewById(R.id.llOrdersContainer);
	
					// build a row for each order item after a short delay
			 		Handler handler = new Handler();
			 		// The Handler is created on the UI thread, so rows are built on that same
			 		// thread 100 ms after onCreate returns; the progress shown above stays up
			 		// until the loop ends.
			 		handler.postDelayed(new Runnable() {
			 			public void run() {
			 				try {
   			 			        for (int i = 0; i < aryOrderListOrder.size(); i++) {
   			 						OrderListOrder olo = aryOrderListOrder.get(i);
							   		// Inflated without a parent and attached by addView at the end
							   		// of the loop; the tag keeps the row's position in
							   		// aryOrderListOrder.
							   		RelativeLayout rlContainer = (RelativeLayout)getLayoutInflater().inflate(R.layout.orderstatus_item, null);
							   		rlContainer.setTag(i);
				 	                
									TextView tvProductNmbr = (TextView)rlContainer.findViewById(R.id.tvItemNumber);
								    tvProductNmbr.setText(olo.strProductId);
				 	               
								    TextView tvProductShortDesc = (TextView)rlContainer.findViewById(R.id.tvItem);
		                            tvProductShortDesc.setText(olo.strDescription);
									
		                            TextView tvColorSize = (TextView)rlContainer.findViewById(R.id.tvColorSize);
		                            // The colour/size line appears only for non-null, non-empty
		                            // text; otherwise GONE removes it from the layout.
		                            if (olo.strColorSizeDescription!=null && olo.strColorSizeDescription.length()>0) {
		                            	tvColorSize.setText(olo.strColorSizeDescription);
					            		tvColorSize.setVisibility(View.VISIBLE);
		                            } else {
		                                tvColorSize.setVisibility(View.GONE);
		                            }
		                            
		                            TextView tvPrice = (TextView)rlContainer.findViewById(R.id.tvPrice);
		                            tvPrice.setText(UtilityQVC.formatCurrency(Double.parseDouble(olo.strUnitPriceAmt)));
									
		                            TextView tvQty = (TextView)rlContainer.findViewById(R.id.tvQty);
		                            tvQty.setText(olo.strQty);
		                            
		                            TextView tvStatus = (TextView)rlContainer.findViewById(R.id.tvStatus);
		                            tvStatus.setText(olo.strStatusDesc);
		                            
		                            TextView tvStatusDate = (TextView)rlContainer.findViewById(R.id.tvStatusDate);
							   	    String[] sDate = olo.strStatusDate.split("/");
		                            tvStatusDate.setText(sDate[0]+"-"+sDate[1]+"-"+sDate[2].substring(2));

							   	 	// The fee container is made visible only for items with a
							   	 	// shipping legal notice, which is nested inside it with its
							   	 	// divider hidden.
							   	 	if (olo.ShippingLegalNoticeDesc!=null && olo.ShippingLegalNoticeDesc.length()>0) {
										RelativeLayout rlShippingLegalNotice = (RelativeLayout)getLayoutInflater().inflate(R.layout.shipping_legal_notice, null);
										
							    		// Inflating with a null parent drops the root's XML layout
							    		// params, so width and height are set here explicitly.
							    		RelativeLayout.LayoutParams legalNoticeParams = new RelativeLayout.LayoutParams(
							    				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							    		rlShippingLegalNotice.setLayoutParams(legalNoticeParams);
							    		
							    		TextView tvLegalNoticeDesc = (TextView)rlShippingLegalNotice.findViewById(R.id.tvLegalNoticeDesc);
							    		tvLegalNoticeDesc.setText(olo.ShippingLegalNoticeDesc);
							    		rlShippingLegalNotice.findViewById(R.id.vLegalNoticeDivider).setVisibility(View.GONE);
							    		
							    		rlShippingLegalNotice.setVisibility(View.VISIBLE);
							    		RelativeLayout rlFeeContainer = (RelativeLayout)rlContainer.findViewById(R.id.rlFeeContainer);
							   	 		rlFeeContainer.setVisibility(View.VISIBLE);
							   	 		rlFeeContainer.addView(rlShippingLegalNotice);
							   	 	}
							   	 	
				                    rlContainer.setOnClickListener(new View.OnClickListener() {
				                		public void onClick(View v) {
				                			try {
						                		// Reads back the Integer index set when the row was
						                		// built and looks the order up in the static list.
						                		OrderListOrder olo = aryOrderListOrder.get(Integer.parseInt(v.getTag().toString()));
					                			
						                		Intent iOrder = new Intent();
			                        			
					                			GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_HOME;
					                			GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOORDERSTATUS;
												// A group indicator of "Y" opens a product list
												// keyed by the id; any other value opens that
												// product's detail page.
												if (olo.strGroupInd.equals("Y")) {
                                                    iOrder.setClass(OrderStatus.this, ProductList.class);
                                                    iOrder.putExtra("HomePageGroupItem", olo.strProductId);
                                                } else {
                                                    iOrder.setClass(OrderStatus.this, Detail.class);
                                                    iOrder.putExtra("PRODUCT_NBR", olo.strProductId);
										        }
												
                                                startActivityForResult(iOrder, 31);
				                        		
				                			} catch (Exception e) {
				                				Log.e(getLocalClassName(), "== rlSpotLayout.setOnClickListener1 ==", e);
				                			}
				                		}
				                	});							   		

                                    llOrdersContainer.addView(rlContainer);
   			 			        }	

			 					hideProgress();

				                LinearLayout llContainer = (LinearLayout)findViewById(R.id.llScreenLayout);
					   	 		llContainer.startAnimation(AnimationUtils.loadAnimation(OrderStatus.this, R.anim.slide_left_in));
						 			
			 				} catch (Exception e) {
			 					Log.e(getLocalClassName(), "== Handler().postDelayed() ==", e);
			 				}
			 			}
			 		}, 100);		
	        
	    } catch (Exception e) {
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}

}

/*
 * Shows the user's orders and opens the status screen for a tapped one. onCreate downloads on a
 * background thread through OrderListJSON into the static od, then on the UI thread turns each
 * non-null order into a summary OrderListOrder, wraps them in OrderListAdapter and shows either
 * the list or the empty message. A tap finds that order in od again, has saveOrderList build one
 * record per order line into the static aryOrderListOrder, and hands that list to OrderStatus. The
 * tap path depends on od having been set by a finished download, and on return
 * GlobalCommon.iActivityToReturnTo decides whether this screen stays.
 */
package com.evtetra.OrderFlow.OrderStatus;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCListActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderList extends QVCListActivity{
	
	/**
	 * Kept so the anonymous Thread and Runnable below can reach the activity, where this would
	 * mean the inner object.
	 */
	private Context cntx = this;
	/**
	 * The order object last tapped; onListItemClick sets it and passes it to saveOrderList.
	 */
	private JSONObject jobjOrder = null;
	/**
	 * Filled from the SessionID extra in onCreate when present, otherwise left empty.
	 */
	private String strSessionId = "";
	
	/**
	 * These are static, so they are shared by every instance of this activity and outlive any one
	 * of them. The adapter is released when the activity that set it is destroyed.
	 */
	protected static OrderListAdapterWrapper oa = null;
	/**
	 * The latest download result, written by the background thread and read on the UI thread and
	 * in onListItemClick.
	 */
	protected static OrderListData od = null;
	/**
	 * Before a tap it holds one summary record per order for the adapter; onListItemClick replaces
	 * it with one record per line of the tapped order.
	 */
	protected static ArrayList<OrderListOrder> aryOrderListOrder = null;

	
	@Override
	public void addContentView (View view, ViewGroup.LayoutParams params) 
	{
		super.addContentView (view, params);
	}
		
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Stays open only when the returning screen left iActivityToReturnTo at
		// NAV_RETURNTOORDERLIST; otherwise it sets NAV_RETURNTOSUBMITORDER, reports RESULT_OK and
		// finishes so that its own caller unwinds too.
		if(GlobalCommon.iActivityToReturnTo != GlobalCommon.NAV_RETURNTOORDERLIST){
			GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOSUBMITORDER;
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// The identity check keeps a newer instance's adapter in the shared field when an older
		// instance is destroyed.
		if (oa == getListAdapter()) oa = null;
		super.onDestroy();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {    	
        super.onCreate(savedInstanceState);

        try
        {
        	Log.d(getLocalClassName(), "== onCreate ==");

        	//Set up progress view (in ActionBar) before setting content view (ListView)
        	showProgressActionBarOnly();
        	
        	//Report to CoreMetrics
            @SuppressWarnings("unchecked")
    		HashMap<String, String> hmParams = new HashMap<String, String>();
            hmParams.put("pi", "Order Status - My Orders");
            CoreMetrics.talkToCoreMetrics(3, hmParams);
        	
            //Set content view after setting progress view
            setContentView(R.layout.orderlist);

            // Get SessionId from intent, if one exists
            Intent productIntent = getIntent();
            Bundle extras = productIntent.getExtras();
            if ( extras != null ) 
            {          	
            	// Get session id
                if ( extras.containsKey("SessionID") )
                {
                	strSessionId = extras.getString("SessionID");
                }
            }
            
            // The download runs off the UI thread; all view changes are posted back through
            // runOnUiThread.
            Thread t = new Thread() {
            	public void run() {

            		try
            		{
			        	//Download and parse data

			    		OrderListJSON oj = new OrderListJSON();
        				// Cleared first because the field is static and could still hold a
        				// previous instance's result.
        				od = null;
			    		
			    		// getOrderList catches its own failures and returns an object whose
			    		// unreached fields stay null.
			    		od = oj.getOrderList(OrderList.this, getIntent().getStringExtra("authToken"));

			    		//Bring activity to main (UI) thread to fill list view
			        	runOnUiThread (new Runnable()
			            {
			            	public void run()
			            	{
			                	// Only the shared network flag or a null result leads to the error
			                	// screen; everything else is rendered here.
			                	if(!GlobalCommon.bNetworkError && od != null)
			                	{
			                		try
			                		{
					                	TextView tvEmpty = (TextView)findViewById(R.id.tvNoOrders);
					            		ListView lvOrders = (ListView)findViewById(android.R.id.list);
			                			
			                			// Example: no orders object, or an order array of length
			                			// 0, shows tvNoOrders and hides the list; any other case
			                			// shows the list.
			                			if(od.jobjOrders == null || (od.jaryOrder != null &&  od.jaryOrder.length() < 1)) 
			                			{
			                				tvEmpty.setVisibility(TextView.VISIBLE);
			                				lvOrders.setVisibility(ListView.GONE);
			                			}
			                			else
			                			{
			                				tvEmpty.setVisibility(TextView.GONE);
			                				lvOrders.setVisibility(ListView.VISIBLE);
			                			}
					                	
					                	aryOrderListOrder = new ArrayList<OrderListOrder>();
					                	if (od.jobjOrders != null)
				                    	{
				                    		aryOrderListOrder = new ArrayList<OrderListOrder>();
				                    		OrderListOrder oa = null;
				                			JSONArray jaryOrder = od.jaryOrder;
				                			
				                			for (int iX = 0; iX < jaryOrder.length(); iX++)
				                			{
				                				// Null entries are skipped, so a list position
				                				// counts only non-null orders, which onListItemClick
				                				// relies on when it maps a tap back to the array.
				                				if(!jaryOrder.isNull(iX))
				                				{	                    				
				                					JSONObject jobjOrder = jaryOrder.getJSONObject(iX);
				                					
				                					oa = new OrderListOrder();
				                					
				                					// Only order-level fields are read here; a missing
				                					// key keeps the empty string set by the
				                					// OrderListOrder constructor.
				                					if (jobjOrder.has("date")) {oa.strOrderDate = jobjOrder.getString("date");};
				                					if (jobjOrder.has("nbr")) {oa.strOrderNumber = jobjOrder.getString("nbr");};
				                					if (jobjOrder.has("paymethod")) {oa.strPayMethod = jobjOrder.getString("paymethod");};
				                					if (jobjOrder.has("paymethoddesc")) {oa.strPayMethodDesc = jobjOrder.getString("paymethoddesc");};
				                					if (jobjOrder.has("shh")) {oa.strShh = jobjOrder.getString("shh");};
				                					if (jobjOrder.has("shipmethod")) {oa.strShipMethod = jobjOrder.getString("shipmethod");};
				                					if (jobjOrder.has("tax")) {oa.strTax = jobjOrder.getString("tax");};
				                					if (jobjOrder.has("total")) {oa.strOrderTotal = jobjOrder.getString("total");};
				                					
				                			    	aryOrderListOrder.add(oa);
				                				}
				                			}
				                    	}
			                		}
			                		catch (Exception ex)
			    		            {
			                			// A parse failure is only logged; the adapter below is
			                			// still built from the records added before it.
			                			Log.e(getLocalClassName(), "== onCreate == " + ex);
			                			ex.printStackTrace();			                			
			                		}
			                		
			                		//	Create custom adapter for the ListView
				                	oa = new OrderListAdapter(cntx, new ArrayAdapter<OrderListOrder>(cntx,android.R.layout.simple_list_item_1, aryOrderListOrder));
					            	
					            	//Associate the list adapter with this ListView
				                	((ListActivity) cntx).setListAdapter(oa);
					            		
					            	hideProgress();
			                	}
			                	else
			                	{
			                        Intent i = new Intent(cntx, com.evtetra.support.Error.class);
				            		i.putExtra("Error Title", "No Network Connection" );
					                i.putExtra("Error Header", "No Network Connection" );
					                i.putExtra("Error Response", "Sorry, there is no network connection at this time.");
					                startActivity(i);
					            	finish();
			                	}
			            	}
			        	});
            		}
            		catch (Exception ex)
		            {
            			Log.e(getLocalClassName(), "== Handler() ==" + ex);
            			ex.printStackTrace();	
            		}
        		}
        	};
        	
        	t.start();           
        }
        catch (Exception ex)
        {
            Log.e(getLocalClassName(), "== Top ==  " + ex);
            ex.printStackTrace();
        }
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
		
    	super.onListItemClick(l, v, position, id);

    	
        // A fresh list, so only the tapped order's lines are sent; the adapter keeps the earlier
        // summary list object.
        aryOrderListOrder = new ArrayList<OrderListOrder>();
        
        try
        {
        
			if (od.jobjOrders.has("order"))
			{
				JSONArray jaryOrder = od.jaryOrder;
				
	            // The tapped list position counts only the non-null entries that the list shows.
	            int iIndex = 0;
	            // Example with entries [A, null, B] and position 1: index 0 makes iRow 0, index 1
	            // is skipped, index 2 makes iRow 1 and breaks with iIndex 2. With no match the
	            // loop ends with iIndex equal to the length.
	            for (int iRow = -1; iIndex < jaryOrder.length(); iIndex++)
	            {
	            	if (!jaryOrder.isNull(iIndex) && ++iRow == position) break;
	            }
	            // isNull is also true for an index past the end, so an unmatched position builds
	            // no records and OrderStatus gets an empty list.
	            if(!jaryOrder.isNull(iIndex))
	            {               					
					jobjOrder = jaryOrder.getJSONObject(iIndex);
									
	    			if (jobjOrder.has("line"))
	    			{
	    				// The line key holds an array for several lines or a single object for
	    				// one; both cases end as one record per line.
	    				if (jobjOrder.get("line") instanceof JSONArray)
	    				{
	    					JSONArray jaryLine = jobjOrder.getJSONArray("line");
	    				
	    					//Save order data
	    					for (int iY = 0; iY < jaryLine.length(); iY++)
	    					{
	    						if (!jaryLine.isNull(iY))
	    						{
		        					saveOrderList(jobjOrder, jaryLine.getJSONObject(iY));
	    						}
	    					}
	    				}
	    				else
	    				{
	    					saveOrderList(jobjOrder, jobjOrder.getJSONObject("line"));
	    				}
	    			}
	            }
			}
			
			// Set before leaving so that onActivityResult keeps this list open when the status
			// screen returns without changing it.
			GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOORDERLIST;
			
	    	// Show status of the selected order
			Intent i = new Intent(this, OrderStatus.class);
			i.putParcelableArrayListExtra("aryOrderListOrder", aryOrderListOrder);
			// The list goes as a parcelable extra; request code 32 is not checked on return.
			startActivityForResult(i, 32);
        }
        catch (Exception ex)
        {
            Log.e(getLocalClassName(), "== Top ==  " + ex);
            ex.printStackTrace();        	
        }
    }
    
    /**
     * Builds one record that repeats the order's fields and adds one line's fields, then appends
     * it to aryOrderListOrder, which the caller must already have created.
     */
    private void saveOrderList(JSONObject jobjOrder, JSONObject jobjLine) throws JSONException
    {
		OrderListOrder oa = new OrderListOrder();

		//Store order data
		if (jobjOrder.has("date")) {oa.strOrderDate = jobjOrder.getString("date");};
		if (jobjOrder.has("nbr")) {oa.strOrderNumber = jobjOrder.getString("nbr");};
		if (jobjOrder.has("paymethod")) {oa.strPayMethod = jobjOrder.getString("paymethod");};
		if (jobjOrder.has("paymethoddesc")) {oa.strPayMethodDesc = jobjOrder.getString("paymethoddesc");};
		if (jobjOrder.has("shh")) {oa.strShh = jobjOrder.getString("shh");};
		if (jobjOrder.has("shipmethod")) {oa.strShipMethod = jobjOrder.getString("shipmethod");};
		if (jobjOrder.has("tax")) {oa.strTax = jobjOrder.getString("tax");};
		if (jobjOrder.has("total")) {oa.strOrderTotal = jobjOrder.getString("total");};
		
		//Store line data
		if (jobjLine.has("color")) {oa.strColor = jobjLine.getString("color");};
		if (jobjLine.has("colorsizedescription")) {oa.strColorSizeDescription = jobjLine.getString("colorsizedescription");};
		if (jobjLine.has("description")) {oa.strDescription = jobjLine.getString("description");};
		if (jobjLine.has("groupind")) {oa.strGroupInd = jobjLine.getString("groupind");};
		if (jobjLine.has("instlcnt")) {oa.strInstl = jobjLine.getString("instlcnt");};
		if (jobjLine.has("itemtype")) {oa.strItemType = jobjLine.getString("itemtype");};
		if (jobjLine.has("nbr")) {oa.strLineNbr = jobjLine.getString("nbr");};
		if (jobjLine.has("ProductId")) {oa.strProductId = jobjLine.getString("ProductId");};
		if (jobjLine.has("QTY")) {oa.strQty = jobjLine.getString("QTY");};
		if (jobjLine.has("size")) {oa.strSize = jobjLine.getString("size");};
		if (jobjLine.has("sknId")) {oa.strSknId = jobjLine.getString("sknId");};
		if (jobjLine.has("srccd")) {oa.strSrcCd = jobjLine.getString("srccd");};
		if (jobjLine.has("Status")) {oa.strStatus = jobjLine.getString("Status");};
		if (jobjLine.has("StatusDate")) {oa.strStatusDate = jobjLine.getString("StatusDate");};
		if (jobjLine.has("StatusDesc")) {oa.strStatusDesc = jobjLine.getString("StatusDesc");};
		if (jobjLine.has("TotalPrice")) {oa.strTotAmt = jobjLine.getString("TotalPrice");};
		if (jobjLine.has("ItemPrice")) {oa.strUnitPriceAmt = jobjLine.getString("ItemPrice");};
		// ShipFeeDesc is HTML and is stored as plain text; when it is empty,
		// ShippingLegalNoticeDesc keeps the null it has after construction.
		if (jobjLine.has("ShipFeeDesc")) 
		{
			final String strShipFeeDesc = jobjLine.getString("ShipFeeDesc");
			if (strShipFeeDesc != null && 
				strShipFeeDesc.length() > 0 && 
				oa != null) 
			{
				oa.ShippingLegalNoticeDesc = Html.fromHtml(strShipFeeDesc).toString();
			};
		};										
		
    	aryOrderListOrder.add(oa);
    }
    
}

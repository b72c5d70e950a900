/*
 * Renders each OrderListOrder from the wrapped delegate adapter as a list row: a no-results layout
 * when strNoRecordsFound is "true", otherwise the order's date, number and currency-formatted
 * total.
 */
package com.evtetra.OrderFlow.OrderStatus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

public class OrderListAdapter extends OrderListAdapterWrapper {
	private Context ctxt = null;							// Pick up the master context
	public String strProductNbr = null;
	
	public OrderListAdapter(Context ctxt, ListAdapter delegate) {
		super(delegate);
		this.ctxt = ctxt;
	}
		
	@Override
	public View getView(int position, View inView, ViewGroup parent) {
			
		View row = null;
				
		try
		{
			// Items come from the delegate passed to the constructor, which OrderList builds from
			// its summary records.
			OrderListOrder olo = (OrderListOrder) delegate.getItem(position);

			if (olo.strNoRecordsFound.equals("true"))
			{
				row = View.inflate(ctxt,R.layout.orderlist_row_noresultsfound,null);
			}
			else
			{
				row = View.inflate(ctxt,R.layout.orderlist_row,null);
				
				TextView tvOrderDate = (TextView) row.findViewById(R.id.tvOrderDate);
				tvOrderDate.setText(olo.strOrderDate);
				
				TextView tvOrderNumber = (TextView) row.findViewById(R.id.tvOrderNumber);
				tvOrderNumber.setText(olo.strOrderNumber);
				
				TextView tvOrderTotal = (TextView) row.findViewById(R.id.tvOrderTotal);
				// A total that is not numeric, such as the empty default left when the total key
				// was missing, throws here; the catch logs it and the row is returned with date
				// and number already set.
				tvOrderTotal.setText(UtilityQVC.formatCurrency(Double.parseDouble(olo.strOrderTotal)));
			}
		}
		catch (Exception ex)
		{
			Log.e(OrderListAdapter.class.getSimpleName(), "== getView =="+ ex.toString());
		}
		
		return row;
	}
}

/*
 * Supplies contract rows to a list from the List given to the constructor; getCount, isEmpty and
 * getItem read that list and not the ArrayAdapter's own storage. getView fills each row's text and
 * starts a thread that builds an image URL from the contract's product number and fetches a
 * bitmap. The bitmap is posted back on the UI thread and shown only if the row still shows the
 * same position. Tapping a row reports a page view and opens Detail for that contract. The Context
 * must be an Activity, since getView casts it to reach the layout inflater and the UI thread.
 */
package com.evtetra.ServiceContracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;

import java.util.List;

public class ServiceContractListAdapter extends ArrayAdapter<ServiceContract> {
    
    private Context mContext = null;
    private List<ServiceContract> mContracts = null;
    private String mProductNumber = "";
    private String mProductShortDesc = "";
    /**
     * Makes sure notifyDataSetChanged runs at most once for the adapter's lifetime, after the last
     * row's image is set.
     */
    private boolean mNotify = true;
    private LayoutInflater mInflater = null;
    
    /**
     * This constructor leaves mContracts null, so getCount reports 0 and isEmpty reports true.
     */
    public ServiceContractListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        mContext = context;
    }
    
    public ServiceContractListAdapter (Context context, int textViewResourceId, List<ServiceContract> contracts, String prodNum, String prodShortDesc) {
        super(context, textViewResourceId);
        mContext = context;
        mContracts = contracts;
        mProductNumber = prodNum;
        mProductShortDesc = prodShortDesc;
    }
    
    /**
     * How many items are in the data set represented by this Adapter.
     *
     */
    public int getCount() {
        return ((mContracts == null) ? 0 : mContracts.size());
    }
    


    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file.
     *
     */
    @SuppressWarnings("unused")
	public View getView(final int position, View convertView, ViewGroup parent) {
        mInflater = ((Activity)mContext).getLayoutInflater();
        final RelativeLayout item;
        // A recycled row is reused when one is offered; otherwise the layout is inflated with no
        // parent.
        if (convertView == null) {
            item = (RelativeLayout) mInflater.inflate(R.layout.service_contracts_list_item, null);
        }
        else {
            item = (RelativeLayout) convertView;
        }

        // The background is reset on every bind because a recycled row may carry an earlier one.
        item.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ServiceContract st = mContracts.get(position);
        TextView tvTitle = (TextView) item.findViewById(R.id.tvContractTitle);
        TextView tvPrice = (TextView) item.findViewById(R.id.tvContractPrice);
        TextView tvProdNum = (TextView) item.findViewById(R.id.tvContractProductNumber);
        tvTitle.setText(st.ShortDesc);
        // The price gets only a "$" prefix with no formatting: "9.99" shows as "$9.99".
        tvPrice.setText("$" + st.RetailPrice);
        tvProdNum.setText(st.ProductNbr);
        

		final ImageView ivThumbnail = (ImageView) item.findViewById(R.id.ivImage);
		if (ivThumbnail != null) {
		    // Clear the recycled image and mark which position this row now shows
		    ivThumbnail.setImageBitmap(null);
		    ivThumbnail.setTag(Integer.valueOf(position));
		}
		
        // Each bind starts a new thread, so a row scrolled back into view fetches its image again.
        Thread t = new Thread(){            
    		public void run(){   			
    			String strProductNbr = mContracts.get(position).ProductNbr;
    			String strImageURL = GlobalCommon.getAppSetting("url-image-path");
    			// The "%@" placeholders are filled in order: for "K12345" they become "k", then
    			// "45", then "k12345", then ".001" and "?", and then the small-image setting is
    			// appended; the product number needs at least two characters or substring throws
    			// on this thread.
    			strImageURL = strImageURL.replaceFirst("%@", strProductNbr.substring(0, 1).toLowerCase());
    			strImageURL = strImageURL.replaceFirst("%@", strProductNbr.substring(strProductNbr.length() - 2));
    			strImageURL = strImageURL.replaceFirst("%@", strProductNbr.toLowerCase()).replaceFirst("%@", ".001").replaceFirst("%@", "?");
    			strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));
    			
    			final Bitmap b = ImageCache.getImageForUrl(mContext, strImageURL, false);
    			((Activity)mContext).runOnUiThread(new Runnable(){
    				public void run() {
    					// The tag set at bind time is compared, so a bitmap fetched for a row that
    					// was rebound to another position is dropped.
    					if (ivThumbnail != null && !Integer.valueOf(position).equals(ivThumbnail.getTag())) {
    						return; // Row was rebound to another position
    					}
    					if (ivThumbnail != null && b != null) {    						
    						ivThumbnail.setImageBitmap(b);
    						ivThumbnail.setVisibility(View.VISIBLE);
    						
                            //Refresh the list once, when the last row's image has been set
                            if (mNotify && position == (mContracts.size() - 1)) {
                                // The flag is cleared before notifying so that the rebinds this
                                // causes do not notify again.
                                mNotify = false;
                                notifyDataSetChanged();
                            }
                            
    					} //End if
    				} // End run()
    			});  //End runOnUiThread()
    		} //End run()
       }; //End Thread()

       t.start();
    
       item.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The reported page joins the parent product number and description with the
                // chosen contract's number.
                CoreMetrics.submitPageView("SQUARETRADE: " + mProductNumber 
                        + "-" + mProductShortDesc 
                        + ">SPEEDBUYCONTRACTONLY:" + mContracts.get(position).ProductNbr);
                Intent intent = new Intent(mContext, Detail.class);
                intent.putExtra("PRODUCT_NBR", mContracts.get(position).ProductNbr);
                mContext.startActivity(intent);
            }
        });
        
        return item;
    }
    
    /**
     * Is the adapter empty?
     *
     */
    public boolean isEmpty() {
        return mContracts == null || mContracts.size() == 0;
    }
    
    /**
     * This reads mContracts directly, so the position must be within that list.
     */
    public ServiceContract getItem(int position) {
        return mContracts.get(position);
    }
}

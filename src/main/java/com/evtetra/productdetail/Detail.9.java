package com.evtetra.ProductDetail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evtetra.R;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.jsonTypes.Product;
import com.evtetra.jsonTypes.ProductTypes.Availability;
import com.evtetra.jsonTypes.ProductTypes.ProductAvailability;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import java.util.List;
import java.util.Map;

/**
 * Product detail screen. A colour-swatch click restyles the swatches and sizes by stock status,
 * works out the colour code and reloads the product image for that colour.
 */
public class Detail extends QVCActivity {

	/**
	 * Static, so it is shared by every instance. It only picks small or large waitlist and
	 * not-available borders for size cells; swatches always use the large ones.
	 */
	private static boolean bSmallWaitlistBorders = false; 
	private DetailData pd = null;
	
	private Product product = null;
	
	private String strColorCode = "";
	
	private String strProductNbr = "";
	
	/**
	 * Upper bound of the "index_n" keys searched when mapping a swatch name to its colour code.
	 */
	private int iSwatchCount = 0;
	/**
	 * Zero means no size row, so status is not looked up per size.
	 */
	private int iSizeCount = 0;
	
	private RelativeLayout rvSizesLayout = null;
	
	private boolean bIsEdit = false;
	
	/**
	 * displays the image sent in asynchronously
	 *
	 */
	private class FetchCachedImageTask extends AsyncTask<String, Void, Bitmap> {

		private ImageView imageView;
		
		/**
		 * The target view is fixed at construction; the result is applied to it in onPostExecute.
		 */
		private FetchCachedImageTask(ImageView imageView) {
			this.imageView = imageView;
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			
			Bitmap bitmap = null;
			
			// Only a single URL is handled; zero or several parameters yield null.
			if (params != null && params.length == 1)
			{
				for (int i = 0; i < params.length; i++)
				{
					String urlString = params[0];
					if (urlString != null && !"".equals(urlString))
					{
					    bitmap = ImageCache.getImageForUrl(Detail.this, urlString, false);
					}
				}
			}
			return bitmap;
		}
		
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A null result leaves the view unchanged.
			if (bitmap != null && imageView != null)
			{
				imageView.setImageBitmap(bitmap);
			}
		}
		
	}
	
	/**
	 * Set the OnClickListener for the each swatch.
	 * 
	 * @param tvSwatch TextView for the swatch
	 */
	private void tvSwatchSetOnClickListener(TextView tvSwatch)
	{
		// Status codes used below: "W" waitlist, "I" in stock, anything else not available. In the
		// UK market "A" is drawn as waitlist too.
		tvSwatch.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	try {
				    // The swatch tag holds its colour name. The layout tags hold row counts as
				    // strings, and rows are found by the tags "SwatchesLayout"+n and
				    // "SizesLayout"+n.
				    v.setSelected(true);

				    TextView tvSelectedSize = (TextView)findViewById(R.id.txtSelectSizeOption);
					// Holds the chosen size code; null when no size is chosen.
					String strSizeTemp = (String)tvSelectedSize.getTag();
						
					LinearLayout llSwatchesLayout = (LinearLayout) findViewById(R.id.llSwatchesLayout);
				    TextView tvSelectedSwatch = (TextView)findViewById(R.id.txtSelectSwatchOption);
				    // Holds the colour name of the swatch selected before this click; empty or
				    // null on the first click.
				    String strSwatchPreviouslySelected = (String)tvSelectedSwatch.getTag();
				    
				    // Remove the click on the previously selected swatch
				    if (strSwatchPreviouslySelected != null && !strSwatchPreviouslySelected.equals(""))
				    {
					    // The break below stops this scan at the first row that holds the previous
					    // swatch.
					    for (int x = 0; x < Integer.parseInt((String)llSwatchesLayout.getTag()); ++x)
					    {				    	
							LinearLayout llPreviousSelected = (LinearLayout)llSwatchesLayout.findViewWithTag("SwatchesLayout"+x);
							if (llPreviousSelected != null)
							{
								TextView vPreviousSelected = (TextView) llPreviousSelected.findViewWithTag(strSwatchPreviouslySelected);
								if (vPreviousSelected != null)
								{
									vPreviousSelected.setSelected(false);
									String strProductStatus;
									// With no sizes, or no size chosen yet, the previous swatch is
									// restored as in stock.
									if ( (iSizeCount > 0) && (strSizeTemp != null))
									{
										strProductStatus = getDisplayWaitStatus( (String)vPreviousSelected.getTag(), strSizeTemp);
									}
									else
									{
										// Set status to I for Instock
										strProductStatus = "I";
									}
									if ("W".equals(strProductStatus) || ((GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))))
									{
										vPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargewaitlist));
										vPreviousSelected.setClickable(true);
									}
									else if ("I".equals(strProductStatus))
									{
										vPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
										vPreviousSelected.setClickable(true);
									}
									else
									{
										vPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargenotavailable));
										vPreviousSelected.setClickable(true);
									}
									break;
								}
							}
					    }
				    }
				
					RelativeLayout rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
					// The label prefix depends on whether the size row is showing.
					if (rvSizesLayout.getVisibility() == View.VISIBLE)
					{
						tvSelectedSwatch.setText(getString(R.string.select_color) + (String)v.getTag());
					}
					else
					{
						tvSelectedSwatch.setText(getString(R.string.select_option) + (String)v.getTag());
					}
					tvSelectedSwatch.setTag((String)v.getTag());
							            
			        // Set again because the restore loop above can deselect this same view when
			        // the clicked swatch was already the selected one.
			        v.setSelected(true);
			        v.setClickable(true);
			        
			        v.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
							           
					// Swatches are only restyled by availability once a size is chosen.
					if (strSizeTemp != null)
					{
					    // Turn on all swatches available.
						for(int i = 0; i < Integer.parseInt(llSwatchesLayout.getTag().toString()); ++i)
						{
							LinearLayout llSwatches = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout"+i);
							if (llSwatches != null)
							{
							    for(int j = 0; j < llSwatches.getChildCount(); ++j)
								{
							    	TextView tvSwatch = (TextView)llSwatches.getChildAt(j);
								    if (tvSwatch != null)	
				    				{
				    					tvSwatch.setClickable(true);
				    					
				    					String strSwatchTemp = (String)tvSwatch.getTag();
				    					String strProductStatus = getDisplayWaitStatus(strSwatchTemp, strSizeTemp);
			    					
				    					if ("W".equals(strProductStatus) || ((GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))))
				    					{
				    						if (tvSwatch.isSelected())
			    							{
			    								tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargeselectedwaitlist));
	
			    								// Only the selected swatch adds the waitlist suffix
			    								// to the colour label.
			    								tvSelectedSwatch.setText(getString(R.string.select_color) + (String)v.getTag() + " (" + "Waitlist" + ")");
			    							}
			    							else
			    							{
			    								tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargewaitlist));
			    							}
				    						tvSwatch.setPadding(3, 3, 3, 3);						    					
				    					}
				    					else if ("I".equals(strProductStatus))
				    					{
				    						tvSwatch.setClickable(true);
				    						
				    						if (tvSwatch.isSelected())
					    					{
					    						tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
					    					}
					    					else
					    					{
					    						tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
					    					}
				    					}
				    					else
				    					{
				    						// The chosen colour is unavailable in the chosen size,
				    						// so the other swatches go back to plain and the size
				    						// choice is dropped.
				    						if (tvSwatch.isSelected())
					    					{ 
							    				// Reset every other swatch to the plain background.
												for(int k = 0; k < Integer.parseInt((String)llSwatchesLayout.getTag()); ++k)
												{
													LinearLayout llSwatchesTemp = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout"+k);
													if (llSwatchesTemp != null)
													{
													    for(int l = 0; l < llSwatchesTemp.getChildCount(); ++l)
														{
													    	TextView tvSwatchTemp = (TextView)llSwatchesTemp.getChildAt(l);
													    	if (tvSwatchTemp != null)
													    	{
													    		if (tvSwatchTemp.isSelected() == false)
													    		{
																	tvSwatchTemp.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
													    		}
													    	}
														}
													}
												}
												
											    // Set the available size states
												if (iSizeCount > 0)
												{
												    tvSelectedSize.setText(R.string.select_size);
													tvSelectedSize.setTag(null);
												
													LinearLayout llSizesLayouts = (LinearLayout) findViewById(R.id.SizesLayout);
													for(int a = 0; a < Integer.parseInt((String)llSizesLayouts.getTag()); ++a)
													{
														LinearLayout llSizes = (LinearLayout) llSizesLayouts.findViewWithTag("SizesLayout"+a);
														if (llSizes != null)
														{
														    for(int b = 0; b < llSizes.getChildCount(); ++b)
															{
														    	TextView tvSize = (TextView)llSizes.getChildAt(b);
														    	if (tvSize != null)
														    	{
												    				if (tvSize.isSelected() == true)
												    				{
												    					tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
												    					tvSize.setSelected(false);
												    					tvSize.setTextColor(Color.BLACK);						    					
												    					// Setting i and j to their limits ends the enclosing
												    					// swatch scan once this loop unwinds. The break only
												    					// leaves the current size row.
												    					i = Integer.parseInt((String)llSwatchesLayout.getTag());
												    					j = llSwatches.getChildCount();
												    					break;
												    				}										
														    	}
															}
														}
													}
												}	
					                    	}
					    					else
					    					{
					    						tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargenotavailable));
					    					}
				    					}
				    				}
								}
							}
						}
					}
					
				    String strCurrentSwatchSelected = (String)v.getTag();
	    					
				    // Sizes are restyled for the new colour. The status of the one selected size
				    // is kept for setSelectedSize, and it stays "" when none is selected.
				    if (iSizeCount > 0)
					{
					    LinearLayout llSizesLayout = (LinearLayout) findViewById(R.id.SizesLayout);
					
					    String strSelectedProductStatus = "";
					    for(int i = 0; i < Integer.parseInt((String)llSizesLayout.getTag()); ++i)
						{
					    	LinearLayout llSizes = (LinearLayout) llSizesLayout.findViewWithTag("SizesLayout"+i);
							if (llSizes != null)
							{
							    for(int j = 0; j < llSizes.getChildCount(); ++j)
								{
							    	TextView tvSize = (TextView)llSizes.getChildAt(j);
								    String strSizeChild = (String)tvSize.getTag();
								    if (tvSize != null)
					    			{
								    	tvSize.setClickable(true);
					    				
					    				String strProductStatus = getDisplayWaitStatus(strCurrentSwatchSelected, strSizeChild);
					    					
					    				if ("W".equals(strProductStatus) || ((GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))))
					    				{
					    					if (tvSize.isSelected())
					    					{
					    						// Small or large borders follow the static flag
					    						// above.
					    						if (bSmallWaitlistBorders)
					    						{
					    							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallselectedwaitlist));
					    						}
					    						else
					    						{
					    							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargeselectedwaitlist));
					    						}
					    					}
					    					else
					    					{
					    						if (bSmallWaitlistBorders)
					    						{
					    							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallwaitlist));
					    						}
					    						else
					    						{
					    							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargewaitlist));
					    						}
					    					}
					    				}
					    				else if ("I".equals(strProductStatus))
					    				{
					    					if (tvSize.isSelected() == false)
					    					{
					    						tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
					    					}
					    					else
					    					{
					    						tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
					    					}
					    				}
					    				else
					    				{
					    					if (bSmallWaitlistBorders)
					    					{
					    						tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallnotavailable));
					    					}
					    					else
					    					{
					    						tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargenotavailable));
					    					}
					    				}
					    				
					    				if (tvSize.isSelected())
										{
											strSelectedProductStatus = strProductStatus;
										}
				    				}
								}
							}
						}
					
					    setSelectedSize(tvSelectedSize, strSizeTemp, strSelectedProductStatus);
					}
						    
					setPelmeZaVisibility();
					           
					// Get the color code.
				    String strSwatch = (String)tvSelectedSwatch.getTag();

					// Every colour-name map is scanned, so a later match overwrites an earlier
					// one. A missing "index_n" key throws and is caught below, leaving the rest of
					// the click undone.
					Product product = (Product)pd.getProduct();
					
					for (Availability avail :  product.getAvailability()) {
						
						for (ProductAvailability pa : avail.getProductAvailability()) {
							for (int iArray = 0; iArray <pa.getColorNames().size(); iArray++) {
							
							Map<String, String> jobjColorNames = (Map<String, String>) pa.getColorNames().get(iArray);
							Map<String, String> jobjColorCodes = (Map<String, String>) pa.getColorCodes().get(iArray);
						
								for (int iSwatch = 0; iSwatch < iSwatchCount; ++iSwatch)
								{
									if ((jobjColorNames.get("index_"+iSwatch)).equals(strSwatch))
									{
										strColorCode = (jobjColorCodes.get("index_"+iSwatch));
										break;
									}
							}
							}
						}
					}
					// Falls back to the short colour names. strColorCode is a field and is not
					// cleared per click, so when no name matches it keeps its previous value and
					// this fallback is skipped.
					if (strColorCode.equals(""))
					{
						for (Availability avail :  product.getAvailability()) {
							
							for (ProductAvailability pa : avail.getProductAvailability()) {
								for (int iArray = 0; iArray <pa.getColorNamesShort().size(); iArray++) {
								
								Map<String, String> jobjColorNamesShort = (Map<String, String>) pa.getColorNamesShort().get(iArray);
								Map<String, String> jobjColorCodes = (Map<String, String>) pa.getColorCodes().get(iArray);
								
									for (int iSwatch = 0; iSwatch < iSwatchCount; ++iSwatch)
									{
										if ((jobjColorNamesShort.get("index_"+iSwatch)).equals(strSwatch))
										{
											strColorCode = (jobjColorCodes.get("index_"+iSwatch));
											break;
										}
								}
								}
							}
						}
					}
    				// Get the product image.
    				ImageView ivImage = (ImageView)findViewById(R.id.imgProduct);
    									
    				// Base
    				String strImageURL = GlobalCommon.getAppSetting("url-swatch-path");
    									
    				// Product Number
    				strImageURL = strImageURL.replaceFirst("%@", strProductNbr.substring(0, 1).toLowerCase());
    				// The template's "%@" placeholders are filled in order. Product number
    				// "A12345" gives "a", then "45", then "a12345", then the lowercased colour
    				// code, the fixed "102", and the sixth placeholder is removed. substring needs
    				// a product number of at least two characters.
    				strImageURL = strImageURL.replaceFirst("%@", strProductNbr.substring(strProductNbr.length() - 2));
    				strImageURL = strImageURL.replaceFirst("%@", strProductNbr.toLowerCase());
    				// replaceFirst treats "$" and "\" in the replacement as special, so the colour
    				// code must not contain them.
    				strImageURL = strImageURL.replaceFirst("%@", strColorCode.toLowerCase());
    				strImageURL = strImageURL.replaceFirst("%@", "102");
    				strImageURL = strImageURL.replaceFirst("%@", "");
    									
    				strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));
    			
    				// The image follows the chosen colour; it is loaded in the background.
    				FetchCachedImageTask fit = new FetchCachedImageTask(ivImage);
    				// The bitmap is loaded off the UI thread. A null or empty URL, or a failed
    				// load, leaves the current image in place.
    				fit.execute(strImageURL);
    					
    				Log.v("ProductDetail: strImageURL",strImageURL);
    				
					//if we're editing an current order item and a user switches color/size, we need to update the save btn
					if( bIsEdit ) {
						// When an existing order item is being edited, the update controls must
						// reflect the new colour.
						enableDisableUpdateItemProcess();
					}
					
				} 
	        	catch (Exception ex)
	        	{
	        		// Any failure is only logged, so the views can be left part-updated.
	        		Log.e(getLocalClassName(), "== tvSwatch.onClick ==", ex);
	        	}
			}
	    });
	}	
	
    /**
     * Get the color description from the product details page
     * 
     * @param pd
     * @param strColorCode
     */
    protected String getColorDescription(DetailData pd, String strColorCode)
    {
        // Returns "description~position". The position is 1-based when found, so a match at
        // "index_2" gives "Red~3".
        String colorDescription = null;
        int iSwatch = 0;
        
        try
        {
        	Product product = (Product) pd.getProduct();

        	List<Map<String, String>>colorNames = null;
        	List<Map<String, String>>colorCodes = null;
			try {
				 // Only the first availability entry is read. If it is absent, both lists stay
				 // null and the result is "null~0".
				 colorNames = ((ProductAvailability)(((Availability)product.getAvailability().get(0)).getProductAvailability().get(0))).getColorNames();
				 colorCodes = ((ProductAvailability)(((Availability)product.getAvailability().get(0)).getProductAvailability().get(0))).getColorCodes();
			} catch (Exception e) {
				Log.e(getLocalClassName(), e.toString());
			}
            
            if (colorCodes != null && colorNames != null)
            {            
	    		// Get the specific matching available color code.
	    		for (int iArray = 0; iArray < colorCodes.size(); ++iArray)
	    		{
	    			Map<String, String> jobjColorNames = (Map<String, String>)colorNames.get(iArray);
	    			Map<String, String> jobjColorCodes = (Map<String, String>)colorCodes.get(iArray);
	    			
	    			// The counter runs across every code map. With no match it ends at the size of
	    			// the last map scanned, and the description part reads "null".
	    			for (iSwatch = 0; iSwatch < jobjColorCodes.size(); ++iSwatch)
	    			{
	    				if ((jobjColorCodes.get("index_"+iSwatch)).equals(strColorCode))
	    				{
	    				    colorDescription = jobjColorNames.get("index_"+iSwatch);
	    				    iSwatch++;
	    				    break;
	    				}
	    			}
	    		}
    		}
    		
    	} catch (Exception ex) {
    		Log.e(getLocalClassName(), ex.getMessage());
    	}
    	
        return colorDescription + "~" + Integer.toString(iSwatch);
    }
    
    
    /**
     * Get the size description from the product details page
     * 
     * @param pd
     * @param strSizeCode
     */
    protected String getSizeDescription(DetailData pd, String strSizeCode)
    {
        // Returns "description~position" in the same form as getColorDescription, 1-based when
        // found.
        String sizeDescription = null;
        int iSizeIndex = 0;
        
        try
        {
        	Product product = (Product) pd.getProduct();
        	
        	List<Map<String, String>>sizeNames = null;
        	List<Map<String, String>>sizeCodes = null;
			try {
				 // Only the first availability entry is read. If it is absent, the result is
				 // "null~0".
				 sizeNames = ((ProductAvailability)(((Availability)product.getAvailability().get(0)).getProductAvailability().get(0))).getSizeNames();
				 sizeCodes = ((ProductAvailability)(((Availability)product.getAvailability().get(0)).getProductAvailability().get(0))).getSizeCodes();
			} catch (Exception e) {
				Log.e(getLocalClassName(), e.toString());
			}
            
            if (sizeCodes != null && sizeNames != null)
            {            
	    		// Get the specific matching available size code.
	    		for (int iArray = 0; iArray < sizeCodes.size(); ++iArray)
	    		{
	    			Map<String, String> jobjSizeNames = (Map<String, String>)sizeNames.get(iArray);
	    			Map<String, String> jobjSizeCodes = (Map<String, String>)sizeCodes.get(iArray);
	    			
	    			// With no match, the position ends at the size of the last map scanned and the
	    			// description part reads "null".
	    			for (iSizeIndex = 0; iSizeIndex < jobjSizeCodes.size(); ++iSizeIndex)
	    			{
	    				if ((jobjSizeCodes.get("index_"+iSizeIndex)).equals(strSizeCode))
	    				{
	    				    sizeDescription = jobjSizeNames.get("index_"+iSizeIndex);
	    				    iSizeIndex++;
	    				    break;
	    				}
	    			}
	    		}
    		}
    		
    	} catch (Exception ex) {
    		Log.e(getLocalClassName(), ex.getMessage());
    	}
    	
        return sizeDescription + "~" + Integer.toString(iSizeIndex);
    }

}

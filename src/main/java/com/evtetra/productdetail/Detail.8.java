package com.evtetra.ProductDetail;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.evtetra.R;
import com.evtetra.ServiceContracts.ServiceContract;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.jsonTypes.Product;
import com.evtetra.jsonTypes.ProductTypes.Availability;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import java.util.Iterator;
import java.util.List;

public class Detail extends QVCActivity{

	/**
	 * Static, so all instances share the choice between small and large waitlist and not-available
	 * borders.
	 */
	private static boolean bSmallWaitlistBorders = false;
	private Product product = null;
	private DetailData pd = null;    
    /**
     * Set from the size code of the last clicked size; finalSizeCode receives the same value.
     */
    private String strSizeCode = "";
    private String finalSizeCode = "";
	private int iSwatchCount = 0;
	private boolean bSwatchInd = false;
	private Button btnAddToCart = null;
	private Button btnPelmeZa = null;
	private Button btnCallToOrder = null;
	private RelativeLayout rvSwatchesLayout = null;
	private RelativeLayout rvSizesLayout = null;
	private TextView tvSwatchSelected = null;
	private TextView tvSizeSelected = null;
	private boolean bIsEdit = false;
	private ServiceContract selectedContract = null;
	
	/**
	 * Decides which purchase buttons show, using availability codes, the current swatch, size and
	 * quantity choices, e-commerce status and any selected service contract.
	 */
	private void setPelmeZaVisibility()
	{
		try
		{
			boolean bHidePelmeZaButton = false;
			boolean bHideCallToOrderWaitlistButton = true;
			
			// This local shadows the product field, so only the product from pd is checked here.
			Product product = this.pd.getProduct();
			
			//Get QTYLimit
			Integer strQTYLimit = null;
	       
	        List<Availability> availabilities = product.getAvailability();
	        
            Iterator<Availability> iterator = availabilities.iterator();
            while (iterator.hasNext())
            {
            	Availability availability = iterator.next();
            	strQTYLimit  = availability.getQTYLimit();
            	String availabilityCode = availability.getOverallAvailabilityCode();
            	// Only in the UK market, an overall code of "W" or "A" switches the screen to
            	// call-to-order mode.
            	if(GlobalCommon.isCurrentMarket("UK") && ("W".equals(availabilityCode) || "A".equals(availabilityCode)))
            	{	
            		bHideCallToOrderWaitlistButton=false;
                }	
            }
            
            //If the swatch options are shown, check the selected value
	    	if(rvSwatchesLayout.getVisibility()==View.VISIBLE)
	        {
        		// Both this label and the size label below carry suffixes such as "Waitlist",
        		// "Advanced Order" or "Sold Out", and the checks here match on that exact text.
        		// Renaming a suffix where a label is built changes which buttons appear.
        		String strSwatchSelected = (String) tvSwatchSelected.getText();
				//If Swatch is not selected or sold out then hide the Pelmeza Button
				if(strSwatchSelected.equals(this.getString(R.string.select_color)) 
		        		|| strSwatchSelected.equals(this.getString(R.string.select_option))
                        || strSwatchSelected.contains("Sold Out")){
					bHidePelmeZaButton = true;
				}
				if (GlobalCommon.isCurrentMarket("UK")  && (strSwatchSelected.contains("Waitlist") || strSwatchSelected.contains("Advanced Order")))
				{
					bHideCallToOrderWaitlistButton=false;
        		}
	        }
            
            //If the size options are shown, check the selected value
	    	if(rvSizesLayout.getVisibility()==View.VISIBLE)
	        {
    			String strSizeSelected = (String) tvSizeSelected.getText();
				//If Size is not selected or sold out then hide the Pelmeza Button
				if(strSizeSelected.equals(this.getString(R.string.select_size)) 
                        || strSizeSelected.contains("Sold Out")){
					bHidePelmeZaButton = true;
				}
				if (GlobalCommon.isCurrentMarket("UK")  && (strSizeSelected.contains("Waitlist") || strSizeSelected.contains("Advanced Order")))
				{
					bHideCallToOrderWaitlistButton=false;
        		}
	        }
    	
            // After this loop strQTYLimit holds the limit of the last availability entry; earlier
            // entries are overwritten.
            iterator = product.getAvailability().iterator();
            while (iterator.hasNext())
            {
            	Availability availability = iterator.next();
            	strQTYLimit  = availability.getQTYLimit();
            }
	    	
	    	//If there is a quantity limit, check selected quantity 
	    	if (strQTYLimit != null)
	    	{
	            //Check Selected Quantity Value
	    		Spinner tvSelectQuantity = (Spinner) findViewById(R.id.spSelectQuantity);
	    		//If Quantity is not selected or exceeds the limit then hide the Pelmeza Button
	    		int selectedItemPosition = tvSelectQuantity.getSelectedItemPosition();
	    		// A position below zero means no quantity is chosen. Otherwise the chosen item is
	    		// parsed as a number: with a limit of 3, choosing "5" hides Speed Buy, while "3"
	    		// keeps it.
	    		if(selectedItemPosition < 0 || strQTYLimit < Integer.parseInt((String) tvSelectQuantity.getSelectedItem()))
	    		{
	    			bHidePelmeZaButton = true;
	    		}
	    	}
	    	
	    	//While e-commerce is down, hide the Pelmeza button for personalized products
	    	if(!GlobalCommon.bECommerceUp)
	    	{
	    		String strPersonalizationTPL=product.getPersonalizationTPL();
	    		if(strPersonalizationTPL!=null && strPersonalizationTPL.trim().length()>0)
	    		{
	    			bHidePelmeZaButton = true;
	    		}
	    	}
           	
		if (bHidePelmeZaButton) {
			this.btnPelmeZa.setVisibility(View.GONE);
		} else { 
			// The enabled state is only touched in the US market; elsewhere it stays as it was.
			if (GlobalCommon.isCurrentMarket("US")) {
				/*
				 * The Buy Now button is only enabled while no service
				 * contract is selected
				 */

				if (selectedContract == null) {
					btnPelmeZa.setEnabled(true);
				} else {
					btnPelmeZa.setEnabled(false);
				}
			}
				
		}
		
		if(bHideCallToOrderWaitlistButton){
			this.btnPelmeZa.setVisibility(View.VISIBLE);
			this.btnAddToCart.setVisibility(View.VISIBLE);
			this.btnCallToOrder.setVisibility(View.GONE);
		}else{
			this.btnPelmeZa.setVisibility(View.GONE);
			this.btnAddToCart.setVisibility(View.GONE);
			this.btnCallToOrder.setVisibility(View.VISIBLE);
		}
		
		// A selected service contract enables Add To Cart, whatever the checks above decided.
		if (selectedContract != null)
		{
			/* Enable Add To Cart button when a service contract is selected */                     
			this.btnAddToCart.setEnabled(true);
		}
			
		}
		catch (Exception e)
		{
			// Any exception, including a missing layout or product, is logged. Buttons changed
			// before the failure keep their new state.
			Log.e(getLocalClassName(), "== setPelmeZaVisibility ==", e);
		}
	}
	
	/**
	 * Attaches the click handler for a size button. It restyles the previously selected size,
	 * marks the new one and refreshes sizes and swatches for the current choice. It then
	 * recomputes the purchase buttons.
	 */
	private void tvSizeViewSetOnClickListener(final TextView tvSizeView)
	{
		tvSizeView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					// The view is selected again further down because the reset loop can find and
					// deselect this same view when the selected size is clicked twice.
					v.setSelected(true);
					TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);
					// This tag holds the selected swatch name and is null when no swatch is
					// chosen.
					String strSwatchTemp = (String) tvSelectedSwatch.getTag();
					
					LinearLayout llSizesLayout = (LinearLayout) findViewById(R.id.SizesLayout);
					TextView tvSelectedSize = (TextView) findViewById(R.id.txtSelectSizeOption);
					// This tag holds the previously selected size; null or empty skips the reset
					// of the old size button.
					String strSize = (String)tvSelectedSize.getTag();
					TextView tvPreviousSelected = null;
					LinearLayout llPreviousSelected = null;
					String strSizeSelected = "";
					if(strSize != null && !strSize.equals(""))
					{
						// The layout's tag holds the number of size rows as a string, and rows are
						// tagged "SizesLayout0", "SizesLayout1" and so on. A tag that is not a
						// number throws, and the outer catch ends the click handling.
						for(int iTempCounter=0; iTempCounter < Integer.parseInt((String) llSizesLayout.getTag()); iTempCounter++) 
						{	
							llPreviousSelected = (LinearLayout) llSizesLayout.findViewWithTag("SizesLayout"+iTempCounter);
							if(llPreviousSelected != null)
							{
								tvPreviousSelected = (TextView) llPreviousSelected.findViewWithTag(strSize);
								if(tvPreviousSelected != null)
								{
									tvPreviousSelected.setTextColor(Color.BLACK);
									tvPreviousSelected.setSelected(false);
									
									String strProductStatus = "";
									// If the product has swatches and one is selected, use it to get the status; otherwise treat the size as in stock.
									if(iSwatchCount > 0 && strSwatchTemp != null)
									{
										getDisplayWaitStatus(strSwatchTemp,(String)tvPreviousSelected.getTag());
										strProductStatus = getDisplayWaitStatus("",strSize);
									}
									else
									{
										strProductStatus  = "I";
									}
									
									// "W", or "A" in the UK, gets the waitlist border. "I" gets
									// the normal background, and any other status gets the
									// not-available border. All of these stay clickable.
									if(!"W".equals(strProductStatus) && !(GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)))
						    		{
										if(!"I".equals(strProductStatus))
										{
											if(bSmallWaitlistBorders)
												tvPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallnotavailable));
											else
												tvPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargenotavailable));
											tvPreviousSelected.setClickable(true);
											// Only the first row holding the previously selected
											// size is reset.
											break;
										}
										else
										{
											tvPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
											tvPreviousSelected.setClickable(true);
											break;
										}
						    		}
									else
									{
										if(bSmallWaitlistBorders)
											tvPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallwaitlist));
										else
											tvPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargewaitlist));
										tvPreviousSelected.setClickable(true);
										break;
									}
								}
							}
						}
					}
						
					// The clicked view's tag is the size name shown in the label and passed to
					// getSizeCode.
					strSizeSelected = (String)((TextView)v).getTag();
					
					((TextView)tvSelectedSize).setText(getString(R.string.select_size)+strSizeSelected);
					((TextView)tvSelectedSize).setTag(strSizeSelected);
					
					// Only the part before the first "~" is kept: "A1~B2" gives "A1", and a value
					// without "~" is kept whole.
					strSizeCode = getSizeCode(pd, strSizeSelected).split("~")[0];
					finalSizeCode = strSizeCode;
					
					((TextView)v).setTextColor(Color.rgb(244, 164, 96));
					v.setSelected(true);
					
					v.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
					
					if(strSwatchTemp != null)
					{
						((TextView)tvSelectedSwatch).setText(getString(R.string.select_color)+strSwatchTemp);
						LinearLayout llSwatches = null;
						
						String strProductStatus = "";
						
						//Refresh the size buttons for the selected swatch
						for(int iTempCounter=0; iTempCounter < Integer.parseInt((String) llSizesLayout.getTag()); iTempCounter++) 
						{	
							llSwatches = (LinearLayout) llSizesLayout.findViewWithTag("SizesLayout"+iTempCounter);
							if(llSwatches != null)
							{
								for(int iChildCounter = 0; iChildCounter < llSwatches.getChildCount(); iChildCounter++)
								{
									TextView tvSize = (TextView) llSwatches.getChildAt(iChildCounter);
									
									if(tvSize != null)
						    		{
										strProductStatus = getDisplayWaitStatus(strSwatchTemp,(String)tvSize.getTag());
										if(!"W".equals(strProductStatus) && !(GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)))
						    			{
											if(!"I".equals(strProductStatus))
											{
												// A selected size that is not available for this swatch resets
												// the other size buttons and the swatch selection.
												if(tvSize.isSelected())
												{
													for(int iMyTempCounter=0; iMyTempCounter < Integer.parseInt((String) llSizesLayout.getTag()); iMyTempCounter++) 
													{
														LinearLayout llSizes = (LinearLayout) llSizesLayout.findViewWithTag("SizesLayout"+iMyTempCounter);
														if(llSizes != null)
														{
															for(int iMyChildCounter = 0; iMyChildCounter < llSizes.getChildCount(); iMyChildCounter++)
															{
																TextView tv = (TextView) llSizes.getChildAt(iMyChildCounter);
																if(tv != null)
																{
																	if(!tv.isSelected())
																	{
																		tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
																	}
																}
															}
														}
													}
													
													// Reset the swatch selection.
													if(iSwatchCount > 0)
													{
														((TextView)tvSelectedSwatch).setText(R.string.select_color);
														// Clearing the tag marks that no swatch is selected,
														// which later clicks read at the start of this
														// handler.
														tvSelectedSwatch.setTag(null);
														LinearLayout llSwatchesLayout = (LinearLayout) findViewById(R.id.llSwatchesLayout);
														LinearLayout lSwatches = null;
														for(int iMyTempCounter=0; iMyTempCounter < Integer.parseInt((String) llSwatchesLayout.getTag()); iMyTempCounter++) 
														{
															lSwatches = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout"+iMyTempCounter);
															if(lSwatches != null)
															{
																for(int iMyChildCounter = 0; iMyChildCounter < lSwatches.getChildCount(); iMyChildCounter++)
																{
																	//Deselect the selected swatch and stop refreshing the sizes
																	if(lSwatches.getChildAt(iMyChildCounter) instanceof ImageView)
																	{
																		ImageView swatches = (ImageView) lSwatches.getChildAt(iMyChildCounter);
																		if(swatches != null)
																		{
																			if(swatches.isSelected())
																			{
																				swatches.setBackgroundDrawable(getResources().getDrawable(R.drawable.swatches_background_normal));
																				swatches.setSelected(false);
																				// Setting the outer loop counters to their limits
																				// ends the size loops once a selected swatch is
																				// cleared; the break only leaves the innermost loop.
																				// The swatch row loop still runs to its end.
																				iTempCounter = Integer.parseInt((String) llSizesLayout.getTag());
																				iChildCounter = llSwatches.getChildCount();
																				break;
																			}
																		}
																	}
																	else
																	{
																		TextView tvswatch = (TextView) lSwatches.getChildAt(iMyChildCounter);
																		if(tvswatch != null)
																		{
																			if(tvswatch.isSelected())
																			{
																				tvswatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
																				tvswatch.setSelected(false);
																				iTempCounter = Integer.parseInt((String) llSizesLayout.getTag());
																				iChildCounter = llSwatches.getChildCount();
																				break;
																			}
																		}
																	}
																}
															}
														}
													}
												}
												else
												{
													if(bSmallWaitlistBorders)
														tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallnotavailable));
													else
														tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargenotavailable));
												}
												tvSize.setClickable(true);
						    				}
											else
											{
												tvSize.setClickable(true);
												if(tvSize.isSelected())
												{
													tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
												}
												else
												{
													tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
												}
											}						    		
						    			}
										else
										{
											if(tvSize.isSelected())
											{
												if(bSmallWaitlistBorders)
													tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallselectedwaitlist));
												else
													tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargeselectedwaitlist));
							    				// These "Advanced Order" and "Waitlist" suffixes are
							    				// what setPelmeZaVisibility searches for to show
							    				// Call To Order in the UK.
							    				if(GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))
							    				{
													((TextView)tvSelectedSize).setText(getString(R.string.select_size)+strSizeSelected+ " ("+"Advanced Order"+")");
													((TextView)tvSelectedSwatch).setText(getString(R.string.select_color)+strSwatchTemp+" ("+"Advanced Order"+")");
												}
												else
												{
													((TextView)tvSelectedSize).setText(getString(R.string.select_size)+strSizeSelected+ " ("+"Waitlist"+")");
													((TextView)tvSelectedSwatch).setText(getString(R.string.select_color)+strSwatchTemp+" ("+"Waitlist"+")");
												}
							    			}
											else
											{
												if(bSmallWaitlistBorders)
													tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallwaitlist));
												else
													tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargewaitlist));
											}
											tvSize.setClickable(true);
										}
						    		}
								}
							}
						}
					}
					
					// Refresh the swatch buttons for the selected size
	                String strCurrentSwatchSelected = (String)v.getTag();
				
	                if(iSwatchCount > 0) {					
						LinearLayout llSwatchesLayout = (LinearLayout) findViewById(R.id.llSwatchesLayout);
						String strProductStatus = "";
						String strSelectedProductStatus = "";
						
						// Only the first swatch row, "SwatchesLayout0", is refreshed.
						for(int iTempCounter=0; iTempCounter < 1; iTempCounter++) {	
							LinearLayout lSwatches = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout"+iTempCounter);
							if(lSwatches != null) {
								for(int iChildCounter = 0; iChildCounter < lSwatches.getChildCount(); iChildCounter++) {
		                            // bSwatchInd decides whether swatch children are cast as
		                            // images or as text views. A child of the other type throws a
		                            // ClassCastException, which is caught and logged.
		                            if(bSwatchInd)
		                            {
		                            	ImageView iv = (ImageView) lSwatches.getChildAt(iChildCounter);
		                            	
		                            	String ivTag = (String)iv.getTag();
					            		if(iv != null) {
											iv.setClickable(true);
											strProductStatus = getDisplayWaitStatus(ivTag,strCurrentSwatchSelected);
											// Full opacity is restored first, so only sold-out
											// swatches stay dimmed at 120 of 255, a bit under
											// half.
											iv.setAlpha(255);
									        
					        	    		if("W".equals(strProductStatus) || (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))) {
					            		        if (iv.isSelected()) {
					            		        	iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallselectedwaitlist));
					            		        	// The 3 pixel padding on every side keeps the
					            		        	// waitlist border visible around the image.
					            		        	iv.setPadding(3, 3, 3, 3);
					            		        } else {
					            		        	iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallwaitlist));
					            		        	iv.setPadding(3, 3, 3, 3);
					            		        }
					            			}
					                        else {
					                                if(!"I".equals(strProductStatus))
					                                {
					                                    iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.thumb_small_soldout));
					                                    iv.setAlpha(120);
					                                }
					                                else
					                                {
					                                	if (iv.isSelected()) {
					                                		iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.swatches_background_selected));
					                                	}
					                                	else {
					                                		iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.swatches_background_normal));
					                                	}
					                                }
					            			}
					                        
					                        if(iv.isSelected())
					                        {
					                        	// The selected swatch's status is handed to
					                        	// setSelectedColor. It stays empty when no swatch is
					                        	// selected.
					                        	strSelectedProductStatus = strProductStatus;
					                        }
					            		}
		                            }
		                            else
		                            {
		                            	TextView tv = (TextView) lSwatches.getChildAt(iChildCounter);
		                            	
		                            	String tvTag = (String)tv.getTag();
					            		if(tv != null)
					            		{
					            			tv.setClickable(true);
					            			strProductStatus = getDisplayWaitStatus(tvTag,strCurrentSwatchSelected);
					        	    		if("W".equals(strProductStatus) || (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)))
					            			{
					        	    			if (tv.isSelected()) {
					        	    				tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallselectedwaitlist));
					            		        	tv.setPadding(3, 3, 3, 3);
					            		        } else {
					            		        	tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallwaitlist));
					            		        	tv.setPadding(3, 3, 3, 3);
					            		        }
					        	    		}
					                        else
					                        {
					                            if(!"I".equals(strProductStatus))
					                            {
					                            	tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.thumb_small_soldout));
					                            }
					                            else
					                            {
					                            	if (tv.isSelected()) {
					                            		tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
					                            	}
					                            	else {
					                            		tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
					                            	}
					                            }
					            			}
					                        
					                        if(tv.isSelected())
					                        {
					                        	strSelectedProductStatus = strProductStatus;
					                        }
					            		}
		                            }
								}
							}
						}
						// setSelectedColor receives the swatch name captured at the start of the
						// click, even if the swatch selection was cleared above.
						setSelectedColor((TextView)tvSelectedSwatch,strSwatchTemp,strSelectedProductStatus);
	                }
					
					// This must run after the size and swatch labels are updated, because it reads
					// their text.
					setPelmeZaVisibility();
					
					// In edit mode the update controls are refreshed for the new size as well.
					if(bIsEdit)
						enableDisableUpdateItemProcess();
	           }
	           catch(Exception e)
	           {
	        	   // A failure stops the remaining refresh steps, so the button styling may be
	        	   // only partly updated.
	        	   Log.e(getLocalClassName(), "== tvSizeView.onClick ==", e);
	           }
			}
		});
	}

}

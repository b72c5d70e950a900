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
import java.util.Map;

public class Detail extends QVCActivity {

    private static boolean bSmallWaitlistBorders = false;

    private Product product = null;
    private DetailData pd = null;

    private String strColorCode = "";
    private String strProductNbr = "";
    private int iSwatchCount = 0;
    private int iSizeCount = 0;
    private RelativeLayout rvSizesLayout = null;
    private boolean bIsEdit = false;

    /**
     * This task loads a bitmap through ImageCache in the background and sets it on the given view
     * on the UI thread.
     */
    private class FetchCachedImageTask extends AsyncTask<String, Void, Bitmap> {

        private ImageView imageView;
        private FetchCachedImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap result = null;

            // It runs only when exactly one URL is passed. The loop then runs once on urls[0], and
            // a null or empty URL yields null.
            if (urls != null && urls.length == 1) {
                for (int i = 0; i < urls.length; i++) {
                    String url = urls[0];

                    if(url != null && !"".equals(url)) {
                        result = ImageCache.getImageForUrl(Detail.this, url, false);
                    }
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap leaves the view unchanged.
            if(bitmap != null && this.imageView != null) {
                this.imageView.setImageBitmap(bitmap);
            }
        }
    }

	/**
	 * This click handler selects a swatch, restores the previous one, recolours swatches and sizes
	 * by availability, looks up the colour code and loads that colour's image.
	 */
	private void ivSwatchSetOnClickListener(ImageView ivSwatch) {
		ivSwatch.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								ImageView vSwatchPreviouslySelected = null;
			
								// The clicked swatch is marked selected before the search below.
								// If it is also the previously selected swatch, that loop finds it
								// and deselects it, and it is selected again further down.
								v.setSelected(true);
			
								TextView tvSelectedSize = (TextView) findViewById(R.id.txtSelectSizeOption);
								String strSizeTemp = (String) tvSelectedSize.getTag();
			
								LinearLayout llSwatches = null;
								LinearLayout llSwatchesLayout = (LinearLayout) findViewById(R.id.llSwatchesLayout);
			
								TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);
								String strSwatchPreviouslySelected = (String) tvSelectedSwatch.getTag();
			
								// The size label's tag holds the selected size and the swatch
								// label's tag holds the selected swatch name. Swatch views are
								// tagged with that name, so a tag doubles as the lookup key for
								// findViewWithTag.
								if (strSwatchPreviouslySelected != null && !strSwatchPreviouslySelected.equals("")) {
									// Find the previous selected swatch and set unselected
									for (int i = 0; i < Integer.parseInt((String)llSwatchesLayout.getTag()); i++) {
										llSwatches = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout" + i);

										if(llSwatches != null) {
											// For each child in this LinearLayout,
											// find the ImageView that was previously selected.
											vSwatchPreviouslySelected = (ImageView) llSwatches.findViewWithTag(strSwatchPreviouslySelected);
	
											if (vSwatchPreviouslySelected != null) {
												vSwatchPreviouslySelected.setSelected(false);

												// Set the previous selected swatch back to its state prior to being selected
												String strProductStatus;
	
												// Without a selected size, the previous swatch falls
												// back to the "I" branch and gets the normal
												// background.
												if (iSizeCount > 0 && strSizeTemp != null) {
													strProductStatus = getDisplayWaitStatus((String)vSwatchPreviouslySelected.getTag(), strSizeTemp);
												}
												else {
													strProductStatus = "I";
												}

			                                    // UK only: 'A' is shown like 'W'.
			                                    if ("W".equals(strProductStatus) || (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))) {
													vSwatchPreviouslySelected.setBackgroundDrawable(getResources()
															.getDrawable(R.drawable.cssmallwaitlist));
													// The padding insets the image so the border
													// drawable shows around it.
													vSwatchPreviouslySelected.setPadding(3, 3, 3, 3);
													// Swatches stay clickable in every state, including
													// not available.
													vSwatchPreviouslySelected.setClickable(true);
												}
												else if (!"I".equals(strProductStatus)) {
													vSwatchPreviouslySelected.setBackgroundDrawable(getResources()
															.getDrawable(R.drawable.cssmallnotavailable));
													vSwatchPreviouslySelected.setPadding(3, 3, 3, 3);
													vSwatchPreviouslySelected.setClickable(true);
												}
												else {
													vSwatchPreviouslySelected.setBackgroundDrawable(getResources()
															.getDrawable(R.drawable.swatches_background_normal));
													vSwatchPreviouslySelected.setClickable(true);
												}
			
												// Only the first row holding the previous swatch is
												// restored.
												break;
											}
										}
									}
								}

								RelativeLayout rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
								String strSwatchLabel = getString(R.string.select_option);
								// The label reads "select colour" when sizes are shown, and the
								// generic option text otherwise.
								if (rvSizesLayout.getVisibility() == View.VISIBLE) {
									strSwatchLabel = getString(R.string.select_color);
								}

								tvSelectedSwatch.setText(strSwatchLabel + (String) v.getTag());
								tvSelectedSwatch.setTag((String) v.getTag());
			
								v.setSelected(true);
								v.setClickable(true);
								v.setBackgroundDrawable(getResources().getDrawable(R.drawable.swatches_background_selected));
			
								// Swatch borders are recomputed against a size only when a size is
								// selected.
								if (strSizeTemp != null) {
									String strProductStatus;
									String strColorTemp;
									String strSwatchTemp;

									tvSelectedSize.setText(getString(R.string.select_size) + strSizeTemp);
			
									// Find the Swatches layout.
									for (int i = 0; i < Integer.parseInt((String)llSwatchesLayout.getTag()); i++) {
										llSwatches = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout" + i);

										if(llSwatches != null) {
											// For each Swatch in this LinearLayout...
											for (int j = 0; j < llSwatches.getChildCount(); j++) {
												ImageView ivSwatch = (ImageView) llSwatches.getChildAt(j);

												if (ivSwatch != null) {
													ivSwatch.setClickable(true);

													strSwatchTemp = (String) ivSwatch.getTag();

													strColorTemp = strSwatchTemp;
													// The swatch tag serves as the colour name for the
													// status lookup.
													strProductStatus = getDisplayWaitStatus(strColorTemp, strSizeTemp);
			
			                                        // UK only: 'A' is shown like 'W'.
													if ("W".equals(strProductStatus) || (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))) {
                                                        // Waitlist border, selected or not
														if(ivSwatch.isSelected()) {
															ivSwatch.setBackgroundDrawable(getResources()
																	.getDrawable(R.drawable.cssmallselectedwaitlist));

															if (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)) {
			                                                    // advance order
															    tvSelectedSwatch.setText(strSwatchLabel + (String)v.getTag() + " (Advanced Order)");
			                                                    tvSelectedSize.setText(getString(R.string.select_size) + strSizeTemp + " (Advanced Order)");
															}
															else {
			                                                    // waitlist
															    tvSelectedSwatch.setText(strSwatchLabel + (String)v.getTag() + " (Waitlist)");
			                                                    tvSelectedSize.setText(getString(R.string.select_size) + strSizeTemp + " (Waitlist)");
															}
														} else {
															ivSwatch.setBackgroundDrawable(getResources()
																	.getDrawable(R.drawable.cssmallwaitlist));
														}

														ivSwatch.setPadding(3, 3, 3, 3);
													}
													else if (!"I".equals(strProductStatus)) {
														// The selected swatch does not exist in the selected
														// size. The other swatches go back to normal, and
														// the size selection is dropped so the user picks
														// again.
														if (ivSwatch.isSelected()) {
															// Reset unselected swatches to the normal background
								                            for (int sl = 0; sl < Integer.parseInt((String)llSwatchesLayout.getTag()); sl++) {
	                                                            LinearLayout llSubSwatches = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout" + sl);

                                                                if(llSubSwatches != null) {
    		                                                        // For each Swatch in llSubSwatches,
    		                                                        for(int s = 0; s < llSubSwatches.getChildCount(); s++) {
    		                                                            ImageView ivSubSwatch = (ImageView) llSubSwatches.getChildAt(s);
    		                                                            if(ivSubSwatch != null && !ivSubSwatch.isSelected()) {
		                                                                    ivSubSwatch.setBackgroundDrawable(getResources()
		                                                                            .getDrawable(R.drawable.swatches_background_normal));
    		                                                            }
    		                                                        }
                                                                }
								                            }

			                                                if (iSizeCount > 0) {
	                                                           // Size is no longer selected, change text back to "Please select size"
			                                                   tvSelectedSize.setText(R.string.select_size);
	                                                           // Size is no longer selected, clear tvSelectedSize tag
			                                                   tvSelectedSize.setTag(null);
	
		                                                       //Set size background to normal
		                                                       LinearLayout llSizesLayout = (LinearLayout) findViewById(R.id.SizesLayout);
			
		                                                       // Find the Sizes layout.
		                                                       for (int k = 0; k < Integer.parseInt((String)llSizesLayout.getTag()); k++) {
		                                                           LinearLayout llSizes = (LinearLayout) llSizesLayout.findViewWithTag("SizesLayout" + k);
			                                                       if(llSizes != null) {
			                                                           // For each Size in llSizes,
			                                                           for (int l = 0; l < llSizes.getChildCount(); l++) {
				                                                           TextView tvSize = (TextView) llSizes.getChildAt(l);
				                                                           if (tvSize != null) {
				                                                               // Deselect the selected size and give it its normal background.
				                                                               if(tvSize.isSelected()) {
				                                                                   tvSize.setBackgroundDrawable(getResources()
				                                                                           .getDrawable(R.drawable.homespot));
				                                                                   tvSize.setSelected(false);
				                                                                   tvSize.setTextColor(Color.BLACK);
			                                                                       
			                                                                       // End the enclosing swatch loops after this pass
		                                                                           i = Integer.parseInt((String)llSwatchesLayout.getTag());
		                                                                           j = llSwatches.getChildCount();
				                                                                   break;
				                                                               }
				                                                           }
			                                                           }
			                                                       }
	                                                           }
			                                               }
											            } else {
															ivSwatch.setBackgroundDrawable(getResources()
																	.getDrawable(R.drawable.cssmallnotavailable));
											            }
			                                        } else {
														ivSwatch.setClickable(true);
														if(ivSwatch.isSelected()) {
															ivSwatch.setBackgroundDrawable(getResources()
																	.getDrawable(R.drawable.swatches_background_selected));
														} else {
															ivSwatch.setBackgroundDrawable(getResources()
																	.getDrawable(R.drawable.swatches_background_normal));
														}
			                                        }
											    }
											}
										}
								    }
								}

                                // Update the size display for the selected swatch
                                String strCurrentSwatchSelected = (String) v.getTag();
                                // Each size is recoloured for the swatch just chosen.
                                // selectedproductStatus stays "" when no size is selected, and it
                                // is passed on to setSelectedSize.
                                if (iSizeCount > 0) {
            			            // change the size display
            			            LinearLayout llSizesLayout = (LinearLayout) findViewById(R.id.SizesLayout);
            			            // Find the Sizes layout and change color according to swatch selected
            			            String selectedproductStatus = "";
            			            for (int x = 0; x < Integer.parseInt((String)llSizesLayout.getTag()); x++) {
            			            	LinearLayout llSizes = (LinearLayout) llSizesLayout.findViewWithTag("SizesLayout" + x);
            			            	if(llSizes != null) {
            			            		// For each Size in llSizes,
            			            		for (int j = 0; j < llSizes.getChildCount(); j++) {
            			            			TextView tvSize = (TextView) llSizes.getChildAt(j);
            			            			String strSizeChild = (String)tvSize.getTag();

            			            			if (tvSize != null) {
            			            				tvSize.setClickable(true);
            			            				String strProductStatus = getDisplayWaitStatus(strCurrentSwatchSelected, strSizeChild);

            			            				//Change status to normal waitlist or disable it if it's not I
            			            				if ("W".equals(strProductStatus) || (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))) { // waitlist for sold out
            			            					if (tvSize.isSelected()) {
            			            						// This static flag, shared by all instances, chooses
            			            						// the small or the large border drawables for sizes.
            			            						if (bSmallWaitlistBorders) {
            			            							tvSize.setBackgroundDrawable(
            			            									getResources().getDrawable(R.drawable.cssmallselectedwaitlist));
            			            						}
            			            						else {
            			            							tvSize.setBackgroundDrawable(
            			            									getResources().getDrawable(R.drawable.cslargeselectedwaitlist));
            			            						}
            			            					}
            			            					else {
            			            						if (bSmallWaitlistBorders)
            			            							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallwaitlist));
            			            						else {
            			            							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargewaitlist));
            			            						}
            			            					}
            			            				}
            			            				else {
            			            					if (!"I".equals(strProductStatus)) { // not available
            			            						if (bSmallWaitlistBorders) 
            			            							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallnotavailable));
            			            						else {
            			            							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargenotavailable));
            			            						}
            			            					}
            			            					else { // still orderable
            			            						if (!tvSize.isSelected()) {
            			            							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
            			            						}
            			            						else {
            			            							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
            			            						}
            			            					}
            			            				}

            			            				if (tvSize.isSelected())
            			            					selectedproductStatus = strProductStatus;
            			            			}
            			            		}
            			            	}
            			            }

									// strSizeTemp was read before this click changed anything, so
									// it may be a size that was cleared above.
									setSelectedSize(tvSelectedSize, strSizeTemp, selectedproductStatus);
                                }
                                setPelmeZaVisibility();

                                // Look up the colour code of the selected swatch
								String strSwatch = (String) tvSelectedSwatch.getTag();
         		                // This local variable hides the product field. Colours come from
         		                // the data in pd.
         		                Product product = pd.getProduct();

         		                for(Availability avail: product.getAvailability()) {
         		                    for(ProductAvailability pa: avail.getProductAvailability()) {
         	                            @SuppressWarnings("unchecked")
                                        Map<String, String> jobjColorNames;
         		                        @SuppressWarnings("unchecked")
                                        Map<String, String> jobjColorCodes;

                                        // The colour name and colour code lists are parallel:
                                        // entry n of each holds maps keyed "index_0" up to
                                        // "index_" + (iSwatchCount - 1), and the same key in both
                                        // maps pairs a name with its code. A missing key throws
                                        // here, and the catch below drops the rest of the click,
                                        // including the image fetch.
                                        for(int colorsIndex = 0; colorsIndex < pa.getColorNames().size(); colorsIndex++) {
                                            jobjColorNames = (Map<String, String>) pa.getColorNames().get(colorsIndex);
                                            jobjColorCodes = (Map<String, String>) pa.getColorCodes().get(colorsIndex);

                                            for(int colorNamesIndex = 0; colorNamesIndex < iSwatchCount; colorNamesIndex++) {
                                                if(jobjColorNames.get("index_" + colorNamesIndex).equals(strSwatch)) {
                                                    strColorCode = jobjColorCodes.get("index_" + colorNamesIndex);
                                                    // This break leaves only the key loop. A match in a
                                                    // later list entry or availability replaces a code
                                                    // found earlier.
                                                    break;
                                                }
                                            }
                                        }

         		                        // The short-name lists are searched only while
         		                        // strColorCode is still empty. Because strColorCode is a
         		                        // field, a code kept from an earlier click also skips this
         		                        // fallback.
         		                        if(strColorCode.equals("")) {
                                            for(int colorsIndex = 0; colorsIndex < pa.getColorNamesShort().size(); colorsIndex++) {
                                                jobjColorNames = (Map<String, String>) pa.getColorNamesShort().get(colorsIndex);
                                                jobjColorCodes = (Map<String, String>) pa.getColorCodes().get(colorsIndex);

                                                for(int colorNamesIndex = 0; colorNamesIndex < iSwatchCount; colorNamesIndex++) {
                                                    if(jobjColorNames.get("index_" + colorNamesIndex).equals(strSwatch)) {
                                                        strColorCode = jobjColorCodes.get("index_" + colorNamesIndex);
                                                        break;
                                                    }
                                                }
                                            }
         		                        }
         		                    }
                                }

                                // The swatch image URL is built from a template with "%@"
                                // placeholders, filled in order and followed by the small-image
                                // suffix.
                                ImageView ivImage = (ImageView) findViewById(R.id.imgProduct);
    	                        String strImageURL = GlobalCommon.getAppSetting("url-swatch-path");

                                //replace the first %@ with the first character of the product number
                                strImageURL = strImageURL.replaceFirst("%@", pd.strProductNbr.substring(0, 1).toLowerCase());
                                //replace the second %@ with the last 2 characters of the product number
                                strImageURL = strImageURL.replaceFirst("%@", pd.strProductNbr.substring(pd.strProductNbr.length() -2));
                                //replace the third %@ with the product nbr.
                                strImageURL = strImageURL.replaceFirst("%@", pd.strProductNbr.toLowerCase());

                                //replace the fourth %@ with the strColorCode
							    strImageURL = strImageURL.replaceFirst("%@", strColorCode.toLowerCase());

				                //replace the fifth %@ with the image size
			                    strImageURL = strImageURL.replaceFirst("%@", "102");
			                    // A sixth placeholder, if the template has one, is removed rather
			                    // than filled.
			                    strImageURL = strImageURL.replaceFirst("%@", "");
			                    strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));

			                    // The image is fetched off the UI thread. If no bitmap comes back,
			                    // the image shown before is kept.
			                    FetchCachedImageTask fit = new FetchCachedImageTask(ivImage);
			                    fit.execute(strImageURL);

			                    Log.d("ProductDetail: strImageURL", strImageURL);

			                    // In edit mode the update controls are re-evaluated for the new
			                    // colour.
			                    if(bIsEdit) {
			                    	enableDisableUpdateItemProcess();
			                    }
		                    } catch (Exception e) {
		                        // Any failure is only logged. Background and label changes made
		                        // before it stay as they are.
		                        Log.e(getLocalClassName(), "== ivSwatch.onClick ==", e);
		                    }
		                }
		            });
	}
}

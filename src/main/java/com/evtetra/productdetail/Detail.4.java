package com.evtetra.ProductDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.evtetra.PDIncludes.PDIncludesJSON;
import com.evtetra.ProductList.ProductList;
import com.evtetra.R;
import com.evtetra.RelatedItems.RelatedItem;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.jsonTypes.Product;
import com.evtetra.jsonTypes.ProductTypes.Availability;
import com.evtetra.jsonTypes.ProductTypes.ProductAvailability;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.QVCWebView;
import com.evtetra.support.UtilityQVC;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product detail screen. It downloads the product, reviews and include data, then builds the price
 * text, color swatches, sizes, quantity choices and related links on the UI thread.
 */
public class Detail extends QVCActivity
{
	/**
	 * Static, so once set to true while sizing text options it also applies to later Detail
	 * instances in the same process. It chooses between small and large selected-waitlist borders
	 * for size views.
	 */
	private static boolean bSmallWaitlistBorders = false;

	/**
	 * Loads a batch of bitmaps in the background and assigns them to image views by position, so
	 * views and URLs must be passed in matching order.
	 */
	private class FetchImagesTask extends AsyncTask<String, Void, Bitmap[]>
	{
		private ImageView[] imageViews;

		private FetchImagesTask(ImageView[] imageViews)
		{
			this.imageViews = imageViews;
		}

		@Override
		protected Bitmap[] doInBackground(String... urls)
		{
			// Stays null when no URLs are given, and onPostExecute then does nothing.
			Bitmap[] result = null;

			if (urls != null && urls.length > 0)
			{
				result = new Bitmap[urls.length];

				for (int i = 0; i < urls.length; i++)
				{
					// A null or empty URL leaves a null slot, which clears that view's image
					// rather than shifting the bitmaps after it.
					if ((urls[i] != null) && !"".equals(urls[i]))
					{
						result[i] = ImageCache.getImageForUrl(Detail.this, urls[i], false);
					}
				}
			}

			return result;
		}

		@Override
		protected void onPostExecute(Bitmap[] bitmaps)
		{
			// Bitmaps are applied only when the counts match, so a view never gets another view's
			// bitmap.
			if (bitmaps != null && imageViews != null && bitmaps.length == imageViews.length)
			{
				for (int i = 0; i < bitmaps.length; i++)
				{
					imageViews[i].setImageBitmap(bitmaps[i]);
				}
			}
		}
	}

	private Button btnWatchVideos;

	private String strUrlProductImage;

	private TextView tvAutoDelivery;

	/**
	 * The activity itself, used both as a Context and cast back to Activity.
	 */
	private Context cntx = this;
	private Product product = null;
	private DetailData pd = null;
	private ReviewsData pr = null;
	private String strQuantity = "";
	private int iTextSizeViewWidth = 0;
	private int iTextColorViewWidth = 0;
	private String strProductNbr = "";
	private int iSwatchCount = 0;
	private int iSwatchPadding = 0;
	private int iSizeCount = 0;
	private boolean bSwatchInd = false; // if true, swatches(colors) will
	// displayed as images. if false,
	// colors will be displayed as text
	// only
	private Spinner respondForSpinner = null;
	private RelativeLayout rlProductDescLayout = null;
	private RelativeLayout rvSwatchesLayout = null;
	private RelativeLayout rvSizesLayout = null;
	private RelativeLayout rvSizesTextLayout = null;

	private boolean bIsEdit = false;
	/**
	 * Color and size codes of the item being edited; null outside edit mode. Option views whose
	 * code equals these are remembered for preselection.
	 */
	private String strOrigSelectedColorCode = null;
	private String strOrigSelectedSizeCode = null;
	private ImageView ivSwatchToPreselect = null;
	private TextView tvSwatchToPreselect = null;
	private TextView tvSizeToPreselect = null;

	private boolean bIsPersonalized = false;
	private boolean bSingleOption = false;
	private ImageView ivSingleOptionSwatch = null;
	private TextView tvSingleOptionSwatch = null;

	/**
	 * First and last option views. With a single option only the first is assigned, because the
	 * last is set in an else-if.
	 */
	private View vFirstSwatch = null;
	private View vLastSwatch = null;
	private View vFirstSize = null;
	private View vLastSize = null;

	// related item referral data, reported with the product view

	private String strRIRelationshipType = null;
	private String strRIIndexNumber = null;
	private String strRIReferringProduct = null;

	private boolean isIOA = false;

	/**
	 * Downloads run on the calling thread and all view work is posted through runOnUiThread, so
	 * the network calls belong off the UI thread. Exceptions thrown before the post are only
	 * logged and the screen is left as it is.
	 */
	private void fillData(final String strProductNmbr, final String strHeadline)
	{
		try
		{
			ProductDetailJSON pj = new ProductDetailJSON();
			pd = pj.downloadProductData(strProductNmbr,isIOA, cntx,false);

			final ReviewsJSON pjReviews = new ReviewsJSON();
			// Reviews are looked up by the product number from the downloaded data, not by the
			// argument passed in.
			pr = pjReviews.downloadDataFromProductNumber(pd.strProductNbr);

			// Include data is fetched on its own thread and not waited for; nothing in this method
			// reads its result.
			Thread t = new Thread()
			{
				public void run()
				{
					PDIncludesJSON.downloadPDIncludes(pd.strProductNbr);
				}
			};

			t.start();

			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The network error flag is checked before any data is used; on failure the
					// else branch opens the error screen and finishes.
					if (GlobalCommon.bNetworkError == false
							&& Detail.this.pd != null)
					{
						String strTitle;

						if (bIsEdit)
						{
							strTitle = "Edit " + pd.strProductNbr;
						}
						else
						{
							strTitle = pd.strProductNbr;
						}

						getSupportActionBar().setTitle(strTitle);

						try
						{
							Product product = pd.getProduct();

							// A group item reached through the IOA path is shown as a list
							// instead. The incoming intent is reused so its extras carry over,
							// retargeted to ProductList with CLEAR_TOP.
							if (isIOA && pd.isGroupItem)
							{
								Intent intentIOAGroupItem = getIntent();
								intentIOAGroupItem.setClass(cntx, ProductList.class);
								intentIOAGroupItem.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intentIOAGroupItem.putExtra("HomePageGroupItem", pd.strProductNbr);
								intentIOAGroupItem.putExtra("strHeadline", strHeadline);
								intentIOAGroupItem.putExtra("IS_IOA_GROUP_ITEM_INTENT_FLAG", true);
								intentIOAGroupItem.putExtra("IS_IOA_INTENT_FLAG", true);
								((Activity) cntx)
										.startActivityForResult(intentIOAGroupItem, 1);
								finish();
							}

							if (product != null && pd.getProduct() != null)
							{
								Map<String, String> params = new HashMap<String, String>();

								// Referral data is present only when the page was opened from a
								// related item. Otherwise the referral keys are sent empty, so
								// every view report carries the same keys.
								if (strRIReferringProduct != null)
								{
									params.put("pr_a1", "APPDTLR");
									params.put("pr_a9", strRIRelationshipType);
									params.put("pr_a10", strRIIndexNumber);
									params.put("pr_a11", strRIReferringProduct);
								}
								else
								{
									params.put("pr_a1", "iphq");
									params.put("pr_a9", "");
									params.put("pr_a10", "");
									params.put("pr_a11", "");
								}

								params.put("pr_a2", pd.strBrandId);

								CoreMetrics.submitProductView(product.getProductNumber(), product.getShortDescription(), params);

								List<ImageView> imageViewList = new ArrayList<ImageView>();
								List<String> imageURLList = new ArrayList<String>();

								// headline
								TextView tvSpecialHeadline = (TextView) findViewById(R.id.tvSpecialHeadline);
								// An empty headline hides the whole headline row; the
								// one-time-only headline is replaced by its string resource.
								if (strHeadline.equals(""))
								{
									RelativeLayout rlHeadlineLayout = (RelativeLayout) findViewById(R.id.rlHeadlineLayout);
									rlHeadlineLayout.setVisibility(View.GONE);
								}
								else if (strHeadline.equals("Today's Special Value"))
								{
									tvSpecialHeadline.setText(""
											+ strHeadline);
								}
								else if (strHeadline.equals("One Time Only Price"))
								{
									tvSpecialHeadline.setText(R.string.OTO_text);
								}
								else
								{
									tvSpecialHeadline.setText(strHeadline);
								}

								// product name
								TextView txtProductName = (TextView) findViewById(R.id.txtProductName);
								txtProductName.setText(UtilityQVC
										.getReadableStringFromHtml(product
												.getShortDescription()));

								TextView tvQVCLabel = (TextView) findViewById(R.id.tvQVCLabel);
								TextView tvQVCPrice = (TextView) findViewById(R.id.tvQVCPrice);
								TextView txtOTOPriceMessage = (TextView) findViewById(R.id.txtOTOPriceMessage);
								TextView txtOTOPrice = (TextView) findViewById(R.id.txtOTOPrice);
								TextView txtSHPrice = (TextView) findViewById(R.id.txtSHPrice);
								TextView txtPayments = (TextView) findViewById(R.id.txtPayments);

								// depending on country, prices are displayed differently.
								if (GlobalCommon.isCurrentMarket("UK"))
								{
									// UK prices are set only when the QVC price is present and
									// non-zero. With a special price text that does not contain
									// "QVC Price", the QVC price is struck through and the special
									// price is shown in bold orange; otherwise the QVC price takes
									// the special price slot and the message is hidden.
									if (product.getQvcPrice() != null && product.getQvcPrice()
											.floatValue() != 0)
									{
										// Special price message is not empty and does not contain the strings "QVC Price"
										if (!product.getSpecialPriceText()
												.equals("") && !product.getSpecialPriceText()
												.contains("QVC Price"))
										{
											tvQVCLabel.setText(getString(R.string.special_price_label2_text) + " ");
											tvQVCPrice.setText(UtilityQVC.formatCurrency(product.getQvcPrice()
													.floatValue()));
											tvQVCPrice.setPaintFlags(tvQVCPrice.getPaintFlags()
													| Paint.STRIKE_THRU_TEXT_FLAG);

											txtOTOPriceMessage.setText(product.getSpecialPriceText());
											txtOTOPrice.setText(UtilityQVC.formatCurrency(product.getSpecialPrice()
													.floatValue()));
											txtOTOPrice.setTextColor(cntx.getResources()
													.getColor(R.color.orange));
											txtOTOPrice.setTypeface(null, Typeface.BOLD);
											txtSHPrice.setTextColor(cntx.getResources()
													.getColor(R.color.orange));
										}
										else
										{
											tvQVCLabel.setText(getString(R.string.special_price_label2_text) + " ");
											txtOTOPriceMessage.setVisibility(View.GONE);
											txtOTOPrice.setText(UtilityQVC.formatCurrency(product.getQvcPrice()
													.floatValue()));
										}
									}

									// In the UK the shipping and handling line is shown in every
									// case, including a zero charge.
									txtSHPrice.setText(String.format(getString(R.string.text_ship_handle_price), Html
											.fromHtml(getString(R.string.shippingandhandling)), UtilityQVC
											.formatCurrency(product.getShippingHandlingCharge()
													.floatValue())));

									txtSHPrice.setVisibility(View.VISIBLE);
								}
								else if (GlobalCommon.isCurrentMarket("US"))
								{
									// US: when the special price text names QVC, the QVC price row
									// is hidden because the special price slot shows that price
									// instead.
									if (product.getSpecialPriceText()
											.contains("QVC"))
									{
										tvQVCLabel.setVisibility(View.GONE);

										tvQVCPrice.setVisibility(View.GONE);
									}
									else
									{
										tvQVCLabel.setText(getString(R.string.special_price_label2_text) + " ");

										// QVC Price
										tvQVCPrice.setText(UtilityQVC.formatCurrency(product.getQvcPrice()
												.floatValue()));

										// The QVC price is struck through only when a non-zero
										// special price with a caption replaces it.
										if (product.getSpecialPrice()
												.floatValue() != 0
												&& !product.getSpecialPriceText()
												.equals(""))
										{
											tvQVCPrice.setPaintFlags(tvQVCPrice.getPaintFlags()
													| Paint.STRIKE_THRU_TEXT_FLAG);
										}
									}

									txtOTOPriceMessage.setText(product.getSpecialPriceText());

									/*
									 * if OTO price is zero,
									 * then we need to display
									 * QVC Price at the
									 * location where OTOprice
									 * would go.
									 */
									if (product.getSpecialPrice()
											.floatValue() == 0)
									{
										/*
										 * could have the case
										 * where no OTO price
										 * and no QVCPrice
										 */
										if (product.getSpecialPriceText()
												.contains("QVC"))
										{
											txtOTOPrice.setText(UtilityQVC
													.formatCurrency(product
															.getQvcPrice()
															.floatValue()));
										}
										else
										{
											txtOTOPrice.setVisibility(View.GONE);
										}
									}
									else
									{
										txtOTOPrice.setText(UtilityQVC.formatCurrency(product.getSpecialPrice()
												.floatValue()));
									}

									// A zero shipping charge hides the line rather than showing a
									// zero amount.
									if (product.getShippingHandlingCharge()
											.floatValue() == 0)
									{
										txtSHPrice.setVisibility(View.GONE);
									}
									else
									{
										txtSHPrice.setText(" + "
												+ getString(R.string.shippingandhandling).trim()
												+ ": "
												+ UtilityQVC.formatCurrency(product
														.getShippingHandlingCharge()
														.floatValue()));
									}

									if ((product.getSpecialPrice()
											.equals(""))
											|| (product.getSpecialPrice()
											.equals("null")))
									{
										txtOTOPrice.setVisibility(View.GONE);
									}

									if ((product.getSpecialPriceText()
											.equals(""))
											|| (product.getSpecialPrice()
											.equals("null")))
									{
										txtOTOPriceMessage.setVisibility(View.GONE);

										txtOTOPrice.setText(UtilityQVC.formatCurrency(product.getQvcPrice()
												.floatValue()));

										txtOTOPrice.setVisibility(View.VISIBLE);
										tvQVCPrice.setVisibility(View.GONE);
										tvQVCLabel.setTextColor(getResources()
												.getColor(R.color.orange));
										tvQVCLabel.setTypeface(null, Typeface.BOLD);
									}
								}

								// credit terms offer
								if (product.getCreditTermsText()
										.equals(""))
								{
									txtPayments.setVisibility(View.GONE);
								}
								else
								{
									txtPayments.setText(product.getCreditTermsText());
								}

								// LOAD IMAGES
								ImageView ivImage = (ImageView) findViewById(R.id.imgProduct);

								// The image path setting is a template with "%@" placeholders
								// filled in order by replaceFirst, so the order of the calls below
								// must match the template. For a product number A12345 they insert
								// "a", then "45", then "a12345", then ".001", then "?", and the
								// small-image setting is appended.
								String strImageURL = GlobalCommon
										.getAppSetting("url-image-path");

								// A product number shorter than two characters makes substring
								// throw. The catch logs it, and the partly filled URL is still
								// stored and used.
								try
								{
									/*
									 * first character of the product number (lower case)
									 * is used as directory
									 */
									strImageURL = strImageURL
											.replaceFirst("%@", pd.strProductNbr
													.substring(0, 1)
													.toLowerCase());

									/*
									 * last 2 characters of the product number
									 * are used as a subfolder
									 */
									strImageURL = strImageURL
											.replaceFirst("%@", pd.strProductNbr
													.substring(pd
															.strProductNbr
															.length()
															- 2));

									strImageURL = strImageURL
											.replaceFirst("%@", pd.strProductNbr
													.toLowerCase());

									// add 001 to Url
									strImageURL = strImageURL.replaceFirst("%@", ".001");

									strImageURL = strImageURL.replaceFirst("%@", "?");

									strImageURL = strImageURL
											.concat(GlobalCommon
													.getAppSetting("img-small"));

								}
								catch (Exception e)
								{
									com.evtetra.support.Log.e(getLocalClassName(), "== fillData ==", e);
								}

								strUrlProductImage = strImageURL;

								// In edit mode the main product image is not loaded; swatch images
								// still are.
								if (!bIsEdit)
								{
									// skip this logic if it is the edit mode
									imageViewList.add(ivImage);
									imageURLList.add(strImageURL);
								}

								/* handles desc */

								RelativeLayout rlDesc = (RelativeLayout) findViewById(R.id.rlProductDescLayout);
								rlDesc
										.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(
											View v)
									{
										try
										{
											// Set to the same code 25 that is used as the request
											// code below.
											GlobalCommon.iActivityToReturnTo = 25;

											Intent i = new Intent(cntx,
													Desc.class);

											i.putExtra("PRODUCT_NBR",
													pd.strProductNbr);
											i.putExtra("ProductDesc",
													product.getShortDescription());
											i.putExtra("JSON",
													pd.strJSON);

											startActivityForResult(i,
													25);
										}
										catch (Exception e)
										{
											com.evtetra.support.Log.e(getLocalClassName(), "== rlDesc.onClick ==", e);
										}
									}
								});

								/* handles swatches and sizes */

								for (Availability avail : product.getAvailability())
								{
									// Every availability and product availability entry rebuilds
									// the option rows. The counts and flags below are fields, so
									// the values from the last entry are the ones left afterwards.
									if (avail.getProductAvailability() != null)
									{
										for (ProductAvailability productAvail : avail.getProductAvailability())
										{
											// Reset for each entry so a product without sizes does
											// not keep the previous entry's size count. It is read
											// before the swatches are built, because the swatch
											// caption and the status check depend on whether sizes
											// exist.
											iSizeCount = 0;

											if (productAvail.getSizeNames() != null)
											{
												iSizeCount = productAvail.getSizeCount();
											}

											if (product.getSwatchInd()
													.equalsIgnoreCase("True"))
											{
												bSwatchInd = true;
											}

											if (productAvail.getColorNames() != null)
											{
												iSwatchCount = productAvail.getColorCount();
											}

											// swatches loading - display colors and
											// set
											// color code
											if (productAvail.getColorCodes() != null)
											{
												// Each list entry is a map keyed "index_0" to
												// "index_{count-1}". The lists are read at the same
												// position, so the name and code of one option share
												// a key.
												List<Map<String, String>> jaryColorCodes = productAvail.getColorCodes();
												List<Map<String, String>> jaryColorNames = productAvail.getColorNames();
												List<Map<String, String>> jaryColorNamesShort = productAvail.getColorNamesShort();

												// For text swatches, the longest name sets one
												// common width for all swatch views; an empty name
												// falls back to its short name.
												if (!bSwatchInd)
												{
													// colors don't have image

													int iColorCharCount = 0;

													for (int i = 0; i < jaryColorNames.size(); i++)
													{
														Map<String, String> jobjSizeNames = jaryColorNames.get(i);
														Map<String, String> jobjSizeNamesShort = jaryColorNamesShort.get(i);

														for (int i2 = 0; i2 < iSwatchCount; i2++)
														{
															// have color names
															if (jobjSizeNames
																	.get("index_" + i2)
																	.length() != 0)
															{
																if (jobjSizeNames
																		.get("index_"
																				+ i2)
																		.length() > iColorCharCount)
																{
																	iColorCharCount = jobjSizeNames
																			.get("index_"
																					+ i2)
																			.length();
																}
															}
															else
															// no color name, use
															// the short name
															{
																if (jobjSizeNamesShort != null
																		&& jobjSizeNamesShort
																		.get("index_"
																				+ i2)
																		.length() > iColorCharCount)
																{
																	iColorCharCount = jobjSizeNamesShort
																			.get("index_"
																					+ i2)
																			.length();
																}
															}
														}
													}

													// set width of color text
													// views depending on
													// character count
													if (GlobalCommon
															.isCurrentMarket("UK"))
													{
														// The width steps with the longest name length. UK:
														// under 4 characters gives 45dp, 4 to 6 gives 75dp,
														// 7 to 9 gives 100dp, and longer gives 150dp. For
														// example, "Navy Blue" has 9 characters and gets
														// 100dp. The narrowest step also switches on small
														// waitlist borders.
														if (iColorCharCount < 4)
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(45,
																			cntx);
															bSmallWaitlistBorders = true;
														}
														else if (iColorCharCount > 3
																&& iColorCharCount < 7)
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(75,
																			cntx);
														}
														else if (iColorCharCount > 6
																&& iColorCharCount < 10)
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(100,
																			cntx);
														}
														else
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(150,
																			cntx);
														}
													}
													else if (GlobalCommon
															.isCurrentMarket("US"))
													{
														// The US thresholds start one lower: under 3
														// characters gives 45dp, and 3 to 6 gives 75dp.
														if (iColorCharCount < 3)
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(45,
																			cntx);
															bSmallWaitlistBorders = true;
														}
														else if (iColorCharCount > 2
																&& iColorCharCount < 7)
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(75,
																			cntx);
														}
														else if (iColorCharCount > 6
																&& iColorCharCount < 10)
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(100,
																			cntx);
														}
														else
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(150,
																			cntx);
														}
													}
												}

												for (int i = 0; i < jaryColorCodes
														.size(); i++)
												{
													Map<String, String> jobjColorCodes = jaryColorCodes.get(i);
													Map<String, String> jobjColorNames = jaryColorNames.get(i);
													Map<String, String> jobjColorNamesShort = null;

													if (jaryColorNamesShort != null)
													{
														jobjColorNamesShort = jaryColorNamesShort.get(i);
													}

													// One new row is added to the swatch container for
													// each color-code entry.
													LinearLayout llSwatchesLayout = (LinearLayout) findViewById(R.id.llSwatchesLayout);

													LinearLayout llSwatches = new LinearLayout(cntx);

													LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(UtilityQVC.dip(40, cntx), UtilityQVC.dip(40, cntx));
													llParams.setMargins(UtilityQVC.dip(10, cntx), UtilityQVC.dip(10, cntx), UtilityQVC.dip(10, cntx), 0);

													// Text swatches use the computed width; image
													// swatches keep 40 by 40 dp.
													if (!bSwatchInd)
													{
														llParams = new LinearLayout.LayoutParams(iTextColorViewWidth, UtilityQVC.dip(40, cntx));
														llParams.setMargins(UtilityQVC.dip(10, cntx), 0, UtilityQVC.dip(10, cntx), 0);
													}

													llSwatches.setTag("SwatchesLayout0");

													int newRowIndex = 0;
													for (int i2 = 0; i2 < iSwatchCount; i2++)
													{
														String colorCode = jobjColorCodes.get("index_" + i2);

														if (bSwatchInd) // is swatch image
														{
															ImageView ivSwatch = new ImageView(cntx);
															if (i2 == 0)
															{
																vFirstSwatch = ivSwatch;
															}
															else if (i2 == iSwatchCount - 1)
															{
																vLastSwatch = ivSwatch;
															}
															if (strOrigSelectedColorCode != null && colorCode != null && strOrigSelectedColorCode.equals(colorCode))
															{
																ivSwatchToPreselect = ivSwatch;
															}
															// Padding set here in the image branch is reused by
															// text swatches built later; it stays 0 until an
															// image swatch has been built.
															iSwatchPadding = UtilityQVC.dip(20, cntx);

															LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
																	LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

															llp.setMargins(iSwatchPadding, iSwatchPadding, iSwatchPadding, iSwatchPadding);

															ivSwatch.setLayoutParams(llp);

															// Swatch Name
															if (jobjColorNames
																	.get("index_" + i2)
																	.length() != 0)
															{
																ivSwatch.setTag(jobjColorNames
																		.get("index_"
																				+ i2));
															}
															else
															{
																ivSwatch.setTag(jobjColorNamesShort
																		.get("index_"
																				+ i2));
															}

															// Swatch image URLs go into the same lists as the
															// main image, so a single task loads them all.
															String strSwatchImageURL = getSwatchImageURL(pd.strProductNbr, jobjColorCodes
																	.get("index_"
																			+ i2));

															ivSwatch.setAdjustViewBounds(true);
															// load swatch image
															imageViewList.add(ivSwatch);
															imageURLList.add(strSwatchImageURL);

															// The caption asks for a color only when sizes also
															// exist; otherwise the swatch alone is the choice.
															if (i2 == 0)
															{
																TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);

																if (iSizeCount > 0)
																{
																	tvSelectedSwatch.setText(R.string.select_color);
																}
																else
																{
																	tvSelectedSwatch.setText(R.string.select_option);
																}
															}

															ivSwatch.setSelected(false);

															// Without sizes, each swatch's own status decides
															// its look. "W", and in the UK also "A", give a
															// waitlist border; "I" gives a normal border; any
															// other status greys the swatch out and makes it
															// unclickable.
															if (iSizeCount == 0)
															{
																String strProductStatus = getDisplayWaitStatus((String) ivSwatch
																		.getTag(),
																		"");

																if ("W".equals(strProductStatus)
																		|| (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)))
																{
																	// In edit mode the swatch matching the original
																	// color code, compared case-insensitively, is shown
																	// selected.
																	if (bIsEdit && (jobjColorCodes
																			.size() > 0) && jobjColorCodes
																			.get("index_"
																					+ i2)
																			.equalsIgnoreCase(
																					strOrigSelectedColorCode))
																	{
																		ivSwatch.setSelected(true);
																		ivSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallselectedwaitlist));
																	}
																	else
																	{
																		ivSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cssmallwaitlist));
																	}

																	ivSwatch.setPadding(3, 3, 3, 3);
																	ivSwatch.setClickable(true);
																}
																else if ("I".equals(strProductStatus))
																{
																	if (bIsEdit && (jobjColorCodes.size() > 0) && jobjColorCodes.get(
																			"index_" + i2)
																			.equalsIgnoreCase(strOrigSelectedColorCode))
																	{
																		ivSwatch.setSelected(true);
																		ivSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.swatches_background_selected));
																	}
																	else
																	{
																		ivSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.swatches_background_normal));
																	}

																	ivSwatch.setClickable(true);
																}
																else // if not
																// available,
																// gray out
																// selected

																{
																	ivSwatch.setBackgroundDrawable(getResources()
																			.getDrawable(R.drawable.cssmallnotavailable));
																	ivSwatch.setPadding(3, 3, 3, 3);
																	ivSwatch.setClickable(false);
																	// Partial alpha marks the swatch as unavailable.
																	ivSwatch.setAlpha(120);
																}
															}
															else
															// if product has
															// sizes
															{
																// With sizes, the status depends on the color and
																// size pair, so every swatch stays clickable. Only
																// the originally chosen swatch in edit mode takes
																// its look from the status of the original color and
																// size descriptions.
																if (bIsEdit && (jobjColorCodes
																		.size() > 0) && jobjColorCodes
																		.get("index_"
																				+ i2)
																		.equalsIgnoreCase(
																				strOrigSelectedColorCode))
																{
																	// Descriptions are cut at the first "~", and only
																	// the part before it is passed to the status lookup.
																	String strSizeDesc = getSizeDescription(
																			pd,
																			strOrigSelectedSizeCode)
																			.split("~")[0];
																	String strColorDesc = getColorDescription(
																			pd,
																			strOrigSelectedColorCode)
																			.split("~")[0];

																	String strProductStatus = getDisplayWaitStatus(
																			strColorDesc,
																			strSizeDesc);

																	ivSwatch.setSelected(true);

																	if (strProductStatus
																			.equalsIgnoreCase("W"))
																	{
																		ivSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cssmallselectedwaitlist));
																	}
																	else
																	{
																		ivSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.swatches_background_selected));
																	}
																}
																else
																{
																	ivSwatch.setBackgroundDrawable(getResources()
																			.getDrawable(R.drawable.swatches_background_normal));
																}

																ivSwatch.setClickable(true);
															}

															llSwatches.addView(ivSwatch, llParams);

															// Only clickable swatches get a listener, so
															// greyed-out ones cannot be picked.
															if (ivSwatch
																	.isClickable())
															{
																ivSwatchSetOnClickListener(ivSwatch);
															}

															// single swatch
															if (iSwatchCount == 1)
															{
																bSingleOption = true;
																ivSingleOptionSwatch = ivSwatch;
															}
														}
														else
														// is swatch text - no
														// image
														{
															// Text swatches follow the same status rules as
															// image swatches, but with large borders and text
															// backgrounds.
															TextView tvSwatch = UtilityQVC.styledTextView(cntx, 1);
															if (i2 == 0)
															{
																vFirstSwatch = tvSwatch;
															}
															else if (i2 == iSwatchCount - 1)
															{
																vLastSwatch = tvSwatch;
															}

															if (strOrigSelectedColorCode != null && colorCode != null && strOrigSelectedColorCode.equals(colorCode))
															{
																tvSwatchToPreselect = tvSwatch;
															}

															LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
																	LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

															llp.setMargins(iSwatchPadding, iSwatchPadding, iSwatchPadding, iSwatchPadding);

															tvSwatch.setLayoutParams(llp);

															// swatch text - set
															// as name or
															// short name
															if (jobjColorNames
																	.get("index_" + i2)
																	.length() != 0)
															{
																tvSwatch.setTag(jobjColorNames
																		.get("index_"
																				+ i2));
																tvSwatch.setText(jobjColorNames
																		.get("index_"
																				+ i2));
															}
															else
															{
																tvSwatch.setTag(jobjColorNamesShort
																		.get("index_"
																				+ i2));
																tvSwatch.setText(jobjColorNamesShort
																		.get("index_"
																				+ i2));
															}
															tvSwatch.setGravity(Gravity.CENTER);

															if (i2 == 0)
															{
																TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);

																if (iSizeCount > 0)
																{
																	tvSelectedSwatch.setText(R.string.select_color);
																}
																else
																{
																	tvSelectedSwatch.setText(R.string.select_option);
																}
															}

															tvSwatch.setSelected(false);

															if (iSizeCount == 0)
															{
																String strProductStatus = getDisplayWaitStatus((String) tvSwatch
																		.getTag(),
																		"");

																if ("W".equals(strProductStatus)
																		|| (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)))
																{

																	if (bIsEdit && (jobjColorCodes
																			.size() > 0) && jobjColorCodes
																			.get("index_"
																					+ i2)
																			.equalsIgnoreCase(
																					strOrigSelectedColorCode))
																	{
																		tvSwatch.setSelected(true);
																		tvSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cslargeselectedwaitlist));
																	}
																	else
																	{
																		tvSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cslargewaitlist));
																	}

																	tvSwatch.setPadding(3, 3, 3, 3);
																	tvSwatch.setClickable(true);
																}
																else if ("I".equals(strProductStatus))
																{
																	if (bIsEdit && (jobjColorCodes.size() > 0) && jobjColorCodes.get(
																			"index_" + i2)
																			.equalsIgnoreCase(strOrigSelectedColorCode))
																	{
																		tvSwatch.setSelected(true);
																		tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
																	}
																	else
																	{
																		tvSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.homespot));
																	}

																	tvSwatch.setClickable(true);
																}
																else // if not
																// available,
																// gray out
																// selected

																{
																	tvSwatch.setBackgroundDrawable(getResources()
																			.getDrawable(R.drawable.cslargenotavailable));
																	tvSwatch.setPadding(3, 3, 3, 3);
																	tvSwatch.setClickable(false);
																}
															}
															else
															// if product has
															// sizes
															{
																if (bIsEdit && (jobjColorCodes
																		.size() > 0) && jobjColorCodes
																		.get("index_"
																				+ i2)
																		.equalsIgnoreCase(
																				strOrigSelectedColorCode))
																{
																	String strSizeDesc = getSizeDescription(
																			pd,
																			strOrigSelectedSizeCode)
																			.split("~")[0];
																	String strColorDesc = getColorDescription(
																			pd,
																			strOrigSelectedColorCode)
																			.split("~")[0];

																	String strProductStatus = getDisplayWaitStatus(
																			strColorDesc,
																			strSizeDesc);

																	tvSwatch.setSelected(true);

																	if (strProductStatus
																			.equalsIgnoreCase("W"))
																	{
																		tvSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cslargeselectedwaitlist));
																		tvSwatch.setPadding(3, 3, 3, 3);
																	}
																	else
																	{
																		tvSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.orangeoutline));
																	}
																}
																else
																{
																	tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
																}

																tvSwatch.setClickable(true);
															}

															llSwatches.addView(tvSwatch, llParams);
															if (tvSwatch.isClickable())
															{
																tvSwatchSetOnClickListener(tvSwatch);
															}

															// single swatch
															if (jobjColorCodes
																	.size() == 1)
															{
																bSingleOption = true;
																tvSingleOptionSwatch = tvSwatch;
															}
														}
													}

													llSwatchesLayout.addView(llSwatches);

													// The swatch container is tagged with "1" as a
													// string.
													llSwatchesLayout.setTag(Integer.toString(1));
												}
											}
											else
											// no swatches for this product.
											// Hide the view
											{
												// With no color codes, the swatch row and its
												// divider are hidden and the caption gets an empty
												// tag.
												RelativeLayout rvSwatchesLayout = (RelativeLayout) findViewById(R.id.SelectSwatchLayout);
												rvSwatchesLayout.setVisibility(View.GONE);
												findViewById(R.id.divSwatches)
														.setVisibility(View.GONE);

												TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);

												if (iSizeCount > 0)
												{
													tvSelectedSwatch.setText(R.string.select_color);
													tvSelectedSwatch.setTag("");
												}
												else
												{
													tvSelectedSwatch.setText(R.string.select_option);
													tvSelectedSwatch.setTag("");
												}
											}

											// populate sizes
											if (productAvail.getSizeNames() != null)
											{
												List<Map<String, String>> jarySizeNames = productAvail.getSizeNames();
												List<Map<String, String>> jarySizeNamesShort = productAvail.getSizeNamesShort();
												List<Map<String, String>> jarySizeCodes = productAvail.getSizeCodes();
												iSizeCount = productAvail.getSizeCount();

												// The longest size label sets one common width for
												// all size views. Short names are counted when
												// present, because they are what the views display.
												int iSizeCharCount = 0;

												// iterates through all sizes,
												// looking for the longest entry

												for (int i = 0; i < jarySizeNames
														.size(); i++)
												{
													Map<String, String> jobjSizeNames = jarySizeNames.get(i);
													Map<String, String> jobjSizeNamesShort = null;

													if (jarySizeNamesShort != null)
													{
														jobjSizeNamesShort = jarySizeNamesShort.get(i);
													}

													for (int i2 = 0; i2 < iSizeCount; i2++)
													{
														if (jobjSizeNamesShort != null
																&& jobjSizeNamesShort
																.get("index_"
																		+ i2)
																.length() != 0) // have
														// short
														// names
														// -
														// use
														// (a)
														// short
														// names
														{
															if (jobjSizeNamesShort
																	.get("index_"
																			+ i2)
																	.length() > iSizeCharCount)
															{
																iSizeCharCount = jobjSizeNamesShort
																		.get("index_"
																				+ i2)
																		.length();
															}
														}
														else
														// (b)
														// regular
														// names
														{
															if (jobjSizeNames
																	.get("index_"
																			+ i2)
																	.length() > iSizeCharCount)
															{
																iSizeCharCount = jobjSizeNames
																		.get("index_"
																				+ i2)
																		.length();
															}
														}
													}
												}

												// set width of size text views
												// depending on character count
												if (GlobalCommon
														.isCurrentMarket("UK"))
												{
													// UK: under 4 characters gives 45dp, 4 to 6 gives
													// 75dp, 7 to 9 gives 100dp, and longer gives 125dp.
													// For example, "XL" gets 45dp and switches on small
													// waitlist borders. The US thresholds start at under
													// 3 characters.
													if (iSizeCharCount < 4)
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(45, cntx);
														bSmallWaitlistBorders = true;
													}
													else if (iSizeCharCount > 3
															&& iSizeCharCount < 7)
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(75, cntx);
													}
													else if (iSizeCharCount > 6
															&& iSizeCharCount < 10)
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(100,
																		cntx);
													}
													else
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(125,
																		cntx);
													}
												}
												else if (GlobalCommon
														.isCurrentMarket("US"))
												{
													if (iSizeCharCount < 3)
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(45, cntx);
														bSmallWaitlistBorders = true;
													}
													else if (iSizeCharCount > 2
															&& iSizeCharCount < 7)
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(75, cntx);
													}
													else if (iSizeCharCount > 6
															&& iSizeCharCount < 10)
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(100, cntx);
													}
													else
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(125, cntx);
													}
												}

												LinearLayout llSizesLayout = (LinearLayout) findViewById(R.id.SizesLayout);
												// The size container's tag holds the size count as a
												// string.
												llSizesLayout.setTag(Integer.toString(iSizeCount));

												LinearLayout llSizes = new LinearLayout(cntx);
												llSizes.setPadding(0, UtilityQVC
														.dip(10, cntx), 0, 0);
												LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(iTextSizeViewWidth, UtilityQVC
														.dip(40, cntx));

												llParams.setMargins(UtilityQVC.dip(15, cntx), 0, 0, 0);

												llSizes.setTag("SizesLayout0");

												for (int i = 0; i < jarySizeNames
														.size(); i++)
												{
													Map<String, String> jobjSizeNames = jarySizeNames.get(i);
													Map<String, String> jobjSizeNamesShort = null;

													if (jarySizeNamesShort != null)
													{
														jobjSizeNamesShort = jarySizeNamesShort.get(i);
													}
													Map<String, String> jobjSizeCodes = jarySizeCodes.get(i);

													for (int i2 = 0; i2 < iSizeCount; i2++)
													{
														TextView tvSizeView = UtilityQVC.styledTextView(cntx, 1);

														if (i2 == 0)
														{
															vFirstSize = tvSizeView;
														}
														else if (i2 == iSizeCount - 1)
														{
															vLastSize = tvSizeView;
														}

														String sizeCode = jobjSizeCodes.get("index_" + i2);

														if (strOrigSelectedSizeCode != null && sizeCode != null && strOrigSelectedSizeCode.equals(sizeCode))
														{
															tvSizeToPreselect = tvSizeView;
														}

														if (jobjSizeNamesShort != null
																&& jobjSizeNamesShort
																.get("index_"
																		+ i2)
																.length() != 0) // Use short names
														{
															tvSizeView
																	.setText(jobjSizeNamesShort
																			.get("index_"
																					+ i2));
														}
														else
														// use regular sizes
														{
															tvSizeView
																	.setText(jobjSizeNames
																			.get("index_"
																					+ i2));
														}

														// The tag holds the regular name when the names map
														// has entries, and the short name otherwise. The
														// status lookup uses the tag, while the label may
														// show the short name.
														if (jobjSizeNames
																.size() != 0)
														{
															tvSizeView
																	.setTag(jobjSizeNames
																			.get("index_"
																					+ i2));
														}
														else
														{
															tvSizeView
																	.setTag(jobjSizeNamesShort
																			.get("index_"
																					+ i2));
														}

														if (i2 == 0)
														{
															TextView tvSelectedSize = (TextView) findViewById(R.id.txtSelectSizeOption);

															tvSelectedSize.setText(R.string.select_size);
														}

														LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
																LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
														tvSizeView.setLayoutParams(layoutParams);

														tvSizeView.setSelected(false);

														tvSizeView.setGravity(Gravity.CENTER);

														// Size status is checked on its own only when there
														// are no swatches. With swatches, availability
														// depends on the chosen color, so every size stays
														// clickable.
														if (iSwatchCount == 0)
														{
															String strProductStatus = getDisplayWaitStatus(
																	"",
																	(String) tvSizeView
																			.getTag());

															if ("W".equals(strProductStatus)
																	|| (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)))
															{
																if (bIsEdit && (jobjSizeCodes
																		.size() != 0) && jobjSizeCodes
																		.get("index_"
																				+ i2)
																		.equalsIgnoreCase(
																				strOrigSelectedSizeCode))
																{
																	tvSizeView.setTextColor(Color
																			.rgb(244, 164, 96)); // orange

																	tvSizeView.setSelected(true);
																	tvSizeView.setClickable(true);

																	// The border size follows bSmallWaitlistBorders,
																	// which any narrow option row may have set.
																	if (bSmallWaitlistBorders)
																	{
																		tvSizeView.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cssmallselectedwaitlist));
																	}
																	else
																	{
																		tvSizeView.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cslargeselectedwaitlist));
																	}
																}
																else
																{
																	tvSizeView.setBackgroundDrawable(getResources()
																			.getDrawable(R.drawable.cssmallwaitlist));

																	tvSizeView.setClickable(true);
																}
															}
															else if ("I".equals(strProductStatus))
															{
																if (bIsEdit && (jobjSizeCodes.size() != 0) && jobjSizeCodes.get(
																		"index_" + i2)
																		.equalsIgnoreCase(strOrigSelectedSizeCode))
																{
																	tvSizeView.setTextColor(Color.rgb(244, 164, 96)); /* orange */
																	tvSizeView.setSelected(true);
																	tvSizeView.setClickable(true);

																	tvSizeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
																}
																else
																{
																	tvSizeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
																	tvSizeView.setClickable(true);
																}
															}
															else
															// if not
															// available,
															// gray out
															{
																tvSizeView
																		.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cssmallnotavailable));
																tvSizeView
																		.setClickable(false);
															}
														}
														else
														// if product has
														// swatches
														{
															if (bIsEdit && (jobjSizeCodes
																	.size() != 0) && jobjSizeCodes
																	.get("index_"
																			+ i2)
																	.equalsIgnoreCase(
																			strOrigSelectedSizeCode))
															{
																String strSizeDesc = getSizeDescription(
																		pd,
																		strOrigSelectedSizeCode)
																		.split("~")[0];
																String strColorDesc = getColorDescription(
																		pd,
																		strOrigSelectedColorCode)
																		.split("~")[0];

																String strProductStatus = getDisplayWaitStatus(
																		strColorDesc,
																		strSizeDesc);

																if (strProductStatus
																		.equalsIgnoreCase("W"))
																{
																	tvSizeView
																			.setTextColor(Color
																					.rgb(244, 164, 96));
																	tvSizeView
																			.setSelected(true);
																	tvSizeView
																			.setClickable(true);

																	if (bSmallWaitlistBorders)
																	{
																		tvSizeView.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cssmallselectedwaitlist));
																	}
																	else
																	{
																		tvSizeView.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cslargeselectedwaitlist));
																	}
																}
																else
																// display
																// as
																// selected
																{
																	tvSizeView
																			.setTextColor(Color
																					.rgb(244, 164, 96));
																	tvSizeView
																			.setSelected(true);
																	tvSizeView
																			.setClickable(true);

																	tvSizeView
																			.setBackgroundDrawable(getResources()
																					.getDrawable(R.drawable.orangeoutline));
																}
															}
															else
															{
																tvSizeView
																		.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.homespot));
																tvSizeView
																		.setClickable(true);
															}
														}

														llSizes.addView(tvSizeView, llParams);

														if (tvSizeView
																.isClickable())
														{
															tvSizeViewSetOnClickListener(tvSizeView);
														}
													}
												}

												llSizesLayout.addView(llSizes);

												// single size option
												if (iSizeCount == 1)
												{
													// A single size replaces any single swatch as the
													// option to preselect, because this assignment runs
													// after the swatch loop.
													bSingleOption = true;
													tvSingleOptionSwatch = (TextView) llSizes
															.getChildAt(0);
												}
											}
											else
											// no sizes for this product. Hide
											// the
											// view
											{
												RelativeLayout rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
												rvSizesLayout
														.setVisibility(View.GONE);
												// rvSizesTextLayout is a field and is not looked up
												// here, unlike the row hidden above.
												rvSizesTextLayout.setVisibility(View.GONE);

												findViewById(R.id.divSizes).setVisibility(View.GONE);

												TextView tvSelectedSize = (TextView) findViewById(R.id.txtSelectSizeOption);

												tvSelectedSize.setText(R.string.select_size);
												tvSelectedSize.setTag("");
											}
										}
									}
									else
									// if there are no availabilities (hide both
									// swatches and sizes views)
									{
										// With no availability at all, both option rows are hidden
										// and the captions are reset.
										RelativeLayout rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
										rvSizesLayout.setVisibility(View.GONE);
										rvSizesTextLayout.setVisibility(View.GONE);

										RelativeLayout rvSwatchesLayout = (RelativeLayout) findViewById(R.id.SelectSwatchLayout);
										rvSwatchesLayout.setVisibility(View.GONE);

										TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);
										tvSelectedSwatch.setText(R.string.select_option);

										TextView tvSelectedSize = (TextView) findViewById(R.id.txtSelectSizeOption);
										tvSelectedSize.setText(R.string.select_size);
										tvSelectedSize.setTag("");
									}
								}

								final int imageViewCount = imageViewList
										.size();

								// The two lists must be the same length so that each URL lands on
								// its own view.
								if (imageViewCount == imageURLList.size())
								{
									final ImageView[] imageViews = new ImageView[imageViewCount];
									final String[] imageURLs = new String[imageViewCount];

									imageViewList.toArray(imageViews);
									imageURLList.toArray(imageURLs);

									final FetchImagesTask fit = new FetchImagesTask(
											imageViews);
									fit.execute(imageURLs);
								}
							}
						}
						catch (Exception e)
						{
							// Any failure while building the page closes it rather than leaving it
							// half filled.
							com.evtetra.support.Log.e(Detail.class.getSimpleName(), "== fillData Runnable ==", e);

							finish();
						}
					}
					else
					{
						Intent i1 = new Intent(cntx,
								com.evtetra.support.Error.class);
						i1.putExtra("PRODUCT_NBR", strProductNmbr);
						i1.putExtra("Error Title", "No Network Connection");
						i1.putExtra("Error Header", "No Network Connection");
						i1.putExtra("Error Response",
								"Sorry, there is no network connection at this time.");

						startActivity(i1);
						finish();
					}

					// This block runs after either branch above, including after the error screen
					// has been started.
					try
					{
						try
						{
							product = pd.getProduct();
						}
						catch (NullPointerException e)
						{
							handleNetworkError();
						}

						// Only the last availability entry's limit is kept.
						Integer strQTYLimit = null;

						for (Availability a : product.getAvailability())
						{
							strQTYLimit = a
									.getQTYLimit();
						}

						String strPersonalizationTPL = product
								.getPersonalizationTPL();

						// A template of only whitespace does not count as personalization.
						if (strPersonalizationTPL != null
								&& strPersonalizationTPL.trim()
								.length() > 0)
						{
							// this item is personalized. limit quantity to 1
							bIsPersonalized = true;
						}

						ArrayList<String> quantityArray = new ArrayList<String>();

						// A personalized item, or one with no limit, gets a single choice of 1. A
						// limit of 3 gives "1", "2", "3"; a limit of 0 leaves the list empty.
						if (strQTYLimit == null || bIsPersonalized)
						{
							quantityArray.add("1");
						}
						else
						{
							for (int i = 1; i < strQTYLimit + 1; i++)
							{
								quantityArray.add(Integer.toString(i));
							}
						}

						respondForSpinner = (Spinner) findViewById(R.id.spSelectQuantity);

						ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(
								getApplicationContext(),
								R.layout.spinner_item, quantityArray);
						spAdapter.setDropDownViewResource(R.layout.spinner_quantity_dropdown_item);
						respondForSpinner.setAdapter(spAdapter);

						respondForSpinner
								.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
								{
									@Override
									public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
									{
										strQuantity = respondForSpinner
												.getSelectedItem()
												.toString();

										// In edit mode each quantity change re-checks whether the
										// update can proceed. With only one quantity the done
										// buttons are enabled directly, because the choice cannot
										// change.
										if (bIsEdit)
										{
											enableDisableUpdateItemProcess();

											if (quantityArray.size() == 1)
											{
												// single quantity option:
												// make sure the done buttons
												// are enabled
												enableDoneButtons();
											}
										}
									}

									public void onNothingSelected(AdapterView<?> adapterView)
									{
									}
								});


						if (pd.bHasVideos)
						{
							btnWatchVideos.setVisibility(View.VISIBLE);
						}
						else
						{
							btnWatchVideos.setVisibility(View.GONE);
						}

						TextView tvOfferTimeDetails = (TextView) findViewById(R.id.tvOfferTimeDetails);

						// The two parts are joined with a space, so two empty parts give length 1.
						// Anything up to 3 characters is treated as no offer text.
						final String totalOffer = pd.strOfferEndText + " " + pd.strOfferEndTime;

						if (totalOffer.length() > 3)
						{
							tvOfferTimeDetails.setText(totalOffer);
							tvOfferTimeDetails.setVisibility(View.VISIBLE);
						}

						// display discounts
						if (pd.strMQDDiscountText !=null && pd.strMQDDiscountText.length()>0)
						{
							final TextView tvDiscount = (TextView)findViewById(R.id.tvDiscount);
							tvDiscount.setText(pd.strMQDDiscountText);
							tvDiscount.setVisibility(View.VISIBLE);
						}

						if (pd.strSHDiscountText !=null && pd.strSHDiscountText.length()>0)
						{
							final TextView tvDiscount = (TextView)findViewById(R.id.tvShippingDiscount);
							tvDiscount.setText(pd.strSHDiscountText);
							tvDiscount.setVisibility(View.VISIBLE);
						}

						tvAutoDelivery = (TextView)findViewById(R.id.tvAutoDelivery);
						tvAutoDelivery.setVisibility(View.GONE);

						// The first auto-delivery or one-shot related item wins, matched on a
						// substring of the relationship type. Either link opens another Detail for
						// that item.
						for (final RelatedItem item : pd.relatedItems)
						{
							if (item.relationshipType.contains("AUTODELIVER"))
							{
								SpannableString content = new SpannableString(getResources().getString(R.string.get_on_auto_deliv));
								content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
								tvAutoDelivery.setText(content);

								tvAutoDelivery.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										CoreMetrics.submitPageView("AUTODELIVERYLINK");
										Intent intent = new Intent(Detail.this, Detail.class);
										intent.putExtra("PRODUCT_NBR", item.productNbr);
										startActivity(intent);
									}
								});

								tvAutoDelivery.setVisibility(View.VISIBLE);
								break;
							}
							else if (item.relationshipType.contains("ONESHOT"))
							{
								SpannableString content = new SpannableString(getResources().getString(R.string.get_indiv_purchase));
								content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
								tvAutoDelivery.setText(content);

								tvAutoDelivery.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										CoreMetrics.submitPageView("INDIVIDUALPURCHASE");
										Intent intent = new Intent(Detail.this, Detail.class);
										intent.putExtra("PRODUCT_NBR", item.productNbr);
										startActivity(intent);
									}
								});

								tvAutoDelivery.setVisibility(View.VISIBLE);
								break;
							}
						}

						// set up size chart
						TextView tvSizeChart = (TextView) findViewById(R.id.tvSizeChart);
						tvSizeChart.setVisibility(View.VISIBLE);
						tvSizeChart.setPaintFlags(tvSizeChart.getPaintFlags()
								| Paint.UNDERLINE_TEXT_FLAG);

						// If several tabs are named "Sizing", the last one wins. A tab URL takes
						// precedence over strSizingChartUrl, and a chart URL of 0 or 1 characters
						// counts as missing.
						String sizingUrl = null;
						for (DescInfoTab tab : pd.moreInfoTabs)
						{
							if (tab.name.equals("Sizing"))
							{
								sizingUrl = tab.value;
							}
						}
						final String sizeUrl = sizingUrl;

						if (sizeUrl == null && (pd.strSizingChartUrl == null
								|| pd.strSizingChartUrl.length() <= 1))
						{
							tvSizeChart.setVisibility(View.GONE);
						}
						else
						{
							tvSizeChart
									.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									CoreMetrics
											.submitPageView("SIZING: "
													+ pd.strProductNbr
													+ "-"
													+ pd.strShortDesc);

									Intent i = new Intent();
									i.setClass(cntx, QVCWebView.class);
									i.putExtra("TITLE", "Sizing");
									i.putExtra("RIGHT_TEXT", "");
									i.putExtra("URL",
											sizeUrl == null ? pd.strSizingChartUrl
													: sizeUrl);
									i.putExtra("WRAP_HTML", true);

									startActivity(i);
								}
							});
						}

						displayRelatedItems();

						displaySquareTrades();

						setUpUI();
					}
					catch (Exception e)
					{
						com.evtetra.support.Log.e(getLocalClassName(), "== fillData ==", e);

						finish();
					}

				}
			});
		}
		catch (Exception e)
		{
			com.evtetra.support.Log.e(getLocalClassName(), "== fillData ==", e);
		}
	}


}

package com.evtetra.ProductDetail;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.evtetra.R;
import com.evtetra.RelatedItems.RelatedItemsPagerAdapter;
import com.evtetra.RelatedItems.RelatedItemsViewPager;
import com.evtetra.ServiceContracts.ServiceContract;
import com.evtetra.ServiceContracts.ServiceContractSelection;
import com.evtetra.ServiceContracts.ServiceContractWebView;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.jsonTypes.Product;
import com.evtetra.jsonTypes.ProductTypes.Availability;
import com.evtetra.jsonTypes.ProductTypes.AvailabilityIndexes;
import com.evtetra.jsonTypes.ProductTypes.ProductAvailability;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Product detail screen. The selected colour and size codes and the chosen service contract are
 * kept in fields, which the methods below read and overwrite.
 */
public class Detail extends QVCActivity {
	private Context cntx = this;
	private Product product = null;
	private DetailData pd = null;
	private String strColorCode = "";
	private String strSizeCode = "";
	private String strProductNbr = "";
	private int iSizeCount = 0;
	private Button btnAddToCart = null;
	private Button btnPelmeZa = null;
	private ImageView ivSingleOptionSwatch = null;
	private TextView tvSingleOptionSwatch = null;
	private ServiceContract selectedContract = null;
	
	private List<ServiceContract> squareTrades;

	/**
	 * Builds one radio-style row per service contract under a leading "no coverage" row, then a
	 * final row that opens the contract-only screen. Any exception is logged and swallowed, so the
	 * section may be left partly built.
	 */
	private void displaySquareTrades() {
		try {
			final List<LinearLayout> rows = new ArrayList<LinearLayout>();
			LayoutInflater inflater = getLayoutInflater();
			squareTrades = pd.squareTrades;
			LinearLayout llSquareTrades = (LinearLayout) findViewById(R.id.llSquareTrades);
			// With no contracts, the section and its divider are hidden and rows stays empty, so
			// no listeners are attached below.
			if (squareTrades != null && squareTrades.size() > 0) {
				
				final ArrayList<String> list = new ArrayList<String>(); 
				final ArrayList<String> listTitles = new ArrayList<String>(); 
				final ArrayList<String> listPrices = new ArrayList<String>(); 
				
				final LinearLayout llNoCoverage = (LinearLayout) inflater.inflate(R.layout.product_detail_squaretrade_row, null);
				// An empty contract marks "no coverage"; the row click handler treats a missing or
				// empty ProductNbr as "no contract selected".
				llNoCoverage.setTag(new ServiceContract());
				TextView tvNoCoverage = (TextView) llNoCoverage.findViewById(R.id.tvServiceContract);
				RadioButton rbNoCoverage = (RadioButton) llNoCoverage.findViewById(R.id.rbContract);
				// "No coverage" starts checked, which matches selectedContract starting as null.
				rbNoCoverage.setChecked(true);
				tvNoCoverage.setText(getString(R.string.squaretrade_no_coverage));
				TextView tvHelp = (TextView) llNoCoverage.findViewById(R.id.tvHelp);
				tvHelp.setVisibility(View.GONE);
				
				llSquareTrades.addView(llNoCoverage);
				rows.add(llNoCoverage);
				
				// The three lists stay parallel in contract order; ServiceContractSelection
				// receives them as matching number, title and price lists.
				for (final ServiceContract contract : squareTrades) {
	
					list.add(contract.ProductNbr);
					listTitles.add(contract.ShortDesc);
					listPrices.add(contract.RetailPrice);
					
					LinearLayout llContract = (LinearLayout) inflater.inflate(R.layout.product_detail_squaretrade_row, null);
					llContract.setTag(contract);
					TextView tvContract = (TextView) llContract.findViewById(R.id.tvServiceContract);
					tvContract.setText( contract.ShortDesc + " $" + contract.RetailPrice);
					RadioButton button = (RadioButton) llContract.findViewById(R.id.rbContract);
					
					rows.add(llContract);
					llSquareTrades.addView(llContract);
					
				}
				
				// The contract-only row is not added to rows, so it gets no radio or help
				// behaviour.
				final LinearLayout llContractOnly = (LinearLayout) inflater.inflate(R.layout.product_detail_squaretrade_contractonly_row, null);
				llContractOnly.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(Detail.this, ServiceContractSelection.class);
						i.putExtra("PRODUCT_NBR", pd.strProductNbr);
						i.putExtra("PRODUCTSHORTDESC", pd.strShortDesc);
						i.putStringArrayListExtra("SERVICECONTRACTNUMBERS", list);
						i.putStringArrayListExtra("SERVICECONTRACTTITLES", listTitles);
						i.putStringArrayListExtra("SERVICECONTRACTPRICES", listPrices);
						startActivity(i);
					}
					
				});
				llSquareTrades.addView(llContractOnly);
				
			} else {
				llSquareTrades.setVisibility(View.GONE);
				findViewById(R.id.divSquareTrade).setVisibility(View.GONE);
			}

			// Each row gets a help handler and a selection handler. The help view on "no coverage"
			// is hidden, so its handler is never reached from the screen.
			for (final LinearLayout row : rows) {
				final LinearLayout curr = row;
				TextView tvHelp = (TextView) row.findViewById(R.id.tvHelp);
				tvHelp.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// SUBMIT PAGE VIEW
						ServiceContract contract = (ServiceContract) curr.getTag();
						CoreMetrics.submitPageView("SQUARETRADE: " + pd.strProductNbr + "-" + pd.strShortDesc + ">MOREINFO: " + contract.ProductNbr);
						Intent i = new Intent(Detail.this, ServiceContractWebView.class);
						// The app setting is a URL template whose "%@" occurrences are all
						// replaced with the contract's product number.
						i.putExtra("URL", GlobalCommon.getAppSetting("url-squaretradeInclude").replace("%@",contract.ProductNbr));
						i.putExtra("PRODUCT_NUMBER", pd.strProductNbr);
						i.putExtra("PRODUCT_SHORT_DESC", pd.strShortDesc);
						i.putExtra("PRODUCT_CONTRACT_PROD_NBR", contract.ProductNbr);
						i.putExtra("SERVICE_CONTRACT_TITLE", contract.ShortDesc);
						i.putExtra("SERVICE_CONTRACT_HELP_URL", contract.url);
						i.putExtra("SERVICE_CONTRACT_PRICE", contract.RetailPrice);
						startActivityForResult(i, 0); 
					}
					
				});
				row.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Rows count as the same when their tags' toString values match. Every
						// other row is unchecked before the clicked one is checked.
						for (LinearLayout r : rows) {
							if (!r.getTag().toString()
									.equals(curr.getTag().toString())) {
								RadioButton rb = (RadioButton) r.findViewById(R.id.rbContract);
								rb.setChecked(false);
							}
						}
						RadioButton rb = (RadioButton) curr.findViewById(R.id.rbContract);
						rb.setChecked(true);
						selectedContract = (ServiceContract) curr.getTag();
						CoreMetrics.submitPageView("SQUARE TRADE: " + product.getProductNumber() + " - " + product.getShortDescription());
						// Choosing "no coverage" re-enables speed buy. Choosing a real contract
						// disables it only when neither single-option swatch view exists, and
						// always enables add-to-cart.
						if (selectedContract == null || selectedContract.ProductNbr == null || selectedContract.ProductNbr.length() < 1) {
							selectedContract = null;
							btnPelmeZa.setEnabled(true);
						} else {
							if (ivSingleOptionSwatch == null && tvSingleOptionSwatch == null) {
								btnPelmeZa.setEnabled(false);
							}
							btnAddToCart.setEnabled(true);
						}
					}
				});
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(),"== displaySquareTrade ==", e);
		}
	}

	private void displayRelatedItems() {
		if(pd.relatedItems != null && pd.relatedItems.size() > 0) {
			RelatedItemsViewPager vpRelatedItems = (RelatedItemsViewPager) findViewById(R.id.vpRelatedItems);
			RelatedItemsPagerAdapter relatedItemsAdapter = new RelatedItemsPagerAdapter(pd.relatedItems, pd.strProductNbr, cntx);
			vpRelatedItems.setAdapter(relatedItemsAdapter);
			vpRelatedItems.setCurrentItem(5000);
			vpRelatedItems.setHorizontalFadingEdgeEnabled(true);
			int margin = cntx.getResources().getDimensionPixelSize(R.dimen.related_items_vp_margin);
			vpRelatedItems.setPageMargin(margin);
		} else {
			LinearLayout llRelatedItems = (LinearLayout) findViewById(R.id.llRelatedItems);
			llRelatedItems.setVisibility(LinearLayout.GONE);
		}
	}
	
	/**
	 * Resets strColorCode and strSizeCode, then fills them as a side effect. Four cases: swatch
	 * and size, swatch only, size only, or neither. Every availability entry is visited, so the
	 * last one processed decides the result. On an exception, whatever status was set so far is
	 * returned, possibly "".
	 */
	private String getDisplayWaitStatus(String strSwatch, String strSize) {
		String strWaitStatus = "";
		strColorCode = "";
		strSizeCode = "";
		try {
			Product product = pd.getProduct();

				for (final Availability avail : product.getAvailability()) {
					for (ProductAvailability pa : avail.getProductAvailability()) {
						if (!strSwatch.equals("") && !strSize.equals("")) {
							int iArray;
							int iSize = 0;
							int iSwatch = 0;
							// getColorCode returns "code~index". The index is used as a 1-based
							// swatch position, with 0 meaning no swatch.
							String strColorCodeAndSwatchIndex = getColorCode(pd, strSwatch);
							strColorCode = strColorCodeAndSwatchIndex.split("~")[0];
							iSwatch = Integer.parseInt(strColorCodeAndSwatchIndex.split("~")[1]);

							for (iArray = 0; iArray < pa.getSizeNames().size(); iArray++) {
								Map<String, String> jobjSizeNames = (Map<String, String>) pa
										.getSizeNames().get(iArray);
								Map<String, String> jobjSizeCodes = (Map<String, String>) pa
										.getSizeCodes().get(iArray);

								// Each size map is keyed "index_0" up to "index_" + (iSizeCount -
								// 1). A missing key makes equals throw, which ends the whole
								// lookup in the catch block.
								for (iSize = 0; iSize < iSizeCount; iSize++) {
									if (jobjSizeNames
											.get("index_" + String.valueOf(iSize))
											.equals(strSize)) {
										strSizeCode = jobjSizeCodes
												.get("index_"
														+ String.valueOf(iSize));
										// Turns the matched position into a 1-based value. A match
										// at "index_2" leaves iSize at 3.
										iSize++;
										break;
									}
								}
							}

							// Short size names are tried only when no long name matched.
							if (strSizeCode.equals("")
									&& pa.getSizeNamesShort() != null) {
								for (iArray = 0; iArray < pa.getSizeNamesShort()
										.size(); iArray++) {
									Map<String, String> jobjSizeNamesShort = (Map<String, String>) pa
											.getSizeNamesShort().get(iArray);
									Map<String, String> jobjSizeCodes = (Map<String, String>) pa
											.getSizeCodes().get(iArray);

									for (iSize = 0; iSize < iSizeCount; iSize++) {
										if (jobjSizeNamesShort.get(
												"index_" + String.valueOf(iSize))
												.equals(strSize)) {
											strSizeCode = jobjSizeCodes
													.get("index_"
															+ String
																	.valueOf(iSize));
											iSize++;
											break;
										}
									}
								}

							}

							AvailabilityIndexes jobjAvailability = null;
							Map<String, String> jobjAvailabilitySize = null;
							Map<String, String> jobjAvailabilityColor = null;
							List<Map<String, String>> jaryAvailability = null;

							if (pa.getAvailabilityArray() != null) {
								// With no size or swatch position, the entry's general
								// availability is used.
								if (iSize == 0 && iSwatch == 0) {
									strWaitStatus = avail.getAvailable();
								} else if (iSize == 0) {
									for (int i1 = 0; i1 < pa
											.getAvailabilityArray().size(); i1++) {
										AvailabilityIndexes jobjAvailability1 = (AvailabilityIndexes) pa
												.getAvailabilityArray().get(i1);
										jaryAvailability = jobjAvailability1
												.getAvailabilityIndex();
										jobjAvailabilityColor = jaryAvailability
												.get(0);
										strWaitStatus = jobjAvailabilityColor
												.get("index_"
														+ String.valueOf(iSwatch - 1));
									}
								} else if (iSwatch == 0) {
									// Size only: the array entry and the row are both chosen by
									// size position minus 1, and the column is 0.
									jobjAvailability = (AvailabilityIndexes) pa
											.getAvailabilityArray().get(iSize-1);
									jaryAvailability = jobjAvailability.getAvailabilityIndex();
									jobjAvailabilitySize = jaryAvailability
											.get(iSize-1);
									strWaitStatus = jobjAvailabilitySize
											.get("index_" + "0");
								} else {
									// Size and swatch: entry 0, row iSize-1, column iSwatch-1.
									// Size 2 with swatch 3 reads row 1, key "index_2".
									jobjAvailability = (AvailabilityIndexes) pa
											.getAvailabilityArray().get(0);
									jaryAvailability = jobjAvailability
											.getAvailabilityIndex();
									jobjAvailabilityColor = jaryAvailability
											.get(iSize-1);
									strWaitStatus = jobjAvailabilityColor
											.get("index_"
													+ String
															.valueOf(--iSwatch));
								}
							}
						} else if (!strSwatch.equals("")) {
							int iSwatch = 0;
							String strColorCodeAndSwatchIndex = getColorCode(
									pd, strSwatch);
							strColorCode = strColorCodeAndSwatchIndex
									.split("~")[0];
							iSwatch = Integer
									.parseInt(strColorCodeAndSwatchIndex
											.split("~")[1]);

							AvailabilityIndexes jobjAvailability = null;
							Map<String, String> jobjAvailabilitySize = null;
							Map<String, String> jobjAvailabilityColor = null;
							List<Map<String, String>> jaryAvailability = null;

							if (pa.getAvailabilityArray() != null) {
								// Swatch 0 reads the first cell. Otherwise the column is the
								// 1-based swatch position minus 1.
								if (iSwatch == 0) {
									jobjAvailability = (AvailabilityIndexes) pa
											.getAvailabilityArray().get(0);
									jaryAvailability = jobjAvailability
											.getAvailabilityIndex();
									jobjAvailabilitySize = jaryAvailability
											.get(0);
									strWaitStatus = jobjAvailabilitySize
											.get("index_" + "0");
								} else {
									jobjAvailability = (AvailabilityIndexes) pa
											.getAvailabilityArray().get(0);
									jaryAvailability = jobjAvailability
											.getAvailabilityIndex();
									jobjAvailabilityColor = jaryAvailability
											.get(0);
									strWaitStatus = jobjAvailabilityColor
											.get("index_"
													+ String
															.valueOf(--iSwatch));
								}
							}
						} else if (!strSize.equals("")) {
							int iSize = 0;
							int iArray;
							for (iArray = 0; iArray < pa.getSizeNames().size(); iArray++) {
								Map<String, String> jobjSizeNames = (Map<String, String>) pa
										.getSizeNames().get(iArray);
								Map<String, String> jobjSizeCodes = (Map<String, String>) pa
										.getSizeCodes().get(iArray);
								for (int i = 0; i < iSizeCount; i++) {
									if (jobjSizeNames
											.get("index_" + String.valueOf(i))
											.equals(strSize)) {
										strSizeCode = jobjSizeCodes
												.get("index_"
														+ String.valueOf(i));
										// Unlike the branch above, the 1-based position is taken
										// directly as i + 1.
										iSize = i + 1;
										break;
									}
								}
							}

							if (strSizeCode.equals("")
									&& pa.getSizeNamesShort() != null) {
								for (iArray = 0; iArray < pa.getSizeNamesShort()
										.size(); iArray++) {
									Map<String, String> jobjSizeNamesShort = (Map<String, String>) pa
											.getSizeNamesShort().get(iArray);
									Map<String, String> jobjSizeCodes = (Map<String, String>) pa
											.getSizeCodes().get(iArray);
									for (int i = 0; i < iSizeCount; i++) {
										if (jobjSizeNamesShort.get(
												"index_" + String.valueOf(i))
												.equals(strSize)) {
											strSizeCode = jobjSizeCodes
													.get("index_"
															+ String
																	.valueOf(i));
											iSize = i + 1;
											break;
										}
									}
								}
							}

							AvailabilityIndexes jobjAvailability = null;
							Map<String, String> jobjAvailabilitySize = null;
							List<Map<String, String>> jaryAvailability = null;

							if (pa.getAvailabilityArray() != null) {
								// Size-only lookups always read row 0 of entry 0 and select the
								// column by size.
								if (iSize == 0) {
									jobjAvailability = (AvailabilityIndexes) pa
											.getAvailabilityArray().get(0);
									jaryAvailability = jobjAvailability
											.getAvailabilityIndex();
									jobjAvailabilitySize = jaryAvailability
											.get(0);
									strWaitStatus = jobjAvailabilitySize
											.get("index_" + "0");
								} else {
									jobjAvailability = (AvailabilityIndexes) pa
											.getAvailabilityArray().get(0);
									jaryAvailability = jobjAvailability
											.getAvailabilityIndex();
									jobjAvailabilitySize = jaryAvailability
											.get(0);
									strWaitStatus = jobjAvailabilitySize
											.get("index_"
													+ String.valueOf(iSize - 1));
								}
							}
						} else {
							// With neither swatch nor size, the overall code is used, or "U" when
							// it is null or empty.
							if (avail.getOverallAvailabilityCode() != null
									&& !avail.getOverallAvailabilityCode()
											.equals(""))
								strWaitStatus = avail
										.getOverallAvailabilityCode();
							else
								strWaitStatus = "U";
						}
					}
				}
		}
		
		catch (Exception e) {
			Log.e(getLocalClassName(), 
					  "== getDisplayWaitStatus ==",e);
		}
		return strWaitStatus;
	}

	/**
	 * Fills six "%@" placeholders in order. Product "A12345" with colour "BL" gives "a", "45",
	 * "a12345", "bl", "101" and then "" for the sixth. The img-swatch setting is appended
	 * afterwards.
	 */
	private String getSwatchImageURL(String strProductNmbr, String strColorCode) {
		String strSwatchImageURL = GlobalCommon.getAppSetting("url-swatch-path");

		try {

			// replaceFirst treats "$" and "\" in the replacement text specially, so the inserted
			// values must not contain them.
			strSwatchImageURL = strSwatchImageURL.replaceFirst("%@",
					strProductNmbr.substring(0, 1).toLowerCase());
			// A product number shorter than 2 characters throws here. The template is then
			// returned only partly filled.
			strSwatchImageURL = strSwatchImageURL.replaceFirst("%@",
					strProductNmbr.substring(strProductNmbr.length() - 2));
			strSwatchImageURL = strSwatchImageURL.replaceFirst("%@",
					strProductNmbr.toLowerCase());
			strSwatchImageURL = strSwatchImageURL.replaceFirst("%@",
					strColorCode.toLowerCase());
			strSwatchImageURL = strSwatchImageURL.replaceFirst("%@", "101");
			// The sixth placeholder is removed by replacing it with nothing.
			strSwatchImageURL = strSwatchImageURL.replaceFirst("%@", "");
			strSwatchImageURL = strSwatchImageURL
					.concat(GlobalCommon.getAppSetting("img-swatch"));

		} catch (Exception e) {
			Log.e(getLocalClassName(), "== getSwatchImageURL ==", e);
		}
		return strSwatchImageURL;
	}
	
}

/*
 * Builds request URLs, downloads JSON about recently aired shows and turns each show's product
 * entries into ProductListProduct lists for display. Each download method returns an
 * ItemsRecentlyOnAirData whose jObject, jobjShowList and jaryShow fields are filled as far as the
 * response allows. The fill methods then read jaryShow from that same object, so a download must
 * run before any fill. Two response shapes are handled. downlaodIROAData reads
 * channel/programs/program entries with lower-camel keys, which fillProductListData,
 * fillProductListDataByShow and fillProgramsForShowData expect. downloadData, downloadShowData and
 * downloadShowsProductsData read ShowList/Show entries with capitalised keys, which the
 * fillProductListDataFromRecentItems overloads expect. JSON errors are logged or printed, and
 * whatever was built up to that point is returned.
 */
package com.evtetra.ProductList;

import android.content.Context;
import android.net.ParseException;
import android.text.Html;
import android.text.Spanned;

import com.evtetra.Channels.ChannelDataEntry;
import com.evtetra.Channels.ChannelUtils;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no fields of its own; every result lives in the ItemsRecentlyOnAirData passed in or
 * returned, so one instance can serve several requests in turn.
 */
public class ItemsRecentlyOnAirJSON {

	//Build URL for Those recently on air
	public String buildUrlForIROA(Context ctx,
			int iNumOfHours,
			int iNumOfPrograms, 
			String sCurremtDateTime) {
		// The path is the base URL, the fixed API path, the sales division, then start-date-time.
		// For example, hours 2, programs 0 and time T give
		// .../channel/<division>/start-date-time/T?&mediaType=json&number-of-hours=2, with no
		// number-of-programs part.
		StringBuilder sbURL = new StringBuilder(com.evtetra.common.ServerSettings.baseUrl() + "/api/sales/execution/v1/US/programs/on-air-products/channel/");

		// When no channel entry is stored in settings, the literal default name set just below is
		// used; otherwise the entry's sales division is used as it is.
		ChannelDataEntry chanItem = ChannelUtils.getChannelDataEntryFromSettings(ctx);
		String channelName="QVC";
		if(chanItem!=null) channelName=chanItem.getSalesDivision();
		sbURL.append(channelName);
		// The date-time string is appended as given, with no encoding, so it has to arrive already
		// in the form the path expects.
		sbURL.append("/start-date-time/"+sCurremtDateTime);
		sbURL.append("?&mediaType=json");
		//append these parameters only if it's going to be valid request
		if(iNumOfHours >= 1) {
			sbURL.append("&number-of-hours="+iNumOfHours);	
		}
		if(iNumOfPrograms >= 1) {
			sbURL.append("&number-of-programs="+iNumOfPrograms);	
		}
		
		return sbURL.toString();
	}
	
	//get the JSON data from the URL
	public ItemsRecentlyOnAirData downlaodIROAData(String URL) {
		// A new result object is returned even for a null URL or a failed download, so callers
		// never get a null result here.
		ItemsRecentlyOnAirData pd = new ItemsRecentlyOnAirData();
		
		
		if(URL != null) {
			try {
				Log.d(		ItemsRecentlyOnAirJSON.class.getSimpleName(), URL );
				// downloadJSON does both the network call and the parsing; when it returns null,
				// only jObject is assigned and the remaining fields are left as the new object had
				// them.
				JSONObject responseResult = UtilityQVC.downloadJSON(URL);
				try {
					pd.jObject = responseResult;
	
					//the primary object is called channel, it holds the programs
					if (pd.jObject!= null) {
						// channel and programs are checked for presence and JSON null before
						// descending, so a missing level just leaves jaryShow unassigned. A
						// program value that is not an array makes getJSONArray throw, and the
						// inner catch handles it.
						if(pd.jObject.has("channel") && !pd.jObject.isNull("channel")) {
							JSONObject tmpJObj = pd.jObject.getJSONObject("channel");
							//ok now we have the CHANNEL obj in tmpJObj object
							if(tmpJObj.has("programs") && !tmpJObj.isNull("programs")) {
								pd.jobjShowList = tmpJObj.getJSONObject("programs");
								if(pd.jobjShowList.has("program") && pd.jobjShowList.getJSONArray("program") instanceof JSONArray) {
									pd.jaryShow = pd.jobjShowList.getJSONArray("program");								
								}
							}
						}
					} 
				} 
				catch (JSONException e) {
					// Only the stack trace is printed; pd keeps the fields set before the failure,
					// for example jobjShowList without jaryShow.
					e.printStackTrace();
				}							
			} catch (ParseException e) {
				// This is Android's unchecked android.net.ParseException, not the checked
				// java.text one.
				e.printStackTrace();
			}
			
		}

		return pd;
	}
	
	
//Start date and time is the date that shows air. Format it and return
public static String getFormattedShowName(JSONObject jobjShow) throws JSONException {
	// Builds the bold title and start time as HTML, then returns it as plain text through
	// toString, so the bold style is dropped. A missing programTitle or programStartDateTime makes
	// getString throw a JSONException to the caller.
	Spanned sFormatShowInfo;
	int loc = jobjShow.getString("programTitle").lastIndexOf("-");
	// This branch runs only when the title holds two or more dashes, because the first and last
	// dash indices then differ. In that case loc is at least 1, so loc-1 is a valid index.
	if(jobjShow.getString("programTitle").contains("-") && jobjShow.getString("programTitle").indexOf("-") != loc) {
			StringBuilder sb = new StringBuilder(jobjShow.getString("programTitle"));
			// Replaces the character before the last dash and the dash itself with ": ". For "A -
			// B - C" the last dash is at index 6, so indices 5 and 6 are replaced, giving "A - B:
			// C"; earlier dashes stay as they are.
			sb.replace(loc-1, loc+1, ": ");
			// formatDate is given the input pattern yyyy-MM-dd'T'HH:mm:ss and the output pattern
			// h:mm a z, so the start time is shown as hour, minutes, AM/PM marker and zone.
			String sShowInfo = "<b>"+sb.toString()+"</b><br/>" + UtilityQVC.formatDate(jobjShow.getString("programStartDateTime").toString(), "yyyy-MM-dd'T'HH:mm:ss", "h:mm a z");
			sFormatShowInfo = Html.fromHtml(sShowInfo);
	}
	else {
		// With zero or one dash, every " - " becomes ": ", so "A - B" turns into "A: B". A dash
		// without surrounding spaces, as in "A-B", is left unchanged.
		String sShowInfo = "<b>"+jobjShow.getString("programTitle").replaceAll(" - ", ": ")+"</b><br/>" + UtilityQVC.formatDate(jobjShow.getString("programStartDateTime").toString(), "yyyy-MM-dd'T'HH:mm:ss", "h:mm a z");
		sFormatShowInfo = Html.fromHtml(sShowInfo);
	}	
	// An empty string is returned only if fromHtml yields null.
	return sFormatShowInfo != null ? sFormatShowInfo.toString() : "" ;
}

//Start date and time is the date that shows air. Format it and return
public static Spanned getFormattedShowName(String showTitle, String showStartTime) {
	// Unlike the JSONObject overload, this returns the styled Spanned itself, and it returns null
	// when showTitle is null.
	Spanned formattedShowName = null;
	// showStartTime must not be null, because it is dereferenced before showTitle is checked.
	String sStartDate = UtilityQVC.formatDate(showStartTime.toString(), "yyyy-MM-dd'T'HH:mm:ss", "h:mm a z");
	
	if(showTitle != null) {
		// Every spaced " - " is replaced, so "A - B - C" becomes "A: B: C". The JSONObject
		// overload instead changes only the last dash when there are several.
		if(showTitle.contains(" - ")) {
			String sTitle = showTitle.replaceAll(" - ", ": ");
			formattedShowName = Html.fromHtml("<b>"+sTitle+"</b><br/>" + sStartDate);
		}
		else {
			formattedShowName = Html.fromHtml("<b>"+showTitle+"</b><br/>" + sStartDate);
		}
	}
 return formattedShowName;	
}

	//create a single list of the items of all shows in the IROA data
	public List<ProductListProduct> fillProductListData(ItemsRecentlyOnAirData iroad, boolean reqFormattedShowName) {
		// Products from all shows go into one flat list, ordered by show and then by product
		// within each show.
		List<ProductListProduct> arylProductListProduct = new ArrayList<ProductListProduct>();
		// showName carries over between shows; when reqFormattedShowName is false it stays "" for
		// every product.
		String showName = "";
		
		if(iroad != null) {
			// Both counters are reset here but never added to in this method, so they read zero
			// afterwards.
			iroad.iItemsPerPage = 0;
			iroad.iTotalProductCount = 0;

			try {
				// instanceof is false for null, so a null jaryShow yields an empty list.
				if(iroad.jaryShow instanceof JSONArray) {
					for(int i1=0;i1<iroad.jaryShow.length();i1++) {
						if(!iroad.jaryShow.isNull(i1)) {
							JSONObject jobjShow = iroad.jaryShow.getJSONObject(i1);
							
							if(reqFormattedShowName) {
								 // getFormattedShowName throws a JSONException when programTitle
								 // or programStartDateTime is missing. The catch sits outside both
								 // loops, so that ends the whole fill and the list built so far is
								 // returned.
								 showName = getFormattedShowName(jobjShow);
							}
							if(jobjShow.has("products") && !jobjShow.isNull("products")) {
								JSONObject jobjProd = jobjShow.getJSONObject("products");
								// A product value that is a single object instead of an array is
								// skipped, because only arrays pass the instanceof test.
								if(jobjProd.has("product") && jobjProd.get("product") instanceof JSONArray) {
									JSONArray jaryProductList = jobjProd.getJSONArray("product");
									
									for(int i2=0;i2<jaryProductList.length();i2++) {
										if(!jaryProductList.isNull(i2)) {
											JSONObject jobjProduct = jaryProductList.getJSONObject(i2);
											ProductListProduct objProductListProduct = new ProductListProduct();
											
											// A product with no atsCode, or with atsCode "N", is
											// left out entirely; any other value, even an empty
											// one, lets it through.
											if((jobjProduct.has("atsCode")) && !jobjProduct.isNull("atsCode")) {
												String strATSCode = jobjProduct.getString("atsCode");
												Log.d(getClass().getSimpleName(), "atsCode is "+strATSCode);
												if(!strATSCode.equals("N")) {
													if((jobjProduct.has("productType")) && !jobjProduct.isNull("productType")) {
														String sProdType = jobjProduct.getString("productType");
														// productType is compared without regard to case;
														// iGroupItem -1 marks a GROUP product.
														if(sProdType.equalsIgnoreCase("GROUP"))
															objProductListProduct.iGroupItem = -1;
													}
													if((jobjProduct.has("pricing")) && !jobjProduct.isNull("pricing")) {
														JSONObject jobjPricing = jobjProduct.getJSONObject("pricing");
														//the special price range (currentSellingMinPrice to currentSellingMaxPrice) is only stored when there is special price text
														if((jobjPricing.has("specialPriceText")) && !jobjPricing.isNull("specialPriceText")) {
															objProductListProduct.strSpecialPriceText = jobjPricing.getString("specialPriceText");
														}
														
														if(!objProductListProduct.strSpecialPriceText.equals("")) {
															// Once special text is present, both
															// currentSellingMinPrice and currentSellingMaxPrice
															// are read without a has check, and getString throws
															// if either is missing. Equal strings such as "10"
															// and "10" give one formatted amount; "10" and "15"
															// give a "min - max" range.
															if(jobjPricing.getString("currentSellingMinPrice").equals(jobjPricing.getString("currentSellingMaxPrice"))) {
																// parseDouble throws NumberFormatException, which is
																// not a JSONException, so a non-numeric price
																// propagates out of this method.
																objProductListProduct.strSpecialPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjPricing.getString("currentSellingMinPrice")));
															}
															else {
																objProductListProduct.strSpecialPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjPricing.getString("currentSellingMinPrice"))) + " - " 
																		+ UtilityQVC.formatCurrency(Double.parseDouble(jobjPricing.getString("currentSellingMaxPrice")));
															}
														}																			
														
														//now store the QVC min to max price in the tile that we pass around
														if(jobjPricing.getString("qvcMinPrice").equals(jobjPricing.getString("qvcMaxPrice"))) {
															// qvcMinPrice and qvcMaxPrice are read without a has
															// check, so every product with pricing must carry
															// both. The single amount or range is built the same
															// way as the special price.
															objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjPricing.getString("qvcMinPrice")));
														}
														else {
															objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjPricing.getString("qvcMinPrice"))) + " - " 
																	+ UtilityQVC.formatCurrency(Double.parseDouble(jobjPricing.getString("qvcMaxPrice")));
														}

														
														// Compares the formatted strings and clears the
														// special price when it matches the regular price,
														// so the same amount is not stored twice.
														if(objProductListProduct.strSpecialPrice.equals(objProductListProduct.strQvcPrice)) {
															objProductListProduct.strSpecialPrice="";
														}
														// retailPrice is stored as raw text and is not
														// passed through formatCurrency like the other
														// prices.
														if((jobjPricing.has("retailPrice")) && !jobjPricing.isNull("retailPrice")) {																		
															String sRetPrice = jobjPricing.getString("retailPrice");
															objProductListProduct.strRetailPrice = sRetPrice;
														}																		
													}
													
													// The remaining fields are optional; each is copied
													// only when present and not JSON null, otherwise the
													// product keeps its initial value for that field.
													if((jobjProduct.has("marketingText")) && !jobjProduct.isNull("marketingText")) {
														objProductListProduct.strMarketingText = jobjProduct.getString("marketingText");
													}
													if((jobjProduct.has("nodeType")) && !jobjProduct.isNull("nodeType")) {
														objProductListProduct.strNodeType = jobjProduct.getString("nodeType");
													}
													if((jobjProduct.has("productNumber")) && !jobjProduct.isNull("productNumber")) {
														objProductListProduct.strProductNbr = jobjProduct.getString("productNumber");
													}
													if((jobjProduct.has("ShippingHandlingCharge")) && !jobjProduct.isNull("ShippingHandlingCharge")) {
														objProductListProduct.strShippingHandlingCharge = jobjProduct.getString("ShippingHandlingCharge");
													}
													if((jobjProduct.has("shortDescription")) && !jobjProduct.isNull("shortDescription")) {																		
														objProductListProduct.strShortDesc = jobjProduct.getString("shortDescription");
													}
													if((jobjProduct.has("StatusCode")) && !jobjProduct.isNull("StatusCode")) {
														objProductListProduct.strStatusCode = jobjProduct.getString("StatusCode");
													}
													if((jobjProduct.has("reviewCount")) && !jobjProduct.isNull("reviewCount")) {
														objProductListProduct.strReviewCount = jobjProduct.getString("reviewCount");
													}
													if((jobjProduct.has("averageRating")) && !jobjProduct.isNull("averageRating")) {
														objProductListProduct.strAvgProductRating = jobjProduct.getString("averageRating");
													}
													
												    // All products of one show get the same name,
												    // computed once per show above.
												    objProductListProduct.strShowName = showName;
												    
													arylProductListProduct.add(objProductListProduct);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				// Products added before the failure stay in the returned list.
				Log.e(getClass().getSimpleName(),"== fillProductListData ==  "+e.toString());
			}
		}

		return arylProductListProduct;
	}		
  
		//create one list of items per show, keyed by the show name
		public Map<String, List<ProductListProduct>> fillProductListDataByShow(ItemsRecentlyOnAirData iroad, boolean reqFormattedShowName) {
			// HashMap keeps no show order, so air order has to come from the show data itself when
			// it matters.
			Map<String, List<ProductListProduct>> map = new HashMap<String, List<ProductListProduct>>();
			String showName = "";
			
			if(iroad != null) {
				iroad.iItemsPerPage = 0;
				iroad.iTotalProductCount = 0;
	
				try {
					if(iroad.jaryShow instanceof JSONArray) {
						for(int i1=0;i1<iroad.jaryShow.length();i1++) {
							if(!iroad.jaryShow.isNull(i1)) {
								JSONObject jobjShow = iroad.jaryShow.getJSONObject(i1);
								
								// When reqFormattedShowName is false, every key is "", so only the
								// first show with a products object ends up in the map.
								if(reqFormattedShowName) {
									 showName = getFormattedShowName(jobjShow);
								}
								
								// A new list per show, so shows never share product entries.
								List<ProductListProduct> arylProductListProduct = new ArrayList<ProductListProduct>();
								
								if(jobjShow.has("products") && !jobjShow.isNull("products")) {
									JSONObject jobjProd = jobjShow.getJSONObject("products");
									if(jobjProd.has("product") && jobjProd.get("product") instanceof JSONArray) {
										JSONArray jaryProductList = jobjProd.getJSONArray("product");
										
										for(int i2=0;i2<jaryProductList.length();i2++) {
											if(!jaryProductList.isNull(i2)) {
												JSONObject jobjProduct = jaryProductList.getJSONObject(i2);
												ProductListProduct objProductListProduct = new ProductListProduct();
												
												// Uses the same atsCode filter and price logic as
												// fillProductListData, but productType is not read,
												// so this method never sets iGroupItem.
												if((jobjProduct.has("atsCode")) && !jobjProduct.isNull("atsCode")) {
													String strATSCode = jobjProduct.getString("atsCode");
													if(!strATSCode.equals("N")) {
														
														if((jobjProduct.has("pricing")) && !jobjProduct.isNull("pricing")) {
															JSONObject jobjPricing = jobjProduct.getJSONObject("pricing");
															//the special price range (currentSellingMinPrice to currentSellingMaxPrice) is only stored when there is special price text
															if((jobjPricing.has("specialPriceText")) && !jobjPricing.isNull("specialPriceText")) {
																objProductListProduct.strSpecialPriceText = jobjPricing.getString("specialPriceText");
															}
															
															if(!objProductListProduct.strSpecialPriceText.equals("")) {
																if(jobjPricing.getString("currentSellingMinPrice").equals(jobjPricing.getString("currentSellingMaxPrice"))) {
																	objProductListProduct.strSpecialPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjPricing.getString("currentSellingMinPrice")));
																}
																else {
																	objProductListProduct.strSpecialPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjPricing.getString("currentSellingMinPrice"))) + " - " 
																			+ UtilityQVC.formatCurrency(Double.parseDouble(jobjPricing.getString("currentSellingMaxPrice")));
																}
															}																			
															
															//now store the QVC min to max price in the tile that we pass around
															if(jobjPricing.getString("qvcMinPrice").equals(jobjPricing.getString("qvcMaxPrice"))) {
																objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjPricing.getString("qvcMinPrice")));
															}
															else {
																objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjPricing.getString("qvcMinPrice"))) + " - " 
																		+ UtilityQVC.formatCurrency(Double.parseDouble(jobjPricing.getString("qvcMaxPrice")));
															}
	
															
															if(objProductListProduct.strSpecialPrice.equals(objProductListProduct.strQvcPrice)) {
																objProductListProduct.strSpecialPrice="";
															}
															if((jobjPricing.has("retailPrice")) && !jobjPricing.isNull("retailPrice")) {																		
																String sRetPrice = jobjPricing.getString("retailPrice");
																objProductListProduct.strRetailPrice = sRetPrice;
															}																		
														}
														
														if((jobjProduct.has("marketingText")) && !jobjProduct.isNull("marketingText")) {
															objProductListProduct.strMarketingText = jobjProduct.getString("marketingText");
														}
														if((jobjProduct.has("nodeType")) && !jobjProduct.isNull("nodeType")) {
															objProductListProduct.strNodeType = jobjProduct.getString("nodeType");
														}
														if((jobjProduct.has("productNumber")) && !jobjProduct.isNull("productNumber")) {
															objProductListProduct.strProductNbr = jobjProduct.getString("productNumber");
														}
														if((jobjProduct.has("ShippingHandlingCharge")) && !jobjProduct.isNull("ShippingHandlingCharge")) {
															objProductListProduct.strShippingHandlingCharge = jobjProduct.getString("ShippingHandlingCharge");
														}
														if((jobjProduct.has("shortDescription")) && !jobjProduct.isNull("shortDescription")) {																		
															objProductListProduct.strShortDesc = jobjProduct.getString("shortDescription");
														}
														if((jobjProduct.has("StatusCode")) && !jobjProduct.isNull("StatusCode")) {
															objProductListProduct.strStatusCode = jobjProduct.getString("StatusCode");
														}
														if((jobjProduct.has("reviewCount")) && !jobjProduct.isNull("reviewCount")) {
															objProductListProduct.strReviewCount = jobjProduct.getString("reviewCount");
														}
														if((jobjProduct.has("averageRating")) && !jobjProduct.isNull("averageRating")) {
															objProductListProduct.strAvgProductRating = jobjProduct.getString("averageRating");
														}

													    objProductListProduct.strShowName = showName;
													    
														arylProductListProduct.add(objProductListProduct);
																				
													} else {
														// Products dropped for atsCode "N" are logged;
														// products with no atsCode are dropped without a log
														// line.
														Log.d(getClass().getSimpleName(), "atsCode is "+strATSCode);
													}
												}
											}
										}
									}
									if(showName!=null || showName != "") {
										// Only shows with a products object reach this point. The
										// first show under a name keeps its list, and a later show
										// with the same name is dropped along with its products.
										if(map.get(showName) == null) {
											map.put(showName, arylProductListProduct);
										} else {
											Log.d(getClass().getSimpleName(), "Not adding array list to map.");
										}
									}
								}
							}
						}
					}
				} catch (JSONException e) {
					// The log line reuses the fillProductListData label; map entries made before
					// the failure are still returned.
					Log.e(getClass().getSimpleName(),"== fillProductListData ==  "+e.toString());
				}
			}

			return map;
		}		
	
	/**
	 * Fetches the ShowList response using the fixed query Guide=ROA, MinProds=25, ProdList=Y; only
	 * the base URL comes from the url-showlist app setting.
	 */
	public ItemsRecentlyOnAirData downloadData() {
		//Full length URL defined
		String strURL = GlobalCommon.getAppSetting("url-showlist")+"?Guide=ROA&MinProds=25&ProdList=Y";

		ItemsRecentlyOnAirData pd = new ItemsRecentlyOnAirData();
		
		try {
			
			pd.jObject = UtilityQVC.downloadJSON(strURL);
			
			if (pd.jObject!= null) {

				// jobjShowList is assigned only when ShowList exists, and the block below runs
				// only if it is non-null.
				if(pd.jObject.has("ShowList")) pd.jobjShowList = pd.jObject.getJSONObject("ShowList");
				
				if(pd.jobjShowList != null) {

					// PreviousShow and Show are taken only when they are arrays; a value of
					// another type is ignored instead of raising a JSONException.
					if(pd.jobjShowList.has("PreviousShow") && pd.jobjShowList.get("PreviousShow") instanceof JSONArray) pd.jaryPreviousShow = pd.jobjShowList.getJSONArray("PreviousShow");
					if(pd.jobjShowList.has("Show") && pd.jobjShowList.get("Show") instanceof JSONArray) pd.jaryShow = pd.jobjShowList.getJSONArray("Show");
					// getString turns a non-string ShowResponseType into its text form.
					if(pd.jobjShowList.has("ShowResponseType")) pd.strShowResponseType = pd.jobjShowList.getString("ShowResponseType");
					

				}

			} 
		} 
		catch (JSONException e) {
			// Only JSONException is caught; pd is returned with whatever fields were set before
			// the failure.
			Log.e(getClass().getSimpleName(),"== downloadData ==   "+e.toString());
		}				
		return pd;
	}	
	
	/**
	 * Parses exactly like downloadData; only the fixed query differs, with NumHours=24 and
	 * ProdList=N.
	 */
	public ItemsRecentlyOnAirData downloadShowData() {
		//Full length URL defined
		String strURL = GlobalCommon.getAppSetting("url-showlist")+"?Guide=ROA&NumHours=24&ProdList=N";

		ItemsRecentlyOnAirData pd = new ItemsRecentlyOnAirData();
		
		try {
			
			pd.jObject = UtilityQVC.downloadJSON(strURL);
			
			if (pd.jObject!= null) {

				if(pd.jObject.has("ShowList")) pd.jobjShowList = pd.jObject.getJSONObject("ShowList");
				
				if(pd.jobjShowList != null) {

					if(pd.jobjShowList.has("PreviousShow") && pd.jobjShowList.get("PreviousShow") instanceof JSONArray) pd.jaryPreviousShow = pd.jobjShowList.getJSONArray("PreviousShow");
					if(pd.jobjShowList.has("Show") && pd.jobjShowList.get("Show") instanceof JSONArray) pd.jaryShow = pd.jobjShowList.getJSONArray("Show");
					if(pd.jobjShowList.has("ShowResponseType")) pd.strShowResponseType = pd.jobjShowList.getString("ShowResponseType");
					

				}

			} 
		} 
		catch (JSONException e) {
			Log.e(getClass().getSimpleName(),"== downloadShowData ==  "+e.toString());
		}				
		return pd;
	}	
		
	/**
	 * Requests the show data for one source code and, unlike the other downloads, also adds the
	 * product list counters into pd.
	 */
	public ItemsRecentlyOnAirData downloadShowsProductsData(String source) {
		//Full length URL defined, %@ is replaced by the source code
		String strURL = GlobalCommon.getAppSetting("url-showlist")+"?Guide=ROA&NumShows=1&SourceCode=%@&ProdList=Y";

		ItemsRecentlyOnAirData pd = new ItemsRecentlyOnAirData();
		
		try {
			
			// replaceFirst puts source in place of the first %@, so for source S the query ends
			// with SourceCode=S&ProdList=Y.
			pd.jObject = UtilityQVC.downloadJSON(strURL.replaceFirst("%@", source));
			
			if (pd.jObject!= null) {

				if(pd.jObject.has("ShowList")) pd.jobjShowList = pd.jObject.getJSONObject("ShowList");
				
				if(pd.jobjShowList != null) {

					if(pd.jobjShowList.has("PreviousShow") && pd.jobjShowList.get("PreviousShow") instanceof JSONArray) pd.jaryPreviousShow = pd.jobjShowList.getJSONArray("PreviousShow");
					if(pd.jobjShowList.has("Show") && pd.jobjShowList.get("Show") instanceof JSONArray) {
						pd.jaryShow = pd.jobjShowList.getJSONArray("Show");
						if(pd.jaryShow != null) {
							// The counters add up over every ProductList entry of every show; two
							// entries with ItemsPerPage 10 and 5 raise iItemsPerPage by 15.
							for(int i1=0;i1<pd.jaryShow.length();i1++) {
								if(!pd.jaryShow.isNull(i1)) {
									JSONObject jobjShow = pd.jaryShow.getJSONObject(i1);
									if(jobjShow.has("ProductList") && jobjShow.get("ProductList") instanceof JSONArray) {
										JSONArray jaryProductList = jobjShow.getJSONArray("ProductList");
										
										for(int i2=0;i2<jaryProductList.length();i2++) {
											if(!jaryProductList.isNull(i2)) {
												JSONObject jobjProductList = jaryProductList.getJSONObject(i2);
												if(jobjProductList.has("ItemsPerPage")) {
													// getInt throws a JSONException when the value
													// cannot be read as an int, which ends parsing
													// before ShowResponseType is read.
													pd.iItemsPerPage = pd.iItemsPerPage + jobjProductList.getInt("ItemsPerPage");
												}
												if(jobjProductList.has("TotalProductCount")) {
													pd.iTotalProductCount = pd.iTotalProductCount + jobjProductList.getInt("TotalProductCount");
												}
											}
										}
									}
								}
							}
						}
					}
					// ShowResponseType is read after the show loop, so a JSON error inside the
					// loop leaves it unassigned.
					if(pd.jobjShowList.has("ShowResponseType")) pd.strShowResponseType = pd.jobjShowList.getString("ShowResponseType");
					

				}

			} 
		} 
		catch (JSONException e) {
			Log.e(getClass().getSimpleName(),"== downloadShowsProductsData ==  "+e.toString());
		}				
		return pd;
	}		
	

/**
 * Flattens the products of every show in the ShowList shape into one list, and recomputes
 * iItemsPerPage and iTotalProductCount from zero along the way.
 */
public ArrayList<ProductListProduct> fillProductListDataFromRecentItems(ItemsRecentlyOnAirData iroad) {
	ArrayList<ProductListProduct> arylProductListProduct = new ArrayList<ProductListProduct>();
	
	if(iroad != null) {
		// The reset comes first, so calling this again on the same data does not add the counts
		// twice.
		iroad.iItemsPerPage = 0;
		iroad.iTotalProductCount = 0;
		
		try {
			
			if(iroad.jaryShow instanceof JSONArray) {
				for(int i1=0;i1<iroad.jaryShow.length();i1++) {
					if(!iroad.jaryShow.isNull(i1)) {
						JSONObject jobjShow = iroad.jaryShow.getJSONObject(i1);
						// A show may hold several ProductList pages; the Product arrays of all of
						// them are appended in order.
						if(jobjShow.has("ProductList") && jobjShow.get("ProductList") instanceof JSONArray) {
							JSONArray jaryProductList = jobjShow.getJSONArray("ProductList");
							
							for(int i2=0;i2<jaryProductList.length();i2++) {
								if(!jaryProductList.isNull(i2)) {
									JSONObject jobjProductList = jaryProductList.getJSONObject(i2);
									if(jobjProductList.has("ItemsPerPage")) {
										iroad.iItemsPerPage = iroad.iItemsPerPage + jobjProductList.getInt("ItemsPerPage");
									}
									if(jobjProductList.has("TotalProductCount")) {
										iroad.iTotalProductCount = iroad.iTotalProductCount + jobjProductList.getInt("TotalProductCount");
									}
									
									if(jobjProductList.has("Product") && jobjProductList.get("Product") instanceof JSONArray) {
										JSONArray jaryProduct = jobjProductList.getJSONArray("Product");
										
										for(int i3=0;i3<jaryProduct.length();i3++) {
											if(!jaryProduct.isNull(i3)) {
												JSONObject jobjProduct = jaryProduct.getJSONObject(i3); 
												// Group pricing is read only when QvcPrice is
												// exactly the text "0". A product without QvcPrice
												// is kept without a QvcPrice and the scan goes on.
												ProductListProduct objProductListProduct = new ProductListProduct();
												
												//get the QvcPrice to decide what value we should give to the price
												if(jobjProduct.optString("QvcPrice").equals("0")) {
													//get the group product looper to get the rest of the price
													if(jobjProduct.has("GroupProduct") && jobjProduct.get("GroupProduct") instanceof JSONArray) {
														JSONArray jaryGroupProduct = jobjProduct.getJSONArray("GroupProduct");
														// Any group entry that is not "True", and any null
														// entry, sets strQvcPrice to the product's own
														// QvcPrice text. A later "True" entry then
														// overwrites that value.
														for(int i4=0;i4<jaryGroupProduct.length();i4++) {
															if(!jaryGroupProduct.isNull(i4)) {
																JSONObject jobjGroupProduct = jaryGroupProduct.getJSONObject(i4); 
																// GroupProduct entries are visited until the first
																// "True" one, whose group price is kept and ends the loop.
																if(jobjGroupProduct.getString("value").equals("True")) {
																	objProductListProduct.iGroupItem = -1;
																	// MinPrice and MaxPrice must both exist on a "True"
																	// entry, or getString throws and ends the whole
																	// fill. Equal values give one formatted amount;
																	// different values give a "min - max" range.
																	if(jobjGroupProduct.getString("MinPrice").equals(jobjGroupProduct.getString("MaxPrice"))) {
																		objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjGroupProduct.getString("MinPrice")));
																	}
																	else {
																		objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjGroupProduct.getString("MinPrice"))) + " - " 
																				+ UtilityQVC.formatCurrency(Double.parseDouble(jobjGroupProduct.getString("MaxPrice")));
																	}
																	break;
																}
																else {
																	if(jobjProduct.has("QvcPrice")) objProductListProduct.strQvcPrice = jobjProduct.getString("QvcPrice");
																}
															}
															//no group price, store the main price.
															else {
																if(jobjProduct.has("QvcPrice")) objProductListProduct.strQvcPrice = jobjProduct.getString("QvcPrice");
															}
														}
														
													//no group product, store the main price
													} else {
														if(jobjProduct.has("QvcPrice")) objProductListProduct.strQvcPrice = jobjProduct.getString("QvcPrice");
													}
												
												}
												else {
													// The raw QvcPrice text is stored unformatted,
													// unlike the group price above.
													if(jobjProduct.has("QvcPrice")) objProductListProduct.strQvcPrice = jobjProduct.getString("QvcPrice");
												}
												
												// These fields are copied as raw strings whenever
												// the key exists, with no JSON-null check, unlike
												// the lower-camel fill methods.
												if(jobjProduct.has("ItemLimit"))
													objProductListProduct.strItemLimit = jobjProduct.getString("ItemLimit"); 
												if(jobjProduct.has("ItemNumber"))
													objProductListProduct.strItemNumber = jobjProduct.getString("ItemNumber"); 
												if(jobjProduct.has("MarketingText"))
													objProductListProduct.strMarketingText = jobjProduct.getString("MarketingText");
												if(jobjProduct.has("MQDAmount"))
													objProductListProduct.strMQDAmount = jobjProduct.getString("MQDAmount");
												if(jobjProduct.has("MQDPercent"))
													objProductListProduct.strMQDPercent = jobjProduct.getString("MQDPercent");
												if(jobjProduct.has("NodeType"))
													objProductListProduct.strNodeType = jobjProduct.getString("NodeType");
												if(jobjProduct.has("PrimaryClassCode"))
													objProductListProduct.strPrimaryClassCode = jobjProduct.getString("PrimaryClassCode");
												if(jobjProduct.has("ProductNbr"))
													objProductListProduct.strProductNbr = jobjProduct.getString("ProductNbr"); 
												if(jobjProduct.has("RetailPrice"))
													objProductListProduct.strRetailPrice = jobjProduct.getString("RetailPrice");
												if(jobjProduct.has("ShippingHandlingCharge"))
													objProductListProduct.strShippingHandlingCharge = jobjProduct.getString("ShippingHandlingCharge"); 
												if(jobjProduct.has("ShortDesc"))
													objProductListProduct.strShortDesc = jobjProduct.getString("ShortDesc"); 
												// SpecialPrice is copied as given and is not
												// compared with the regular price here.
												if(jobjProduct.has("SpecialPrice"))
													objProductListProduct.strSpecialPrice = jobjProduct.getString("SpecialPrice"); 
												if(jobjProduct.has("SpecialPriceText"))
													objProductListProduct.strSpecialPriceText = jobjProduct.getString("SpecialPriceText"); 
												if(jobjProduct.has("StatusCode"))
													objProductListProduct.strStatusCode = jobjProduct.getString("StatusCode"); 
												if(jobjProduct.has("ReviewCount"))
													objProductListProduct.strReviewCount = jobjProduct.getString("ReviewCount"); 
												if(jobjProduct.has("AvgProductRating"))
													objProductListProduct.strAvgProductRating = jobjProduct.getString("AvgProductRating"); 
												
												// Every non-null Product entry is added; this shape
												// has no atsCode filter.
												arylProductListProduct.add(objProductListProduct);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			// Products added before the failure stay in the returned list, and the counters keep
			// the sums reached so far.
			Log.e(getClass().getSimpleName(),"== fillProductListDataFromRecentItems ==  "+e.toString());
		}
	}

	return arylProductListProduct;
}

/**
 * Works like the one-argument overload but only for shows whose SourceCode equals source, and it
 * reads group pricing whatever QvcPrice holds.
 */
public ArrayList<ProductListProduct> fillProductListDataFromRecentItems(ItemsRecentlyOnAirData iroad, String source) {
	ArrayList<ProductListProduct> arylProductListProduct = new ArrayList<ProductListProduct>();
	
	if(iroad != null) {
		iroad.iItemsPerPage = 0;
		// The counters here cover only the matching shows.
		iroad.iTotalProductCount = 0;
		
		try {
			
			if(iroad.jaryShow instanceof JSONArray) {
				for(int i1=0;i1<iroad.jaryShow.length();i1++) {
					if(!iroad.jaryShow.isNull(i1)) {
						JSONObject jobjShow = iroad.jaryShow.getJSONObject(i1);
						// A show without SourceCode makes getString throw, ending the scan with
						// only earlier shows' products. A null source never matches, because
						// equals(null) is false.
						if(jobjShow.getString("SourceCode").equals(source)) {
							if(jobjShow.has("ProductList") && jobjShow.get("ProductList") instanceof JSONArray) {
								JSONArray jaryProductList = jobjShow.getJSONArray("ProductList");
								
								for(int i2=0;i2<jaryProductList.length();i2++) {
									if(!jaryProductList.isNull(i2)) {
										JSONObject jobjProductList = jaryProductList.getJSONObject(i2);
										if(jobjProductList.has("ItemsPerPage")) {
											iroad.iItemsPerPage = iroad.iItemsPerPage + jobjProductList.getInt("ItemsPerPage");
										}
										if(jobjProductList.has("TotalProductCount")) {
											iroad.iTotalProductCount = iroad.iTotalProductCount + jobjProductList.getInt("TotalProductCount");
										}
										if(jobjProductList.has("Product") && jobjProductList.get("Product") instanceof JSONArray) {
											JSONArray jaryProduct = jobjProductList.getJSONArray("Product");
											
											for(int i3=0;i3<jaryProduct.length();i3++) {
												if(!jaryProduct.isNull(i3)) {
													JSONObject jobjProduct = jaryProduct.getJSONObject(i3); 
													ProductListProduct objProductListProduct = new ProductListProduct();
													
													// Any GroupProduct array is scanned, so a product
													// with a nonzero QvcPrice can still be given a group
													// range.
													if(jobjProduct.has("GroupProduct") && jobjProduct.get("GroupProduct") instanceof JSONArray) {
														JSONArray jaryGroupProduct = jobjProduct.getJSONArray("GroupProduct");
														for(int i4=0;i4<jaryGroupProduct.length();i4++) {
															if(!jaryGroupProduct.isNull(i4)) {
																JSONObject jobjGroupProduct = jaryGroupProduct.getJSONObject(i4); 
																// Every non-null group entry must have a value key,
																// or getString throws and the fill stops.
																if(jobjGroupProduct.getString("value").equals("True")) {
																	objProductListProduct.iGroupItem = -1;
																	if(jobjGroupProduct.getString("MinPrice").equals(jobjGroupProduct.getString("MaxPrice"))) {
																		objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjGroupProduct.getString("MinPrice")));
																	}
																	else {
																		objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjGroupProduct.getString("MinPrice"))) + " - " 
																				+ UtilityQVC.formatCurrency(Double.parseDouble(jobjGroupProduct.getString("MaxPrice")));
																	}
																	break;
																}
																else {
																	if(jobjProduct.has("QvcPrice")) objProductListProduct.strQvcPrice = jobjProduct.getString("QvcPrice");
																}
															}
															//no group price
															else {
																if(jobjProduct.has("QvcPrice")) objProductListProduct.strQvcPrice = jobjProduct.getString("QvcPrice");
															}
														}
														
													//no group product	
													} else {
														if(jobjProduct.has("QvcPrice")) objProductListProduct.strQvcPrice = jobjProduct.getString("QvcPrice");
													}	
													
													if(jobjProduct.has("ItemLimit"))
														objProductListProduct.strItemLimit = jobjProduct.getString("ItemLimit"); 
													if(jobjProduct.has("ItemNumber"))
														objProductListProduct.strItemNumber = jobjProduct.getString("ItemNumber"); 
													if(jobjProduct.has("MarketingText"))
														objProductListProduct.strMarketingText = jobjProduct.getString("MarketingText");
													if(jobjProduct.has("MQDAmount"))
														objProductListProduct.strMQDAmount = jobjProduct.getString("MQDAmount");
													if(jobjProduct.has("MQDPercent"))
														objProductListProduct.strMQDPercent = jobjProduct.getString("MQDPercent");
													if(jobjProduct.has("NodeType"))
														objProductListProduct.strNodeType = jobjProduct.getString("NodeType");
													if(jobjProduct.has("PrimaryClassCode"))
														objProductListProduct.strPrimaryClassCode = jobjProduct.getString("PrimaryClassCode");
													if(jobjProduct.has("ProductNbr"))
														objProductListProduct.strProductNbr = jobjProduct.getString("ProductNbr"); 
													if(jobjProduct.has("RetailPrice"))
														objProductListProduct.strRetailPrice = jobjProduct.getString("RetailPrice");
													if(jobjProduct.has("ShippingHandlingCharge"))
														objProductListProduct.strShippingHandlingCharge = jobjProduct.getString("ShippingHandlingCharge"); 
													if(jobjProduct.has("ShortDesc"))
														objProductListProduct.strShortDesc = jobjProduct.getString("ShortDesc"); 
													if(jobjProduct.has("SpecialPrice"))
														objProductListProduct.strSpecialPrice = jobjProduct.getString("SpecialPrice"); 
													if(jobjProduct.has("SpecialPriceText"))
														objProductListProduct.strSpecialPriceText = jobjProduct.getString("SpecialPriceText"); 
													if(jobjProduct.has("StatusCode"))
														objProductListProduct.strStatusCode = jobjProduct.getString("StatusCode"); 
													if(jobjProduct.has("ReviewCount"))
														objProductListProduct.strReviewCount = jobjProduct.getString("ReviewCount"); 
													if(jobjProduct.has("AvgProductRating"))
														objProductListProduct.strAvgProductRating = jobjProduct.getString("AvgProductRating"); 
													
													// Added with no status or atsCode filter, as in the
													// other overload.
													arylProductListProduct.add(objProductListProduct);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			Log.e(getClass().getSimpleName(),"== fillProductListDataFromRecentItems ==  "+e.toString());
		}
	}

	return arylProductListProduct;
}


/**
 * Holds one program's title and start time for a selection list. Being a non-static inner class,
 * each instance is tied to an ItemsRecentlyOnAirJSON instance.
 */
protected class ProgramsForSpinner {

	/** Show name for recent items */
	String showTitle;
	/** Show Start date for recent items */
	String startDateTime;

	/**
	 * Both fields stay null until their setters run.
	 */
	public ProgramsForSpinner() {
		
	}

	public String getShowTitle() {
		return showTitle;
	}

	public void setShowTitle(String showTitle) {
		this.showTitle = showTitle;
	}

	public String getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

}

/**
 * Builds one entry per jaryShow element from the lower-camel programTitle and programStartDateTime
 * keys. data must not be null, because its jaryShow is read at once.
 */
public ArrayList<ProgramsForSpinner> fillProgramsForShowData(ItemsRecentlyOnAirData /*Show list*/ data) {
	ArrayList<ProgramsForSpinner> spinnerItems = new ArrayList<ProgramsForSpinner>();
	JSONArray jsonPrograms = data.jaryShow;
	
	// A null jaryShow gives an empty list.
	if( jsonPrograms != null ) {
		for(int i = 0; i < jsonPrograms.length(); i++) {
		    // These are reset for each element, so a failure never carries the previous program's
		    // values over.
		    String showTitle=null;
		    String startDateTime=null;
			try {
				// On a JSONException the entry keeps what was read before the failure. A missing
				// programTitle leaves both values null; a missing start time keeps the title with
				// a null start. A null element makes getJSONObject throw, which leaves both null.
				JSONObject jsonProgram = jsonPrograms.getJSONObject(i);
				showTitle = jsonProgram.getString("programTitle");
				
				startDateTime = jsonProgram.getString("programStartDateTime");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ProgramsForSpinner programObject = new ProgramsForSpinner();
			programObject.setShowTitle(showTitle);
			programObject.setStartDateTime(startDateTime);
			// The add sits outside the try, so the list always has jsonPrograms.length() entries,
			// in index order.
			spinnerItems.add(programObject);
		}
		
	}
	
	return spinnerItems;

}

}

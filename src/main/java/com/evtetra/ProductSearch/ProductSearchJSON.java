package com.evtetra.ProductSearch;

import com.evtetra.ProductList.ProductList;
import com.evtetra.ProductList.ProductListProduct;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the search service response into ProductSearchData and product list items. Every
 * JSONException is logged and swallowed, so callers get partly filled results instead of an
 * exception.
 */
public class ProductSearchJSON {
	/**
	 * Downloads the Search Json with the given request parameters
	 * @param nameValuePairs request parameters
	 * @return the parsed search data
	 */
	public ProductSearchData downloadData(List<NameValuePair> nameValuePairs)
	{
		// Returned even after a failure. Fields set before a JSONException keep their values and
		// the rest keep their defaults.
		ProductSearchData psd = new ProductSearchData();

		/*
		 * INITIALIZE VARIABLES
		 */		

		String 	productSearchURL = "";
		
		/*
		 * GENERAL TIME PERFORMANCE CHECKING CODE.
		 */
		Long time;
		
		try
		{

			/*
			 * RETRIEVE APPLICATION SETTINGS
			 */
			productSearchURL = GlobalCommon.getAppSetting("url-search");
			
			/*
			 * GENERAL TIME PERFORMANCE CHECKING CODE.
			 */
			time = System.currentTimeMillis();

			/*
			 * RETRIEVE PRODUCT SEARCH URL AND DOWNLOAD THE DATA
			 */
			psd.jObject = UtilityQVC.downloadJSON(productSearchURL, nameValuePairs);
			
			/*
			 * LOG URL TO SEE IF THE SEARCH IS WORKING CORRECTLY
			 */
			Log.d(ProductSearchJSON.class.getSimpleName(), "== downloadData == productSearchURL: " + productSearchURL);
			Log.d(ProductSearchJSON.class.getSimpleName(), "== downloadData == nameValuePairs: " + nameValuePairs.toString());

			/*
			 * CHECK TO SEE IF ITS VALID
			 */
			if (psd.jObject != null)
			{
				/*
				 * RETRIEVE MAIN SEARCH DATA NODE
				 */
				if (psd.jObject.has("Search"))
				{
					// A "Search" value that is not an object throws here, which leaves jobjSearch
					// null and skips all further parsing.
					psd.jobjSearch = psd.jObject.getJSONObject("Search");
				}

				/*
				 * CHECK TO SEE IF SEARCH NODE IS VALID
				 */
				if (psd.jobjSearch != null)
				{
					/*
					 * IF AVAILABLE, GET TOTAL NUMBER OF PAGES
					 */
					if (psd.jobjSearch.has("TotalNumberOfPages")){psd.strTotalNumberOfPages = psd.jobjSearch.getString("TotalNumberOfPages");}

		// -- NARROW SEARCH OPTIONS, MAY NOT BE AVAILABLE
					
						if (psd.jobjSearch.has("NarrowBy") && (psd.jobjSearch.get("NarrowBy") instanceof JSONArray))
						{
							/*
							 * [SEARCH]{NarrowBy:[]}
							 */
							JSONArray jaryNarrowBy = psd.jobjSearch.getJSONArray("NarrowBy");
							
							if (jaryNarrowBy != null)
							{
								// Walks every NarrowBy entry and group without stopping, so
								// jaryAtt and strBSQS end up with the values of the last group
								// that has them.
								for (int i = 0; i < jaryNarrowBy.length(); i++)
								{
									if (!jaryNarrowBy.isNull(i))
									{
										JSONObject jobjNarrowBy = jaryNarrowBy.getJSONObject(i);
										
										if (jobjNarrowBy != null)
										{
											if (jobjNarrowBy.has("group") && (jobjNarrowBy.get("group") instanceof JSONArray))
											{
												JSONArray jaryGroup = jobjNarrowBy.getJSONArray("group");
												if (jaryGroup != null)
												{
													for (int i2 = 0; i2 < jaryGroup.length(); i2++)
													{
														if (!jaryGroup.isNull(i2))
														{
															JSONObject jobjGroup = jaryGroup.getJSONObject(i2);
															
															if (jobjGroup != null)
															{
																if (jobjGroup.has("att") && (jobjGroup.get("att") instanceof JSONArray))
																{
																	psd.jaryAtt = jobjGroup.getJSONArray("att");
																}
																if (jobjGroup.has("bsqs"))
																{
																	psd.strBSQS = jobjGroup.getString("bsqs");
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
						}


		// -- END NARROW SEARCH OPTIONS

					/*
					 * IF AVAILABLE, GET THE SEARCH TERM
					 */
					if (psd.jobjSearch.has("SearchTerm")){psd.strSearchTerm = psd.jobjSearch.getString("SearchTerm");}

					/*
					 * IF AVAILABLE, GET THE FINAL SEARCH TERM QUERY STRING
					 */
					if (psd.jobjSearch.has("FinalSearchQueryString")){psd.strFinalSearchQueryString = psd.jobjSearch.getString("FinalSearchQueryString");}

					/*
					 * IF AVAILABLE, GET PRODUCT LIST FROM THE SERVER
					 */
					if (psd.jobjSearch.has("ProductList"))
					{
						/*
						 * [SEARCH]{ProductList:[]}
						 */
						psd.jaryProductList = psd.jobjSearch.getJSONArray("ProductList");
					}					
				}
			}

			/*
			 * GENERAL TIME PERFORMANCE CHECKING CODE.
			 */
			Log.v(getClass().getSimpleName(), "Data Time Taken:" + (System.currentTimeMillis() - time));
		}
		catch (JSONException e)
		{
			Log.e(getClass().getSimpleName(), "== downloadData with nameValuesPairs ==", e);
		}

		/*
		 * RETURN DATA
		 */		
		return psd;
	}

	/**
	 * Downloads the Search Json with Live Search Term
	 * @param source the search term
	 * @return the parsed search data
	 */
	public ProductSearchData downloadData(String source)
	{
		// Capacity 3 matches the three parameters added below.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
		ProductSearchData psd = new ProductSearchData();

		/*
		 * INITIALIZE VARIABLES
		 */		
		String 	productSearchURL = "";

		/*
		 * GENERAL TIME PERFORMANCE CHECKING CODE.
		 */
		Long time;

		// Unlike the overload that takes parameters, this one does not read NarrowBy, so jaryAtt
		// and strBSQS keep their defaults.
		try
		{
			/*
			 * PASS THE SEARCH TERM
			 */
			nameValuePairs.add(new BasicNameValuePair("SearchTerm", source));        	

			/*
			 * SETTING THE TYPE OF OUTPUT
			 */
			nameValuePairs.add(new BasicNameValuePair("OutputType", "JSON"));

			/*
			 * RETRIEVE APPLICATION SETTINGS
			 */
			nameValuePairs.add(new BasicNameValuePair("refcode", GlobalCommon.getAppSetting("ref")));        	        	

			/*
			 * RETRIEVE APPLICATION SETTINGS
			 */
			productSearchURL = GlobalCommon.getAppSetting("url-search");

			/*
			 * GENERAL TIME PERFORMANCE CHECKING CODE.
			 */
			time = System.currentTimeMillis();

			/*
			 * RETRIEVE PRODUCT SEARCH URL AND DOWNLOAD THE DATA
			 */
			psd.jObject = UtilityQVC.downloadJSON(productSearchURL, nameValuePairs);

			/*
			 * CHECK TO SEE IF IT DATA IS VALID
			 */
			if (psd.jObject != null)
			{
				/*
				 * RETRIEVE MAIN SEARCH DATA NODE
				 */
				if (psd.jObject.has("Search"))
				{
					psd.jobjSearch = psd.jObject.getJSONObject("Search");
				}

				/*
				 * CHECK TO SEE IF SEARCH NODE IS VALID
				 */
				if (psd.jobjSearch != null)
				{
					/*
					 * IF AVAILABLE, GET TOTAL NUMBER OF PAGES
					 */
					if (psd.jobjSearch.has("TotalNumberOfPages")){psd.strTotalNumberOfPages = psd.jobjSearch.getString("TotalNumberOfPages");}

					/*
					 * IF AVAILABLE, GET THE SEARCH TERM
					 */
					if (psd.jobjSearch.has("SearchTerm")){psd.strSearchTerm = psd.jobjSearch.getString("SearchTerm");}

					/*
					 * IF AVAILABLE, GET THE FINAL SEARCH TERM QUERY STRING
					 */
					if (psd.jobjSearch.has("FinalSearchQueryString")){psd.strFinalSearchQueryString = psd.jobjSearch.getString("FinalSearchQueryString");}

					/*
					 * IF AVAILABLE, GET PRODUCT LIST FROM THE SERVER
					 */
					if (psd.jobjSearch.has("ProductList"))
					{
						/*
						 * [SEARCH]{ProductList:[]}
						 */
						psd.jaryProductList = psd.jobjSearch.getJSONArray("ProductList");
					}	
				}
			}
			/*
			 * GENERAL TIME PERFORMANCE CHECKING CODE.
			 */
			Log.v(getClass().getSimpleName(), "Data Time Taken:" + (System.currentTimeMillis() - time));
		}
		catch (JSONException e)
		{
			Log.e(getClass().getSimpleName(), "== downloadData without nameValuePairs ==", e);
		}

		/*
		 * RETURN DATA
		 */		
		return psd;
	}


	/**
	 * Builds the product list from the search data, handling both a product
	 * list result set and a single product result set.
	 * @param pd the search data
	 */
	public ArrayList<ProductListProduct> loadArrayWithResults(ProductSearchData pd)
	{
    	Log.d(ProductSearchJSON.class.getSimpleName(), "== loadArrayWithResults ==");
		ArrayList<ProductListProduct>arylProductListProduct =  new ArrayList<ProductListProduct>();
		JSONObject jobjProduct;

		// The single product fallback reads from the root object, so nothing is built without
		// jObject even when a product list was set.
		if (pd != null && pd.jObject != null)
		{
			try
			{
				// A null product list fails this test, so responses without ProductList fall
				// through to a single root-level Product.
				if (pd.jaryProductList instanceof  JSONArray)
				{
					for (int i = 0; i < pd.jaryProductList.length(); i++)
					{
						if (!pd.jaryProductList.isNull(i))
						{
							JSONObject jobjProductList = pd.jaryProductList.getJSONObject(i);
							
							// Each ProductList entry overwrites the count and page size, so the
							// last entry's values are kept and pushed to GlobalCommon. A missing
							// key throws and ends the walk, returning the products gathered so
							// far.
							pd.strTotalProductCount = jobjProductList.getString("TotalProductCount");

							/*
							 * NUMBER OF RECORDS ASKED TO DISPLAY
							 */								
							pd.strItemsPerPage = jobjProductList.getString("ItemsPerPage");

							GlobalCommon.setItemsPerPage(pd.strItemsPerPage);

							if (jobjProductList.has("Product") && (jobjProductList.get("Product") instanceof JSONArray))
							{
								pd.jaryProduct = jobjProductList.getJSONArray("Product");

								for (int i1 = 0; i1 < pd.jaryProduct.length(); i1++)
								{
									if (!pd.jaryProduct.isNull(i1))
									{
										jobjProduct = pd.jaryProduct.getJSONObject(i1);

										/*
										 * EXTRACT DATA FROM THE ATTRIBUTES
										 */						
										arylProductListProduct.add(loadProductListData(jobjProduct));
									}
								}
							}
						}
					}
					// Checked once after all ProductList entries, so the title is set only when
					// none of them held products.
					if (arylProductListProduct.size() == 0)
					{
						ProductList.strTitle = "No results found";
					}
				}
				else if (pd.jObject.has("Product") && (pd.jObject.get("Product") instanceof JSONObject))
				{							
					jobjProduct = pd.jObject.getJSONObject("Product");

					/*
					 * CHECK THE STATUS CODE AND BYPASS
					 */
					String status = (String) jobjProduct.get("StatusCode");
					// Status codes 11, 12 and 24 leave the list empty and only change the title. A
					// missing StatusCode throws and also leaves the list empty.
					if (status.equals("11") || status.equals("12") || status.equals("24")) {
						ProductList.strTitle = "No results found";
					} else {
						arylProductListProduct.add(loadProductListData(jobjProduct));
					}
				} 
			}
			catch (JSONException e)
			{
				Log.e(getClass().getSimpleName(), "== loadArrayWithResults with pd only ==", e);
			}
		}

		return arylProductListProduct;
	}
	
	/**
	 * Appends to the caller's list instead of building a new one and returns that same list. A
	 * null list is returned unchanged and nothing is parsed.
	 */
	public List<ProductListProduct> loadArrayWithResults(ProductSearchData pd, List<ProductListProduct> arylProductListProduct)
	{
		JSONObject jobjProduct;
		Log.d(ProductSearchJSON.class.getSimpleName(), "== loadArrayWithResults 2 ==");

		if (pd != null && pd.jObject != null)
		{
			if (arylProductListProduct != null)
			{
				try
				{
					if (pd.jaryProductList instanceof  JSONArray)
					{
						for (int i = 0; i < pd.jaryProductList.length(); i++)
						{
							if (!pd.jaryProductList.isNull(i))
							{
								JSONObject jobjProductList = pd.jaryProductList.getJSONObject(i);							
								pd.strTotalProductCount = jobjProductList.getString("TotalProductCount");

								/*
								 * NUMBER OF RECORDS ASKED TO DISPLAY
								 */								
								pd.strItemsPerPage = jobjProductList.getString("ItemsPerPage");

								GlobalCommon.setItemsPerPage(pd.strItemsPerPage);

								if (jobjProductList.has("Product") && (jobjProductList.get("Product") instanceof JSONArray))
								{
									pd.jaryProduct = jobjProductList.getJSONArray("Product");

									for (int i1 = 0; i1 < pd.jaryProduct.length(); i1++)
									{
										if (!pd.jaryProduct.isNull(i1))
										{
											jobjProduct = pd.jaryProduct.getJSONObject(i1);

											/*
											 * CHECK THE STATUS CODE AND BYPASS
											 */
											String status = (String) jobjProduct.get("StatusCode");
											// Here each array product with status 11, 12 or 24 is
											// skipped on its own while the rest of the page is
											// kept.
											if (status.equals("11") || status.equals("12") || status.equals("24")) {

												// SKIP PRODUCTS WITH THESE STATUS CODES

											} else {
												arylProductListProduct.add(loadProductListData(jobjProduct));
											}

										}
									}
								}
							}
						}
						// Checked once after all ProductList entries. The size includes items the
						// caller already held, so the title is set only when both the earlier items
						// and this page are empty.
						if (arylProductListProduct.size() == 0)
						{
							ProductList.strTitle = "No results found";
						}
					}
					else if (pd.jObject.has("Product") && (pd.jObject.get("Product") instanceof JSONObject))
					{							
						jobjProduct = pd.jObject.getJSONObject("Product");
						// This single root product is dropped for status 11, 12 or 24.
						if (jobjProduct.get("StatusCode").equals("11") || jobjProduct.get("StatusCode").equals("12") || jobjProduct.get("StatusCode").equals("24"))
						{
							ProductList.strTitle = "No results found";
						} else {
							arylProductListProduct.add(loadProductListData(jobjProduct));
						}

					} 
				}
				catch (JSONException e)
				{
					Log.e(getClass().getSimpleName(), "== loadArrayWithResults with arrayList ==", e);
				}
			}
		}


		return arylProductListProduct;
	}


	/**
	 * Extracts the product attributes into a product list item
	 * @param jobjProduct the product node
	 * @return the product list item
	 */
	private ProductListProduct loadProductListData(JSONObject jobjProduct)
	{
		// Always returned, even for a null node or after a JSONException, with whatever fields
		// were set before the failure.
		ProductListProduct 	objProductListProduct = new ProductListProduct(); 		

		if (jobjProduct != null)
		{
			try 
			{
				/*
				 * CHECK TO SEE IF THE GROUP PRODUCT PARENT ELEMENT IS AVAILABLE
				 */
				if (jobjProduct.has("GroupProduct") && (jobjProduct.get("GroupProduct") instanceof JSONArray))
				{
					JSONArray jaryGroupProduct = jobjProduct.getJSONArray("GroupProduct");

					// GroupProduct entries are visited until the first "True" one, whose group price
					// is kept and ends the loop.
					for (int i1 = 0; i1 < jaryGroupProduct.length(); i1++)
					{
						if (!jaryGroupProduct.isNull(i1))
						{
							JSONObject jobjGroupProduct = jaryGroupProduct.getJSONObject(i1);

							/*
							 * IF TRUE DISPLAY MIN PRICE TO MAX PRICE
							 */
							if (jobjGroupProduct.getString("value").equals("True"))
							{
								objProductListProduct.iGroupItem = -1;

								// Equal prices keep the raw MinPrice string. Differing ones become
								// a formatted range: MinPrice "19.99" and MaxPrice "29.99" give
								// formatCurrency(19.99) + " - " + formatCurrency(29.99).
								if (jobjGroupProduct.getString("MinPrice").equals(jobjGroupProduct.getString("MaxPrice")))
								{
									objProductListProduct.strQvcPrice = jobjGroupProduct.getString("MinPrice");									
								}
								else
								{
									objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjGroupProduct.getString("MinPrice"))) + " - " + UtilityQVC.formatCurrency(Double.parseDouble(jobjGroupProduct.getString("MaxPrice")));
								}
								break;
							}
							else
							{
								if (jobjProduct.has("QvcPrice")){objProductListProduct.strQvcPrice = jobjProduct.getString("QvcPrice");}
							}
						}
						else
						{
							// A null GroupProduct entry falls back to the product's own QvcPrice.
							if (jobjProduct.has("QvcPrice")){objProductListProduct.strQvcPrice = jobjProduct.getString("QvcPrice");}
						}
					}
				}
				else 
				{
					if (jobjProduct.has("QvcPrice")){objProductListProduct.strQvcPrice = jobjProduct.getString("QvcPrice");}
				}

				/*
				 * CHECK TO SEE IF ATTRIBUTES ARE AVAILABLE AND THEN EXTRACT THEM
				 */

				if (jobjProduct.has("ItemLimit")){objProductListProduct.strItemLimit = jobjProduct.getString("ItemLimit");}
				// Each remaining field is copied only when present, so absent keys leave the
				// ProductListProduct defaults.
				if (jobjProduct.has("ItemNumber")){objProductListProduct.strItemNumber = jobjProduct.getString("ItemNumber");}
				if (jobjProduct.has("MarketingText")){objProductListProduct.strMarketingText = jobjProduct.getString("MarketingText");}				
				if (jobjProduct.has("MQDAmount")){objProductListProduct.strMQDAmount = jobjProduct.getString("MQDAmount");}
				if (jobjProduct.has("MQDPercent")){objProductListProduct.strMQDPercent = jobjProduct.getString("MQDPercent");}
				if (jobjProduct.has("NodeType")){objProductListProduct.strNodeType = jobjProduct.getString("NodeType");}
				if (jobjProduct.has("PrimaryClassCode")){objProductListProduct.strPrimaryClassCode = jobjProduct.getString("PrimaryClassCode");}
				if (jobjProduct.has("ProductNbr")){objProductListProduct.strProductNbr = jobjProduct.getString("ProductNbr");}
				if (jobjProduct.has("RetailPrice")){objProductListProduct.strRetailPrice = jobjProduct.getString("RetailPrice");}
				if (jobjProduct.has("ShippingHandlingCharge")){objProductListProduct.strShippingHandlingCharge = jobjProduct.getString("ShippingHandlingCharge");}
				if (jobjProduct.has("ShortDesc")){objProductListProduct.strShortDesc = jobjProduct.getString("ShortDesc");}
				if (jobjProduct.has("SpecialPrice")){objProductListProduct.strSpecialPrice = jobjProduct.getString("SpecialPrice");}			
				if (jobjProduct.has("SpecialPriceText")){objProductListProduct.strSpecialPriceText = jobjProduct.getString("SpecialPriceText");}			
				
				if(jobjProduct.has("StatusCode")) {
					objProductListProduct.strStatusCode = jobjProduct.getString("StatusCode");
				}

				if(jobjProduct.has("ReviewCount")) {
					objProductListProduct.strReviewCount = jobjProduct.getString("ReviewCount");
				} 

				if(jobjProduct.has("AvgProductRating")) {
					objProductListProduct.strAvgProductRating = jobjProduct.getString("AvgProductRating");
				}
			} 
			catch (JSONException e) 
			{
				Log.e(getClass().getSimpleName(), "== loadProductListData ==", e);
			} 
		}

		return objProductListProduct;
	}
}

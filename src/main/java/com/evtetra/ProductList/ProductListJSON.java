/*
 * Turns product-list and product-detail JSON from web services into in-memory product data for the
 * UI. Each download method builds or receives a request and stores the parsed root object in a
 * ProductListData. It then either copies the top-level ProductList fields into it through
 * mapProductList, or walks nested component products itself. fillProductListData converts a
 * ProductListData into a ProductListProductData of ProductListProduct entries. It takes the paged
 * Product array when mapProductList found one, and otherwise the component products of a single
 * Product object. JSON errors are logged, and whatever was collected before them is returned.
 */
package com.evtetra.ProductList;

import android.content.Context;

import com.evtetra.Channels.ChannelUtils;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListJSON
{
	/**
	 * Hands the stream and name/value pairs to the e-commerce download helper, then maps the
	 * ProductList section; if the helper yields null, mapProductList skips everything and the
	 * returned object keeps its defaults.
	 */
	public ProductListData downloadData( Context context, String strStream, List<NameValuePair> pairs )
	{
		ProductListData pd = new ProductListData();
		pd.jObject = UtilityQVC.eCommerceDownloadData( context, strStream, pairs );
		mapProductList(pd);
		return pd;
	}

	
	/**
	 * Fetches a product list by URL alone and maps its ProductList section the same way as the
	 * overload above.
	 */
	public ProductListData downloadData( String strStream )
	{
		// Each replaceFirst fills the next remaining %@, so the stream goes into the first one and
		// the Android refcode into the second; e.g. a format "list?%@%@" with stream "cat=5"
		// becomes "list?cat=5&refcode=Android". replaceFirst treats a $ or \ in the replacement as
		// special characters.
		String strProductListJSON = GlobalCommon.getAppSetting( "url-productlist-format" ).replaceFirst( "%@", strStream );
		strProductListJSON = strProductListJSON.replaceFirst( "%@", "&refcode=" + "Android" );
		ProductListData pd = new ProductListData();
		pd.jObject = UtilityQVC.downloadJSON( strProductListJSON );
		mapProductList(pd);
		return pd;
	}
	
	/**
	 * Copies each known ProductList key into pd only when that key is present, so absent keys
	 * leave earlier values in place; a null pd, a null root or a missing ProductList leaves pd
	 * untouched.
	 */
	private void mapProductList(ProductListData pd){
		if( pd != null )
		{
			if( pd.jObject != null )
			{
				if( pd.jObject.has( "ProductList" ) )
				{
					//jobjProductList will be used to fill our new data structure in the UI
					pd.jobjProductList = pd.jObject.optJSONObject( "ProductList" );

					if( pd.jobjProductList.has( "Class" ) )
					{
						pd.strClass = pd.jobjProductList.optString( "Class" );
					}
					// ItemsPerPage is also pushed to GlobalCommon, so each mapped response
					// overwrites the app-wide value.
					if( pd.jobjProductList.has( "ItemsPerPage" ) )
					{
						pd.strItemsPerPage = pd.jobjProductList.optString( "ItemsPerPage" );
						//Assign items per page to GlobalCommon for future use
						GlobalCommon.setItemsPerPage( pd.strItemsPerPage );
					}
					if( pd.jobjProductList.has( "Page" ) )
					{
						pd.strPage = pd.jobjProductList.optString( "Page" );
					}
					// jaryProduct stays null unless Product is an array, because optJSONArray
					// returns null for any other type; that null makes fillProductListData take
					// its single-product path.
					if( pd.jobjProductList.has( "Product" ) )
					{
						//jaryProduct will be used to fill our new data structure in the UI
						pd.jaryProduct = pd.jobjProductList.optJSONArray( "Product" );
					}
					if( pd.jobjProductList.has( "SortServiceValue" ) )
					{
						pd.strSortServiceValue = pd.jobjProductList.optString( "SortServiceValue" );
					}
					if( pd.jobjProductList.has( "SortUIValue" ) )
					{
						pd.strSortUIValue = pd.jobjProductList.optString( "SortUIValue" );
					}
					if( pd.jobjProductList.has( "Source" ) )
					{
						pd.strSource = pd.jobjProductList.optString( "Source" );
					}
					if( pd.jobjProductList.has( "TotalProductCount" ) )
					{
						pd.strTotalProductCount = pd.jobjProductList.optString( "TotalProductCount" );
					}
				}
			}
		}
	}
	
	
	/**
	 * Result of product parsing: the filtered product list plus counts and the group's product
	 * number. Being a non-static inner class, it can only be created through a ProductListJSON
	 * instance.
	 */
	public class ProductListProductData
	{
		//This is the array that will hold all of our products to the list
		public ArrayList<ProductListProduct> aryProductListProduct;
		public int iItemsPerPage;
		/**
		 * Set only by the query-type downloadData, to the number of component entries walked; it
		 * stays 0 after fillProductListData.
		 */
		public int iTotalProductCount;
		/**
		 * ProductNbr of the top-level Product object; null when the response has none.
		 */
		public String strGroupProductNumber = null;
	}
	
	
	/**
	 * Builds a product service URL from strQueryType, downloads it, and collects the available
	 * component products. "Product Group" fills the product format with the given number, and "IOA
	 * Group" queries the on-air service for the current channel. Any other query type leaves the
	 * URL null. Any exception is logged and the list gathered so far is returned.
	 */
	public ProductListProductData downloadData( String strProductNumberAndQuantity, String strQueryType , Context ctx )
	{
		ProductListProductData  pd = new ProductListProductData();
		ArrayList<ProductListProduct> arylProductListProduct = new ArrayList<ProductListProduct>();
		pd.aryProductListProduct = arylProductListProduct;
		
		try{
		
			String strRelatedItemJSON = null;
			if( strQueryType.equals( "Product Group" ) )
			{
				// replaceFirst puts the product number into the first %@, then replace, which is
				// literal and not a regex, turns every remaining %@ into the refcode parameter;
				// e.g. "p/%@?x%@" with "123" and ref "R" gives "p/123?x&refcode=R".
				strRelatedItemJSON = GlobalCommon.getAppSetting( "url-product-format" ).replaceFirst( "%@", strProductNumberAndQuantity );
			
				strRelatedItemJSON = strRelatedItemJSON.replace( "%@", "&refcode=" + GlobalCommon.getAppSetting( "ref" ) );
			}
			else if( strQueryType.equals( "IOA Group" ) )
			{
				strRelatedItemJSON = GlobalCommon.gGetProductServiceURL;
				strRelatedItemJSON = strRelatedItemJSON.replaceFirst( "%@", "ONAIR" );
				
				// Append the channel's sales division to the URL.
				String sChannelId = ChannelUtils.getChannelDataEntryFromSettings(ctx).getSalesDivision();
				// channelCode is appended only when a sales division exists; because this happens
				// before the %@ refcode substitution, refcode still lands where its placeholder
				// sits rather than after channelCode.
				if(sChannelId!=null){
					strRelatedItemJSON = strRelatedItemJSON.concat("&channelCode=" + sChannelId);
				}
				
				strRelatedItemJSON = strRelatedItemJSON.replace( "%@", "&refcode=" + GlobalCommon.getAppSetting( "ref" ) );
				// MaxRelatedItems is appended last, with the RelatedItemsMax setting used as
				// given.
				strRelatedItemJSON = strRelatedItemJSON.concat( "&MaxRelatedItems=" +  GlobalCommon.getAppSetting( "RelatedItemsMax" ) );
			}
			
			ProductListData pld = new ProductListData();
			pld.jObject = UtilityQVC.downloadJSON( strRelatedItemJSON );
			
			// The URL is recorded even when the download returned null.
			GlobalCommon.strLastWebServiceRequestURL = strRelatedItemJSON;
			
			if( pld.jObject != null ){
				// Product must be a JSON object; a missing or array-shaped Product leaves the list
				// empty.
				if( pld.jObject.has( "Product" ) && pld.jObject.get( "Product" ) instanceof JSONObject){
					JSONObject jobjProduct = pld.jObject.getJSONObject( "Product" );
			
					if(jobjProduct != null){
						
						boolean blIGroup = false;
						// blIGroup becomes true if any GroupProduct entry has value "True", and
						// later entries never reset it; optString returns "" for a missing value,
						// so such entries count as not group.
						if( jobjProduct.has( "GroupProduct" ) && jobjProduct.get("GroupProduct") instanceof JSONArray )
						{
							JSONArray jaryGroupProduct = jobjProduct.getJSONArray( "GroupProduct" );
							for( int iCntr  = 0; iCntr < jaryGroupProduct.length(); iCntr++ )
							{
								if( !jaryGroupProduct.isNull( iCntr ) )
								{
									JSONObject jobjGroupProduct = jaryGroupProduct.getJSONObject( iCntr );
									String strValue = jobjGroupProduct.optString( "value" );
									if( "True".equals( strValue ) )
									{
										blIGroup = true; 
									}
									
								}
							}
						}
						
						
						boolean bIMultipleItems = false;
						if(jobjProduct.has( "ProductNbr" )){	
								pd.strGroupProductNumber = jobjProduct.getString( "ProductNbr" );
							// Exact string equality with the requested value; e.g. asking for
							// "A123" and getting ProductNbr "A123" back sets bIMultipleItems.
							if( strProductNumberAndQuantity.equals( pd.strGroupProductNumber ) ){
								bIMultipleItems  = true;
							}
						}
						JSONArray jaryComponentProducts = null;
						if( jobjProduct.has( "ComponentProducts" ) && jobjProduct.get( "ComponentProducts" ) instanceof JSONArray ){
							// With a group flag or a number match, the real ComponentProducts
							// array is walked. Otherwise the root object is wrapped as the one
							// component, and since its Product key holds the top-level Product,
							// that product itself is filtered and listed.
							if((blIGroup  || bIMultipleItems) ){
								jaryComponentProducts = jobjProduct.getJSONArray( "ComponentProducts" );
							}
							else{
								// Treat the whole response as the single component
								JSONObject jobjTest = pld.jObject; 
								jaryComponentProducts = new JSONArray();
								jaryComponentProducts.put( jobjTest );
							}
							// Counts component entries, not listed products: the wrapped case
							// gives 1 even when that product is unavailable, and null entries are
							// counted too.
							pd.iTotalProductCount = jaryComponentProducts.length( );
							for( int iCntr  = 0; iCntr < jaryComponentProducts.length(); iCntr++ ){
								if( !jaryComponentProducts.isNull( iCntr ) ){
									JSONObject jobjComponentProducts = jaryComponentProducts.getJSONObject( iCntr );
									if( jobjComponentProducts.has( "Product" ) ){
										Object objTmp = jobjComponentProducts.get( "Product" );
										JSONArray jaryProduct;
										if( objTmp != null ){
											// A single Product object is wrapped into a
											// one-element array so that both shapes share the loop
											// below.
											if( objTmp instanceof JSONObject ){
												jaryProduct = new JSONArray( );
												jaryProduct.put( objTmp );
											}
											else if( objTmp instanceof JSONArray ){
												jaryProduct = jobjComponentProducts.getJSONArray( "Product" );
											}else{
												 jaryProduct = null;
											}	
											for( int iCntr2  = 0; iCntr2 < jaryProduct.length(); iCntr2++ ){
												if( !jaryProduct.isNull( iCntr2 ) ){
													JSONObject jobjProduct2 = jaryProduct.getJSONObject( iCntr2 );
													if(jobjProduct2 != null){
														//We don't want to see any product that is not Available
														JSONObject jobjAvailability;
														JSONArray jaryAvailability;
														if( jobjProduct2.has( "Availability" ) && jobjProduct2.get( "Availability" ) instanceof JSONArray){
															jaryAvailability = jobjProduct2.getJSONArray( "Availability" );
														
															// Each Availability entry whose Available is "True"
															// adds its own ProductListProduct, so a product with
															// two such entries is listed twice; entries without
															// that key add nothing.
															for( int iCntr3  = 0; iCntr3 < jaryAvailability.length(); iCntr3++ ){
																if( !jaryAvailability.isNull( iCntr3 ) ){
																	jobjAvailability = jaryAvailability.getJSONObject( iCntr3 );
																	if( jobjAvailability.has( "Available" ) && jobjAvailability.getString( "Available" ).toString( ).equals( "True" )){	
																		ProductListProduct objProductListProduct = new ProductListProduct();
																			// Only present keys are copied, and missing ones
																			// keep the ProductListProduct defaults ("" or "0"
																			// for the review count); CurrentSellingPrice is
																			// stored as strRetailPrice.
																			if( jobjProduct2.has( "CurrentSellingPrice" ) ){
																				objProductListProduct.strRetailPrice = jobjProduct2.getString( "CurrentSellingPrice" ).toString( );
																			}
																			if( jobjProduct2.has( "ProductNbr" ) ){
																				objProductListProduct.strProductNbr = jobjProduct2.getString( "ProductNbr" ).toString( );
																			}
																			if( jobjProduct2.has( "QvcPrice" ) ){
																				objProductListProduct.strQvcPrice =  jobjProduct2.getString( "QvcPrice" ).toString( );
																			}
																			if( jobjProduct2.has( "ShortDesc" ) ){
																				objProductListProduct.strShortDesc = jobjProduct2.getString( "ShortDesc" ).toString( );
																			}
																			if( jobjProduct2.has( "SpecialPrice" ) ){
																				objProductListProduct.strSpecialPrice = jobjProduct2.getString( "SpecialPrice" ).toString( );
																			}
																			if( jobjProduct2.has( "SpecialPriceText" ) ){
																				objProductListProduct.strSpecialPriceText = jobjProduct2.getString( "SpecialPriceText" ).toString( );
																			}
																			if( jobjProduct2.has( "StatusCode" ) ){
																				objProductListProduct.strStatusCode = jobjProduct2.getString( "StatusCode" );
																			}
																			
																			if( jobjProduct2.has( "ReviewCount" ) ){
																				objProductListProduct.strReviewCount = jobjProduct2.getString( "ReviewCount" );
																			}
																			arylProductListProduct.add( objProductListProduct );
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
						} else if( jobjProduct.has( "ComponentProducts" ) && jobjProduct.get( "ComponentProducts" ) instanceof JSONObject ){
							// Object-shaped ComponentProducts: only its Product array is read,
							// Availability must be a single object, and fewer fields are copied;
							// iTotalProductCount is not set on this path.
							JSONObject jobjComponentProducts = jobjProduct.getJSONObject( "ComponentProducts" );
							if( jobjComponentProducts.has( "Product" ) && jobjComponentProducts.get( "Product" ) instanceof JSONArray ){
								JSONArray jaryProduct = jobjComponentProducts.getJSONArray( "Product" );
								for( int iCntr2  = 0; iCntr2 < jaryProduct.length(); iCntr2++ ){
									if( !jaryProduct.isNull( iCntr2 ) ){
										JSONObject jobjProduct2 = jaryProduct.getJSONObject( iCntr2 );
										if(jobjProduct2 != null){
											//We don't want to see any product that is not Available
											JSONObject jobjAvailability;
											if( jobjProduct2.has( "Availability" ) && jobjProduct2.get( "Availability" ) instanceof JSONObject){
												jobjAvailability = jobjProduct2.getJSONObject( "Availability" );	
												// getString throws when Available is missing; the
												// outer catch then ends parsing and returns the
												// products listed so far.
												if( jobjAvailability.getString( "Available" ).toString( ).equals( "True" )){	
													ProductListProduct objProductListProduct = new ProductListProduct();
														if( jobjProduct2.has( "CurrentSellingPrice" ) ){
															objProductListProduct.strRetailPrice = jobjProduct2.getString( "CurrentSellingPrice" ).toString( );
														}
														if( jobjProduct2.has( "ProductNbr" ) ){
															objProductListProduct.strProductNbr = jobjProduct2.getString( "ProductNbr" ).toString( );
														}
														if( jobjProduct2.has( "QvcPrice" ) ){
															objProductListProduct.strQvcPrice =  jobjProduct2.getString( "QvcPrice" ).toString( );
														}
														if( jobjProduct2.has( "ShortDesc" ) ){
															objProductListProduct.strShortDesc = jobjProduct2.getString( "ShortDesc" ).toString( );
														}
														
														arylProductListProduct.add( objProductListProduct );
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
		}catch(Exception e){
			// Logs any failure and falls through, so the caller receives pd with whatever products
			// were added before it.
			Log.e(this.getClass().getSimpleName(),"== downloadData with queryType ==  " + e.toString() );
		}	
		return pd;
	}
	
	/**
	 * Converts a ProductListData into display products and expects a non-null pd. When
	 * mapProductList found a Product array, each non-null entry becomes one product whose price
	 * comes from group data. Otherwise the root's single Product is read, and only its available
	 * component products are listed. A JSONException stops the conversion and returns what was
	 * built so far.
	 */
	public ProductListProductData fillProductListData( ProductListData pd )
	{
		ProductListProductData ppd = new ProductListProductData();
		ArrayList<ProductListProduct> aryProductListProduct = new ArrayList<ProductListProduct>();
		ppd.aryProductListProduct = aryProductListProduct;
		try
		{
			ProductListProduct objProductListProduct;
			//Check if jaryProduct exists and is a JSONArray
			if( pd.jaryProduct instanceof JSONArray )
			{
				JSONObject jobjProduct;
				// Null array slots are skipped, so the list can be shorter than the array.
				for( int iCntr  = 0; iCntr < pd.jaryProduct.length(); iCntr++ )
				{
					if( !pd.jaryProduct.isNull( iCntr ) )
					{
						jobjProduct = pd.jaryProduct.getJSONObject( iCntr );
						//Set our data in ProductListProduct and add it to the aryProductListProduct object
						objProductListProduct = new ProductListProduct();
						
						//If group is true display group price
						if( jobjProduct.has( "GroupProduct" ) && jobjProduct.get("GroupProduct") instanceof JSONArray )
						{
							// An empty GroupProduct array runs no iterations, so strQvcPrice keeps
							// its "" default even when QvcPrice exists.
							JSONArray jaryGroupProduct = jobjProduct.getJSONArray( "GroupProduct" );
							JSONObject jobjGroupProduct = null;
							// GroupProduct entries are visited until the first "True" one,
							// whose group price is kept and ends the loop.
							// iGroupItem stays -1 once any entry was "True".
							for( int iCntr2 = 0; iCntr2 < jaryGroupProduct.length(); iCntr2++ )
							{
								if( !jaryGroupProduct.isNull( iCntr2 ) )
								{
									jobjGroupProduct = jaryGroupProduct.getJSONObject( iCntr2 );
									// getString throws when value is missing, which aborts the
									// whole conversion through the JSONException catch.
									if( jobjGroupProduct.getString( "value" ).equals( "True" ) )
									{
										objProductListProduct.iGroupItem = -1; // Mark as group item
										
										// Equal MinPrice and MaxPrice give one formatted price,
										// and otherwise a range; e.g. "10" and "25" give
										// formatCurrency(10.0) + " - " + formatCurrency(25.0). The
										// comparison is on the raw strings, so "10" and "10.00"
										// still yield a range.
										if( jobjGroupProduct.getString("MinPrice").equals(jobjGroupProduct.getString("MaxPrice")) ){
											objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency( Double.parseDouble( jobjGroupProduct.getString("MinPrice") ) );
										}else{
											objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency( Double.parseDouble( jobjGroupProduct.getString("MinPrice") ) ) + " - " + UtilityQVC.formatCurrency( Double.parseDouble(jobjGroupProduct.getString("MaxPrice") ) );
										}
										break;
									}
									else	//If group is false display QVC price
									{
										// Non-"True" entries before the first "True" one set
										// QvcPrice, which that "True" entry then overwrites with
										// the group price.
										if( jobjProduct.has( "QvcPrice" ) ){
											objProductListProduct.strQvcPrice = jobjProduct.getString( "QvcPrice" );
										}
									}
								}
								else
								{
									if( jobjProduct.has( "QvcPrice" ) )
									{
										objProductListProduct.strQvcPrice = jobjProduct.getString( "QvcPrice" );
									}
								}
							}
						}
						else
						{
							if( jobjProduct.has( "QvcPrice" ) )
							{
								objProductListProduct.strQvcPrice = jobjProduct.getString( "QvcPrice" );
							}
						}
						// The remaining fields are copied one-to-one by key, each only if present;
						// unlike the component path, the retail price here comes from RetailPrice
						// itself.
						if( jobjProduct.has( "ItemLimit" ) )
						{
							objProductListProduct.strItemLimit = jobjProduct.getString( "ItemLimit" );
						}
						if( jobjProduct.has( "ItemNumber" ) )
						{
							objProductListProduct.strItemNumber = jobjProduct.getString( "ItemNumber" );
						}
						if( jobjProduct.has( "MarketingText" ) )
						{
							objProductListProduct.strMarketingText = jobjProduct.getString( "MarketingText" );
						}
						if( jobjProduct.has( "MQDAmount" ) )
						{
							objProductListProduct.strMQDAmount = jobjProduct.getString( "MQDAmount" );
						}
						if( jobjProduct.has( "MQDPercent" ) )
						{
							objProductListProduct.strMQDPercent = jobjProduct.getString( "MQDPercent" );
						}
						if( jobjProduct.has( "NodeType" ) )
						{
							objProductListProduct.strNodeType = jobjProduct.getString( "NodeType" );
						}
						if( jobjProduct.has( "PrimaryClassCode" ) )
						{
							objProductListProduct.strPrimaryClassCode = jobjProduct.getString( "PrimaryClassCode" );
						}
						if( jobjProduct.has( "ProductNbr" ) )
						{
							objProductListProduct.strProductNbr = jobjProduct.getString( "ProductNbr" );
						}
						if( jobjProduct.has( "RetailPrice" ) )
						{
							objProductListProduct.strRetailPrice = jobjProduct.getString( "RetailPrice" );
						}
						if( jobjProduct.has( "ShippingHandlingCharge" ) )
						{
							objProductListProduct.strShippingHandlingCharge = jobjProduct.getString( "ShippingHandlingCharge" );
						}
						if( jobjProduct.has( "ShortDesc" ) )
						{
							objProductListProduct.strShortDesc = jobjProduct.getString( "ShortDesc" );
						}
						if( jobjProduct.has( "SpecialPrice" ) )
						{
							objProductListProduct.strSpecialPrice = jobjProduct.getString( "SpecialPrice" );
						}
						if( jobjProduct.has( "SpecialPriceText" ) )
						{
							objProductListProduct.strSpecialPriceText = jobjProduct.getString( "SpecialPriceText" );
						}
						if( jobjProduct.has( "StatusCode" ) )
						{
							objProductListProduct.strStatusCode = jobjProduct.getString( "StatusCode" );
						}
						if( jobjProduct.has( "ReviewCount" ) )
						{
							objProductListProduct.strReviewCount = jobjProduct.getString( "ReviewCount" );
						}
						if( jobjProduct.has( "AvgProductRating" ) )
						{
							objProductListProduct.strAvgProductRating = jobjProduct.getString( "AvgProductRating" );
						}
						aryProductListProduct.add( objProductListProduct );
					}
				}
			}
			else
			{
				// Single-product fallback for responses without a mapped Product array, such as a
				// detail response whose Product is an object.
				if( pd.jObject != null )
				{
					if( pd.jObject.has( "Product" ) && pd.jObject.get("Product") instanceof JSONObject  )
					{
						JSONObject jobjProduct = pd.jObject.getJSONObject( "Product" );
				
						if( jobjProduct != null )
						{
							// The parent's number is kept as the group number even if none of its
							// components turns out to be available.
							if( jobjProduct.has( "ProductNbr" ) )
							{
								ppd.strGroupProductNumber = jobjProduct.getString( "ProductNbr" );
								
							}

							JSONArray jaryComponentProducts;
							if( jobjProduct.has( "ComponentProducts" ) && jobjProduct.get("ComponentProducts") instanceof JSONArray )
							{
								jaryComponentProducts = jobjProduct.getJSONArray( "ComponentProducts" );
								for( int iCntr  = 0; iCntr < jaryComponentProducts.length(); iCntr++ )
								{
									if( !jaryComponentProducts.isNull( iCntr ) )
									{
										JSONObject jobjComponentProducts = jaryComponentProducts.getJSONObject( iCntr );
										// Here a component's Product must be an array, and a
										// single Product object is skipped, unlike the query-type
										// downloadData, which wraps it.
										if( jobjComponentProducts.has( "Product" ) && jobjComponentProducts.get( "Product" ) instanceof JSONArray )
										{
											JSONArray jaryProduct = jobjComponentProducts.getJSONArray( "Product" );
											for( int iCntr2  = 0; iCntr2 < jaryProduct.length(); iCntr2++ ){
												if( !jaryProduct.isNull( iCntr2 ) ){
													JSONObject jobjProduct2 = jaryProduct.getJSONObject( iCntr2 );
													if(jobjProduct2 != null){
														JSONObject jobjAvailability;
														JSONArray jaryAvailability;
														if( jobjProduct2.has( "Availability" ) && jobjProduct2.get( "Availability" ) instanceof JSONArray){
															jaryAvailability = jobjProduct2.getJSONArray( "Availability" );
														
															for( int iCntr3  = 0; iCntr3 < jaryAvailability.length(); iCntr3++ ){
																if( !jaryAvailability.isNull( iCntr3 ) ){
																	jobjAvailability = jaryAvailability.getJSONObject( iCntr3 );
																	// As in downloadData, one product is added per
																	// Availability entry marked "True".
																	if( jobjAvailability.has( "Available" ) && jobjAvailability.getString( "Available" ).toString( ).equals( "True" )){	
																		objProductListProduct = new ProductListProduct();
																		if( jobjProduct2.has( "CurrentSellingPrice" ) ){
																			objProductListProduct.strRetailPrice = jobjProduct2.getString( "CurrentSellingPrice" ).toString( );
																		}
																		if( jobjProduct2.has( "ProductNbr" ) ){
																			objProductListProduct.strProductNbr = jobjProduct2.getString( "ProductNbr" ).toString( );
																		}
																		if( jobjProduct2.has( "QvcPrice" ) ){
																			objProductListProduct.strQvcPrice =  jobjProduct2.getString( "QvcPrice" ).toString( );
																		}
																		if( jobjProduct2.has( "ShortDesc" ) ){
																			objProductListProduct.strShortDesc = jobjProduct2.getString( "ShortDesc" ).toString( );
																		}
																		if( jobjProduct2.has( "SpecialPriceText" ) ){
																			// get().toString() also accepts non-string values
																			// such as numbers and stores their text form.
																			objProductListProduct.strSpecialPriceText = jobjProduct2.get( "SpecialPriceText" ).toString( );
																		}
																		if( jobjProduct2.has( "SpecialPrice" ) ){
																			objProductListProduct.strSpecialPrice = jobjProduct2.get( "SpecialPrice" ).toString( );
																		}
																		aryProductListProduct.add( objProductListProduct );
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
						}
					}
				}
			}
		}
		catch( JSONException je )
		{
			// Only JSONException is caught here; other exceptions, such as a NumberFormatException
			// from parseDouble, reach the caller.
			Log.e(this.getClass().getSimpleName(),"== fillProductListData ==  " + je.toString() );
		}
		
		return ( ppd );
	}
	
	
}

/*
 * Turns a product-detail JSON response into a DetailData. The parser fills DetailData two ways: as
 * raw strings and JSON fragments, and as typed Product and Availability objects.
 * downloadProductData builds the request URL from a global template and app settings, downloads
 * the JSON, and passes it to getProductDataFromJSON. Parsing reads the "Product" object one key at
 * a time. Many keys may hold either a single object or an array, so the code tries one shape and
 * falls back to the other in a catch. An exception not handled locally ends parsing at that point,
 * and the partly filled DetailData is still returned.
 */
package com.evtetra.ProductDetail;

import android.content.Context;

import com.evtetra.Channels.ChannelUtils;
import com.evtetra.RelatedItems.RelatedItem;
import com.evtetra.ServiceContracts.ServiceContract;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.jsonTypes.Product;
import com.evtetra.jsonTypes.ProductTypes.Availability;
import com.evtetra.jsonTypes.ProductTypes.AvailabilityIndexes;
import com.evtetra.jsonTypes.ProductTypes.ProductAvailability;
import com.evtetra.jsonTypes.ProductTypes.ProductImageExtension;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the result of the most recent parse in an instance field, which each call to
 * getProductDataFromJSON replaces with a new DetailData.
 */
public class ProductDetailJSON {
	private static final String TAG = ProductDetailJSON.class.getSimpleName();

	/**
	 * Set to a new DetailData at the start of every parse and returned at the end, so it always
	 * refers to the last call's result.
	 */
	private DetailData mDetailData = null;
	
	public ProductDetailJSON() {
	}

	/**
	 * Fills a new DetailData from the response, one top-level "Product" key after another, and
	 * returns it even when parsing stops early. The outer catch logs the first exception it sees
	 * and skips everything after the failing key. Keys read before the failure stay set, and keys
	 * after it keep DetailData's defaults. If "Product" is absent, the result holds only strJSON
	 * and an empty Product.
	 */
	public DetailData getProductDataFromJSON(JSONObject jObject)
	{
		// Holds the key currently being read. Each block sets it just before its has/get calls, so
		// any fallback in a catch handler re-reads the same key.
		String str;
			try
			{ 
				mDetailData = new DetailData();
			
				// The whole response text is stored first, so it is present even if every later
				// step fails.
				mDetailData.strJSON = jObject.toString();
				mDetailData.product = new Product(); 
			
				str = "Product"; 
				// Every field below depends on this key; without it, only strJSON and the empty
				// Product are set.
				if(jObject != null && jObject.has(str))
				{ 
					JSONObject jobjProduct = jObject.getJSONObject(str);
					mDetailData.jobjProduct = jobjProduct;
					str = "Availability"; 
					// Builds exactly one Availability holding exactly one ProductAvailability,
					// then stores it on the Product as a one-element list.
					if(jobjProduct != null && jobjProduct.has(str))
					{
						JSONObject jobjAvailability = jobjProduct.getJSONObject(str);
						 
						Availability availability = new Availability(); 
	
						List<ProductAvailability> 		lstProdAvail 	= null; 
						ProductAvailability 			prodAvail 		= null; 
						List<Map<String, String>> 		lstOfMaps 		= null; 
						JSONArray 						jaryAvailability= null;
	
						// The single ProductAvailability is created up front and added to
						// lstProdAvail further down, even when the "ProductAvailability" key is
						// missing. In that case it carries only the ColorCount copied from this
						// level.
						lstProdAvail = new ArrayList<ProductAvailability>(); 
						prodAvail = new ProductAvailability(); 
						
						str = "Available"; 
						if(jobjAvailability != null && jobjAvailability.has(str)) 
						{ 
							mDetailData.strAvailable = jobjAvailability.getString(str);    
							availability.setAvailable(mDetailData.strAvailable);    
						} 
						str = "ColorCount"; 
						if(jobjAvailability != null && jobjAvailability.has(str))
						{ 
							mDetailData.strColorCount = jobjAvailability.getString(str);  
							// Integer.parseInt is not guarded here, so a non-numeric value such as
							// "n/a" throws NumberFormatException to the outer catch and ends the
							// parse.
							availability.setColorCount(Integer.parseInt(mDetailData.strColorCount)); 
							prodAvail.setColorCount(Integer.parseInt(mDetailData.strColorCount)); 
						} 
						str = "OverallAvailabilityCode"; 
						if(jobjAvailability != null && jobjAvailability.has(str)) 
						{ 
							mDetailData.strOverallAvailabilityCode = jobjAvailability.getString(str); 
							availability.setOverallAvailabilityCode(mDetailData.strOverallAvailabilityCode); 
						} 
						str = "ProductAvailability"; 
						// This nested object holds the per-variant data: availability entries,
						// color and size codes, names, and counts.
						if(jobjAvailability.has(str))
						{ 
							JSONObject jobjProductAvailability = jobjAvailability.getJSONObject(str);
							List<AvailabilityIndexes> lstAvailIndexes = null; 
							AvailabilityIndexes availIndexes = null; 
							lstAvailIndexes = new ArrayList<AvailabilityIndexes>(); 
	
							str = "availabilityArray";  
							// org.json's getJSONObject throws instead of returning null when the
							// key is missing, so an absent "availabilityArray" reaches the outer
							// catch and ends the parse.
							if(jobjProductAvailability.getJSONObject(str)!=null)
							{
								JSONObject jobjAvailabilityArray = jobjProductAvailability.getJSONObject(str);
	
								str = "availability"; 
								
								// Always replaced below. It is a wrapper array for the
								// single-object case, or the parsed array in the fallback.
								jaryAvailability= new JSONArray();
								availIndexes = new AvailabilityIndexes();
	
								JSONObject jobjAvail = null;
								lstOfMaps = new ArrayList<Map<String,String>>();
								if(jobjAvailabilityArray != null && jobjAvailabilityArray.has(str))
								{
									// "availability" may be one object or an array of objects.
									// getJSONObject is tried first, and the JSONException it
									// throws for an array sends control to the array branch.
									try{
										jobjAvail = jobjAvailabilityArray.getJSONObject(str);
										if(jobjAvail != null && jobjAvail.length() >0)
										{
											Map<String,String> map;
											// Each availability entry is flattened into a map of
											// key to string value (see toMap).
											map = toMap(jobjAvail);
											lstOfMaps.add(map);
											jaryAvailability.put(jobjAvail);
											// The single object is wrapped in a one-element array,
											// so jaryAvailabilityArray has the same array shape
											// whichever form arrived. An empty object is not
											// stored at all in this branch.
											mDetailData.jaryAvailabilityArray = jaryAvailability;
										}
									}catch(JSONException e){
										try{
											// The array is stored as received, including empty
											// entries. Empty entries are only left out of the map
											// list.
											jaryAvailability = jobjAvailabilityArray.getJSONArray(str);
											mDetailData.jaryAvailabilityArray = jaryAvailability;
											for(int i=0; i < jaryAvailability.length(); i++) 
											{ 
												jobjAvail = jaryAvailability.getJSONObject(i);
												if(jobjAvail != null && jobjAvail.length() >0)
												{
													Map<String,String> map;
													map = toMap(jobjAvail);
													lstOfMaps.add(map);
												}
											}
										}catch(JSONException e1){
											// If "availability" is neither an object nor an array
											// of objects, lstOfMaps stays empty and parsing
											// continues.
											Log.d(TAG, "Error parsing availability", e1);
										}
									}
								}
								// All maps go into one AvailabilityIndexes, so lstAvailIndexes
								// always ends up with a single element.
								availIndexes.setAvailabilityIndex(lstOfMaps); 
								
								lstAvailIndexes.add(availIndexes); 
								
								prodAvail.setAvailabilityArray(lstAvailIndexes); 
							}
							str = "colorCodes"; 
							// Three tests must pass. The key must exist. Its text must not be the
							// literal "null", which is how a JSON null reads back through
							// getString. And getJSONObject must succeed, since it throws to the
							// outer catch on a plain string or number.
							if(	jobjProductAvailability.has(str) && 
								((jobjProductAvailability.getString(str) == null) || (!jobjProductAvailability.getString(str).equals("null"))) && 
								jobjProductAvailability.getJSONObject(str) != null && (!jobjProductAvailability.getJSONObject(str).equals("null")) )
							{  
								JSONObject jobjColorCodes = jobjProductAvailability.getJSONObject(str);
								JSONArray jaryColorCodes = new JSONArray();
								// The one object is wrapped in a JSONArray, giving the same
								// array-of-one shape used for the other color and size fields.
								jaryColorCodes.put(jobjColorCodes);
								mDetailData.jaryColorCodes = jaryColorCodes;
								
								List<Map<String,String>> lstColorCodes = new ArrayList<Map<String,String>>();
								// Codes are kept as a list holding one map, for example
								// {"001":"RED"} becomes [{"001"="RED"}].
								Map<String,String> map = toMap(jobjColorCodes);
								lstColorCodes.add(map);
								prodAvail.setColorCodes(lstColorCodes); 
							} 
							// This nested count runs after the top-level "ColorCount", so it
							// overwrites the value set on Availability and ProductAvailability
							// above.
							str = "colorCount"; 
							try{ 
								if(jobjProductAvailability.getString(str) != "")
								{
									mDetailData.strAvailColorCount = jobjProductAvailability.getString(str);
									availability.setColorCount(Integer.parseInt(mDetailData.strAvailColorCount)); 
									prodAvail.setColorCount(Integer.parseInt(mDetailData.strAvailColorCount)); 
								}	
							} 
							catch(Exception e)
							{ 
								// Any failure here, including getString throwing on a missing key
								// or parseInt on text such as "null", resets both color counts to
								// 0 instead of ending the parse.
								mDetailData.strColorCount = "0";
								availability.setColorCount(0);
								prodAvail.setColorCount(0);
							} 
							// Same object-or-literal-null test as colorCodes. The names become a
							// one-map list and a wrapped JSONArray.
							str = "colorNames"; 
							if(	jobjProductAvailability.has(str) && 
								((jobjProductAvailability.getString(str) == null) || (!jobjProductAvailability.getString(str).equals("null"))) && 
								jobjProductAvailability.getJSONObject(str) != null && (!jobjProductAvailability.getJSONObject(str).equals("null")) )
							{ 
								JSONObject jobjColorNames = jobjProductAvailability.getJSONObject(str);
								JSONArray jaryColorNames = new JSONArray();
								jaryColorNames.put(jobjColorNames);
								mDetailData.jaryColorNames = jaryColorNames;
								
								List<Map<String,String>> lstColorNames = new ArrayList<Map<String,String>>();
								Map<String,String> map = toMap(jobjColorNames);
								lstColorNames.add(map);
								prodAvail.setColorNames(lstColorNames); 
							}  
							// Same handling as colorNames, applied to the short names.
							str = "colorNamesShort"; 
							if(	jobjProductAvailability.has(str) && 
								((jobjProductAvailability.getString(str) == null) || (!jobjProductAvailability.getString(str).equals("null"))) && 
								jobjProductAvailability.getJSONObject(str) != null && (!jobjProductAvailability.getJSONObject(str).equals("null")) )
							{ 
								JSONObject jobjColorNamesShort = jobjProductAvailability.getJSONObject(str);
								JSONArray jaryColorNamesShort = new JSONArray();
								jaryColorNamesShort.put(jobjColorNamesShort);
								mDetailData.jaryColorNamesShort = jaryColorNamesShort;
								
								List<Map<String,String>> lstColorNamesShort = new ArrayList<Map<String,String>>();
								Map<String,String> map = toMap(jobjColorNamesShort);
								lstColorNamesShort.add(map);
								prodAvail.setColorNamesShort(lstColorNamesShort); 
							}   
							// Same test and wrapping as the color fields.
							str = "sizeCodes"; 
							if(	jobjProductAvailability.has(str) && 
								((jobjProductAvailability.getString(str) == null) || (!jobjProductAvailability.getString(str).equals("null"))) && 
								jobjProductAvailability.getJSONObject(str) != null && (!jobjProductAvailability.getJSONObject(str).equals("null")))
							{ 
								JSONObject jobjSizeCodes = jobjProductAvailability.getJSONObject(str);
								JSONArray jarySizeCodes = new JSONArray();
								jarySizeCodes.put(jobjSizeCodes);
								mDetailData.jarySizeCodes = jarySizeCodes;
								// Size codes are also kept unwrapped, as the plain object, next to
								// the one-element array.
								mDetailData.jobjSizeCodes = jobjProductAvailability.getJSONObject(str);
								
								List<Map<String,String>> lstSizeCodes = new ArrayList<Map<String,String>>();
								Map<String,String> map = toMap(jobjSizeCodes);
								lstSizeCodes.add(map);
								prodAvail.setSizeCodes(lstSizeCodes);
							}   
							str = "sizeCount"; 
							// The count is parsed only when the key is present; otherwise both
							// size counts keep their previous values.
							try {  
								if(	jobjProductAvailability.has(str) && 
									jobjProductAvailability.getString(str) != "null")
								{ 
									mDetailData.strAvailSizeCount = jobjProductAvailability.getString(str);   
									availability.setSizeCount(Integer.parseInt(mDetailData.strAvailSizeCount)); 
									prodAvail.setSizeCount(Integer.parseInt(mDetailData.strAvailSizeCount)); 
								} 
							}
							catch(Exception e)
							{ 
								// A value that parseInt rejects, for example "" or "null", sets
								// every size count to 0 instead of ending the parse.
								mDetailData.strAvailSizeCount = "0";
								availability.setSizeCount(0); 
								prodAvail.setSizeCount(0); 
							}
							str = "sizeNames"; 
							// Same object-or-literal-null test as the color fields.
							if(	jobjProductAvailability.has(str) && 
								((jobjProductAvailability.getString(str) == null) || (!jobjProductAvailability.getString(str).equals("null"))) && 
								jobjProductAvailability.getJSONObject(str) != null && jobjProductAvailability.getJSONObject(str) != null && (!jobjProductAvailability.getJSONObject(str).equals("null")) )
							{ 
								JSONObject jobjSizeNames = jobjProductAvailability.getJSONObject(str);
								JSONArray jarySizeNames = new JSONArray();
								jarySizeNames.put(jobjSizeNames);
								mDetailData.jarySizeNames = jarySizeNames;
								
								List<Map<String,String>> lstSizeNames = new ArrayList<Map<String,String>>();
								Map<String,String> map = toMap(jobjSizeNames);
								lstSizeNames.add(map);
								prodAvail.setSizeNames(lstSizeNames); 
							}  
							 
							str = "sizeNamesShort"; 
							// Same handling as sizeNames, applied to the short size names.
							if(	jobjProductAvailability.has(str) && 
								((jobjProductAvailability.getString(str) == null) || (!jobjProductAvailability.getString(str).equals("null"))) && 
								jobjProductAvailability.getJSONObject(str) != null && jobjProductAvailability.getJSONObject(str) != null && (!jobjProductAvailability.getJSONObject(str).equals("null")) )
							{ 
								JSONObject jobjSizeNamesShort = jobjProductAvailability.getJSONObject(str);
								JSONArray jarySizeNamesShort = new JSONArray();
								jarySizeNamesShort.put(jobjSizeNamesShort);
								mDetailData.jarySizeNamesShort = jarySizeNamesShort;
								
								List<Map<String,String>> lstSizeNamesShort = new ArrayList<Map<String,String>>();
								Map<String,String> map = toMap(jobjSizeNamesShort);
								lstSizeNamesShort.add(map);
								prodAvail.setSizeNamesShort(lstSizeNamesShort); 
							}   
						}
	
						// Runs whether or not "ProductAvailability" was present, so the
						// Availability always carries exactly one ProductAvailability.
						lstProdAvail.add(prodAvail);  
						availability.setProductAvailability(lstProdAvail);
						 
						str = "QTYLimit"; 
						if(jobjAvailability != null && jobjAvailability.has(str)) 
						{ 
							mDetailData.strQTYLimit = jobjAvailability.getString(str);  
							// As with ColorCount, a non-numeric limit throws to the outer catch.
							availability.setQTYLimit(Integer.parseInt(mDetailData.strQTYLimit)); 
						} 
	
						str = "SizeCount"; 
						if(jobjAvailability != null && jobjAvailability.has(str)) 
						{ 
							// Stored only as text. The numeric size count on Availability comes
							// from the nested "sizeCount" instead.
							mDetailData.strSizeCount = jobjAvailability.getString(str);  
						} 
	
						List<Availability> lstAvailability = new java.util.ArrayList<Availability>();
						lstAvailability.add(availability); 
						// The Availability reaches the Product only after all of its fields are
						// parsed. A failure anywhere inside the Availability block leaves the
						// Product with no availability list.
						mDetailData.product.setAvailability(lstAvailability); 
					}
					
					str = "AvgProductRating"; 
					// Pattern used for most scalar keys below. has() is checked first because
					// getString throws on a missing key, and a JSON null is skipped because
					// getString returns it as the text "null".
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strAvgProductRating = jobjProduct.getString(str);  
					} 
	
					str = "BaseImageURL"; 
					if( jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.product.setBaseImageURL(jobjProduct.getString(str));
						mDetailData.strBaseImageURL = jobjProduct.getString(str);
					}
	
					str = "BrandId"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strBrandId = jobjProduct.getString(str);  
					} 
					str = "BulletText"; 
					if( jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.product.setBulletText(jobjProduct.getString(str));
					}
					str = "ComponentProducts"; 
					// "ComponentProducts" may be an object or a plain value. getJSONObject throws
					// for a non-object, so the catch stores the string form through the other
					// setComponentProducts overload.
					try
					{ 
						if( jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
						{ 
							mDetailData.product.setComponentProducts(jobjProduct.getJSONObject(str));
						}
					}
					catch(JSONException e)
					{
						if( jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
						{ 
							mDetailData.product.setComponentProducts(jobjProduct.getString(str));
						}
					}
							
					str = "CurrentSellingPrice"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{  
						mDetailData.strCurrentSellingPrice = jobjProduct.getString(str); 
					} 
	
					str = "DefaultImageURLExt"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						String strDefaultImageURLExt = jobjProduct.getString(str); 
					} 
	
					// This key and "MarketingText" further down both write strMarketingText. When
					// both are present and not null, "MarketingText" is read later and wins.
					str = "FreeFormMarketingText"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strMarketingText = jobjProduct.getString(str); 
					} 
					 
					str = "GroupProduct";
					// getJSONObject throws to the outer catch if "GroupProduct" is not an object.
					// org.json's getBoolean accepts true/false or the strings "true"/"false".
					if(jobjProduct.has(str)) 
					{ 
						JSONObject jobjGroupProduct = jobjProduct.getJSONObject(str);
						
						str = "content"; 
						if(jobjGroupProduct.has(str))
						{	
							mDetailData.isGroupItem = jobjGroupProduct.getBoolean(str);
						}
						mDetailData.jobjGroupProduct = jobjGroupProduct;
					}
					
					str = "InternetSellingDescription"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strInternetSellingDescription = jobjProduct.getString(str);  
					} 
					
					str = "ItemLimit"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strItemLimit = jobjProduct.getString(str);  
					} 
					
					str = "ItemNumber"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strItemNumber = jobjProduct.getString(str);  
					} 
					
					str = "MQDAmount"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strMQDAmount = jobjProduct.getString(str);  
					} 
					
					str = "MQDDiscountText"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strMQDDiscountText = jobjProduct.getString(str);  
					} 
					
					str = "MQDPercent"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strMQDPercent = jobjProduct.getString(str);  
					} 
					
					str = "MarketingText"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						// Overwrites any value taken from "FreeFormMarketingText" above.
						mDetailData.strMarketingText = jobjProduct.getString(str);  
					} 
					
					str = "NodeType"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strNodeType = jobjProduct.getString(str);  
					} 
					
					str = "PersonalizationTPL"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strPersonalizationTPL = jobjProduct.getString(str); 
						mDetailData.product.setPersonalizationTPL(mDetailData.strPersonalizationTPL);
					} 
					
					str = "PrimaryClassCode"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strPrimaryClassCode = jobjProduct.getString(str);  
					}
					
					str = "ProductImageExtensions"; 
					// Always results in one ProductImageExtension on the Product, whose extension
					// list may be empty.
					if(jobjProduct.has(str)) 
					{  
						List<ProductImageExtension> 	pie 	= new ArrayList<ProductImageExtension>();
						ProductImageExtension 			pi 		= null; 
						List<String> 					extensions 		= new ArrayList<String>(); 
						JSONObject jobjProductImageExtensions 	= null;
						
						try{
							// "ProductImageExt" is read as an array of strings first. If it is a
							// single value, the catch adds that one string instead. If the outer
							// object itself cannot be read, the reference stays null and the list
							// stays empty.
							jobjProductImageExtensions = jobjProduct.getJSONObject(str);  
							JSONArray jaryProductImageExt = jobjProductImageExtensions.getJSONArray("ProductImageExt");
							for(int i=0; i<jaryProductImageExt.length(); i++)
							{
								String ext = jaryProductImageExt.getString(i);
								extensions.add(ext);
							}
						}catch(JSONException e)
						{
							if(jobjProductImageExtensions != null && jobjProductImageExtensions.has("ProductImageExt")){ 
								String ext = jobjProductImageExtensions.getString("ProductImageExt"); 
								extensions.add(ext); 
							} 
						} 
						pi = new ProductImageExtension();
						pi.setProductImageExt(extensions);
						pie.add(pi);
						mDetailData.product.setProductImageExtensions(pie); 
	
					}  
					str = "ProductNbr"; 
					// No literal-null test here, so a JSON null is stored as the text "null".
					if(jobjProduct.has(str))
					{  
						mDetailData.strProductNbr = jobjProduct.getString(str);  
					}
					str = "QvcPrice"; 
					// Like ProductNbr, a JSON null is stored as the text "null".
					if(jobjProduct.has(str)) 
					{  
						mDetailData.strQvcPrice = jobjProduct.getString(str); 
					}
					str = "RelatedItems"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 					
						try
						{
							// "RelatedItems" may be one object or an array. It is normalized to an
							// array, and any other type leaves jary null, so no items are added.
							Object itemsObj = jobjProduct.get(str);
							JSONArray jary = null;
							if(itemsObj instanceof JSONObject)
							{
								jary = new JSONArray();
								jary.put(itemsObj);
							}
							else if(itemsObj instanceof JSONArray)
							{
								jary = (JSONArray)itemsObj;
							}
							
							if(jary != null)
							{
								for(int i=0; i<jary.length(); i++)
								{
									JSONObject jobjRelatedItem = jary.getJSONObject(i);
									
									if(jobjRelatedItem.has("RelatedItem"))
									{
										Object obj = jobjRelatedItem.get("RelatedItem");
										
										// Items are appended to the list already held by
										// DetailData, not to a new list.
										List<RelatedItem> items = mDetailData.relatedItems;
										
										if(obj == null)
											continue;
										
										JSONArray jaryItems = null;
										// "RelatedItem" has the same object-or-array choice. A
										// single object becomes a one-element array.
										if(obj instanceof JSONObject)
										{
											jaryItems = new JSONArray();
											jaryItems.put(obj);
										}
										else if(obj instanceof JSONArray)
										{
											jaryItems = (JSONArray)obj;
										}
										
										if(jaryItems != null)
										{
											for(int j=0; j<jaryItems.length(); j++)
											{
												JSONObject jobjItem = jaryItems.getJSONObject(j);
												
												RelatedItem item = new RelatedItem();
												
												// Each attribute is copied only when present, so
												// missing ones keep the RelatedItem defaults.
												if(jobjItem.has("ProductNbr"))
													item.productNbr = jobjItem.getString("ProductNbr");
	
												if(jobjItem.has("RelationshipType"))
													item.relationshipType = jobjItem.getString("RelationshipType");
												
												if(jobjItem.has("ShortDesc"))
													item.shortDesc = jobjItem.getString("ShortDesc");
												
												if(jobjItem.has("relProductImgUrl"))
													item.imgUrl = jobjItem.getString("relProductImgUrl");
												
												if(jobjItem.has("relProductPrice"))
													item.price = jobjItem.getString("relProductPrice");
												
												items.add(item);
											}
										}
									}
								}
							}
						}
						catch(JSONException e)
						{
							// A JSONException stops the remaining related items. Items already
							// appended stay in the list, and parsing continues with the next key.
							Log.d(TAG, "Error parsing related items" + e);
						}
					} 
					
					str = "RetailPrice"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strRetailPrice = jobjProduct.getString(str);
					} 
					
					str = "ReviewCount"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						// An unparseable count such as "12 reviews" throws to the outer catch.
						mDetailData.product.setReviewCount(Integer.parseInt(jobjProduct.getString(str)));
					} 
					str = "SHDiscountText"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strSHDiscountText = jobjProduct.getString(str);  
					} 
					
					str = "ShippingHandlingCharge"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strShippingHandlingCharge = jobjProduct.getString(str);  
					} 
					 
					str = "ShortDesc"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strShortDesc = jobjProduct.getString(str);  
					} 
					
					str = "SizingChartUrl"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strSizingChartUrl =jobjProduct.getString(str);  
					} 
					
					str = "SpecialPriceCode"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strSpecialPriceCode =jobjProduct.getString(str);  
					} 
					
					str = "SpecialPrice"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strSpecialPrice =jobjProduct.getString(str);  
					} 
					
					str = "CreditTerms"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strCreditTerms =jobjProduct.getString(str);  
					} 
					
					str = "CreditTermsText"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strCreditTermsText =jobjProduct.getString(str);  
					} 
					
					str = "SpecialPriceText"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strSpecialPriceText =jobjProduct.getString(str);  
					} 
					
					str = "SwatchInd"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strSwatchInd = jobjProduct.getString(str);  
					} 
					
					str = "ZoomInd"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strZoomInd = jobjProduct.getString(str);  
					} 
					
					str = "canonicalUrl"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						mDetailData.strCanonicalUrl =jobjProduct.getString(str);  
					} 
					
					str = "moreInfoTabs"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						// The tab list is created only when this key is present and not null. The
						// "attachments" block below adds to the same list.
						mDetailData.moreInfoTabs = new ArrayList<DescInfoTab>();
						JSONObject jobjMoreInfoTabs = jobjProduct.getJSONObject(str);
						
						str = "tab"; 
						try{
							// "tab" may be a single object or an array. getJSONObject is tried
							// first, and its JSONException leads to the array form in the catch.
							// Tab attributes map name→name, src→source, content→value.
							JSONObject jobjInfoTab = jobjMoreInfoTabs.getJSONObject(str);
							
							DescInfoTab tab = new DescInfoTab();
							
							if(jobjInfoTab.has("name"))
								tab.name = jobjInfoTab.getString("name");
							
							if(jobjInfoTab.has("src"))
								tab.source = jobjInfoTab.getString("src");
							
							if(jobjInfoTab.has("content"))
								tab.value = jobjInfoTab.getString("content");
							
							mDetailData.moreInfoTabs.add(tab);
						}
						catch(JSONException e){
							try{
								JSONArray jaryInfoTabs = jobjMoreInfoTabs.getJSONArray(str);

								if(jaryInfoTabs != null)
								{
									// Every tab in the array is added, in array order.
									for(int i=0; i<jaryInfoTabs.length(); i++)
									{
										JSONObject jobjTab = jaryInfoTabs.getJSONObject(i);
										DescInfoTab tab = new DescInfoTab();
										
										if(jobjTab.has("name"))
											tab.name = jobjTab.getString("name");
										
										if(jobjTab.has("src"))
											tab.source = jobjTab.getString("src");
										
										if(jobjTab.has("content"))
											tab.value = jobjTab.getString("content");
										
										mDetailData.moreInfoTabs.add(tab);
									}
								}
							}
							catch(Exception e1){
								// A failure in the array form drops the remaining tabs and keeps
								// those already added.
								Log.d(TAG, "Error parsing moreInfoTabs", e1);
							}
						}
					} 
					
					str = "moreInfoPDFData"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{ 
						// The same object-or-array parsing as "moreInfoTabs", but into a separate
						// list with every tab flagged as a PDF.
						mDetailData.moreInfoPdfTabs = new ArrayList<DescInfoTab>();
						JSONObject jobjMoreInfoPdfTabs = jobjProduct.getJSONObject(str);
						str = "tab"; 
						try{
							JSONObject jobjPdfTab = jobjMoreInfoPdfTabs.getJSONObject(str);
							
							DescInfoTab tab = new DescInfoTab();
							// Set before the fields are read, so the flag holds even when the tab
							// has no attributes.
							tab.isPDF = true;
							if(jobjPdfTab.has("name"))
								tab.name = jobjPdfTab.getString("name");
							
							if(jobjPdfTab.has("src"))
								tab.source = jobjPdfTab.getString("src");
							
							if(jobjPdfTab.has("content"))
								tab.value = jobjPdfTab.getString("content");
							
							mDetailData.moreInfoPdfTabs.add(tab);
						}
						catch(JSONException e){
							try{
								JSONArray jaryPdfTabs = jobjMoreInfoPdfTabs.getJSONArray(str);

								if(jaryPdfTabs != null)
								{
									for(int i=0; i<jaryPdfTabs.length(); i++)
									{
										JSONObject jobjTab = jaryPdfTabs.getJSONObject(i);
										DescInfoTab tab = new DescInfoTab();
										tab.isPDF = true;
										
										if(jobjTab.has("name"))
											tab.name = jobjTab.getString("name");
										
										if(jobjTab.has("src"))
											tab.source = jobjTab.getString("src");
										
										if(jobjTab.has("content"))
											tab.value = jobjTab.getString("content");
										
										mDetailData.moreInfoPdfTabs.add(tab);
									}
								}
							}
							catch(Exception e1){
								Log.d(TAG, "Error parsing moreInfoTabs", e1);
							}
						}
					} 
					
					str = "attachments"; 
					if(jobjProduct.has(str) && !jobjProduct.getString(str).equals("null")) 
					{  
						try{
							// Attachments map title→name, tabName→source, link→value, and go into
							// moreInfoTabs only when the name contains "Garment" or "Ingredients".
							JSONObject jobjAttachments = jobjProduct.getJSONObject(str);
							str = "attachment"; 
							
							try{
								JSONObject jobjAttachment = jobjAttachments.getJSONObject(str);
								DescInfoTab tab = new DescInfoTab();
								
								if(jobjAttachment.has("title"))
									tab.name = jobjAttachment.getString("title");
								
								if(jobjAttachment.has("tabName"))
									tab.source = jobjAttachment.getString("tabName");
								
								if(jobjAttachment.has("link"))
									tab.value = jobjAttachment.getString("link");
								
								if(tab.name.contains("Garment") || tab.name.contains("Ingredients"))
									mDetailData.moreInfoTabs.add(tab);
							}
							catch(JSONException e){
								try{
									// Limits the array form to one added attachment. For titles
									// ["Warranty", "Ingredients", "Garment Care"], only
									// "Ingredients" is added.
									boolean ingredientsFound = false;
									JSONArray jaryAttachment = jobjAttachments.getJSONArray(str);
	
									if(jaryAttachment != null)
									{
										for(int i=0; i<jaryAttachment.length(); i++)
										{
											JSONObject jobjAtmt = jaryAttachment.getJSONObject(i);
											DescInfoTab tab = new DescInfoTab();
											
											if(jobjAtmt.has("title"))
												tab.name = jobjAtmt.getString("title");
											
											if(jobjAtmt.has("tabName"))
												tab.source = jobjAtmt.getString("tabName");
											
											if(jobjAtmt.has("link"))
												tab.value = jobjAtmt.getString("link");
											
											if((tab.name.contains("Garment") || tab.name.contains("Ingredients")) && !ingredientsFound){
												mDetailData.moreInfoTabs.add(tab);
												ingredientsFound = true;
											}
										}
									}
								}
								catch(Exception e1){
									Log.d(TAG, "Error parsing moreInfoTabs", e1);
								}
							}
						}
						catch(Exception e){
							// Any exception in this block is logged and skipped, so parsing
							// continues with the image extensions.
							Log.d(TAG, "Error parsing attachments", e);
						}
					} 
					
					str = "productImgExtensions"; 
					if(jobjProduct.has(str))
					{
						// getJSONObject throws to the outer catch if "productImgExtensions" is not
						// an object.
						JSONObject jobjProductImgExtensions = jobjProduct.getJSONObject(str);
						str = "productImgExt"; 
						
						try
						{
							if(jobjProductImgExtensions.has(str))
							{ 	
								// The array form is stored as received.
								JSONArray jaryProductImgExt = jobjProductImgExtensions.getJSONArray(str);
								mDetailData.jaryProductImageExtensions = jaryProductImgExt;
							} 
						} 
						catch(JSONException e)
						{ 
							if(jobjProductImgExtensions.has(str))
							{
								// A single value is wrapped as a one-entry array of objects. For
								// example, "jpg" becomes [{"productImageExt":"jpg"}].
								String strProductImgExt = jobjProductImgExtensions.getString(str); 
								
								JSONArray jaryProductImageExtensions = new JSONArray();
								JSONObject jobjImgExt = new JSONObject();
								jobjImgExt.put("productImageExt", strProductImgExt);
								jaryProductImageExtensions.put(0, jobjImgExt);
								
								mDetailData.jaryProductImageExtensions = jaryProductImageExtensions;
							}
						}
					}
					
					str = "squareTrades"; 
					if(jobjProduct.has(str))
					{									
						// The contracts must be an array of objects, each with all six keys. A
						// missing key or a non-array makes getString or getJSONArray throw to the
						// outer catch.
						JSONObject jobjSquareTrades = jobjProduct.getJSONObject(str);
						str = "squareTrade"; 
						
						JSONArray jarySquareTrades = jobjSquareTrades.getJSONArray(str); 
						
						if(jarySquareTrades != null)
						{
							for(int i=0; i < jarySquareTrades.length(); i++) 
							{							
								JSONObject jobjContract = jarySquareTrades.getJSONObject(i);
								
								ServiceContract st = new ServiceContract();
								st.url = jobjContract.getString("url");
								st.RetailPrice = jobjContract.getString("RetailPrice");
								st.ShortDesc = jobjContract.getString("ShortDesc");
								st.ItemNumber = jobjContract.getString("ItemNumber");
								st.ProductNbr = jobjContract.getString("ProductNbr");
								st.title = jobjContract.getString("title");
	
								// Contracts are appended to the list already held by DetailData.
								mDetailData.squareTrades.add(st);
							}
						}
					}
					
					str = "videoInfo";
					try{
						if(jobjProduct.has(str))
						{									
							JSONObject jobjVideoInfo = jobjProduct.getJSONObject(str);
							
							str = "mediaId";
							if(jobjVideoInfo.has(str))
							{
								// Set as soon as "mediaId" exists, before any entry is read.
								mDetailData.bHasVideos = true;
								
								String caption = "";
								String content = "";
								String type = "";
	
								try {
									// "mediaId" may be an array of entries or a single object. A
									// JSONException from getJSONArray switches to the
									// single-object form.
									JSONArray jaryMediaId = jobjVideoInfo.getJSONArray(str);
								
									for(int i=0; i<jaryMediaId.length(); i++)
									{
										JSONObject jobjMediaId = jaryMediaId.getJSONObject(i);
										
										if(jobjMediaId != null)
										{
											if(jobjMediaId.has("caption"))
												caption = jobjMediaId.getString("caption");
											
											if(jobjMediaId.has("content"))
												content = jobjMediaId.getString("content");
											
											if(jobjMediaId.has("type"))
												type = jobjMediaId.getString("type");
											
											ProductVideoData videoData = new ProductVideoData();
											videoData.setCaption(caption);
											videoData.setType(type);
											videoData.setContent(content);
												
											// Videos are keyed by type, so a later entry with the
											// same type replaces an earlier one. Two entries typed
											// "promo" leave only the last.
											mDetailData.aryProductVideo.put(type, videoData);
										}
									}
								} 
								catch (JSONException jex) {
									// If this fallback also fails, the JSONException reaches the
									// outer video catch.
									JSONObject jobjMediaId = jobjVideoInfo.getJSONObject(str);
									if(jobjMediaId != null)
									{
										if(jobjMediaId.has("caption"))
											caption = jobjMediaId.getString("caption");
										
										if(jobjMediaId.has("content"))
											content = jobjMediaId.getString("content");
										
										if(jobjMediaId.has("type"))
											type = jobjMediaId.getString("type");
										
										ProductVideoData videoData = new ProductVideoData();
										videoData.setCaption(caption);
										videoData.setType(type);
										videoData.setContent(content);
										
										mDetailData.aryProductVideo.put(type, videoData);
									}
								}
							}
						}
					}
					catch(JSONException jex){
						// A JSON failure anywhere in the video block clears the flag. Entries
						// already put into aryProductVideo stay there.
						mDetailData.bHasVideos = false;
					}
					
					str = "offerTimeDetails";
					if(jobjProduct.has(str))
					{									
						JSONObject jobjOfferTimeDetails = jobjProduct.getJSONObject(str);

						// "offerTime" is required once "offerTimeDetails" exists; if it is
						// missing, getJSONObject throws to the outer catch.
						JSONObject jobjOfferTime = jobjOfferTimeDetails.getJSONObject("offerTime");
						if(jobjOfferTime.has("itemEndText"))
						{
							mDetailData.strOfferEndText = jobjOfferTime.getString("itemEndText");
						}
						
						if(jobjOfferTime.has("itemEndTime"))
						{
							mDetailData.strOfferEndTime = jobjOfferTime.getString("itemEndTime");
						}
					}
				}
				
			}
			catch(Exception e)
			{
				// Ends parsing at the first unhandled exception, including NumberFormatException
				// and NullPointerException, and logs it. The half-filled result is still returned
				// below.
				Log.e(TAG, "== downloadProductData ==", e);
			}
		
		// Returns the same object now held in mDetailData.
		return mDetailData;
	}  
	
	/**
	 * Builds the request URL from a template containing "%@" placeholders. The first placeholder
	 * becomes the product number, and every remaining one becomes a refcode parameter. The IOA
	 * path also appends a channel code, and every request ends with a related-items limit. For
	 * template "P/%@?a%@", product "A1", channel "C", ref "R" and limit "5", the IOA result is
	 * "P/A1?a&refcode=R&channelCode=C&MaxRelatedItems=5".
	 */
	public DetailData downloadProductData(String strProductNumber, boolean bIsIOA, Context context, boolean isHomePage)
	{
		String strUrl = GlobalCommon.gGetProductServiceURL;
		
		if(bIsIOA)
		{
			// replaceFirst fills only the first "%@", leaving the rest for the refcode step below.
			strUrl = strUrl.replaceFirst("%@", strProductNumber);
			
			String channelCode = ChannelUtils.getChanelSalesDivisionFromPrefs(context);
			// A missing or blank channel setting falls back to the built-in default code.
			if(channelCode == null || channelCode.trim().length() <= 0)
				channelCode = "QVC";
			
			if(channelCode != null)
				strUrl = strUrl.concat("&channelCode=" + channelCode);
		}
		else
			strUrl = strUrl.replaceFirst("%@", strProductNumber);

		// Unlike replaceFirst, replace fills every remaining "%@" with the same refcode text.
		strUrl = strUrl.replace("%@", "&refcode=" + GlobalCommon.getAppSetting("ref"));
		String RelatedItemsMax = "0";
		// Home-page requests ask for zero related items; other requests use the app setting.
		if(!isHomePage)
			RelatedItemsMax = GlobalCommon.getAppSetting("RelatedItemsMax");
		
		strUrl = strUrl.concat("&MaxRelatedItems=" + RelatedItemsMax);
		
		// If the download yields null, the parser's toString call on it throws
		// NullPointerException. The parser's catch logs it, and the result holds neither the raw
		// text nor any parsed product fields.
		return getProductDataFromJSON(UtilityQVC.downloadJSON(strUrl));
	} 
	
	/**
	 * Flattens one level of a JSONObject into string values. Nested objects and arrays become
	 * their JSON text, numbers become their string form, and a JSON null becomes "null". For
	 * example, {"S":"Small","n":2} gives {S=Small, n=2}, and an empty object gives an empty map.
	 * Entry order is not kept, because the result is a HashMap.
	 */
	private static Map<String, String> toMap(JSONObject object) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();

        Iterator<String> keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            // getString converts any non-string value to text instead of throwing, so only a key
            // missing during iteration could raise the declared JSONException.
            String value = object.getString(key);

            map.put(key, value);
        }
        return map;
    }
}

/*
 * Converts a search response JSON object into a SearchData tree: paging fields from the Search
 * section, plus one SearchProductListData for each ProductList entry holding its parsed products.
 * A top-level Product section adds one single-product list for each product. Values from
 * JSONHelper.getElementOrArray are normalized so that one object and an array of objects are
 * handled alike. parseSearchProduct fills each SearchProductData and records group data on the
 * shared SearchData. A failure anywhere in parseSearchData makes it return null, while a product
 * that fails on its own is skipped.
 */
package com.evtetra.ProductSearch;

import com.evtetra.support.JSONHelper;
import com.evtetra.support.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchJSON 
{	
	/**
	 * Returns null on any exception, for example when Search is not an object or a ProductList
	 * entry is not an object.
	 */
	public static SearchData parseSearchData(JSONObject jObject)
	{
		SearchData sd;
		
		try
		{
			sd = new SearchData();
			// These start empty, so a missing or null ProductList gives a loop of length 0.
			JSONArray jaryProduct = new JSONArray();
			JSONArray jaryProductList = new JSONArray();
			
			sd.jObject = jObject;
		
			// Section Search
			String k;
			k = "Search";
			if(jObject.has(k))
			{
				JSONObject jobjSearch = jObject.getJSONObject(k);
				sd.jobjSearch = jobjSearch;
				if(jobjSearch != null)
				{
					k = "TotalNumberOfPages";
					if(jobjSearch.has(k))
						sd.TotalNumberOfPages = jobjSearch.getInt(k);
					k = "FinalSearchQueryString";
					if(jobjSearch.has(k))
						sd.FinalSearchQueryString = jobjSearch.getString(k);
					k = "SearchTerm";
					if(jobjSearch.has(k))
						sd.SearchTerm = jobjSearch.getString(k);
					
					// Section ProductList
					k = "ProductList";
					if(jobjSearch.has(k))
					{
						Object oProductList = JSONHelper.getElementOrArray(jobjSearch, k);
		
						if(oProductList != null)
						{
						// A single object is also kept in jobjProductList and wrapped in the
						// array, so the loop below treats both shapes alike.
						if(oProductList instanceof JSONObject)	
							{
								sd.jobjProductList = (JSONObject)oProductList;
								jaryProductList.put(oProductList);
							}
							else
								jaryProductList =  (JSONArray)oProductList;					
						}
						// Assigned even when the lookup returned null, in which case it is the
						// empty array.
						sd.jaryProductList = jaryProductList;
						
						// ProductList[0..n]
						for(int i = 0; i < jaryProductList.length(); i++)
						{
							// A null or non-object entry throws here and makes the whole result
							// null.
							JSONObject jobjProductList = jaryProductList.getJSONObject(i);
							
							SearchProductListData spld = new SearchProductListData();
							
							k = "Class";
							if(jobjProductList.has(k))
								spld.Class = jobjProductList.getString(k);
							k = "ItemsPerPage";
							if(jobjProductList.has(k))
								spld.ItemsPerPage = jobjProductList.getInt(k);
							k = "SortServiceValue";
							if(jobjProductList.has(k))
								spld.SortServiceValue = jobjProductList.getString(k);
							k = "TotalProductCount";
							if(jobjProductList.has(k))
								spld.TotalProductCount = jobjProductList.getInt(k);
							k = "Page";
							if(jobjProductList.has(k))
								spld.Page = jobjProductList.getInt(k);
							k = "Source";
							if(jobjProductList.has(k))
								spld.Source = jobjProductList.getString(k);
							k = "SortUIValue";
							if(jobjProductList.has(k))
								spld.SortUIValue = jobjProductList.getInt(k);
							k = "responsecodedescription";
							if(jobjProductList.has(k))
								spld.ResponseCodeDescription = jobjProductList.getString(k);
							k = "responsecodetext";
							if(jobjProductList.has(k))
								spld.ResponseCodeText = jobjProductList.getString(k);
							k = "responsecode";
							if(jobjProductList.has(k))
								spld.ResponseCode = jobjProductList.getString(k);
							k = "Product";
							Object oProduct = JSONHelper.getElementOrArray(jobjProductList, k);
							if(oProduct != null)
							{
								// A single Product object is wrapped in a new array, while
								// an array value is used as is.
								if(oProduct instanceof JSONObject)
									jaryProduct = new JSONArray().put(oProduct);
								else
									jaryProduct = (JSONArray)oProduct;
								
								// This is overwritten for each ProductList entry, so it holds the
								// products of the last entry that had any.
								sd.jaryProduct = jaryProduct;
								
								// Product Count Section
								if(jaryProduct != null)
								{
									for(int j = 0; j < jaryProduct.length(); j++)
									{
										JSONObject jobjProduct = jaryProduct.getJSONObject(j);
										
										SearchProductData spd = parseSearchProduct(sd, jobjProduct);
										
										// A product that failed to parse is dropped, so
										// SearchProducts can be shorter than the array.
										if(spd != null)
											spld.SearchProducts.add(spd);
									}
								}
							}
							// An entry is added even when it has no Product key, so the
							// SearchProductList keeps one entry for each ProductList entry.
							sd.SearchProductList.add(spld);
						}
					}
				}
				
			}
			// Section Product
			k = "Product";
			// Parsed on its own after the Search section, so both sections can add to the same
			// SearchProductList.
			if(jObject.has(k))
			{
				Object oProduct = JSONHelper.getElementOrArray(jObject, k);

				if(oProduct != null)
				{
				if(oProduct instanceof JSONObject)
					jaryProduct = new JSONArray().put(oProduct);
				else
					jaryProduct = (JSONArray)oProduct;
				
				// Product Count Section
				if(jaryProduct != null)
				{
					for(int j = 0; j < jaryProduct.length(); j++)
					{
						JSONObject jobjProduct = jaryProduct.getJSONObject(j);
						
						SearchProductData spd = parseSearchProduct(sd, jobjProduct);
						
						if(spd != null)
						{
							// Each top-level product gets its own list entry: an array of 3
							// products adds 3 entries of one product each.
							SearchProductListData spld = new SearchProductListData();
							spld.SearchProducts.add(spd);
							sd.SearchProductList.add(spld);
						}
							
					}
				}
				}
			}
		}
		catch (Exception e) 
		{
			Log.e(SearchJSON.class.getSimpleName(), "== parseSearchData == " + e.getMessage());
			sd = null;
		}
		
		return sd;		
	}	

	/**
	 * Copies one product JSON object into a SearchProductData, leaving keys that are absent at
	 * their defaults. A value of the wrong type throws, and the method returns null so the caller
	 * drops the product. It also writes sd.jObjGroup as a side effect.
	 */
	private static SearchProductData parseSearchProduct(SearchData sd, JSONObject jObject)
	{
		SearchProductData spd = new SearchProductData();
		
		try
		{
			String k;
			k = "NodeType";
			if(jObject.has(k))
				spd.NodeType = jObject.getString(k);
			k = "DefaultImageURLExt";
			if(jObject.has(k))
				spd.DefaultImageURLExt = jObject.getString(k);
			k = "AvgProductRating";
			if(jObject.has(k))
				spd.AvgProductRating = jObject.getString(k);
			k = "MQDAmount";
			if(jObject.has(k))
				spd.MQDAmount = jObject.getDouble(k);
			k = "QvcPrice";
			if(jObject.has(k))
				spd.QvcPrice = jObject.getDouble(k);
			k = "CreditTermsText";
			if(jObject.has(k))
				spd.CreditTermsText = jObject.getString(k);
			k = "ItemLimit";
			if(jObject.has(k))
				spd.ItemLimit = jObject.getInt(k);
			k = "MQDPercent";
			if(jObject.has(k))
				spd.MQDPercent = jObject.getDouble(k);
			k = "BaseImageURL";
			if(jObject.has(k))
				spd.BaseImageURL = jObject.getString(k);
			k = "ItemNumber";
			if(jObject.has(k))
				spd.ItemNumber = jObject.getString(k);
			k = "SpecialPrice";
			if(jObject.has(k))
				spd.SpecialPrice = jObject.getDouble(k);
			k = "ReviewCount";
			if(jObject.has(k))
				spd.ReviewCount = jObject.getInt(k);
			k = "CurrentSellingPrice";
			if(jObject.has(k))
				spd.CurrentSellingPrice = jObject.getDouble(k);
			k = "StatusCode";
			if(jObject.has(k))
				spd.StatusCode = jObject.getString(k);
			k = "ShortDesc";
			if(jObject.has(k))
				spd.ShortDesc = jObject.getString(k);
			k = "PrimaryClassCode";
			if(jObject.has(k))
				spd.PrimaryClassCode = jObject.getString(k);
			k = "SpecialPriceText";
			if(jObject.has(k))
				spd.SpecialPriceText = jObject.getString(k);
			k = "ProductNbr";
			if(jObject.has(k))
				spd.ProductNbr = jObject.getString(k);
			k = "ShippingHandlingCharge";
			if(jObject.has(k))
				spd.ShippingHandlingCharge = jObject.getDouble(k);
			k = "RetailPrice";
			if(jObject.has(k))
				spd.RetailPrice = jObject.getDouble(k);
			k = "CreditTerms";
			if(jObject.has(k))
				spd.CreditTerms = jObject.getString(k);
			k = "MarketingText";
			if(jObject.has(k))
				spd.MarketingText = jObject.getString(k);
			
			// Section Availability
			k = "Availability";
			if(jObject.has(k))
			{
				JSONObject jobjAvailability = jObject.getJSONObject(k);
				if(jobjAvailability != null)
				{
					k = "OverallAvailabilityCode";
					if(jobjAvailability.has(k))
						spd.SearchProductAvailability.OverallAvailabilityCode = jobjAvailability.getString(k);
					k = "QTYLimit";
					if(jobjAvailability.has(k))
						spd.SearchProductAvailability.QTYLimit = jobjAvailability.getInt(k);
					k = "Available";
					if(jobjAvailability.has(k))
						spd.SearchProductAvailability.IsAvailable = jobjAvailability.getBoolean(k);
					k = "SizeCount";
					if(jobjAvailability.has(k))
						spd.SearchProductAvailability.SizeCount = jobjAvailability.getInt(k);
					k = "ColorCount";
					if(jobjAvailability.has(k))
						spd.SearchProductAvailability.ColorCount = jobjAvailability.getInt(k);
				}
			}
			
			// Section GroupProduct
			k = "GroupProduct";
			// Starts false so a product without GroupProduct reads false; it becomes true only
			// after the object is read.
			spd.GroupProduct.hasGroup = false;
			if(jObject.has(k))
			{
				// GroupProduct must be an object here; an array value throws and the product is
				// dropped.
				JSONObject jobjGroupProduct = jObject.getJSONObject(k);
				// Shared across products, so sd.jObjGroup keeps the group of the last product that
				// had one.
				sd.jObjGroup = jobjGroupProduct;
				if(jobjGroupProduct != null)
				{
					spd.GroupProduct.hasGroup = true;
					k = "content";
					if(jobjGroupProduct.has(k))
						spd.GroupProduct.Content = jobjGroupProduct.getString(k);
					k = "QVCMinPrice";
					if(jobjGroupProduct.has(k))
						spd.GroupProduct.QVCMinPrice = jobjGroupProduct.getDouble(k);
					k = "QVCMaxPrice";
					if(jobjGroupProduct.has(k))
						spd.GroupProduct.QVCMaxPrice = jobjGroupProduct.getDouble(k);
					k = "MinPrice";
					if(jobjGroupProduct.has(k))
						spd.GroupProduct.MinPrice = jobjGroupProduct.getDouble(k);
					k = "MaxPrice";
					if(jobjGroupProduct.has(k))
						spd.GroupProduct.MaxPrice = jobjGroupProduct.getDouble(k);
				}
				
			}
				
		}
		catch (Exception e) 
		{
			Log.e(SearchJSON.class.getSimpleName(), "== parseSearchProduct == " + e.getMessage());
			spd = null;
		}
		
		return spd;
	}	
}

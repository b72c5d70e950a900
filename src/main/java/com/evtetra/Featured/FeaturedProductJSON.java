/*
 * Downloads a product list through ProductListJSON, works out paging figures from its total count
 * and page size, and turns each non-null entry of its product array into a ProductListProduct. A
 * result object with an empty list is built before the download. It is returned as is when the
 * download yields null, and with whatever was filled so far when a JSONException stops parsing.
 * Group products get their single price replaced by a formatted minimum–maximum range.
 */
package com.evtetra.Featured;

import com.evtetra.ProductList.ProductListData;
import com.evtetra.ProductList.ProductListJSON;
import com.evtetra.ProductList.ProductListProduct;
import com.evtetra.support.JSONHelper;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedProductJSON {

	public FeaturedProductJSON() {
	}
	
	/**
	 * Builds the result in stages: paging fields first, then one ProductListProduct per usable
	 * array entry, added in array order.
	 */
	public FeaturedProductListData fillProductListData(FeaturedProductData fpd, String strFPProductListURL){
		FeaturedProductListData result = new FeaturedProductListData();
		ArrayList<ProductListProduct> arylProductListProduct = new ArrayList<ProductListProduct>();
		// The list is attached to the result before anything is parsed, so products added before a
		// later JSONException stay in the returned result.
		result.arylProductListProduct = arylProductListProduct;
		
		ProductListJSON productListJSON = new ProductListJSON();
		ProductListData pld;

		try{
			pld = productListJSON.downloadData(strFPProductListURL);
			if (pld == null){
				return result;
			}
			int iTotalProductCount = Integer.parseInt(pld.strTotalProductCount); 
			int iItemsPerPage = Integer.parseInt(pld.strItemsPerPage);
			// Rounds the page count up: 45 products at 20 per page gives 45 / 20 = 2 with
			// remainder 5, so 3 pages. An items-per-page of 0 would throw here.
			int iPageCount = iTotalProductCount / iItemsPerPage;
			if ((iTotalProductCount % iItemsPerPage) > 0){
				iPageCount++;
			}
	
			result.iItemsPerPage = iItemsPerPage;
			result.iTotalProductCount = iTotalProductCount;
			result.iTotalNumberOfPages = iPageCount;

			// Paging fields are already set, so a response without a product array still reports
			// its counts with an empty list.
			if ((pld.jaryProduct == null) || !(pld.jaryProduct instanceof JSONArray)){
				return result;
			}
			for (int i = 0; i < pld.jaryProduct.length(); i++){
				// Null slots are skipped and not added, so the list can be shorter than the array.
				if (pld.jaryProduct.isNull(i)){
					continue;
				}
				JSONObject jobjProduct = pld.jaryProduct.getJSONObject(i);
				ProductListProduct objProductListProduct  = new ProductListProduct();
		 
				// Default price, overwritten below only for entries marked as group items.
				objProductListProduct.strQvcPrice = JSONHelper.getOptionalString(jobjProduct, "QvcPrice");
				// Group items show a price range instead of a single price
				 
				try{
					// getJSONArray throws when GroupProduct is missing. The outer catch swallows
					// that, and the product keeps its QvcPrice and continues to the field copies
					// below.
					JSONArray jaryGroupProduct =  jobjProduct.getJSONArray("GroupProduct"); 
					for (int j = 0; j < jaryGroupProduct.length();j++){ 

						JSONObject jobjGroupProduct;
						// Each group element is read on its own, so a malformed element is skipped
						// without stopping the rest.
						try{
							jobjGroupProduct = jaryGroupProduct.getJSONObject(j);
							
							 if (jobjGroupProduct.has("value")){
								 if (jobjGroupProduct.getString("value").equalsIgnoreCase("True")){
									 // -1 flags the product as a group item.
									 objProductListProduct.iGroupItem = -1;
									 String minPrice = jobjGroupProduct.getString("MinPrice");
									 String maxPrice = jobjGroupProduct.getString("MaxPrice");
									 // Compares the raw strings, so "10.00" and "12.50" give two
									 // formatted prices joined by " - ", while matching strings
									 // give one formatted price.
									 if(minPrice.equals(maxPrice)){
										 objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(minPrice));
									 }
									 else{
										 objProductListProduct.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(minPrice)) + " - " + UtilityQVC.formatCurrency(Double.parseDouble(maxPrice));
									 }
								  }								 
							 }						 
	
						}catch(JSONException e){
						}
						
					}
					 
				}catch(JSONException e){
				}
				objProductListProduct.strItemLimit = JSONHelper.getOptionalString(jobjProduct, "ItemLimit");
				objProductListProduct.strItemNumber = JSONHelper.getOptionalString(jobjProduct, "ItemNumber");
				objProductListProduct.strMarketingText = JSONHelper.getOptionalString(jobjProduct, "MarketingText");
				objProductListProduct.strMQDAmount = JSONHelper.getOptionalString(jobjProduct, "MQDAmount");
				objProductListProduct.strMQDPercent = JSONHelper.getOptionalString(jobjProduct, "MQDPercent"); 
				objProductListProduct.strNodeType = JSONHelper.getOptionalString(jobjProduct, "NodeType");
				objProductListProduct.strPrimaryClassCode = JSONHelper.getOptionalString(jobjProduct, "PrimaryClassCode"); 
				objProductListProduct.strProductNbr = JSONHelper.getOptionalString(jobjProduct, "ProductNbr");
				objProductListProduct.strRetailPrice = JSONHelper.getOptionalString(jobjProduct, "RetailPrice");
				objProductListProduct.strShippingHandlingCharge = JSONHelper.getOptionalString(jobjProduct, "ShippingHandlingCharge");
				objProductListProduct.strShortDesc = JSONHelper.getOptionalString(jobjProduct, "ShortDesc");
				objProductListProduct.strSpecialPrice = JSONHelper.getOptionalString(jobjProduct, "SpecialPrice");
				objProductListProduct.strSpecialPriceText = JSONHelper.getOptionalString(jobjProduct, "SpecialPriceText");
				objProductListProduct.strStatusCode = JSONHelper.getOptionalString(jobjProduct, "StatusCode");
				objProductListProduct.strReviewCount = JSONHelper.getOptionalString(jobjProduct, "ReviewCount");
				// An empty ReviewCount is stored as "0".
				if(objProductListProduct.strReviewCount.equals("")){
					objProductListProduct.strReviewCount = "0";
				}
				objProductListProduct.strAvgProductRating = JSONHelper.getOptionalString(jobjProduct, "AvgProductRating");
		
				arylProductListProduct.add(objProductListProduct);
				 		 
			}
		}catch(JSONException e){
		// Any JSONException ends the whole loop; the result keeps the paging fields and the
		// products already added.
		Log.d(FeaturedProductJSON.class.getSimpleName(), "== fillProductListData ==  " + e.toString());
		}
		return result;
		
	}
 


	/**
	 * Inner, non-static holder for the paging figures and product list, so each instance belongs
	 * to an enclosing FeaturedProductJSON.
	 */
	public class FeaturedProductListData {

		public ArrayList<ProductListProduct> arylProductListProduct;
		public int iItemsPerPage;
		public int iTotalNumberOfPages;
		public int iTotalProductCount;
	 

		public FeaturedProductListData(){
		}
	}
}

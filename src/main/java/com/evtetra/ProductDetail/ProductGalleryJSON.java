/*
 * Fetches one product's JSON and copies it into a ProductGalleryData holder. downloadData builds
 * the request URL from the "url-product-format" setting: the product number replaces the first
 * "%@", then the remaining "%@" becomes a refcode parameter. It downloads the payload, takes its
 * "Product" object, works out a display price string, and copies each key that is present into the
 * matching field. A JSONException at any step is logged, and the holder is returned as filled so
 * far. Because replaceFirst treats its replacement as a regex replacement, a product number
 * containing "$" or "\" is not inserted literally.
 */
package com.evtetra.ProductDetail;

import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductGalleryJSON
{	
	
	/**
	 * 
	 * This method downloads a product JSON and returns it as a ProductGalleryData object.
	 * @param productNmbr
	 */
	public ProductGalleryData downloadData(String productNmbr){
		// pd is created outside the try so that something is still returned when parsing fails
		// part way.
		ProductGalleryData pd = new ProductGalleryData();
		
		// Only JSONException is caught here; a NumberFormatException from Double.parseDouble on a
		// non-numeric MinPrice or MaxPrice is not caught and reaches the caller.
		try
		{	
			
			// 	Get the appropriate URL ...
			String strProductURL = GlobalCommon.getAppSetting("url-product-format").replaceFirst("%@", productNmbr);			
			
			//	Complete the URL with the reference code ...
			JSONObject jObject = UtilityQVC.downloadJSON(strProductURL.replace("%@", "&refcode="+GlobalCommon.getAppSetting("ref")));
						
			//	Check the returned payload ...
			if (jObject != null)
			{
				//	Get the product object ...
				if (jObject.has("Product"))	{pd.jobjProduct = jObject.getJSONObject("Product");}			
			}
			
			//	Check the Products payload ...
			if (pd.jobjProduct != null)
			{				
				//	Get the relevant products ...
				if (pd.jobjProduct.optString("QvcPrice").equals("0"))
				{
					// This branch is reached only when QvcPrice reads exactly "0". optString
					// yields "" for a missing key, and that case takes the else branch further
					// down. A GroupProduct that is absent or not an array falls back to the raw
					// QvcPrice.
					if ((pd.jobjProduct.has("GroupProduct")) && (pd.jobjProduct.get("GroupProduct") instanceof JSONArray))
					{
						JSONArray jaryGroupProduct = pd.jobjProduct.getJSONArray("GroupProduct");
						boolean bGroupPrice = false;
						// Each "True" entry overwrites strQvcPrice, so the last one decides; an entry
						// not marked "True" uses the raw QvcPrice only while no "True" entry has
						// been seen.
						for (int i1=0;i1<jaryGroupProduct.length();i1++)
						{
							// A null slot in the array is handled like an entry not marked "True":
							// it uses the raw QvcPrice unless a group price was already set.
							if (!jaryGroupProduct.isNull(i1))
							{
								JSONObject jobjGroupProduct = jaryGroupProduct.getJSONObject(i1);
								// getString throws JSONException when "value" is missing. That
								// ends the whole parse, so none of the field copies further down
								// run.
								if (jobjGroupProduct.getString("value").equals("True"))
								{
									pd.iGroupItem = -1;
									bGroupPrice = true;
									// MinPrice and MaxPrice are compared as strings, so "10" and
									// "10.00" count as different and produce a range. For example,
									// MinPrice "19.5" and MaxPrice "24" give formatCurrency(19.5)
									// + " - " + formatCurrency(24).
									if (jobjGroupProduct.getString("MinPrice").equals(jobjGroupProduct.getString("MaxPrice")))
									{
										pd.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjGroupProduct.getString("MinPrice")));
									}
									else
									{
										pd.strQvcPrice = UtilityQVC.formatCurrency(Double.parseDouble(jobjGroupProduct.getString("MinPrice"))) + " - " + UtilityQVC.formatCurrency(Double.parseDouble(jobjGroupProduct.getString("MaxPrice")));
									}
								}
								else
								{
									if (!bGroupPrice && pd.jobjProduct.has("QvcPrice")){pd.strQvcPrice = pd.jobjProduct.getString("QvcPrice");}
								}
								
							}
							else
							{
								if (!bGroupPrice && pd.jobjProduct.has("QvcPrice")){pd.strQvcPrice = pd.jobjProduct.getString("QvcPrice");}	
							}
						}
					}
					else
					{
						// When QvcPrice is "0" but there is no usable GroupProduct array, the
						// price string stays "0".
						if (pd.jobjProduct.has("QvcPrice")){pd.strQvcPrice = pd.jobjProduct.getString("QvcPrice");}
					}
				}
				else
				{
					if (pd.jobjProduct.has("QvcPrice")){pd.strQvcPrice = pd.jobjProduct.getString("QvcPrice");}	
				}
				// Each copy below runs only when its key exists, so absent keys leave the
				// ProductGalleryData defaults. getJSONArray throws on a value that is not an
				// array, which stops every copy after it.
				if (pd.jobjProduct.has("ProductImageExtensions")){pd.jaryProductImageExtensions = pd.jobjProduct.getJSONArray("ProductImageExtensions");}
				if (pd.jobjProduct.has("PrimaryClassCode")){pd.strPrimaryClassCode = pd.jobjProduct.getString("PrimaryClassCode");}
				if (pd.jobjProduct.has("MQDPercent")){pd.strMQDPercent = pd.jobjProduct.getString("MQDPercent");}
				if (pd.jobjProduct.has("ItemLimit")){pd.strItemLimit = pd.jobjProduct.getString("ItemLimit");}
				if (pd.jobjProduct.has("PersonalizationTPL")){pd.strPersonalizationTPL = pd.jobjProduct.getString("PersonalizationTPL");}
				if (pd.jobjProduct.has("ShortDesc")){pd.strShortDesc = pd.jobjProduct.getString("ShortDesc");}
				// Unlike the price branch, this copy does not check the type first. A GroupProduct
				// that is not an array therefore ends the parse here, leaving all later fields
				// unset.
				if (pd.jobjProduct.has("GroupProduct")){pd.jaryGroupProduct = pd.jobjProduct.getJSONArray("GroupProduct");}
				if (pd.jobjProduct.has("CurrentSellingPrice")){pd.strCurrentSellingPrice = pd.jobjProduct.getString("CurrentSellingPrice");}
				if (pd.jobjProduct.has("ScriptNbr")){pd.strScriptNbr = pd.jobjProduct.getString("ScriptNbr");}
				if (pd.jobjProduct.has("MarketingText")){pd.strMarketingText = pd.jobjProduct.getString("MarketingText");}
				if (pd.jobjProduct.has("MQDAmount")){pd.strMQDAmount = pd.jobjProduct.getString("MQDAmount");}
				if (pd.jobjProduct.has("ItemNumber")){pd.strItemNumber = pd.jobjProduct.getString("ItemNumber");}
				if (pd.jobjProduct.has("SalsDiv")){pd.strSalesDiv = pd.jobjProduct.getString("SalsDiv");}
				if (pd.jobjProduct.has("StatusCodeDescription")){pd.strStatusCodeDescription = pd.jobjProduct.getString("StatusCodeDescription");}
				if (pd.jobjProduct.has("StatusCode")){pd.strStatusCode = pd.jobjProduct.getString("StatusCode");}
				if (pd.jobjProduct.has("ComponentProducts")){pd.jaryComponentProducts = pd.jobjProduct.getJSONArray("ComponentProducts");}
				if (pd.jobjProduct.has("BrandId")){pd.strBrandId = pd.jobjProduct.getString("BrandId");}
				if (pd.jobjProduct.has("SwatchInd")){pd.strSwatchInd = pd.jobjProduct.getString("SwatchInd");}
				if (pd.jobjProduct.has("RetailPrice")){pd.strRetailPrice = pd.jobjProduct.getString("RetailPrice");}
				if (pd.jobjProduct.has("ShippingHandlingCharge")){pd.strShippingHandlingCharge = pd.jobjProduct.getString("ShippingHandlingCharge");}
				if (pd.jobjProduct.has("ZoomInd")){pd.strZoomInd = pd.jobjProduct.getString("ZoomInd");}
				if (pd.jobjProduct.has("StatusCodeText")){pd.strStatusCodeText = pd.jobjProduct.getString("StatusCodeText");}
				if (pd.jobjProduct.has("CreditTerms")){pd.strCreditTerms = pd.jobjProduct.getString("CreditTerms");}
				if (pd.jobjProduct.has("BulletText")){pd.strBulletText = pd.jobjProduct.getString("BulletText");}
				if (pd.jobjProduct.has("MoreInfoHTML")){pd.strMoreInfoHTML = pd.jobjProduct.getString("MoreInfoHTML");}
				if (pd.jobjProduct.has("ProductNbr")){pd.strProductNbr = pd.jobjProduct.getString("ProductNbr");}
				if (pd.jobjProduct.has("SpecialPrice")){pd.strSpecialPrice = pd.jobjProduct.getString("SpecialPrice");}
				if (pd.jobjProduct.has("RelatedItems")){pd.jaryRelatedItems = pd.jobjProduct.getJSONArray("RelatedItems");}
				if (pd.jobjProduct.has("CreditTermsText")){pd.strCreditTermsText = pd.jobjProduct.getString("CreditTermsText");}
				if (pd.jobjProduct.has("Availability")){pd.jaryAvailability = pd.jobjProduct.getJSONArray("Availability");}
				if (pd.jobjProduct.has("NodeType")){pd.strNodeType = pd.jobjProduct.getString("NodeType");}
				if (pd.jobjProduct.has("SpecialPriceText")){pd.strSpecialPriceText = pd.jobjProduct.getString("SpecialPriceText");}
				if (pd.jobjProduct.has("FirstAtSDate")){pd.strFirstAtSDate = pd.jobjProduct.getString("FirstAtSDate");}
				if (pd.jobjProduct.has("InternetSellingDescription")){pd.strInternetSellingDescription = pd.jobjProduct.getString("InternetSellingDescription");}
			}
		}
		catch (JSONException e){
			// Whatever fields were set before the exception keep their values; the method then
			// falls through to return pd.
			Log.e(this.getClass().getSimpleName(), "== downloadData ==  " + e.toString());
		}
		
		// pd itself is never null here. Its jobjProduct field stays null when the download
		// returned nothing or the payload had no "Product" key.
		return pd;
	}
	
}

package com.evtetra.ProductDetail;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Carries the parsed product response as package-private fields, so only classes in this package
 * read them directly. Strings start as "", JSON values as null and iGroupItem as 0. ProductGallery
 * reads only jaryProductImageExtensions, whose entries may each hold a "ProductImageExt" array or
 * string.
 */
public class ProductGalleryData
{
	public ProductGalleryData()
	{
	}

	JSONObject	jObject = null;
	JSONObject	jobjProduct = null;
	JSONArray	jaryProductImageExtensions = null;
	String		strPrimaryClassCode = "";
	String		strMQDPercent = "";
	String		strItemLimit = "";
	String		strPersonalizationTPL = "";
	String		strShortDesc = "";
	JSONArray	jaryGroupProduct = null;
	String		strCurrentSellingPrice = "";
	String		strScriptNbr = "";
	String		strMarketingText = "";
	String		strMQDAmount = "";
	String		strItemNumber = "";
	String		strSalesDiv = "";
	String		strStatusCodeDescription = "";
	String		strStatusCode = "";
	JSONArray	jaryComponentProducts = null;

	String		strBrandId = "";
	String		strSwatchInd = "";
	String		strRetailPrice = "";
	String		strShippingHandlingCharge = "";
	String		strQvcPrice = "";
	String		strZoomInd = "";
	String		strStatusCodeText = "";
	String		strCreditTerms = "";
	String		strBulletText = "";
	String		strMoreInfoHTML = "";
	String		strProductNbr = "";
	String		strSpecialPrice = "";
	JSONArray	jaryRelatedItems = null;
	String		strCreditTermsText = "";
	JSONArray	jaryAvailability = null;
	String		strNodeType = "";
	String		strSpecialPriceText = "";
	String		strFirstAtSDate = "";
	String		strInternetSellingDescription = "";
	int         iGroupItem = 0;
}

/*
 * Flat, Serializable record of product-detail values, kept mostly as strings, plus JSON arrays and
 * objects and lists of related items, info tabs, service contracts and videos.
 * DetailDataDeserializer routes the Product key into setProduct. getProduct then overlays the
 * non-empty string fields onto that Product, converting prices and limits to numbers, so the
 * returned Product reflects whatever the string fields hold at the time of each call.
 */
package com.evtetra.jsonTypes;

import com.evtetra.ProductDetail.DescInfoTab;
import com.evtetra.ProductDetail.ProductVideoData;
import com.evtetra.RelatedItems.RelatedItem;
import com.evtetra.ServiceContracts.ServiceContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String strJSON = "";
	public Product product = null;
	public boolean bHasVideos = true;
	public String strOfferEndTime = "";
	public String strOfferEndText = "";
	public String strQTYLimit = "";
	public String strColorCount = "";   // Total number of colors
	public String strAvailColorCount = "";
	public String strSizeCount = "";   // Total number of sizes
	public String strAvailSizeCount = "";
	public String strAvgProductRating = "";
	/**
	 * Fields marked transient, such as the org.json arrays and objects, are skipped by Java
	 * serialization and come back null after a serialized copy is read.
	 */
	public transient JSONArray jaryAvailability = null;
	public transient JSONObject jObject = null;
	public transient JSONObject jobjProduct = null;
	public transient JSONArray jaryProductImageExtensions = null;
	public String strPrimaryClassCode = "";
	public String strMQDPercent = "";
	public String strItemLimit = "";
	public String strPersonalizationTPL = "";
	public String strShortDesc = "";
	public transient JSONArray jaryGroupProduct = null;
	public transient JSONObject jobjGroupProduct = null;
	public String strCurrentSellingPrice = "";
	public String strScriptNbr = "";
	public String strMarketingText = "";
	public String strMQDAmount = "";
	public String strMQDDiscountText = "";
	public String strItemNumber = "";
	public String strSalesDiv = "";
	public String strStatusCodeDescription = "";
	public String strStatusCode = "";
	public transient JSONArray jaryComponentProducts = null;
	public String strBrandId = "";
	public String strSwatchInd = "";
	public String strRetailPrice = "";
	public String strShippingHandlingCharge = "";
	public String strQvcPrice = "";
	public String strZoomInd = "";
	public String strStatusCodeText = "";
	public String strCreditTerms = "";
	public String strBulletText = "";
	public String strMoreInfoHTML = "";
	public String strProductNbr = "";
	public String strSpecialPrice = "";
	public transient JSONArray jaryRelatedItems = null;
	public String strCreditTermsText = "";
	public String strNodeType = "";
	public String strSpecialPriceCode = "";
	public String strSpecialPriceText = "";
	public String strSHDiscountText = "";
	public String strFirstAtSDate = "";
	public String strInternetSellingDescription = "";
	public String strSizingChartUrl = "";
	public String strCanonicalUrl = "";
	public String strAvailable = "";
	public String strOverallAvailabilityCode = "";
	public transient JSONArray jaryAvailabilityArray = null;
	public transient JSONArray jarySizeCodes = null;
	public transient JSONObject jobjSizeCodes = null;
	public transient JSONArray jarySizeNames = null;
	public transient JSONArray jarySizeNamesShort = null;
	public transient JSONArray jaryColorCodes = null;
	public transient JSONArray jaryColorNames = null;
	public transient JSONArray jaryColorNamesShort = null;
	/**
	 * Collections start empty rather than null, so callers can iterate them without a null check
	 * unless they are replaced.
	 */
	public List<RelatedItem> relatedItems = new ArrayList<RelatedItem>();
	public List<DescInfoTab> moreInfoTabs = new ArrayList<DescInfoTab>();
	public List<DescInfoTab> moreInfoPdfTabs = new ArrayList<DescInfoTab>();
	public List<ServiceContract> squareTrades = new ArrayList<ServiceContract>();
	public Map<String, ProductVideoData> aryProductVideo = new HashMap<String, ProductVideoData>();
	public int iGroupItem = 0;
	public boolean isGroupItem = false;
	/**
	 * Unlike the other string fields this one starts null, not empty.
	 */
	public String strBaseImageURL = null;
	
	/**
	 * Creates the Product on first use, then copies fields in on every call; empty strings leave
	 * the Product's current value untouched, except strItemNumber, which is always copied, and
	 * strItemLimit, which falls back to a default.
	 */
	public Product getProduct() {
		if (product == null)
			product = new Product();

		//massage the QVC data to fit into Products
		product.setItemNumber(strItemNumber);
		// An empty limit becomes 5: strItemLimit "" gives setItemLimit(5), stored as "5", while
		// "3" gives 3; non-numeric text throws NumberFormatException from Integer.valueOf.
		product.setItemLimit(Integer.valueOf(strItemLimit.equals("") ? "5" : strItemLimit));
		if (!strShortDesc.equals("")) product.setShortDesc(strShortDesc);
		// Prices are parsed with Float.valueOf and handed to Product, which stores them back as
		// text, so "19.99" ends up as "19.99".
		if (!strQvcPrice.equals("")) product.setQvcPrice(Float.valueOf(strQvcPrice));
		if (!strRetailPrice.equals("")) product.setRetailPrice(Float.valueOf(strRetailPrice));

		//setProductNumber
		if (!strProductNbr.equals("")) product.setProductNumber(strProductNbr);
		//setStatusCode
		if (!strStatusCode.equals("")) product.setStatusCode(strStatusCode);
		//setStatusCodeText
		if (!strStatusCodeText.equals("")) product.setStatusCodeText(strStatusCodeText);
		// A special price is copied only when it is non-empty and does not contain the text
		// xsi_ns; otherwise the Product keeps its own value.
		if (!strSpecialPrice.equals("") && !strSpecialPrice.contains("xsi_ns")) product.setSpecialPrice(Float.valueOf(strSpecialPrice));
		if (!strSpecialPriceText.equals("")) product.setSpecialPriceText(strSpecialPriceText);
		if (!strCreditTerms.equals("")) product.setCreditTerms(strCreditTerms);
		if (!strCreditTermsText.equals("")) product.setCreditTermsText(strCreditTermsText);
		if (!strMQDAmount.equals("")) product.setMQDAmount(Float.valueOf(strMQDAmount));
		if (!strMQDPercent.equals("")) product.setMQDPercent(Float.valueOf(strMQDPercent));
		if (!strCurrentSellingPrice.equals("")) product.setCurrentSellingPrice(Float.valueOf(strCurrentSellingPrice));
		if (!strShippingHandlingCharge.equals("")) product.setShippingHandlingCharge(Float.valueOf(strShippingHandlingCharge));
		if (!strPrimaryClassCode.equals("")) product.setPrimaryClassCode(strPrimaryClassCode);
		if (!strSwatchInd.equals("")) product.setSwatchInd(strSwatchInd);
		if (!strZoomInd.equals("")) product.setZoomInd(strZoomInd);
		return product;
	}

	/**
	 * Replaces the Product that getProduct overlays; passing null makes the next getProduct call
	 * start from a new Product.
	 */
	public void setProduct(Product value) {	product = value; }

	/**
	 * Returned raw; getProduct does not copy this code into the Product.
	 */
	public String getSpecialPriceCode() { return strSpecialPriceCode; }
}

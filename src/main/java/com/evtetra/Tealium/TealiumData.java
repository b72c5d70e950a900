/*
 * Holds one record of page, product, search and transaction values as strings and string arrays.
 * Every field is public and starts as null. Each has a plain getter and setter that read or assign
 * it with no checks or conversion, so a caller may use either the field or its accessor and get
 * the same value. Nothing here fills, validates or combines the values; an instance carries
 * whatever its caller stores.
 */
package com.evtetra.Tealium;

public class TealiumData {
	
	/**
	 * These identifier and page fields have no default beyond null, so an unset value stays null
	 * until its setter or a direct field write assigns it.
	 */
	public String strCvoSiteId = null;
	public String strHashedMemberNumber = null;
	public String strQUUID = null;
	public String strPageUrl = null; 
	public String strClientIP = null;
	public String strClientUserAgent = null;
	public String strCurrencyCode = null;
	public String strPageType = null;
	/**
	 * The product lists are separate arrays. Nothing here keeps their lengths equal or aligns
	 * index i across them, so code that reads them together must ensure that itself.
	 */
	public String[] aryProductCategoryId = null;
	public String[] aryProductId = null;
	public String[] aryProductImageUrl = null;
	public String[] aryProductName = null;
	public String[] aryProductPrice = null;
	public String[] aryProductQuantity = null;
	/**
	 * Search values, including the result count, are kept as text exactly as supplied.
	 */
	public String strSearchTerm = null;
	public String strSearchRefinementValue = null;
	public String strSearchResults = null;
	/**
	 * Transaction amounts and identifiers are plain strings with no parsing, rounding or currency
	 * handling, so their format is whatever the caller stored.
	 */
	public String strTransId = null;
	public String strTransPaymentType = null;
	public String strTransGrandTotal = null;
	public String strTransOrder = null;
	/**
	 * The order ids form an array, while strTransOrder just above is a single string; the two are
	 * set independently.
	 */
	public String[] aryTransOrderId = null;
	public String strTransOrderDiscountAmount = null;
	public String strTransOrderShippingAmount = null;
	public String strTransOrderTaxAmount = null;
	public String strTransOrderTotal = null;
	/**
	 * A string, not a count derived from the arrays, so setting the transaction arrays does not
	 * change it.
	 */
	public String strTransOrderLength = null;
	public String[] aryTransOrderMerchandiseTotal = null;
	/**
	 * The transaction product arrays are independent of the product arrays above, so one set does
	 * not fill or mirror the other.
	 */
	public String[] aryTransProductPrice = null;
	public String[] aryTransProductId = null;
	public String[] aryTransProductCategoryId = null;
	public String[] aryTransProductImageUrl = null;
	public String[] aryTransProductName = null;
	public String[] aryTransProductQuantity = null;
	
	/**
	 * Getters return the field as it stands, so the result is null for anything never set.
	 */
	public String getCvoSiteId() {
		return strCvoSiteId;
	}
	
	/**
	 * Setters overwrite unconditionally, so passing null clears a value set earlier.
	 */
	public void setCvoSiteId(String strCvoSiteId) {
		this.strCvoSiteId = strCvoSiteId;
	}
	
	public String getHashedMemberNumber() {
		return strHashedMemberNumber;
	}
	
	public void setHashedMemberNumber(String strHashedMemberNumber) {
		this.strHashedMemberNumber = strHashedMemberNumber;
	}
	
	public String getQUUID() {
		return strQUUID;
	}
	
	public void setQUUID(String strQUUID) {
		this.strQUUID = strQUUID;
	}
	
	public String getPageUrl() {
		return strPageUrl;
	}
	
	public void setPageUrl(String strPageUrl) {
		this.strPageUrl = strPageUrl;
	}
	
	public String getClientIP() {
		return strClientIP;
	}
	
	public void setClientIP(String strClientIP) {
		this.strClientIP = strClientIP;
	}
	
	public String getClientUserAgent() {
		return strClientUserAgent;
	}
	
	public void setClientUserAgent(String strClientUserAgent) {
		this.strClientUserAgent = strClientUserAgent;
	}
	
	public String getCurrencyCode() {
		return strCurrencyCode;
	}
	
	public void setCurrencyCode(String strCurrencyCode) {
		this.strCurrencyCode = strCurrencyCode;
	}

	public String getPageType() {
		return strPageType;
	}
	
	public void setPageType(String strPageType) {
		this.strPageType = strPageType;
	}
	
	/**
	 * Reads and writes the same field declared among the transaction fields, even though this pair
	 * sits with the page accessors.
	 */
	public String getTransOrderLength() {
		return strTransOrderLength;
	}
	
	public void setTransOrderLength(String strTransOrderLength) {
		this.strTransOrderLength = strTransOrderLength;
	}
	
	/**
	 * Array getters return the stored reference itself, so changes made through it show up in this
	 * object.
	 */
	public String[] getProductCategoryId() {
		return aryProductCategoryId;
	}

	/**
	 * The caller's array reference is kept rather than copied, so later changes to that array by
	 * the caller also appear here.
	 */
	public void setProductCategoryId(String[] aryProductCategoryId) {
		this.aryProductCategoryId = aryProductCategoryId;
	}
	
	public String[] getProductId() {
		return aryProductId;
	}

	public void setProductId(String[] aryProductId) {
		this.aryProductId = aryProductId;
	}
	
	public String[] getProductImageUrl() {
		return aryProductImageUrl;
	}

	public void setProductImageUrl(String[] aryProductImageUrl) {
		this.aryProductImageUrl = aryProductImageUrl;
	}

	public String[] getProductName() {
		return aryProductName;
	}

	public void setProductName(String[] aryProductName) {
		this.aryProductName = aryProductName;
	}

	public String[] getProductPrice() {
		return aryProductPrice;
	}

	public void setProductPrice(String[] aryProductPrice) {
		this.aryProductPrice = aryProductPrice;
	}
	
	public String[] getProductQuantity() {
		return aryProductQuantity;
	}

	public void setProductQuantity(String[] aryProductQuantity) {
		this.aryProductQuantity = aryProductQuantity;
	}
	
	public String getSearchTerm() {
		return strSearchTerm;
	}
	
	public void setSearchTerm(String strSearchTerm) {
		this.strSearchTerm = strSearchTerm;
	}
	
	public String getSearchRefinementValue() {
		return strSearchRefinementValue;
	}
	
	public void setSearchRefinementValue(String strSearchRefinementValue) {
		this.strSearchRefinementValue = strSearchRefinementValue;
	}
	
	public String getSearchResults() {
		return strSearchResults;
	}

	public void setSearchResults(String strSearchResults) {
		this.strSearchResults = strSearchResults;
	}
	
	public String getTransId() {
		return strTransId;
	}
	
	public void setTransId(String strTransId) {
		this.strTransId = strTransId;
	}
	
	public String getTransPaymentType() {
		return strTransPaymentType;
	}

	public void setTransPaymentType(String strTransPaymentType) {
		this.strTransPaymentType = strTransPaymentType;
	}
	
	public String getTransGrandTotal() {
		return strTransGrandTotal;
	}

	public void setTransGrandTotal(String strTransGrandTotal) {
		this.strTransGrandTotal = strTransGrandTotal;
	}

	/**
	 * Returns the single order string, separate from the order id array returned by
	 * getTransOrderId.
	 */
	public String getTransOrder() {
		return strTransOrder;
	}

	public void setTransOrder(String strTransOrder) {
		this.strTransOrder = strTransOrder;
	}
	
	public String[] getTransOrderId() {
		return aryTransOrderId;
	}

	public void setTransOrderId(String[] aryTransOrderId) {
		this.aryTransOrderId = aryTransOrderId;
	}

	public String getTransOrderDiscountAmount() {
		return strTransOrderDiscountAmount;
	}

	public void setTransOrderDiscountAmount(String strTransOrderDiscountAmount) {
		this.strTransOrderDiscountAmount = strTransOrderDiscountAmount;
	}

	public String getTransOrderShippingAmount() {
		return strTransOrderShippingAmount;
	}

	public void setTransOrderShippingAmount(String strTransOrderShippingAmount) {
		this.strTransOrderShippingAmount = strTransOrderShippingAmount;
	}

	public String getTransOrderTaxAmount() {
		return strTransOrderTaxAmount;
	}

	public void setTransOrderTaxAmount(String strTransOrderTaxAmount) {
		this.strTransOrderTaxAmount = strTransOrderTaxAmount;
	}

	public String getTransOrderTotal() {
		return strTransOrderTotal;
	}

	public void setTransOrderTotal(String strTransOrderTotal) {
		this.strTransOrderTotal = strTransOrderTotal;
	}

	/**
	 * The merchandise totals are an array, unlike the single-string order total above.
	 */
	public String[] getTransOrderMerchandiseTotal() {
		return aryTransOrderMerchandiseTotal;
	}

	public void setTransOrderMerchandiseTotal(String[] aryTransOrderMerchandiseTotal) {
		this.aryTransOrderMerchandiseTotal = aryTransOrderMerchandiseTotal;
	}

	public String[] getTransProductPrice() {
		return aryTransProductPrice;
	}

	public void setTransProductPrice(String[] aryTransProductPrice) {
		this.aryTransProductPrice = aryTransProductPrice;
	}

	public String[] getTransProductId() {
		return aryTransProductId;
	}

	public void setTransProductId(String[] aryTransProductId) {
		this.aryTransProductId = aryTransProductId;
	}
	
	public String[] getTransProductCategoryId() {
		return aryTransProductCategoryId;
	}

	public void setTransProductCategoryId(String[] aryTransProductCategoryId) {
		this.aryTransProductCategoryId = aryTransProductCategoryId;
	}
	
	public String[] getTransProductImageUrl() {
		return aryTransProductImageUrl;
	}

	public void setTransProductImageUrl(String[] aryTransProductImageUrl) {
		this.aryTransProductImageUrl = aryTransProductImageUrl;
	}
	
	public String[] getTransProductName() {
		return aryTransProductName;
	}

	public void setTransProductName(String[] aryTransProductName) {
		this.aryTransProductName = aryTransProductName;
	}

	public String[] getTransProductQuantity() {
		return aryTransProductQuantity;
	}

	public void setTransProductQuantity(String[] aryTransProductQuantity) {
		this.aryTransProductQuantity = aryTransProductQuantity;
	}

}

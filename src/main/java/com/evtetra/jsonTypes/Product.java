/*
 * Data model for one product as read from JSON: Jackson binds each annotated key to a private
 * field, and keys with no mapped field reach the any-setter, which logs a warning and drops them.
 * Numeric values are kept as strings: numeric setters turn a Float or Integer into text, and
 * numeric getters parse the text back, returning null instead of throwing when it is missing or
 * not a number. getSpecialPrice alone maps a missing value to 0 and lets other parse errors
 * through. DetailData.getProduct fills one of these from its string fields through the setters.
 */
package com.evtetra.jsonTypes;

import com.evtetra.jsonTypes.ProductTypes.Availability;
import com.evtetra.jsonTypes.ProductTypes.GroupProduct;
import com.evtetra.jsonTypes.ProductTypes.ProductImageExtension;
import com.evtetra.jsonTypes.ProductTypes.RelatedItem;
import com.evtetra.support.Log;

import java.util.List;

import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class represents the product data that will be fetched from the web.
 */

public class Product {
	/**
	 * Tag passed to Log.w for the unmapped-key warnings.
	 */
	@JsonProperty("AvgProductRating") private static final String STAG = Product.class.getCanonicalName();
	/**
	 * Fields initialised to "" return empty text from their getters until set; the others, numeric
	 * strings and collections, start null.
	 */
	@JsonProperty("BaseImageURL") private String BaseImageURL = "";
	@JsonProperty("Availability") private List<Availability> Availability;
	@JsonProperty("BrandId") private String BrandId; 
	@JsonProperty("BulletText") private String BulletText = "";
	@JsonProperty("MoreInfoHTML") private String MoreInfoHTML = "";
	/**
	 * Kept as an untyped Object, so its shape is whatever the JSON parser produced for that key.
	 */
	@JsonProperty("ComponentProducts") private Object componentProducts;
	@JsonProperty("CreditTerms") private String CreditTerms = "";
	@JsonProperty("CreditTermsText") private String CreditTermsText = "";
	@JsonProperty("CurrentSellingPrice") private String CurrentSellingPrice;
	@JsonProperty("DefaultImageURLExt") private String DefaultImageURLExt = "";
	@JsonProperty("FirstATSDate") private String FirstATSDate = "";
	/**
	 * Bound to the singular JSON key GroupProduct, though the field and accessors use the plural.
	 */
	@JsonProperty("GroupProduct") private List<GroupProduct> GroupProducts;
	@JsonProperty("InternetSellingDescription") private String InternetSellingDescription = "";   
	@JsonProperty("ItemLimit") private String ItemLimit;
	@JsonProperty("ItemNumber") private String ItemNumber = "";
	@JsonProperty("MarketingText") private String MarketingText = "";
	@JsonProperty("MQDAmount") private String MQDAmount;
	@JsonProperty("MQDPercent") private String MQDPercent;
	@JsonProperty("NodeType") private String NodeType = "";
	@JsonProperty("PersonalizationTPL") private String PersonalizationTPL = "";
	@JsonProperty("PrimaryClassCode") private String PrimaryClassCode = "";
	@JsonProperty("ProductImageExtensions") private List<ProductImageExtension> ProductImageExtensions;
	@JsonProperty("ProductNbr") private String ProductNbr = "";
	@JsonProperty("QvcPrice") private String QvcPrice;	
	@JsonProperty("RelatedItems") private List<RelatedItem> RelatedItems;
	@JsonProperty("RetailPrice") private String RetailPrice;
	@JsonProperty("ReviewCount") private String ReviewCount;
	@JsonProperty("SalsDiv") private String SalsDiv = "";
	@JsonProperty("ScriptNbr") private String ScriptNbr;
	@JsonProperty("ShippingHandlingCharge") private String ShippingHandlingCharge;
	@JsonProperty("ShortDesc") private String ShortDesc = "";
	@JsonProperty("SpecialPrice") private String SpecialPrice;
	@JsonProperty("SpecialPriceText") private String SpecialPriceText = "";
	@JsonProperty("StatusCode") private String StatusCode = "";	
	@JsonProperty("StatusCodeDescription") private String StatusCodeDescription = "";
	@JsonProperty("StatusCodeText") private String StatusCodeText = "";
	@JsonProperty("SwatchInd") private String SwatchInd = "";
	@JsonProperty("ZoomInd") private String ZoomInd = "";

	/**
	 * Exposes the log tag used by the any-setter.
	 */
	public static String getStag() {
		return STAG;
	}

	/**
	 * Jackson calls this for each key that no property claims; the value is logged with its key
	 * and otherwise discarded.
	 */
	@JsonAnySetter
	public void add(String key, Object value) {
		Log.w(STAG, "Unhandled JSON KVP: " + key + " " + value);
	}

	/**
	 * Lists are returned as stored, null until Jackson or a setter supplies one.
	 */
	public List<Availability> getAvailability() {
		return Availability;
	}

	public String getBaseImageURL() {
		return BaseImageURL;
	}

	/**
	 * Parses the stored text on each call: "42" gives 42, while null or "4.2" throws inside
	 * parseInt and the catch turns that into a null result.
	 */
	public Integer getBrandId() {
		Integer val = null;
		
		//BrandId can be null and will choke during parse
		try {
			val = Integer.parseInt(this.BrandId);
		}
		catch (Exception e) {
			//throw away the value
		}
		
		//return the value to the caller
		return val;
	}

	public String getBulletText() {
		return BulletText;
	}

	public String getMoreInfoHTML() {
		return MoreInfoHTML;
	}

	public Object getComponentProducts() {
		return componentProducts;
	}

	public String getCreditTerms() {
		return CreditTerms;
	}

	public String getCreditTermsText() {
		return CreditTermsText;
	}

	/**
	 * Same parse-or-null pattern with Float: "24.5" gives 24.5; a null field makes parseFloat
	 * throw NullPointerException, which is caught, so null is returned.
	 */
	public Float getCurrentSellingPrice() {
		Float val2 = null;
		
		try {
			val2 = Float.parseFloat(this.CurrentSellingPrice);
		}
		catch (Exception e) {
			//throw away the value
		}		
		
		//return the value to the caller
		return val2;
	}

	public String getDefaultImageURLExt() {
		return DefaultImageURLExt;
	}

	public String getFirstATSDate() {
		return FirstATSDate;
	}

	public List<GroupProduct> getGroupProducts() {
		return GroupProducts;
	}

	public String getInternetSellingDescription() {
		return InternetSellingDescription;
	}

	/**
	 * Returns null for a missing or non-integer limit; DetailData.getProduct always sets this,
	 * defaulting to 5.
	 */
	public Integer getItemLimit() {
		Integer val = null;
		
		try {
			val = Integer.parseInt(this.ItemLimit);
		}
		catch (Exception e) {
			//throw away the value
		}
		
		//return the value to the caller
		return val;
	}

	public String getItemNumber() {
		return ItemNumber;
	}

	public String getMarketingText() {
		return MarketingText;
	}

	/**
	 * Amount and percent parse independently; either can be null while the other holds a value.
	 */
	public Float getMQDAmount() {
		//initialize temporary return value
		Float val2 = null;
		
		try {
			val2 = Float.parseFloat(this.MQDAmount);
		}
		catch (Exception e) {
			//throw away the value
		}
		
		//return the value to the caller
		return val2;
	}

	public Float getMQDPercent() {
		//initialize temporary return value
		Float val2 = null;
		
		try {
			val2 = Float.parseFloat(this.MQDPercent);
		}
		catch (Exception e) {
			//throw away the value
		}
		
		//return the value to the caller
		return val2;
	}

	public String getNodeType() {
		return NodeType;
	}

	public String getPersonalizationTPL() {
		return PersonalizationTPL;
	}

	public String getPrimaryClassCode() {
		return PrimaryClassCode;
	}

	public List<ProductImageExtension> getProductImageExtensions() {
		return ProductImageExtensions;
	}

	/**
	 * Paired with setProductNumber; both use the ProductNbr field.
	 */
	public String getProductNumber() {
		return ProductNbr;
	}

	public Float getQvcPrice() {
		Float val = null;
		
		try {
			val = Float.parseFloat(this.QvcPrice);
		}
		catch (Exception e) {
			//throw away the value
		}
		
		//return the value to the caller
		return val;
	}

	public List<RelatedItem> getRelatedItems() {
		return RelatedItems;
	}

	public Float getRetailPrice() {
		Float val2 = null;
		
		try {
			val2 = Float.parseFloat(this.RetailPrice);
		}
		catch (Exception e) {
			//throw away the value
		}
		
		//return the value
		return val2;
	}

	/**
	 * Integer parse, so a count written with a decimal point such as "12.0" yields null rather
	 * than 12.
	 */
	public Integer getReviewCount() {
		Integer val = null;
		
		try {
			val = Integer.parseInt(this.ReviewCount);
		}
		catch (Exception e) {
			//throw away the value
		}
		
		//return the value to the caller
		return val;
	}

	public String getSalsDiv() {
		return SalsDiv;
	}

	/**
	 * Read as a Float: "1234" gives 1234.0, and a missing value gives null.
	 */
	public Float getScriptNbr() {
		Float val2 = null;
		
		try {
			val2 = Float.parseFloat(this.ScriptNbr);
		}
		catch (Exception e) {
			//throw away the value
		}
		
		//return the value to the caller
		return val2;
	}

	public Float getShippingHandlingCharge() {
		Float val = null;
		
		try {
			val = Float.parseFloat(this.ShippingHandlingCharge);
		}
		catch (Exception e) {
			//throw away the value
		}
		
		//return the value to the caller
		return val;
	}

	/**
	 * Paired with setShortDesc; the getter and setter names differ but share the ShortDesc field.
	 */
	public String getShortDescription() {
		return ShortDesc;
	}

	/**
	 * Null and the literal text "null", which setSpecialPrice(null) stores, both yield 0 rather
	 * than null; other text goes straight to parseFloat with no catch, so a non-numeric value
	 * throws NumberFormatException to the caller.
	 */
	public Float getSpecialPrice() {
		// Add a simple sanity check
		return ((this.SpecialPrice != null) && !this.SpecialPrice.equals("null")) ? Float.parseFloat(this.SpecialPrice) : 0;
	}

	public String getSpecialPriceText() {
		return SpecialPriceText;
	}

	public String getStatusCode() {
		return StatusCode;
	}

	public String getStatusCodeDescription() {
		return StatusCodeDescription;
	}

	public String getStatusCodeText() {
		return StatusCodeText;
	}

	public String getSwatchInd() {
		return SwatchInd;
	}

	public String getZoomInd() {
		return ZoomInd;
	}

	/**
	 * List setters keep the given reference; no copy is made.
	 */
	public void setAvailability(List<Availability> availability) {
		Availability = availability;
	}

	public void setBaseImageURL(String baseImageURL) {
		BaseImageURL = baseImageURL;
	}

	/**
	 * Stored as text via toString so getBrandId parses it back; 42 is stored as "42".
	 */
	public void setBrandId(Integer brandId) {
		BrandId = brandId.toString();
	}

	public void setBulletText(String bulletText) {
		BulletText = bulletText;
	}

	public void setMoreInfoHTML(String moreInfoHTML) {
		MoreInfoHTML = moreInfoHTML;
	}

	public void setComponentProducts(Object componentProducts) {
		this.componentProducts = componentProducts;
	}

	public void setCreditTerms(String creditTerms) {
		CreditTerms = creditTerms;
	}

	public void setCreditTermsText(String creditTermsText) {
		CreditTermsText = creditTermsText;
	}

	/**
	 * Concatenation turns a value into text, e.g. 24.5f into "24.5"; a null argument is stored as
	 * "null", which the getter fails to parse and reports as null.
	 */
	public void setCurrentSellingPrice(Float currentSellingPrice) {
		CurrentSellingPrice = currentSellingPrice + "";
	}

	public void setDefaultImageURLExt(String defaultImageURLExt) {
		DefaultImageURLExt = defaultImageURLExt;
	}

	public void setFirstATSDate(String firstATSDate) {
		FirstATSDate = firstATSDate;
	}

	public void setGroupProducts(List<GroupProduct> groupProducts) {
		GroupProducts = groupProducts;
	}

	public void setInternetSellingDescription(String internetSellingDescription) {
		InternetSellingDescription = internetSellingDescription;
	}

	/**
	 * setItemLimit(5) stores "5"; null is stored as "null" and getItemLimit then returns null.
	 */
	public void setItemLimit(Integer itemLimit) {
		ItemLimit = itemLimit + "";
	}

	public void setItemNumber(String itemNumber) {
		ItemNumber = itemNumber;
	}

	public void setMarketingText(String marketingText) {
		MarketingText = marketingText;
	}

	/**
	 * MQD values go through the same text round trip: 10f is stored as "10.0" and read back as
	 * 10.0.
	 */
	public void setMQDAmount(Float mQDAmount) {
		MQDAmount = mQDAmount + "";
	}

	public void setMQDPercent(Float mQDPercent) {
		MQDPercent = mQDPercent + "";
	}

	public void setNodeType(String nodeType) {
		NodeType = nodeType;
	}

	public void setPersonalizationTPL(String personalizationTPL) {
		PersonalizationTPL = personalizationTPL;
	}

	public void setPrimaryClassCode(String primaryClassCode) {
		PrimaryClassCode = primaryClassCode;
	}

	public void setProductImageExtensions(
			List<ProductImageExtension> productImageExtensions) {
		ProductImageExtensions = productImageExtensions;
	}

	public void setProductNumber(String productNumber) {
		ProductNbr = productNumber;
	}

	/**
	 * Same formatting as the other Float setters: 39.95f is stored as "39.95" and getQvcPrice
	 * parses it back to 39.95.
	 */
	public void setQvcPrice(Float qvcPrice) {
		QvcPrice =  qvcPrice + "";
	}

	public void setRelatedItems(List<RelatedItem> relatedItems) {
		RelatedItems = relatedItems;
	}

	public void setRetailPrice(Float retailPrice) {
		RetailPrice = retailPrice + "";
	}

	/**
	 * A null count is stored as "null" and read back as null.
	 */
	public void setReviewCount(Integer reviewCount) {
		ReviewCount = reviewCount + "";
	}

	public void setSalsDiv(String salsDiv) {
		SalsDiv = salsDiv;
	}

	/**
	 * Stores Float text, so 1234f becomes "1234.0", which getScriptNbr parses back to 1234.0.
	 */
	public void setScriptNbr(Float scriptNbr) {
		ScriptNbr = scriptNbr + "";
	}

	public void setShippingHandlingCharge(Float shippingHandlingCharge) {
		ShippingHandlingCharge = shippingHandlingCharge + "";
	}

	public void setShortDesc(String shortDesc) {
		ShortDesc = shortDesc;
	}

	/**
	 * setSpecialPrice(null) stores "null", which getSpecialPrice reports as 0, not null.
	 */
	public void setSpecialPrice(Float specialPrice) {
		SpecialPrice = specialPrice + "";
	}

	public void setSpecialPriceText(String specialPriceText) {
		SpecialPriceText = specialPriceText;
	}

	public void setStatusCode(String statusCode) {
		StatusCode = statusCode;
	}

	public void setStatusCodeDescription(String statusCodeDescription) {
		StatusCodeDescription = statusCodeDescription;
	}

	public void setStatusCodeText(String statusCodeText) {
		StatusCodeText = statusCodeText;
	}

	public void setSwatchInd(String swatchInd) {
		SwatchInd = swatchInd;
	}

	public void setZoomInd(String zoomInd) {
		ZoomInd = zoomInd;
	}

}

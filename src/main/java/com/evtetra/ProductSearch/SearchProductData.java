/*
 * Holds one product from a search reply as plain public fields whose defaults are empty strings, 0
 * and false, so any field never set reads as that default; the availability and group holders are
 * built together with the product.
 */
package com.evtetra.ProductSearch;

/**
 * One product of a search reply, with its availability and its group's price range.
 */
public class SearchProductData {
	public String NodeType = "";
	public String DefaultImageURLExt = "";
	public String AvgProductRating = "";
	public double MQDAmount = 0;
	public double QvcPrice = 0;
	public String CreditTermsText = "";
	public int ItemLimit = 0;
	public double MQDPercent = 0;
	public String BaseImageURL = "";
	public String ItemNumber = "";
	public double SpecialPrice = 0;
	public int ReviewCount = 0;
	public double CurrentSellingPrice = 0;
	public String StatusCode = "";
	public String ShortDesc = "";
	public String PrimaryClassCode = "";
	public String SpecialPriceText = "";
	public String ProductNbr = "";
	public double ShippingHandlingCharge = 0;
	public double RetailPrice = 0;
	public String CreditTerms = "";
	public String MarketingText = "";
	/**
	 * Created with the product, so callers can set availability fields at once without a null
	 * check; it stays non-null unless reassigned.
	 */
	public Availability SearchProductAvailability = new Availability();
	public Group GroupProduct = new Group();

	public static class Availability {
		public String OverallAvailabilityCode = "";
		public int QTYLimit = 0;
		public boolean IsAvailable = false;
		public int SizeCount = 0;
		public int ColorCount = 0;
	}

	/**
	 * hasGroup starts false and the four prices start at 0, so a product whose group was never
	 * filled reads as having no group and a zero price range.
	 */
	public static class Group {
		public boolean hasGroup = false;
		public String Content = "";
		public double QVCMinPrice = 0;
		public double QVCMaxPrice = 0;
		public double MinPrice = 0;
		public double MaxPrice = 0;
	}
}

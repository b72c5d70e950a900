package com.evtetra.Templates.ListActivity;

/**
 * One row of a template product list: a product, the panel header (height and image), the
 * "Next N items" link (with the class of the next page) or the "No results found" row.
 */
public class LA_Row
{
	public String strProductNbr = "";
	public String strShortDesc = "";
	public String strMarketingText = "";
	public String strQvcPrice = "";
	public String strSpecialPrice = "";
	public String strSpecialPriceText = "";
	public String strReviewCount = "0";
	public String strAvgProductRating = "0";
	public int iGroupItem = 0;
	public String strClass = "";
	public String strHeight = "";
	public String strDisplayImageURL = "";
	public boolean bImagesPulled = false;

	@Override
	public String toString()
	{
		return strShortDesc.length() > 0 ? strShortDesc : strMarketingText;
	}
}

package com.evtetra.jsonTypes.ProductTypes;

/**
 * One "GroupProduct" entry of a product feed: the price range of a grouped product.
 */
public class GroupProduct{
	private int MaxPrice;
	private int MinPrice;
	private int QVCMaxPrice;
	private String Value;

	public void setMaxPrice(int maxPrice){MaxPrice = maxPrice;}
	public void setMinPrice(int minPrice){MinPrice = minPrice;}
	public void setQVCMaxPrice(int qVCMaxPrice){QVCMaxPrice = qVCMaxPrice;}
	public void setValue(String value){Value = value;}
}

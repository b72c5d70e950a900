/*
 * Plain holder for one related product: its number, relationship type, short description, image
 * URL and price, all kept as public strings.
 */
package com.evtetra.RelatedItems;

public class RelatedItem 
{
	public String productNbr;
	public String relationshipType;
	public String shortDesc;
	public String imgUrl;
	public String price;
	
	public RelatedItem()
	{
	}
	
	public RelatedItem(String ProductNbr, String RelationshipType, String ShortDesc, String ImgUrl, String Price)
	{
		productNbr = ProductNbr;
		relationshipType = RelationshipType;
		shortDesc = ShortDesc;
		imgUrl = ImgUrl;
		price = Price;
	}
}

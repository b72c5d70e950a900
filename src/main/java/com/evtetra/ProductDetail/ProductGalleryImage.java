package com.evtetra.ProductDetail;

/**
 * One gallery entry: its thumbnail URL and its image extension.
 */
public class ProductGalleryImage
{
	public ProductGalleryImage()
	{
	}

	public String	strThumbUrl	= "";
	public String	strExt		= "";
}

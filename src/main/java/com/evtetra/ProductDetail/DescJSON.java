package com.evtetra.ProductDetail;

import com.evtetra.jsonTypes.DescData;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.UtilityQVC;

public class DescJSON {
	
	/**
	 * Downloads the description data for a product
	 * @param productNmbr - productNumber of desired object
	 * @return - the mapped DescData
	 */
	public DescData downloadData(String productNmbr) {
		return downloadDataJackImpl(productNmbr);
	}
	
	/**
	 * Builds the product URL, downloads the JSON and maps it into a DescData object
	 * @param productNmbr - productNumber of desired object
	 * @return - the mapped DescData
	 */
	public DescData downloadDataJackImpl(String productNmbr) {
		DescData pd = new DescData();
		// The first %@ gets the product number, and every later %@ gets "&refcode=" plus the ref
		// setting. Example: "p/%@?x%@" with 123 and ref R gives "p/123?x&refcode=R".
		String strProductURL = GlobalCommon.getAppSetting("url-product-format").replaceFirst("%@", productNmbr);
		strProductURL = strProductURL.replace("%@", "&refcode=" + GlobalCommon.getAppSetting("ref"));

		pd = UtilityQVC.mapJsonNativeStream(strProductURL,DescData.class);
		
        return pd;
	}	
		
}

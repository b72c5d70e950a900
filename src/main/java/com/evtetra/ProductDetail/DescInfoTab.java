package com.evtetra.ProductDetail;

/**
 * One more-information row. isPDF routes it to the PDF list and the doc viewer.
 */
public class DescInfoTab {
	public String name = "";
	public String source = "";
	public String value = "";  //URL of the tab's content
	public boolean isPDF = false;
}

/*
 * Holds product list JSON objects next to paging, sort, source and total-count fields, which are
 * kept as strings that start empty rather than null.
 */
package com.evtetra.ProductList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListData {
	public JSONObject jObject = null;

	public JSONObject jobjProductList = null;
	public String strClass = "";
	public String strItemsPerPage = "";
	public String strPage = "";
	public JSONArray jaryProduct = null;
	public String strSortServiceValue = "";
	public String strSortUIValue = "";
	public String strSource = "";
	public String strTotalProductCount = "";
	public JSONObject jObjGroup = null;
}

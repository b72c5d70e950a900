package com.evtetra.ProductSearch;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A search reply: the term searched, the query the service ran, the page count, the product
 * lists found, and the JSON nodes they were read from.
 */
public class SearchData {
	public JSONObject jObject = null;
	public JSONObject jobjSearch = null;
	public JSONObject jobjProductList = null;
	public JSONArray jaryProductList = null;
	public JSONArray jaryProduct = null;
	public JSONObject jObjGroup = null;
	public int TotalNumberOfPages = 0;
	public String FinalSearchQueryString = "";
	public String SearchTerm = "";
	public ArrayList<SearchProductListData> SearchProductList = new ArrayList<SearchProductListData>();
}

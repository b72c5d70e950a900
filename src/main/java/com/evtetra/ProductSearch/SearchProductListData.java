package com.evtetra.ProductSearch;

import java.util.ArrayList;

/**
 * One product list of a search reply, with its paging, sort and response codes.
 */
public class SearchProductListData {
	public String Class = "";
	public int ItemsPerPage = 0;
	public String SortServiceValue = "";
	public int TotalProductCount = 0;
	public int Page = 0;
	public String Source = "";
	public int SortUIValue = 0;
	public String ResponseCodeDescription = "";
	public String ResponseCodeText = "";
	public String ResponseCode = "";
	public ArrayList<SearchProductData> SearchProducts = new ArrayList<SearchProductData>();
}

package com.evtetra.ProductSearch;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ProductSearchData
 *
 */
public class ProductSearchData {

	/*
	 * MAIN/ROOT NODE
	 */
	public JSONObject jObject = null;		

	/*
	 * [SEARCH]
	 */
	public JSONObject jobjSearch = null;

	/**
	 * Text fields start empty rather than null, so they stay usable when the response lacks the
	 * matching key.
	 */
	public String strTotalNumberOfPages = "";
	public String strSearchTerm = "";
	public String strFinalSearchQueryString = "";

	/*
	 * [SEARCH]{ProductList:[]}
	 */
	public String strTotalProductCount = "";

// -- NARROW SEARCH OPTIONS, MAY NOT BE AVAILABLE
	/*
	 * [SEARCH]{NarrowBy:[]}
	 */
	public JSONArray 	jaryProductList = null, jaryProduct = null, jaryAtt = null;
	/**
	 * Holds the bsqs of the last NarrowBy group that has one. It stays empty when no group does.
	 */
	public String strBSQS = "";
	public JSONObject 	jObjGroup = null;
// -- END NARROW SEARCH OPTIONS

// -- PAGING
	/*
	 * [SEARCH]{ProductList:[]}
	 */
	public JSONObject jobjProductList = null;
	
	/**
	 * Page number/index
	 */
	public int iPageNumber = 0;
	/**
	 * Number of items per page, null until a product list has been loaded.
	 */
	public String strItemsPerPage = null;

	/**
	 * Class constructor
	 */
	public ProductSearchData() 
	{
	}

}

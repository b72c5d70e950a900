package com.evtetra.ProductList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shows recently on air and their products, as read from the show list service: the whole
 * reply, its show list, the current and previous shows, and the paging counts.
 */
public class ItemsRecentlyOnAirData {
	public JSONObject jObject = null;
	public JSONObject jobjShowList = null;
	public JSONArray jaryShow = null;
	public JSONArray jaryPreviousShow = null;
	public String strShowResponseType = "";
	public int iItemsPerPage = 0;
	public int iTotalProductCount = 0;
}

/*
 * Downloads a template panel with UtilityQVC.downloadJSON, wraps it in T_Data, and then serves
 * callers the panel's nav items, a control's build instructions, and LA_Row rows built from
 * product lists. getPanelContent sets jobjContentPanel, which findNavItem needs, so
 * getBuildInstructions and getProductListData find nav items only in T_Data that getPanelContent
 * produced. asArray lets any field arrive either as one object or as an array.
 * GlobalCommon.bNetworkError is shared state: each download clears it first and sets it when
 * nothing comes back.
 */
package com.evtetra.Templates;

import android.content.Context;

import com.evtetra.ProductDetail.ProductDetailJSON;
import com.evtetra.Templates.ListActivity.LA_Row;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the template (CMS) services: a panel's content {"ContentPanel": {"ID", "DisplayText",
 * "NavItems": [{"NavItem": [{"ControlType", "DisplayOrder", "TargetURL", ...}]}], "ItemControl":
 * [...]}}, the build instructions of one control in it, and the product lists
 * ({"ProductList": {"TotalProductCount", "Product": [...]}}) that fill the template lists.
 */
public class T_JSON
{
	public T_Data getPanelContent(Context cntx, String strURL)
	{
		// Logs when nothing comes back.
		return getPanelContent(cntx, strURL, true);
	}

	/** Sets GlobalCommon.bNetworkError when nothing comes back. */
	public T_Data getPanelContent(Context cntx, String strURL, boolean bShowErrorMessage)
	{
		T_Data td = new T_Data();
		// Starts as an empty array, so callers can loop over the products even after a failed
		// download.
		td.jaryProduct = new JSONArray();
		// Cleared before each download, so a failure left from an earlier call does not linger; on
		// failure td keeps a null jObject.
		GlobalCommon.bNetworkError = false;
		td.jObject = UtilityQVC.downloadJSON(strURL);
		if (td.jObject == null)
		{
			GlobalCommon.bNetworkError = true;
			// This only controls logging; the network flag is set either way.
			if (bShowErrorMessage)
			{
				Log.e(T_JSON.class.getSimpleName(), "== getPanelContent == no content from " + strURL);
			}
			return td;
		}
		td.jobjContentPanel = td.jObject.optJSONObject("ContentPanel");
		if (td.jobjContentPanel != null)
		{
			fillFromItem(td, td.jobjContentPanel);
			td.jaryNavItems = td.jobjContentPanel.optJSONArray("NavItems");
			td.jaryItemControl = asArray(td.jobjContentPanel.opt("ItemControl"));
		}
		// A top-level Product wins over the panel's own; a reply of {"Product": {...}} becomes a
		// one-element array.
		JSONArray jaryProduct = asArray(td.jObject.opt("Product"));
		if (jaryProduct == null && td.jobjContentPanel != null)
		{
			jaryProduct = asArray(td.jobjContentPanel.opt("Product"));
		}
		if (jaryProduct != null)
		{
			td.jaryProduct = jaryProduct;
		}
		return td;
	}

	/** The product's details, read the way the product page reads them. */
	public DetailData getProductData(JSONObject jobjProduct) throws JSONException
	{
		// Wraps the product as {"Product": product}, the shape the product page's reader takes.
		return new ProductDetailJSON().getProductDataFromJSON(new JSONObject().put("Product", jobjProduct));
	}

	/** The nav item of the given control type in the panel, as T_Data; empty texts when there is none. */
	public T_Data getBuildInstructions(T_Data templateData, String strControlType)
	{
		JSONObject jobjNavItem = findNavItem(templateData, strControlType);
		// When no nav item matches, a fresh T_Data is returned instead of null.
		return jobjNavItem != null ? getDataFromJSONObject(jobjNavItem) : new T_Data();
	}

	/** A control's build instructions (a nav item or item control) as T_Data. */
	public T_Data getDataFromJSONObject(JSONObject jobjBuildInstructions)
	{
		T_Data td = new T_Data();
		td.jObject = jobjBuildInstructions;
		fillFromItem(td, jobjBuildInstructions);
		td.jobjProductList = jobjBuildInstructions.optJSONObject("ProductList");
		td.jaryItemControl = asArray(jobjBuildInstructions.opt("ItemControl"));
		JSONArray jaryProduct = asArray(jobjBuildInstructions.opt("Product"));
		// Never null, so addProductsToArray can loop over it.
		td.jaryProduct = jaryProduct != null ? jaryProduct : new JSONArray();
		return td;
	}

	/** The rows of the panel's PRODUCTLIST control, or of the product list the panel carries. */
	public ArrayList<LA_Row> getProductListData(T_Data templateData)
	{
		ArrayList<LA_Row> aryLA_Row = new ArrayList<LA_Row>();
		JSONObject jobjNavItem = findNavItem(templateData, GlobalCommon.TC_PRODUCTLIST);
		// The PRODUCTLIST nav item's list comes first; the reply's top-level ProductList is read
		// only when that is missing.
		Object oProductList = jobjNavItem != null ? jobjNavItem.opt("ProductList") : null;
		if (oProductList == null && templateData != null && templateData.jObject != null)
		{
			oProductList = templateData.jObject.opt("ProductList");
		}
		// The list may be one object or an array; any other type leaves the result empty.
		if (oProductList instanceof JSONObject)
		{
			loadArrayWithProducts((JSONObject) oProductList, aryLA_Row);
		}
		else if (oProductList instanceof JSONArray)
		{
			loadArrayWithProducts((JSONArray) oProductList, aryLA_Row);
		}
		return aryLA_Row;
	}

	public ArrayList<LA_Row> loadArrayWithProducts(JSONObject jobjProductList, ArrayList<LA_Row> aryLA_Row)
	{
		JSONArray jaryProduct = asArray(jobjProductList.opt("Product"));
		if (jaryProduct != null)
		{
			loadArrayWithProducts(jaryProduct, aryLA_Row);
		}
		return aryLA_Row;
	}

	/** Each entry is a product, or a product list of its own. */
	public ArrayList<LA_Row> loadArrayWithProducts(JSONArray jaryProducts, ArrayList<LA_Row> aryLA_Row)
	{
		// Entries that are not objects are skipped. Rows keep document order, depth first:
		// [{"ProductNbr":"A"},{"Product":[{"ProductNbr":"B"}]}] yields A, then B.
		for (int i = 0; i < jaryProducts.length(); i++)
		{
			JSONObject jobjItem = jaryProducts.optJSONObject(i);
			if (jobjItem == null)
			{
				continue;
			}
			// An entry that has a Product key is a list of its own, so it recurses through the
			// object overload.
			if (jobjItem.has("Product"))
			{
				loadArrayWithProducts(jobjItem, aryLA_Row);
			}
			else
			{
				aryLA_Row.add(getRow(jobjItem));
			}
		}
		return aryLA_Row;
	}

	public ArrayList<LA_Row> addProductsToArray(T_Data td, ArrayList<LA_Row> aryLA_Row)
	{
		// Appends to the caller's list; the T_Data built by this class's readers always carries a
		// non-null jaryProduct.
		return loadArrayWithProducts(td.jaryProduct, aryLA_Row);
	}

	/** TotalProductCount of the product list, or of the "ProductList" inside the given item; 0 when absent. */
	public int getTotalProductCount(JSONObject jobj)
	{
		if (jobj == null)
		{
			return 0;
		}
		// The nested ProductList is read only when the item itself has no TotalProductCount key.
		if (!jobj.has("TotalProductCount") && jobj.optJSONObject("ProductList") != null)
		{
			jobj = jobj.optJSONObject("ProductList");
		}
		try
		{
			// optString takes a count sent as a number or as a string: "12" gives 12, and "abc"
			// gives 0.
			return Integer.parseInt(jobj.optString("TotalProductCount", "0"));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** The given page of the product class's list (url-productlist-format). */
	public T_Data getNextPageOfProducts(Context cntx, String strClass, String strPage, String strPageSize)
	{
		// The first "%@" of the setting becomes the class, then the paging goes on the end; class
		// X, page "2" and size "20" give …&Page=2&ItemsPerPage=20.
		String strURL = GlobalCommon.getAppSetting("url-productlist-format").replaceFirst("%@", strClass)
				+ "&Page=" + strPage + "&ItemsPerPage=" + strPageSize;
		T_Data td = getPanelContent(cntx, strURL, true);
		if (td.jObject != null)
		{
			td.jobjProductList = td.jObject.optJSONObject("ProductList");
			// Replaces the products that getPanelContent chose only when the reply's ProductList
			// has any.
			JSONArray jaryProduct = td.jobjProductList == null ? null : asArray(td.jobjProductList.opt("Product"));
			if (jaryProduct != null)
			{
				td.jaryProduct = jaryProduct;
			}
		}
		return td;
	}

	private JSONObject findNavItem(T_Data templateData, String strControlType)
	{
		if (templateData == null || templateData.jobjContentPanel == null)
		{
			return null;
		}
		JSONArray jaryNavItems = templateData.jobjContentPanel.optJSONArray("NavItems");
		// A missing NavItems or NavItem ends the loop; the first item in document order whose
		// ControlType matches exactly (case-sensitive) is returned.
		for (int i = 0; jaryNavItems != null && i < jaryNavItems.length(); i++)
		{
			JSONObject jobjNavItems = jaryNavItems.optJSONObject(i);
			JSONArray jaryNavItem = jobjNavItems == null ? null : asArray(jobjNavItems.opt("NavItem"));
			for (int j = 0; jaryNavItem != null && j < jaryNavItem.length(); j++)
			{
				JSONObject jobjNavItem = jaryNavItem.optJSONObject(j);
				// strControlType must not be null.
				if (jobjNavItem != null && strControlType.equals(jobjNavItem.optString("ControlType")))
				{
					return jobjNavItem;
				}
			}
		}
		return null;
	}

	private void fillFromItem(T_Data td, JSONObject jobj)
	{
		// Each key that is missing keeps the field's current value, so a second call lays its
		// values over the first.
		td.strId = jobj.optString("ID", td.strId);
		td.strDisplayText = jobj.optString("DisplayText", td.strDisplayText);
		td.strDisplayDescription = jobj.optString("DisplayDescription", td.strDisplayDescription);
		td.strDisplayImageURL = jobj.optString("DisplayImageURL", td.strDisplayImageURL);
		td.strStartDateTime = jobj.optString("StartDateTime", td.strStartDateTime);
		td.strEndDateTime = jobj.optString("EndDateTime", td.strEndDateTime);
		td.strTargetURL = jobj.optString("TargetURL", td.strTargetURL);
		td.strTargetType = jobj.optString("TargetType", td.strTargetType);
		td.strTargetKeyName = jobj.optString("TargetKeyName", td.strTargetKeyName);
		td.strTargetKeyValue = jobj.optString("TargetKeyValue", td.strTargetKeyValue);
		td.strAction = jobj.optString("Action", td.strAction);
		td.strControlType = jobj.optString("ControlType", td.strControlType);
		td.strHeight = jobj.optString("Height", td.strHeight);
		td.strDuration = jobj.optString("Duration", td.strDuration);
		td.strTreatedArt = jobj.optString("TreatedArt", td.strTreatedArt);
	}

	private LA_Row getRow(JSONObject jobjProduct)
	{
		LA_Row laRow = new LA_Row();
		laRow.strProductNbr = jobjProduct.optString("ProductNbr");
		laRow.strShortDesc = jobjProduct.optString("ShortDesc");
		laRow.strMarketingText = jobjProduct.optString("MarketingText");
		laRow.strQvcPrice = jobjProduct.optString("QvcPrice");
		laRow.strSpecialPrice = jobjProduct.optString("SpecialPrice");
		laRow.strSpecialPriceText = jobjProduct.optString("SpecialPriceText");
		// Missing counts default to "0", as in LA_Row.
		laRow.strReviewCount = jobjProduct.optString("ReviewCount", "0");
		laRow.strAvgProductRating = jobjProduct.optString("AvgProductRating", "0");
		// A GroupItem that is missing or false marks the row as a single product number.
		laRow.iGroupItem = jobjProduct.optBoolean("GroupItem") ? GlobalCommon.iGROUPITEM : GlobalCommon.iPRODUCTNUMBER;
		return laRow;
	}

	private static JSONArray asArray(Object o)
	{
		if (o instanceof JSONArray)
		{
			return (JSONArray) o;
		}
		if (o instanceof JSONObject)
		{
			// Wraps a single object in a one-element array; null or any other type gives null.
			return new JSONArray().put(o);
		}
		return null;
	}
}

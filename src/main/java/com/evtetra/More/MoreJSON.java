/*
 * Downloads the More screen content from the URL in the "url-more" app setting and builds a
 * MoreData from its ContentPanel. downloadData walks the NavItems array and hands each nav item
 * object to parseNavItem, which copies whichever of the four string fields are present. Missing
 * keys are skipped rather than treated as errors.
 */
package com.evtetra.More;

import com.evtetra.More.MoreData.NavItem;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreJSON {

	public MoreData downloadData() {

		MoreData md = new MoreData();

		// A JSONException anywhere below ends parsing, and the MoreData is returned with whatever
		// was set before it. A failed download returns one with every field null.
		try {

			String moreURL = GlobalCommon.getAppSetting("url-more");
			JSONObject jObject = UtilityQVC.downloadJSON(moreURL);
			if (jObject != null) {
				if (jObject.has("ContentPanel")) {
					JSONObject jobjContentPanel = jObject.getJSONObject("ContentPanel");
					if (jobjContentPanel != null) {
						if (jobjContentPanel.has("DisplayText"))
							md.setDisplayText(jobjContentPanel.getString("DisplayText"));
						if (jobjContentPanel.has("NavItems")) {
							JSONArray jaryNavItems = jobjContentPanel.getJSONArray("NavItems");
							for (int i = 0; i < jaryNavItems.length(); i++) {
								if (!jaryNavItems.isNull(i)) {
									JSONObject jobjNavItems = jaryNavItems.getJSONObject(i);
									if (jobjNavItems.has("NavItem")) {
										ArrayList<NavItem> navItems = new ArrayList<MoreData.NavItem>();
										md.setNavItems(navItems);
										// "NavItem" may be an array of item objects or a single
										// object, and both shapes are accepted. For example,
										// {"NavItem":{"DisplayText":"Help"}} yields a list with
										// one item.
										if (jobjNavItems.get("NavItem") instanceof JSONArray) {
											JSONArray jaryNavItem = jobjNavItems.getJSONArray("NavItem");
											for (int j = 0; j < jaryNavItem.length(); j++) {
												if (!jaryNavItem.isNull(j)) {
													JSONObject jobjNavItem = jaryNavItem.getJSONObject(j);
													NavItem navItem = parseNavItem(jobjNavItem, md);
													if (navItem != null)
														navItems.add(navItem);
												}
											}
										} else {
											JSONObject jobjNavItem = jobjNavItems.getJSONObject("NavItem");
											NavItem navItem = parseNavItem(jobjNavItem, md);
											if (navItem != null)
												navItems.add(navItem);

										}
									}
								}
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			Log.e(this.getClass().getSimpleName(), "==  downloadData  ==" + e.toString());
		}

		return md;
	}

	/**
	 * Returns null only for a null input. An absent key leaves its field null. A failure part-way
	 * is logged, and the item is still returned with the fields read so far.
	 */
	private NavItem parseNavItem(JSONObject jobjNavItem, MoreData moreData) {

		NavItem navItem = null;
		try {
			if (jobjNavItem != null) {
				navItem = moreData.new NavItem();

				if (jobjNavItem.has("DisplayText"))
					navItem.setDisplayText(jobjNavItem.getString("DisplayText"));
				if (jobjNavItem.has("DisplayType"))
					navItem.setDisplayType(jobjNavItem.getString("DisplayType"));
				if (jobjNavItem.has("TargetType"))
					navItem.setTargetType(jobjNavItem.getString("TargetType"));
				if (jobjNavItem.has("TargetURL"))
					navItem.setTargetURL(jobjNavItem.getString("TargetURL"));

			}
		} catch (JSONException e) {
			Log.e(this.getClass().getSimpleName(), "==  parseNavItem  ==" + e.toString());
		}

		return navItem;
	}

}

/*
 * Holds one parsed home page download: the whole JSON object, its ContentPanel object, and the
 * display text, start and end times, ID and nav item array read from that panel.
 * HomePageJSON.downloadData fills it through the setters, one field after another, and callers
 * read it back through the getters.
 */
package com.evtetra.Home;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageData {

	private JSONObject jObject = null;
	private JSONObject jobjContentPanel = null;
	/**
	 * The strings start empty and the JSON fields start null. A failed download or a missing panel
	 * key therefore leaves each field that was not reached at these defaults.
	 */
	private String strDisplayText = "";
	private String strEndDateTime = "";
	private String strID = "";
	private JSONArray jaryNavItems = null;
	private String strStartDateTime = "";

	public JSONArray getJaryNavItems() {
		return jaryNavItems;
	}

	public JSONObject getJobjContentPanel() {
		return jobjContentPanel;
	}

	public JSONObject getjObject() {
		return jObject;
	}

	public String getStrDisplayText() {
		return strDisplayText;
	}

	public String getStrEndDateTime() {
		return strEndDateTime;
	}

	public String getStrID() {
		return strID;
	}

	public String getStrStartDateTime() {
		return strStartDateTime;
	}

	public void setJaryNavItems(JSONArray jaryNavItems) {
		this.jaryNavItems = jaryNavItems;
	}

	public void setJobjContentPanel(JSONObject jobjContentPanel) {
		this.jobjContentPanel = jobjContentPanel;
	}

	public void setjObject(JSONObject jObject) {
		this.jObject = jObject;
	}

	public void setStrDisplayText(String strDisplayText) {
		this.strDisplayText = strDisplayText;
	}

	public void setStrEndDateTime(String strEndDateTime) {
		this.strEndDateTime = strEndDateTime;
	}

	public void setStrID(String strID) {
		this.strID = strID;
	}

	public void setStrStartDateTime(String strStartDateTime) {
		this.strStartDateTime = strStartDateTime;
	}
}

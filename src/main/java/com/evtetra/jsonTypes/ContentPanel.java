/*
 * Plain holder for one content panel: display text, the DOW and DOWEndTime strings, start and end
 * date-time strings, an ID and a list of NavItem entries, each reached through a matching getter
 * and setter that neither converts nor checks the value.
 */
package com.evtetra.jsonTypes;

import com.evtetra.jsonTypes.ContentPanelTypes.NavItem;

import java.util.List;

public class ContentPanel {
	private String displayText;
    private String DOW;
    private String DOWEndTime;
    /**
     * Date-time values stay raw strings; nothing here parses or compares them.
     */
    private String endDateTime;
    private String ID;
	/**
	 * Null until setNavItems is called.
	 */
	private List<NavItem> navItems;
	private String startDateTime;

	public String getDisplayText() {
		return displayText;
	}
	public String getDOW() {
		return DOW;
	}
	public String getDOWEndTime() {
		return DOWEndTime;
	}
	public String getEndDateTime() {
		return endDateTime;
	}
	public String getID() {
		return ID;
	}
	public List<NavItem> getNavItems() {
		return navItems;
	}
	public String getStartDateTime() {
		return startDateTime;
	}
	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}
	public void setDOW(String dOW) {
		this.DOW = dOW;
	}
	public void setDOWEndTime(String dOWEndTime) {
		this.DOWEndTime = dOWEndTime;
	}
	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}
	public void setID(String iD) {
		this.ID = iD;
	}
	public void setNavItems(List<NavItem> navItems) {
		this.navItems = navItems;
	}
	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

}

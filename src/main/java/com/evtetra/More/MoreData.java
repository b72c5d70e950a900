/*
 * Holds the More screen's title and its list of nav items, each with display text, display type,
 * target type and target URL, as filled by MoreJSON. Every field stays null until its setter runs.
 */
package com.evtetra.More;

import java.util.ArrayList;

public class MoreData {

	private String displayText;
	private ArrayList<NavItem> navItems;

	public String getDisplayText() {
		return displayText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public ArrayList<NavItem> getNavItems() {
		return navItems;
	}

	public void setNavItems(ArrayList<NavItem> navItems) {
		this.navItems = navItems;
	}

	/**
	 * NavItem is an inner class, so each one must be created through a MoreData instance, as
	 * MoreJSON does with moreData.new NavItem().
	 */
	public class NavItem {
		private String displayText;
		private String displayType;
		private String targetType;
		private String targetURL;

		public String getDisplayText() {
			return displayText;
		}

		public void setDisplayText(String displayText) {
			this.displayText = displayText;
		}

		public String getDisplayType() {
			return displayType;
		}

		public void setDisplayType(String displayType) {
			this.displayType = displayType;
		}

		public String getTargetType() {
			return targetType;
		}

		public void setTargetType(String targetType) {
			this.targetType = targetType;
		}

		public String getTargetURL() {
			return targetURL;
		}

		public void setTargetURL(String targetURL) {
			this.targetURL = targetURL;
		}
	}
}

/*
 * Base for page builders that fetch a panel's JSON through T_JSON and pick out its nav items in
 * display order. Subclasses supply AssemblePanel. getPanelContent stores its result in the shared
 * td field and returns it. The two ordering methods take the data as a parameter, walk
 * ContentPanel, NavItems and NavItem, and return a TreeMap keyed by DisplayOrder that
 * TC_Comparator sorts by number. Every method apart from AssemblePanel catches and logs its own
 * exceptions and returns whatever it has built so far.
 */
package com.evtetra.Templates;

import android.content.Context;
import android.view.Display;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;

import java.util.Comparator;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class T_PageBase {

    public Context cntx;

    /**
     * Holds the last result of getPanelContent; when a fetch throws, the earlier value, which
     * starts as null, is returned again.
     */
    T_Data td = null;
    String strURL = "";

    public T_PageBase(Context c) {
        this.cntx = c;
    }

    /**
     * Package-private and abstract, so only classes in this package can implement it; unlike the
     * other methods, it may pass JSONException on to its caller.
     */
    abstract LinearLayout AssemblePanel(Display display, String strURL) throws JSONException;

    public T_Data getPanelContent(String strURL, boolean bShowErrorMessage) {

        try {
            T_JSON json = new T_JSON();

            // A URL that contains "http" anywhere is fetched as given. Any other value is treated
            // as a key and put in place of the first "%@" in the url-panelcontent-format setting;
            // for example, "abc" with a format "panel/%@" gives "panel/abc".
            if (strURL.contains("http")) {
                Log.v(getClass().getSimpleName(), getClass().getSimpleName() + "   " + strURL);
                td = json.getPanelContent(cntx, strURL, bShowErrorMessage);
            } else {
                Log.v(getClass().getSimpleName(),
                        getClass().getSimpleName()
                                + "   "
                                + GlobalCommon.getAppSetting("url-panelcontent-format")
                                        .replaceFirst("%@", strURL));
                td = json.getPanelContent(cntx, GlobalCommon.getAppSetting(
                        "url-panelcontent-format").replaceFirst("%@", strURL),
                        bShowErrorMessage);
            }

        } catch (Exception ex) {
            // Failures, including a null strURL that makes contains throw, are logged under
            // T_Data's name, and td keeps its earlier value.
            Log.e(T_Data.class.getSimpleName(), "== getPanelContent ==  " + ex.toString());
        }

        return td;

    }

    /**
     * This method will load controls in the correct order that they should display on the screen
     * The data structure is a Treemap - we will insert a control into the tree based on the order
     * it should show up on the screen
     */
    public TreeMap<String, JSONObject> putControlsInOrder(T_Data t_Data) {
        // Keys are compared by number, so "10" comes after "9" and not between "1" and "2". Keys
        // that parse to the same number, such as "7" and "07", count as one key, so a later item
        // replaces the earlier one.
        TreeMap<String, JSONObject> tmNavItems = new TreeMap<String, JSONObject>(
                new TC_Comparator());

        try {
            LinearLayout llPageScrollLayout = new LinearLayout(cntx);
            llPageScrollLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams llItemParams = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            llItemParams.setMargins(0, 0, 0, 0);
            llPageScrollLayout.setLayoutParams(llItemParams);
            // jaryNavItems must be non-null on entry, or the method ends at once with an empty
            // map, and an empty array also yields nothing. The walk inside replaces the array with
            // the panel's NavItems. Each later pass puts the same keys again with the same
            // objects, so extra passes leave the map as it was.
            for (int i = 0; i < t_Data.jaryNavItems.length(); i++) {
                if (t_Data.jObject != null) {

                    // A NavItems value is walked only when it is a JSONArray; if it is missing or
                    // an object, no entries are added.
                    if (t_Data.jobjContentPanel.has("NavItems")
                            && t_Data.jobjContentPanel.get("NavItems") instanceof JSONArray) {
                        t_Data.jaryNavItems = t_Data.jobjContentPanel
                                .getJSONArray("NavItems");

                        for (int iNavItems = 0; iNavItems < t_Data.jaryNavItems.length(); iNavItems++) {

                            // Null groups are skipped, and a group's NavItem value is used only
                            // when it is an array.
                            if (!t_Data.jaryNavItems.isNull(iNavItems)) {
                                JSONObject jobjNavItems;
                                jobjNavItems = t_Data.jaryNavItems.getJSONObject(iNavItems);
                                if (jobjNavItems.has("NavItem")
                                        && jobjNavItems.get("NavItem") instanceof JSONArray) {
                                    t_Data.jaryNavItem = jobjNavItems
                                            .getJSONArray("NavItem");
                                    int iNavItem = 0;

                                    for (iNavItem = 0; iNavItem < t_Data.jaryNavItem.length(); iNavItem++) {
                                        if (!t_Data.jaryNavItem.isNull(iNavItem)) {
                                            JSONObject jobjNavItem = t_Data.jaryNavItem
                                                    .getJSONObject(iNavItem);

                                            // getString throws when DisplayText is missing, which
                                            // ends the whole walk through the outer catch and
                                            // keeps only the items added before it.
                                            t_Data.strDisplayText = jobjNavItem
                                                    .getString("DisplayText");

                                            // If the DisplayOrder = 0, then we don't process the control
                                            if (jobjNavItem.has("DisplayOrder")
                                                    && (!jobjNavItem
                                                            .getString("DisplayOrder")
                                                            .equals("0"))) {
                                                // We need a guarantee that the DisplayOrder tag contains a numeric from the service
                                                if (Pattern
                                                        .matches(
                                                                "[0-9]{1,3}",
                                                                jobjNavItem
                                                                        .getString("DisplayOrder"))) {
                                                    // For example, "12" is kept and "0" was skipped
                                                    // above, while "1000", "-1" and "a" fail the match
                                                    // of one to three digits and are dropped. "00"
                                                    // passes both tests and sorts first, as 0.
                                                    tmNavItems
                                                            .put(
                                                                    jobjNavItem
                                                                            .getString("DisplayOrder"),
                                                                    jobjNavItem);
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // The returned map holds whatever had been added before the failure.
            Log.e(T_Data.class.getSimpleName(), "== getPanelContent ==  " + ex.toString());
        }

        return tmNavItems;
    }

    /**
     * This method will load controls in the correct order that they should display on the screen
     * The data structure is a Treemap - we will insert a control into the tree based on the order
     * it should show up on the screen
     */
    public TreeMap<String, JSONObject> putControlsInOrderLegacy(T_Data t_Data) {
        TreeMap<String, JSONObject> tmNavItems = new TreeMap<String, JSONObject>(
                new TC_Comparator());

        try {
            LinearLayout llPageScrollLayout = new LinearLayout(cntx);
            llPageScrollLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams llItemParams = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            llItemParams.setMargins(0, 0, 0, 0);
            llPageScrollLayout.setLayoutParams(llItemParams);
            for (int i = 0; i < t_Data.jaryNavItems.length(); i++) {
                if (t_Data.jObject != null) {

                    // The walk is the same as in putControlsInOrder, except that each pass first
                    // refreshes jobjContentPanel from jObject. Without a ContentPanel key the old
                    // value is kept, and if that is null the next line throws and an empty or
                    // partial map is returned.
                    if (t_Data.jObject.has("ContentPanel")) {
                        t_Data.jobjContentPanel = t_Data.jObject
                                .getJSONObject("ContentPanel");
                    }

                    if (t_Data.jobjContentPanel.has("NavItems")
                            && t_Data.jobjContentPanel.get("NavItems") instanceof JSONArray) {
                        t_Data.jaryNavItems = t_Data.jobjContentPanel
                                .getJSONArray("NavItems");

                        for (int iNavItems = 0; iNavItems < t_Data.jaryNavItems.length(); iNavItems++) {

                            if (!t_Data.jaryNavItems.isNull(iNavItems)) {
                                JSONObject jobjNavItems;
                                jobjNavItems = t_Data.jaryNavItems.getJSONObject(iNavItems);
                                if (jobjNavItems.has("NavItem")
                                        && jobjNavItems.get("NavItem") instanceof JSONArray) {
                                    t_Data.jaryNavItem = jobjNavItems
                                            .getJSONArray("NavItem");
                                    int iNavItem = 0;

                                    for (iNavItem = 0; iNavItem < t_Data.jaryNavItem.length(); iNavItem++) {
                                        if (!t_Data.jaryNavItem.isNull(iNavItem)) {
                                            JSONObject jobjNavItem = t_Data.jaryNavItem
                                                    .getJSONObject(iNavItem);

                                            t_Data.strDisplayText = jobjNavItem
                                                    .getString("DisplayText");

                                            // If the DisplayOrder = 0, then we don't process the control
                                            if (jobjNavItem.has("DisplayOrder")
                                                    && (!jobjNavItem
                                                            .getString("DisplayOrder")
                                                            .equals("0"))) {
                                                // We need a guarantee that the DisplayOrder tag contains a numeric from the service
                                                if (Pattern
                                                        .matches(
                                                                "[0-9]{1,3}",
                                                                jobjNavItem
                                                                        .getString("DisplayOrder"))) {
                                                    tmNavItems
                                                            .put(
                                                                    jobjNavItem
                                                                            .getString("DisplayOrder"),
                                                                    jobjNavItem);
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(T_Data.class.getSimpleName(), "== getPanelContent ==  " + ex.toString());
        }

        return tmNavItems;
    }

    /**
     * Orders keys by their integer value with nulls last. Strings that don't parse count as
     * Integer.MAX_VALUE, so they tie with one another and with "2147483647".
     */
    protected class TC_Comparator implements Comparator<String> {

        @Override
        public int compare(String item1, String item2) {
            int result = 0;
            // Two nulls compare equal, and a null sorts after any non-null key.
            if (item1 == null) {
                if (item2 != null) {
                    result = 1;
                }
            } else if (item2 == null) {
                result = -1;
            } else {
                // A key that fails to parse keeps MAX_VALUE: "x" against "5" gives 1, so "x" sorts
                // after "5", and "x" against "y" gives 0.
                int iOrder1 = Integer.MAX_VALUE;
                try {
                    iOrder1 = Integer.parseInt(item1);
                } catch (NumberFormatException e) {
                }
                int iOrder2 = Integer.MAX_VALUE;
                try {
                    iOrder2 = Integer.parseInt(item2);
                } catch (NumberFormatException e) {
                }
                // The values are compared rather than subtracted, so the int can't overflow, as
                // MAX_VALUE minus a negative order such as -1 would.
                if (iOrder1 < iOrder2) {
                    result = -1;
                } else if (iOrder1 > iOrder2) {
                    result = 1;
                }
            }
            return result;
        }

    }

}

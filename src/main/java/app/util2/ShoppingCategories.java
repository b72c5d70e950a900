package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.evtetra.QVC;

import shop.ShopCategoryRegistry;
import model.ShopCategoryEntry;

/**
 * Shopping Category specific code.
 */
public class ShoppingCategories {

    private static final String SHOPPING_CATEGORY_PREFS_FILE = "PREFS_FILE_FOR_SHOPPING_CATEGORIES_WEBVIEWS";
    private static final String SHOPPING_CATEGORY_PREFS_KEY = "KEY_SHOPPING_CATEGORIES_WEBVIEWS";


    /**
     * If categoryCode is null, it is set to NSCP, otherwise it stays the same
     * @param categoryCode
     * @return the saved category code
     */
    public static String saveShoppingCategory(String categoryCode)
    {
        String code = categoryCode;

        if (code == null) {
            code = "NSCP";
        }

        SharedPreferences prefs = getAppContext()
                .getSharedPreferences(SHOPPING_CATEGORY_PREFS_FILE, Context.MODE_PRIVATE);
        // apply() writes to disk in the background, but getShoppingCategory sees the value at
        // once.
        prefs.edit().putString(SHOPPING_CATEGORY_PREFS_KEY, code).apply();
        return code;
    }

    /**
     * Read-once: a stored value is returned and then removed, so a second call gives "NSCP" until
     * something is saved again.
     */
    public static String getShoppingCategory() {
        String category = "NSCP";
        SharedPreferences prefs = getAppContext()
                .getSharedPreferences(SHOPPING_CATEGORY_PREFS_FILE, Context.MODE_PRIVATE);
        String tempSC = prefs.getString(SHOPPING_CATEGORY_PREFS_KEY, null);
        if (!TextUtils.isEmpty(tempSC)) {
            category = tempSC;
            clearShoppingCategory();
        }

        return category;
    }


    public static String resolveCategory(String sc) {
        String category;
        // A non-empty sc is parsed and leaves the stored category untouched. Only an empty sc
        // consumes the stored one.
        if (!TextUtils.isEmpty(sc)) {
            category = extractCategory(sc);
        } else {
            category = getShoppingCategory();
        }

        return category;
    }

    /**
     * Resolves Shopping Category using categoryCode but returns NSCP for unknown searches and programs.
     * @param categoryCode
     * @return the category of the first entry matching categoryCode, or NSCP
     */
    public static String getCategoryForCode(String categoryCode) {
        String category = "NSCP";

        // The first entry whose searchKey equals the code exactly, case-sensitive, wins. A
        // matching entry with a null categoryCode still stops the search and yields "NSCP".
        for (ShopCategoryEntry entry : ShopCategoryRegistry.entries.get()) {
            if (entry.searchKey != null && entry.searchKey.equals(categoryCode)) {
                if (entry.categoryCode != null) {
                    category = entry.categoryCode;
                }
                break;
            }
        }

        return category;
    }

    /**
     * If searchKey is not empty and is a valid search, resolve using that. Otherwise, try using categoryCode.
     * Default is NSCP.
     * @param searchKey
     * @param categoryCode Could also be search key from push notification, deeplinks, etc.
     * @return resolved category code
     */
    public static String resolveCategoryWithFallback(String searchKey, String categoryCode) {
        String category;
        // Search categories win over categoryCode. With neither, the non-search searchKey itself
        // is returned, and "NSCP" if it is empty.
        if (isSearchCategory(searchKey)) {
            category = getSearchCategory(searchKey);
        } else if (!TextUtils.isEmpty(categoryCode)) {
            category = getCategoryForCode(categoryCode);
        } else {
            category = searchKey;
        }

        if (TextUtils.isEmpty(category)) {
            category = "NSCP";
        }

        return category;
    }

    public static String getSearchCategory(String category) {
        if (TextUtils.isEmpty(category)) {
            return "SRCH";
        }

        // Order matters: an exact "SRCHSPOT" must pass through before the substring test turns it
        // into "SRCH". "mysrch1" gives "SRCH", "A123" or "12345" give "ISRC", and "xPSCHy" gives
        // "PSCH".
        if ("SRCHSPOT".equals(category)) {
            return category;
        } else if ("SRCH".equalsIgnoreCase(category) || category.matches("(?i)^.*?(SRCH).*$")) {
            return "SRCH";
        } else if ("ISRC".equalsIgnoreCase(category) || isProgramCode(category)) {
            return "ISRC";
        } else if ("PSCH".equalsIgnoreCase(category) || category.matches("(?i)^.*?(PSCH).*$")) {
            return "PSCH";
        } else {
            return "SRCH";
        }
    }


    /**
     * Given a URI fetch the shopping category from the query param.
     *
     * @param uri
     * @return Shopping Category code, if not found use "NSCP"
     */
    public static String getCategoryFromUri(Uri uri) {
        String sc = null;
        if (uri != null) {
            sc = uri.getQueryParameter("sc");
            if (sc != null) {
                sc = extractCategory(sc);
            }
        }
        // A null uri or a missing "sc" parameter gives "NSCP".
        return TextUtils.isEmpty(sc) ? "NSCP" : sc;
    }

    /**
     * Parses a value of the form "prefix-SCID" split on "-".
     * A single part is returned as is, of two parts the 2nd one is returned.
     * Otherwise, or if the result is empty, the shopping category is "NSCP".
     *
     * @param sc
     * @return the extracted shopping category code
     */
    public static String extractCategory(String sc) {
        String extracted = null;
        if(sc != null) {
            // "web-ABC" and "-ABC" give "ABC". "ABC-" also gives "ABC", because split drops the
            // trailing empty part. "a-b-c" and "" give "NSCP".
            String[] scat = sc.split("-");
            int len = scat.length;
            if (len == 1) {
                extracted = scat[0];
            } else if (len == 2) {
                extracted = scat[1];
            }
        }
        return TextUtils.isEmpty(extracted) ? "NSCP" : extracted;
    }

    protected static Context getAppContext() {
        return QVC.getAppContext();
    }


    /**
     * If categoryCodeSearchUrl is not empty and is a valid search, resolve using that. Otherwise, try using
     * categoryCodeFromServer. Default is NSCP.
     * @param categoryCodeSearchUrl
     * @param categoryCodeFromServer Could also be search key from push notification, deeplinks, etc.
     * @param searchCheck
     * @return resolved category code
     */
    public static String resolveCategoryWithCheck(String categoryCodeSearchUrl, String categoryCodeFromServer, String searchCheck) {
        String category;

        if (isSearchCategory(categoryCodeSearchUrl)) {
            category = getSearchCategory(categoryCodeSearchUrl);
        } else if (!TextUtils.isEmpty(categoryCodeFromServer)) {
            //if search term from url is empty or differs from searchCheck, reset to one from server
            boolean clearToDefault = TextUtils.isEmpty(categoryCodeSearchUrl)
                    || !searchCheck.equals(categoryCodeSearchUrl);

            category = clearToDefault ? getCategoryForCode(categoryCodeFromServer) : categoryCodeSearchUrl;
        } else {
            category = categoryCodeSearchUrl;
        }

        if (TextUtils.isEmpty(category)) {
            category = "NSCP";
        }

        return category;
    }

    public static boolean isSearchCategory(String category) {
        if (TextUtils.isEmpty(category)) {
            return false;
        }

        // Case-insensitive substring match, e.g. "mysrch" and "Isrc" both count.
        if (category.matches("(?i)^.*?(SRCH|ISRC|PSCH).*$")) {
            return true;
        }

        return false;
    }

    public static boolean isProgramCode(String category) {
        if (TextUtils.isEmpty(category)) {
            return false;
        }

        //detect when we have a Program Code rather than a numeric search
        return (TextUtils.isDigitsOnly(category) || category.matches("(?i)^([A-Za-z]([0-9]{2,6}?))$"));
    }

    public static void clearShoppingCategory() {
        SharedPreferences prefs = getAppContext()
                .getSharedPreferences(SHOPPING_CATEGORY_PREFS_FILE, Context.MODE_PRIVATE);
        prefs.edit().remove(SHOPPING_CATEGORY_PREFS_KEY).apply();
    }

}

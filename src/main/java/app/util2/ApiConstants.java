package app.util2;

import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * All API interface constants.
 *
 */
public class ApiConstants {

    /**
     * Built once when the class initializes, so later changes to ServerConfig.baseUrl are not
     * reflected here or in the URLs below.
     */
    public static final String apiBaseUrl = ServerConfig.baseUrl+"/api";
    /**
     * Program Guide Service
     */
    public static final String cyneRenUrl = ApiConstants.apiBaseUrl + "/sales/programming/v1/programguide/US/";

    /**
     * Program Execution Service Base Url
     */
    public static final String onAirProductsUrl = ApiConstants.apiBaseUrl + "/sales/execution/v1/US/programs/on-air-products/channel/";

    /**
     * API base URL String, deprecated, try to use explicit service ones.
     */
    @Deprecated
    public static final String apiBaseUrlString = apiBaseUrl+"";

    /*
     * DEFAULT VALUES
     */
    public static final Locale locale = Locale.US;
    /**
     * Derived once from locale, which for Locale.US gives "$".
     */
    public static String currencySymbol = new DecimalFormatSymbols(locale).getCurrencySymbol();
    public static String dateFormatPattern = "MM/dd/yyyy";
    public static boolean initialized = false;

    public static boolean enabled;

    protected static Map<String, String> lookupCache = new HashMap<>(0);


}

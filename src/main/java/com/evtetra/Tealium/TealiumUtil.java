package com.evtetra.Tealium;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evtetra.OrderFlow.CustomerData;
import com.evtetra.OrderFlow.CustomerManager;
import com.evtetra.OrderFlow.OrderDetailsData;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Installation;
import com.evtetra.support.Log;
import com.tealium.library.Tealium;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the key/value map sent with every Tealium "view" track call. State is static: mContext is
 * replaced on each report call, and the user agent is computed once and then reused.
 */
public class TealiumUtil {
	
	// Static Class Variables
	private static final String TAG = "TealiumUtil";
	public static final String ORDER = "order";
	public static final String FIRST_OPEN = "first.open";
	public static final String REVIEW_ORDER = "review_order";
	public static final String CART = "cart";
	public static final String WRITE_REVIEW = "write_review";
	public static final String REGISTRATION = "registration";
	public static final String ORDER_STATUS = "order_status";
	public static final String MORE = "more";
		
	/**
	 * Each report method sets this before anything is populated, because the IP, user agent and
	 * install id lookups all read it.
	 */
	private static Context mContext = null;
	/**
	 * Stays null until a WebView returns settings, so later calls skip creating another WebView.
	 */
	private static String mStrUserAgent = null;
	/**
	 * Nothing in this class assigns it, so getPageURL builds the value from the device category on
	 * every call.
	 */
	private static String mPageUrl = null;

	/**
	 * Call this to report all Tealium PageView activity. This method takes the current activity and the name of 
	 * the page as the parameters.
	 * 
	 * @param activity
	 * @param pageType
	 */
	public static void reportTealiumPageView(Activity activity, String pageType) {
		// Must run before populateDefaultTealiumObject, which reads mContext.
		mContext = activity;
		TealiumData tealiumObject = populateDefaultTealiumObject(pageType);
		Map<String, String> params = getDefaultTealiumParams(tealiumObject);
		Tealium.track(activity, params, "view");
		mContext = null;
	}
	
	/**
	 * Call this to report Tealium OrderConfirmation activity. This method takes the current activity and
	 * an orders object as the parameters.
	 * 
	 * @param activity
	 * @param orders
	 */
	public static void reportTealiumOrderConfirmationEvent(Activity activity, OrderDetailsData orders) {
		mContext = activity;
		TealiumData tealiumObject = populateDefaultTealiumObject(TealiumUtil.ORDER);
		// Order fields are added after the defaults and before the map is built, since
		// getDefaultTealiumParams reads them from the object.
		populateOrderParams(tealiumObject, orders);
		Map<String, String> params = getDefaultTealiumParams(tealiumObject);
		Tealium.track(activity, params, "view");
		mContext = null;
	}
	
	/**
	 * Helper method that builds the TealiumData object with all the default data. This
	 * object is then passed to the populate methods for additional data.
	 * 
	 * @param pageType
	 * @return TealiumData
	 */
	private static TealiumData populateDefaultTealiumObject(String pageType) {
		TealiumData tealiumObject  = new TealiumData();
		tealiumObject.setClientIP(getIpAddress(mContext));
		tealiumObject.setClientUserAgent(getUserAgent());
		tealiumObject.setCvoSiteId(getSiteId());
		tealiumObject.setHashedMemberNumber(getHashedMemberNumber());
		tealiumObject.setPageUrl(getPageURL());
		tealiumObject.setQUUID(Installation.id(mContext));
		tealiumObject.setPageType(pageType);
		return tealiumObject;
	}
	
	/**
	 * Helper method to populate the order params
	 * 
	 * @param tealiumObject
	 * @param orderInfo
	 */
	private static void populateOrderParams(TealiumData tealiumObject, OrderDetailsData orderInfo) {
		if (orderInfo != null) {
			String[] orderNumbers = null;
			String[] orderMerchandiseTotals = null;
			// The two arrays are index-aligned: orderNumbers[i] and orderMerchandiseTotals[i]
			// describe the same order. trans_order_length is set only in this branch.
			if (orderInfo.Orders != null && orderInfo.Orders.size() > 0) {
				tealiumObject.setTransOrderLength(Integer.toString(orderInfo.Orders.size()));
				orderNumbers = new String[orderInfo.Orders.size()];
				orderMerchandiseTotals = new String[orderInfo.Orders.size()];
				for (int i=0; i < orderInfo.Orders.size(); i++) {
					orderNumbers[i] = orderInfo.Orders.get(i).OrderNumber;
					// Two fixed decimals, e.g. 12.5 gives "12.50" and 3 gives "3.00". Only the
					// first item's CumulativePrice of each order is used.
					DecimalFormat moneyFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
					orderMerchandiseTotals[i] = moneyFormat.format(orderInfo.Orders.get(i).OrderItems
							.get(0).CumulativePrice);
				}

			}  else {
				// Fall back on trans_orders not being populated
				orderNumbers = new String[]{null};
				// The fallback sends one entry with a null order id and formats with
				// Double.toString, so 12.5 gives "12.5", not "12.50". The map then gets "[null]"
				// for order_id and "[12.5]" for the total.
				orderMerchandiseTotals = new String[]{Double.toString(orderInfo.MerchandiseSubTotal)};
			}
			tealiumObject.setTransOrderId(orderNumbers);
			tealiumObject.setTransOrderMerchandiseTotal(orderMerchandiseTotals);
		} else {
			Log.e(TAG, "No Orders to send to Tealium!");
		}
	}
	
	/**
	 * Convenience method to build a HashMap from a TealiumData object. This map is automatically passed to the Tealium track call.
	 * 
	 * @param tealiumObject
	 * @return tealiumData map
	 */
	private static Map<String, String> getDefaultTealiumParams(TealiumData tealiumObject) {
		// Returns null only for a null tealiumObject. Both report methods always pass a populated
		// one.
		Map<String, String> tealiumParams = null;
		if (tealiumObject != null){
			tealiumParams = new HashMap<String, String>();
			tealiumParams.put("currency_code", tealiumObject.getCurrencyCode());
			tealiumParams.put("client_ip", tealiumObject.getClientIP());
			tealiumParams.put("client_useragent", tealiumObject.getClientUserAgent());
			tealiumParams.put("cvo_site_id", tealiumObject.getCvoSiteId());
			tealiumParams.put("hashed_customer_number", tealiumObject.getHashedMemberNumber());
			tealiumParams.put("page_url", tealiumObject.getPageUrl());
			tealiumParams.put("q_uuid", tealiumObject.getQUUID());
	        tealiumParams.put("page_type", tealiumObject.getPageType());
	        tealiumParams.put("search_results", tealiumObject.getSearchResults());
			tealiumParams.put("search_term", tealiumObject.getSearchTerm());
			tealiumParams.put("search_refinement_value", tealiumObject.getSearchRefinementValue());
			// Array fields go through Arrays.toString, so a null array becomes "null" and
			// {"A","B"} becomes "[A, B]".
			tealiumParams.put("product_id", Arrays.toString(tealiumObject.getProductId()));
			tealiumParams.put("product_category_id", Arrays.toString(tealiumObject.getProductCategoryId()));
			tealiumParams.put("product_quantity", Arrays.toString(tealiumObject.getProductQuantity()));
	        tealiumParams.put("product_name", Arrays.toString(tealiumObject.getProductName()));
	        tealiumParams.put("product_image_url", Arrays.toString(tealiumObject.getProductImageUrl()));
	        tealiumParams.put("product_price", Arrays.toString(tealiumObject.getProductPrice()));
	        tealiumParams.put("trans_payment_type", tealiumObject.getTransPaymentType());
	        tealiumParams.put("trans_id", tealiumObject.getTransId());
	        tealiumParams.put("trans_grand_total", tealiumObject.getTransGrandTotal());
	        tealiumParams.put("trans_order_length", tealiumObject.getTransOrderLength());
	        tealiumParams.put("trans_orders", tealiumObject.getTransOrder());
	        tealiumParams.put("trans_orders.order_id", Arrays.toString(tealiumObject.getTransOrderId()));
	        tealiumParams.put("trans_orders.order_discount_amount", tealiumObject.getTransOrderDiscountAmount());
	        tealiumParams.put("trans_orders.order_merchandise_total", Arrays.toString(tealiumObject.getTransOrderMerchandiseTotal()));
	        tealiumParams.put("trans_orders.order_shipping_amount", tealiumObject.getTransOrderShippingAmount());
	        tealiumParams.put("trans_orders.order_tax_amount", tealiumObject.getTransOrderTaxAmount());
	        tealiumParams.put("trans_orders.order_total", tealiumObject.getTransOrderTotal());
	        tealiumParams.put("trans_orders.product_id", Arrays.toString(tealiumObject.getTransProductId()));
	        tealiumParams.put("trans_orders.product_name", Arrays.toString(tealiumObject.getTransProductName()));
	        tealiumParams.put("trans_orders.product_price", Arrays.toString(tealiumObject.getTransProductPrice()));
	        tealiumParams.put("trans_orders.product_quantity", Arrays.toString(tealiumObject.getTransProductQuantity()));
	        tealiumParams.put("trans_orders.product_image_url", Arrays.toString(tealiumObject.getTransProductImageUrl()));
	        tealiumParams.put("trans_orders.product_category_id", Arrays.toString(tealiumObject.getTransProductCategoryId()));
		}
		return tealiumParams;
	}

	/**
	 * Obtains the member number of the current customer and returns it as a hashed value.
	 * 
	 * @return hashed customer number
	 */
	private static String getHashedMemberNumber() {
		// With no customer data, memberNumber stays null and the hash comes back as an empty
		// string.
		CustomerData customerData = CustomerManager.getCustomerData();
		String memberNumber = null;
		if (customerData != null) { 
			memberNumber = customerData.MemberNumber;
		}
		Log.d(TAG, "Member Number before hashing: " + memberNumber);
		return createMD5Hash(memberNumber);
	}	
	
	/**
	 * Gets the useragent string from the webview.
	 * 
	 * @return useragent
	 */
	private static String getUserAgent() {
		String userAgent = "";
		// Creating a WebView needs mContext, so this must run only after a report method has set
		// it.
		if (mStrUserAgent == null) {
			WebView webView = new WebView(mContext);
			if (webView != null) {
				WebSettings webSettings = webView. getSettings();
				if(webSettings != null) {
					// If getSettings returns null, the cache stays null, "" is returned and the
					// next call tries again.
					mStrUserAgent = userAgent = webSettings.getUserAgentString();
				}
			}
		} else {
			userAgent = mStrUserAgent;
		}
		Log.d(TAG, "User agent: " + userAgent);
		return userAgent;
	}
	
	/**
	 * Gets the fixed site id.
	 * 
	 * @return site id
	 */
	private static String getSiteId() {
		String site_id = "4";
		Log.d(TAG, "Site ID: " + site_id);
		return site_id;
	}
	
	/**
	 * Builds the pageUrl string from the screen size.
	 * 
	 * @return pageUrl 
	 */
	private static String getPageURL() {
	    String pageURL;
		if (mPageUrl == null) {
			// A category of "phone", in any case, picks the phone host. Every other category picks
			// the tablet host.
			if (GlobalCommon.getDeviceCategory(5.0).equalsIgnoreCase("phone")){
				pageURL = "inapp-android-phone" + ".store.example";
			} else {
				pageURL = "inapp-android-tab" + ".store.example";
			}
			Log.d(TAG, "Using getPageURL: " + pageURL);
		} else {
			pageURL = mPageUrl;
		}
		return pageURL;
	}
	
	/**
	 * Takes a string as input and makes an MD5 hash
	 * 
	 * @param hashThis
	 * @return hex string of the hash, or an empty string for null or empty input
	 */
	private static String createMD5Hash(String hashThis) {
		MessageDigest md = null;
		String tempMemberNumber = hashThis;
		StringBuffer hexString = new StringBuffer("");
		// If we are getting an empty string then just return an empty string
		if (hashThis == null || hashThis.equals("")){
			return hexString.toString();
		} else {
			if (tempMemberNumber != null){
				try {
					md = MessageDigest.getInstance("MD5");
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
				// If MD5 is unavailable, md stays null and an empty string is returned.
				if (md != null) {
					byte[] hash = md.digest(tempMemberNumber.getBytes());
					for (int i = 0; i < hash.length; i++) {
						// & binds tighter than |, so this is (0xFF & b) | 0x100. The forced ninth
						// bit always gives three hex digits, and substring(1,3) keeps a
						// zero-padded pair, e.g. 0x0A gives "10a", which becomes "0a".
						hexString.append(Integer.toHexString(0xFF & hash[i] | 0x100).substring(1,3));
					}
					Log.d(TAG, md.getAlgorithm() + hexString.toString());
				}
			}
		}
		return hexString.toString();
	}
	
	/**
	 * Obtains the local ip address that is assigned to the device.
	 * 
	 * @return ipAddress
	 */
	private static String getIpAddress(Context context) {
		String ipAddress;
		// Get ip address of device
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
		Log.d(TAG, "Ip for device: " + ipAddress);
		return ipAddress;
	}
}

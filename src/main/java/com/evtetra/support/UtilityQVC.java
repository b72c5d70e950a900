/*
 * Static helpers shared by the app's screens: action-bar menu setup, the cart badge, styled text
 * views, date and currency formatting, touch highlighting, and a family of HTTP calls that return
 * JSON, mapped objects, bitmaps, bytes or file contents. The public download wrappers reset the
 * GlobalCommon error fields and call a private http* method built on openConnection. When they
 * catch an exception they set GlobalCommon.bNetworkError and sNetworkErrorText rather than throw,
 * so callers check those fields after a null result. The static responseResult keeps the last raw
 * body read by the JSON GET and HTTPS POST helpers, so a JSONException handler can inspect it.
 * Metrics URLs that fail to send are appended to a private file and replayed after the next
 * successful send.
 */
package com.evtetra.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.internal.ResourcesCompat;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alvanor.json.JsonStreamer;
import com.evtetra.Home.HomePageJSON;
import com.evtetra.OrderFlow.CustomerManager;
import com.evtetra.OrderFlow.ShoppingCart;
import com.evtetra.OrderFlow.ShoppingCartManager;
import com.evtetra.QVC;
import com.evtetra.R;
import com.evtetra.jsonTypes.DescData;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.jsonTypes.QVCStreamer;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilityQVC {

	/**
	 * Name of the app-private file that queues metrics URLs whose send failed; logUrlToFile
	 * appends to it and emptyCache reads it back, deletes it and replays the URLs.
	 */
	private static final String COREMETRICSFILE = "coremetrics.dat";
	/**
	 * Running sum of the bytes httpGetToFile has written across all downloads since the class
	 * loaded; it only feeds the cumulative megabytes log line.
	 */
	private static long totalBytesWrittenToFile = 0;

	/**
	 * Both timeouts are in milliseconds (30 * 1000 = 30 seconds), and openConnection applies them
	 * to each connection it opens.
	 */
	private static final int CONNECT_TIMEOUT = 30 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;

	/**
	 * One Jackson factory creates a parser per response in httpGetForNativeStream; streamer starts
	 * null and is filled from QVCStreamer on first use, then reused.
	 */
	static final JsonFactory fact = new JsonFactory();
	static JsonStreamer streamer = null;
	
	/**
	 * Raw body text of the last response read by httpGetJSON, httpsPostJSON or
	 * httpsPostJSONDoNotValidate. Each of them sets it to null before connecting, so after a
	 * failure it holds either null or the body that failed to parse. eCommerceDownloadData reads
	 * it in its JSONException handler.
	 */
	static String responseResult = null;

	/**
	 * Dialog built by showEcommerceDownDialog; its close and cancel listeners act on this field
	 * rather than on a local, so each call to showEcommerceDownDialog replaces the dialog those
	 * listeners reach.
	 */
	public static AlertDialog eCommerceDialog = null;

	/**
	 * Sets visibility and enabled state of the action-bar items by market; an item missing from
	 * the menu comes back null and is skipped. The home item follows the narrow split-action-bar
	 * boolean resource, and if reading it throws, the home item keeps its current state. Markets
	 * other than "UK" and "US" get no change beyond the home item. Example: US shows cart and shop
	 * and hides featured, TV guide and search, while UK does the reverse for those five;
	 * categories is hidden in both.
	 */
	public static void prepareOptionsMenu(Menu menu) {

		MenuItem mnuHome = menu.findItem(R.id.mnuHome);
		MenuItem mnuCategories = menu.findItem(R.id.mnuCategories);
		MenuItem mnuNFL = menu.findItem(R.id.mnuFeatured);
		MenuItem mnuShop = menu.findItem(R.id.mnuShop);
		MenuItem mnuCart = menu.findItem(R.id.mnuCart);
		MenuItem mnuSearch = menu.findItem(R.id.mnuSearch);
		MenuItem mnuTVGuide = menu.findItem(R.id.mnuTVGuide);

		if (mnuHome != null) {
			try {
				boolean isSplit = ResourcesCompat.getResources_getBoolean(QVC.getAppContext(), R.bool.abs__split_action_bar_is_narrow);
				if (isSplit) {
					mnuHome.setVisible(true);
					mnuHome.setEnabled(true);
				} else {
					mnuHome.setVisible(false);
					mnuHome.setEnabled(false);
				}
			} catch (Exception e) {
				Log.e(UtilityQVC.class.getSimpleName(), "Error detecting if action bar is split. Defaulting to display the home action icon");
			}
		}
		
		if (GlobalCommon.isCurrentMarket("UK")) {
			// UK Menu options
			if (mnuCategories != null) {
				mnuCategories.setVisible(false);
				mnuCategories.setEnabled(false);
			}
			if (mnuNFL != null) {
				mnuNFL.setVisible(true);
				mnuNFL.setEnabled(true);
			}
			if (mnuCart != null) {
				mnuCart.setVisible(false);
				mnuCart.setEnabled(false);
			}
			if (mnuShop != null) {
				mnuShop.setVisible(false);
				mnuShop.setEnabled(false);
			}
			if (mnuTVGuide != null) {
				mnuTVGuide.setVisible(true);
				mnuTVGuide.setEnabled(true);
			}
			if (mnuSearch != null) {
				mnuSearch.setVisible(true);
				mnuSearch.setEnabled(true);
			}
		}
		
		if (GlobalCommon.isCurrentMarket("US")) {
			// US Menu options
			if (mnuNFL != null) {
				mnuNFL.setVisible(false);
				mnuNFL.setEnabled(false);
			}
			if (mnuCategories != null) {
				mnuCategories.setVisible(false);
				mnuCategories.setEnabled(false);
			}
			if (mnuTVGuide != null) {
				mnuTVGuide.setVisible(false);
				mnuTVGuide.setEnabled(false);
			}
			if (mnuCart != null) {
				mnuCart.setVisible(true);
				mnuCart.setEnabled(true);
			}
			if (mnuShop != null) {
				mnuShop.setVisible(true);
				mnuShop.setEnabled(true);
			}
			if (mnuSearch != null) {
				mnuSearch.setVisible(false);
				mnuSearch.setEnabled(false);
			}
			
			// The cart item is looked up again and given the plain cart icon whenever the menu is
			// prepared for the US market.
			final MenuItem theMNUCart = menu.findItem(R.id.mnuCart);
			if (theMNUCart != null) theMNUCart.setIcon(R.drawable.global_icon_cart);
		}
	}

	/**
	 * Shows the cart count as a badge by setting an inflated layout as the cart item's action
	 * view, or takes the badge away when the cart is empty. cntx is cast to Activity for the
	 * inflater and for startActivity, so it must be one. With animate, a shrink animation runs
	 * first and its end handler starts the grow animation and changes the badge's visibility, so
	 * the change happens mid-flip. A null mnuCart does nothing.
	 */
	public static void updateShoppingCartBadge(final Context cntx, final MenuItem mnuCart, final boolean animate) {
		
		if (mnuCart != null) {
			Log.d(UtilityQVC.class.getSimpleName(), "== updateShoppingCartBadge == Items: " + ShoppingCartManager.getNumItems());
	
			int numItems = ShoppingCartManager.getNumItems();
			if (numItems > 0) {
				// There are items in the shopping cart so show the number as a badge on the cart icon
				final View v = ((Activity) cntx).getLayoutInflater().inflate(R.layout.shopping_cart_action_view, null);
				mnuCart.setActionView(v);
				final TextView tvBadge = (TextView) v.findViewById(R.id.tvBadge);
				tvBadge.setText(String.valueOf(ShoppingCartManager.getNumItems()));
				if (animate) {
					// Add an animation to the badge as it is inserted into the cart icon
					tvBadge.setVisibility(View.GONE);
					final Animation animFlip2 = AnimationUtils.loadAnimation(cntx, R.anim.grow_from_middle);
					animFlip2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
		
					final Animation animFlip = AnimationUtils.loadAnimation(cntx, R.anim.shrink_to_middle);
					animFlip.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							v.startAnimation(animFlip2);
							tvBadge.setVisibility(View.VISIBLE);
						}
		
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
					v.startAnimation(animFlip);
				}
		
				// Tapping the badge opens the cart; both navigation globals point at the cart
				// before ShoppingCart starts with a "Cart" extra, and the badge text is recoloured
				// as tap feedback.
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						tvBadge.setTextColor(cntx.getResources().getColor(R.color.abs__holo_blue_light));
						GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_CART;
						GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOCART;
						Intent iCart = new Intent(cntx, ShoppingCart.class);
						iCart.putExtra("Cart", "Cart");
						((Activity) cntx).startActivity(iCart);
					}
				});
			} else  {
				// Empty cart with a badge view showing and animation wanted: the view shrinks, the
				// count hides, the view grows back, and only when the grow animation ends are the
				// plain icon restored and the action view removed. Without a badge view or without
				// animation, both happen at once.
				if (animate && mnuCart.getActionView() != null){
					final View v = mnuCart.getActionView();
					final TextView tvBadge = (TextView) v.findViewById(R.id.tvBadge);
					final Animation animFlip2 = AnimationUtils.loadAnimation(cntx, R.anim.grow_from_middle);
					animFlip2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							mnuCart.setIcon(R.drawable.global_icon_cart);
							mnuCart.setActionView(null);
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					final Animation animFlip = AnimationUtils.loadAnimation(cntx, R.anim.shrink_to_middle);
					animFlip.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							v.startAnimation(animFlip2);
							tvBadge.setVisibility(View.GONE);
						}
		
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
					v.startAnimation(animFlip);
				} else {
					mnuCart.setIcon(R.drawable.global_icon_cart);
					mnuCart.setActionView(null);
				}
			}
		}
	}

	/**
	 * Pretty-prints the object with a two-space indent and logs it in slices of 4000 characters.
	 * chunks is length / 4000 + 1, and the slice whose end would reach the length runs to the end
	 * instead. Example: 9500 characters gives 3 chunks, logged as [0,4000), [4000,8000) and
	 * [8000,9500). Any exception, including a null json, is logged and not thrown.
	 */
	public static void LogJSON(JSONObject json) {
		StringBuilder sb;
		try {
			sb = new StringBuilder(json.toString(2));
			if (sb.length() > 0) {
				int chunks = (sb.length() / 4000) + 1;
				// Log the JSON in chunks of 4000 characters
				for (int i = 0; i < chunks; i++) {
					if ((i + 1) * 4000 >= sb.length())
						Log.d("JSON", sb.substring(i * 4000));
					else
						Log.d("JSON", sb.substring(i * 4000, (i + 1) * 4000));
				}
			}
		} catch (Exception e) {
			Log.e(UtilityQVC.class.getSimpleName(), "LogJSON", e);
		}
	}

	/**
	 * Multiplies the value by the display density and adds 0.5 before the int cast, so positive
	 * results round to the nearest whole number. Example: 7 at density 1.5 gives 10.5 + 0.5 =
	 * 11.0, returned as 11.
	 */
	public static int dip(int pixels, Context cntx) {
		float scale = cntx.getResources().getDisplayMetrics().density;
		return (int) (pixels * scale + 0.5f);
	}

	/**
	 * Style 3 underlines the whole text with a single UnderlineSpan and returns at once. Every
	 * other style goes to the two-argument overload, which handles 0, 1 and 2 and leaves any other
	 * value unstyled; the plain text is set afterwards. An exception is logged and the view built
	 * so far is returned, possibly without text.
	 */
	public static TextView styledTextView(Context cntx, int iTextStyle, String strText) {

		TextView tvStyled = new TextView(cntx);

		try {

			if (iTextStyle == 3) {

				SpannableString content = new SpannableString(strText);
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				tvStyled.setText(content);
				return tvStyled;

			} else {

				tvStyled = styledTextView(cntx, iTextStyle);
			}

			tvStyled.setText(strText);
		} catch (Exception e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());

		}
		return tvStyled;
	}

	/**
	 * 0 keeps the default face, 1 uses the default bold typeface, and 2 asks for italic on the
	 * default family by passing a null typeface with the ITALIC style. Any other value, 3
	 * included, returns an unstyled view.
	 */
	public static TextView styledTextView(Context cntx, int iTextStyle) {

		TextView tvStyled = new TextView(cntx);

		switch (iTextStyle) {
		case 0: // Normal
			break;
		case 1: // Bold
			try {
				tvStyled.setTypeface(Typeface.DEFAULT_BOLD);
			} catch (Exception e) {
				Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			}
			break;
		case 2: // Italic
			try {
				tvStyled.setTypeface(null, Typeface.ITALIC);
			} catch (Exception e) {
				Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			}
			break;
		}

		return tvStyled;
	}

	/**
	 * Any "&quot" text still present after fromHtml becomes a double quote.
	 */
	public static String getReadableStringFromHtml(String input) {
		// This method converts a string with limited HTML styling to a plain string
		return Html.fromHtml(input).toString().replace("&quot", "\"");

	}

	/**
	 * Adds the store, catalog, language and reference parameters to listNVP in place, so passing
	 * the same list twice adds them twice. It then builds a query string and chooses the transport
	 * by scheme: an http URL gets a GET with the query appended, while an https URL gets a POST of
	 * the pairs to the bare strURL. Failures are caught and the method returns null; the
	 * JSONException handler tells an expired-token response apart from other errors.
	 */
	public static JSONObject eCommerceDownloadData(final Context cntx, String strURL, List<NameValuePair> listNVP) {
		JSONObject jobjResults = null;

		try {
			// With a null list no defaults are added and the request URL is strURL plus a lone
			// separator character.
			if (listNVP != null) {
				listNVP.add(new BasicNameValuePair("storeId", "10251"));
				listNVP.add(new BasicNameValuePair("catalogId", "10151"));
				listNVP.add(new BasicNameValuePair("langId", "-1"));
				listNVP.add(new BasicNameValuePair("refCode", GlobalCommon.getAppSetting("ref"))); 
				// refVersion is only sent when the application version name is known.
				if (GlobalCommon.APPLICATION_VERSION_NAME != null) listNVP.add(new BasicNameValuePair("refVersion", GlobalCommon.APPLICATION_VERSION_NAME));
			}

			GlobalCommon.bNetworkError = false;
			GlobalCommon.sNetworkErrorText = "";
			GlobalCommon.listLastWebServiceNameValuePairs = listNVP;
			GlobalCommon.sServerResponse = "";
			

			List<NameValuePair> nvp = listNVP;
			// The separator starts as "?" unless the URL already has a query, in which case it is
			// "&". Example: base URL with pairs a=1 and b="x y" gets "?a=1&b=x+y" appended,
			// because URLEncoder turns a space into "+".
			StringBuffer sb = new StringBuffer("?");
	    	
	    	if (strURL.contains("?")) {
	    		sb = new StringBuffer("&");
	    	} 
	    	
	    	if (nvp != null) {
				for (int j = 0; j < nvp.size(); j++) {
					// The cast requires each pair to be a BasicNameValuePair; any other
					// implementation raises ClassCastException, which the generic catch at the end
					// handles.
					BasicNameValuePair parVal = (BasicNameValuePair) nvp.get(j);
					if (parVal.getName().equalsIgnoreCase("authtoken") && !strURL.contains("10.0.2.2")) {
						// The auth token is used as is, without URL encoding
						sb.append(parVal.getName() + "=" + parVal.getValue());
					} else {
						sb.append(parVal.getName() + "=" + URLEncoder.encode(parVal.getValue(), "UTF-8"));
					}
					
					// "&" is written only between pairs, never after the last one.
					if (j< nvp.size()-1)
						sb.append("&");
				}	    			
			}
	    	
	    	String httpGetURL = strURL +  sb.toString();
			Log.d("eCommerceDownloadData:", httpGetURL);
			GlobalCommon.strLastWebServiceRequestURL = httpGetURL;
			GlobalCommon.listLastWebServiceNameValuePairs = nvp;
			
			// The scheme test matches only "https:" or "HTTPS:" exactly, so a mixed-case scheme
			// takes the GET branch. The POST branch passes strURL and the list, and httpsPostJSON
			// builds and encodes its own body from them.
			if (!httpGetURL.startsWith("https:") && !httpGetURL.startsWith("HTTPS:")) {
				// Plain http URLs are requested with GET
				jobjResults = httpGetJSON(httpGetURL, GlobalCommon.getOrderMessageUserAgent());
			} else {
				// https URLs are sent as a POST
				jobjResults = httpsPostJSON(strURL, nvp, GlobalCommon.getOrderMessageUserAgent());
			}

			if (jobjResults != null) {
				// Logging only; the object is returned unchanged.
				LogJSON(jobjResults);
			} 
		} catch (ClientProtocolException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested4: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
		} catch (IOException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested5: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
		} catch (JSONException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested5: " + GlobalCommon.strLastWebServiceRequestURL);
			// Response code 9000 means the auth token is no longer valid
			if(responseResult!=null &&
					responseResult.toLowerCase().indexOf("<responsecode>9000</responsecode>")!=-1)
			{
				// The token is marked invalid and replaced, and no network error is flagged, so
				// callers see a null result while bNetworkError stays false.
				CustomerManager.setValidToken(false);
				CustomerManager.setUserAuthToken("-1");
			}
			else
			{
				GlobalCommon.bNetworkError = true;
				GlobalCommon.sNetworkErrorText = e.toString();
				GlobalCommon.sServerResponse = responseResult;
			}		
		} catch (Exception e) {
			// Any other exception, such as a ClassCastException from the pair cast, also records
			// the raw response text for diagnostics.
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
			GlobalCommon.sServerResponse = responseResult;
		}

		return jobjResults;
	}

	
	/**
	 * Sends the pairs through httpPostForJSON, which POSTs them when nvp is non-null and otherwise
	 * makes a plain request, then logs the object. A null result, such as the one the US platform
	 * check produces, is treated as an error with a fixed message, so callers see bNetworkError
	 * true.
	 */
	public static JSONObject downloadJSON(String strURL, List<NameValuePair> nvp) {

		GlobalCommon.bNetworkError = false;
		GlobalCommon.sNetworkErrorText = "";
		GlobalCommon.strLastWebServiceRequestURL = strURL;
		GlobalCommon.listLastWebServiceNameValuePairs=nvp;
		JSONObject jobjResults = null;

		try {
			Log.d(UtilityQVC.class.getSimpleName(), "== downloadJSON == " + strURL);

			jobjResults = httpPostForJSON(strURL, nvp);

			if (jobjResults != null && !jobjResults.equals("")) {
				LogJSON(jobjResults);
			} else {
				Log.e(UtilityQVC.class.getSimpleName(), "QWebServices responding with null data");
				Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested3: " + GlobalCommon.strLastWebServiceRequestURL);
				GlobalCommon.bNetworkError = true;
				GlobalCommon.sNetworkErrorText = "QWebServices responding with null data";

			}
		} catch (ClientProtocolException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested4: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
		} catch (IOException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested5: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
		} catch (JSONException je) {
			Log.e(UtilityQVC.class.getSimpleName(), je.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested8: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = je.toString();
		}

		return jobjResults;
	}

	/**
	 * GET counterpart of downloadJSON(String, List): the pairs are recorded in GlobalCommon for
	 * diagnostics, while the request itself goes to strURL as given through httpGetJSON without a
	 * user agent.
	 */
	private static JSONObject downloadJSONGet(String strURL, List<NameValuePair> nvp) {

		GlobalCommon.bNetworkError = false;
		GlobalCommon.sNetworkErrorText = "";
		GlobalCommon.strLastWebServiceRequestURL = strURL;
		GlobalCommon.listLastWebServiceNameValuePairs=nvp;
		JSONObject jobjResults = null;

		try {
			jobjResults = httpGetJSON(strURL, null);

			if (jobjResults != null && !jobjResults.equals("")) {
				LogJSON(jobjResults);
			} else {
				Log.e(UtilityQVC.class.getSimpleName(), "QWebServices responding with null data");
				Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested3: " + GlobalCommon.strLastWebServiceRequestURL);
				GlobalCommon.bNetworkError = true;
				GlobalCommon.sNetworkErrorText = "QWebServices responding with null data";

			}
		} catch (ClientProtocolException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested4: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
		} catch (IOException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested5: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
		} catch (JSONException je) {
			Log.e(UtilityQVC.class.getSimpleName(), je.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested8: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = je.toString();
		}

		return jobjResults;
	}

	/**
	 * Parses strDateTime with the input pattern and formats the result with the output pattern,
	 * both in the default locale. Example: "14:05" with "HH:mm" and "h:mm a" gives "2:05 PM" in an
	 * English locale. A parse failure is printed and the method returns null.
	 */
	public static String formatDate(String strDateTime, String strInFormat, String strOutFormat) {

		String strFormattedDate = null;

		SimpleDateFormat dateFormater = new SimpleDateFormat(strInFormat);
		Date curdate;
		try {
			curdate = dateFormater.parse(strDateTime);
			strFormattedDate = formatDate(curdate, strOutFormat);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return strFormattedDate;
	}

	/**
	 * A new SimpleDateFormat is made on each call; any exception from format is printed and yields
	 * null.
	 */
	public static String formatDate(Date dDate, String strOutFormat) {

		SimpleDateFormat dateFormater = new SimpleDateFormat(strOutFormat);

		String strResults = null;
		try {
			strResults = dateFormater.format(dDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strResults;
	}

	/**
	 * Appends the pairs to the URL without URL encoding, starting with "?" unless the URL already
	 * has one. Example: base URL with a=1 and b=2 becomes base?a=1&b=2, and a URL ending "?x=0"
	 * becomes "?x=0&a=1&b=2". The joined URL then goes to the two-argument overload.
	 */
	public static <T> T mapJsonNativeStream(String strURL, List<NameValuePair> nvp, Class<T> type) {

		if (nvp != null) {
			boolean bFirstParam = true;
			for (NameValuePair param : nvp) {
				if (!bFirstParam || strURL.contains("?")) {
					strURL += "&" + param.getName() + "=" + param.getValue();
					bFirstParam = false;
				} else {
					strURL += "?" + param.getName() + "=" + param.getValue();
					bFirstParam = false;
				}
			}
		}

		return mapJsonNativeStream(strURL, type);
	}

	/**
	 * Records the full URL, with any pairs already in it, then maps the response onto type through
	 * httpGetForNativeStream. A null result is flagged as an error with a fixed message; IO and
	 * protocol failures are flagged from the exception. The method returns null in each error
	 * case.
	 */
	public static <T> T mapJsonNativeStream(String strURL, Class<T> type) {

		GlobalCommon.bNetworkError = false;
		GlobalCommon.sNetworkErrorText = "";
		GlobalCommon.strLastWebServiceRequestURL = strURL;
		GlobalCommon.listLastWebServiceNameValuePairs = null;

		T jobjResults = null;

		try {

			jobjResults = httpGetForNativeStream(strURL, type);

			if (jobjResults == null) {
				Log.e(UtilityQVC.class.getSimpleName(), "QWebServices responding with null data");
				Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested3: " + GlobalCommon.strLastWebServiceRequestURL);
				GlobalCommon.bNetworkError = true;
				GlobalCommon.sNetworkErrorText = "QWebServices responding with null data";

			}

		} catch (ClientProtocolException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested4: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
		} catch (IOException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested5: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
		}

		return jobjResults;
	}

	/**
	 * The URL is not stored in GlobalCommon and appears only in the error log lines. options is
	 * passed straight to BitmapFactory, and the result is null when the download fails or the data
	 * cannot be decoded.
	 */
	public static Bitmap downloadBitmap(String strURL, BitmapFactory.Options options) {

		GlobalCommon.bNetworkError = false;
		GlobalCommon.sNetworkErrorText = "";

		Bitmap jobjResults = null;

		try {

			jobjResults = httpGetBitmap(strURL, options);

		} catch (ClientProtocolException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested4: " + strURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
		} catch (IOException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested5: " + strURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
		}

		return jobjResults;
	}

	/**
	 * Plain GET with no user agent. Unlike the two-argument downloadJSON, a null result here is
	 * returned without setting the error flag.
	 */
	public static JSONObject downloadJSON(String strURL) {

		GlobalCommon.bNetworkError = false;
		GlobalCommon.sNetworkErrorText = "";
		GlobalCommon.strLastWebServiceRequestURL = strURL;
		GlobalCommon.listLastWebServiceNameValuePairs = null;

		JSONObject jobjResults = null;

		try {
			Log.d("downloadJSON", strURL);
			jobjResults = httpGetJSON(strURL, null);

			if (jobjResults != null) {
				LogJSON(jobjResults);
			}
		} catch (ClientProtocolException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested4: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
		} catch (IOException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested5: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();		
		} catch (JSONException je) {
			Log.e(UtilityQVC.class.getSimpleName(), je.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested8: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = je.toString();
		}

		return jobjResults;
	}

	/**
	 * Streams the response into the caller's stream; httpGetToFile flushes it but does not close
	 * it, so the caller keeps ownership. Errors are recorded in GlobalCommon instead of being
	 * thrown.
	 */
	public static void downloadToFile(String strURL, FileOutputStream foFile) {

		GlobalCommon.bNetworkError = false;
		GlobalCommon.sNetworkErrorText = "";

		try {

			httpGetToFile(strURL, foFile);

		} catch (ClientProtocolException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested4: " + strURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();

		} catch (IOException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested5: " + strURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
		}
	}

	/**
	 * Uses the Apache DefaultHttpClient with the system "http.agent" property as user agent and
	 * reads the body as UTF-8. The client's connection manager is shut down in finally; an
	 * IOException is printed and "" is returned.
	 */
	public static String downloadHtml(String url) {
		HttpClient mHttpClient = null;

		String s = "";

		try {
			if (mHttpClient == null)
				mHttpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			httpGet.setHeader("User-Agent", System.getProperty("http.agent"));
			HttpResponse response = mHttpClient.execute(httpGet);
			s = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (mHttpClient != null)
				mHttpClient.getConnectionManager().shutdown();
		}

		return s;
	}

	/**
	 * Only acts in the US market. A successful send triggers emptyCache to replay earlier
	 * failures, and a failed send queues this URL with logUrlToFile. emptyCache deletes the file
	 * before replaying, so each queued URL is sent once per replay, and one that fails again is
	 * queued anew.
	 */
	public static void reportToCoreMetrics(String strURL) {

		if (GlobalCommon.isCurrentMarket("US")) {
			try {
				httpGetBytes(strURL);	
				emptyCache();
			} catch (ClientProtocolException e) {
				// add url to cache
				logUrlToFile(strURL);
				Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			} catch (IOException e) {
				// add url to cache
				logUrlToFile(strURL);
				Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			}
		}
	}

	/**
	 * Reads the stream line by line with an 8192-character buffer in the platform default charset
	 * and puts "\n" after every line, so "\r\n" endings become "\n" and non-empty text ends with a
	 * newline. It clears the GlobalCommon error fields first. A read error sets them, but the text
	 * read so far is still returned. The stream is closed in finally.
	 */
	public static String convertStreamToString(java.io.InputStream is)
	{
		GlobalCommon.bNetworkError = false;
		GlobalCommon.sNetworkErrorText = "";
		BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
		StringBuilder sb = new StringBuilder();
		
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
			Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested9: " + GlobalCommon.strLastWebServiceRequestURL);
			GlobalCommon.bNetworkError = true;
			GlobalCommon.sNetworkErrorText = e.toString();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Log.e(UtilityQVC.class.getSimpleName(), e.toString());
				Log.i(UtilityQVC.class.getSimpleName(), "LastWebServiceRequested10: " + GlobalCommon.strLastWebServiceRequestURL);
				GlobalCommon.bNetworkError = true;
				GlobalCommon.sNetworkErrorText = e.toString();
			}
		}
		
		return sb.toString();
	}

	@SuppressWarnings("resource")
	/**This method empties out the cache file, which contains the CoreMetrics
	 * reporting URLs that could not be sent yet, and reports each of them again.*/
	private static void emptyCache(){
		try {
			DataInputStream foi;
			List<String> retry = new ArrayList<String>();
			foi = new DataInputStream(QVC.getAppContext().openFileInput(
					COREMETRICSFILE));
			try {
				// readUTF throws EOFException at the end of the file, which is the loop's only
				// normal exit. The file is deleted before the URLs are replayed, so any that fail
				// again go into a fresh file rather than the one just read.
				while (true){
					retry.add(foi.readUTF());
				}
			} catch (EOFException e) {
				QVC.getAppContext().deleteFile(COREMETRICSFILE);
				for (String s : retry) reportToCoreMetrics(s);
			} catch (IOException e) {
				// Any other read error leaves the file in place, so its URLs are tried again after
				// a later success.
				e.printStackTrace();
			} finally {
				try {
					foi.close();
				} catch (IOException e) {
				}
			}
		} catch (FileNotFoundException e) {
			// No file exists. That's OK.
		}
	}

	/**
	 * Highlights llRowLayout when a touch lands on the separate llButtonLayout. Returning false
	 * leaves the event unconsumed, so the button's own click handling still runs.
	 */
	public static void setViewOnTouchEvent(final View llRowLayout, View llButtonLayout) {
		llButtonLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				changeBackgroundColorByEvent(llRowLayout, event);
				return false;
			}
		});
	}

	public static void setViewOnTouchEvent(View llRowLayout) {

		llRowLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				changeBackgroundColorByEvent(v, event);
				return false;
			}
		});
	}

	/**
	 * ACTION_DOWN paints the view with the highlight colour at once. Every other action, including
	 * each move, posts a reset to white 100 ms later on a Handler bound to the calling thread's
	 * Looper, so the call belongs on a thread with a Looper such as the UI thread. Any exception
	 * is logged with its message.
	 */
	public static void changeBackgroundColorByEvent(final View llRowLayout, MotionEvent event) {
		final int action = event.getAction();
		try {
			if (action == MotionEvent.ACTION_DOWN) {
				llRowLayout.setBackgroundColor(Color.parseColor("#e77a26"));
			} else {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						llRowLayout.setBackgroundColor(Color.WHITE);
					}

				}, 100);
			}
		} catch (Exception e) {
			Log.e(UtilityQVC.class.getSimpleName(), "== changeBackgroundColorByEvent == " + e.getMessage());
		}
	}

	/**
	 * MODE_APPEND adds to any existing file, so repeated failures build a queue. writeUTF prefixes
	 * each string with its two-byte encoded length, which readUTF in emptyCache reads back. If the
	 * file cannot be opened or written, the URL is dropped without a log line.
	 */
	@SuppressWarnings("resource")
	/**This method appends a CoreMetrics reporting URL that could not be sent
	 *  to the cache file, so that it can be sent again later.*/
	private static void logUrlToFile(String strURL) {
		DataOutputStream fos;
		try {
			fos = new DataOutputStream(QVC.getAppContext()
					.openFileOutput(COREMETRICSFILE,
							Context.MODE_PRIVATE
									| Context.MODE_APPEND));
			fos.writeUTF(strURL);
			fos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * With pairs present the request becomes a POST with a form body. Pairs whose value is null or
	 * blank are left out, authtoken goes in raw, and other values are UTF-8 encoded, all joined by
	 * "&". Example: a=1, b="" and c="x y" give "a=1&c=x+y". Without pairs the connection keeps its
	 * default method. The response then passes the US platform check, a redirect rebuild or JSON
	 * parsing.
	 */
	private static JSONObject httpPostForJSON(String strURL, List<NameValuePair> nvp) throws ClientProtocolException, IOException, JSONException {
		JSONObject jobjResults = null;

		URL url = new URL(strURL);

		HttpURLConnection urlConnection;
		urlConnection = openConnection(url);					
		urlConnection.setInstanceFollowRedirects(true);

		String output = "";
		if (nvp != null) {
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("POST");

			int iPairCount = 0;
			StringBuffer buf = new StringBuffer();
			for (NameValuePair nameValuePair : nvp) {
				String parameterValue = nameValuePair.getValue();
				if (parameterValue != null && parameterValue.trim().length() > 0) {
					if (iPairCount > 0)
						buf.append("&");
					buf.append(nameValuePair.getName());
					buf.append("=");
					if (nameValuePair.getName().equalsIgnoreCase("authtoken")) {
						buf.append(nameValuePair.getValue());
					} else
						buf.append(URLEncoder.encode(nameValuePair.getValue(), HTTP.UTF_8));					
					iPairCount++;
				}
			}

			output = buf.toString();
			// Closing the writer finishes the request body before the response is requested.
			OutputStreamWriter wr = new OutputStreamWriter(new BufferedOutputStream(urlConnection.getOutputStream()));
			wr.write(output);
			wr.flush();
			wr.close();
		}

		InputStream inputStream = null;
		// getInputStream waits for the response; a failure here reaches the caller as an
		// IOException.
		inputStream = urlConnection.getInputStream();

		if (inputStream != null) {		        	
			// Stop if the response code shows that the e-commerce platform is down
			int iResponseCode = urlConnection.getResponseCode();
			
			if (GlobalCommon.isCurrentMarket("US") && CheckEcommercePlatformUp(iResponseCode) == false) {
				inputStream.close();
				urlConnection.disconnect();
				return null;
			} 				

			if (iResponseCode == 302 || iResponseCode == 303) {
				StringBuffer newUrl = new StringBuffer();
				String location = urlConnection.getHeaderField("Location");
				if (location != null) {
					if (location.startsWith("/")) {
						location = location.substring(1);
					}
					if (!location.startsWith(url.getProtocol())) {
						newUrl.append(url.getProtocol());
						newUrl.append("://");
						if (!location.startsWith(url.getHost())) {
							newUrl.append(url.getHost());
							if (url.getPort() != -1) {
								newUrl.append(":");
								newUrl.append(url.getPort());
							}
							newUrl.append("/");
						}
					}
					newUrl.append(location);
				}
				jobjResults = httpGetJSON(newUrl.toString(), null);
			} else {
				String sResult = convertStreamToString(inputStream);
				jobjResults = new JSONObject(sResult);
			}
			inputStream.close();
		}

		if (urlConnection != null) {
			urlConnection.disconnect();
		}

		return jobjResults;
	}

	/**
	 * Requests the same URL twice. The first response is read fully and parsed as a JSONObject to
	 * keep its text. A second connection is then streamed through Jackson into type. Any failure
	 * in the first pass is logged and returns null. JsonParseException and MalformedURLException
	 * from the second pass are recorded in GlobalCommon, and other IO errors go to the caller. The
	 * stored text and the mapped object come from separate responses.
	 */
	private static <T> T httpGetForNativeStream(String strURL, Class<T> type) throws ClientProtocolException, IOException {
		URL url = new URL(strURL);

		HttpURLConnection urlConnection;
		urlConnection = openConnection(url);

		InputStream inputStream = null;
		inputStream = urlConnection.getInputStream();

		T oResult = null;

		JSONObject jobjResults = null;

		if (inputStream != null) {
			try {
				String sResult = convertStreamToString(inputStream);
				jobjResults = new JSONObject(sResult);

				urlConnection.disconnect();
				urlConnection = openConnection(url);				
				inputStream = urlConnection.getInputStream();
			} catch (Exception ex) {
				Log.e("UtilityQVC", ex.toString(), ex); //$NON-NLS-1$
				urlConnection.disconnect();
				return null;
			}				

			Reader r = new BufferedReader(new InputStreamReader(inputStream), 8192);

			long lStartTime = System.currentTimeMillis();
			try {
				if (streamer == null) {
					streamer = QVCStreamer.getStreamer();
				}
				// A new parser is created over the second connection's reader, and the shared
				// streamer maps it onto the requested class.
				JsonParser jp = fact.createJsonParser(r);
				oResult = (T) streamer.parse(jp, type);
				// Only DetailData and DescData results receive the first response's text in
				// strJSON; other types carry just the streamed mapping.
				if(oResult.getClass().equals(DetailData.class))					
				{
					((DetailData)oResult).strJSON = jobjResults.toString();					
				}
				else if (oResult.getClass().equals(DescData.class))
				{
					((DescData)oResult).strJSON = jobjResults.toString();
					
				}
				
			} catch (JsonParseException e) {
				Log.e(UtilityQVC.class.getSimpleName(), e.toString());
				Log.i(UtilityQVC.class.getSimpleName(), "JsonParseException: " + GlobalCommon.strLastWebServiceRequestURL);
				GlobalCommon.bNetworkError = true;
				GlobalCommon.sNetworkErrorText = e.toString();
				if (GlobalCommon.sNetworkErrorText.equals("")){
        			GlobalCommon.sNetworkErrorText = "";
        			}
			} catch (MalformedURLException e) {
				Log.e(UtilityQVC.class.getSimpleName(), e.toString());
				Log.i(UtilityQVC.class.getSimpleName(), "MalformedURLException: " + GlobalCommon.strLastWebServiceRequestURL);
				GlobalCommon.bNetworkError = true;
				GlobalCommon.sNetworkErrorText = e.toString();
				if (GlobalCommon.sNetworkErrorText.equals("")){
        			GlobalCommon.sNetworkErrorText = "";
        			}
			}
			// The logged time covers the streamed parse only, not the first download.
			Log.i(UtilityQVC.class.getSimpleName(), "== httpGetForNativeStream == fetch took: " + (System.currentTimeMillis() - lStartTime));

			// The reader is closed before the stream under it, and then the connection is
			// disconnected.
			r.close();
			inputStream.close();
		}

		if (urlConnection != null) {
			urlConnection.disconnect();
		}

		return oResult;
	}

	/**
	 * The whole response goes to BitmapFactory.decodeStream with the caller's options, and the
	 * result is null when the data cannot be decoded. The stream is closed and the connection
	 * disconnected afterwards; an exception from the connection goes to the caller.
	 */
	private static Bitmap httpGetBitmap(String strURL, BitmapFactory.Options options) throws ClientProtocolException, IOException {
		URL url = new URL(strURL);

		HttpURLConnection urlConnection;
		urlConnection = openConnection(url);

		InputStream inputStream = null;
		inputStream = urlConnection.getInputStream();

		Bitmap result = null;

		result = BitmapFactory.decodeStream(inputStream, null, options);

		inputStream.close();

		if (urlConnection != null) {
			urlConnection.disconnect();
		}

		return result;
	}

	/**
	 * Clears responseResult before connecting, then sends the optional User-Agent header. In the
	 * US market, a status that CheckEcommercePlatformUp treats as the platform being down makes
	 * the method return null before the body is read. Otherwise the whole body becomes
	 * responseResult and is parsed as a JSONObject. A body that is not a JSON object throws
	 * JSONException to the caller, and responseResult still holds its text.
	 */
	private static JSONObject httpGetJSON(String strURL, String strUserAgent) throws ClientProtocolException, IOException, JSONException {
		JSONObject jobjResults = null;
		responseResult = null;
		
		URL url = new URL(strURL);

		HttpURLConnection urlConnection;
		urlConnection = openConnection(url);					
		if (strUserAgent != null) {
			urlConnection.setRequestProperty("User-Agent", strUserAgent);
		}

		InputStream inputStream = null;
		inputStream = urlConnection.getInputStream();

		// Stop if the response code shows that the e-commerce platform is down
		int iResponseCode = urlConnection.getResponseCode();
		if (GlobalCommon.isCurrentMarket("US") && CheckEcommercePlatformUp(iResponseCode) == false) {
			inputStream.close();
			urlConnection.disconnect();
			return null;
		} 				
		    	
		responseResult = convertStreamToString(inputStream);
		jobjResults = new JSONObject(responseResult);
		inputStream.close();

		if (urlConnection != null) {
			urlConnection.disconnect();
		}

		return jobjResults;
	}

	/**
	 * Builds a new TLS context on each call and installs it for HttpsURLConnection before sending
	 * the same kind of form POST as httpsPostJSON. nvp must be non-null here because its size is
	 * read without a check. If building the context fails, the error is logged and the request
	 * still goes ahead.
	 */
	private static JSONObject httpsPostJSONDoNotValidate(String strURL, List<NameValuePair> nvp, String strUserAgent) throws ClientProtocolException, IOException, JSONException {
		JSONObject jobjResults = null;
		responseResult = null;

		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			// Default trust managers, so the server certificate chain is still checked
			sc.init(null, null, new SecureRandom());
			// The default socket factory applies process-wide, so every HttpsURLConnection opened
			// afterwards, by any caller, uses this context.
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			Log.e(UtilityQVC.class.getSimpleName(), e.toString());
		}
		
		StringBuilder sb = new StringBuilder();

		for(int x = 0; x < nvp.size(); x++) {
			if(strURL.contains("?") || x != 0)
				sb.append("&");
			if(nvp.get(x).getName().equalsIgnoreCase("authtoken")){
				sb.append(nvp.get(x).getName() + "=" + nvp.get(x).getValue());
			}
			else {
				sb.append(nvp.get(x).getName() + "=" + URLEncoder.encode(nvp.get(x).getValue(), HTTP.UTF_8));
			}
		}
		
		Log.i("URL:  ", strURL + sb.toString());
		URL url = new URL(strURL);
		HttpsURLConnection urlConnection;
		
		urlConnection = (HttpsURLConnection)openConnection(url);
		urlConnection.setDoOutput(true);
		urlConnection.setRequestMethod("POST");
		urlConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
		// Content-Length and fixed-length streaming both use the default-charset byte count of the
		// body, so the bytes written below must match that count exactly.
		urlConnection.setRequestProperty("Content-Length",String.valueOf(sb.toString().getBytes().length));
		urlConnection.setFixedLengthStreamingMode(sb.toString().getBytes().length);
		if (strUserAgent != null) {
			urlConnection.setRequestProperty("User-Agent", strUserAgent);
		}
		OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
		out.write(sb.toString().getBytes());
		out.flush();
		out.close();
		
		InputStream inputStream = null;
		inputStream = urlConnection.getInputStream();		
		
		// Stop if the response code shows that the e-commerce platform is down
		int iResponseCode = urlConnection.getResponseCode();
		if (GlobalCommon.isCurrentMarket("US") && CheckEcommercePlatformUp(iResponseCode) == false) {
			return null;
		} 				
		    	
		responseResult = convertStreamToString(inputStream);
		jobjResults = new JSONObject(responseResult);
		inputStream.close();

		if (urlConnection != null) {
			urlConnection.disconnect();
		}

		return jobjResults;
	}

	/**
	 * Builds a form body from the pairs, with authtoken raw and other values UTF-8 encoded, and
	 * POSTs it to strURL. A "&" comes before every pair except the first, and before the first too
	 * when strURL contains "?". Example: a=1 and b="x y" give "a=1&b=x+y". A null nvp sends an
	 * empty body. The cast to HttpsURLConnection needs an https URL; eCommerceDownloadData only
	 * calls this method for https.
	 */
	private static JSONObject httpsPostJSON(String strURL, List<NameValuePair> nvp, String strUserAgent) throws ClientProtocolException, IOException, JSONException {
		JSONObject jobjResults = null;
		responseResult=null;
		
		StringBuilder sb = new StringBuilder();

		for (int x = 0; nvp != null && x < nvp.size(); x++) {
			if (strURL.contains("?") || x != 0)
				sb.append("&");
			if (nvp.get(x).getName().equalsIgnoreCase("authtoken")) {
				sb.append(nvp.get(x).getName() + "=" + nvp.get(x).getValue());
			} else {
				sb.append(nvp.get(x).getName() + "="+ URLEncoder.encode(nvp.get(x).getValue(),HTTP.UTF_8));
			}
		}

		Log.i("URL:  ", strURL + sb.toString());
		URL url = new URL(strURL);
		HttpsURLConnection urlConnection;

		urlConnection = (HttpsURLConnection) openConnection(url);
		urlConnection.setRequestMethod("POST");
		urlConnection.setDoOutput(true);
		urlConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
		urlConnection.setRequestProperty("Content-Length",String.valueOf(sb.toString().getBytes().length));
		// Fixed-length mode streams the body without buffering it, so the length given must equal
		// the bytes written.
		urlConnection.setFixedLengthStreamingMode(sb.toString().getBytes().length);

		if (strUserAgent != null) {
			urlConnection.setRequestProperty("User-Agent", strUserAgent);
		}

		OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());

		out.write(sb.toString().getBytes());
		out.flush();
		out.close();

		InputStream inputStream = null;
		inputStream = urlConnection.getInputStream();
		
		// Stop if the response code shows that the e-commerce platform is down
		int iResponseCode = urlConnection.getResponseCode();
		// In the US market a platform-down status returns null before the body is read, leaving
		// responseResult null.
		if (GlobalCommon.isCurrentMarket("US") && CheckEcommercePlatformUp(iResponseCode) == false) {
			inputStream.close();
			urlConnection.disconnect();
			return null;
		} 				

		responseResult = convertStreamToString(inputStream);
		jobjResults = new JSONObject(responseResult);
		if (urlConnection != null) {
			urlConnection.disconnect();
		}

		return jobjResults;
	}

	/**
	 * Reads the whole body into memory in 1024-byte blocks and returns it. On IOException it reads
	 * the status code, drains and closes any error stream, then rethrows the exception. If
	 * getResponseCode itself throws, that exception is the one the caller receives.
	 */
	private static byte[] httpGetBytes(String strURL) throws ClientProtocolException, IOException {		
		ByteArrayOutputStream baoData = null;
		HttpURLConnection urlConnection = null;
		try{
			URL url = new URL(strURL);
	
	    	urlConnection = openConnection(url);
					
	        InputStream inputStream = new FlushedInputStream(urlConnection.getInputStream());
	        byte[] buff = new byte[1024];
	        int iBytesRead = 0;
			baoData = new ByteArrayOutputStream();
	
	        while ((iBytesRead = inputStream.read(buff)) != -1)
	        	baoData.write(buff, 0, iBytesRead);
			
			inputStream.close();
			    	
			baoData.flush();
			baoData.close();
	
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		catch (IOException e) {
			if (urlConnection != null) {				
				urlConnection.getResponseCode();
				InputStream errorStream =  urlConnection.getErrorStream();
				if (errorStream != null) {
					byte buff[] = new byte[1024];
					while (errorStream.read(buff) > -1) { }
					errorStream.close();
				}
			}
			throw e;
		}
		
		return baoData.toByteArray();
	}

	/**
	 * Copies the response into fos in 1024-byte blocks and adds the count to the running total. It
	 * logs the bytes for this file and the total in megabytes, found by dividing by 1048576 as a
	 * double, so 3145728 bytes logs 3.0. Errors drain the error stream and are rethrown, as in
	 * httpGetBytes.
	 */
	private static void httpGetToFile(String strURL, FileOutputStream fos) throws ClientProtocolException, IOException {		
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(strURL);
			urlConnection = openConnection(url);
			InputStream inputStream = new FlushedInputStream(urlConnection.getInputStream());
			byte[] buff = new byte[1024];
			int iBytesRead = 0;
			long bytesWrittenToFileForThisFile = 0;

			while ((iBytesRead = inputStream.read(buff)) != -1) {
				fos.write(buff, 0, iBytesRead);
				bytesWrittenToFileForThisFile += iBytesRead;
			}

			inputStream.close();

			fos.flush();

			if (urlConnection != null)
				urlConnection.disconnect();
			totalBytesWrittenToFile += bytesWrittenToFileForThisFile;
			Log.v(UtilityQVC.class.getSimpleName(), "httpGetToFile: downloaded "+bytesWrittenToFileForThisFile+" bytes from URL: "+strURL);
			Log.v(UtilityQVC.class.getSimpleName(), "httpGetToFile: total megabytes downloaded and written to file since launch: "+(totalBytesWrittenToFile/1048576d));
		} catch (IOException ioe) {
			if (urlConnection != null) {
				urlConnection.getResponseCode();
				InputStream errorStream = urlConnection.getErrorStream();
				if (errorStream != null) {
					byte buff[] = new byte[1024];
					while (errorStream.read(buff) > -1) {
					}
					errorStream.close();
				}
			}
			throw ioe;
		}
	}

	/**
	 * Every request path in this class opens its connection here, with input enabled, caches off
	 * and the 30-second connect and read timeouts. The cast needs an http or https URL.
	 */
	private static HttpURLConnection openConnection(URL url) throws IOException {
		HttpURLConnection urlConnection;
		urlConnection = (HttpURLConnection) url.openConnection();
		urlConnection.setDoInput(true);
		urlConnection.setUseCaches(false);
		urlConnection.setConnectTimeout(CONNECT_TIMEOUT);
		urlConnection.setReadTimeout(READ_TIMEOUT);
		return urlConnection;
	}
	
	/**
	 * Wraps a stream so that skip keeps going until n bytes are skipped or the stream ends. The
	 * download loops read through read(byte[]), which passes straight to the wrapped stream; skip
	 * is the only call that behaves differently.
	 */
	private static class FlushedInputStream extends FilterInputStream {
	    public FlushedInputStream(InputStream inputStream) {
	        super(inputStream);
	    }

	    @Override
	    public long skip(long n) throws IOException {
	        long totalBytesSkipped = 0L;
	        while (totalBytesSkipped < n) {
	            // When the wrapped stream skips nothing, one byte is read to test for the end. If
	            // a byte arrives it counts as skipped. Example: n = 10, with inner skips of 4 and
	            // then 0, reads one byte and continues with 5 still to skip.
	            long bytesSkipped = in.skip(n - totalBytesSkipped);
	            if (bytesSkipped == 0L) {
	            	  int b = read();
	                  if (b < 0) {								//We reached the end of the stream
	                      break;
	                  } else {
	                      bytesSkipped = 1;
	                  }
	            }
	            totalBytesSkipped += bytesSkipped;
	        }
	        return totalBytesSkipped;
	    }
	}

	/**
	 * Formats the absolute value with exactly two decimals in the GlobalCommon currency locale, so
	 * the sign is dropped and -12.5 prints the same as 12.5, for example "$12.50" in a US-dollar
	 * locale. The String.valueOf fallback, used only when nf is null, keeps the sign and has no
	 * currency symbol.
	 */
	public static String formatCurrency(double Amount) {
		NumberFormat nf = NumberFormat.getCurrencyInstance(GlobalCommon.currencyLocale);
		String ret = String.valueOf(Amount);
		if (nf != null) {
			nf.setMinimumFractionDigits(2);
			nf.setMaximumFractionDigits(2);
			double   absAmount = Math.abs(Amount) ;
			ret = nf.format(absAmount);
		}
		return ret;
	}
	/**
	 * Reports an error page view, inflates the unavailable-cart layout and wires three buttons:
	 * one dismisses the dialog, one swaps to the second panel, and one swaps back to the first.
	 * cntx is cast to Activity, so it must be one. The new dialog is stored in eCommerceDialog
	 * before show(), which the listeners rely on. Exceptions are logged under the context's class
	 * name.
	 */
	public static void showEcommerceDownDialog(final Context cntx) {
		
		try{
			CoreMetrics.submitPageView("ERROR: CART UNAVAILABLE");
	
			LayoutInflater inflater = ((Activity) cntx).getLayoutInflater();
			View layout = inflater.inflate(R.layout.add_to_cart_unavailable_dialog,
					(ViewGroup) ((Activity) cntx).findViewById(R.id.rlAddToCartUnavailable));
			
			final RelativeLayout rlAddToCartUnavailable1 = (RelativeLayout) layout.findViewById(R.id.rlAddToCartUnavailable1);
			final RelativeLayout rlAddToCartUnavailable2 = (RelativeLayout) layout.findViewById(R.id.rlAddToCartUnavailable2);
			
			Button btnSorryClose = (Button) layout.findViewById(R.id.btnSorryClose);
			Button btnAboutPelmeza = (Button) layout.findViewById(R.id.btnAboutPelmeza);
			Button btnDetailsClose = (Button) layout.findViewById(R.id.btnDetailsClose);

			btnSorryClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					eCommerceDialog.dismiss();
				}
			});
			
			btnAboutPelmeza.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rlAddToCartUnavailable1.setVisibility(View.GONE);
					rlAddToCartUnavailable2.setVisibility(View.VISIBLE);
				}
			});

			btnDetailsClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rlAddToCartUnavailable1.setVisibility(View.VISIBLE);
					rlAddToCartUnavailable2.setVisibility(View.GONE);
				}
			});

			AlertDialog.Builder builder = new AlertDialog.Builder(cntx);
			builder.setView(layout);
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					eCommerceDialog.cancel();
				}
			});
			eCommerceDialog = builder.create();
			eCommerceDialog.setCancelable(true);
			eCommerceDialog.show();		
		} catch (Exception e) {
			Log.e(cntx.getClass().getSimpleName(), e.getMessage());
		}
	}
	
	/**
	 * This method and getElapseTimeInMillSecs work as a pair on wall-clock time: keep this value,
	 * then pass it in later. Example: a start of 1000 read when the clock shows 1250 gives 250.
	 */
	public static long StartElapseTimeInMillSecs(){
		
		return System.currentTimeMillis();
	}
	
	public static long getElapseTimeInMillSecs(long iStartTime) {
		return System.currentTimeMillis() - iStartTime;
	}
	
	/**
	 * Any of the four GlobalCommon status constants sets bECommerceUp to false, and nothing here
	 * sets it back to true. The flag is then returned, so once it is false, every later US request
	 * through these checks returns null until LoadAppSettings resets it.
	 */
	private static boolean CheckEcommercePlatformUp(int iResponseCode) {	
		//Detect any of the responseCode, change status of GlobalCommon.bECommerceUp if bad status code
		if (iResponseCode == GlobalCommon.HTTP_RESPONSE_NOT_FOUND || 
			iResponseCode == GlobalCommon.HTTP_RESPONSE_SERVER_ERROR ||
			iResponseCode == GlobalCommon.HTTP_RESPONSE_SERVICE_UNAVAILABLE ||
			iResponseCode == GlobalCommon.HTTP_RESPONSE_GATEWAY_TIMEDOUT) {
			
			GlobalCommon.bECommerceUp = false;						
		} 		
		
		return GlobalCommon.bECommerceUp;		
	}
	
	/**
	 * Downloads the app settings only when none are loaded or bRefresh is true, then forces
	 * "CommerceAvailInd" to "Y". Whichever branch runs, bECommerceUp ends up equal to whether the
	 * market is US. That clears any false value left by CheckEcommercePlatformUp.
	 */
	public static void LoadAppSettings(boolean bRefresh){
		
		if (GlobalCommon.jaryAppSettings == null || bRefresh) {
			//Pull Ecommerce AppSetting value
			HomePageJSON hj = new HomePageJSON();
			hj.downloadAppSettings();
			
			GlobalCommon.setAppSetting("CommerceAvailInd", "Y");
			GlobalCommon.bECommerceUp = GlobalCommon.isCurrentMarket("US");
		}
		
		GlobalCommon.bECommerceUp = GlobalCommon.isCurrentMarket("US");
	}
	
	/**
	 * Returns true if any Wi-Fi, mobile or WiMAX network reports connected; other network types do
	 * not count.
	 */
	public static boolean haveNetworkConnection(Context context) {
		
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		boolean haveConnectedWiMax = false;
		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		
		for (NetworkInfo ni : netInfo) {
			if (ni.getType() == ConnectivityManager.TYPE_WIFI)
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getType() == ConnectivityManager.TYPE_MOBILE)
				if (ni.isConnected())
					haveConnectedMobile = true;
			if (ni.getType() == ConnectivityManager.TYPE_WIMAX)
				if (ni.isConnected())
					haveConnectedWiMax = true;
			
		}
		
		return haveConnectedWifi || haveConnectedMobile || haveConnectedWiMax;
	}

	/**
	 * Replaces the activity's whole content with a layout holding a hidden WebView and loads a
	 * bundled asset page with JavaScript on and images, zoom and form saving off. When the page
	 * finishes, onPageFinished runs a script that raises an alert. onJsAlert stores the alert
	 * message in GlobalCommon.strUserPrefs, confirms it, and stops, clears and destroys the
	 * WebView. Returning true there marks the alert as handled, so no dialog appears.
	 */
	public static void RunFraudNetJSCollector(final Activity cntx) {
    	
    	//Collect the fraudnet information the first time that we need it.
    	try {
        	cntx.setContentView(R.layout.hidden_webpage);

    		final WebView wvHiddenBrowser = (WebView) cntx.findViewById(R.id.webkit);

        	WebSettings wvSettings = wvHiddenBrowser.getSettings();
        	wvSettings.setLoadsImagesAutomatically(false);
        	wvSettings.setJavaScriptEnabled(true);
        	wvSettings.setSupportZoom(false);
        	wvSettings.setSaveFormData(false);

        	wvHiddenBrowser.setWebChromeClient(new WebChromeClient() {
				@Override
				public boolean onJsAlert(WebView view, String url, String message,JsResult result) {

					try{
						Log.d("FRAUDNET", "Collected FraudNet string: " + message);
						GlobalCommon.strUserPrefs = message;
						result.confirm();
						
				    	wvHiddenBrowser.removeView(view);
						wvHiddenBrowser.stopLoading();
						wvHiddenBrowser.clearCache(true);
						wvHiddenBrowser.destroy();
					} catch (Exception e){
						Log.e(cntx.getLocalClassName(), "== wvHiddenBrowser.setWebChromeClient ==", e);						
					}
					
					return true;
				}
	    	});
			
			wvHiddenBrowser.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					
					try{
						// Calls doValidate() and then alerts the value of the element with id
						// doValidate; that alert is what onJsAlert captures.
						wvHiddenBrowser.loadUrl("javascript:doValidate(); javascript:(function() { alert(document.getElementById('doValidate').value); } )()");
					} catch (Exception e){
						Log.e(cntx.getLocalClassName(), "== wvHiddenBrowser.onPageFinished ==", e);						
					}
				}
	    	});
			
			wvHiddenBrowser.loadUrl("file:///android_asset/prefsRequest.html");
    	} catch (Exception e){
    		Log.e(cntx.getLocalClassName(), "Error collecting FraudNet information", e);
    	}
	}
	
	/**
	 * Lists installed packages, with GET_UNINSTALLED_PACKAGES also taking in those removed but
	 * with data kept, and returns true if either of the two store package names is among them. The
	 * loop checks every package rather than stopping at the first match.
	 */
	public static boolean isGooglePlayStoreOrMarketInstalled(Context context) {
		
		boolean bGooglePlayStoreOrMarketInstalled = false;

		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

		for (PackageInfo curPackage : packages) {
			if (curPackage.packageName.equals("com.google.market") || curPackage.packageName.equals("com.android.vending")) {
				bGooglePlayStoreOrMarketInstalled = true;
			}
		}
		
		return bGooglePlayStoreOrMarketInstalled;
	}

	/**
	 * Linear search for the first pair whose name equals strKey exactly, case included; returns
	 * its index or -1. A null list throws.
	 */
	public static int getValuePairIndex(List<NameValuePair> nvp, String strKey) {

		for (int i = 0; i < nvp.size(); i++) {
			if (nvp.get(i).getName().equals(strKey))
				return i;
		}
		
		return -1;
	}
 
	/**
	 * A target whose name contains "amazon" in any case is judged by the device manufacturer
	 * rather than a package lookup: it counts as present only if Build.MANUFACTURER contains
	 * "amazon". Any other name counts as present when PackageManager finds it. Example: a target
	 * containing "amazon" on a device whose manufacturer lacks that word returns false.
	 */
	public static boolean isPackageExisted(String targetPackage,Context context){ 

		boolean bPackageInstalled = true; 
		PackageManager pm = context.getPackageManager(); 
		
		if (targetPackage.toLowerCase().contains("amazon")) {
			if (!Build.MANUFACTURER.toLowerCase().contains("amazon")) bPackageInstalled = false;
		} else {
			try { 
				pm.getPackageInfo(targetPackage,PackageManager.GET_META_DATA); 
			} 
			catch (PackageManager.NameNotFoundException e) { 
				bPackageInstalled = false; 
			} 
		}
		
		return bPackageInstalled;
	}
}

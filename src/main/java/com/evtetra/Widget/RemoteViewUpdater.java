/*
 * Builds the content of one home-screen widget and hands it to the widget's provider.
 * updateRemoteView inflates the layout for the requested size and makes sure app settings are
 * loaded. It fills the product URL template and downloads JSON, then turns its "Product" object
 * into a DetailData. It writes description, number and market-specific (US or UK) price views, and
 * downloads the product image. Finally resetPendingIntents passes the views and an optional click
 * intent to ProviderSmall or Provider, which decides how they are applied.
 */
package com.evtetra.Widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RemoteViews;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductList.ProductList;
import com.evtetra.R;
import com.evtetra.Templates.T_Data;
import com.evtetra.Templates.T_JSON;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.Locale;

import org.json.JSONObject;

public class RemoteViewUpdater {


	/**
	 * Chooses both the layout inflated and which provider's static resetPendingIntents receives
	 * the views.
	 */
	public static enum WidgetSize{ SMALL, LARGE }

	private Context cntx = null;
	private RemoteViews remoteViews = null;
	/**
	 * Overwritten by the constructor; each instance serves one widget id.
	 */
	private int appWidgetId = -1;

	/**
	 * Left null when the product number is empty, so the provider then receives no click target.
	 */
	private Intent iDetail = null;
	private DetailData pd = null;
	/**
	 * Parser reused across updates; td and pd are recreated on every call.
	 */
	private T_JSON tj = new T_JSON();
	private T_Data td = new T_Data();

	
	public RemoteViewUpdater(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {
		this.cntx = context;
		this.appWidgetId = appWidgetId;
	}


	/**
	 * Returns false only when the URL is unusable or the download throws; every other path returns
	 * true, including one that ended in a caught Throwable or had no product. remoteViews is set
	 * by the switch first, since resetPendingIntents passes it on.
	 */
	public boolean updateRemoteView(final WidgetSize size) {
		boolean bStatus = false;

		switch (size) {
		case SMALL:
			Log.d(this.getClass().getSimpleName(), "== UpdateRemoteView == called for SMALL widget");
			remoteViews = new RemoteViews(cntx.getPackageName(), R.layout.small_widget);
			break;

		case LARGE:
			Log.d(this.getClass().getSimpleName(), "== UpdateRemoteView == called for LARGE widget");
			remoteViews = new RemoteViews(cntx.getPackageName(), R.layout.large_widget);
			break;
		}

		try {
			td = new T_Data();
			pd = new DetailData();
			try {
				// App settings are loaded on demand the first time they are needed.
				if(GlobalCommon.jaryAppSettings == null)
				{
					UtilityQVC.LoadAppSettings(true);
				}
				String url = GlobalCommon.getAppSetting("url-product-format");
				// The template's first %@ becomes ONAIR and its next %@ the API query suffix;
				// neither replacement holds regex-special or '$' characters.
				url = url.replaceFirst("%@","ONAIR");
				// A URL shorter than 10 characters is treated as settings not yet fetched; the
				// widget still gets its pending intents, with no click intent.
				if (url == null || url.length() < 10) {
					Log.d(this.getClass().getSimpleName(),"Invalid URL for Item on Air JSON. Possibly did not fetch app settings yet.");
					resetPendingIntents(size, null);
					return bStatus;
				}
				//add additional suffix to URL for API
				url = url.replaceFirst("%@","&OutputType=JSON&Version=3&includedetails=true");
				//set the T_Data.jObject var
				td.jObject = UtilityQVC.downloadJSON(url);
				Log.d(this.getClass().getSimpleName(),"Download JSON for Widget " + appWidgetId + " from URL: " + url);
			}
			catch(Exception e) {
				Log.e(this.getClass().getSimpleName(),"Error downloading JSON for widget appWidgetId "+appWidgetId+", " + e.getMessage());
				resetPendingIntents(size, null);
				return bStatus;
			}

			// Only a "Product" value that is a JSON object is parsed; otherwise pd remains the
			// empty DetailData created above.
			if (td.jObject != null) {
				if(td.jObject.has("Product") && (td.jObject.get("Product") instanceof JSONObject)){
					final JSONObject jobjProduct = td.jObject.getJSONObject("Product");
					pd = tj.getProductData(jobjProduct);
				}
			}
			if (td != null && pd != null) {

				if (!"".equals(pd.strProductNbr)) {
					//setup the button click listener
					if (pd.iGroupItem == -1) {
						Log.d(this.getClass().getSimpleName(), "Setting widget IOA onClick as GroupItem: " + pd.strProductNbr);
						iDetail = new Intent(cntx, ProductList.class);
						iDetail.putExtra("Product Group", pd.strProductNbr);
					}
					else {
						Log.d(this.getClass().getSimpleName(), "Setting widget IOA onClick: " + pd.strProductNbr);
						iDetail = new Intent(cntx, Detail.class);
						iDetail.putExtra("PRODUCT_NBR", pd.strProductNbr);
					}
				}
				// When the short description is empty, the status code text is shown in its place.
				if (!"".equals(pd.strShortDesc)){
					remoteViews.setTextViewText(R.id.tvProductShortDesc, pd.strShortDesc);
				} else {
					remoteViews.setTextViewText(R.id.tvProductShortDesc, pd.strStatusCodeText);
				}
				remoteViews.setTextViewText(R.id.tvProductNbr, pd.strProductNbr);

				// US: all price views start visible with llQVCPrice hidden, then the special price
				// text decides which ones stay.
				if (GlobalCommon.isCurrentMarket("US")) {
					remoteViews.setViewVisibility(R.id.tvQVCLabel, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.tvQVCPrice, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.tvOTOPriceMessage, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.tvOTOPrice, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.llQVCPrice, View.INVISIBLE);

					// When the special text mentions "QVC", the regular price row is hidden and
					// the price moves to tvOTOPrice further below.
					if (pd.strSpecialPriceText.contains("QVC")) {
						remoteViews.setViewVisibility(R.id.tvQVCLabel, View.GONE);
						remoteViews.setViewVisibility(R.id.tvQVCPrice, View.GONE);
					} else {
						// A raw number such as "19.5" is formatted as currency; values that
						// already hold the currency symbol or a "-" are left as they are. A parse
						// failure is logged and the raw string is kept.
						if (pd.strQvcPrice.length() > 0 && !pd.strQvcPrice.contains(GlobalCommon.CURRENCY_SYMBOL) && !pd.strQvcPrice.contains("-")) {
							try {
								pd.strQvcPrice = UtilityQVC.formatCurrency(Double.valueOf(pd.strQvcPrice));
							} catch (Exception ce) { Log.e("== updateRemoteView == formatCurrency error: ", ce.toString()); ce.printStackTrace(); }
						}

						remoteViews.setTextViewText(R.id.tvQVCLabel, "QVC Price: ");
						remoteViews.setTextViewText(R.id.tvQVCPrice, pd.strQvcPrice);
						// The special price row appears only when the special price is not "0" and
						// has accompanying text.
						if (!pd.strSpecialPrice.equals("0") && !pd.strSpecialPriceText.equals("")) {
							remoteViews.setViewVisibility(R.id.llQVCPrice, View.VISIBLE);
						}
					}

					if (!pd.strSpecialPriceText.equals("")) {
						remoteViews.setTextViewText(R.id.tvOTOPriceMessage, pd.strSpecialPriceText);
					} else {
						remoteViews.setViewVisibility(R.id.tvOTOPriceMessage, View.GONE);
					}

					if (pd.strSpecialPriceText.contains("QVC")) {
						if (pd.strQvcPrice.contains(GlobalCommon.CURRENCY_SYMBOL)) 
							remoteViews.setTextViewText(R.id.tvOTOPrice, pd.strQvcPrice);
						else {
							try {
								remoteViews.setTextViewText(R.id.tvOTOPrice, UtilityQVC.formatCurrency(Double.parseDouble(pd.strQvcPrice)));
							} catch (NumberFormatException nfe) {
								remoteViews.setTextViewText(R.id.tvOTOPrice, pd.strQvcPrice);
							}
						}
					} else if (!pd.strSpecialPrice.equals("")) {
						// A special price of "0" hides both the special price and its message.
						if (pd.strSpecialPrice.equals("0")) {
							remoteViews.setViewVisibility(R.id.tvOTOPrice, View.GONE);
							remoteViews.setViewVisibility(R.id.tvOTOPriceMessage, View.GONE);
						}
						else 
							remoteViews.setTextViewText(R.id.tvOTOPrice, UtilityQVC.formatCurrency(Double.parseDouble(pd.strSpecialPrice)));
					} else {
						remoteViews.setViewVisibility(R.id.tvOTOPrice, View.GONE);
					}
				} else if (GlobalCommon.isCurrentMarket("UK")) {
					remoteViews.setViewVisibility(R.id.tvQVCLabel, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.tvQVCPrice, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.tvOTOPriceMessage, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.tvOTOPrice, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.llQVCPrice, View.INVISIBLE);
					
					if (!pd.strQvcPrice.equals("")) {
						if (pd.strSpecialPriceText.equals("")) {
							remoteViews.setTextViewText(R.id.tvQVCLabel, cntx.getString(R.string.single_price_label_text));
							// A non-numeric price makes Double.parseDouble throw; the outer
							// Throwable catch takes it, so the image step, the visibility reset
							// and the normal resetPendingIntents call are skipped.
							remoteViews.setTextViewText(R.id.tvQVCPrice, UtilityQVC.formatCurrency(Double.parseDouble(pd.strQvcPrice)));
							remoteViews.setTextColor(R.id.tvQVCPrice, cntx.getResources().getColor(R.color.orange));
							remoteViews.setViewVisibility(R.id.llQVCPrice, View.GONE);
							remoteViews.setViewVisibility(R.id.tvOTOPriceMessage, View.GONE);
						} else if (pd.strSpecialPriceText.contains("QVC Price")) {
							remoteViews.setTextViewText(R.id.tvQVCLabel, cntx.getString(R.string.special_price_label2_text) + " ");
							remoteViews.setTextViewText(R.id.tvQVCPrice, UtilityQVC.formatCurrency(Double.parseDouble(pd.strQvcPrice)));
							remoteViews.setViewVisibility(R.id.llQVCPrice, View.GONE);
							remoteViews.setViewVisibility(R.id.tvOTOPriceMessage, View.GONE);
						} else {
							remoteViews.setTextViewText(R.id.tvQVCLabel, cntx.getString(R.string.special_price_label2_text) + " ");
							remoteViews.setTextViewText(R.id.tvQVCPrice, UtilityQVC.formatCurrency(Double.parseDouble(pd.strQvcPrice)));
							remoteViews.setViewVisibility(R.id.llQVCPrice, View.VISIBLE);
							remoteViews.setTextViewText(R.id.tvOTOPriceMessage, pd.strSpecialPriceText + ": " + UtilityQVC.formatCurrency(Double.parseDouble(pd.strSpecialPrice)));
						}
					}
				}

				// The image template's five %@ are filled in order; for product "A12345" they
				// become "a", "45", "a12345", ".001" and "?", and then the img-small setting is
				// appended. Failures here, including a product number shorter than two characters,
				// are caught locally so the rest still runs.
				try {
					//setup and load product image
					String strImageURL = GlobalCommon.getAppSetting("url-image-path");
					strImageURL = strImageURL.replaceFirst("%@", pd.strProductNbr.substring(0, 1).toLowerCase(Locale.getDefault()));
					strImageURL = strImageURL.replaceFirst("%@", pd.strProductNbr.substring(pd.strProductNbr.length() - 2));
					strImageURL = strImageURL.replaceFirst("%@", pd.strProductNbr.toLowerCase(Locale.getDefault()));
					strImageURL = strImageURL.replaceFirst("%@", ".001");
					strImageURL = strImageURL.replaceFirst("%@", "?");
					strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));
					
					//get bitmap from remote location
					final BitmapFactory.Options o2 = new BitmapFactory.Options();
					// A sample size of 1 decodes the image at full resolution.
					o2.inSampleSize = 1;
					final Bitmap b = UtilityQVC.downloadBitmap(strImageURL, o2);
					// On a null bitmap the image view keeps whatever the freshly inflated layout
					// shows.
					if(b!=null)
					{
						remoteViews.setImageViewBitmap(R.id.ivImage, b);
					}
						

				} catch (Exception e) { Log.e(this.getClass().getSimpleName(),e.toString()); e.printStackTrace(); }

				//reset visibilities after the widget data has been set
				remoteViews.setViewVisibility(R.id.pbLoading, View.GONE);
				// The loading indicator is swapped for the content row only on this path; the
				// early-return and exception paths leave the layout as inflated.
				remoteViews.setViewVisibility(R.id.rlRowLayout, View.VISIBLE);

				resetPendingIntents(size, iDetail);
			}
		} catch (Throwable e) {
			Log.e(this.getClass().getSimpleName(),e.toString());
			e.printStackTrace();
			// After a failure, the views are passed to the provider only when
			// GlobalCommon.bNetworkError is set; otherwise nothing is handed over, yet the method
			// still returns true.
			if(GlobalCommon.bNetworkError)
			{
				resetPendingIntents(size, iDetail);
			}
		}


		bStatus = true;
		return bStatus;
	}

	/**
	 * Wraps the single widget id in an array for the provider's static method; remoteViews must
	 * already be inflated, so this is called only after the layout switch in updateRemoteView.
	 */
	private void resetPendingIntents(final WidgetSize size, final Intent detailIntent) {
		switch (size) {
		case SMALL:
			ProviderSmall.resetPendingIntents(new int[]{appWidgetId}, remoteViews, detailIntent);
			break;
		case LARGE:
			Provider.resetPendingIntents(new int[]{appWidgetId}, remoteViews, detailIntent);
			break;
		}
	}
}

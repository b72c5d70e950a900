/*
 * Shows a product's extra images as a thumbnail strip with one enlarged image above it. onCreate
 * reads the product number from the intent and starts a worker thread, which calls
 * fillProductGalleryImage to download the list of image extensions. That thread then posts a UI
 * setup step that wires the ImageSwitcher, the Gallery, the arrow buttons and the ImageAdapter.
 * Selecting a thumbnail calls onItemSelected, which builds a size-specific URL and loads it with a
 * FetchSelectedImageTask. The static aryProductGalleryImage is the shared state that the adapter,
 * the arrows and the selection handler all index into.
 */
package com.evtetra.ProductDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.actionbarsherlock.app.ActionBar;
import com.evtetra.ProductVideos.ProductVideos;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class ProductGallery extends QVCActivity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory
{
	private ImageSwitcher				mSwitcher;
	private String						strUrlProductImage			= null;
	private String						strGroupProductNumber		= null;
	private String						strProductNbr				= "";
	/**
	 * Static, so it is shared by every instance of this activity. Each onCreate replaces it with
	 * the list returned from fillProductGalleryImage.
	 */
	protected static ArrayList<ProductGalleryImage>	aryProductGalleryImage	= null;
	/**
	 * Screen width in pixels, set in onCreate. onItemSelected uses it to choose which image size
	 * to request.
	 */
	private int							displayWidth				= 0;
	protected Gallery					g							= null;
	public Context						cntx						= this;
	/**
	 * The task started for the most recent selection. It is kept so the next selection can cancel
	 * it.
	 */
	private FetchSelectedImageTask		fsitCurrent					= null;

	// Downloads the product's image extensions; the list is filled on the UI thread
	public ArrayList<ProductGalleryImage> fillProductGalleryImage(final String strProductNbr)
	{
		// This list is returned to the caller straight away and filled later by the runnable
		// posted below. The caller therefore holds the same object, and that object grows once the
		// UI thread runs the parse.
		final ArrayList<ProductGalleryImage> aryProductGalleryImage = new ArrayList<ProductGalleryImage>();
		try
		{
			ProductGalleryJSON pj = new ProductGalleryJSON();
			// The download blocks the calling thread, which is why onCreate calls this method from
			// a worker thread. Only the parsing of the result moves to the UI thread.
			final ProductGalleryData pd = pj.downloadData(strProductNbr);
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					// A global network error flag or a null result both count as failure and go to
					// the else branch.
					if (!GlobalCommon.bNetworkError && pd != null)
					{
						try
						{
							if (pd.jaryProductImageExtensions instanceof JSONArray)
							{
								for (int i1 = 0; i1 < pd.jaryProductImageExtensions.length(); i1++)
								{
									if (!pd.jaryProductImageExtensions.isNull(i1))
									{
										JSONObject jobjProductImageExtensions = pd.jaryProductImageExtensions.getJSONObject(i1);
										if (jobjProductImageExtensions.has("ProductImageExt"))
										{
											// The value may be a JSON array of extensions or a
											// single string. Both forms produce one
											// ProductGalleryImage per non-null extension.
											Object productImageExt = jobjProductImageExtensions.get("ProductImageExt");
											if (productImageExt instanceof JSONArray)
											{
												JSONArray jaryProductImageExt = jobjProductImageExtensions.getJSONArray("ProductImageExt");
												for (int i2 = 0; i2 < jaryProductImageExt.length(); i2++)
												{
													if (!jaryProductImageExt.isNull(i2))
													{
														ProductGalleryImage objProductGalleryImage = new ProductGalleryImage();
														String strExtension = (String) jaryProductImageExt.get(i2);
														objProductGalleryImage.strThumbUrl = getThumbImageURL(strProductNbr, strExtension);
														objProductGalleryImage.strExt = strExtension;
														aryProductGalleryImage.add(objProductGalleryImage);
													}
												}
											}
											else if (productImageExt instanceof String)
											{
												ProductGalleryImage objProductGalleryImage = new ProductGalleryImage();
												String strExtension = (String) productImageExt;
												objProductGalleryImage.strThumbUrl = getThumbImageURL(strProductNbr, strExtension);
												objProductGalleryImage.strExt = strExtension;
												aryProductGalleryImage.add(objProductGalleryImage);
											}
										}
									}
								}
							}
						}
						catch (Exception e)
						{
							Log.e(getLocalClassName(), "== fillProductGalleryImage ==", e);
						}
					}
					else
					{
						// On failure, opens the error screen with the product number and a
						// no-connection message, then closes this gallery.
						Intent i = new Intent(cntx, com.evtetra.support.Error.class);
						i.putExtra("PRODUCT_NBR", strProductNbr);
						i.putExtra("Error Title", "No Network Connection");
						i.putExtra("Error Header", "No Network Connection");
						i.putExtra("Error Response", "Sorry, there is no network connection at this time.");
						startActivity(i);
						finish();
					}
				}
			});
		}
		catch (Exception e)
		{
			Log.e(getLocalClassName(), "== fillProductGalleryImage ==", e);
		}
		return aryProductGalleryImage;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		displayWidth = displayMetrics.widthPixels;
		// Only UK and US have a layout here. For any other market no content view is set.
		if (GlobalCommon.isCurrentMarket("UK"))
			setContentView(R.layout.product_gallery_uk);
		else if (GlobalCommon.isCurrentMarket("US"))
			setContentView(R.layout.product_gallery);
		this.showProgress();

		try
		{
			getSupportActionBar().setTitle(R.string.more_views);
			// Get Passed Info
			Intent productIntent = getIntent();
			final Bundle extras = productIntent.getExtras();
			
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			View view = getLayoutInflater().inflate(R.layout.product_gallery_action_bar, null);
			ViewGroup.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			getSupportActionBar().setCustomView(view, (ActionBar.LayoutParams) layoutParams);
			
			Button btnVideos = (Button) view.findViewById(R.id.btnHeaderWatchVideo);
			btnVideos.setOnClickListener( new Button.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent myIntent = new Intent(com.evtetra.ProductDetail.ProductGallery.this, ProductVideos.class);
				    // The fields are read when the button is clicked, so they hold the values that
				    // onCreate copies from the extras further down.
				    myIntent.putExtra("PRODUCT_NBR", strProductNbr);
				    myIntent.putExtra("GROUP_ITEM_NBR", strGroupProductNumber);
				    myIntent.putExtra("PRODUCT_IMAGE", strUrlProductImage);
				    startActivityForResult(myIntent,25);
				}
			});
			
			if (extras != null && extras.containsKey("SHOW_VIDEOS"))
			{
				boolean showVids = extras.getBoolean("SHOW_VIDEOS");
				if (!showVids)
					btnVideos.setVisibility(View.GONE);
			}
			
			if (extras != null && extras.containsKey("PRODUCT_NBR"))
				strProductNbr = extras.getString("PRODUCT_NBR");
			if (extras != null && extras.containsKey("GROUP_ITEM_NBR"))
				strGroupProductNumber = extras.getString("GROUP_ITEM_NBR");
			if (extras != null && extras.containsKey("PRODUCT_IMAGE"))
				strUrlProductImage = extras.getString("PRODUCT_IMAGE");

			// log on core metrics
			HashMap<String, String> hmParams = new HashMap<String, String>();
			hmParams.put("pi", "PRODUCT IMAGES: " + strProductNbr);
			CoreMetrics.talkToCoreMetrics(3, hmParams);

			// Both runnables are posted to the UI thread from this one worker thread, so they run
			// in posting order. The parse posted inside fillProductGalleryImage therefore finishes
			// before the setup runnable attaches the adapter, and the adapter sees the filled
			// list.
			Thread t;
			t = new Thread()
			{
				public void run()
				{
					aryProductGalleryImage = fillProductGalleryImage(strProductNbr);
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							mSwitcher = (ImageSwitcher) findViewById(R.id.isSwitcher);
							if (mSwitcher != null)
							{
								// The activity itself is the ViewFactory. setFactory calls
								// makeView to create the views the switcher swaps between.
								mSwitcher.setFactory((ViewSwitcher.ViewFactory) cntx);
								mSwitcher.setInAnimation(AnimationUtils.loadAnimation(cntx, android.R.anim.fade_in));
								mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(cntx, android.R.anim.fade_out));
							}

							g = (Gallery) findViewById(R.id.gallery);
							if (g != null)
							{
								// The adapter reads its count and items from the static list, not
								// from the context passed in.
								g.setAdapter(new ImageAdapter(cntx));
								g.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) cntx);
							}

							View ivLeftArrow = findViewById(R.id.ivLeftArrow);
							if (ivLeftArrow != null)
							{
								ivLeftArrow.setOnClickListener(new View.OnClickListener()
								{
									public void onClick(View v)
									{
										try
										{
											// Moves the selection back one place but stops at the
											// first thumbnail. The change of selection fires
											// onItemSelected, which loads the larger image.
											int iSelectedItemPosition = g.getSelectedItemPosition();
											if (g.getSelectedItemPosition() > 0)
											{
												g.setSelection(iSelectedItemPosition - 1);
											}
										}
										catch (Exception e)
										{
											Log.e(getLocalClassName(), "== ivLeftArrow.onClick == " + " " + e.toString(), e);
										}
									}
								});
							}

							View ivRightArrow = findViewById(R.id.ivRightArrow);
							if (ivRightArrow != null)
							{
								ivRightArrow.setOnClickListener(new View.OnClickListener()
								{
									public void onClick(View v)
									{
										try
										{
											int iSelectedItemPosition = g.getSelectedItemPosition();
											// Moves forward only while a next item exists. For
											// example, with 4 images and position 3 selected, 3 <
											// 3 is false and nothing moves. A null list gives a
											// limit of -1, so nothing moves.
											if (iSelectedItemPosition < ((aryProductGalleryImage == null ? 0 : aryProductGalleryImage.size()) - 1))
											{
												g.setSelection(iSelectedItemPosition + 1);
											}
										}
										catch (Exception e)
										{
											Log.e(getLocalClassName(), "== llRightArrow.onClick == " + " " + e.toString(), e);
										}
									}
								});
							}
							hideProgress();
							findViewById(R.id.screenLayout).setVisibility(View.VISIBLE);
						}
					});
				}
			};
			t.start();
		}
		catch (Exception e)
		{
			Log.e(getLocalClassName(), "== onCreate == " + " " + e.toString(), e);
		}
	}

	// Setup Image Switcher Callbacks
	public View makeView()
	{
		ImageView i = new ImageView(this);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return i;
	}

	// Handle Clicks on thumbnail of images
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
	{
		try
		{
			// Clears the shown image first, so the previous product image is not left on screen
			// while the new one downloads.
			mSwitcher.setImageDrawable(null);
			final ProductGalleryImage productGalleryImage = aryProductGalleryImage.get(position);
			if (productGalleryImage != null)
			{
				String strImageURL = GlobalCommon.getAppSetting("url-image-path");
				// The "%@" placeholders are filled in order: first character lowercased, last two
				// characters, the whole number lowercased, the extension, then "?". For example,
				// "A12345" with extension "x" supplies "a", "45", "a12345", "x" and "?". A number
				// shorter than two characters throws here and is caught below, so no fetch starts.
				strImageURL = strImageURL.replaceFirst("%@", strProductNbr.substring(0, 1).toLowerCase());
				strImageURL = strImageURL.replaceFirst("%@", strProductNbr.substring(strProductNbr.length() - 2));
				strImageURL = strImageURL.replaceFirst("%@", strProductNbr.toLowerCase());
				strImageURL = strImageURL.replaceFirst("%@", productGalleryImage.strExt).replaceFirst("%@", "?");
				// Based on screen resolution we'll need to build a different url
				String imageMacroSize = null;
				// Width thresholds pick the size setting. For example, 480 pixels is below 535 but
				// at least 450, so "img-large" is appended.
				if (displayWidth >= 535)
					imageMacroSize = GlobalCommon.getAppSetting("img-extralarge");
				else if (displayWidth >= 450)
					imageMacroSize = GlobalCommon.getAppSetting("img-large");
				else
					imageMacroSize = GlobalCommon.getAppSetting("img-medium");
				// Appending the macro extension according to the screen resolution
				strImageURL = strImageURL.concat(imageMacroSize);
				// cancel(false) does not interrupt a download in progress, but a cancelled
				// AsyncTask skips onPostExecute, so its bitmap is never shown.
				if (fsitCurrent != null)
					fsitCurrent.cancel(false);
				FetchSelectedImageTask fsit = new FetchSelectedImageTask();
				fsitCurrent = fsit;
				fsit.execute(strImageURL);
			}
		}
		catch (Exception e)
		{
			Log.e(getLocalClassName(), "== onItemSelected == " + " " + e.toString(), e);
		}
	}

	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	private String getThumbImageURL(String strProductNmbr, String strProductExt)
	{
		// Builds the thumbnail url using the img-thumb macro
		String strImageURL = GlobalCommon.getAppSetting("url-image-path");
		try
		{
			// Same placeholder order as in onItemSelected. If a substring call throws, for example
			// on an empty or one-character number, the exception is logged and the partly filled
			// URL is still returned.
			strImageURL = strImageURL.replaceFirst("%@", strProductNmbr.substring(0, 1).toLowerCase());
			strImageURL = strImageURL.replaceFirst("%@", strProductNmbr.substring(strProductNmbr.length() - 2));
			strImageURL = strImageURL.replaceFirst("%@", strProductNmbr.toLowerCase());
			strImageURL = strImageURL.replaceFirst("%@", strProductExt);
			strImageURL = strImageURL.replaceFirst("%@", "?");
			strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-thumb"));
		}
		catch (Exception e)
		{
			Log.e(getLocalClassName(), "== getThumbImageURL == " + " " + e.toString(), e);
		}

		return strImageURL;
	}

	/**
	 * A new task starts on each selection and cancels the previous one, so only the task for the
	 * latest selection sets the image.
	 */
	private class FetchSelectedImageTask extends AsyncTask<String, Void, Bitmap>
	{
		@Override
		protected Bitmap doInBackground(String... urls)
		{
			Bitmap result = null;
			// Only a single URL is accepted. The loop reads urls[0] and runs once.
			if (urls != null && urls.length == 1)
			{
				for (int i = 0; i < urls.length; i++)
				{
					String url = urls[0];
					// Skip empty urls
					if (url != null && !"".equals(url))
					{
						result = ImageCache.getImageForUrl(cntx, url, false);
					}
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap)
		{

			// A null bitmap, from an empty URL or a failed fetch, leaves the cleared switcher
			// empty.
			if (bitmap != null)
			{
				// Create drawable from the bitmap
				BitmapDrawable bd = new BitmapDrawable(cntx.getResources(), bitmap);
				mSwitcher.setImageDrawable(bd);
			}
		}
	}

	public class ImageAdapter extends BaseAdapter
	{
		public ImageAdapter(Context c)
		{
		}

		public int getCount()
		{
			int result = 0;
			if (aryProductGalleryImage != null)
			{
				result = aryProductGalleryImage.size();
			}
			return result;
		}

		public Object getItem(int position)
		{
			// Both getItem and getItemId return the position. Callers look up the real item in
			// aryProductGalleryImage by that index.
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ImageView ivImage = null;
			// A recycled view is reused as it is. A new one gets its drawable and layout only once
			// its thumbnail arrives.
			if (convertView == null) // if it's not recycled, initialize some attributes
			{
				ivImage = new ImageView(cntx);
			}
			else
			{
				ivImage = (ImageView) convertView;
			}
			try
			{
				final ProductGalleryImage productGalleryImage = aryProductGalleryImage.get(position);

				final ImageView ivImageFinal = ivImage;
				if (productGalleryImage != null)
				{
					// Each getView call starts its own thread to fetch the thumbnail and then
					// posts the drawable update back to the UI thread.
					Thread t = new Thread()
					{
						public void run()
						{
							final Bitmap b = ImageCache.getImageForUrl(cntx, productGalleryImage.strThumbUrl, false);
							runOnUiThread(new Runnable()
							{
								public void run()
								{
									if (b != null)
									{
										// Create drawable from the bitmap
										BitmapDrawable ibImage = new BitmapDrawable(cntx.getResources(), b);
										ivImageFinal.setImageDrawable(ibImage);
										ivImageFinal.setAdjustViewBounds(true);
										ivImageFinal.setBackgroundResource(R.drawable.gallery_background);
										ivImageFinal.setScaleType(ImageView.ScaleType.FIT_CENTER);
										// From Ice Cream Sandwich onward, each thumbnail is given
										// a 75 by 75 dip cell, with dip converting to pixels for
										// this context.
										if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
											ivImageFinal.setLayoutParams((new Gallery.LayoutParams(UtilityQVC.dip(75, cntx), UtilityQVC.dip(75, cntx))));
									}
								}
							});
						}
					};
					t.start();
				}
			}
			catch (Exception e)
			{
				Log.e(getLocalClassName(), "== getView == " + " " + e.toString(), e);
			}
			return ivImage;
		}
	}
}

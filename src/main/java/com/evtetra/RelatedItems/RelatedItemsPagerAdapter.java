/*
 * Feeds a ViewPager with cards for a capped list of related products, mapping a large virtual page
 * count onto the list so swiping wraps around it. instantiateItem inflates each card, fills its
 * text, starts a background image fetch and wires a click that reports the interaction and opens
 * the product detail screen. setPrimaryItem highlights the card the pager settles on and undoes
 * the highlight on the card remembered from the previous call, so mLastView and mLastInfo carry
 * state between calls. Fetched bitmaps are kept in mImageMap, keyed by URL and shared by all fetch
 * tasks of the adapter.
 */
package com.evtetra.RelatedItems;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.UtilityQVC;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelatedItemsPagerAdapter extends PagerAdapter
{
	/**
	 * The list handed to the constructor, not a copy; it is trimmed in place to the configured
	 * maximum and indexed by pager position modulo its size.
	 */
	private List<RelatedItem> mItems = null;
	/**
	 * Bitmaps by image URL, filled by the background fetch tasks so a URL this adapter has already
	 * fetched is read from here instead.
	 */
	private Map<String, Bitmap> mImageMap = null;
	/**
	 * Image wrapper and info panel of the card last highlighted by setPrimaryItem; both start
	 * null, so the first call has nothing to undo.
	 */
	private LinearLayout mLastView = null;
	private RelativeLayout mLastInfo = null;
	private Context mCntx;
	private String mProductNbr = null;
	private RelatedItem mPrimaryItem = null;
	/**
	 * With 10 items this gives 1000 laps through the list; an empty list makes the modulo in
	 * setPrimaryItem and instantiateItem throw.
	 */
	private final static int COUNT = 10000;  // For infinite scroll through items
	private static LayoutInflater mInflater = null;
	
	public RelatedItemsPagerAdapter(List<RelatedItem> items, String productNbr, Context cntx)
	{
		mItems = items;
		mProductNbr = productNbr;
		// The RelatedItemsMax setting must parse as an integer or parseInt throws. With 15 items
		// and a maximum of 10 the loop drops the last 5 and keeps the first 10, and the removal
		// acts on the caller's list.
		int iMax = Integer.parseInt(GlobalCommon.getAppSetting("RelatedItemsMax"));
		while(mItems.size() > iMax)
			mItems.remove(mItems.size()-1);
		mCntx = cntx;
		mImageMap = new HashMap<String, Bitmap>();
	}

	/**
	 * Called by the pager for the page it treats as current; each call resets the last highlighted
	 * card to the secondary background with 20dip image padding and hides its info panel, then
	 * highlights the new card.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		if(mLastView != null)//Remove the magnification settings from the the last magnified item
		{
			mLastView.setBackgroundDrawable(mCntx.getResources().getDrawable(R.drawable.relateditem_bg_secondary));
			int padding = UtilityQVC.dip(20, mCntx);
			RelativeLayout rlProductImage = (RelativeLayout) mLastView.findViewById(R.id.rlProductImage);
			rlProductImage.setPadding(padding, padding, padding, padding);
			if(mLastInfo != null)
				mLastInfo.setVisibility(View.INVISIBLE);
		}
		// Maps the virtual pager position onto a list index, e.g. position 5003 with 10 items
		// gives index 3.
		int pos = position % mItems.size();
		mPrimaryItem = mItems.get(pos);
		RelativeLayout mCurrentView = (RelativeLayout) object;//Assign current product to mCurrentView.
		LinearLayout llImageWrapper = (LinearLayout) mCurrentView.findViewById(R.id.llImageWrapper);
		// Highlight consists of the main background, zero image padding and underlined
		// description, price and number.
		llImageWrapper.setBackgroundDrawable(mCntx.getResources().getDrawable(R.drawable.relateditem_bg_main));
		RelativeLayout rlProductImage = (RelativeLayout) mCurrentView.findViewById(R.id.rlProductImage);
		rlProductImage.setPadding(0,0,0,0);
		TextView tv = (TextView) mCurrentView.findViewById(R.id.tvProductShortDesc);
		tv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		View rlProductInfo = mCurrentView.findViewById(R.id.rlProductInfo);
		tv = (TextView) rlProductInfo.findViewById(R.id.tvProductPrice);
		tv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv = (TextView) rlProductInfo.findViewById(R.id.tvProductNbr);
		tv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		final RelativeLayout rlInfo = (RelativeLayout) mCurrentView.findViewById(R.id.rlInfo);
		// The info panel becomes visible only when the fade-in ends, so its visibility is
		// unchanged while the animation runs.
		Animation animationFadeIn = AnimationUtils.loadAnimation(mCntx, R.anim.fadein);
		animationFadeIn.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation)
			{
				rlInfo.setVisibility(View.VISIBLE);
			}
		});
		rlInfo.startAnimation(animationFadeIn);
		// Remembered so the next call can undo this card's highlight.
		mLastView = llImageWrapper;
		mLastInfo = rlInfo;
	}
	
	/**
	 * Builds one card for a virtual position, adds it to the container and returns the view itself
	 * as the page key, which isViewFromObject compares by identity.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) 
	{
		int pos = position % mItems.size();
		// Zero-based list index captured for the click handler: index 3 goes to the metrics call
		// as 3 and into the detail intent as 4.
		final int iCount = pos;
		final RelatedItem item = mItems.get(pos);
		//----------------------------------------------------------------------------------
		//Populate View
		//----------------------------------------------------------------------------------
		mInflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; the view is attached by addView below.
		RelativeLayout rlItem = (RelativeLayout) mInflater.inflate(R.layout.related_item, null);

		TextView tvProductNbr = (TextView) rlItem.findViewById(R.id.tvProductNbr);
		tvProductNbr.setText(item.productNbr);

		TextView tvPrice = (TextView) rlItem.findViewById(R.id.tvProductPrice);
		tvPrice.setText(item.price);

		TextView tvProductShortDesc = (TextView) rlItem.findViewById(R.id.tvProductShortDesc);
		// Only "&amp" and "&quot" are decoded; shortDesc must be non-null.
		String desc = item.shortDesc.replace("&amp", "&");//Clean Short Description
		desc = desc.replace("&quot", "\"");
		tvProductShortDesc.setText(desc);

		//Fetch Image
		ImageView ivImage = (ImageView) rlItem.findViewById(R.id.ivProductImage);
		ProgressBar pbLoading = (ProgressBar) rlItem.findViewById(R.id.pbLoading);
		// Cards with a null or empty image URL start no fetch, leaving the image and progress
		// views as the layout defines them.
		if(!(item.imgUrl == null || item.imgUrl.equals(""))) {
			FetchImageTask fit = new FetchImageTask(ivImage, pbLoading);
			fit.execute(new String[] { item.imgUrl });
		}
		//----------------------------------------------------------------------------------
		//OnClick Listener
		//----------------------------------------------------------------------------------   
		rlItem.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				//CoreMetrics Interaction Tracking
				HashMap<String, String> hmParams = new HashMap<String, String>();
				hmParams.put("pi", "PRODUCT: " + item.shortDesc + " (" + item.productNbr + ")");
				hmParams.put(String.valueOf(1), "APPDTLR");
				hmParams.put(String.valueOf(9), item.relationshipType);
				hmParams.put(String.valueOf(10), String.valueOf(iCount));
				hmParams.put(String.valueOf(11), mProductNbr);
				// Reports the click with the product, its relationship type, list index and the
				// referring product number before opening the detail screen.
				CoreMetrics.talkToCoreMetrics(3, hmParams);
				
				// Detail receives the product number to show plus the relationship type, one-based
				// index and referring product as string extras.
				Intent i = new Intent();
				i.setClass(mCntx, Detail.class);
				i.putExtra("PRODUCT_NBR", item.productNbr);
				i.putExtra("RELATED_ITEM_RELATIONSHIP_TYPE", item.relationshipType);
				i.putExtra("RELATED_ITEM_INDEX_NUMBER", String.valueOf(iCount+1));
				i.putExtra("RELATED_ITEM_REFERRING_PRODUCT", mProductNbr);
				mCntx.startActivity(i);
			}
		});
		container.addView(rlItem);
		return rlItem;
	}
	
	/**
	 * Removes the card's view; the cast means the container must be a ViewPager.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) 
	{
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View v, Object o) { return v == o; }

	/**
	 * A fixed virtual count independent of the list size, letting the pager cycle through the list
	 * many times before reaching its end.
	 */
	@Override
	public int getCount() { return COUNT; }


	/**
	 * Loads one card's image off the UI thread and swaps the progress bar for the image when done.
	 */
	private class FetchImageTask extends AsyncTask<String, Void, Bitmap>
	{
		ProgressBar pb = null;
		ImageView iv = null;
		private FetchImageTask(ImageView iv, ProgressBar pb)
		{
			this.iv = iv;
			this.pb = pb;
		}
		@Override
		protected Bitmap doInBackground(String... strings)
		{
			Bitmap result = null;
			// Expects exactly one non-null URL; otherwise it returns null and the card shows no
			// image.
			if(strings.length == 1 && strings[0] != null)
			{
				String strDisplayImageURL = strings[0];  //STORE THE CURRENT image NAME IN CASE WE ALREADY HAVE ONE
				if(mImageMap.containsKey(strDisplayImageURL))
					result = mImageMap.get(strDisplayImageURL);
				else
				{
					// The result is stored under its URL so later cards with the same URL reuse
					// it.
					result = ImageCache.getImageForUrl(mCntx, strDisplayImageURL, false); // IMAGE ISN'T IN MAP, SO FETCH
					mImageMap.put(strDisplayImageURL, result);
				}
			}
			return result;
		}
		@Override
		protected void onPostExecute(Bitmap bitmap)
		{
			// A null bitmap hides the image view but keeps its space, while the progress bar is
			// removed in both branches.
			if(bitmap != null) 
			{
				iv.setBackgroundDrawable(mCntx.getResources().getDrawable(R.drawable.hm_tablecellbg));
				iv.setImageBitmap(bitmap);
				iv.setVisibility(View.VISIBLE);
				pb.setVisibility(View.GONE);
				notifyDataSetChanged();//Tells Adaptor to show image
			} else {
				iv.setVisibility(View.INVISIBLE);
				pb.setVisibility(View.GONE);}
		}
	}
}

/*
 * Turns a numeric rating into one of forty star-strip bitmaps that are decoded, scaled and cached
 * once, when the class loads. Static initialisation runs in source order. First the app context
 * and its resources are read from QVC and a common pixel size is worked out from 80 by 20 dip.
 * Then the static block decodes drawables star_00 to star_39, scales each to that size and stores
 * it under its own name. getStarRating only reads that map: it maps the rating onto a step of one
 * eighth and formats the step as the two-digit key. The class cannot load unless
 * QVC.getAppContext() returns a context, because getResources() is called on it during
 * initialisation.
 */
package com.evtetra.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evtetra.QVC;
import com.evtetra.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StarRatings {
	
	/**
	 * Both are captured once at class load and shared by every call; mResources is what the static
	 * block decodes from.
	 */
	private static Context mContext = QVC.getAppContext();
	private static Resources mResources = QVC.getAppContext().getResources();
	
	/**
	 * Only the static block below fills this map, with exactly forty entries keyed "star_00" to
	 * "star_39". The keys must match the format built in getStarRating, or lookups return null.
	 */
	private static Map<String, Bitmap> mStarBitmapMap = new HashMap<String, Bitmap>();
	
	/**
	 * This is the target pixel size for every cached bitmap, from UtilityQVC.dip applied to 80 and
	 * 20. These fields sit above the static block in the source, so they are assigned before it
	 * runs; moving the block above them would pass sizes of 0 to createScaledBitmap, which rejects
	 * them.
	 */
	private static int mStarWidth = UtilityQVC.dip(80, mContext);
	private static int mStarHeight = UtilityQVC.dip(20, mContext);	
	
	/**
	 * Returns the cached bitmap for a rating, or null if something throws. Each step is one eighth
	 * of a star: 3.3 / 0.125 = 26.4, floored to 26, gives key "star_26"; 4.99 gives 39; 5.0 gives
	 * 40, which is clamped to 39. The returned bitmap is the same instance held in the map, so
	 * recycling it affects every later caller.
	 */
	public static Bitmap getStarRating(double dRating) {
		
		Bitmap bmStar = null;				
		
		try {
			
			StringBuilder sResName = new StringBuilder("star_");
			// Math.floor keeps partial eighths from rounding up. NaN casts to 0 and very large
			// values cast to Integer.MAX_VALUE; the clamp below then handles both.
			int iAppend = (int) Math.floor((dRating/0.125));
			
			// limit iAppend between 0 and 39
			if (iAppend > 39) {
				iAppend = 39;
			} else if (iAppend < 0) {
				iAppend = 0;
			} 
			
			// Zero-pads to two digits so that step 7 becomes "star_07", matching the map keys;
			// after the clamp the suffix is always 00 to 39.
			sResName.append(String.format(Locale.US, "%02d", iAppend));
			
			if (!sResName.toString().equals("star_")) {
				bmStar = mStarBitmapMap.get(sResName.toString());
			}
	        
		} catch (Exception oEx) {
			// On any exception the failure is logged and bmStar stays null, so callers must handle
			// a null result.
			Log.e(StarRatings.class.getSimpleName(), "== getStarBitmap == " + oEx.toString());
			oEx.printStackTrace();
		}
		
		return bmStar;		
	}	
	
	static {
		
		// Runs once at class load, after the static fields above. Each entry decodes the full-size
		// drawable, and createScaledBitmap with filter false resizes it without bilinear
		// filtering; only the scaled copy is stored. Adding levels needs a new drawable, a new
		// entry here, and matching changes to the 39 limit and the 0.125 step in getStarRating.
		mStarBitmapMap.put("star_00", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_00),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_01", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_01),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_02", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_02),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_03", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_03),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_04", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_04),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_05", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_05),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_06", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_06),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_07", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_07),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_08", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_08),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_09", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_09),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_10", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_10),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_11", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_11),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_12", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_12),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_13", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_13),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_14", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_14),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_15", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_15),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_16", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_16),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_17", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_17),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_18", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_18),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_19", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_19),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_20", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_20),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_21", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_21),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_22", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_22),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_23", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_23),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_24", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_24),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_25", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_25),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_26", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_26),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_27", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_27),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_28", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_28),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_29", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_29),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_30", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_30),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_31", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_31),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_32", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_32),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_33", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_33),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_34", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_34),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_35", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_35),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_36", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_36),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_37", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_37),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_38", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_38),
				mStarWidth, mStarHeight, false));
		mStarBitmapMap.put("star_39", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources, R.drawable.star_39),
				mStarWidth, mStarHeight, false));			
		
	}
}

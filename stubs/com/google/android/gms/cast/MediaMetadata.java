// Stand-in for com.google.android.gms.cast.MediaMetadata (Google Cast SDK, not served): title, subtitle and images of cast media.
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

public class MediaMetadata {
	public static final int MEDIA_TYPE_MOVIE = 1;
	public static final int MEDIA_TYPE_TV_SHOW = 2;
	public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
	public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

	private final int mMediaType;
	/**
	 * Unlike the Cast SDK, no getter such as getString or getImages reads these values back.
	 */
	private final Bundle mValues = new Bundle();
	private final List<WebImage> mImages = new ArrayList<WebImage>();

	public MediaMetadata(int mediaType) {
		mMediaType = mediaType;
	}

	public void putString(String key, String value) {
		mValues.putString(key, value);
	}

	public void addImage(WebImage image) {
		mImages.add(image);
	}
}

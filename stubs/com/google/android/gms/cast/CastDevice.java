// Stand-in for com.google.android.gms.cast.CastDevice (Google Cast SDK, not served): the cast device a media route carries in its extras.
package com.google.android.gms.cast;

import android.os.Bundle;

public class CastDevice {
	private static final String KEY_NAME = "com.google.android.gms.cast.EXTRA_CAST_DEVICE_NAME";

	private final String mFriendlyName;

	private CastDevice(String friendlyName) {
		mFriendlyName = friendlyName;
	}

	public static CastDevice getFromBundle(Bundle extras) {
		if (extras == null || !extras.containsKey(KEY_NAME)) {
			return null;
		}
		return new CastDevice(extras.getString(KEY_NAME));
	}

	public String getFriendlyName() {
		return mFriendlyName;
	}
}

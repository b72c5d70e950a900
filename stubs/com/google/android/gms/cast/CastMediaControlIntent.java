// Stand-in for com.google.android.gms.cast.CastMediaControlIntent (Google Cast SDK, not served): the route category of a receiver application.
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
	private CastMediaControlIntent() {
	}

	public static String categoryForCast(String applicationId) {
		return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
	}
}

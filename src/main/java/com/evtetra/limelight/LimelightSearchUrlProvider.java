/*
 * Signs a product-number media search once in the constructor and keeps the URL for getUrl, or
 * builds per-media URLs on request. Both signed paths add an expiry to the query, hash the request
 * line with the secret key through LimelightUtility, and append the URL-encoded signature as the
 * last parameter. Encoding URLs are left entirely to LimelightMediaUrlProvider.
 */
package com.evtetra.limelight;

/**
 * Builds signed Limelight URLs: the media search for a product number, and a media item's
 * properties and encodings. Each URL is signed over "get|host|path|query", like
 * LimelightMediaUrlProvider.
 */
public class LimelightSearchUrlProvider {
	/**
	 * Stays null when the no-argument constructor is used, so getUrl then returns null.
	 */
	private String strUrl;

	public LimelightSearchUrlProvider() {
	}

	public LimelightSearchUrlProvider(String productNumber) {
		String query = "access_key=" + LimelightCommon.ACCESS_KEY
				+ "&and=" + LimelightMediaUrlProvider.encode("custom_property:" + LimelightCommon.CUSTOM_PROPERTY_PRODUCTNBR + ":" + productNumber)
				+ "&expires=" + expires();
		strUrl = signedUrl(LimelightCommon.SEARCH_URL_END, query);
	}

	public String getUrl() {
		return strUrl;
	}

	public String buildPropertiesUrl(String mediaId) {
		String query = "access_key=" + LimelightCommon.ACCESS_KEY + "&expires=" + expires();
		return signedUrl(LimelightCommon.MEDIA_URL_END + LimelightMediaUrlProvider.encode(mediaId) + "/properties.json", query);
	}

	public String buildEncodingsUrl(String mediaId, boolean isHLSPrimary) {
		String primaryUse = isHLSPrimary ? LimelightMediaUrlProvider.USE_HTTP_LIVE_STREAMING : LimelightMediaUrlProvider.USE_MOBILE_H264;
		return new LimelightMediaUrlProvider(mediaId, primaryUse).getUrl();
	}

	private static String expires() {
		// Unix time in whole seconds plus EXPIRATION_SECONDS, so at t = 1000 s it yields 1000 +
		// EXPIRATION_SECONDS.
		return String.valueOf(System.currentTimeMillis() / 1000 + LimelightCommon.EXPIRATION_SECONDS);
	}

	private static String signedUrl(String path, String query) {
		String signature = LimelightUtility.hashedBase64ValueOfDataWithSecretKey(
				"get|" + LimelightCommon.BASE_URL_NO_HTTP + "|" + path + "|" + query, LimelightCommon.SECRET_KEY);
		// Base64.DEFAULT output ends with a newline, which has no place in a URL, so line breaks
		// are stripped before the signature is URL-encoded.
		signature = signature.replaceAll("(\\r|\\n)", "");
		return LimelightCommon.BASE_URL + path + "?" + query + "&signature=" + LimelightMediaUrlProvider.encode(signature);
	}
}

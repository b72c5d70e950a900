/*
 * Builds a signed URL for a media item's encodings. The constructor appends query parameters in a
 * fixed order: access key, expiry, primary use, then signature. addExpires must run before
 * addSignature, because generateSignature reads the expiration field that addExpires sets. The
 * signed string repeats the host, path and the same parameters, hashed with the secret key.
 */
package com.evtetra.limelight;

import com.evtetra.support.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LimelightMediaUrlProvider {
	/**
	 * Values for primaryUse; they hold only lowercase letters and digits, so URL-encoding leaves
	 * them unchanged.
	 */
	public static final String USE_MOBILE_H264 			= "mobileh264";
	public static final String USE_MOBILE_3GP			= "mobile3gp";
	public static final String USE_FLASH				= "flash";
	public static final String USE_WIDEVINE				= "widevine";
	public static final String USE_HTTP_LIVE_STREAMING	= "httplivestreaming";

	private StringBuilder sb = null;
	private String expiration;
	
	public LimelightMediaUrlProvider(String mediaId, String primaryUse) {
		sb = new StringBuilder(LimelightCommon.ORG_URL);
		sb.append("/media/");
		sb.append(mediaId);
		sb.append("/encodings.json?");
		addAccessKey();
		addExpires();
		addPrimaryUse(primaryUse);
		addSignature(mediaId, primaryUse);
	}
	
	public String getUrl() {
		return sb.toString();
	}
	
	public static String encode(String val) {
		try {
			// URLEncoder turns a space into '+' and escapes other reserved characters. If the
			// encoding is unsupported, the raw value is returned as is.
			val = URLEncoder.encode(val, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(LimelightSearchUrlProvider.class.getSimpleName(), "Error encoding UTF-8", e);
		}
		
		return val;
	}
	
	private void addAccessKey() {
		sb.append("access_key=");
		sb.append(encode(LimelightCommon.ACCESS_KEY));
	}
	
	private void addPrimaryUse(String primaryUseName) {
		sb.append("&primary_use=");
		sb.append(encode(primaryUseName));
	}
	
	private void addExpires() {
		// milliseconds since 1970 / 1000 = seconds since 1970
		long currentSeconds = System.currentTimeMillis() / 1000;
		sb.append("&expires=");
		// Kept in a field so the signature covers exactly the value placed in the URL; for
		// example, a current time of 1000000 s gives expires=1000300.
		expiration = String.valueOf(currentSeconds + LimelightCommon.EXPIRATION_SECONDS);
		sb.append(expiration);
	}
	
	private void addSignature(String mediaId, String primaryUseName) {
		sb.append("&signature=");
		sb.append(encode(generateSignature(mediaId, primaryUseName)));		
	}
	
	// signs "get|host|path|query" with the secret key
	public String generateSignature(String mediaId, String primaryUseName) {
		// For media id m1 and mobileh264, the string is
		// get|host|/rest/organizations/<org>/media/m1/encodings.json|access_key=...&expires=...&primary_use=mobileh264.
		// The access key goes in unencoded here but encoded in the URL, so the two match only
		// while the key needs no escaping.
		StringBuilder sb2 = new StringBuilder("get|");
		sb2.append(LimelightCommon.BASE_URL_NO_HTTP);
		sb2.append("|");
		sb2.append(LimelightCommon.MEDIA_URL_END);
		sb2.append(encode(mediaId));
		sb2.append("/encodings.json|");
		sb2.append("access_key="); sb2.append(LimelightCommon.ACCESS_KEY);
		sb2.append("&expires=");   sb2.append(encode(expiration));
		sb2.append("&primary_use=");sb2.append(encode(primaryUseName));
		Log.d("LIMELIGHT", "String pre-hash: " + sb2.toString());
		
		// addSignature URL-encodes the result, so characters such as +, / and = become percent
		// escapes in the final URL.
		String signature = LimelightUtility.hashedBase64ValueOfDataWithSecretKey(sb2.toString(), LimelightCommon.SECRET_KEY);
		// strip line breaks from the encoded signature
		signature = signature.replaceAll("(\\r|\\n)", "");
		return signature;
	}
}

package com.evtetra.limelight;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LimelightUtility {
	private static final String HMAC = "HmacSHA256";

	/**
	 * Signs data with the secret key (HMAC-SHA256) and returns the digest as Base64, which may
	 * carry line breaks.
	 */
	public static String hashedBase64ValueOfDataWithSecretKey(String data, String secretKey) {
		try {
			Mac mac = Mac.getInstance(HMAC);
			mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), HMAC));
			return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}

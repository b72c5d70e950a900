/*
 * Checks the Limelight lookups against the shared StubServer. A product search by number yields
 * its clips, and a clip's encodings request, built by LimelightSearchUrlProvider, yields an HLS
 * playlist under the server's base URL. A search whose signature value is replaced yields no
 * media. The last test computes the signature itself, an HMAC-SHA256 keyed with
 * LimelightCommon.SECRET_KEY over method, host, path and query, and requires the URL from
 * LimelightMediaUrlProvider to carry the same value.
 */
package com.evtetra.limelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LimelightMediaUrlProviderTest {

	@BeforeClass
	public static void startServer() {
		StubServer.shared();
	}

	@Test
	public void productClipsAreFoundAndPlayTheirHlsEncoding() {
		LimelightMediaData found = new LimelightSearchJSON().getSearchData(new LimelightSearchUrlProvider("A10001").getUrl());

		assertEquals(2, found.media.size());
		LimelightMedia clip = found.media.get(0);
		assertEquals("Stoneware Casserole Dish in use", clip.Title);
		assertEquals("From oven to table", clip.Description);
		assertEquals(null, found.media.get(1).Description);
		List<LimelightEncoding> encodings = new LimelightMediaJSON(clip.MediaId,
				new LimelightSearchUrlProvider().buildEncodingsUrl(clip.MediaId, true)).getMediaData();
		assertEquals(StubServer.shared().baseUrl() + "/video/1.m3u8", encodings.get(0).url);
	}

	@Test
	public void anUnsignedLookupFindsNothing() {
		String url = new LimelightSearchUrlProvider("A10001").getUrl();
		// Everything before &signature= is kept and the value becomes x, so the query no longer
		// carries a valid signature; if that parameter were absent, indexOf would give -1 and
		// substring would throw.
		LimelightMediaData found = new LimelightSearchJSON().getSearchData(url.substring(0, url.indexOf("&signature=")) + "&signature=x");

		assertTrue(found.media.isEmpty());
	}

    @Test
    public void encodingsUrlIsSignedOverItsOwnQuery() throws Exception {
        // Read before the URL is built, because expires must land 300 seconds later with one
        // second of slack for a clock tick: for example, a before of 1000 allows 1300 or 1301.
        long before = System.currentTimeMillis() / 1000;
        Uri url = Uri.parse(new LimelightMediaUrlProvider("m42", LimelightMediaUrlProvider.USE_HTTP_LIVE_STREAMING).getUrl());

        assertEquals("/rest/organizations/" + LimelightCommon.ORG_ID + "/media/m42/encodings.json", url.getPath());
        String expires = url.getQueryParameter("expires");
        long expiresSeconds = Long.parseLong(expires);
        assertTrue(expiresSeconds >= before + 300 && expiresSeconds <= before + 301);

        String signed = "get|" + url.getHost() + "|" + url.getPath() + "|access_key=" + LimelightCommon.ACCESS_KEY
                + "&expires=" + expires + "&primary_use=httplivestreaming";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(LimelightCommon.SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = Base64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        assertEquals(expected, url.getQueryParameter("signature"));
    }
}

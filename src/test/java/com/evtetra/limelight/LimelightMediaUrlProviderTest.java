package com.evtetra.limelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LimelightMediaUrlProviderTest {

    @Test
    public void encodingsUrlIsSignedOverItsOwnQuery() throws Exception {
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

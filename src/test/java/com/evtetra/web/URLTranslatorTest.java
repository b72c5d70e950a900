package com.evtetra.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web page's link rules: which links leave the page, and for what. */
@RunWith(RobolectricTestRunner.class)
public class URLTranslatorTest {

    @Test
    public void linksOpenTheirAppsAndWrappedBrowserLinksTheirPage() {
        Intent mail = URLTranslator.intentForURL("mailto:help@example.com?subject=Order");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"help@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Order", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals(Intent.ACTION_DIAL, URLTranslator.intentForURL("tel:18005550142").getAction());
        assertEquals("qvcapp:prodlist?Class=KITCHEN", URLTranslator.intentForURL("app:prodlist?Class=KITCHEN").getDataString());
        assertEquals("http://127.0.0.1/pages/store",
                URLTranslator.intentForURL("qvcapp://location/browser?url=http%3A%2F%2F127.0.0.1%2Fpages%2Fstore").getDataString());
        assertEquals("http://127.0.0.1/pages/feedback", URLTranslator.intentForURL("safari://127.0.0.1/pages/feedback").getDataString());
        assertNull(URLTranslator.intentForURL("http://127.0.0.1/pages/feedback"));
    }

    @Test
    public void aWrappedBrowserLinkKeepsItsOwnEncoding() {
        // The url parameter is decoded exactly once: %2B becomes + and %2526 becomes %26, so the
        // target's own escaped ampersand is not turned into a real one.
        assertEquals("http://127.0.0.1/search?q=rings+%26+things", URLTranslator.intentForURL(
                "qvcapp://location/browser?url=http%3A%2F%2F127.0.0.1%2Fsearch%3Fq%3Drings%2B%2526%2Bthings").getDataString());
        // %25 decodes to a bare %, which must pass through as it is.
        assertEquals("http://127.0.0.1/pages/sale?off=50%", URLTranslator.intentForURL(
                "qvcapp://location/browser?url=http%3A%2F%2F127.0.0.1%2Fpages%2Fsale%3Foff%3D50%25").getDataString());
    }

    @Test
    public void onlyTheSchemeOfAnAppOrSafariLinkIsRewritten() {
        assertEquals("qvcapp:prodlist?Class=app:KITCHEN", URLTranslator.intentForURL("app:prodlist?Class=app:KITCHEN").getDataString());
        assertEquals("http://127.0.0.1/pages/safari-tours", URLTranslator.intentForURL("safari://127.0.0.1/pages/safari-tours").getDataString());
    }

    @Test
    public void aRulesDownloadAnsweredWithAnUnexpectedStatusReleasesItsConnection() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // Runs on its own thread because the call blocks until this test answers; the port 0
            // above gave a free local port.
            new Thread(() -> WebServiceInvoker.downloadJSON("http://127.0.0.1:" + server.getLocalPort() + "/rules", null)).start();
            try (Socket socket = server.accept()) {
                // If the client keeps the connection open, the read below throws after five
                // seconds instead of hanging the test.
                socket.setSoTimeout(5000);
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                // Skips the request line and the headers, up to the blank line that ends them.
                while (!request.readLine().isEmpty()) { }
                socket.getOutputStream().write("HTTP/1.1 202 Accepted\r\nConnection: close\r\nContent-Length: 2\r\n\r\n{}".getBytes());
                assertEquals(-1, request.read());
            }
        }
    }
}

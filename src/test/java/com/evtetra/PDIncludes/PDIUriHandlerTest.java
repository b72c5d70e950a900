package com.evtetra.PDIncludes;

import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** An app:// product link in a web page (QVCWebView hands these to PDIUriHandler) opening the product page. */
@RunWith(RobolectricTestRunner.class)
public class PDIUriHandlerTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void aProductLinkOpensTheProductPage() {
        Intent link = PDIUriHandler.getIntentForUrl(RuntimeEnvironment.getApplication(), "app://productdetail?productid=B20002");
        assertEquals(Detail.class.getName(), link.getComponent().getClassName());

        Detail detail = Robolectric.buildActivity(Detail.class, link).setup().get();

        TextView name = (TextView) detail.findViewById(R.id.txtProductName);
        // waitFor keeps idling the main looper until the name matches, because the product arrives
        // after setup returns.
        waitFor(() -> "Leather Crossbody Bag".equals(name.getText().toString()));
    }

    @Test
    public void aPdfLinkOpensItsWholeAddressInTheViewer() {
        // The address holds '+', '?' and '&', so a handler that decoded or split the query wrongly
        // would give back a different string.
        String pdf = "http://example.com/care+use.pdf?v=2&lang=en";
        Intent link = PDIUriHandler.getIntentForUrl(RuntimeEnvironment.getApplication(), "app://pdfviewer?url=" + Uri.encode(pdf));

        // The extra is parsed again as a URI and its url parameter is read, so the check passes
        // only if the encoded address survived the round trip whole.
        assertEquals(pdf, Uri.parse(link.getStringExtra("URL")).getQueryParameter("url"));
    }
}

/*
 * Posts search forms to the shared stub server the way ProductManager builds them, then passes the
 * JSON answer to SearchJSON.parseSearchData and checks the SearchData it returns. The search
 * helper writes the form body, reads the whole response and parses it before returning. One test
 * skips the server and parses a hand-written JSON object directly.
 */
package com.evtetra.ProductSearch;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The product search parser (SearchJSON) reading the search service's answer to ProductManager's request. */
@RunWith(RobolectricTestRunner.class)
public class SearchServerTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    /** ProductManager's form: output, PageSize, Page and the term, which it URL-encodes before posting. */
    private SearchData search(String term, int pageSize, int page) throws Exception {
        // The term is encoded twice. "stoneware knife" becomes "stoneware+knife" and then
        // "stoneware%2Bknife", so once the server form-decodes the body it still sees the
        // once-encoded term.
        String body = "output=json&PageSize=" + pageSize + "&Page=" + page + "&SearchTerm="
                + URLEncoder.encode(URLEncoder.encode(term, "UTF-8"), "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/legacy/search").openConnection();
        // Writing to the output stream makes HttpURLConnection send a POST instead of a GET.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Closing the stream here finishes the body before getInputStream waits for the answer.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return SearchJSON.parseSearchData(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    @Test
    public void aSearchFindsTheProductsNamingEveryWordAPageAtATime() throws Exception {
        // One product per page, asking for page two. With two matches there are two pages, and the
        // second one holds A10002.
        SearchData found = search("kitchen", 1, 2);

        assertEquals("kitchen", found.SearchTerm);
        assertEquals(2, found.TotalNumberOfPages);
        assertEquals(2, found.SearchProductList.get(0).TotalProductCount);
        assertEquals(2, found.SearchProductList.get(0).Page);
        assertEquals("A10002", found.jaryProduct.getJSONObject(0).getString("ProductNbr"));

        // No product is expected to name both words, so the count of the first list is zero.
        assertEquals(0, search("stoneware knife", 10, 1).SearchProductList.get(0).TotalProductCount);
    }

    @Test
    public void eachListOfOneProductHoldsOnlyItsOwn() throws Exception {
        // Each ProductList entry becomes its own list in SearchProductList, so the second list
        // holds exactly one product, A10002.
        SearchData found = SearchJSON.parseSearchData(new JSONObject("{\"Search\": {\"ProductList\": ["
                + "{\"Product\": {\"ProductNbr\": \"A10001\"}}, {\"Product\": {\"ProductNbr\": \"A10002\"}}]}}"));

        assertEquals(1, found.SearchProductList.get(1).SearchProducts.size());
        assertEquals("A10002", found.SearchProductList.get(1).SearchProducts.get(0).ProductNbr);
    }
}

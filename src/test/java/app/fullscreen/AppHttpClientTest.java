/*
 * Takes the HTTP client field from the Robolectric application and sends it a request for a path
 * under the configured server that is not served. The 404 is expected to come back as an ordinary
 * response rather than an exception. Its body is JSON whose code field is the string "404".
 */
package app.fullscreen;

import static org.junit.Assert.assertEquals;

import com.evtetra.common.ServerSettings;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The HTTP client the component hands the Application at its start: NetworkModule's API client.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHttpClientTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void theInjectedClientAnswersAFailedRequestWithTheJsonErrorTheConvertersRead() throws Exception {
        QvcApplication application = (QvcApplication) RuntimeEnvironment.getApplication();
        Request request = new Request.Builder().url(ServerSettings.baseUrl() + "/no-such-service").build();
        // try-with-resources closes the response and its body even when an assertion fails.
        try (Response response = application.httpClient.newCall(request).execute()) {
            assertEquals(404, response.code());
            assertEquals("404", new JSONObject(response.body().string()).getString("code"));
        }
    }
}

/*
 * Checks which program ProgramDataCache.getProgramForDate picks, against a local HTTP server that
 * plays the program guide. The server answers every path with a JSON programs list. A query
 * holding showCode=LIVE gets two programs timed around the moment of the request; any other query
 * gets an empty list. Before any test runs, server.base.url points at the server just long enough
 * for ApiConstants to load, and is then put back.
 */
package program.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util2.ApiConstants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A reminded show's program as the program guide service answers for today. */
// Its own sandbox, so that ApiConstants, which keeps its addresses in statics, takes this test's guide.
@Config(instrumentedPackages = {"program.guide"})
@RunWith(RobolectricTestRunner.class)
public class ProgramDataCacheTest {

    private static HttpServer guide;

    private static String program(String title, long start, long end) {
        // XXX writes the zone offset, so each start and end names an absolute instant whatever the
        // reader's zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        return "{\"showCode\": \"LIVE\", \"title\": \"" + title + "\", \"startDate\": \"" + format.format(new Date(start))
                + "\", \"endDate\": \"" + format.format(new Date(end)) + "\"}";
    }

    @BeforeClass
    public static void startGuide() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        guide = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        guide.createContext("/", exchange -> {
            long now = System.currentTimeMillis();
            // "On now" runs from 30 minutes before the request to 30 minutes after it (1,800,000
            // ms each way). "Tonight" starts two hours later and lasts 30 minutes.
            String programs = exchange.getRequestURI().getQuery().contains("showCode=LIVE")
                    ? program("On now", now - 1800000, now + 1800000) + ", " + program("Tonight", now + 7200000, now + 9000000) : "";
            byte[] body = ("{\"programs\": [" + programs + "]}").getBytes(StandardCharsets.UTF_8);
            // The declared length is the exact byte count of the UTF-8 body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        guide.start();
        String base = System.getProperty("server.base.url");
        System.setProperty("server.base.url", "http://127.0.0.1:" + guide.getAddress().getPort());
        try {
            // Reading a static field forces ApiConstants to initialise while the property still
            // points at this server.
            ApiConstants.cyneRenUrl.length();
        } finally {
            // The old value is restored even when initialisation throws, so later classes see the
            // usual base URL.
            System.setProperty("server.base.url", base);
        }
    }

    @AfterClass
    public static void stopGuide() {
        guide.stop(0);
    }

    @Test
    public void theAiringOnNowIsChosenOverALaterOne() {
        assertEquals("On now", ProgramDataCache.getProgramForDate(new Date(), "LIVE:QVC").getTitle());
    }

    @Test
    public void aDayWithoutProgramsGivesNoProgram() {
        assertNull(ProgramDataCache.getProgramForDate(new Date(), "NONE:QVC"));
    }
}

/*
 * Fetches the guide from the shared StubServer over HTTP and parses it with
 * ProgramDataDeserializer. It checks that shows run back to back, that the current-show flag marks
 * the airing slot, and that an unknown show code gives null. A separate test starts a one-off
 * local HttpServer serving two airings of one show code, points the server.base.url system
 * property at it and asks CyneRenJSON.getCyneRenByShowCode to choose. The finally block restores
 * the property to the shared server and stops the local one, so later tests fetch from the stub
 * again.
 */
package com.evtetra.CyneRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evtetra.support.CalendarUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The program guide's parser (ProgramDataDeserializer) reading the day's guide as the server answers it, and
 * the airing of a show that CyneRenJSON picks from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramGuideServerTest {

    private StubServer server;
    private Gson gson;

    @Before
    public void setUp() {
        server = StubServer.shared();
        gson = new GsonBuilder().serializeNulls()
                .registerTypeAdapter(ProgramDataParent.class, new ProgramDataDeserializer()).create();
    }

    /** The request CyneRenJSON builds for a day and a channel. */
    private ProgramDataParent guide(String method, String query) throws Exception {
        // The short, standard-time name of the default zone in US English, for example "EST" for a
        // New York zone.
        String zone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US);
        // programDate is today's date formatted by CalendarUtils.sdfCyneRenService, and
        // output=json asks for the JSON form.
        URL url = new URL(server.baseUrl() + "/api/sales/programming/v1/cyneren/US/" + method + "?" + query
                + "&programDate=" + CalendarUtils.sdfCyneRenService.format(new Date()) + "&timeZone=" + zone + "&output=json");
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream in = url.openStream()) {
            // The whole body is decoded as UTF-8 and parsed in one go. A body that Gson maps to
            // null returns null here.
            return gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), ProgramDataParent.class);
        }
    }

    @Test
    public void todaysGuideRunsInOrderWithTheShowOnAirMarked() throws Exception {
        List<ProgramData> programs = guide("daily", "&salesDivCode=QVC").getmListProgramData();

        // The stub's daily guide holds four shows.
        assertEquals(4, programs.size());
        Date now = new Date();
        for (int i = 0; i < programs.size(); i++) {
            ProgramData program = programs.get(i);
            // Each show must start before it ends and start exactly when the previous one ends,
            // with no gap or overlap.
            assertTrue(program.getStartTime().before(program.getEndTime()));
            if (i > 0) {
                assertEquals(programs.get(i - 1).getEndTime(), program.getStartTime());
            }
            // A show is airing when its start is not after now and its end is after now. For a
            // 10:00 to 11:00 slot checked at 11:00 the flag must not be "Y", and the next slot's
            // must be.
            boolean airing = !program.getStartTime().after(now) && program.getEndTime().after(now);
            assertEquals(airing, "Y".equals(program.getCurrentShow()));
        }
        assertTrue(programs.get(0).getUpcomingShows().size() > 0);
    }

    @Test
    public void aShowsAiringOnNowIsPickedOverItsLaterOne() throws Exception {
        // Times carry only minutes, so the offsets below are rounded down to the minute when
        // formatted.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        long now = System.currentTimeMillis();
        // "On now" runs from 30 minutes before now to 30 minutes after (1,800,000 ms). "Tonight"
        // runs from 2 hours after (7,200,000 ms) to 2.5 hours after (9,000,000 ms). Both use the
        // code TWICE.
        String shows = "{\"body\": {\"responseCode\": 5000, \"shows\": {\"showsItem\": ["
                + "{\"showTitle\": \"On now\", \"showCode\": \"TWICE\", \"startTime\": \"" + time.format(new Date(now - 1800000))
                + "\", \"endTime\": \"" + time.format(new Date(now + 1800000)) + "\"}, "
                + "{\"showTitle\": \"Tonight\", \"showCode\": \"TWICE\", \"startTime\": \"" + time.format(new Date(now + 7200000))
                + "\", \"endTime\": \"" + time.format(new Date(now + 9000000)) + "\"}]}}}";
        // Port 0 lets the system choose a free port, and getAddress().getPort() reads it back.
        HttpServer guide = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same body, so the request's path and query do not affect the answer.
        guide.createContext("/", exchange -> {
            byte[] body = shows.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent before the body is written, and close ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        guide.start();
        System.setProperty("server.base.url", "http://127.0.0.1:" + guide.getAddress().getPort());
        try {
            assertEquals("On now", CyneRenJSON.getCyneRenByShowCode(new Date(), "TWICE:QVC").getShowTitle());
        } finally {
            System.setProperty("server.base.url", server.baseUrl());
            guide.stop(0);
        }
    }

    @Test
    public void anUnknownShowCodeGivesNoGuide() throws Exception {
        // "KCH" is known to the stub and gives a guide, while "NONE" gives null.
        assertNotNull(guide("showcode", "&showCode=KCH&salesDivCode=QVC"));
        assertNull(guide("showcode", "&showCode=NONE&salesDivCode=QVC"));
    }
}

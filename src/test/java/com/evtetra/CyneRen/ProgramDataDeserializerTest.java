/*
 * Parses a fixed guide document with Gson, using ProgramDataDeserializer for the top level and
 * EventDataDeserializer for events. It then reads the first show's event and upcoming airing and
 * checks that the second show has no event.
 */
package com.evtetra.CyneRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A show's event and upcoming airings, read with the deserializers CyneRenJSON registers. */
@RunWith(RobolectricTestRunner.class)
public class ProgramDataDeserializerTest {

    /**
     * Two shows. The first has an event and one upcoming line with a time range, and the second
     * has neither.
     */
    private static final String GUIDE = "{\"header\":{},\"body\":{\"responseCode\":5000,\"shows\":{\"showsItem\":["
            + "{\"showTitle\":\"Kitchen\",\"showCode\":\"K1\",\"startTime\":\"2026-12-17 10:00\",\"endTime\":\"2026-12-17 11:00\","
            + "\"event\":{\"eventName\":\"Holiday Gifts\",\"allDayEventInd\":\"N\"},"
            + "\"upcomingShows\":{\"line\":[{\"date\":\"2026-12-18\",\"time\":\"09:00-10:00\"}]}},"
            + "{\"showTitle\":\"Garden\",\"showCode\":\"G1\",\"startTime\":\"2026-12-17 11:00\",\"endTime\":\"2026-12-17 12:00\"}]}}}";

    @Test
    public void readsTheEventAndUpcomingAiringsOfAShow() {
        // serializeNulls affects only writing, and only reading happens here.
        Gson gson = new GsonBuilder().serializeNulls()
                .registerTypeAdapter(ProgramDataParent.class, new ProgramDataDeserializer())
                .registerTypeAdapter(EventData.class, new EventDataDeserializer()).create();

        List<ProgramData> programs = gson.fromJson(GUIDE, ProgramDataParent.class).getmListProgramData();

        assertEquals("Holiday Gifts", programs.get(0).getEventData().getStrEventName());
        assertEquals("N", programs.get(0).getEventData().getStrAllDayEventInd());
        UpcomingShowsData upcoming = programs.get(0).getUpcomingShows().get(0);
        assertEquals("2026-12-18", upcoming.getDate());
        // The upcoming line's "09:00-10:00" must become start and end Dates exactly one hour
        // apart, 60 × 60 × 1000 = 3,600,000 ms.
        assertEquals(60 * 60 * 1000L, upcoming.getEndDateTime().getTime() - upcoming.getStartDateTime().getTime());
        // A show without an "event" key yields null, not an empty EventData.
        assertNull(programs.get(1).getEventData());
    }
}

/*
 * A Gson deserializer that builds a ProgramListResponse from the program guide's answer: the
 * optional channel name, then one ProgramData for each element of "programs", each with an
 * UpcomingShowsData list built from its "upcomingShows". Every start and end time goes through
 * date, which parses with the fixed pattern. date turns any failure into a JsonParseException that
 * names the key.
 */
package com.evtetra.CyneRen.deserializers;

import com.evtetra.CyneRen.entity.ProgramData;
import com.evtetra.CyneRen.entity.UpcomingShowsData;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import program.guide.ProgramListResponse;

/**
 * Reads the program guide service's answer:
 * {"channelName": "...", "programs": [{"showCode", "title", "startDate", "endDate",
 * "upcomingShows": [{"startDate", "endDate"}]}]}, times as yyyy-MM-dd'T'HH:mm:ssXXX.
 */
public class ProgramDataDeserializer implements JsonDeserializer<ProgramListResponse>
{
	private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX";

	@Override
	public ProgramListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		JsonObject root = json.getAsJsonObject();
		ProgramListResponse response = new ProgramListResponse();
		// The channel name is set only when the key is present and not JSON null; otherwise it is
		// left unset.
		if (root.has("channelName") && !root.get("channelName").isJsonNull())
			response.setChannelName(root.get("channelName").getAsString());
		List<ProgramData> programs = new ArrayList<>();
		// A missing "programs" array gives an empty list, not a failure.
		JsonArray items = root.has("programs") ? root.getAsJsonArray("programs") : new JsonArray();
		for (JsonElement item : items)
		{
			JsonObject program = item.getAsJsonObject();
			List<UpcomingShowsData> upcomingShows = new ArrayList<>();
			if (program.has("upcomingShows"))
			{
				for (JsonElement upcoming : program.getAsJsonArray("upcomingShows"))
				{
					JsonObject show = upcoming.getAsJsonObject();
					upcomingShows.add(new UpcomingShowsData(date(show, "startDate"), date(show, "endDate")));
				}
			}
			programs.add(new ProgramData(program.get("showCode").getAsString(), program.get("title").getAsString(),
					date(program, "startDate"), date(program, "endDate"), upcomingShows));
		}
		response.setPrograms(programs);
		return response;
	}

	private static Date date(JsonObject object, String key)
	{
		try
		{
			// SimpleDateFormat keeps parse state, so a new one is made on each call. XXX takes an
			// ISO offset such as "Z" or "+02:00". Locale.US keeps parsing independent of the
			// device's locale.
			return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(object.get(key).getAsString());
		}
		catch (ParseException | RuntimeException e)
		{
			// A missing key makes get return null, and getAsString then throws into this catch.
			// Absent and malformed dates both come out as this exception.
			throw new JsonParseException("no date under " + key, e);
		}
	}
}

/*
 * Builds Maps from JSON with Jackson's ObjectMapper. deserialize reads a whole object off a
 * streaming parser. handle parses one Gson element's JSON text and puts the result into a map
 * under its key. Failures are logged, not thrown.
 */
package com.alvanor.json;

import com.evtetra.support.Log;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Reads a JSON object into a Map of its values as they stand in the JSON (text, numbers, nested
 * maps and lists).
 */
@SuppressWarnings("rawtypes")
public class MapDeserializer extends KeyDeserializer<Map>
{
	private static final ObjectMapper MAPPER = new ObjectMapper();

	@Override
	public Map deserialize(JsonParser jp)
	{
		try {
			// A fresh parser has no current token yet, so one step puts it on the object's start
			// before readValue begins.
			if (jp.getCurrentToken() == null) {
				jp.nextToken();
			}
			return MAPPER.readValue(jp, HashMap.class);
		} catch(IOException e) {
			Log.e(getClass().getSimpleName(), e.toString());
			return getInstance();
		}
	}

	@Override
	public Map getInstance()
	{
		return new HashMap<String, Object>();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handle(String key, JsonElement jsonElement, Map result, JsonDeserializationContext context)
	{
		try {
			result.put(key, MAPPER.readValue(jsonElement.toString(), Object.class));
		} catch(IOException e) {
			Log.e(getClass().getSimpleName(), e.toString());
		}
	}
}

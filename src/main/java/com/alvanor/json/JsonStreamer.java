/*
 * Keeps a map from target Type to KeyDeserializer and gives the parser to the one registered for
 * the requested type. The constructor presets Map and String handlers, and addDeserializer links a
 * new handler back to this instance and replaces any earlier entry for that type.
 */
package com.alvanor.json;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;

public class JsonStreamer
{
	public Map<Type, KeyDeserializer<?>> streamers = new HashMap<Type, KeyDeserializer<?>>();

	public JsonStreamer()
	{
		streamers.put(Map.class, new MapDeserializer());
		streamers.put(String.class, new StringDeserializer());
	}

	public JsonStreamer addDeserializer(KeyDeserializer<?> deserializer, Type typeOfT)
	{
		deserializer.setStreamer(this);
		streamers.put(typeOfT, deserializer);
		return this;
	}

	public Object parse(JsonParser parser, Type typeOfT)
	{
		KeyDeserializer<?> manager = streamers.get(typeOfT);
		return manager.deserialize(parser);
	}
}

package com.alvanor.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import core.Log;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Base Gson deserializer: it creates the target, then passes each top-level entry of the JSON
 * object to readEntry in iteration order.
 */
public abstract class KeyDeserializer<T> implements JsonDeserializer<T> {
	public Map<String, Object> values = new HashMap<String, Object>();

	@Override
	public T deserialize(JsonElement json, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		T result = createTarget();
		
		// A non-object element or a failing readEntry is only logged. The target built so far is
		// still returned; no JsonParseException is thrown.
		try {
			Iterator<Entry<String, JsonElement>> iterator = json.getAsJsonObject().entrySet().iterator();  
			while (iterator.hasNext()) {
				Entry<String, JsonElement> entry = iterator.next();
				readEntry(entry.getKey(), entry.getValue(), result, context);			
			}
		} catch(Exception e) {
			Log.error(getClass().getSimpleName(), e.toString());
		}
		return result;
	}

	public abstract T createTarget();
	public abstract void readEntry(String key, JsonElement jsonElement, T result, JsonDeserializationContext context);
}

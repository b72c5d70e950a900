package com.alvanor.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.evtetra.support.Log;

import java.io.IOException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Base Gson deserializer: it creates the target, then passes each top-level entry of the JSON
 * object to handle in iteration order.
 */
public abstract class KeyDeserializer<T> implements JsonDeserializer<T> {
	public Map<String, Object> values = new HashMap<String, Object>();
	@SuppressWarnings("rawtypes")
	public Map<String, Handler> streamRunnables = new HashMap<String, Handler>();
	protected JsonStreamer streamer;

	/**
	 * Reads the value the parser stands on into the object being built.
	 */
	public interface Handler<O> {
		void handle(JsonParser jp, O out) throws IOException;
	}

	public void setStreamer(JsonStreamer streamer) {
		this.streamer = streamer;
	}

	/**
	 * Streaming form: creates the target, then hands the value of each field of the object the
	 * parser stands on (or starts) to the handler registered under its name; fields without a
	 * handler are skipped. A failing handler is only logged and the target built so far returned.
	 */
	@SuppressWarnings("unchecked")
	public T deserialize(JsonParser jp) {
		T result = getInstance();
		try {
			if (jp.getCurrentToken() == null) {
				jp.nextToken();
			}
			if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
				jp.skipChildren();
				return result;
			}
			while (jp.nextToken() == JsonToken.FIELD_NAME) {
				Handler<T> handler = streamRunnables.get(jp.getCurrentName());
				jp.nextToken();
				if (handler != null) {
					handler.handle(jp, result);
				}
				if (jp.getCurrentToken() == JsonToken.START_OBJECT || jp.getCurrentToken() == JsonToken.START_ARRAY) {
					jp.skipChildren();
				}
			}
		} catch(IOException e) {
			Log.e(getClass().getSimpleName(), e.toString());
		}
		return result;
	}

	/** Parses the value the parser stands on as the registered type typeOfT. */
	@SuppressWarnings("unchecked")
	public <V> V promote(JsonParser jp, Type typeOfT) {
		return (V) streamer.parse(jp, typeOfT);
	}

	/** Parses each element of the array the parser stands on as typeOfT into list. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public List promoteObjectArray(JsonParser jp, Type typeOfT, List list) throws IOException {
		if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
			jp.skipChildren();
			return list;
		}
		while (jp.nextToken() != JsonToken.END_ARRAY) {
			list.add(streamer.parse(jp, typeOfT));
		}
		return list;
	}

	@Override
	public T deserialize(JsonElement json, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		T result = getInstance();
		
		// A non-object element or a failing handle is only logged. The target built so far is
		// still returned; no JsonParseException is thrown.
		try {
			Iterator<Entry<String, JsonElement>> iterator = json.getAsJsonObject().entrySet().iterator();  
			while (iterator.hasNext()) {
				Entry<String, JsonElement> entry = iterator.next();
				handle(entry.getKey(), entry.getValue(), result, context);			
			}
		} catch(Exception e) {
			Log.e(getClass().getSimpleName(), e.toString());
		}
		return result;
	}

	public abstract T getInstance();
	public abstract void handle(String key, JsonElement jsonElement, T result, JsonDeserializationContext context);
}

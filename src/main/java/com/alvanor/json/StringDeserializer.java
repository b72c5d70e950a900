/*
 * Returns the text of the parser's current token, stepping once first if none is current. An
 * IOException is logged and gives null. handle adds nothing, since a String result cannot change
 * in place.
 */
package com.alvanor.json;

import com.evtetra.support.Log;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.IOException;

import org.codehaus.jackson.JsonParser;

/**
 * Reads the value the parser stands on as its text.
 */
public class StringDeserializer extends KeyDeserializer<String>
{
	@Override
	public String deserialize(JsonParser jp)
	{
		try {
			if (jp.getCurrentToken() == null) {
				jp.nextToken();
			}
			return jp.getText();
		} catch(IOException e) {
			Log.e(getClass().getSimpleName(), e.toString());
			return null;
		}
	}

	@Override
	public String getInstance()
	{
		return "";
	}

	@Override
	public void handle(String key, JsonElement jsonElement, String result, JsonDeserializationContext context)
	{
	}
}

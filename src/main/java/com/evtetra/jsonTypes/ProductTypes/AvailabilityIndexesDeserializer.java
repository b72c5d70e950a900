/*
 * Registers a single streaming handler that reads the availability key into an
 * AvailabilityIndexes, producing a list of maps.
 */
package com.evtetra.jsonTypes.ProductTypes;

import com.alvanor.json.KeyDeserializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class AvailabilityIndexesDeserializer extends KeyDeserializer<AvailabilityIndexes>{

	/**
	 * The suppression covers the cast below: Map.class is the raw type, so promoteObjectArray
	 * cannot be told the String type arguments and its result must be cast to
	 * List<Map<String,String>> without a compile-time check.
	 */
	@SuppressWarnings("unchecked")
	public AvailabilityIndexesDeserializer(){
		streamRunnables.put("availability", new Handler<AvailabilityIndexes>(){
			public void handle(JsonParser jp, AvailabilityIndexes availabilityIndexes) throws JsonParseException, IOException{
				availabilityIndexes.setAvailabilityIndex(
					(List<Map<String,String>>)promoteObjectArray(jp,Map.class,new ArrayList<Map<String,String>>())
				);
			}
		});
	}

	@Override
	public AvailabilityIndexes getInstance(){
		return new AvailabilityIndexes();
	}

	@Override
	public void handle(String part, JsonElement elem, AvailabilityIndexes obj, JsonDeserializationContext con){}
}

/*
 * Builds Availability objects from a streaming Jackson parser by registering one handler per JSON
 * key in the inherited streamRunnables map, each writing the current token's value into the target
 * through its setter. The three counts are read as int, the two codes as text, and the nested
 * ProductAvailability array is handed to promoteObjectArray with its element class and a fresh
 * list. getInstance returns a new, empty Availability each time.
 */
package com.evtetra.jsonTypes.ProductTypes;

import com.alvanor.json.KeyDeserializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class AvailabilityDeserializer extends KeyDeserializer<Availability>{

	public AvailabilityDeserializer(){
		streamRunnables.put("ProductAvailability", new Handler<Availability>(){
			@SuppressWarnings("unchecked")
			public void handle(JsonParser jp, Availability availability) throws JsonParseException, IOException{
				availability.setProductAvailability(promoteObjectArray(jp,ProductAvailability.class,new ArrayList<com.evtetra.jsonTypes.ProductTypes.ProductAvailability>()));
			}
		});
		streamRunnables.put("Available", new Handler<Availability>(){
			public void handle(JsonParser jp, Availability availability) throws JsonParseException, IOException{
				// Text values are passed to the setter unchanged, with no trimming or conversion.
				availability.setAvailable(jp.getText());
			}
		});
		streamRunnables.put("ColorCount", new Handler<Availability>(){
			public void handle(JsonParser jp, Availability availability) throws JsonParseException, IOException{
				// getValueAsInt returns a primitive int that is boxed for the setter, so counts
				// stored this way are never the text "null"; the same applies to QTYLimit and
				// SizeCount.
				availability.setColorCount(jp.getValueAsInt());
				}
		});
		streamRunnables.put("OverallAvailabilityCode", new Handler<Availability>(){
			public void handle(JsonParser jp, Availability availability) throws JsonParseException, IOException{
				availability.setOverallAvailabilityCode(jp.getText());
				}
		});
		streamRunnables.put("QTYLimit", new Handler<Availability>(){
			public void handle(JsonParser jp, Availability availability) throws JsonParseException, IOException{
				availability.setQTYLimit(jp.getValueAsInt());
				}
		});
		streamRunnables.put("SizeCount", new Handler<Availability>(){
			public void handle(JsonParser jp, Availability availability) throws JsonParseException, IOException{
				availability.setSizeCount(jp.getValueAsInt());
				}
		});
	}

	@Override
	public Availability getInstance(){
		return new Availability();
	}

	@Override
	public void handle(String part, JsonElement elem, Availability obj, JsonDeserializationContext con){}
}

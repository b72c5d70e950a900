/*
 * Fills a ProductAvailability from a streaming Jackson parser through nine handlers registered in
 * the inherited streamRunnables map under the same key names the class declares. The two counts
 * are read as int, the six colour and size lists are read as lists of maps, and availabilityArray
 * is read as a list of AvailabilityIndexes. Each list handler passes promoteObjectArray the
 * element class and a new ArrayList, then hands the cast result to the matching setter.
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

public class ProductAvailabilityDeserializer extends KeyDeserializer<ProductAvailability>{

	public ProductAvailabilityDeserializer(){
		streamRunnables.put("colorCount", new Handler<ProductAvailability>(){
			public void handle(JsonParser jp, ProductAvailability productAvailability) throws JsonParseException, IOException{
				// getValueAsInt yields a primitive int, so the boxed argument is never null and
				// the stored text is always a number such as "4".
				productAvailability.setColorCount(jp.getValueAsInt());
			}
		});
		streamRunnables.put("colorCodes", new Handler<ProductAvailability>(){
			// The cast is unchecked because Map.class is the raw type: the element maps are not
			// verified to hold String keys and values, so a mismatch would only show as a
			// ClassCastException where an entry is later read as a String.
			@SuppressWarnings("unchecked")
			public void handle(JsonParser jp, ProductAvailability productAvailability) throws JsonParseException, IOException{
				productAvailability.setColorCodes((List<Map<String,String>>)promoteObjectArray(jp,Map.class,new ArrayList<Map<String,String>>()));
			}
		});
		streamRunnables.put("colorNames", new Handler<ProductAvailability>(){
			@SuppressWarnings("unchecked")
			public void handle(JsonParser jp, ProductAvailability productAvailability) throws JsonParseException, IOException{
				productAvailability.setColorNames((List<Map<String,String>>)promoteObjectArray(jp,Map.class,new ArrayList<Map<String,String>>()));
			}
		});
		streamRunnables.put("colorNamesShort", new Handler<ProductAvailability>(){
			@SuppressWarnings("unchecked")
			public void handle(JsonParser jp, ProductAvailability productAvailability) throws JsonParseException, IOException{
				productAvailability.setColorNamesShort((List<Map<String,String>>)promoteObjectArray(jp,Map.class,new ArrayList<Map<String,String>>()));
			}
		});
		streamRunnables.put("sizeCount", new Handler<ProductAvailability>(){
			public void handle(JsonParser jp, ProductAvailability productAvailability) throws JsonParseException, IOException{
				productAvailability.setSizeCount(jp.getValueAsInt());
			}
		});
		streamRunnables.put("sizeCodes", new Handler<ProductAvailability>(){
			@SuppressWarnings("unchecked")
			public void handle(JsonParser jp, ProductAvailability productAvailability) throws JsonParseException, IOException{
				productAvailability.setSizeCodes((List<Map<String,String>>)promoteObjectArray(jp,Map.class,new ArrayList<Map<String,String>>()));
			}
		});
		streamRunnables.put("sizeNames", new Handler<ProductAvailability>(){
			@SuppressWarnings("unchecked")
			public void handle(JsonParser jp, ProductAvailability productAvailability) throws JsonParseException, IOException{
				productAvailability.setSizeNames((List<Map<String,String>>)promoteObjectArray(jp,Map.class,new ArrayList<Map<String,String>>()));
			}
		});
		streamRunnables.put("sizeNamesShort", new Handler<ProductAvailability>(){
			@SuppressWarnings("unchecked")
			public void handle(JsonParser jp, ProductAvailability productAvailability) throws JsonParseException, IOException{
				productAvailability.setSizeNamesShort((List<Map<String,String>>)promoteObjectArray(jp,Map.class,new ArrayList<Map<String,String>>()));
			}
		});
		streamRunnables.put("availabilityArray", new Handler<ProductAvailability>(){
			@SuppressWarnings("unchecked")
			public void handle(JsonParser jp, ProductAvailability productAvailability) throws JsonParseException, IOException{
				// Unlike the other list keys, the element class passed here is AvailabilityIndexes
				// rather than Map, matching the field type in ProductAvailability.
				productAvailability.setAvailabilityArray((List<AvailabilityIndexes>)promoteObjectArray(jp,AvailabilityIndexes.class,new ArrayList<AvailabilityIndexes>()));
			}
		});
	}

	@Override
	public ProductAvailability getInstance(){
		return new ProductAvailability();
	}

	@Override
	public void handle(String part, JsonElement elem, ProductAvailability obj, JsonDeserializationContext con){}
}

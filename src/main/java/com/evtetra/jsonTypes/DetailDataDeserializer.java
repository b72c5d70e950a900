package com.evtetra.jsonTypes;

import com.alvanor.json.KeyDeserializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/***
 * This class is responsible for deserializing DetailData class and leveraging
 * Product deserialization using KeyDeserializer pattern.
 */
public class DetailDataDeserializer extends KeyDeserializer<DetailData>{

	/**
	 * Registers a stream handler for the "Product" key. The promoted Product is stored on the
	 * DetailData, and getProduct later overlays the non-empty string fields onto it.
	 */
	public DetailDataDeserializer(){
		super();
		
		//register handler for promoting deserialization of Product
		streamRunnables.put("Product", new Handler() {
			// The generic entry point casts out, so it must be the DetailData created by
			// getInstance.
			@Override
			public void handle(JsonParser jp, Object out) throws JsonParseException, IOException {
				handle(jp, (DetailData) out);
			}

			public void handle(JsonParser jp, DetailData dd) throws JsonParseException, IOException {
				dd.setProduct(promote(jp, Product.class));
			}	
		});
	}
	
	@Override
	public DetailData getInstance() {
		return new DetailData();
	}

	/**
	 * No-op: keys passed here are not stored on DetailData.
	 */
	@Override
	public void handle(String key, JsonElement value,
			DetailData out,
			JsonDeserializationContext context) {}
	
}

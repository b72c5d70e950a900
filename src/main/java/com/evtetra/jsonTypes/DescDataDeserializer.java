package com.evtetra.jsonTypes;

import com.alvanor.json.KeyDeserializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/***
 * This class is responsible for deserializing DescData class and leveraging
 * Product deserialization using KeyDeserializer pattern.
 */
public class DescDataDeserializer extends KeyDeserializer<DescData>{

	/**
	 * Registers a stream handler for the "Product" key, so that value is promoted to a Product and
	 * stored on the DescData being built.
	 */
	public DescDataDeserializer(){
		super();

		//register handler for promoting deserialization of Product
		streamRunnables.put("Product", new Handler() {
			// The generic entry point casts out, so it must be the DescData created by
			// getInstance.
			@Override
			public void handle(JsonParser jp, Object out) throws JsonParseException, IOException {
				handle(jp, (DescData) out);
			}

			public void handle(JsonParser jp, DescData dd) throws JsonParseException, IOException {
				dd.setProduct(promote(jp, Product.class));
			}
		});
	}

	@Override
	public DescData getInstance() {
		return new DescData();
	}

	/**
	 * No-op: keys passed here are not stored on DescData.
	 */
	@Override
	public void handle(String key, JsonElement value,
					   DescData out,
					   JsonDeserializationContext context) {}

}

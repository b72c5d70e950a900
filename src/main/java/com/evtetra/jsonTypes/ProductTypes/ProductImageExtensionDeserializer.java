/*
 * Builds ProductImageExtension objects from a streamed JSON parse. The constructor registers a
 * handler under the "ProductImageExt" key in the inherited streamRunnables map, and getInstance
 * supplies each new result for that handler to fill.
 */
package com.evtetra.jsonTypes.ProductTypes;

import com.alvanor.json.KeyDeserializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class ProductImageExtensionDeserializer extends
		KeyDeserializer<ProductImageExtension> {
	
	@Override
	public ProductImageExtension getInstance() {
		return new ProductImageExtension();
	}
	
	public ProductImageExtensionDeserializer() {
		super();
		streamRunnables.put("ProductImageExt", new Handler<ProductImageExtension>() {
			@Override
			public void handle(JsonParser jp, ProductImageExtension result)
					throws JsonParseException, IOException {
				// The value is read as an array of strings into a fresh ArrayList, and the list is
				// set on the result.
				result.setProductImageExt(promoteObjectArray(jp,  String.class, new ArrayList<String>()));
			}});
	}

	@Override
	public void handle(String name, JsonElement je, ProductImageExtension result,
			JsonDeserializationContext ctx) {
		// No AST content handled here
	}
}

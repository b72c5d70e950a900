/*
 * Streaming counterpart to the annotations on RelatedItem. It registers one handler each for
 * ProductNbr, RelationshipType and ShortDesc, and each handler copies the parser's current token
 * text into the matching setter of the result made by getInstance.
 */
package com.evtetra.jsonTypes.ProductTypes;

import com.alvanor.json.KeyDeserializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class RelatedItemDeserializer extends
	KeyDeserializer<RelatedItem> {
	
	@Override
	public RelatedItem getInstance() {
		// A new RelatedItem starts with all three fields empty, so keys absent from the JSON stay
		// as empty strings.
		return new RelatedItem();
	}

	public RelatedItemDeserializer() {
		super();
		streamRunnables.put("ProductNbr", new Handler<RelatedItem>() {
			@Override
			public void handle(JsonParser jp, RelatedItem result)
					throws JsonParseException, IOException {
				// getText returns the current token's text, so a numeric value is stored as its
				// digits and a JSON null as the text "null".
				result.setProductNumber(jp.getText());
			}
		});
		streamRunnables.put("RelationshipType", new Handler<RelatedItem>() {
			@Override
			public void handle(JsonParser jp, RelatedItem result)
					throws JsonParseException, IOException {
				result.setRelationshipType(jp.getText());
			}
		});
		streamRunnables.put("ShortDesc", new Handler<RelatedItem>() {
			@Override
			public void handle(JsonParser jp, RelatedItem result)
					throws JsonParseException, IOException {
				result.setShortDesc(jp.getText());
			}
		});
	}

	@Override
	public void handle(String name, JsonElement je, RelatedItem result,
			JsonDeserializationContext ctx) {
		// No AST content handled here
	}
}

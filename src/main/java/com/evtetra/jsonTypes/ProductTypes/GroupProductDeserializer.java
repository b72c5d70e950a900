/*
 * Maps four JSON keys onto a GroupProduct during streaming parsing: three price keys are read with
 * getValueAsInt and the value key as raw text. getInstance returns a new GroupProduct each time it
 * is called.
 */
package com.evtetra.jsonTypes.ProductTypes;

import com.alvanor.json.KeyDeserializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class GroupProductDeserializer extends KeyDeserializer<GroupProduct>{

	public GroupProductDeserializer(){
		streamRunnables.put("MaxPrice", new Handler<GroupProduct>(){
			public void handle(JsonParser jp, GroupProduct groupProduct) throws JsonParseException, IOException{
				// Prices arrive as int, so the setters only ever receive whole numbers; any
				// fractional part in the JSON is not kept.
				groupProduct.setMaxPrice(jp.getValueAsInt());
			}
		});
		streamRunnables.put("MinPrice", new Handler<GroupProduct>(){
			public void handle(JsonParser jp, GroupProduct groupProduct) throws JsonParseException, IOException{
				groupProduct.setMinPrice(jp.getValueAsInt());
			}
		});
		streamRunnables.put("QVCMaxPrice", new Handler<GroupProduct>(){
			public void handle(JsonParser jp, GroupProduct groupProduct) throws JsonParseException, IOException{
				groupProduct.setQVCMaxPrice(jp.getValueAsInt());
			}
		});
		streamRunnables.put("value", new Handler<GroupProduct>(){
			public void handle(JsonParser jp, GroupProduct groupProduct) throws JsonParseException, IOException{
				// getText gives the current token's text, so this key is stored as a string
				// whatever its JSON type.
				groupProduct.setValue(jp.getText());
			}
		});
	}

	@Override
	public GroupProduct getInstance(){
		return new GroupProduct();
	}

	@Override
	public void handle(String part, JsonElement elem, GroupProduct obj, JsonDeserializationContext con){}
}

/*
 * Tests JsonStreamer together with a KeyDeserializer subclass in two modes. In streaming mode a
 * Jackson JsonParser feeds per-key handlers that are stored in streamRunnables. In Gson mode the
 * same class is registered as a type adapter and handle(key, value, out, ctx) is called for each
 * entry. The Child assertions show that nested objects are read by the same Item handlers, and
 * that keys with no handler are skipped whatever their value.
 */
package com.alvanor.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonStreamerTest {

	static class Item {
		String name;
		List<String> tags;
		List<Map<String, String>> codes;
		Item child;
	}

	static class ItemDeserializer extends KeyDeserializer<Item> {
		@SuppressWarnings("unchecked")
		ItemDeserializer() {
			// Keys are matched exactly, so "Name" has a handler and "Skip", "Other" and "Last"
			// have none.
			streamRunnables.put("Name", new Handler<Item>() {
				// getText returns the current token as text, so the parser must already be on the
				// value when the handler runs.
				public void handle(JsonParser jp, Item out) throws IOException { out.name = jp.getText(); }
			});
			streamRunnables.put("Tags", new Handler<Item>() {
				public void handle(JsonParser jp, Item out) throws IOException {
					// promoteObjectArray fills and returns the list that is passed in, converting
					// each element to the given class.
					out.tags = promoteObjectArray(jp, String.class, new ArrayList<String>());
				}
			});
			streamRunnables.put("Codes", new Handler<Item>() {
				public void handle(JsonParser jp, Item out) throws IOException {
					// The raw Map.class argument is the reason the constructor suppresses
					// unchecked warnings.
					out.codes = promoteObjectArray(jp, Map.class, new ArrayList<Map<String, String>>());
				}
			});
			streamRunnables.put("Child", new Handler<Item>() {
				public void handle(JsonParser jp, Item out) { out.child = promote(jp, Item.class); }
			});
		}

		@Override
		public Item getInstance() { return new Item(); }

		@Override
		public void handle(String key, JsonElement value, Item out, JsonDeserializationContext ctx) {
			// The Gson path ignores the key and stores each entry's string in name, so
			// {"Name":"n"} gives "n".
			out.name = value.getAsString();
		}
	}

	private static Item stream(String json) throws IOException {
		// The deserializer is registered for Item only, so any other requested type has no
		// handlers.
		JsonStreamer streamer = new JsonStreamer().addDeserializer(new ItemDeserializer(), Item.class);
		return (Item) streamer.parse(new JsonFactory().createJsonParser(json), Item.class);
	}

	@Test
	public void streamsRegisteredKeysNestedTypesAndSkipsTheRest() throws IOException {
		// "Skip" holds a nested Name "no" and "Last" holds Name "z" after "a". Since name stays
		// "a", neither skipped object is applied. Inside Child, the "Other" array is passed over
		// before its Name "b" is read.
		Item item = stream("{\"Skip\":{\"Name\":\"no\",\"x\":[1,{}]},\"Name\":\"a\",\"Tags\":[\"x\",\"y\"],"
				+ "\"Codes\":[{\"c\":\"1\"}],\"Child\":{\"Other\":[1,2],\"Name\":\"b\"},\"Last\":{\"Name\":\"z\"}}");
		assertEquals("a", item.name);
		assertEquals(Arrays.asList("x", "y"), item.tags);
		assertEquals("1", item.codes.get(0).get("c"));
		assertEquals("b", item.child.name);
		assertNull(item.child.child);
	}

	@Test
	public void nullNestedValueLeavesTheRestOfTheObjectReadable() throws IOException {
		// The null Child value must be consumed so that the following Name is still read as "a".
		Item item = stream("{\"Child\":null,\"Name\":\"a\"}");
		assertEquals("a", item.name);
	}

	@Test(expected = NullPointerException.class)
	public void unregisteredTypeThrows() throws IOException {
		// No deserializer is registered, and the test expects a NullPointerException.
		new JsonStreamer().parse(new JsonFactory().createJsonParser("{}"), Item.class);
	}

	@Test
	public void gsonFormReadsEachEntryAndKeepsTargetOnNonObject() {
		GsonBuilder gson = new GsonBuilder().registerTypeAdapter(Item.class, new ItemDeserializer());
		assertEquals("n", gson.create().fromJson("{\"Name\":\"n\"}", Item.class).name);
		// "[1]" is not an object, and fromJson still returns a non-null Item rather than null.
		assertNotNull(gson.create().fromJson("[1]", Item.class));
	}
}

/*
 * Maps a product JSON object, read as a token stream, onto a Product, one field-name handler at a
 * time. The constructor fills the inherited streamRunnables map: each entry pairs a field name
 * with a Handler that reads the parser's current value and calls the matching Product setter. Four
 * entries turn nested arrays into lists of Availability, GroupProduct, ProductImageExtension and
 * RelatedItem through promoteObjectArray. The others copy a text value, convert it with
 * getValueAsInt, or parse it with Float.parseFloat. getInstance supplies the empty Product that
 * the handlers write into.
 */
package com.evtetra.jsonTypes;

import com.alvanor.json.KeyDeserializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.evtetra.jsonTypes.ProductTypes.Availability;
import com.evtetra.jsonTypes.ProductTypes.GroupProduct;
import com.evtetra.jsonTypes.ProductTypes.ProductImageExtension;
import com.evtetra.jsonTypes.ProductTypes.RelatedItem;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 * Stream deserializer for Product; all field mapping sits in the handlers registered in the
 * constructor.
 */
public class ProductDeserializer  extends KeyDeserializer<Product> {

	/**
	 * The super() call must come first so streamRunnables exists before any handler is put into
	 * it; a later put under the same key would replace the earlier handler.
	 */
	public ProductDeserializer() {
		super();
		
		// Each array handler passes the element class and a fresh empty ArrayList to
		// promoteObjectArray, then stores the list it returns on the Product, so each parsed
		// Product gets its own list.
		streamRunnables.put("Availability", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setAvailability(promoteObjectArray(value, Availability.class, new ArrayList<Availability>()));
			}
		});
		
		streamRunnables.put("GroupProduct", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setGroupProducts(promoteObjectArray(value, GroupProduct.class, new ArrayList<GroupProduct>()));
			}
		});
		
		streamRunnables.put("ProductImageExtensions", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setProductImageExtensions(promoteObjectArray(value, ProductImageExtension.class, new ArrayList<ProductImageExtension>()));
			}
		});
		
		streamRunnables.put("RelatedItems", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setRelatedItems(promoteObjectArray(value, RelatedItem.class, new ArrayList<RelatedItem>()));
			}
		});
		
		// Text fields take the parser's current value through getText unchanged, with no trimming
		// or type check.
		streamRunnables.put("BaseImageURL", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setBaseImageURL(value.getText());
			}
		});
		// getValueAsInt converts the current value to an int; in Jackson a value that can't be
		// converted, such as a JSON null, gives 0 instead of throwing, so BrandId becomes 0.
		streamRunnables.put("BrandId", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setBrandId(value.getValueAsInt());
			}
		});
		streamRunnables.put("BulletText", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setBulletText(value.getText());
			}
		});
		streamRunnables.put("MoreInfoHTML", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setMoreInfoHTML(value.getText());
			}
		});
		streamRunnables.put("CreditTerms", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setCreditTerms(value.getText());
			}
		});
		streamRunnables.put("CreditTermsText", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setCreditTermsText(value.getText());
			}
		});
		streamRunnables.put("CurrentSellingPrice", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				// Prices arrive as text and are parsed here: "12.99" becomes 12.99f; a value such
				// as "" or "N/A" throws NumberFormatException, which is caught so the setter is
				// skipped and the field keeps whatever the Product already held.
				try {
					out.setCurrentSellingPrice(Float.parseFloat(value.getText()));
				} catch(NumberFormatException nfe) {}
			}
		});
		streamRunnables.put("DefaultImageURLExt", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setDefaultImageURLExt(value.getText());
			}
		});
		streamRunnables.put("FirstATSDate", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setFirstATSDate(value.getText());
			}
		});
		streamRunnables.put("InternetSellingDescription", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setInternetSellingDescription(value.getText());
			}
		});
		// Same getValueAsInt conversion as BrandId, so a value that can't be converted sets the
		// item limit to 0 rather than leaving it unset.
		streamRunnables.put("ItemLimit", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setItemLimit(value.getValueAsInt());
			}
		});
		streamRunnables.put("ItemNumber", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setItemNumber(value.getText());
			}
		});
		streamRunnables.put("MarketingText", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setMarketingText(value.getText());
			}
		});
		streamRunnables.put("MQDAmount", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				try {
					out.setMQDAmount(Float.parseFloat(value.getText()));
				} catch(NumberFormatException nfe) {}
			}
		});
		streamRunnables.put("MQDPercent", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				try {
					out.setMQDPercent(Float.parseFloat(value.getText()));
				} catch(NumberFormatException nfe) {}
			}
		});
		streamRunnables.put("NodeType", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setNodeType(value.getText());
			}
		});
		streamRunnables.put("PersonalizationTPL", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setPersonalizationTPL(value.getText());
			}
		});
		streamRunnables.put("PrimaryClassCode", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setPrimaryClassCode(value.getText());
			}
		});
		// The JSON key "ProductNbr" fills the productNumber property, so the key and the setter
		// name differ here.
		streamRunnables.put("ProductNbr", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setProductNumber(value.getText());
			}
		});
		streamRunnables.put("QvcPrice", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				try {
					out.setQvcPrice(Float.parseFloat(value.getText()));
				} catch(NumberFormatException nfe) {}
			}
		});
		streamRunnables.put("RetailPrice", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				try {
					// RetailPrice follows the same parse-or-skip rule as the other prices.
					out.setRetailPrice(Float.parseFloat(value.getText()));
				} catch(NumberFormatException nfe) {
					// Unlike the other float fields, a parse failure here is written to standard
					// error, but parsing of the Product still goes on.
					nfe.printStackTrace();
				}
			}
		});
		// Same getValueAsInt conversion as BrandId.
		streamRunnables.put("ReviewCount", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setReviewCount(value.getValueAsInt());
			}
		});
		streamRunnables.put("SalsDiv", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setSalsDiv(value.getText());
			}
		});
		// ScriptNbr is stored as a float and parsed like the prices, so "1234" becomes 1234.0f and
		// non-numeric text leaves it unchanged.
		streamRunnables.put("ScriptNbr", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				try {
					out.setScriptNbr(Float.parseFloat(value.getText()));
				} catch(NumberFormatException nfe) {}
			}
		});
		streamRunnables.put("ShippingHandlingCharge", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				try {
					out.setShippingHandlingCharge(Float.parseFloat(value.getText()));
				} catch(NumberFormatException nfe) {}
			}
		});
		streamRunnables.put("ShortDesc", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setShortDesc(value.getText());
			}
		});
		streamRunnables.put("SpecialPrice", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				try {
					out.setSpecialPrice(Float.parseFloat(value.getText()));
				} catch(NumberFormatException nfe) {}
			}
		});
		streamRunnables.put("SpecialPriceText", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setSpecialPriceText(value.getText());
			}
		});
		streamRunnables.put("StatusCode", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setStatusCode(value.getText());
			}
		});
		streamRunnables.put("StatusCodeDescription", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setStatusCodeDescription(value.getText());
			}
		});
		streamRunnables.put("StatusCodeText", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setStatusCodeText(value.getText());
			}
		});
		streamRunnables.put("SwatchInd", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setSwatchInd(value.getText());
			}
		});
		streamRunnables.put("ZoomInd", new Handler<Product>() {
			@Override
			public void handle(JsonParser value, Product out) throws JsonParseException, IOException {
				out.setZoomInd(value.getText());
			}
		});
	}
	

	/**
	 * Does nothing with the key or the tree element; Product fields are filled only by the stream
	 * handlers above.
	 */
	@Override
	public void handle(String key, JsonElement value, Product out, JsonDeserializationContext ctx) {

	}

	/**
	 * Gives the handlers a new, empty Product to fill for each object, so no state is carried
	 * between objects.
	 */
	@Override
	public Product getInstance() { return new Product(); }

}

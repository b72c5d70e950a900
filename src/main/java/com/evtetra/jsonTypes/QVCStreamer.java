/*
 * Builds the JSON streamer for this data set by registering one deserializer per target type on a
 * new JsonStreamer, covering DescData, DetailData, Product and six nested product types. Element
 * types used by ProductDeserializer's arrays are among those registered.
 */
package com.evtetra.jsonTypes;

import com.alvanor.json.JsonStreamer;
import com.evtetra.jsonTypes.ProductTypes.Availability;
import com.evtetra.jsonTypes.ProductTypes.AvailabilityDeserializer;
import com.evtetra.jsonTypes.ProductTypes.AvailabilityIndexes;
import com.evtetra.jsonTypes.ProductTypes.AvailabilityIndexesDeserializer;
import com.evtetra.jsonTypes.ProductTypes.GroupProduct;
import com.evtetra.jsonTypes.ProductTypes.GroupProductDeserializer;
import com.evtetra.jsonTypes.ProductTypes.ProductAvailability;
import com.evtetra.jsonTypes.ProductTypes.ProductAvailabilityDeserializer;
import com.evtetra.jsonTypes.ProductTypes.ProductImageExtension;
import com.evtetra.jsonTypes.ProductTypes.ProductImageExtensionDeserializer;
import com.evtetra.jsonTypes.ProductTypes.RelatedItem;
import com.evtetra.jsonTypes.ProductTypes.RelatedItemDeserializer;

public class QVCStreamer {

	/**
	 * Each call builds a separate streamer with fresh deserializer instances; the chained calls
	 * each return the streamer, so the fully configured one is returned.
	 */
	public static JsonStreamer getStreamer(){
		return new JsonStreamer()
				.addDeserializer(new DescDataDeserializer(), DescData.class)
				.addDeserializer(new DetailDataDeserializer(), DetailData.class)
				.addDeserializer(new ProductDeserializer(), Product.class)
				.addDeserializer(new AvailabilityDeserializer(), Availability.class)
				.addDeserializer(new AvailabilityIndexesDeserializer(), AvailabilityIndexes.class)
				.addDeserializer(new GroupProductDeserializer(), GroupProduct.class)
				.addDeserializer(new ProductAvailabilityDeserializer(), ProductAvailability.class)
				.addDeserializer(new ProductImageExtensionDeserializer(), ProductImageExtension.class)
				.addDeserializer(new RelatedItemDeserializer(), RelatedItem.class);
	}
}

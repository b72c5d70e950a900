/*
 * Carries a Product filled in by DescDataDeserializer's Product handler; any JSON key with no
 * mapped property is only logged as a warning and dropped.
 */
package com.evtetra.jsonTypes;

import com.evtetra.support.Log;

import org.codehaus.jackson.annotate.JsonAnySetter;

public class DescData {
	static private final String STAG = DescData.class.getCanonicalName();
	public String strJSON = "";
	private Product product = null;

	@JsonAnySetter
	public void add(String key, Object value) {
		Log.w(STAG, "Unhandled JSON KVP: " + key + " " + value);
	}

	public Product getProduct() {
		return product;
	}
	public void setProduct(Product value) {
		product = value;
	}
}

/*
 * Holds one related-product entry with three string fields that Jackson fills through their
 * @JsonProperty names, or that the setters fill. Each field starts as an empty string, so a getter
 * returns null only after its setter has been given null.
 */
package com.evtetra.jsonTypes.ProductTypes;

import com.evtetra.support.Log;

import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonProperty;

public class RelatedItem {
	private static final String STAG = RelatedItem.class.getCanonicalName();

    @JsonProperty("ProductNbr")
    private String ProductNbr = "";
    
    @JsonProperty("RelationshipType")
    private String RelationshipType = "";
    
    @JsonProperty("ShortDesc")
    private String ShortDesc = "";
    
	/**
	 * Jackson sends each key with no matching property here, so an unknown key is logged as a
	 * warning and dropped rather than failing the parse.
	 */
	@JsonAnySetter
	public void add(String key, Object value) {
		Log.w(STAG, "Unhandled JSON KVP: "+key+" "+value);
	}

	public String getProductNumber() {
		return ProductNbr;
	}
	public String getRelationshipType() {
		return RelationshipType;
	}	
	public String getShortDesc() {
		return ShortDesc;
	}
	
	public void setProductNumber(String productNumber) {
		this.ProductNbr = productNumber;
	}
	public void setRelationshipType(String relationshipType) {
		this.RelationshipType = relationshipType;
	}
	public void setShortDesc(String shortDesc) {
		this.ShortDesc = shortDesc;
	}

}

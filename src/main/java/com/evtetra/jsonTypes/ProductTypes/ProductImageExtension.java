/*
 * Holds a list of strings and exposes it as floats, converting on every read.
 */
package com.evtetra.jsonTypes.ProductTypes;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonProperty;

public class ProductImageExtension {   
   @JsonProperty("ProductImageExt")
   private List<String> ProductImageExt;

	@JsonAnySetter
	public void add(String key, Object value){
      System.out.println(key + " " + value);
	}

	/**
	 * Builds a new list on each call, skipping entries that fail to parse, so ["1.5","x","2"]
	 * gives [1.5, 2.0] and indexes can shift; a null field gives an empty list.
	 */
	public List<Float> getProductImageExt(){
      if(ProductImageExt == null) return new ArrayList<Float>();
      ArrayList<Float> al = new ArrayList<Float>(ProductImageExt.size());
      for(String f : ProductImageExt){
         try{
            al.add(Float.parseFloat(f));
         } catch(Exception e){}
      }
		return al;
	}

	public void setProductImageExt(List<String> productImageExt){      
      this.ProductImageExt = productImageExt;
}
}

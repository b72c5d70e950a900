/*
 * Holds per-product colour and size availability: two counts kept as text and parsed on read, six
 * lists of string maps for colour and size codes and names, and a list of AvailabilityIndexes.
 * Unrecognised keys are logged as warnings by add instead of failing the parse. Every list starts
 * null and the getters return the stored lists as they are.
 */
package com.evtetra.jsonTypes.ProductTypes;

import com.evtetra.support.Log;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonProperty;

public class ProductAvailability{
	private static final String STAG = ProductAvailability.class.getCanonicalName();
   @JsonProperty("colorCount")
   private String colorCount;

   @JsonProperty("sizeCount")
   private String sizeCount;

   @JsonProperty("colorCodes")
   private List<Map<String,String>> colorCodes = null;

   @JsonProperty("colorNames")
   private List<Map<String,String>> colorNames = null;

   @JsonProperty("colorNamesShort")
   private List<Map<String,String>> colorNamesShort = null;

   @JsonProperty("sizeCodes")
   private List<Map<String,String>> sizeCodes = null;

   @JsonProperty("sizeNames")
   private List<Map<String,String>> sizeNames = null;

   @JsonProperty("sizeNamesShort")
   private List<Map<String,String>> sizeNamesShort = null;

	/**
	 * Each element wraps its own list of maps under the availability key, so this is a list of
	 * lists of maps.
	 */
	@JsonProperty("availabilityArray")
	private List<AvailabilityIndexes> availabilityArray = null;
	
  @JsonAnySetter
  public void add(String key, Object value){
	  Log.w(STAG,"Unhandled JSON KVP: " + key + " " + value);
  }
  
   public List<AvailabilityIndexes> getAvailabilityArray(){
   	return availabilityArray;
   }
   
   public List<Map<String,String>> getColorCodes(){return colorCodes;}
   /**
    * A null or non-numeric count makes parseInt throw and the empty catch returns null; for
    * example "12" yields 12, while " 12" with a leading space yields null.
    */
   public Integer getColorCount(){
   	Integer retVal = null;
   	try{
   		retVal = Integer.parseInt(colorCount);
   	} catch(Exception e){}
   	return retVal;
   }
   public List<Map<String,String>> getColorNames(){return colorNames;}
   public List<Map<String,String>> getColorNamesShort(){return colorNamesShort;}
   public List<Map<String,String>> getSizeCodes(){return sizeCodes;}
   public Integer getSizeCount(){
   	Integer retVal = null;
   	try{
   		retVal = Integer.parseInt(sizeCount);
   	} catch(Exception e){}
   	return retVal;
   }
   public List<Map<String,String>> getSizeNames(){return sizeNames;}
   public List<Map<String,String>> getSizeNamesShort(){return sizeNamesShort;}

	public void setAvailabilityArray(List<AvailabilityIndexes> availabilityArray){
		this.availabilityArray = availabilityArray;
	}
	
   public void setColorCodes(List<Map<String,String>> colorCodes){this.colorCodes = colorCodes;}
   /**
    * Stores the count as text via concatenation, so passing null stores "null", which
    * getColorCount then reads back as null; setSizeCount behaves the same.
    */
   public void setColorCount(Integer colorCount){this.colorCount = "" + colorCount;}
   public void setColorNames(List<Map<String,String>> colorNames){this.colorNames = colorNames;}
   public void setColorNamesShort(List<Map<String,String>> colorNamesShort){this.colorNamesShort = colorNamesShort;}
   public void setSizeCodes(List<Map<String,String>> sizeCodes){this.sizeCodes = sizeCodes;}
   public void setSizeCount(Integer sizeCount){this.sizeCount = "" + sizeCount;}
   public void setSizeNames(List<Map<String,String>> sizeNames){this.sizeNames = sizeNames;}
   public void setSizeNamesShort(List<Map<String,String>> sizeNamesShort){this.sizeNamesShort = sizeNamesShort;}
}

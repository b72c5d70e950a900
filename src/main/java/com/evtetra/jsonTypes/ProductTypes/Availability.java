/*
 * Holds a product's availability summary, with counts kept as text and converted to Integer only
 * when read, so a missing or malformed count reads as null instead of throwing. Keys not mapped to
 * a field reach add, which logs them as warnings rather than failing.
 */
package com.evtetra.jsonTypes.ProductTypes;

import com.evtetra.support.Log;

import java.util.List;

import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonProperty;

public class Availability{
   private static final String STAG = Availability.class.getCanonicalName();
   /**
    * Defaults to the empty string, as does OverallAvailabilityCode, so these two read as "" rather
    * than null until set.
    */
   @JsonProperty("Available")
   private String Available = "";

   @JsonProperty("ColorCount")
   private String ColorCount ;

   @JsonProperty("OverallAvailabilityCode")
   private String OverallAvailabilityCode = "";

   @JsonProperty("ProductAvailability")
   private List<ProductAvailability> ProductAvailability;

   @JsonProperty("QTYLimit")
   private String QTYLimit;

   @JsonProperty("SizeCount")
   private String SizeCount;

   @JsonAnySetter
   public void add(String key, Object value){
	   Log.w(STAG,"Unhandled JSON KVP: " + key + " " + value);
   }

   public String getAvailable(){ return Available;	}

   /**
    * Integer.parseInt throws on null or non-numeric text and the empty catch turns that into a
    * null result; for example "3" gives 3, while an unset field gives null.
    */
   public Integer getColorCount(){
   	Integer retVal = null;
   	try{
   		retVal = Integer.parseInt(ColorCount);
   	} catch(Exception e){}
   	return retVal;
   }

   public String getOverallAvailabilityCode(){return OverallAvailabilityCode;}
   public List<ProductAvailability> getProductAvailability(){return ProductAvailability;}

   public Integer getQTYLimit(){
   	Integer retVal = null;
   	try{
   		retVal = Integer.parseInt(QTYLimit);
   	} catch(Exception e){}
   	return retVal;
   }

   public Integer getSizeCount(){
   	Integer retVal = null;
   	try{
   		retVal = Integer.parseInt(SizeCount);
   	} catch(Exception e){}
   	return retVal;
   }

   public void setAvailable(String available){Available = available;}
   /**
    * Concatenation stores the number as text, so 5 becomes "5", and a null argument becomes
    * "null", which the getter then reads back as null.
    */
   public void setColorCount(Integer colorCount){ColorCount = "" + colorCount;}
   public void setOverallAvailabilityCode(String overallAvailabilityCode){OverallAvailabilityCode = overallAvailabilityCode;}
   public void setProductAvailability(List<ProductAvailability> productAvailability){ProductAvailability = productAvailability;}
   public void setQTYLimit(Integer qTYLimit){QTYLimit = "" + qTYLimit;}
   public void setSizeCount(Integer sizeCount){SizeCount = "" + sizeCount;}
}

/*
 * Wraps the availability key as a list of string-to-string maps, exposed under the accessor name
 * AvailabilityIndex; other keys are only logged through add.
 */
package com.evtetra.jsonTypes.ProductTypes;

import com.evtetra.support.Log;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonProperty;

public class AvailabilityIndexes{
	private static final String STAG = AvailabilityIndexes.class.getCanonicalName();
	@JsonProperty("availability")
	private List<Map<String,String>> availability;

	@JsonAnySetter
	public void add(String key, Object value){
		Log.w(STAG,"Unhandled JSON KVP: " + key + " " + value);
	}
	
	/**
	 * Returns the stored list itself, or null when never set.
	 */
	public List<Map<String,String>> getAvailabilityIndex(){
		return availability;
	}
	
	public void setAvailabilityIndex(List<Map<String,String>> availabilityIndex){
		this.availability = availabilityIndex;
	}
}

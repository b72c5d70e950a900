/*
 * Builds an EventData from a Gson JSON element whose "event" member holds the event's fields, for
 * use as a Gson type adapter. The nested object's eventName, allDayEventInd, startDate and endDate
 * values are copied into a new EventData through its setters. Any key that is absent or JSON null
 * leaves that field null. When the "event" member itself is absent or null, deserialize logs that
 * and returns null instead of throwing.
 */
package com.evtetra.CyneRen;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.evtetra.support.Log;

import java.lang.reflect.Type;

public class EventDataDeserializer  implements JsonDeserializer<EventData>
{
// private members	
    private static final String TAG = EventDataDeserializer.class.getSimpleName();
    
    /**
     * These are the key names read from the nested event object; KEY_EVENT names the member of the
     * parent object that holds it.
     */
    private static final String KEY_ALL_DAY_EVENT = "allDayEventInd";
    private static final String KEY_EVENT = "event";
    private static final String KEY_EVENT_NAME = "eventName";
    private static final String KEY_END_DATE = "endDate";
    private static final String KEY_START_DATE = "startDate";
   
	public EventData deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException
	{
        EventData mEventData = null;
        
        // Gson's getAsJsonObject throws IllegalStateException when the element is an array or
        // primitive, so such input leaves this method by exception rather than reaching the else
        // branch.
        final JsonObject jsonParentObject = json.getAsJsonObject();
        
		if (null != jsonParentObject)
		{			
			JsonObject jsonEventDataObject = null;
	    
// Extract event object	        
	        if (jsonParentObject.has(KEY_EVENT) && !jsonParentObject.get(KEY_EVENT).isJsonNull())
	        {
	        	// A non-object value under "event", such as a plain string, makes getAsJsonObject
	        	// throw here.
	        	jsonEventDataObject = jsonParentObject.get(KEY_EVENT).getAsJsonObject();
	        }
	        
	        if (null != jsonEventDataObject)
	        {
	            Log.d(TAG,"EventData has found");
	        
	            String strEventName = null;
	            String strAllDayEventInd = null;
	            String strStartDate = null;
	            String strEndDate = null;
	        		        
// Extract Event name	        
	            if (jsonEventDataObject.has(KEY_EVENT_NAME) && !jsonEventDataObject.get(KEY_EVENT_NAME).isJsonNull())
	            {
	            // getAsString also accepts numbers and booleans, so {"eventName": 5} yields "5",
	            // while an object or array value throws.
	            strEventName = jsonEventDataObject.get(KEY_EVENT_NAME).getAsString();
	            }
	            
// Extract All Day Event Ind	        
	            if (jsonEventDataObject.has(KEY_ALL_DAY_EVENT) && !jsonEventDataObject.get(KEY_ALL_DAY_EVENT).isJsonNull())
	            {
	            strAllDayEventInd = jsonEventDataObject.get(KEY_ALL_DAY_EVENT).getAsString();
	            }

// Extract Start Date	        
	            if (jsonEventDataObject.has(KEY_START_DATE) && !jsonEventDataObject.get(KEY_START_DATE).isJsonNull())
	            {
	            strStartDate = jsonEventDataObject.get(KEY_START_DATE).getAsString();
	            }

// Extract End Date	        
	            if (jsonEventDataObject.has(KEY_END_DATE) && !jsonEventDataObject.get(KEY_END_DATE).isJsonNull())
	            {
	            strEndDate = jsonEventDataObject.get(KEY_END_DATE).getAsString();
	            }
	            
	            // The EventData is created only after all four reads succeed, so a failed read
	            // never leaves a half-filled object behind.
	            mEventData = new EventData();
	            
	            mEventData.setStrEventName(strEventName);
	            mEventData.setStrAllDayEventInd(strAllDayEventInd);
	            mEventData.setStrStartDate(strStartDate);
	            mEventData.setStrEndDate(strEndDate);
	        }
	        else
	        {
	            Log.d(TAG,"EventData is null");
	        }
		}
        else
        {
            Log.d(TAG,"Parent object for EventData could not be found");
        }
		return mEventData;
	}
}

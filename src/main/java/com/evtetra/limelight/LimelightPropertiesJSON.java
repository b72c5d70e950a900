/*
 * Downloads the JSON for a single media item and maps its fields into one LimelightMedia, wrapped
 * in a LimelightMediaData that also keeps the raw object. The field mapping mirrors
 * LimelightSearchJSON, but here the downloaded document is itself the media object rather than an
 * entry of media_list. Any exception is logged and the result is returned with an empty media
 * list.
 */
package com.evtetra.limelight;

import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import org.json.JSONArray;
import org.json.JSONObject;

public class LimelightPropertiesJSON {
	public LimelightPropertiesJSON() {
		
	}
	
	public LimelightMediaData getPropertiesData(String url) {
		LimelightMediaData lsd = new LimelightMediaData();
		
		try {
			lsd.jObject			= UtilityQVC.downloadJSON(url);
			
			String name;
			
			// There is no null check here: a null download makes has() throw NullPointerException,
			// which the catch logs.
			JSONObject jobjMedia	= lsd.jObject;
			LimelightMedia media 	= new LimelightMedia();
			
	    	name = "description";
	    	// org.json reports a JSON null as the text "null", so such a value leaves Description
	    	// null instead of holding that word.
	    	if (jobjMedia.has(name) && !jobjMedia.getString(name).equals("null"))
	    		media.Description = jobjMedia.getString(name);
	    	
	    	name = "title";
	    	if (jobjMedia.has(name))
	    		media.Title = jobjMedia.getString(name);
	    	
	    	name = "create_date";
	    	if (jobjMedia.has(name))
	    		media.CreateDate = (int) jobjMedia.get(name);
	    	
	    	name = "custom_property";
	    	if (jobjMedia.has(name)) {
	    		JSONObject jobjCustom = jobjMedia.getJSONObject(name);
	    		if (jobjCustom != null) {
	    			if (jobjCustom.has("Video Type"))
	    				media.VideoType = jobjCustom.getString("Video Type");
	    			if (jobjCustom.has("Bonus Description"))
						media.BonusDescription = jobjCustom.getString("Bonus Description");
	    			if (jobjCustom.has("Bonus Title"))
						media.BonusTitle = jobjCustom.getString("Bonus Title");
	    			if (jobjCustom.has("Short Description"))
						media.ShortDescription = jobjCustom.getString("Short Description");
	    		}
	    	}
	    	
	    	name = "duration_in_milliseconds";
	    	if (jobjMedia.has(name)) {
	    		media.Duration = jobjMedia.getString(name);
	    	}	
	    	name = "media_id";
	    	// At least two characters of text are required, so an empty or one-character id leaves
	    	// MediaId null and the item is not added.
	    	if (jobjMedia.has(name) && jobjMedia.get(name).toString().length() > 1)
	    		media.MediaId = jobjMedia.getString(name);
	    	
	    	name = "media_type";
	    	if (jobjMedia.has(name))
	    		media.MediaType = jobjMedia.getString(name);
	    	
	    	name = "thumbnails";
	    	if (jobjMedia.has(name)) {
	    		JSONArray jaryThumbnails = jobjMedia.getJSONArray(name);
	    		if (jaryThumbnails != null)
			    	for (int j = 0; j < jaryThumbnails.length(); j++) {
			    		JSONObject jobjThumbnail = jaryThumbnails.getJSONObject(j);
			    		LimelightThumbnail tn 	 = new LimelightThumbnail();
			    		
			    		name = "url";
			    		if (jobjThumbnail.has(name))
			    			tn.url = jobjThumbnail.getString(name);
			    		name = "height";
			    		// An empty height or width is skipped and stays 0. Non-numeric text throws
			    		// and stops parsing, so the media item is never added.
			    		if (jobjThumbnail.has(name) && !jobjThumbnail.get(name).equals(""))
			    			tn.height = Integer.parseInt(jobjThumbnail.getString(name));
			    		name = "width";
			    		if (jobjThumbnail.has(name) && !jobjThumbnail.get(name).equals(""))
			    			tn.width = Integer.parseInt(jobjThumbnail.getString(name));
			    		
			    		media.thumbnails.add(tn);
			    	}
	    	}
	    	
	    	// The item is added only when it has a usable id; otherwise lsd.media stays empty.
	    	if (media.MediaId != null && media.MediaId.length() > 1)
	    		lsd.media.add(media);
		} catch (Exception ex) {
			Log.e(LimelightMediaData.class.getSimpleName(), "== getSearchData ==", ex);
		}
		
		return lsd;
	}
}

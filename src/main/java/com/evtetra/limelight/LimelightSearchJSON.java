/*
 * Downloads a search response and turns each entry of its media_list array into a LimelightMedia,
 * returning them with the raw JSON in a LimelightMediaData. A null download or a missing
 * media_list gives an empty list. One try block covers the whole loop, so an exception on any
 * entry logs the error and returns only the items collected before it.
 */
package com.evtetra.limelight;

import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import org.json.JSONArray;
import org.json.JSONObject;

public class LimelightSearchJSON {
	public LimelightSearchJSON() {
		
	}
	
	public LimelightMediaData getSearchData(String url) {
		LimelightMediaData lsd = new LimelightMediaData();
		
		try {
			lsd.jObject			= UtilityQVC.downloadJSON(url);
			
			String name;
			
			if (lsd.jObject != null) {
				name = "media_list";
				if (lsd.jObject.has(name)) {
					JSONArray jaryMediaList = lsd.jObject.getJSONArray(name);
					if (jaryMediaList != null) {
						// Entries are kept in array order; those without a media_id of at least
						// two characters are skipped.
						for (int i = 0; i < jaryMediaList.length(); i++) {
							JSONObject jobjMedia 	= jaryMediaList.getJSONObject(i);
							LimelightMedia media 	= new LimelightMedia();
							
					    	name = "description";
					    	// A JSON null reads back as the text "null" and is rejected, so
					    	// Description stays null.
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
					    		// getJSONObject throws when custom_property is not an object,
					    		// which also ends the whole search parse.
					    		JSONObject jobjCustom = jobjMedia.getJSONObject(name);
					    		if (jobjCustom != null) {
					    			// Keys are matched by display name, so a property renamed in
					    			// the response leaves its field null.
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
					    	// An empty or one-character id leaves MediaId null, which drops the
					    	// entry at the end of this iteration.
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
							    			tn.url = jobjThumbnail.getString("url");
							    		name = "height";
							    		// An empty-string height or width stays 0. Other
							    		// non-numeric text throws, losing this entry and the rest
							    		// of the list.
							    		if (jobjThumbnail.has(name) && !jobjThumbnail.get(name).equals(""))
							    			tn.height = Integer.parseInt(jobjThumbnail.getString("height"));
							    		name = "width";
							    		if (jobjThumbnail.has(name) && !jobjThumbnail.get(name).equals(""))
							    			tn.width = Integer.parseInt(jobjThumbnail.getString("width"));
							    		
							    		media.thumbnails.add(tn);
							    	}
					    	}
					    	
					    	// Only entries with a usable id reach the result; a partly filled
					    	// entry without one is discarded.
					    	if (media.MediaId != null && media.MediaId.length() > 1)
					    		lsd.media.add(media);
						}
					}
				}
			}
		} catch (Exception ex) {
			Log.e(LimelightMediaData.class.getSimpleName(), "== getSearchData ==", ex);
		}
		
		return lsd;
	}
}

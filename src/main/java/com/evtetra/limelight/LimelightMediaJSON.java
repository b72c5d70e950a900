/*
 * Downloads an encodings document from the given URL and turns each entry of its "encodings" array
 * into a LimelightEncoding, preferring the master playlist URL over the plain one. getMediaData
 * returns the collected list, or null if the download or parsing throws. The list lives in the
 * instance and is not cleared, so a second call appends to what the first call added.
 */
package com.evtetra.limelight;

import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LimelightMediaJSON {
	private String mUrl = "";
	private JSONObject jObject = null;
	
	/**
	 * Returned directly by getMediaData, so callers share this list with the object.
	 */
	private List<LimelightEncoding> mEncodings = new ArrayList<LimelightEncoding>();
	
	public LimelightMediaJSON(String mediaId, String url) {
		mUrl = url;
	}
	
	public List<LimelightEncoding> getMediaData() {
		try {
			jObject = UtilityQVC.downloadJSON(mUrl);
			
			String name = "";
			// A null download, or a document without "encodings", returns the empty list rather
			// than null.
			if (jObject != null) {
				name = "encodings";
				if (jObject.has(name)) {
					JSONArray jaryEncodingsList = jObject.getJSONArray(name);
					
					if (jaryEncodingsList != null) {
						for (int i = 0; i < jaryEncodingsList.length(); i++) {
							JSONObject jobjEncoding = jaryEncodingsList.getJSONObject(i);
							LimelightEncoding encoding = new LimelightEncoding();

							// prefer the master playlist, fall back to the plain url
							name = "master_playlist_url"; 
							// url comes from master_playlist_url when it exists. org.json returns
							// "null" for a JSON null, which triggers the fallback. With no
							// master_playlist_url, the plain url is used.
							if (jobjEncoding.has(name))
								encoding.url = jobjEncoding.getString("master_playlist_url");
							if (!jobjEncoding.has(name) || encoding.url.equalsIgnoreCase("null")) {
						    	name = "url";
						    	if (jobjEncoding.has(name))
						    		encoding.url = jobjEncoding.getString("url");
							}
							name = "height";
							// An empty-string height is skipped and stays 0. Other non-numeric
							// text makes parseInt throw, which ends the whole call with null.
							if (jobjEncoding.has(name) && !jobjEncoding.get(name).equals(""))
								encoding.height = Integer.parseInt(jobjEncoding.getString("height"));
							name = "width";
							if (jobjEncoding.has(name) && !jobjEncoding.get(name).equals(""))
					    		encoding.width = Integer.parseInt(jobjEncoding.getString("width"));
							name = "video_bitrate";
					    	// There is no empty-string check here, so an empty video_bitrate
					    	// throws NumberFormatException and the caller gets null, not the
					    	// encodings already added.
					    	if (jobjEncoding.has(name))
					    		encoding.bitrate = Integer.parseInt(jobjEncoding.getString("video_bitrate"));
					    	name = "video_codec";
					    	if (jobjEncoding.has(name))
					    		encoding.videoCodec = jobjEncoding.getString("video_codec");
					    	
					    	Log.d("Limelight", "Encoding: " + encoding.url + ", " + encoding.bitrate);

							mEncodings.add(encoding);
						}
					}
				}
			}
		} catch (Exception ex) {
			// Every failure lands here, including network errors and malformed numbers. The null
			// returned here is distinct from the empty list returned when there is nothing to
			// parse.
			Log.e(LimelightMediaData.class.getSimpleName(), "== getMediaData ==", ex);
			return null;
		}
		
		return mEncodings;
	}
}

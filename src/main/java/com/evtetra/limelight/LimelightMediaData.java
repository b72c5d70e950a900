/*
 * Pairs the raw downloaded JSON with the media items parsed from it.
 */
package com.evtetra.limelight;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LimelightMediaData {
	public JSONObject jObject;
	public List<LimelightMedia> media = new ArrayList<LimelightMedia>();
}

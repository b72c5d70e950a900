/*
 * Mutable record for one media item, filled by the search and properties parsers. Both lists start
 * empty, so parsers can add to them without null checks.
 */
package com.evtetra.limelight;

import java.util.ArrayList;
import java.util.List;

public class LimelightMedia {
	public String Title;
	public String Description;
	public int CreateDate;
	public String Duration;
	public String MediaId;
	public List<LimelightThumbnail> thumbnails = new ArrayList<LimelightThumbnail>();
	public List<LimelightEncoding> encodings = new ArrayList<LimelightEncoding>();
	public String MediaType;
	public String VideoType;
	
	public String BonusDescription;
	public String BonusTitle;
	public String ShortDescription;
	
	@Override
	public String toString() {
		// Shows the first thumbnail's URL, or fixed text when there are no thumbnails; null fields
		// print as "null".
		return Title + ", " + Description + ", " + Duration + ", " + MediaId + ", " + (thumbnails.size()>0?thumbnails.get(0).url:"no thumbnails");
	}
}

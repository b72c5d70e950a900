package com.evtetra.limelight;

/**
 * Plain holder for one thumbnail of a media item. Sizes stay 0 when the response omits them.
 */
public class LimelightThumbnail {
	public String url;
	public int height;
	public int width;
}

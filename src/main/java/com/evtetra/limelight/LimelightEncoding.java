/*
 * Plain holder for one encoding, filled field by field by LimelightMediaJSON.
 */
package com.evtetra.limelight;

public class LimelightEncoding {
	public String url;
	public int height;
	public int width;
	public int bitrate;
	public String videoCodec;
}

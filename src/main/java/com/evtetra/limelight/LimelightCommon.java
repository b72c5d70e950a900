/*
 * Static constants shared by the Limelight request builders: signing credentials, the server base
 * URL and its host, organization-scoped REST paths, the lifetime of signed URLs, and identifiers
 * for custom media properties.
 */
package com.evtetra.limelight;

import com.evtetra.common.ServerSettings;

import java.net.URI;

public class LimelightCommon {
	public static final String ACCESS_KEY 		= "YOUR_ACCESS_KEY";
	public static final String SECRET_KEY 		= "YOUR_SECRET_KEY";

	public static final String BASE_URL 		= ServerSettings.baseUrl(); 
	/**
	 * Host only, with no scheme, port or path. LimelightMediaUrlProvider puts this host into the
	 * signed string, so it must match the host the request goes to. If BASE_URL is not a valid
	 * URI, URI.create throws and class initialization fails.
	 */
	public static final String BASE_URL_NO_HTTP	= URI.create(BASE_URL).getHost(); 
	
	public static final String ORG_ID 			= "4826bb17d50c481b98a9e427e1c29c79";
	/**
	 * ORG_URL begins every encodings URL built by LimelightMediaUrlProvider. MEDIA_URL_END is the
	 * same path without the base and goes into the signed string, so the two must change together.
	 */
	public static final String ORG_URL 			= BASE_URL + "/rest/organizations/" + ORG_ID;
	public static final String SEARCH_URL 		= BASE_URL + "/rest/organizations/" + ORG_ID + "/media/search.json";
	public static final String MEDIA_URL_END	= "/rest/organizations/" + ORG_ID + "/media/";
	
	/**
	 * Path-only form of SEARCH_URL, without BASE_URL.
	 */
	public static final String SEARCH_URL_END 		= "/rest/organizations/" + ORG_ID + "/media/search.json";
	
	/**
	 * Signed URLs expire 300 seconds after they are built; this is added to the current epoch
	 * seconds in addExpires.
	 */
	public static final int EXPIRATION_SECONDS	= 5 * 60;
	
	/**
	 * Opaque custom-property ids. The JSON parsers in this package read custom properties by
	 * display names such as "Video Type", not by these ids.
	 */
	public static final String CUSTOM_PROPERTY_VIDEOTYPE 			= "c752c99a689f4306bbb37219e12682f3";
	public static final String CUSTOM_PROPERTY_BRAND 				= "3ae9b7ac4df3451b8fad7ae15056b81e";
	public static final String CUSTOM_PROPERTY_SHOWCODE 			= "ed0ba70cd1d24997b7d0f0fff0ca4454";
	public static final String CUSTOM_PROPERTY_SHOWNAME 			= "9ddadcf81e6848768436b954600fc461";
	public static final String CUSTOM_PROPERTY_BONUSDESCRIPTION 	= "6c1e8c2a94fc42a29fa4f86eaa723ac8";
	public static final String CUSTOM_PROPERTY_BONUSTITLE 			= "7812c9f4732e445c9baec3ba83a26336";
	
	public static final String CUSTOM_PROPERTY_ACTIVE 				= "40827ed6ce0f4fb2b87df70457a3aa5f";
	public static final String CUSTOM_PROPERTY_PRODUCTNBR 			= "b0aa8edc68e74034adb402ed6e1b7923";
	
	public static final String CUSTOM_PROPERTY_SHORTDESC 			= "05fe61736634438794178229b63d59dd";
	
	public static final String CUSTOM_PROPERTY_PRIMARYCLASS 		= "b2ef94057fe34abd85bf36e03631f114";
	public static final String CUSTOM_PROPERTY_SECONDARYCLASS 		= "4924494ade4747d9b02cc87eba61f9ba";
	
	public static final String CUSTOM_PROPERTY_PURGERULE 			= "a7846d3555bf4027982fda852a26447e";
}

/*
 * Reads optional values from a JSONObject, turning a missing key, a wrong type or unparsable text
 * into a default instead of an exception.
 */
package com.evtetra.support;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

	/**
	 * Returns "" for a missing key, for the text "null" or "true" in any case, and on a JSON
	 * error. "&quot" becomes a double quote, e.g. "&quothi&quot" gives "hi" in quotes.
	 */
	public static String getOptionalString(JSONObject jo, String key) {

		String strVal = "";
		try {
			if (jo.has(key)) {
				strVal = jo.getString(key);
			}

			if (strVal.equalsIgnoreCase("null")) {
				strVal = "";
			}
			if (strVal.equalsIgnoreCase("true")) {
				strVal = "";
			}
            if (strVal.contains("&quot")){
               strVal= strVal.replaceAll("&quot", "\"");
            }
			
		} catch (JSONException e) {
			strVal = "";
		}

		return strVal;
	}

	/**
	 * Reads the value as text and then parses it, so a missing key parses "0", and text such as
	 * "12.5" or "abc" fails parsing and yields 0.
	 */
	public static int getOptionalInt(JSONObject jo, String key) {

		String strVal = "0";
		int intVal = 0;
		try {
			if (jo.has(key)) {
				strVal = jo.getString(key);
			}

			intVal = Integer.parseInt(strVal);

		} catch (JSONException e) {
		} catch (Exception e) {
		}

		return intVal;
	}

	/**
	 * Follows the same scheme as getOptionalInt with 0.0 as the default; the boxed result is never
	 * null.
	 */
	public static Double getOptionalDouble(JSONObject jo, String key) {

		String strVal = "0.0";
		Double dblVal = 0.0;
		try {
			if (jo.has(key)) {
				strVal = jo.getString(key);
			}

			dblVal = Double.parseDouble(strVal);
		} catch (JSONException e) {
			dblVal = 0.0;
		} catch (Exception e) {
			dblVal = 0.0;
		}

		return dblVal;
	}

	public static boolean getOptionalBoolean(JSONObject jo, String key) {

		String strVal = "false";
		boolean boolVal = false;
		try {
			if (jo.has(key)) {
				strVal = jo.getString(key);
			}

			// parseBoolean gives true only for "true" in any case, so "1", "yes" or a missing key
			// all give false.
			boolVal = Boolean.parseBoolean(strVal);
		} catch (JSONException e) {
		} catch (Exception e) {
		}

		return boolVal;
	}

	/**
	 * Tries an array first and falls back to an object. If the value is neither, the inner
	 * getJSONObject throws and the outer catch returns null, as it also does for a missing key.
	 */
	public static Object getElementOrArray(JSONObject JObject, String nodeItem) {
		Object jObjValue;
		try {
			if (JObject.has(nodeItem)) {
				try {
					jObjValue = JObject.getJSONArray(nodeItem);
				} catch (Exception e) {
					jObjValue = JObject.getJSONObject(nodeItem);

				}
			} else {
				jObjValue = null;
			}

		} catch (Exception e) {
			jObjValue = null;
		}
		return jObjValue;
	}

}

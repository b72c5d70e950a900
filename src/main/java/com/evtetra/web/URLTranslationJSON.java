/*
 * Downloads and caches the URL interception rules. getTranslationSet hands back whatever set is
 * cached and, while none is, starts a background download, so early callers get null. downloadData
 * fetches the JSON from the "url-urlInterceptionRules" setting and sends the cached Last-Modified
 * value, so an unchanged file is not parsed again. It then builds a fresh URLTranslationSet and
 * swaps it in. translationSetMutex guards only the cached reference, while translationsFetchMutex
 * makes downloads run one at a time.
 */
package com.evtetra.web;

import com.crittercism.app.Crittercism;
import com.evtetra.support.GlobalCommon;

import java.util.HashSet;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class URLTranslationJSON {

	private static URLTranslationSet translationSet;
	private static Object translationSetMutex = new Object();
	private static Object translationsFetchMutex = new Object();

	
	public static URLTranslationSet getTranslationSet() {
		URLTranslationSet result;
		synchronized (translationSetMutex) {
			result = translationSet;
		}
		
		// Every call made while the set is still null starts another thread; those downloads queue
		// on translationsFetchMutex rather than overlapping.
		if (result == null) {
			Thread t = new Thread() {
				public void run() {
					try {
						downloadData();
					} catch (Exception ex) {
						Crittercism.logHandledException(ex);
					} 						
				}
			};
			t.start();
		}

		return result;
	}
	

	public static void downloadData() {
		
		String ifModifiedSince = null;
		
		synchronized (translationSetMutex) {
			if (translationSet != null) {
				ifModifiedSince = translationSet.lastModified;
			}
		}
		
		synchronized(translationsFetchMutex) {
			String translationsURL = GlobalCommon.getAppSetting("url-urlInterceptionRules");
			if ((translationsURL != null) && (!"".equals(translationsURL))) {
				
				WebServiceInvokerResult wsiResult = WebServiceInvoker.downloadJSON(translationsURL, ifModifiedSince);
				// A 304 or a failed download leaves responseJSON null, so the cached set stays as
				// it was.
				if (wsiResult != null && wsiResult.responseJSON != null) {
					URLTranslationSet result = new URLTranslationSet();
					
					result.translations = new HashSet<URLTranslation>();
					result.lastModified = wsiResult.lastModified;

					JSONArray jaryTranslations = wsiResult.responseJSON.optJSONArray("URLs");
					if (jaryTranslations != null) {
						for (int i=0;i<jaryTranslations.length();i++) {
							JSONObject jaryTranslation = jaryTranslations.optJSONObject(i);
							if (jaryTranslation != null) {
								
								URLTranslation translation = new URLTranslation();
								result.translations.add(translation);
								
								translation.example = jaryTranslation.optString("_example");
								translation.identifier = jaryTranslation.optString("identifier");
								translation.pattern = jaryTranslation.optString("pattern");
								translation.action = jaryTranslation.optString("action");
								
								JSONArray jaryPatternMappings = jaryTranslation.optJSONArray("patternMapping");
								JSONObject jaryParameterMap = jaryTranslation.optJSONObject("parameters");
								// Both keys must be present; otherwise parameterNames and
								// parameters stay null. parameterNames keeps the patternMapping
								// order, which translate pairs with capture groups by position.
								// optString gives an empty string for a name missing from
								// parameters.
								if (jaryPatternMappings != null && jaryParameterMap != null) {
									int parameterCount = jaryPatternMappings.length();
									translation.parameterNames = new String[parameterCount];
									translation.parameters = new TreeMap<String, String>();
								
									for (int j=0;j<parameterCount;j++) {
										String key = jaryPatternMappings.optString(j);
										String value = jaryParameterMap.optString(key);
										translation.parameterNames[j] = key;
										translation.parameters.put(key, value);
									}
								}
								

							}
						}
					}

					synchronized (translationSetMutex) {
						translationSet = result;
					}
				}
				
			}
		}
	}
}

/*
 * Turns URLs from the app into Android intents, or rewrites them with the downloaded rules.
 * intentForURL picks an intent from the URL's prefix, rewriting the app:, qvcapp: and safari:
 * forms along the way. translate finds the first rule whose identifier regex matches, pulls
 * capture groups with that rule's pattern, and rebuilds the URL as the rule's action plus a query
 * string. A URL the code does not recognise is left alone: intentForURL returns null and translate
 * returns its input.
 */
package com.evtetra.web;

import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;

import com.crittercism.app.Crittercism;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//This class implements the translation rules for intercepting URLs.
public class URLTranslator {

	/**
	 * The prefix checks run in sequence, and a later match replaces an earlier intent; any other
	 * URL yields null. A null url throws at the first startsWith.
	 */
	public static Intent intentForURL(String url) {
		Intent intent = null;
		
		if (url.startsWith("mailto:")) {
			MailTo mt = MailTo.parse(url);
	 		intent = new Intent(android.content.Intent.ACTION_SEND);	         
			intent.setType("message/rfc822");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{mt.getTo()});
			intent.putExtra(android.content.Intent.EXTRA_CC,  mt.getCc());
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, mt.getSubject());
			intent.putExtra(android.content.Intent.EXTRA_TEXT, mt.getBody());
		}

		if (url.startsWith("tel:")) {
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
		}
		
		if (url.startsWith("geo:0,0?q=")) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
		}

		if (url.startsWith("app:")) {
			// Only the "app:" prefix is rewritten.
			url = "qvcapp:" + url.substring("app:".length());
		}
		
		if (url.startsWith("qvcapp:")) {
			//Unwrap internal browser deep links to the URL they carry
			Uri uri = Uri.parse(url);
			String host = uri.getHost();
			String path = uri.getPath();
			// Only a qvcapp URL with host location and a path starting /browser is unwrapped. For
			// example, a url parameter carrying an encoded safari: address becomes that safari:
			// URL, which the block below turns into http. Other qvcapp URLs are viewed as they
			// are.
			if (host != null && "location".equalsIgnoreCase(host) && path != null && path.startsWith("/browser")) {
				// getQueryParameter has already decoded the carried URL once
				String newUrl = uri.getQueryParameter("url");
				if (newUrl != null) {
					url = newUrl;
				}
			}
			
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
		}
		
		// Checked after the qvcapp unwrapping, so an unwrapped safari: URL ends up here. The
		// "safari" scheme is replaced with "http".
		if (url.startsWith("safari:")) {
			url = "http" + url.substring("safari".length());
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
		}
		
		return intent;
		
	}

	//translate a url using the pattern recognition rules if needed
	public static String translate(String url) {
		// The result stays as the input when rules are not loaded yet, nothing matches, the group
		// count differs from parameterNames, or anything throws.
		String result = url;
		URLTranslation matchingTranslation = null;
		
		try {
			URLTranslationSet translationSet = URLTranslationJSON.getTranslationSet();
			if (url != null && translationSet != null && translationSet.translations != null) {
			
				Iterator<URLTranslation> iterator = translationSet.translations.iterator();
				while(iterator.hasNext()) {
					URLTranslation translation = iterator.next();
					// Each identifier is compiled on every call and matched with find, so it can
					// match anywhere in the URL. The first hit in HashSet iteration order wins,
					// and that order is not the order in the JSON.
					Pattern pattern = Pattern.compile(translation.identifier, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
					Matcher matcher = pattern.matcher(url);
					if (matcher.find()) {
						matchingTranslation = translation;
						break;
					}
				}
	
				if (matchingTranslation != null) {
					Pattern pattern = Pattern.compile(matchingTranslation.pattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
					Matcher matcher = pattern.matcher(url);
					if (matcher.find()) {
						MatchResult matchResult = matcher.toMatchResult();
						if (matchResult != null) {
							int matchResultGroupCount = matchResult.groupCount();
							// A rule without patternMapping and parameters has a null
							// parameterNames, so reading its length throws, and the handler below
							// returns the URL unchanged.
							if (matchResultGroupCount == matchingTranslation.parameterNames.length) {
								
								//Build up query parameters
								TreeMap<String, String> newQueryParameters = new TreeMap<String,String>();
								for (int i=0; i<matchResultGroupCount; i++) {
									String group = matchResult.group(i+1);
									String key = matchingTranslation.parameterNames[i];
									String newValue;
									String value = matchingTranslation.parameters.get(key);
									
									if (value != null && value.length() != 0) {
										// "%@" in the configured value is replaced with the
										// captured text: value "id-%@" with group "42" gives
										// "id-42". An empty value uses the group as it stands.
										newValue = value.replace("%@", group);
									} else {
										newValue = group;
									}
									
									newQueryParameters.put(key, newValue);
								}
								
								//Build complete URL
								StringBuffer newURL = new StringBuffer();
								
								if (matchingTranslation.action != null) {
									newURL.append(matchingTranslation.action);
								}
								
								// Keys come out of the TreeMap in alphabetical order, not pattern
								// order, so groups named item and color give
								// "?color=...&item=...". Keys and values are form-encoded, which
								// turns spaces into "+".
								if (!newQueryParameters.isEmpty()) {
									boolean firstPass = true;	
									Iterator<String> keyIterator = newQueryParameters.keySet().iterator();
									while(keyIterator.hasNext()) {
										String key = keyIterator.next();
										if (firstPass) {
											newURL.append("?");
											firstPass = false;
										} else {
											newURL.append("&");
										}
										
										newURL.append(URLEncoder.encode(key, "UTF-8"));
										newURL.append("=");
										newURL.append(URLEncoder.encode(newQueryParameters.get(key), "UTF-8"));
									}
								}
								result = newURL.toString();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			Crittercism.logHandledException(e);
		}
			
		return result;
	}
}

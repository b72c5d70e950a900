/*
 * A plain holder for one URL interception rule, filled in by URLTranslationJSON.
 */
package com.evtetra.web;

import java.util.Map;

public class URLTranslation {
	public String example;
	public String identifier;
	public String pattern;
	public String action;
	public String[] parameterNames;
	public Map<String, String> parameters;
}

/*
 * The cached rule set, plus the Last-Modified value sent with the next conditional download.
 */
package com.evtetra.web;

import java.util.Set;

public class URLTranslationSet {
	public String lastModified;
	public Set<URLTranslation> translations;
}

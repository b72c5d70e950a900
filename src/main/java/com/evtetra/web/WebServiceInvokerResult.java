package com.evtetra.web;

import org.json.JSONObject;

/**
 * What WebServiceInvoker.downloadJSON got: the answer's JSON (null when there was none, e.g. not
 * modified since lastModified) and its Last-Modified header.
 */
public class WebServiceInvokerResult
{
	public JSONObject responseJSON = null;
	public String lastModified = null;
}

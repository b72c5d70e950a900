/*
 * Fetches a JSON document over HTTP, optionally as a conditional request, and reports the outcome
 * in a WebServiceInvokerResult instead of throwing. responseJSON is set only on a 200 response.
 * lastModified carries the server's Last-Modified header on 200 and echoes the caller's value on
 * 304. Every failure is logged and yields a result with both fields unset, and the stream and
 * connection are closed in every case.
 */
package com.evtetra.web;

import com.evtetra.support.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class WebServiceInvoker {

	public static WebServiceInvokerResult downloadJSON(String urlString,String lastModifiedString) {
		WebServiceInvokerResult result = new WebServiceInvokerResult();
		
		InputStream inputStream = null;
		HttpURLConnection urlConnection = null;

		try {
			Log.d("downloadJSON", urlString);
			URL url = new URL(urlString);
			urlConnection = openConnection(url);
			
			if (lastModifiedString != null) {
				urlConnection.setRequestProperty("If-Modified-Since", lastModifiedString);
			}
			
			// Statuses of 400 and above make getInputStream throw, so they reach the catch; the
			// else branch sees only other statuses below 400.
			inputStream = urlConnection.getInputStream();
			int responseCode = urlConnection.getResponseCode();
			if (responseCode==304) {
				// not modified no body to process
				result.lastModified = lastModifiedString;
			} else if (responseCode==200) {
				String responseResult = convertStreamToString(inputStream);
				result.responseJSON = new JSONObject(responseResult);
				
				if (result.responseJSON != null ) { LogJSON(result.responseJSON); }
				
				// This may be null when the server sends no such header; the next request then
				// goes out without If-Modified-Since.
				result.lastModified = urlConnection.getHeaderField("Last-Modified");
			} else {
				throw new Exception("Unexpected HTTP Response: "+responseCode);
			}
		} catch (Exception e) {
			Log.e(WebServiceInvoker.class.getSimpleName(), e.toString());
			Log.i(WebServiceInvoker.class.getSimpleName(), "Web Service Requested: " + urlString);
		} finally {
			if (inputStream != null) {
				try { inputStream.close(); } catch (IOException e) { }
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		
		return result;
	}	
	
	private static void LogJSON(JSONObject oJson) {
	    try {
	    	StringBuilder oSb = new StringBuilder(oJson.toString(2));
	    	
	    	if (oSb.length() > 0) {
	    		
	    		int iId = 0;
	    		// The pretty-printed JSON is logged in 4000-character slices. For example, 9000
	    		// characters give iSize 3 and slices 0-4000, 4000-8000 and 8000-9000.
	    		int iSize = (oSb.length() / 4000) + 1;
	    		int iEnd = 0;
	    		
	    		do {
	    			iEnd = ((iId + 1) * 4000);
	    			
	    			if (iEnd >= oSb.length()) {
	    				
	    				Log.d("JSON", oSb.substring(iId * 4000));
	    				
	    			} else {
	    				
	    				Log.d("JSON", oSb.substring(iId * 4000, iEnd));
	    			}
	    			
	    			iId++;
	    			
	    		} while (iId < iSize);
	    	}
	    	
	    } catch (Exception e) {
			Log.e(WebServiceInvoker.class.getSimpleName(), "LogJSON", e);
	    }
	}
	
	private final static int READ_TIMEOUT = 30000;
	private final static int CONNECT_TIMEOUT = 30000;

	private static HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection result = (HttpURLConnection) url.openConnection();
        result.setDoInput(true);
        // Caching is off so that the conditional request reaches the server; both timeouts are 30
        // seconds.
        result.setUseCaches(false);
        result.setConnectTimeout(CONNECT_TIMEOUT);
        result.setReadTimeout(READ_TIMEOUT);
        return result;
    }
	
	private static String convertStreamToString(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
		StringBuilder sb = new StringBuilder();

		String line = null;
		while ((line = reader.readLine()) != null) {
			// readLine drops line endings and a newline is added back, so CRLF input becomes LF,
			// which does not change the parsed JSON.
			sb.append(line + "\n");
		}
		is.close();

		return sb.toString();
	}
}

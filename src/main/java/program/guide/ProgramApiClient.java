/*
 * A static helper that fetches a URL synchronously with OkHttp and parses the body with Gson into
 * ProgramListResponse, giving null on any failure instead of throwing.
 */
package program.guide;

import com.google.gson.Gson;

import java.io.IOException;

import logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches programs from the program guide service.
 */
public final class ProgramApiClient {

	/**
	 * One client and one parser are shared by all calls; execute blocks, so fetchPrograms must not
	 * run on Android's main thread.
	 */
	private static final OkHttpClient httpClient = new OkHttpClient();
	private static final Gson gson = new Gson();

	private ProgramApiClient() {
	}

	/**
	 * The service's answer, or null when it could not be had.
	 */
	public static ProgramListResponse fetchPrograms(String url) {
		Request request = new Request.Builder().url(url).build();
		try (Response response = httpClient.newCall(request).execute()) {
			// A non-2xx code or a missing body is logged and gives null; try-with-resources closes
			// the response on every path.
			if (!response.isSuccessful() || response.body() == null) {
				Logger.d("Program guide answered " + response.code() + " for " + url);
				return null;
			}
			// A parse failure from Gson is a RuntimeException and is caught below, so it also
			// yields null.
			return gson.fromJson(response.body().string(), ProgramListResponse.class);
		} catch (IOException | RuntimeException e) {
			Logger.error(e, "Program guide call failed: " + url);
			return null;
		}
	}
}

// Stand-in for com.google.android.gms.cast.Cast (Google Cast SDK, not served). No cast device is
// reached here: the API answers every request as not connected, and the volume stays where it was set.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

public final class Cast {
	public static final Api<CastOptions> API = new Api<CastOptions>("Cast.API",
			new Api.AbstractClientBuilder<Api.Client, CastOptions>() {
			}, new Api.ClientKey<Api.Client>());

	public static final CastApi CastApi = new CastApi() {
		private double mVolume = 1.0;

		@Override
		public PendingResult<ApplicationConnectionResult> launchApplication(GoogleApiClient client, String applicationId, boolean relaunchIfRunning) {
			// Answers at once with API_NOT_CONNECTED and a null status and session id; the SDK
			// asks the receiver device and completes later.
			return new ImmediatePendingResult<ApplicationConnectionResult>(new ApplicationConnectionResult() {
				@Override
				public Status getStatus() {
					return new Status(CommonStatusCodes.API_NOT_CONNECTED);
				}

				@Override
				public String getApplicationStatus() {
					return null;
				}

				@Override
				public String getSessionId() {
					return null;
				}
			});
		}

		@Override
		public PendingResult<Status> stopApplication(GoogleApiClient client, String sessionId) {
			return new ImmediatePendingResult<Status>(new Status(CommonStatusCodes.API_NOT_CONNECTED));
		}

		@Override
		public String getApplicationStatus(GoogleApiClient client) {
			return null;
		}

		@Override
		public double getVolume(GoogleApiClient client) {
			return mVolume;
		}

		@Override
		public void setVolume(GoogleApiClient client, double volume) throws IOException {
			// Only stores the level in the one shared CastApi object, so getVolume returns it; the
			// SDK sends it to the device.
			mVolume = volume;
		}

		@Override
		public void setMessageReceivedCallbacks(GoogleApiClient client, String namespace, MessageReceivedCallback callbacks) throws IOException {
			// Throws on every call, where the SDK registers the callbacks for the namespace on the
			// connected device.
			throw new IOException("No cast device connected");
		}

		@Override
		public void removeMessageReceivedCallbacks(GoogleApiClient client, String namespace) throws IOException {
		}
	};

	private Cast() {
	}

	public interface CastApi {
		PendingResult<ApplicationConnectionResult> launchApplication(GoogleApiClient client, String applicationId, boolean relaunchIfRunning);

		PendingResult<Status> stopApplication(GoogleApiClient client, String sessionId);

		String getApplicationStatus(GoogleApiClient client);

		double getVolume(GoogleApiClient client);

		void setVolume(GoogleApiClient client, double volume) throws IOException;

		void setMessageReceivedCallbacks(GoogleApiClient client, String namespace, MessageReceivedCallback callbacks) throws IOException;

		void removeMessageReceivedCallbacks(GoogleApiClient client, String namespace) throws IOException;
	}

	public interface MessageReceivedCallback {
		void onMessageReceived(CastDevice castDevice, String namespace, String message);
	}

	public interface ApplicationConnectionResult extends Result {
		String getApplicationStatus();

		String getSessionId();
	}

	public static class Listener {
		public void onApplicationStatusChanged() {
		}

		public void onVolumeChanged() {
		}

		public void onApplicationDisconnected(int statusCode) {
		}
	}

	public static final class CastOptions implements Api.ApiOptions.HasOptions {
		final CastDevice mCastDevice;
		final Listener mListener;

		CastOptions(CastDevice castDevice, Listener listener) {
			mCastDevice = castDevice;
			mListener = listener;
		}

		public static Builder builder(CastDevice castDevice, Listener listener) {
			return new Builder(castDevice, listener);
		}

		public static final class Builder {
			private final CastDevice mCastDevice;
			private final Listener mListener;

			Builder(CastDevice castDevice, Listener listener) {
				mCastDevice = castDevice;
				mListener = listener;
			}

			public CastOptions build() {
				return new CastOptions(mCastDevice, mListener);
			}
		}
	}
}

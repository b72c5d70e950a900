// Stand-in for com.google.android.gms.cast.RemoteMediaPlayer (Google Cast SDK, not served). With no
// cast device reached, every request completes as not connected and no media status arrives.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class RemoteMediaPlayer implements Cast.MessageReceivedCallback {
	private static final String NAMESPACE = "urn:x-cast:com.google.cast.media";

	private OnStatusUpdatedListener mOnStatusUpdatedListener;
	private OnMetadataUpdatedListener mOnMetadataUpdatedListener;
	private MediaInfo mMediaInfo;

	public interface OnStatusUpdatedListener {
		void onStatusUpdated();
	}

	public interface OnMetadataUpdatedListener {
		void onMetadataUpdated();
	}

	public interface MediaChannelResult extends Result {
	}

	public String getNamespace() {
		return NAMESPACE;
	}

	public void setOnStatusUpdatedListener(OnStatusUpdatedListener listener) {
		mOnStatusUpdatedListener = listener;
	}

	public void setOnMetadataUpdatedListener(OnMetadataUpdatedListener listener) {
		mOnMetadataUpdatedListener = listener;
	}

	/**
	 * Messages are ignored here, whereas the SDK parses them and fires the status and metadata
	 * listeners.
	 */
	@Override
	public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
	}

	public PendingResult<MediaChannelResult> load(GoogleApiClient client, MediaInfo mediaInfo, boolean autoplay) {
		return load(client, mediaInfo, autoplay, 0L);
	}

	public PendingResult<MediaChannelResult> load(GoogleApiClient client, MediaInfo mediaInfo, boolean autoplay, long playPosition) {
		mMediaInfo = mediaInfo;
		return notConnected();
	}

	public PendingResult<MediaChannelResult> play(GoogleApiClient client) {
		return notConnected();
	}

	public PendingResult<MediaChannelResult> pause(GoogleApiClient client) {
		return notConnected();
	}

	public PendingResult<MediaChannelResult> stop(GoogleApiClient client) {
		return notConnected();
	}

	public PendingResult<MediaChannelResult> seek(GoogleApiClient client, long position) {
		return notConnected();
	}

	public PendingResult<MediaChannelResult> requestStatus(GoogleApiClient client) {
		return notConnected();
	}

	public MediaStatus getMediaStatus() {
		return null;
	}

	public MediaInfo getMediaInfo() {
		return mMediaInfo;
	}

	public long getApproximateStreamPosition() {
		return 0L;
	}

	/**
	 * Every request ends with API_NOT_CONNECTED, where the SDK sends it to the receiver and
	 * reports the receiver's reply.
	 */
	private static PendingResult<MediaChannelResult> notConnected() {
		return new ImmediatePendingResult<MediaChannelResult>(new MediaChannelResult() {
			@Override
			public Status getStatus() {
				return new Status(CommonStatusCodes.API_NOT_CONNECTED);
			}
		});
	}
}

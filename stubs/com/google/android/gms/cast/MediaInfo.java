// Stand-in for com.google.android.gms.cast.MediaInfo (Google Cast SDK, not served): the media a receiver is asked to load.
package com.google.android.gms.cast;

public final class MediaInfo {
	public static final int STREAM_TYPE_BUFFERED = 1;
	public static final int STREAM_TYPE_LIVE = 2;

	private final String mContentId;
	private String mContentType;
	private int mStreamType;
	private long mStreamDuration;
	private MediaMetadata mMetadata;

	MediaInfo(String contentId) {
		mContentId = contentId;
	}

	public String getContentId() {
		return mContentId;
	}

	public static class Builder {
		private final MediaInfo mInfo;

		public Builder(String contentId) {
			mInfo = new MediaInfo(contentId);
		}

		public Builder setContentType(String contentType) {
			mInfo.mContentType = contentType;
			return this;
		}

		public Builder setStreamType(int streamType) {
			mInfo.mStreamType = streamType;
			return this;
		}

		public Builder setStreamDuration(long duration) {
			mInfo.mStreamDuration = duration;
			return this;
		}

		public Builder setMetadata(MediaMetadata metadata) {
			mInfo.mMetadata = metadata;
			return this;
		}

		/**
		 * No checks here; the SDK's build throws IllegalArgumentException when content type or
		 * stream type is unset or invalid.
		 */
		public MediaInfo build() {
			return mInfo;
		}
	}
}

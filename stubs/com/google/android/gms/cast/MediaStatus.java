// Stand-in for com.google.android.gms.cast.MediaStatus (Google Cast SDK, not served): the player state a receiver reports.
package com.google.android.gms.cast;

public final class MediaStatus {
	public static final int PLAYER_STATE_IDLE = 1;
	public static final int PLAYER_STATE_PLAYING = 2;
	public static final int PLAYER_STATE_PAUSED = 3;
	public static final int PLAYER_STATE_BUFFERING = 4;

	private final int mPlayerState;
	private final long mStreamPosition;

	MediaStatus(int playerState, long streamPosition) {
		mPlayerState = playerState;
		mStreamPosition = streamPosition;
	}

	public long getStreamPosition() {
		return mStreamPosition;
	}

	public int getPlayerState() {
		return mPlayerState;
	}
}

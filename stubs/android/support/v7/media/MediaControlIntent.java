// Stand-in for android.support.v7.media.MediaControlIntent (support mediarouter-v7, not served): the one category constant the cast code uses.
package android.support.v7.media;

public final class MediaControlIntent {
	public static final String CATEGORY_REMOTE_PLAYBACK = "android.media.intent.category.REMOTE_PLAYBACK";

	private MediaControlIntent() {
	}
}

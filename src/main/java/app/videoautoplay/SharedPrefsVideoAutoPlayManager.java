/*
 * Stores the video autoplay choice under one preferences key and, when asked, reports the saved
 * state to a listener.
 */
package app.videoautoplay;

import com.evtetra.common.sharedprefs.SharedPreferencesProvider;

public class SharedPrefsVideoAutoPlayManager implements VideoAutoPlayManager {

	private static final String AUTOPLAY_STATE_KEY = "videoAutoPlayState";
	private VideoAutoPlayListener listener;
	private SharedPreferencesProvider sharedPrefs;

	public SharedPrefsVideoAutoPlayManager(VideoAutoPlayListener listener, SharedPreferencesProvider sharedPrefs) {
		this.listener = listener;
		this.sharedPrefs = sharedPrefs;
	}

	@Override
	public void setAutoPlayEnabled(boolean enabled) {
		sharedPrefs.putBoolean(AUTOPLAY_STATE_KEY, enabled);
	}

	@Override
	public void applyAutoPlayState() {
		// An absent key reads as false, so autoplay stays off until enabled; saving a value does
		// not notify the listener by itself.
		if (sharedPrefs.getBoolean(AUTOPLAY_STATE_KEY, false)) {
			listener.onAutoPlayEnabled();
		} else {
			listener.onAutoPlayDisabled();
		}
	}
}

/*
 * Carries the activity title through the saved-state Bundle under one key: save writes it and
 * restore sets it back.
 */
package homeui;

import android.os.Bundle;

/**
 * Keeps the home screen's navigation state across re-creation: the title it shows.
 */
public class StateManager {

    private static final String KEY_TITLE = "home_state_title";

    private final android.app.Activity activity;

    public StateManager(android.app.Activity activity) {
        this.activity = activity;
    }

    public void save(Bundle outState) {
        CharSequence title = activity.getTitle();
        outState.putCharSequence(KEY_TITLE, title);
    }

    public void restore(Bundle savedInstanceState) {
        // A null bundle, or one without the key, leaves the current title unchanged.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_TITLE)) {
            activity.setTitle(savedInstanceState.getCharSequence(KEY_TITLE));
        }
    }
}

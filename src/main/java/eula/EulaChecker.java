/*
 * Keeps one boolean in a private SharedPreferences file. needsAcceptance and isEulaRequired both
 * return it negated, and accept sets it to true.
 */
package eula;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the user has accepted the end user license agreement.
 */
public class EulaChecker {

    private static final String PREFS_NAME = "EULA";
    private static final String KEY_ACCEPTED = "accepted";

    private final SharedPreferences prefs;

    public EulaChecker(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean needsAcceptance() {
        // A missing key reads as false, so a fresh install needs acceptance.
        return !prefs.getBoolean(KEY_ACCEPTED, false);
    }

    public boolean isEulaRequired() {
        return needsAcceptance();
    }

    public void accept() {
        // apply writes to disk later, but reads through these prefs see true at once.
        prefs.edit().putBoolean(KEY_ACCEPTED, true).apply();
    }
}

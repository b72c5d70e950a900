/*
 * Keeps two flags in the private "push" preferences: whether the notification permission was
 * already requested, and whether push may be registered. checkPermission sets the registered flag
 * at once where no runtime permission applies or it is already granted. Otherwise it requests the
 * permission only if the asked flag is still unset.
 */
package com.evtetra.push;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the permission to show push messages, once, and records when push may be registered.
 */
public class PushRegistrar {

    private static final String PREFS_NAME = "push";
    private static final String KEY_ASKED = "permission_asked";
    private static final String KEY_REGISTERED = "registered";

    private final SharedPreferences prefs;

    public PushRegistrar(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void checkPermission(Activity activity) {
        PushPermissions permission = PushPermissions.NOTIFICATIONS;
        // Below API level 33 notifications need no runtime permission, so the granted path is
        // taken directly.
        if (Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(activity, permission.getPermission()) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else if (!prefs.getBoolean(KEY_ASKED, false)) {
            // The asked flag is saved before the dialog shows, so a denied or dismissed request is
            // not repeated, and later calls without the permission do nothing.
            prefs.edit().putBoolean(KEY_ASKED, true).apply();
            ActivityCompat.requestPermissions(activity, new String[]{permission.getPermission()}, permission.getRequestCode());
        }
    }

    public void onPermissionGranted() {
        prefs.edit().putBoolean(KEY_REGISTERED, true).apply();
    }
}

package com.evtetra.push;

/**
 * The permissions push messages need, with the request code each is asked for with.
 */
public enum PushPermissions {
    NOTIFICATIONS("android.permission.POST_NOTIFICATIONS", 1001);

    private final String permission;
    private final int requestCode;

    PushPermissions(String permission, int requestCode) {
        this.permission = permission;
        this.requestCode = requestCode;
    }

    public String getPermission() {
        return permission;
    }

    public int getRequestCode() {
        return requestCode;
    }
}

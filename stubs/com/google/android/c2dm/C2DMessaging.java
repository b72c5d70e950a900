// Stands in for the Google C2DM client library's C2DMessaging (com.google.android.c2dm), which no registry serves:
// asks the device's push service to register or unregister the app and keeps the registration id it is given.
package com.google.android.c2dm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class C2DMessaging {
    private static final String REQUEST_REGISTRATION_INTENT = "com.google.android.c2dm.intent.REGISTER";
    private static final String REQUEST_UNREGISTRATION_INTENT = "com.google.android.c2dm.intent.UNREGISTER";
    private static final String GSF_PACKAGE = "com.google.android.gsf";
    private static final String PREFERENCE = "com.google.android.c2dm";
    private static final String REGISTRATION_ID = "dm_registration";

    private C2DMessaging() {
    }

    public static void register(Context context, String senderId) {
        Intent registrationIntent = new Intent(REQUEST_REGISTRATION_INTENT).setPackage(GSF_PACKAGE);
        // This stub creates the app token with FLAG_IMMUTABLE, unlike the C2DM library, which
        // passes no flags; from Android 12 on, a PendingIntent without a mutability flag is
        // rejected.
        registrationIntent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        registrationIntent.putExtra("sender", senderId);
        context.startService(registrationIntent);
    }

    public static void unregister(Context context) {
        Intent unregistrationIntent = new Intent(REQUEST_UNREGISTRATION_INTENT).setPackage(GSF_PACKAGE);
        unregistrationIntent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        context.startService(unregistrationIntent);
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).getString(REGISTRATION_ID, "");
    }

    static void setRegistrationId(Context context, String registrationId) {
        context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).edit().putString(REGISTRATION_ID, registrationId).apply();
    }

    static void clearRegistrationId(Context context) {
        context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).edit().remove(REGISTRATION_ID).apply();
    }
}

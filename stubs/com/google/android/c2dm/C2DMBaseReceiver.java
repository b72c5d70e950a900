// Stands in for the Google C2DM client library's receiver base (com.google.android.c2dm.C2DMBaseReceiver), which
// no registry serves: an IntentService that turns the push service's REGISTRATION and RECEIVE intents into the
// onRegistered / onUnregistered / onError / onMessage calls, keeping the registration id through C2DMessaging.
package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;

public abstract class C2DMBaseReceiver extends IntentService {
    public static final String REGISTRATION_CALLBACK_INTENT = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String C2DM_INTENT = "com.google.android.c2dm.intent.RECEIVE";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_UNREGISTERED = "unregistered";
    public static final String EXTRA_ERROR = "error";

    private final String senderId;

    public C2DMBaseReceiver(String senderId) {
        super(senderId);
        this.senderId = senderId;
    }

    protected abstract void onMessage(Context context, Intent intent);

    public abstract void onError(Context context, String errorId);

    public void onRegistered(Context context, String registrationId) throws IOException {
    }

    public void onUnregistered(Context context) {
    }

    /**
     * Unlike the library's receiver, this holds no wake lock and schedules no backed-off
     * re-registration on SERVICE_NOT_AVAILABLE; every error just clears the id and reaches
     * onError.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        if (REGISTRATION_CALLBACK_INTENT.equals(intent.getAction())) {
            String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
            String error = intent.getStringExtra(EXTRA_ERROR);
            if (intent.getStringExtra(EXTRA_UNREGISTERED) != null) {
                C2DMessaging.clearRegistrationId(context);
                onUnregistered(context);
            } else if (error != null) {
                C2DMessaging.clearRegistrationId(context);
                onError(context, error);
            } else if (registrationId != null) {
                C2DMessaging.setRegistrationId(context, registrationId);
                try {
                    onRegistered(context, registrationId);
                } catch (IOException e) {
                    Log.e(getClass().getSimpleName(), "Registration for " + senderId + " not sent", e);
                }
            }
        } else if (C2DM_INTENT.equals(intent.getAction())) {
            onMessage(context, intent);
        }
    }
}

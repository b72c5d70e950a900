// Stands in for the Rokt ad SDK (com.rokt.roktsdk.Rokt), which the registry does not serve: a plain
// stand-in that lets the app start; it keeps what init is given and reports that no ad service was reached.
package com.rokt.roktsdk;

import android.content.Context;

import java.util.Map;
import java.util.Set;

public final class Rokt {
    public static final Rokt INSTANCE = new Rokt();

    private String partnerId;
    private String appVersion;

    private Rokt() {
    }

    public interface InitCallback {
        void onInitComplete(boolean success);
    }

    public void init(String partnerId, String appVersion, Context context, Set<String> fontFilePaths,
                     Map<String, String> fontPostScriptNames, InitCallback callback) {
        this.partnerId = partnerId;
        this.appVersion = appVersion;
        if (callback != null) {
            callback.onInitComplete(false);
        }
    }
}

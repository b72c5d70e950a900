// Stands in for the Tealium tag-management library (com.tealium.library.Tealium), which the registry does not
// serve: keeps the activity in front and the events tracked, in order, with their data. No network.
package com.tealium.library;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tealium {
    private static Activity resumed;
    private static final List<Map<String, String>> tracked = new ArrayList<>();

    private Tealium() {
    }

    public static synchronized void onResume(Activity activity) {
        resumed = activity;
    }

    public static synchronized void onPause(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    /** Tracks an event of the given type ("view", "link") with its data. */
    public static synchronized void track(Object source, Map<String, String> data, String eventType) {
        Map<String, String> event = new HashMap<>();
        if (data != null) {
            event.putAll(data);
        }
        event.put("tealium_event_type", eventType);
        tracked.add(Collections.unmodifiableMap(event));
    }

    public static synchronized List<Map<String, String>> trackedEvents() {
        return new ArrayList<>(tracked);
    }
}

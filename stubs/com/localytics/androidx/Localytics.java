// Stands in for the Localytics analytics SDK (com.localytics.androidx.Localytics), which the registry does not
// serve: keeps each content-viewed tag with its attributes, in order. No network.
package com.localytics.androidx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Localytics {
    private static final List<Map<String, String>> tagged = new ArrayList<>();

    private Localytics() {
    }

    public static synchronized void tagContentViewed(String contentName, String contentId, String contentType,
                                                     Map<String, String> attributes) {
        Map<String, String> event = new HashMap<>();
        if (attributes != null) {
            event.putAll(attributes);
        }
        if (contentName != null) {
            event.put("Content Name", contentName);
        }
        if (contentId != null) {
            event.put("Content ID", contentId);
        }
        if (contentType != null) {
            event.put("Content Type", contentType);
        }
        tagged.add(Collections.unmodifiableMap(event));
    }

    public static synchronized List<Map<String, String>> taggedEvents() {
        return new ArrayList<>(tagged);
    }
}

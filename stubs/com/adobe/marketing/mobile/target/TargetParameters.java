// Stands in for Adobe Target's TargetParameters (not served).
package com.adobe.marketing.mobile.target;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TargetParameters {
    private final Map<String, String> parameters;

    private TargetParameters(Map<String, String> parameters) {
        this.parameters = Collections.unmodifiableMap(new HashMap<>(parameters));
    }

    public Map<String, String> a() {
        return parameters;
    }

    public static final class Builder {
        private final Map<String, String> parameters = new HashMap<>();

        public Builder() {
        }

        /**
         * Always builds empty parameters; the SDK's builder has setters for them.
         */
        public TargetParameters build() {
            return new TargetParameters(parameters);
        }
    }
}

// Stands in for Adobe Target's TargetParameters under the renamed name target.o_2 (not served).
package com.adobe.marketing.mobile.target;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class o_2 {
    private final Map<String, String> parameters;

    private o_2(Map<String, String> parameters) {
        this.parameters = Collections.unmodifiableMap(new HashMap<>(parameters));
    }

    public Map<String, String> a() {
        return parameters;
    }

    /** TargetParameters.Builder */
    public static final class b_2 {
        private final Map<String, String> parameters = new HashMap<>();

        public b_2() {
        }

        /** build */
        public o_2 e() {
            return new o_2(parameters);
        }
    }
}

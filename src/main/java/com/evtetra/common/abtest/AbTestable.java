package com.evtetra.common.abtest;

/**
 * A module whose look an A/B test sets: the test's parameters are applied to it by key.
 */
public interface AbTestable {

    void applyParameter(AbTestParameter parameter);

    class AbTestParameter {
        public final String key;
        public final boolean value;

        public AbTestParameter(String key, boolean value) {
            this.key = key;
            this.value = value;
        }
    }
}

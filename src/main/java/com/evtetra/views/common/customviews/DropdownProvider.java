package com.evtetra.views.common.customviews;

import java.util.HashMap;
import java.util.Map;

/**
 * The entries of a dropdown: the text shown for each value a field stores.
 */
public class DropdownProvider {
    private final Map<String, String> displayValues = new HashMap<>();

    public DropdownProvider(String[] values, String[] displayValues) {
        for (int i = 0; i < values.length && i < displayValues.length; i++) {
            this.displayValues.put(values[i], displayValues[i]);
        }
    }

    /**
     * null for a value the dropdown does not offer.
     */
    public String getDisplayValue(String value) {
        return displayValues.get(value);
    }
}

package com.evtetra.common.utils;

import java.util.Locale;

public final class ProductNumberUtils {

    private ProductNumberUtils() {
    }

    /**
     * A product number as the shop keys it: without whitespace, in upper case; null when there is
     * none.
     */
    public static String normalize(String productNumber) {
        if (productNumber == null) {
            return null;
        }
        String normalized = productNumber.replaceAll("\\s", "").toUpperCase(Locale.US);
        return normalized.isEmpty() ? null : normalized;
    }
}

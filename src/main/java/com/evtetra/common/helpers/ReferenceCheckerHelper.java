/*
 * Static checks for null, empty and blank values of text, collections, maps and bundles, where
 * null always counts as empty or blank. The many alternative names just negate or forward to a few
 * core checks.
 */
package com.evtetra.common.helpers;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks shared by the app's code.
 */
public final class ReferenceCheckerHelper {

    /**
     * Private, so the class is never instantiated.
     */
    private ReferenceCheckerHelper() {
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Only the length counts, so "  " is not empty here, though isBlank reports it as blank.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /**
     * Blank means null or whitespace only, because getTrimmedLength drops leading and trailing
     * characters up to the space character. For example, " \t" is blank but " a " is not.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || TextUtils.getTrimmedLength(text) == 0;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isNullOrBlank(CharSequence text) {
        return isBlank(text);
    }

    /**
     * The same as isNotBlank: true only when the text holds at least one character that is not
     * whitespace.
     */
    public static boolean hasText(CharSequence text) {
        return isNotBlank(text);
    }

    public static boolean hasItems(Collection<?> collection) {
        return isNotEmpty(collection);
    }

    public static boolean hasElements(Collection<?> collection) {
        return isNotEmpty(collection);
    }

    /**
     * Turns null into "" so callers can use String methods without a check; other strings come
     * back unchanged.
     */
    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * A null Bundle counts as empty, just like one with no keys.
     */
    public static boolean isEmptyBundle(Bundle bundle) {
        return bundle == null || bundle.isEmpty();
    }
}

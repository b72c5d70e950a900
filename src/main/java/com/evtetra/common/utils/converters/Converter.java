package com.evtetra.common.utils.converters;

/**
 * Turns one model into another, such as a web-service answer into the app's business object.
 */
public interface Converter<F, T> {

    T convert(F from);
}

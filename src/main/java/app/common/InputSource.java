package app.common;

/**
 * An object a checkout web page reaches as a JavaScript interface, under getName().
 */
public interface InputSource {
    String getName();
}

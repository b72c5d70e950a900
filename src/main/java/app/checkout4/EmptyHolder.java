/*
 * Declares an empty final class with no fields or methods.
 */
package app.checkout4;

public final class EmptyHolder {
}

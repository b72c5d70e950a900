/*
 * Holds one public non-final layout id whose value matches its name.
 */
package app.res;

public final class LayoutIds {
    public static int layout_2131755010 = 2131755010;
}

/*
 * Holds one static int resource id; it is not final, so any code can reassign it.
 */
package app.res2;

public final class ResIds {
    public static int resId = 2131429791;
}

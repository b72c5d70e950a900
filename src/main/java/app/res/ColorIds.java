/*
 * Holds color ids as public non-final ints: four literals that match their names, and three copied
 * from R.color when the class initializes.
 */
package app.res;

public final class ColorIds {
    public static int color_2131951620 = 2131951620;
    public static int color_2131951621 = 2131951621;
    public static int color_2131951630 = 2131951630;
    public static int color_2131951631 = 2131951631;

    public static int linkColor = R.color.link_color;
    public static int textColor = R.color.checkout_text;
    /**
     * Reads the same R.color.checkout_text as textColor, so the two start equal.
     */
    public static int primary = R.color.checkout_text;
}

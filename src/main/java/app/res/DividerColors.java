package app.res;

/**
 * The colour of the list dividers.
 */
public final class DividerColors {
    public static int dividerColor = R.color.divider_color;
}

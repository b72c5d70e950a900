package app.res;

/**
 * The drawables of the list decorations.
 */
public final class Drawables {
    public static int divider = R.drawable.divider;
}

package app.res;

/**
 * The spacing and divider sizes of the list decorations.
 */
public final class Dimens {
    public static int itemSpacing = R.dimen.item_spacing;
    public static int dividerHeight = R.dimen.divider_height;
}

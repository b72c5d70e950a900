package app.res;

/**
 * The icons of the checkout modules.
 */
public final class IconIds {
    public static int iconDefault = R.drawable.gift_wrap;
}

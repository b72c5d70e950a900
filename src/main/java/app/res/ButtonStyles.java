package app.res;

/**
 * The colours of the checkout's buttons.
 */
public final class ButtonStyles {
    public static int primary = R.color.button_primary;
    public static int secondary = R.color.button_secondary;
}

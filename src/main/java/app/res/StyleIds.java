package app.res;

/**
 * The text styles the checkout modules use.
 */
public final class StyleIds {
    public static int defaultStyle = R.style.CheckoutText;
    public static int linkStyle = R.style.CheckoutLinkText;
}

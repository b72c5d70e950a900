package app.binding;

/**
 * Navigation the checkout modules ask their screen for.
 */
public interface CheckoutController {
    void openWebPage(String url, String title);
}

package app.checkout.events;

/**
 * Asks the checkout web view to call a JavaScript function of its page.
 */
public final class InvokeJavascriptEvent {
    public final String method;
    public final String[] arguments;

    public InvokeJavascriptEvent(String method, String... arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}

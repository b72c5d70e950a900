package checkout;

/**
 * Runs a checkout step, and controls the progress shown while it runs.
 */
public interface CheckoutController {

    void execute();

    void dismiss();
}

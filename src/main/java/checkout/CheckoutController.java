package checkout;

/**
 * Controls the progress shown while a checkout step runs.
 */
public interface CheckoutController {

    void dismiss();
}

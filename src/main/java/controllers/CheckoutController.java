package controllers;

/**
 * Runs a checkout step.
 */
public interface CheckoutController {

    void execute();
}

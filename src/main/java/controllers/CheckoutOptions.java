package controllers;

import app.services.CheckoutService;

/**
 * The checkout's options when none are chosen.
 */
public final class CheckoutOptions implements CheckoutService {

    public static final CheckoutOptions INSTANCE = new CheckoutOptions();

    private CheckoutOptions() {
    }
}

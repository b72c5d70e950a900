/*
 * Keeps the wrapped PaymentOptionsApi and a shared PreconditionsFailedErrorHandlerDecorator, both
 * fixed in the constructor. The class overrides none of the interface's methods.
 */
package decorators;

import com.evtetra.restapi.PaymentOptionsApi;
import preconditions.PreconditionsFailedErrorHandlerDecorator;

/**
 * The PaymentOptionsApi layer that handles failed preconditions (412).
 */
public class PaymentOptionsPreconditionsFailedDecorator implements PaymentOptionsApi {
    private final PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler;
    private final PaymentOptionsApi api;

    public PaymentOptionsPreconditionsFailedDecorator(PreconditionsFailedErrorHandlerDecorator preconditionsFailedErrorHandler, PaymentOptionsApi api) {
        this.preconditionsFailedErrorHandler = preconditionsFailedErrorHandler;
        this.api = api;
    }
}

package app.payment;

import product.ProductDetailItem;

/**
 * The add-payment-method form of the payment screen: the ids of its card type, mode and status
 * fields, and, when Braintree methods are offered, the code of the option picked first and the
 * labels of the offered methods.
 */
public class CreatePaymentMethodModel extends ProductDetailItem {
    public final int cardType;
    public final int mode;
    public int modelCode;
    public int status;
    public int[] labelIds;

    public CreatePaymentMethodModel(int cardType, int mode) {
        super("CHECKOUT_CREATE_PAYMENT_METHOD_MODULE_IDENTIFIER");
        this.cardType = cardType;
        this.mode = mode;
    }
}

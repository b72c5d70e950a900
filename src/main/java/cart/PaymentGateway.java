package cart;

/**
 * The order's payment, as the order review's line items reach it.
 */
public interface PaymentGateway {
}

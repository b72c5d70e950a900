package cart;

/**
 * A customer who ordered by phone, identified to be set up with an online account.
 */
public class PhoneCustomerRequest {
}

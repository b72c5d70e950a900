package cards;

/**
 * One of the payment cards the checkout offers.
 */
public interface CardSource {
}

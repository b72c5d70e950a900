package presentation;

/**
 * Presents the checkout's order.
 */
public interface OrderPresenter {
}

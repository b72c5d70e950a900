package app.productdetail

/**
 * The product page's checkout state, one per page, handed to its cart view model.
 */
class CheckoutState

package app.cart2

/**
 * Listens to the actions of a bound cart item.
 */
interface CartItemListener

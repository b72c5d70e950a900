package app.cart

/**
 * Kind of OMS info module; its ordinal is passed to the created text modules
 */
enum class OmsInfoIconModel {
    /**
     * Ordinals are passed as modelName, so reordering these entries changes the values consumers
     * receive.
     */
    OMS_INFO_ICON_ON_CART_MODEL,
    OMS_INFO_ICON_ON_ORDER_REVIEW_MODEL;
}

/*
 * Single-method contract that judges from a submit-order cart state whether downtime applies.
 */
package app.checkout.cart

import state.CartState
import com.evtetra.models.bo.checkout.SubmitOrderBO

fun interface DowntimeChecker {
    fun isDowntime(downtimeResponse: CartState<SubmitOrderBO>): Boolean
}

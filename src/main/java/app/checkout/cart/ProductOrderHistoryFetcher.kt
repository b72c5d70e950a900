/*
 * Fetches the signed-in user's orders of one product for verified-purchase checks with the given
 * start date, reading the global user id from authentication storage on each call and sending a
 * fixed true flag.
 */
package app.checkout.cart

import com.evtetra.common.auth.AuthenticationStorage
import com.evtetra.common.model.dto.orderhistory.UserProductOrderHistoryDTO
import com.evtetra.restapi.UserOrderHistoryApi
import io.reactivex.rxjava3.core.Single

class ProductOrderHistoryFetcher(
    private val api: UserOrderHistoryApi,
    private val authenticationStorage: AuthenticationStorage
) {
    fun getVerifiedPurchaseOrders(productNumber: String, fromDate: String): Single<UserProductOrderHistoryDTO> {
      val globalUserId: String = authenticationStorage.readGlobalUserId()
      return api.getCustomerOrdersForVerifiedPurchaseOfProduct(globalUserId, productNumber, true, fromDate)
    }
}

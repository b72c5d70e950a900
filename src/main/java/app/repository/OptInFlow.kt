package app.repository

import com.evtetra.models.bo.authentication.UserAttributesBO
import io.reactivex.rxjava3.core.Single

/**
 * Reads a customer's attributes, such as the marketing opt-ins.
 */
interface OptInFlow {

    fun getUserAttributes(globalUserId: String): Single<UserAttributesBO>
}

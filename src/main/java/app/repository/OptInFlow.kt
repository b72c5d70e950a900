package app.repository

import com.evtetra.models.bo.authentication.UserAttributesBO
import rt0.q_2

/**
 * Reads a customer's attributes, such as the marketing opt-ins.
 */
interface OptInFlow {

    fun getUserAttributes(globalUserId: String): q_2<UserAttributesBO>
}

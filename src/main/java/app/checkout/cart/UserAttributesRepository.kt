/*
 * Loads user attributes for a global user id through the attributes API and converts the response
 * body to a business object.
 */
package app.checkout.cart

import app.repository.OptInFlow
import com.evtetra.common.model.dto.users.UserAttributesDTO
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.authentication.UserAttributesBO
import com.evtetra.restapi.UserAttributesApi
import io.reactivex.rxjava3.core.Single

class UserAttributesRepository(
        private val userAttributesApi: UserAttributesApi,
        private val dtoToBoConverter: Converter<UserAttributesDTO, UserAttributesBO>
) : OptInFlow {

    override fun getUserAttributes(globalUserId: String): Single<UserAttributesBO> =
            if (globalUserId.isEmpty()) {
                Single.just(UserAttributesBO.EMPTY)
            } else {
                userAttributesApi.getUserAttributes(globalUserId)
                        .map { dtoToBoConverter.convert(it.body()) }
            }
}

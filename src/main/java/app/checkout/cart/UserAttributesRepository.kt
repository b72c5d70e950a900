package app.checkout.cart

import app.repository.OptInFlow
import com.evtetra.common.model.dto.users.UserAttributesDTO
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.authentication.UserAttributesBO
import com.evtetra.restapi.UserAttributesApi
import rt0.q_2

class UserAttributesRepository(
        private val userAttributesApi: UserAttributesApi,
        private val dtoToBoConverter: Converter<UserAttributesDTO, UserAttributesBO>
) : OptInFlow {

    override fun getUserAttributes(globalUserId: String): q_2<UserAttributesBO> =
            if (globalUserId.isEmpty()) {
                q_2.v(UserAttributesBO.EMPTY)
            } else {
                // Response.body() may be null, and it is passed to the converter unchecked.
                userAttributesApi.getUserAttributes(globalUserId)
                        .w { dtoToBoConverter.convert(it.body()) }
            }
}

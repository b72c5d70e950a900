/*
 * Exposes three delivery option converters under their Converter interface types. Code that asks
 * for a Converter of a given input and output pair gets the concrete class passed in. Each
 * function returns its argument unchanged; only the static type widens. The pairs are single DTO
 * to BO, a Retrofit response list to a CartState, and a DeliveryOptionResponse to a DTO list.
 */
package app.ui.helpers

import app.checkout4.DeliveryOptionResponse
import app.deliveryoptions.DeliveryOptionListConverter
import app.deliveryoptions.DeliveryOptionResponseConverter
import app.deliveryoptions.SingleDeliveryOptionConverter
import app.state.CartState
import com.evtetra.common.model.dto.deliveryoption.DeliveryOptionDTO
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.DeliveryOptionBO
import retrofit2.Response

internal abstract class DeliveryOptionConverters {

    companion object {

        @JvmStatic
        fun deliveryOptionConverter(converter: SingleDeliveryOptionConverter) : Converter<DeliveryOptionDTO, DeliveryOptionBO> = converter

        @JvmStatic
        fun deliveryOptionResponseConverter(converter: DeliveryOptionResponseConverter) : Converter<Response<List<DeliveryOptionDTO>>, CartState<List<DeliveryOptionBO>>> = converter

        @JvmStatic
        fun deliveryOptionListConverter(converter: DeliveryOptionListConverter) : Converter<DeliveryOptionResponse, List<DeliveryOptionDTO>> = converter

    }
}

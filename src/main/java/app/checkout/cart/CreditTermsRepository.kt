/*
 * Provides credit terms for checkout as a CreditTermsProvider, holding the payment options API,
 * the stored checkout state and a converter that turns a credit offer into credit terms.
 */
package app.checkout.cart

import app.repository.CreditTermsProvider
import com.evtetra.common.model.dto.cart.CreditTerms
import com.evtetra.common.storages.Storage
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.CheckoutBO
import com.evtetra.models.bo.checkout.CreditOfferBO
import com.evtetra.restapi.PaymentOptionsApi

class CreditTermsRepository(
        private val api: PaymentOptionsApi,
        private val checkoutBOStorage: Storage<CheckoutBO>,
        private val creditOfferBOToCreditTermDTOConverter: Converter<CreditOfferBO, CreditTerms>
) : CreditTermsProvider

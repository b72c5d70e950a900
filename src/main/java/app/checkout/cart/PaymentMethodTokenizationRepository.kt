/*
 * Runs the payment method tokenization flow against the tokenization session API:
 * initiateTokenization opens a session, tokenizePaymentMethod turns collected payment data into a
 * permanent token under SCA headers, and getTokenizationSession reads a session's details back.
 * Each call returns the API's Single with its DTO mapped through the matching converter, so
 * nothing is cached or kept between calls.
 */
package app.checkout.cart

import app.repository.OptionSelectorBindStrategy
import app.sca.ScaChallengeOrderBO
import app.scarequest.ScaRequestHeadersProvider
import core.AppSettings
import app.sonypayments.SonyPaymentsDataBO
import app.tokenization.TokenizationSession
import app.tokenization.TokenizationSessionDetails
import com.evtetra.common.model.dto.paymentmethod.CreateTokenizationSessionRequestDto
import com.evtetra.common.model.dto.paymentmethod.CreateTokenizationSessionResponseDto
import com.evtetra.common.model.dto.paymentmethod.PaymentMethodTokenizeRequestDto
import com.evtetra.common.model.dto.paymentmethod.TokenizationSessionDetailsDto
import com.evtetra.common.utils.converters.Converter
import com.evtetra.restapi.PaymentMethodTokenizationSessionApi
import retrofit2.Response
import io.reactivex.rxjava3.core.Single

class PaymentMethodTokenizationRepository(
        private val api: PaymentMethodTokenizationSessionApi,
        private val sessionDetailsConverter: Converter<TokenizationSessionDetailsDto, TokenizationSessionDetails>,
        private val sessionConverter: Converter<CreateTokenizationSessionResponseDto, TokenizationSession>,
        private val settings: AppSettings,
        private val paymentsDataBOToTokenizeRequestDtoConverter: Converter<SonyPaymentsDataBO, PaymentMethodTokenizeRequestDto>,
        private val scaRequestHeadersProvider: ScaRequestHeadersProvider
) : OptionSelectorBindStrategy {

  /**
   * The request carries fixed platform and channel strings and the landing page URL from settings,
   * which falls back to an empty string when the key is unset.
   */
  override fun initiateTokenization(): Single<TokenizationSession> {
    return api.initiateTokenizationSession(CreateTokenizationSessionRequestDto("ANDROID",
            settings.getString(LANDING_PAGE_URL, ""),
            "WEBAEM"))
            .map { sessionConverter.convert(it) }
  }

  override fun tokenizePaymentMethod(sonyPaymentsDataBO: SonyPaymentsDataBO, scaChallengeOrderBO: ScaChallengeOrderBO)
          : Single<TokenizationSessionDetails> {

    val requestDto = paymentsDataBOToTokenizeRequestDtoConverter.convert(sonyPaymentsDataBO)
    // Both the request body and the SCA headers are built when this method is called, not when the
    // returned Single is subscribed.
    val headers = scaRequestHeadersProvider.getHeaders(scaChallengeOrderBO)

    // The non-null assertion throws right here, outside the Single, if the converter gave null;
    // the raw Response is then unwrapped by toSessionDetails.
    return api.convertToPermanentToken(requestDto!!, headers)
            .flatMap { toSessionDetails(it) }
  }


  /**
   * A null body yields IllegalArgumentException through Single.error; a body of another type fails the
   * cast with ClassCastException.
   */
  private fun toSessionDetails(response: Response<*>) =
          (response.body() as TokenizationSessionDetailsDto?)
                  ?.let { Single.just(sessionDetailsConverter.convert(it)) }
                  ?: Single.error(IllegalArgumentException("response body is null"))

  override fun getTokenizationSession(sessionId: String): Single<TokenizationSessionDetails> =
          api.getTokenizationSession(sessionId)
                  .map { sessionDetailsConverter.convert(it) }

  private companion object {
    private const val LANDING_PAGE_URL = "payment.method.tokenization.landing.page.url"
  }
}

/*
 * Checks that PromotionErrorConverter turns an ApiHttpException into a promo error chosen by HTTP
 * status and error code. Unmatched codes come back as the same exception. ErrorMessageParser is
 * shared by the converter and ApiErrorConverter, and reads the number or text inside a message's
 * first brackets. The content converter's guard appends ?isMobileApp=true.
 */
package promotion

import api.ApiHttpException
import app.checkout.cart.ErrorMessageParser
import app.promo.PromoCodeException.MinimumCartTotalNotMetException
import app.promo.PromoCodeException.PromoCodeExpiredException
import app.promo.PromoCodeException.UnknownConflictException
import app.promo.PromoCodeLimitException
import app.promo.ResponseStatusException
import app.promo.ServiceUnavailableException
import com.evtetra.common.model.dto.GenericError
import com.evtetra.common.utils.InternalWebViewUrlSafeGuard
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromotionErrorConverterTest {

    private val parser = ErrorMessageParser()
    private val guard = InternalWebViewUrlSafeGuard { "$it?isMobileApp=true" }
    private val converter = PromotionErrorConverter(parser, ApiErrorConverter(parser), ContentConverter(guard))

    /**
     * Gson builds the GenericError from JSON with a terms link, so the conversion of the content
     * can be checked too.
     */
    private fun error(status: Int, code: String, message: String) = ApiHttpException(
        Gson().fromJson(
            """{"code":"$code","message":"$message","content":{"label":"Terms","url":"https://shop.example/t"}}""",
            GenericError::class.java
        ),
        null,
        status
    )

    @Test
    fun conflictCodesBecomePromoCodeErrorsWithContent() {
        // Status 409 with code 20003 gives the minimum-total error. The number 35.5 comes from the
        // brackets and the code string becomes the integer 20003.
        val minimum = converter.convert(error(409, "20003", "Spend [35.5] more")) as MinimumCartTotalNotMetException
        assertEquals(35.5, minimum.cartMinimumTotal, 0.0)
        assertEquals(20003, minimum.genericServerResponse.code)
        assertEquals("https://shop.example/t?isMobileApp=true", minimum.genericServerResponse.content!!.url)
        assertTrue(converter.convert(error(409, "20006", "old")) is PromoCodeExpiredException)
        // An unlisted 409 code still becomes a conflict error.
        assertTrue(converter.convert(error(409, "20010", "other")) is UnknownConflictException)
    }

    @Test
    fun badRequestsGoToTheBadRequestTableAndOthersPassThrough() {
        // The same code 20003 under status 400 maps to the limit error, here with 12.0 from the
        // brackets.
        assertEquals(12.0, (converter.convert(error(400, "20003", "limit [12]")) as PromoCodeLimitException).cartMinimumTotal, 0.0)
        assertTrue(converter.convert(error(400, "20001", "x")) is ResponseStatusException)
        assertTrue(converter.convert(error(400, "20005", "x")) is PromoCodeExpiredException)
        val unknown = error(400, "99999", "x")
        // An unlisted 400 code returns the very same exception instance.
        assertSame(unknown, converter.convert(unknown))
        assertTrue(converter.convert(error(503, "20000", "down")) is ServiceUnavailableException)
        val otherOutage = error(503, "20001", "down")
        // Under 503 only code 20000 is converted; 20001 passes through unchanged.
        assertSame(otherOutage, converter.convert(otherOutage))
    }

    @Test
    fun messageNumbersAreReadFromTheFirstBrackets() {
        // Only the first brackets count, so the result is 2.5 and not 3.
        assertEquals(2.5, parser.parseDouble("limit [2.5] then [3]"), 0.0)
        // Text that is not a number and a null message both give 0.0.
        assertEquals(0.0, parser.parseDouble("limit [abc]"), 0.0)
        assertEquals(0.0, parser.parseDouble(null), 0.0)
        assertEquals("abc", parser.parseString("limit [abc]"))
        // A message without brackets gives the empty string.
        assertEquals("", parser.parseString("no brackets"))
    }
}

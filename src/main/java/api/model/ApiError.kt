package api.model

import com.evtetra.models.bo.checkout.promotions.ContentBO

/**
 * An error the web services answered with: its numeric code, message and, for promotions, the
 * linked content.
 */
data class ApiError @JvmOverloads constructor(
    val code: Int,
    val message: String?,
    val content: ContentBO? = null
) {
    companion object {
        @JvmField
        val DEFAULT = ApiError(-1, null)
    }
}

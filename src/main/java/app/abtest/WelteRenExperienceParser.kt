/*
 * Turns the content string received for a marketing box into a WelteRenExperienceDto via Gson,
 * returning the shared CONTROL default and emitting an error event whenever content is missing,
 * equals "default", or fails to parse.
 */
package app.abtest

import analytics.ErrorAnalyticsEmitter
import com.google.gson.Gson
import com.evtetra.models.dto.WelteRenExperienceDto
import timber.log.Timber

class WelteRenExperienceParser(
    private val gson: Gson,
    private val errorAnalyticsEmitter: ErrorAnalyticsEmitter
) {

    fun parseExperience(marketingBoxName: String, content: String?): WelteRenExperienceDto {
        Timber.d("$marketingBoxName received content: $content")
        if (content.isNullOrEmpty()) {
            errorAnalyticsEmitter.emitError(marketingBoxName, "abtest.content", "no.content")
            return DEFAULT_EXPERIENCE
        }

        // The literal "default" gets its own error code, separate from empty content.
        if (content == "default") {
            errorAnalyticsEmitter.emitError(marketingBoxName, "abtest.data", "no.data")
            return DEFAULT_EXPERIENCE
        }

        return try {
            // The !! makes a null Gson result throw, so it reaches the catch and also yields the
            // default.
            gson.fromJson(content, WelteRenExperienceDto::class.java)!!
        } catch (e: Exception) {
            Timber.e("Couldn't parse the content for $marketingBoxName, exception: ${e.message}")
            errorAnalyticsEmitter.emitError(
                marketingBoxName, "abtest.response", e.message ?: ""
            )
            DEFAULT_EXPERIENCE
        }
    }

    companion object {
        private val DEFAULT_EXPERIENCE = WelteRenExperienceDto(
            name = "CONTROL"
        )
    }
}

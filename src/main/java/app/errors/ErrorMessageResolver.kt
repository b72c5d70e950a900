/*
 * Maps a fixed set of numeric error-code strings to Android string resources and looks up the
 * localized text through the injected application context. A code with no entry gives an empty
 * string.
 */
package app.errors

import android.content.Context
import app.res.ResourceIds
import com.evtetra.common.di.ApplicationContext

class ErrorMessageResolver(
    @ApplicationContext private val context: Context
) {
    /**
     * Keys must match the incoming code exactly as text, so "070001" or " 70001" finds nothing.
     * The keys are 60001 and 70001 through 70025.
     */
    private val messagesByCode = mapOf(
        "60001" to ResourceIds.errorMessage60001,
        "70001" to ResourceIds.errorMessage70001,
        "70002" to ResourceIds.errorMessage70002,
        "70003" to ResourceIds.errorMessage70003,
        "70004" to ResourceIds.errorMessage70004,
        "70005" to ResourceIds.errorMessage70005,
        "70006" to ResourceIds.errorMessage70006,
        "70007" to ResourceIds.errorMessage70007,
        "70008" to ResourceIds.errorMessage70008,
        "70009" to ResourceIds.errorMessage70009,
        "70010" to ResourceIds.errorMessage70010,
        "70011" to ResourceIds.errorMessage70011,
        "70012" to ResourceIds.errorMessage70012,
        "70013" to ResourceIds.errorMessage70013,
        "70014" to ResourceIds.errorMessage70014,
        "70015" to ResourceIds.errorMessage70015,
        "70016" to ResourceIds.errorMessage70016,
        "70017" to ResourceIds.errorMessage70017,
        "70018" to ResourceIds.errorMessage70018,
        "70019" to ResourceIds.errorMessage70019,
        "70020" to ResourceIds.errorMessage70020,
        "70021" to ResourceIds.errorMessage70021,
        "70022" to ResourceIds.errorMessage70022,
        "70023" to ResourceIds.errorMessage70023,
        "70024" to ResourceIds.errorMessage70024,
        "70025" to ResourceIds.errorMessage70025
    )

    /**
     * Resolves an error code into the appropriate message.
     *
     * @param errorCode the error code.
     * @return the message, or an empty string for an unknown code.
     */
    fun resolveMessage(errorCode: String): String {
        // A known code such as "70003" is turned into text by calling getString on its resource
        // id. Any other code skips the lookup entirely and falls through to the empty string.
        return messagesByCode[errorCode]?.let { context.getString(it) } ?: ""
    }
}

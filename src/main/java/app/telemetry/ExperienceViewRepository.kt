/*
 * Defines access to experience view data: the current response, a flow of responses per view, and
 * saved full or per-plugin view states looked up by view name, attributes and cache config.
 * Default helpers add a color mode, strip privacy and pageinit keys, and parse those keys.
 */
package app.telemetry

import app.telemetry.model.ExperienceResponse
import app.telemetry.model.PartnerCacheConfig
import app.telemetry.model.PluginViewState
import app.telemetry.model.PrivacyConsent
import app.telemetry.model.ViewState
import kotlinx.coroutines.flow.Flow

interface ExperienceViewRepository {
	fun currentExperience(): ExperienceResponse?

	fun observeExperience(viewName: String, attributes: Map<String, String>, partnerCacheConfig: PartnerCacheConfig, colorMode: String): Flow<ExperienceResponse>

	suspend fun saveViewState(viewState: ViewState)

	suspend fun fetchPluginViewState(viewName: String, attributes: Map<String, String>, partnerCacheConfig: PartnerCacheConfig, pluginId: String): PluginViewState?

	suspend fun storeViewState(
		viewName: String,
		attributes: Map<String, String>,
		partnerCacheConfig: PartnerCacheConfig,
		viewState: PluginViewState
	)

	suspend fun hasCachedView(viewName: String, attributes: Map<String, String>, partnerCacheConfig: PartnerCacheConfig): Boolean

	suspend fun fetchCachedView(
		viewName: String,
		attributes: Map<String, String>,
		partnerCacheConfig: PartnerCacheConfig
	): ViewState?

	fun Map<String, String>.applyColorMode(colorMode: String): Map<String, String> {
		// A color mode already in the map wins; otherwise a new map gets the pair, so an empty map
		// with "dark" becomes {colormode=dark}.
		return if (this.containsKey(COLOR_MODE_KEY)) {
			this
		} else {
			this + (COLOR_MODE_KEY to colorMode)
		}
	}

	fun stripPrivacyKeys(map: Map<String, String>?): Map<String, String> {
		// A null map gives an empty map; the removed keys are the ones parsePageInit and
		// parsePrivacyConsent read.
		return map?.filterKeys { key ->
			key !in listOf("noFunctional", "noTargeting", "doNotShareOrSell", "gpcEnabled", "pageinit")
		} ?: emptyMap()
	}

	fun parsePageInit(attributes: Map<String, String>): Long? {
		// A missing or non-numeric value, such as "abc", gives null.
		return attributes["pageinit"]?.toLongOrNull()
	}

	fun parsePrivacyConsent(attributes: Map<String, String>): PrivacyConsent? {
		// Returns null unless at least one flag key is present; each flag is parsed strictly, so
		// "TRUE" or "yes" becomes null rather than false.
		if (listOf("noFunctional", "noTargeting", "doNotShareOrSell", "gpcEnabled").intersect(attributes.keys).isEmpty()) return null

		return PrivacyConsent(
			noFunctional = attributes["noFunctional"]?.toBooleanStrictOrNull(),
			noTargeting = attributes["noTargeting"]?.toBooleanStrictOrNull(),
			doNotShareOrSell = attributes["doNotShareOrSell"]?.toBooleanStrictOrNull(),
			gpcEnabled = attributes["gpcEnabled"]?.toBooleanStrictOrNull()
		)
	}
}

private const val COLOR_MODE_KEY: String = "colormode"

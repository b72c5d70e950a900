/*
 * Checks how the experiment fetcher turns Adobe Target answers into results for the product page
 * and the search bar. The answering helper builds an interactor whose batch lookup returns a fixed
 * Single, so the fetch result depends only on what the test passes in. Every tracked event lands
 * in a local list. The search bar variant is kept in the app's default shared preferences, where
 * the test can seed it and read it back.
 */
package app.quasaria

import analytics.ErrorAnalyticsEmitter
import analyticsevents.AdobeAnalyticsEvent
import android.preference.PreferenceManager
import app.abtest.WelteRenExperienceInteractor
import app.abtest.WelteRenExperienceInteractorImpl
import app.abtest.WelteRenExperienceParser
import app.abtest.WelteRenValueStorage
import app.product.WelteRenRequest
import com.evtetra.analytics.AnalyticsTracker
import com.evtetra.models.dto.WelteRenExperienceDto
import com.google.gson.Gson
import experiments.AdobeTargetExperience
import mm.AdobeConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import io.reactivex.rxjava3.core.Single

/** The PDP's Adobe Target experiments: the per-mbox variant map with its link clicks, and the search bar variant. */
/** A Target interactor whose getExperiences answers with the given experiences; the controller's test uses it too. */
internal fun answering(experiences: Single<List<AdobeTargetExperience>>) = object : WelteRenExperienceInteractor {
    // Single-mbox lookup throws, so any use of it during a test fails instead of returning data.
    override fun getExperience(marketingBoxName: String): Single<WelteRenExperienceDto> = throw UnsupportedOperationException()
    // The mbox names are ignored; every batch request gets the same Single.
    override fun getExperiences(vararg marketingBoxNames: String) = experiences
    override fun prefetchExperiences(vararg marketingBoxNames: String) = Unit
    override suspend fun retrieveLocationsContentSuspend(marketingBoxNames: Array<String>) = emptyList<AdobeTargetExperience>()
}

@RunWith(RobolectricTestRunner::class)
class WelteRenExperimentsTest {

    private val tracked = mutableListOf<Any>()
    /**
     * Overriding track collects each event instead of sending it, so the test can count and
     * compare them.
     */
    private val tracker = object : AnalyticsTracker() {
        override fun track(event: Any) { tracked.add(event) }
    }
    private val storage = WelteRenValueStorage(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
    private val request = WelteRenRequest(brand = "Denby", mediaId = "A1", category = "Kitchen")

    @Test
    fun eachPdpMboxIsReportedAsALinkClickAndMappedToWhetherItIsVariantA() {
        // The first experience carries three extra fields, pdp, atc and 1, which the expected
        // link-click event joins into cm_sp=pdp-_-atc-_-1. That event's category and page name
        // come from the request's category, brand and media id.
        val experiences = listOf(
            AdobeTargetExperience("PDP_ATC_ANDROID", "VARIANT A", "VARIANT A", "pdp", "atc", "1"),
            AdobeTargetExperience("PDP_PROMOHUB_ANDROID", "CONTROL", "CONTROL"),
        )
        // VARIANT A maps to true and CONTROL to false, and two tracked events are expected, one
        // per mbox.
        WelteRenExperiments(answering(Single.just(experiences)), tracker, storage).fetchPdpExperimentResults(request)
            .test().assertValue(mapOf("PDP_ATC_ANDROID" to true, "PDP_PROMOHUB_ANDROID" to false))
        assertEquals(AdobeAnalyticsEvent("Kitchen", "cm_sp=pdp-_-atc-_-1", "", "APP|ANDROID|PRODUCT: Denby (A1)"), tracked[0])
        assertEquals(2, tracked.size)

        // A failing Target call is expected to yield an empty map rather than an error.
        WelteRenExperiments(answering(Single.error(RuntimeException("Target unreachable"))), tracker, storage)
            .fetchPdpExperimentResults(request).test().assertValue(emptyMap())
    }

    @Test
    fun theSearchBarVariantFallsBackToControlWhenTargetHasNoOffer() {
        val config = object : AdobeConfig {
            override fun isEnabled() = true
            override fun isFeatureFlagEnabled() = true
            override fun isVisitorIdEnabled() = true
        }
        val interactor = WelteRenExperienceInteractorImpl(config, WelteRenExperienceParser(Gson(), ErrorAnalyticsEmitter(AnalyticsTracker())))
        // Seeding TEST first proves that syncSearchBar overwrites a stored variant rather than
        // leaving it in place.
        storage.save("MH_SEARCHBAR_ANDROID", "TEST")
        val experiments = WelteRenExperiments(interactor, tracker, storage)

        experiments.syncSearchBar()

        // With no offer from Target, the variant is expected to fall back to CONTROL in storage
        // and the search bar test is off.
        assertFalse(experiments.isSearchBarTest())
        assertEquals("CONTROL", storage.get("MH_SEARCHBAR_ANDROID"))
    }
}

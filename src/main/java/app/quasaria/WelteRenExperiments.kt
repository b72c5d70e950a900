/*
 * Reads Adobe Target experiences through the interactor and turns them into tracked link-click
 * events and variant flags. syncSearchBar saves a TEST or CONTROL label under
 * MH_SEARCHBAR_ANDROID, and isSearchBarTest reads that key back, so it reports false until a sync
 * has saved TEST. trackProductLinkClicks and fetchPdpExperimentResults both build the same cm_sp
 * link name and send it through AnalyticsTracker. fetchPdpExperimentResults keeps one map per
 * call, shared by its success mapper and its error fallback.
 */
package app.quasaria

import app.abtest.WelteRenExperienceInteractor
import com.evtetra.analytics.AnalyticsTracker
import com.evtetra.models.dto.WelteRenExperienceDto
import storage.ValueStorage
import productanalytics.LocaleSettings
import productanalytics.ProductSelectionAnalytics
import io.reactivex.rxjava3.core.Single
import productselection.ProductSelectionModel
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import analyticsevents.AdobeAnalyticsEvent
import experiments.AdobeTargetExperience

/**
 * Adobe Target driven experiment logic:
 *  - PDP_test_2 link-click tracking
 *  - MH_SEARCHBAR_ANDROID variant sync
 *  - PDP experiment results fetch (ATC, Promohub, etc.) with fallback
 */
class WelteRenExperiments(
    private val welteRenInteractor: WelteRenExperienceInteractor,
    private val analyticsCommon: AnalyticsTracker,
    private val valueStorage: ValueStorage,
) {

    /**
     * Subscribes to the Adobe Target PDP_test_2 experience and fires an
     * AdobeAnalyticsEvent for it. Returns the subscription.
     */
    fun trackProductLinkClicks(productSelectionModel: ProductSelectionModel): Disposable {
        // Passing an error consumer means a failed fetch is logged here instead of going to
        // RxJava's global error handler.
        return welteRenInteractor.getExperience("PDP_test_2")
            .subscribe(
                { experiment -> fireLinkClick(productSelectionModel, experiment) },
                { error -> logSyncFailure(error) },
            )
    }

    /** Stores the MH_SEARCHBAR_ANDROID variant, falling back to "CONTROL" on error. */
    fun syncSearchBar(): Disposable {
        // onErrorReturn turns any upstream failure into "CONTROL", so the subscribe without an
        // error consumer still stores a label. For example, "VARIANT A" is stored as TEST, and any
        // other name or a failure is stored as CONTROL.
        return welteRenInteractor.getExperience("MH_SEARCHBAR_ANDROID")
            .map { experience -> variantLabel(experience) }
            .onErrorReturn { "CONTROL" }
            .subscribe { variant -> storeSearchBarVariant(variant) }
    }

    fun isSearchBarTest(): Boolean {
        // Only an exact "TEST" counts, so a missing key or "CONTROL" gives false.
        return valueStorage.get("MH_SEARCHBAR_ANDROID") == "TEST"
    }

    /** Maps each PDP experiment to whether it is in "VARIANT A". */
    fun fetchPdpExperimentResults(
        productSelectionModel: ProductSelectionModel,
    ): Single<Map<String, Boolean>> {
        // The mapper and the fallback both capture this map, so the fallback emits whatever
        // entries the mapper wrote before an error.
        val results = mutableMapOf<String, Boolean>()
        return welteRenInteractor.getExperiences(
            "PDP_ATC_ANDROID",
            "PDP_PROMOHUB_ANDROID",
            "PDP_PRICEBLOCK_STAGE2_ANDROID",
            "PDP_TRUEFIT_ANDROID",
            "PDP_HIDESHIPPING_ANDROID",
            "ANDROID_PDP_PINCHTOZOOM",
            "ANDROID_PDP_ALBY",
        )
            .map { experienceList -> collectVariantResults(results, productSelectionModel, experienceList) }
            .onErrorResumeNext { error -> fallbackToMap(results, error) }
    }

    private fun fireLinkClick(
        productSelectionModel: ProductSelectionModel,
        experiment: WelteRenExperienceDto,
    ) {
        val category = ProductSelectionAnalytics.category(productSelectionModel)
        // For example, vehicle "hp", placement "top" and item "1" give "cm_sp=hp-_-top-_-1".
        val linkName = String.format("cm_sp=%s-_-%s-_-%s", experiment.vehicle, experiment.placement, experiment.item)
        val deviceName = LocaleSettings.Companion.deviceName(productSelectionModel)
        val event = AdobeAnalyticsEvent(category = category, linkName = linkName, linkPosition = "", deviceName = deviceName)
        analyticsCommon.track(event)
        // This line runs only after track returns without throwing.
        Timber.d("AA linkClick fired successfully: $event")
    }

    private fun logSyncFailure(error: Throwable) {
        Timber.e(error, "sync failed")
    }

    private fun variantLabel(experience: WelteRenExperienceDto): String {
        return if (experience.name == "VARIANT A") "TEST" else "CONTROL"
    }

    private fun storeSearchBarVariant(variant: String) {
        valueStorage.save("MH_SEARCHBAR_ANDROID", variant)
    }

    /** Tracks every experience and records whether it is in "VARIANT A". */
    private fun collectVariantResults(
        results: MutableMap<String, Boolean>,
        productSelectionModel: ProductSelectionModel,
        experienceList: List<AdobeTargetExperience>,
    ): Map<String, Boolean> {
        experienceList.forEach { experience ->
            val category = ProductSelectionAnalytics.category(productSelectionModel)
            val deviceName = LocaleSettings.Companion.deviceName(productSelectionModel)
            val linkName = String.format("cm_sp=%s-_-%s-_-%s", experience.vehicle, experience.placement, experience.item)
            val event = AdobeAnalyticsEvent(category = category, linkName = linkName, linkPosition = "", deviceName = deviceName)
            analyticsCommon.track(event)
            // The key comes from each returned mboxName, not from the requested names. The value
            // is true only for an exact "VARIANT A", and a repeated mboxName overwrites the
            // earlier entry.
            results[experience.mboxName] = experience.variant == "VARIANT A"
        }
        // toMap emits a copy, so later writes to results do not change a map that was already
        // emitted.
        return results.toMap()
    }

    /** On failure, emits the results collected so far. */
    private fun fallbackToMap(results: Map<String, Boolean>, error: Throwable): Single<Map<String, Boolean>> {
        // If getExperiences itself fails, nothing was collected, so this emits an empty map
        // instead of an error.
        return Single.just(results.toMap())
    }
}

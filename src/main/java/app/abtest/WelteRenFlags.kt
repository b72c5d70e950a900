/*
 * Fetches variants for a fixed set of mboxes, stores each in ValueStorage, and answers feature
 * checks by reading those strings back. Before a fetch stores anything, or for a missing key,
 * every check treats the mbox as "CONTROL" and returns false. Both the success and error paths
 * write a value for every listed mbox.
 */
package app.abtest

import com.evtetra.common.utils.scheduler.SchedulerProvider
import experiments.AdobeTargetExperience
import flags.AdobeTargetFlagSource
import flags.ValueStorage
import timber.log.Timber

class WelteRenFlags(
    private val welteRenInteractor: WelteRenExperienceInteractor,
    private val valueStorage: ValueStorage,
    private val schedulerProvider: SchedulerProvider
) : AdobeTargetFlagSource {

    override fun fetchExperiences() {
        // These names are the storage keys read by the checks below, so renaming one here needs
        // the matching change there.
        val mboxes = listOf(
            "ANDROID_CONTENT_REDUCEDIVIDERS",
            "ANDROID_HP_QUICKLINKS",
            "ANDROID_CART_EDITITEMS", "ANDROID_CONTENT_NEXTGENLINK"
        )
        // ignoreElement drops the list once doOnSuccess has stored it, and onErrorComplete turns
        // an error into completion after handleFetchError stores the fallbacks.
        welteRenInteractor.getExperiences(*mboxes.toTypedArray())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .doOnSuccess { handleExperiences(mboxes, this, it) }
            .ignoreElement().onErrorComplete { handleFetchError(mboxes, this, it) }
            .subscribe()
    }

    /**
     * Comparison is exact: stored "VARIANT B" makes this false and isQuickLinksVariantB true, and
     * any other string counts as neither.
     */
    override fun isQuickLinksVariantA(): Boolean {
        return (valueStorage.get("ANDROID_HP_QUICKLINKS") ?: "CONTROL") == "VARIANT A"
    }

    override fun isQuickLinksVariantB(): Boolean {
        return (valueStorage.get("ANDROID_HP_QUICKLINKS") ?: "CONTROL") == "VARIANT B"
    }

    override fun isNextGenLinkVariantA(): Boolean {
        return (valueStorage.get("ANDROID_CONTENT_NEXTGENLINK") ?: "CONTROL") == "VARIANT A"
    }

    override fun isReducedDividersVariantA(): Boolean {
        return (valueStorage.get("ANDROID_CONTENT_REDUCEDIVIDERS") ?: "CONTROL") == "VARIANT A"
    }

    override fun isEditItemsVariantA(): Boolean {
        return (valueStorage.get("ANDROID_CART_EDITITEMS") ?: "CONTROL") == "VARIANT A"
    }

    override fun isNextGenLinkVariantB(): Boolean {
        return (valueStorage.get("ANDROID_CONTENT_NEXTGENLINK") ?: "CONTROL") == "VARIANT B"
    }

    private fun handleExperiences(
        mboxes: List<String>,
        flags: WelteRenFlags,
        experiences: List<AdobeTargetExperience>,
    ) {
        // Names that came back; any mbox not in this set gets the CONTROL fallback below.
        val fetched = mutableSetOf<String>()
        experiences.forEach {
            Timber.d("Received experience: ${it.mboxName}:${it.variant}")
            flags.valueStorage.save(it.mboxName, it.variant)
            fetched.add(it.mboxName)
        }

        // Any mbox that returned no experience is logged and falls back to CONTROL.
        mboxes.filterNot(fetched::contains).forEach {
            Timber.w("No experience returned for $it. Falling back to 'control'.")
            flags.valueStorage.save(it, "CONTROL")
        }
    }

    // Any error while fetching the experiences is logged and forces CONTROL for all mboxes.
    private fun handleFetchError(
        mboxes: List<String>,
        flags: WelteRenFlags,
        error: Throwable
    ): Boolean {
        Timber.e(
            error,
            "Failed to fetch Adobe Target experiences. " +
                "Falling back to 'control' for all."
        )
        mboxes.forEach { flags.valueStorage.save(it, "CONTROL") }
        // Returning true makes onErrorComplete swallow the error, so subscribe() sees completion
        // instead.
        return true
    }
}

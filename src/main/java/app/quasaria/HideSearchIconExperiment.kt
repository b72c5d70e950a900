package app.quasaria

import app.abtest.WelteRenExperienceInteractor
import com.evtetra.models.dto.WelteRenExperienceDto
import storage.ValueStorage
import io.reactivex.rxjava3.disposables.Disposable

/**
 * ANDROID_PDP_HIDESEARCHICON A/B test:
 *  - the ValueStorage-backed control/test flag read
 *  - the Adobe Target variant sync
 */
class HideSearchIconExperiment(
    private val welteRenInteractor: WelteRenExperienceInteractor,
    private val valueStorage: ValueStorage,
) {

    /** A missing stored value counts as "CONTROL". */
    fun isControlVariant(): Boolean {
        // Any stored value other than "CONTROL", such as "TEST", means the test variant.
        return (valueStorage.get("ANDROID_PDP_HIDESEARCHICON") ?: "CONTROL") == "CONTROL"
    }

    /** Stores the ANDROID_PDP_HIDESEARCHICON variant, falling back to "CONTROL" on error. */
    fun syncVariant(): Disposable {
        return welteRenInteractor.getExperience("ANDROID_PDP_HIDESEARCHICON")
            .map { experience -> variantLabel(experience) }
            .onErrorReturn { "CONTROL" }
            .subscribe { variant -> storeVariant(variant) }
    }

    private fun variantLabel(experience: WelteRenExperienceDto): String {
        // Only the exact name "VARIANT A" maps to "TEST".
        return if (experience.name == "VARIANT A") "TEST" else "CONTROL"
    }

    private fun storeVariant(variant: String) {
        // The key must stay identical to the one read in isControlVariant.
        valueStorage.save("ANDROID_PDP_HIDESEARCHICON", variant)
    }
}

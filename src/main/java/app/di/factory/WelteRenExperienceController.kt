/*
 * Fetches experience variants for a fixed list of two mbox names and stores one value per name in
 * ExperienceValueStorage. loadExperiences runs an Rx chain on the io scheduler. On success,
 * storeExperiences saves each returned variant and gives "CONTROL" to any requested name that got
 * no variant. On any error, onFetchError saves "CONTROL" for every requested name. The
 * subscription is not kept, so callers get no completion signal.
 */
package app.di.factory

import com.evtetra.common.di.ApplicationScope
import com.evtetra.common.utils.scheduler.SchedulerProvider

import app.abtest.WelteRenExperienceInteractor

import experiments.AdobeTargetExperience as Experience

import experiments.ExperienceValueStorage

import timber.log.Timber

@ApplicationScope
class WelteRenExperienceController(
    private val interactor: WelteRenExperienceInteractor,
    private val storage: ExperienceValueStorage,
    private val schedulers: SchedulerProvider
) : ExperienceLoader {

    override fun loadExperiences() {
        val mboxes = listOf("ANDROID_ORDERREVIEW_EMAILOPTIN", "ANDROID_ORDERREVIEW_TITLE")

        // The same mboxes list drives both the request and the fallback, so a name added here is
        // covered by both paths; since doOnSuccess comes before onErrorComplete, an exception
        // thrown while storing also reaches onFetchError.
        interactor.getExperiences(*mboxes.toTypedArray()).subscribeOn(schedulers.io())
            .observeOn(schedulers.io())
            .doOnSuccess { experiences -> storeExperiences(mboxes, this, experiences) }
            .ignoreElement()
            .onErrorComplete { throwable -> onFetchError(mboxes, this, throwable) }
            .subscribe()
    }

    private fun onFetchError(
        mboxes: List<String>,
        self: WelteRenExperienceController,
        throwable: Throwable
    ): Boolean {
        Timber.e(
            throwable,
            "Failed to fetch Adobe Target experiences. Falling back to 'control' for all."
        )
        // On error, assign 'control' for all mboxes.
        mboxes.forEach { mbox -> self.storage.save(mbox, "CONTROL") }
        // Returning true makes onErrorComplete swallow the error and complete normally.
        return true
    }

    private fun storeExperiences(
        mboxes: List<String>,
        self: WelteRenExperienceController,
        experiences: List<Experience>
    ) {
        val returnedMboxes = LinkedHashSet<String>()

        // A name returned twice is saved twice, so the last variant wins; returned names that were
        // not requested are still saved.
        experiences.forEach { experience ->
            val enumValue = experience.variant
            Timber.d("Received experience: ${experience.mboxName}:$enumValue")
            self.storage.save(experience.mboxName, enumValue)
            returnedMboxes.add(experience.mboxName)
        }

        // Example: requested [A, B] with a response holding only A leaves B missing, so B gets
        // "CONTROL"; an empty response puts every name on control.
        val missingMboxes =
            mboxes.filter { it !in returnedMboxes }

        missingMboxes.forEach { mbox ->
            Timber.w("No experience returned for $mbox. Falling back to 'control'.")
            self.storage.save(mbox, "CONTROL")
        }
    }
}

package app.abtest

import com.evtetra.common.utils.scheduler.SchedulerProvider
import experiments.ExperienceValueStorage
import kotlinx.coroutines.runBlocking
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * Prefetches Adobe Target experiences for PDP A/B tests
 */
class WelteRenPrefetchManager(
    private val welteRenInteractor: WelteRenExperienceInteractor,
    private val valueStorage: ExperienceValueStorage,
    private val schedulerProvider: SchedulerProvider

) {
    // PDP test mbox names to prefetch
    private val prefetchedMboxNames: List<String> = listOf(
        "PDP_ATC_ANDROID",
        "PDP_PROMOHUB_ANDROID",
        "PDP_PRICEBLOCK_STAGE2_ANDROID",
        "PDP_TRUEFIT_ANDROID",
        "PDP_HIDESHIPPING_ANDROID",

        "ANDROID_PDP_PINCHTOZOOM",
        "ANDROID_PDP_ALBY",
        "ANDROID_PDP_FSA"
    )

    /**
     * Runs [prefetch] and blocks the calling thread until it completes
     */
    private fun prefetchBlocking() {
        // runBlocking bridges the suspend prefetch into plain blocking code and holds the calling
        // thread until every mbox is fetched and saved.
        runBlocking {
            prefetch()
        }
    }

    /**
     * The result is always Unit. The parameter exists only to fit the success callback's shape.
     */
    private fun onPrefetchCompleted(result: Unit) {
        Timber.d("Adobe Target prefetch completed successfully")
    }

    private fun onPrefetchFailed(e: Throwable) {
        Timber.e(e, "Adobe Target prefetch failed")
    }

    /**
     * Fetches the experiences for all mbox names and stores each one in the value storage
     */
    suspend fun prefetch(){
        val experiences =
            welteRenInteractor.retrieveLocationsContentSuspend(prefetchedMboxNames.toTypedArray())
        // Each returned experience overwrites the stored value for its mbox. Mboxes missing from
        // the result keep their earlier value.
        experiences.forEach { experience ->
            val mboxName = experience.mboxName
            val experienceName = experience.experienceName
            valueStorage.save(mboxName, experienceName)
        }
    }
    /**
     * Subscribes to the blocking prefetch on the provided scheduler and logs whether it succeeded
     */
    fun prefetchAsync(): Disposable {
        // The blocking prefetch is wrapped here so it runs on the io scheduler rather than the
        // caller's thread.
        return Single.fromCallable { prefetchBlocking() }
            .subscribeOn(schedulerProvider.io())
            .subscribe(
                { result -> onPrefetchCompleted(result) },
                { e -> onPrefetchFailed(e) }
            )
    }

}

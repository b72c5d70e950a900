/*
 * At construction, fetches two experiment assignments and stores them in ValueStorage under their
 * box names. The homepage fetch runs on the io scheduler and delivers on the main thread. The
 * sample fetch sets no schedulers. Changes to the sample value are pushed through a single-event
 * LiveData.
 */
package app.welteren

import androidx.lifecycle.LiveData
import app.abtest.WelteRenExperienceInteractor
import app.flags.ValueStorage
import logging.Logger
import com.evtetra.common.di.ApplicationScope
import com.evtetra.common.utils.SingleLiveEvent
import com.evtetra.models.dto.WelteRenExperienceDto
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

@ApplicationScope
class WelteRenExperienceManager(
    private val valueStorage: ValueStorage,
    private val welteRenInteractor: WelteRenExperienceInteractor
) : WelteRenExperienceProvider {

    /**
     * Set only by updateMbox, and only for a changed sample value while it has active observers.
     */
    private val experienceLiveData = SingleLiveEvent<String?>()

    override fun sampleExperience() = valueStorage.get("sample_test")

    // dynamic flag strategy takes new value as soon as it arrives, updates LiveData, which triggers analytics calls
    override fun liveExperience() = experienceLiveData

    override fun homepageExperience() = valueStorage.get("HP_ONAIRLINK_ANDROID")

    init {
        loadSampleExperience()
        loadHomepageExperience()
    }

    fun loadHomepageExperience() {
        welteRenInteractor.getExperience("HP_ONAIRLINK_ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onHomepageExperience(it) }, { onHomepageError(it) })
    }

    fun loadSampleExperience() {
        welteRenInteractor.getExperience("sample_test")
                .subscribe({ onSampleExperience(it) }, { onSampleError(it) })
    }

    private fun onHomepageExperience(welteRenExperienceDto: WelteRenExperienceDto) {
        // Only the name VARIANT A maps to TEST; any other name, such as VARIANT B, stores CONTROL.
        updateMbox(if (welteRenExperienceDto.name == "VARIANT A") { "TEST" } else { "CONTROL" }, "HP_ONAIRLINK_ANDROID")
    }

    /**
     * A failed fetch still records CONTROL for the homepage box.
     */
    private fun onHomepageError(throwable: Throwable) {
        updateMbox("CONTROL", "HP_ONAIRLINK_ANDROID")
    }

    private fun onSampleExperience(welteRenExperienceDto: WelteRenExperienceDto) {
        Logger.info("received experience :$welteRenExperienceDto")
        updateMbox(welteRenExperienceDto.name, "sample_test")
    }

    /**
     * Unlike the homepage path, a sample failure leaves the stored value unchanged.
     */
    private fun onSampleError(throwable: Throwable) {
        Logger.debug("sync failed: $throwable")
    }

    /**
     * Synchronized so that reading, saving and comparing run as one step when callbacks arrive on
     * different threads.
     */
    @Synchronized
    private fun updateMbox(newValue: String?, mboxName : String) {
        val oldValue = valueStorage.get(mboxName)
        valueStorage.save(mboxName, newValue)
        if (newValue != oldValue && mboxName == "sample_test" && experienceLiveData.hasActiveObservers()) {
            // postValue allows this to be called from a background thread, as the sample callback
            // may be.
            experienceLiveData.postValue(newValue)
        }
    }

    companion object {
        private val TAG = WelteRenExperienceManager::class.simpleName
    }
}

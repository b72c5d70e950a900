/*
 * Keeps the locally stored value for the PLP_EASYPAYVALUE_ANDROID experiment in step with the
 * experience interactor, and answers whether that value selects VARIANT A. close starts the fetch
 * on the background scheduler and saves the result. isOpen reads storage directly, so it reflects
 * whatever the last completed fetch wrote.
 */
package app.plp.easypay

import com.evtetra.common.utils.scheduler.SchedulerProvider
import app.abtest.WelteRenExperienceInteractor
import client.state.CallState
import storage.ValueStorage
import logging.Logger

class WelteRenEasyPaySync(
    private val welteRenInteractor: WelteRenExperienceInteractor,
    private val valueStorage: ValueStorage,
    private val schedulerProvider: SchedulerProvider,
) : CallState {

    override fun close() {
        welteRenInteractor.getExperience("PLP_EASYPAYVALUE_ANDROID")
            .observeOn(schedulerProvider.backgroundScheduler())
            .subscribeOn(schedulerProvider.backgroundScheduler())
            .subscribe({ experience ->
                Logger.debug("received experience :$experience")
                storeValue(experience.name, "PLP_EASYPAYVALUE_ANDROID")
            }
            ) { e: Throwable? ->
                Logger.error("sync failed: $e")
                // On any error the stored value falls back to CONTROL, so isOpen then returns
                // false.
                valueStorage.save(
                    "PLP_EASYPAYVALUE_ANDROID",
                    "CONTROL"
                )
            }
    }

    /**
     * The constant is on the left of the comparison, so a missing stored value simply gives false.
     */
    override val isOpen: Boolean
        get() = "VARIANT A" == valueStorage.get("PLP_EASYPAYVALUE_ANDROID")

    /**
     * Serializes concurrent saves made through this method on the same instance.
     */
    @Synchronized
    fun storeValue(newValue: String?, mboxName: String) {
        valueStorage.save(
            mboxName,
            newValue
        )
    }
}

/*
 * Keeps the NAV_MORE_ANDROID experiment value in ValueStorage. syncExperiences fetches the
 * experience on an IO thread and stores its name on the main thread. getNavMoreValue reads the
 * value back and returns CONTROL until a value has been stored.
 */
package welteren

import app.abtest.WelteRenExperienceInteractor
import com.evtetra.common.di.ApplicationScope
import com.evtetra.models.dto.WelteRenExperienceDto
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import navigation.NavMoreSync
import storage.ValueStorage

@ApplicationScope
class WelteRenNavMoreSync(
    private val welteRenInteractor: WelteRenExperienceInteractor,
    private val valueStorage: ValueStorage
): NavMoreSync {

    override fun getNavMoreValue(): String {
        return valueStorage.get("NAV_MORE_ANDROID") ?: "CONTROL"
    }

    override fun syncExperiences()
    {
        welteRenInteractor
            .getExperience("NAV_MORE_ANDROID")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::onExperienceReceived,
                this::logSyncFailure
            )
    }

    private fun onExperienceReceived(welteRenExperienceDto: WelteRenExperienceDto)
    {
        Logger.info("received experience :$welteRenExperienceDto")
        saveValue(welteRenExperienceDto.name, "NAV_MORE_ANDROID")
    }

    private fun logSyncFailure(e: Throwable)
    {
        // A failure is only logged, and any value already stored stays in place.
        Logger.error("sync failed: $e")
    }

    /**
     * This method is synchronized on this instance, so concurrent saves through it run one at a
     * time.
     */
    @Synchronized
    fun saveValue(newValue: String?, mboxName: String)
    {
        valueStorage.save(mboxName, newValue)
    }
}

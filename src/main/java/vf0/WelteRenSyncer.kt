/*
 * Keeps two A/B-test experiences in local storage and answers variant questions from that storage.
 * Each sync call asks the interactor for one experience key, subscribes on the io scheduler and
 * delivers on the ui scheduler. On success it stores the experience name under that same key. On
 * failure it stores "CONTROL". The getters only read ValueStorage, so their answers reflect the
 * last completed sync, or defaults if no sync has finished.
 */
package vf0

import com.evtetra.common.di.ApplicationScope
import com.evtetra.common.utils.scheduler.SchedulerProvider
import com.evtetra.models.dto.WelteRenExperienceDto
import app.abtest.WelteRenExperienceInteractor
import lm.Syncer
import lm.ValueStorage
import x01.Logger

@ApplicationScope
class WelteRenSyncer(
    private val welteRenExperienceInteractor: WelteRenExperienceInteractor,
    private val valueStorage: ValueStorage,
    private val schedulerProvider: SchedulerProvider
) : Syncer {

    override fun syncNavHeaders() {
        welteRenExperienceInteractor.getExperience("ANDROID_NAV_SHOPMENUHEADERS")
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(::storeNavExperience, ::storeNavError)
    }

    override fun getNavVariant(): String {
        // A missing value, meaning no sync has finished yet, reads as "CONTROL".
        return valueStorage.get("ANDROID_NAV_SHOPMENUHEADERS")?: "CONTROL"
    }

    override fun syncPlpListView(){
        welteRenExperienceInteractor.getExperience("ANDROID_PLP_LISTVIEW")
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(::storePlpExperience, ::storePlpError)
    }

    override fun isPlpVariantA(): Boolean {
        // True only when the stored value is exactly "VARIANT A", case-sensitive. A missing value
        // or any other name gives false.
        return valueStorage.get("ANDROID_PLP_LISTVIEW")?.equals("VARIANT A") ?: false
    }

    private fun storeNavExperience(welteRenExperienceDto: WelteRenExperienceDto) {
        // Logs the whole DTO, but only its name is persisted.
        Logger.info("received experience :$welteRenExperienceDto")
        valueStorage.save(
            "ANDROID_NAV_SHOPMENUHEADERS",
            welteRenExperienceDto.name
        )
    }

    private fun storePlpExperience(welteRenExperienceDto: WelteRenExperienceDto) {
        Logger.info("received experience :$welteRenExperienceDto")
        valueStorage.save(
            "ANDROID_PLP_LISTVIEW",
            welteRenExperienceDto.name
        )
    }

    private fun storeNavError(throwable: Throwable) {
        Logger.d("sync failed: $throwable")
        // A failed fetch overwrites any earlier stored name with "CONTROL", so the user drops back
        // to the control variant.
        valueStorage.save("ANDROID_NAV_SHOPMENUHEADERS", "CONTROL")
    }

    private fun storePlpError(throwable: Throwable) {
        Logger.d("sync failed: $throwable")
        // Same fallback as the nav experience, applied to the PLP key.
        valueStorage.save("ANDROID_PLP_LISTVIEW", "CONTROL")
    }
}

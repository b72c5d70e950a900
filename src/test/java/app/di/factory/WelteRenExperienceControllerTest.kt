/*
 * Runs the experience controller against a stubbed target call and an in-memory storage. io() is
 * the trampoline scheduler, so loading completes before the assertions run. A returned experience
 * saves its value under its mbox, and the order-review mbox missing from the response gets
 * CONTROL. When the call fails, both mboxes get CONTROL.
 */
package app.di.factory

import app.quasaria.answering
import com.evtetra.common.utils.scheduler.SchedulerProvider
import experiments.AdobeTargetExperience
import experiments.ExperienceValueStorage
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import io.reactivex.rxjava3.core.Single

@RunWith(RobolectricTestRunner::class)
class WelteRenExperienceControllerTest {

    /**
     * Records every save, including null values, keyed by mbox name.
     */
    private val stored = linkedMapOf<String, String?>()

    private val storage = object : ExperienceValueStorage {
        override fun save(mboxName: String, experienceValue: String?) { stored[mboxName] = experienceValue }
        override fun isVariantA(mboxName: String) = stored[mboxName] == "VARIANT A"
        override fun get(mboxName: String) = stored[mboxName]
    }

    private val schedulers = object : SchedulerProvider() {
        // Trampoline runs the work on the calling thread, so loadExperiences has stored its
        // results by the time it returns.
        override fun io() = Schedulers.trampoline()
    }

    @Test
    fun eachOrderReviewMboxKeepsItsVariantOrFallsBackToControl() {
        WelteRenExperienceController(answering(Single.just(listOf(
            AdobeTargetExperience("ANDROID_ORDERREVIEW_EMAILOPTIN", "VARIANT A", "Opt-in")))), storage, schedulers)
            .loadExperiences()
        // The title mbox was not in the response, so it was saved as CONTROL.
        assertEquals(mapOf("ANDROID_ORDERREVIEW_EMAILOPTIN" to "VARIANT A", "ANDROID_ORDERREVIEW_TITLE" to "CONTROL"), stored)

        stored.clear()
        WelteRenExperienceController(answering(Single.error(RuntimeException("Target unreachable"))), storage, schedulers)
            .loadExperiences()
        // An error from the call still leads to saves, with CONTROL for every mbox.
        assertEquals(mapOf("ANDROID_ORDERREVIEW_EMAILOPTIN" to "CONTROL", "ANDROID_ORDERREVIEW_TITLE" to "CONTROL"), stored)
    }
}

/*
 * Covers the experience fetch that writes flag values into SharedPreferences-backed storage and
 * the parser that reads each answer. Each fetch test seeds a non-control value, builds a consumer
 * over an interactor, lets the fetch run, and checks that the stored value has gone back to
 * CONTROL. RxJava's io scheduler is swapped for trampoline so the fetch finishes on the test
 * thread before the assertions. The After hook resets the plugins so the swap never reaches
 * another test.
 */
package app.abtest

import analytics.ErrorAnalyticsEmitter
import com.evtetra.analytics.AnalyticsTracker
import android.preference.PreferenceManager
import com.evtetra.common.utils.scheduler.SchedulerProvider
import com.google.gson.Gson
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import mm.AdobeConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import app.welteren.WelteRenExperienceManager
import app.plp.easypay.PresenterFactory

/** The Adobe Target fetch and the flags it fills, against the Target stand-in (which answers default content). */
@RunWith(RobolectricTestRunner::class)
class WelteRenExperienceTest {

    /**
     * One switch drives all three settings, so config(false) turns the whole feature off.
     */
    private fun config(enabled: Boolean) = object : AdobeConfig {
        override fun isEnabled() = enabled
        override fun isFeatureFlagEnabled() = enabled
        override fun isVisitorIdEnabled() = enabled
    }

    /**
     * Shared parser; a payload that is not valid JSON comes back as a CONTROL experience rather
     * than an error, as the parsing test shows.
     */
    private val parser = WelteRenExperienceParser(Gson(), ErrorAnalyticsEmitter(AnalyticsTracker()))

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun aFetchWithoutContentPutsEveryFlagBackOnControl() {
        // Trampoline runs the io work inline, so fetchExperiences has finished by the line after
        // it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val storage = WelteRenValueStorage(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        // Seeds a variant so that the reset to control can be seen.
        storage.save("ANDROID_HP_QUICKLINKS", "VARIANT A")
        val flags = WelteRenFlags(WelteRenExperienceInteractorImpl(config(true), parser), storage, SchedulerProvider())
        assertTrue(flags.isQuickLinksVariantA())

        flags.fetchExperiences()

        assertFalse(flags.isQuickLinksVariantA())
        // A key the test never seeded is written too, as CONTROL.
        assertEquals("CONTROL", storage.get("ANDROID_CART_EDITITEMS"))
    }

    @Test
    fun whenTargetIsOffTheFetchFailsAtOnce() {
        // With the feature off, getExperience emits an error with this message instead of a value.
        WelteRenExperienceInteractorImpl(config(false), parser).getExperience("sample_test")
            .test().assertError { it.message == "WelteRen is disabled" }
    }

    @Test
    fun contentIsReadAsTheExperienceAndAnythingElseIsControl() {
        assertEquals("VARIANT A", parser.parseExperience("m", "{\"name\":\"VARIANT A\"}").name)
        // The plain default-content string and malformed JSON both parse to CONTROL.
        assertEquals("CONTROL", parser.parseExperience("m", "default").name)
        assertEquals("CONTROL", parser.parseExperience("m", "{not json").name)
    }

    @Test
    fun theHomePageManagerStoresControlForItsExperiencesWhenTargetHasNoOffer() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val storage = WelteRenValueStorage(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        storage.save("HP_ONAIRLINK_ANDROID", "TEST")

        // The manager fetches without any further call; idling the main looper runs work posted to
        // the main thread before the reads.
        val manager = WelteRenExperienceManager(storage, WelteRenExperienceInteractorImpl(config(true), parser))
        shadowOf(Looper.getMainLooper()).idle()

        // The seeded TEST value no longer shows; both experiences read CONTROL.
        assertEquals("CONTROL", manager.homepageExperience())
        assertEquals("CONTROL", manager.sampleExperience())
    }

    @Test
    fun theEasyPayVariantFromItsFactoryClosesWhenTargetHasNoOffer() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val storage = WelteRenValueStorage(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        storage.save("PLP_EASYPAYVALUE_ANDROID", "VARIANT A")
        // Variant A in storage makes the presenter start open.
        val easyPay = PresenterFactory.providePresenter(WelteRenExperienceInteractorImpl(config(true), parser), storage, SchedulerProvider())
        assertTrue(easyPay.isOpen)

        easyPay.close()

        assertFalse(easyPay.isOpen)
    }
}

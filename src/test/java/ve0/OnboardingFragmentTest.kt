/*
 * Adds the fragment from newInstance to a FragmentActivity that has been set up. commitNow runs
 * attach and create before the assertion, so the test passes only if they complete and the
 * fragment counts as added.
 */
package ve0

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingFragmentTest {

    @Test
    fun theScreenBuildsItsComponentFromTheApplicationWhenAttached() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = OnboardingFragment.newInstance()

        activity.supportFragmentManager.beginTransaction().add(fragment, "onboarding").commitNow()

        assertTrue(fragment.isAdded)
    }
}

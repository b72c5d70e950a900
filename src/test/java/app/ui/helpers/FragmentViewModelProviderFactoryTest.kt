/*
 * Checks that FragmentViewModelProviderFactory turns a map of ViewModel classes to Lazy creators
 * into a provider tied to one fragment. Asking twice for a mapped class must give the same
 * instance, built by a single Lazy call. A class missing from the map must throw
 * IllegalArgumentException. The fragment is committed to a set-up activity first so that it is
 * attached when the provider is made.
 */
package app.ui.helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.di.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentViewModelProviderFactoryTest {

    class CartViewModel : ViewModel()

    class OtherViewModel : ViewModel()

    @Test
    fun aScreenGetsTheViewModelItsMapMakesOnceAndAnUnmappedClassFails() {
        /**
         * Counts how often the Lazy creator runs. After two gets it must read 1, so the second get
         * is served from the fragment's store.
         */
        var made = 0
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "screen").commitNow()
        val map = mapOf<Class<out ViewModel>, Lazy<ViewModel>>(
            CartViewModel::class.java to Lazy { made++; CartViewModel() },
        )

        val provider = FragmentViewModelProviderFactory(fragment).createViewModelProvider(map)

        assertSame(provider.get(CartViewModel::class.java), provider.get(CartViewModel::class.java))
        assertEquals(1, made)
        assertThrows(IllegalArgumentException::class.java) { provider.get(OtherViewModel::class.java) }
    }
}

/*
 * Each call returns a new FragmentBasedViewModelProvider tied to the held fragment, with a factory
 * that looks up view models in the map passed in; @JvmSuppressWildcards keeps the Lazy value type
 * exact for Java callers.
 */
package app.ui.helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.di.Lazy
import com.evtetra.common.helpers.FragmentBasedViewModelProvider
import com.evtetra.common.helpers.QvcViewModelsFactory
import com.evtetra.common.interfaces.QvcViewModelProvider

internal class FragmentViewModels(private val fragment: Fragment) {

    fun createViewModelProvider(map: Map<Class<out ViewModel>, @JvmSuppressWildcards Lazy<ViewModel>>): QvcViewModelProvider =
        FragmentBasedViewModelProvider(fragment, QvcViewModelsFactory(map))

}

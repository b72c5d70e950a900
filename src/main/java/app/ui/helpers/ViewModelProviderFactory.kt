/*
 * Public counterpart of the fragment view model helpers: it builds a
 * FragmentBasedViewModelProvider for the held fragment, with a factory that resolves view models
 * from the class-to-Lazy map passed in.
 */
package app.ui.helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.di.Lazy
import com.evtetra.common.helpers.FragmentBasedViewModelProvider
import com.evtetra.common.helpers.QvcViewModelsFactory
import com.evtetra.common.interfaces.QvcViewModelProvider

class ViewModelProviderFactory(private val fragment: Fragment) {

    fun createViewModelProvider(map: Map<Class<out ViewModel>, @JvmSuppressWildcards Lazy<ViewModel>>): QvcViewModelProvider =
        FragmentBasedViewModelProvider(fragment, QvcViewModelsFactory(map))

}

/*
 * Creates a view model provider bound to the held fragment, whose factory builds view models from
 * the given map of class to Lazy instance. @JvmSuppressWildcards keeps the map free of wildcards
 * in the Java signature.
 */
package app.ui.helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.di.Lazy
import com.evtetra.common.helpers.FragmentBasedViewModelProvider
import com.evtetra.common.helpers.QvcViewModelsFactory
import com.evtetra.common.interfaces.QvcViewModelProvider

internal class FragmentViewModelProviderFactory(private val fragment: Fragment) {

    fun createViewModelProvider(map: Map<Class<out ViewModel>, @JvmSuppressWildcards Lazy<ViewModel>>): QvcViewModelProvider =
        FragmentBasedViewModelProvider(fragment, QvcViewModelsFactory(map))

}

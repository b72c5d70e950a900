/*
 * Supplies view-model access for one screen. The module is constructed with a fragment, and
 * createViewModelProvider puts Dagger's multibound map of ViewModel classes to providers into a
 * factory, then pairs that factory with the fragment. The companion also binds ExceptionMapper as
 * the exception-to-exception converter.
 */
package app.di.factories

import androidx.fragment.app.Fragment
import com.evtetra.common.helpers.FragmentBasedViewModelProvider
import com.evtetra.common.helpers.QvcViewModelsFactory
import com.evtetra.common.interfaces.QvcViewModelProvider
import com.evtetra.common.utils.converters.Converter
import androidx.lifecycle.ViewModel
import app.providers.ExceptionMapper
import dagger.Module
import dagger.Provides

@Module
class FragmentViewModelModule(private val fragment: Fragment) {
    @Provides
    fun createViewModelProvider(map: Map<Class<out ViewModel>, @JvmSuppressWildcards javax.inject.Provider<ViewModel>?>): QvcViewModelProvider {
        return FragmentBasedViewModelProvider(fragment, QvcViewModelsFactory(map))
    }

    companion object {
        @Provides
        fun bindExceptionConverter(impl: ExceptionMapper): Converter<Exception, Exception> = impl
    }
}

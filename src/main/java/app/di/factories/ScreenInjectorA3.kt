/*
 * ScreenScope Dagger subcomponent that injects ScreenFragmentA3. Its builder receives a
 * ViewModelProviderFactory instance through BindsInstance, so that object becomes available to the
 * fragment's dependencies.
 */
package app.di.factories

import app.ui.helpers.ViewModelProviderFactory
import com.evtetra.common.di.ScreenScope
import com.evtetra.common.di.SubcomponentBuilder
import dagger.BindsInstance
import dagger.Subcomponent
import screens.ScreenFragmentA3

@ScreenScope
@Subcomponent
interface ScreenInjectorA3 {
    @Subcomponent.Builder
    interface ScreenInjectorA3Builder : SubcomponentBuilder<ScreenInjectorA3> {
        @BindsInstance
        fun module(module: ViewModelProviderFactory): ScreenInjectorA3Builder
    }

    fun inject(fragment: ScreenFragmentA3)
}

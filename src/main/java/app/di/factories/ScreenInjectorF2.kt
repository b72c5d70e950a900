/*
 * ScreenScope Dagger subcomponent that injects ScreenFragmentF2. Its builder binds a
 * FragmentViewModels instance through BindsInstance, making that object injectable within the
 * subcomponent.
 */
package app.di.factories

import app.ui.helpers.FragmentViewModels
import com.evtetra.common.di.ScreenScope
import com.evtetra.common.di.SubcomponentBuilder
import dagger.BindsInstance
import dagger.Subcomponent
import screens.ScreenFragmentF2

@ScreenScope
@Subcomponent
interface ScreenInjectorF2 {
    @Subcomponent.Builder
    interface ScreenInjectorF2Builder : SubcomponentBuilder<ScreenInjectorF2> {
        @BindsInstance
        fun module(module: FragmentViewModels): ScreenInjectorF2Builder
    }
    fun inject(fragment: ScreenFragmentF2)
}

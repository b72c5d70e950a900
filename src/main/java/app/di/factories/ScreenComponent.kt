/*
 * Dagger subcomponent in ScreenScope that fills ScreenFragmentG's injected members. Its builder
 * takes a FragmentViewModelProviderFactory through BindsInstance, which makes that instance
 * injectable inside the subcomponent.
 */
package app.di.factories

import app.ui.helpers.FragmentViewModelProviderFactory
import com.evtetra.common.di.ScreenScope
import com.evtetra.common.di.SubcomponentBuilder
import dagger.BindsInstance
import dagger.Subcomponent
import screens.ScreenFragmentG

@ScreenScope
@Subcomponent
interface ScreenComponent {
    // Factory to create instances of ScreenComponent
    @Subcomponent.Builder
    interface ScreenComponentBuilder : SubcomponentBuilder<ScreenComponent> {
        @BindsInstance
        fun module(module: FragmentViewModelProviderFactory): ScreenComponentBuilder
    }

    fun inject(fragment: ScreenFragmentG)
}

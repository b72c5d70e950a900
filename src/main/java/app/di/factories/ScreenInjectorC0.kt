/*
 * Root Dagger component in ScreenScope that injects ScreenFragmentC0. Its builder declares nothing
 * beyond ComponentBuilderBase.
 */
package app.di.factories

import com.evtetra.common.di.ScreenScope
import dagger.Component
import screens.ScreenFragmentC0
import injection.ComponentBase
import injection.ComponentBuilderBase

@ScreenScope
@Component
interface ScreenInjectorC0 : ComponentBase {
    fun inject(fragment: ScreenFragmentC0)

    @Component.Builder
    interface ScreenInjectorC0Builder : ComponentBuilderBase<ScreenInjectorC0>
}

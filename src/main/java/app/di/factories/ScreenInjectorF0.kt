/*
 * Dagger component in ScreenScope that injects ScreenFragmentF0. Its builder declares nothing
 * beyond ComponentBuilderBase.
 */
package app.di.factories

import com.evtetra.common.di.ScreenScope
import dagger.Component
import screens.ScreenFragmentF0
import injection.ComponentBase
import injection.ComponentBuilderBase

@ScreenScope
@Component
interface ScreenInjectorF0 : ComponentBase {
    fun inject(fragment: ScreenFragmentF0)

    @Component.Builder
    interface ScreenInjectorF0Builder : ComponentBuilderBase<ScreenInjectorF0>
}

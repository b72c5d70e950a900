/*
 * Root ScreenScope Dagger component that injects ScreenFragmentE0. Its builder relies solely on
 * ComponentBuilderBase.
 */
package app.di.factories

import com.evtetra.common.di.ScreenScope
import dagger.Component
import screens.ScreenFragmentE0
import injection.ComponentBase
import injection.ComponentBuilderBase

@ScreenScope
@Component
interface ScreenInjectorE0 : ComponentBase {
    fun inject(fragment: ScreenFragmentE0)

    @Component.Builder
    interface ScreenInjectorE0Builder : ComponentBuilderBase<ScreenInjectorE0>
}

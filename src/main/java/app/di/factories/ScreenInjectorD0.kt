/*
 * ScreenScope Dagger component injecting ScreenFragmentD0. Its builder declares no methods beyond
 * those of ComponentBuilderBase.
 */
package app.di.factories

import com.evtetra.common.di.ScreenScope
import dagger.Component
import screens.ScreenFragmentD0
import injection.ComponentBase
import injection.ComponentBuilderBase

@ScreenScope
@Component
interface ScreenInjectorD0 : ComponentBase {
    fun inject(fragment: ScreenFragmentD0)

    @Component.Builder
    interface ScreenInjectorD0Builder : ComponentBuilderBase<ScreenInjectorD0>
}

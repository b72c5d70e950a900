/*
 * Root Dagger component in ScreenScope that injects ScreenFragmentI. Its builder relies solely on
 * ComponentBuilderBase.
 */
package app.di.factories

import com.evtetra.common.di.ScreenScope
import dagger.Component
import screens.ScreenFragmentI
import injection.ComponentBase
import injection.ComponentBuilderBase

@ScreenScope
@Component
interface ScreenInjectorI : ComponentBase {
    fun inject(fragment: ScreenFragmentI)

    @Component.Builder
    interface ScreenInjectorIBuilder : ComponentBuilderBase<ScreenInjectorI>
}

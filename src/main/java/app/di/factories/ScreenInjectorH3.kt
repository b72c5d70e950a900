/*
 * ScreenScope Dagger component that injects ScreenFragmentH3. Its builder declares no methods
 * beyond ComponentBuilderBase.
 */
package app.di.factories

import com.evtetra.common.di.ScreenScope
import dagger.Component
import screens.ScreenFragmentH3
import injection.ComponentBase
import injection.ComponentBuilderBase

@ScreenScope
@Component
interface ScreenInjectorH3 : ComponentBase {
    fun inject(fragment: ScreenFragmentH3)

    @Component.Builder
    interface ScreenInjectorH3Builder : ComponentBuilderBase<ScreenInjectorH3>
}

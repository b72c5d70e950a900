/*
 * Root Dagger component in ScreenScope that injects ScreenFragmentC3. Its builder adds nothing to
 * ComponentBuilderBase.
 */
package app.di.factories

import com.evtetra.common.di.ScreenScope
import dagger.Component
import screens.ScreenFragmentC3
import injection.ComponentBase
import injection.ComponentBuilderBase

@ScreenScope
@Component
interface ScreenInjectorC3 : ComponentBase {
    fun inject(fragment: ScreenFragmentC3)

    @Component.Builder
    interface ScreenInjectorC3Builder : ComponentBuilderBase<ScreenInjectorC3>
}

/*
 * Root Dagger component in ScreenScope that injects ScreenFragmentH2. Its builder adds nothing to
 * ComponentBuilderBase.
 */
package app.di.factories

import com.evtetra.common.di.ScreenScope
import dagger.Component
import screens.ScreenFragmentH2
import injection.ComponentBase
import injection.ComponentBuilderBase

@ScreenScope
@Component
interface ScreenInjectorH2 : ComponentBase {
    fun inject(fragment: ScreenFragmentH2)

    @Component.Builder
    interface ScreenInjectorH2Builder : ComponentBuilderBase<ScreenInjectorH2>
}

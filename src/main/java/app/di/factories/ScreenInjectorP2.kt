/*
 * Dagger component in ScreenScope that injects ScreenFragmentP2. Its builder declares no methods
 * beyond ComponentBuilderBase.
 */
package app.di.factories

import com.evtetra.common.di.ScreenScope
import dagger.Component
import screens.ScreenFragmentP2
import injection.ComponentBase
import injection.ComponentBuilderBase

@ScreenScope
@Component
interface ScreenInjectorP2 : ComponentBase {
    fun inject(fragment: ScreenFragmentP2)

    @Component.Builder
    interface ScreenInjectorP2Builder : ComponentBuilderBase<ScreenInjectorP2>
}

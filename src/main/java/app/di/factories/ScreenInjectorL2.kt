/*
 * Dagger component in ScreenScope injecting ScreenFragmentL2. Its builder declares nothing beyond
 * ComponentBuilderBase.
 */
package app.di.factories

import com.evtetra.common.di.ScreenScope
import dagger.Component
import screens.ScreenFragmentL2
import injection.ComponentBase
import injection.ComponentBuilderBase

@ScreenScope
@Component
interface ScreenInjectorL2 : ComponentBase {
    fun inject(fragment: ScreenFragmentL2)

    @Component.Builder
    interface ScreenInjectorL2Builder : ComponentBuilderBase<ScreenInjectorL2>
}

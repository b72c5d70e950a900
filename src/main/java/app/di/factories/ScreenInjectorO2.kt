/*
 * Root ScreenScope Dagger component that injects ScreenFragmentO2. Its builder adds nothing to
 * ComponentBuilderBase.
 */
package app.di.factories

import com.evtetra.common.di.ScreenScope
import dagger.Component
import screens.ScreenFragmentO2
import injection.ComponentBase
import injection.ComponentBuilderBase

@ScreenScope
@Component
interface ScreenInjectorO2 : ComponentBase {
    fun inject(fragment: ScreenFragmentO2)

    @Component.Builder
    interface ScreenInjectorO2Builder : ComponentBuilderBase<ScreenInjectorO2>
}

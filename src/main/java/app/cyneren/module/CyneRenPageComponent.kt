/*
 * Declares the screen-scoped injector for CyneRenFragment; its builder has to be given a
 * CyneRenModule before it can build the component.
 */
package app.cyneren.module

import com.evtetra.common.di.ScreenScope
import com.evtetra.common.di.SubcomponentBuilder
import program.guide.CyneRenFragment

/**
 * Injector for CyneRenFragment, sharing CyneRenModule with CyneRenComponent.
 */
@ScreenScope
interface CyneRenPageComponent {
    fun inject(fragment: CyneRenFragment)

    interface Builder : SubcomponentBuilder<CyneRenPageComponent> {
        fun module(legacyCyneRenPageModule: CyneRenModule): Builder
    }
}

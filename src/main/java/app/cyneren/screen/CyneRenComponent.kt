package app.cyneren.screen

import app.cyneren.module.CyneRenModule
import com.evtetra.common.di.ScreenScope
import com.evtetra.common.di.SubcomponentBuilder
import com.evtetra.v2.cyneren.NewCyneRenFragment

/**
 * Injector for NewCyneRenFragment. Its builder takes the same CyneRenModule as
 * CyneRenPageComponent.
 */
@ScreenScope
interface CyneRenComponent {
    fun inject(fragment: NewCyneRenFragment)

    interface Builder : SubcomponentBuilder<CyneRenComponent> {
        fun module(legacyCyneRenPageModule: CyneRenModule): Builder
    }
}

/*
 * Dagger component for a single screen scope. It builds its graph only from ShopByCategoryModule,
 * with no component dependencies, and its builder creates it to inject a ShopByCategoryFragment.
 */
package app.cms

import basecomponent.ComponentBase
import basecomponent.ComponentBuilderBase
import com.evtetra.common.di.ScreenScope
import com.evtetra.v2.cms.shopcategory.ShopByCategoryFragment

@ScreenScope
@dagger.Component(dependencies = [], modules = [ShopByCategoryModule::class])
interface ShopByCategoryComponent : ComponentBase {

    fun inject(fragment: ShopByCategoryFragment)

    @dagger.Component.Builder
    interface Builder : ComponentBuilderBase<ShopByCategoryComponent>
}

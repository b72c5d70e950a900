/*
 * Binds CmsContent to the CmsConfig instance that Dagger supplies, so one instance is shared per
 * screen scope.
 */
package app.cms

import cmsconfig.CmsConfig
import com.evtetra.cms.CmsContent
import com.evtetra.common.di.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ShopByCategoryModule {

    @Provides
    @ScreenScope
    fun provideCategoryPage(impl: CmsConfig): CmsContent {
        return impl
    }
}

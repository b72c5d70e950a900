/*
 * Screen-scoped injector that supplies an AccountFragment's dependencies, with a nested Factory
 * type that builds it.
 */
package app.account.injection

import app.di.component.ComponentBase
import app.di.component.ComponentBuilderBase
import com.evtetra.common.di.ScreenScope
import com.evtetra.v2.cms.accountsection.AccountFragment

@ScreenScope
interface AccountFragmentInjector : ComponentBase {
    fun inject(inject: AccountFragment)

    interface Factory : ComponentBuilderBase<AccountFragmentInjector>
}

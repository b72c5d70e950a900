/*
 * Dagger module that exposes the injected AuthenticationImpl, unchanged, as the
 * AuthenticationInterface binding.
 */
package app.di.factories

import app.checkout.cart.AuthenticationImpl
import dagger.Module
import dagger.Provides
import domain.AuthenticationInterface

@Module
class AuthenticationBinder {
    @Provides
    fun bindAuthentication(impl: AuthenticationImpl): AuthenticationInterface = impl
}

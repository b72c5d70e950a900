package app.di.factories

import app.checkout3.NewAccountSetupRepository
import app.checkout3.PelmeZaCartDecorator
import app.checkout3.UserAccountRepositoryImpl
import analytics.CartProvider
import checkout.CheckoutRepository
import com.evtetra.common.model.dto.cart.requestbody.CartItem
import com.evtetra.common.utils.converters.Converter
import com.evtetra.interfaces.apiobservable.CartObservable
import com.evtetra.internals.pelmeza.PelmeZaBO
import repository.CartRepository
import tracking.SetupTracker

abstract class ServiceModule {
    companion object {
        /**
         * The account repository as checkout uses it: a new account is tracked first, then the
         * speed-buy item waiting in the session goes to the cart.
         */
        fun provideCartRepository(
            repository: UserAccountRepositoryImpl,
            accountManager: CartProvider,
            authStore: SetupTracker,
            priceStore: CheckoutRepository,
            cartObservable: CartObservable,
            converter: Converter<PelmeZaBO, CartItem>
        ): CartRepository =
            PelmeZaCartDecorator(
                NewAccountSetupRepository(repository, accountManager, priceStore, authStore),
                priceStore,
                cartObservable,
                converter
            )
    }
}

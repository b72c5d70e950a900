/*
 * Builds CheckoutViewModel objects from eleven dependencies: an id generator, a
 * SummaryItem.Builder provider, storages for submit-order cart state, cart state and
 * create-password data, authentication storage, a context, an accessibility helper, app settings,
 * a settings registry and an event dispatcher. create keeps one provider per dependency. get()
 * resolves ten of them on each call, passes the builder provider through as is, and delegates to
 * newInstance, which forwards everything by position to the CheckoutViewModel constructor.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.auth.AuthenticationStorage;
import com.evtetra.common.interfaces.AccessibilityHelper;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.CreatePasswordBO;
import com.evtetra.models.bo.checkout.SubmitOrderBO;

import core.IdGenerator;
import dagger.internal.Factory;
import dagger.internal.Provider;
import events.EventDispatcher;
import settings.AppSettings;
import state.CartState;
import viewitems.SummaryItem;

public final class CheckoutViewModelFactory implements Factory<CheckoutViewModel> {
    private final Provider<IdGenerator> cartProvider;
    private final Provider<SummaryItem.Builder> resourcesProvider;
    /**
     * The two cart-state storages share a raw type and differ only in their type argument,
     * SubmitOrderBO versus CartBO. That argument is what lets the compiler catch them being
     * swapped.
     */
    private final Provider<Storage<CartState<SubmitOrderBO>>> submitOrderStorageProvider;
    private final Provider<Storage<CartState<CartBO>>> cartStorageProvider;
    private final Provider<AuthenticationStorage> authenticationStorageProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AccessibilityHelper> accessibilityHelperProvider;
    private final Provider<AppSettings> settingsProvider;
    private final Provider<SettingsRegistry> registryProvider;
    private final Provider<Storage<CreatePasswordBO>> createPasswordStorageProvider;
    /**
     * Supplies the EventDispatcher, which get() resolves last, matching its last position in
     * newInstance.
     */
    private final Provider<EventDispatcher> eventBusProvider;

    /**
     * Private, so instances come only from create; no provider is resolved here.
     */
    private CheckoutViewModelFactory(
            Provider<IdGenerator> cartProvider,
            Provider<SummaryItem.Builder> resourcesProvider,
            Provider<Storage<CartState<SubmitOrderBO>>> submitOrderStorageProvider,
            Provider<Storage<CartState<CartBO>>> cartStorageProvider,
            Provider<AuthenticationStorage> authenticationStorageProvider,
            Provider<Context> contextProvider,
            Provider<AccessibilityHelper> accessibilityHelperProvider,
            Provider<AppSettings> settingsProvider,
            Provider<SettingsRegistry> registryProvider,
            Provider<Storage<CreatePasswordBO>> createPasswordStorageProvider,
            Provider<EventDispatcher> eventBusProvider) {
        this.cartProvider = cartProvider;
        this.resourcesProvider = resourcesProvider;
        this.submitOrderStorageProvider = submitOrderStorageProvider;
        this.cartStorageProvider = cartStorageProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.contextProvider = contextProvider;
        this.accessibilityHelperProvider = accessibilityHelperProvider;
        this.settingsProvider = settingsProvider;
        this.registryProvider = registryProvider;
        this.createPasswordStorageProvider = createPasswordStorageProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * The parameter order here is the order newInstance and the CheckoutViewModel constructor
     * expect, with the SummaryItem.Builder provider second in all three. All eleven types differ,
     * so a misordered argument fails to compile.
     */
    public static CheckoutViewModelFactory create(
            Provider<IdGenerator> cartProvider,
            Provider<SummaryItem.Builder> resourcesProvider,
            Provider<Storage<CartState<SubmitOrderBO>>> submitOrderStorageProvider,
            Provider<Storage<CartState<CartBO>>> cartStorageProvider,
            Provider<AuthenticationStorage> authenticationStorageProvider,
            Provider<Context> contextProvider,
            Provider<AccessibilityHelper> accessibilityHelperProvider,
            Provider<AppSettings> settingsProvider,
            Provider<SettingsRegistry> registryProvider,
            Provider<Storage<CreatePasswordBO>> createPasswordStorageProvider,
            Provider<EventDispatcher> eventBusProvider) {

        return new CheckoutViewModelFactory(
                cartProvider,
                resourcesProvider,
                submitOrderStorageProvider,
                cartStorageProvider,
                authenticationStorageProvider,
                contextProvider,
                accessibilityHelperProvider,
                settingsProvider,
                registryProvider,
                createPasswordStorageProvider,
                eventBusProvider);
    }

    /**
     * Lets callers that already hold the ten resolved dependencies build a view model without
     * going through providers; every call returns a new object.
     */
    public static CheckoutViewModel newInstance(
            IdGenerator cart,
            javax.inject.Provider<SummaryItem.Builder> resources,
            Storage<CartState<SubmitOrderBO>> submitOrderStorage,
            Storage<CartState<CartBO>> cartStorage,
            AuthenticationStorage authenticationStorage,
            Context context,
            AccessibilityHelper accessibilityHelper,
            AppSettings settings,
            SettingsRegistry registry,
            Storage<CreatePasswordBO> createPasswordStorage,
            EventDispatcher eventBus) {
        return new CheckoutViewModel(
                cart,
                resources,
                submitOrderStorage,
                cartStorage,
                authenticationStorage,
                context,
                accessibilityHelper,
                settings,
                registry,
                createPasswordStorage,
                eventBus);
    }

    /**
     * Each call creates a distinct CheckoutViewModel and calls get() on the ten other providers in
     * parameter order. Whether those calls return shared objects depends on how the providers were
     * bound.
     */
    @Override
    public CheckoutViewModel get() {
        // resourcesProvider is passed itself rather than its get() result, because newInstance
        // expects a javax.inject.Provider.
        return newInstance(
                cartProvider.get(),
                resourcesProvider,
                submitOrderStorageProvider.get(),
                cartStorageProvider.get(),
                authenticationStorageProvider.get(),
                contextProvider.get(),
                accessibilityHelperProvider.get(),
                settingsProvider.get(),
                registryProvider.get(),
                createPasswordStorageProvider.get(),
                eventBusProvider.get());
    }
}

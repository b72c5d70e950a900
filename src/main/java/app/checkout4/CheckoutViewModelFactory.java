package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.auth.AuthenticationStorage;
import com.evtetra.common.interfaces.AccessibilityHelper;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.CreatePasswordBO;
import com.evtetra.models.bo.checkout.SubmitOrderBO;

import br0.e_2;
import br0.j_2;
import core.IdGenerator;
import events.EventDispatcher;
import settings.AppSettings;
import state.CartState;
import viewitems.SummaryItem;

/**
 * Builds CheckoutViewModel from eleven sources. Create, the constructor and newInstance take them
 * in the same order, so keep all three in step when adding one.
 */
public final class CheckoutViewModelFactory implements e_2<CheckoutViewModel> {
    private final j_2<IdGenerator> cartProvider;
    private final j_2<SummaryItem.Builder> resourcesProvider;
    private final j_2<Storage<CartState<SubmitOrderBO>>> submitOrderStorageProvider;
    private final j_2<Storage<CartState<CartBO>>> cartStorageProvider;
    private final j_2<AuthenticationStorage> authenticationStorageProvider;
    private final j_2<Context> contextProvider;
    private final j_2<AccessibilityHelper> accessibilityHelperProvider;
    private final j_2<AppSettings> settingsProvider;
    private final j_2<SettingsRegistry> registryProvider;
    private final j_2<Storage<CreatePasswordBO>> createPasswordStorageProvider;
    private final j_2<EventDispatcher> eventBusProvider;

    /**
     * Stores the sources only; none is read before get().
     */
    private CheckoutViewModelFactory(
            j_2<IdGenerator> cartProvider,
            j_2<SummaryItem.Builder> resourcesProvider,
            j_2<Storage<CartState<SubmitOrderBO>>> submitOrderStorageProvider,
            j_2<Storage<CartState<CartBO>>> cartStorageProvider,
            j_2<AuthenticationStorage> authenticationStorageProvider,
            j_2<Context> contextProvider,
            j_2<AccessibilityHelper> accessibilityHelperProvider,
            j_2<AppSettings> settingsProvider,
            j_2<SettingsRegistry> registryProvider,
            j_2<Storage<CreatePasswordBO>> createPasswordStorageProvider,
            j_2<EventDispatcher> eventBusProvider) {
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
     * Takes the same eleven sources in the same order as the constructor, and resolves nothing
     * here.
     */
    public static CheckoutViewModelFactory create(
            j_2<IdGenerator> cartProvider,
            j_2<SummaryItem.Builder> resourcesProvider,
            j_2<Storage<CartState<SubmitOrderBO>>> submitOrderStorageProvider,
            j_2<Storage<CartState<CartBO>>> cartStorageProvider,
            j_2<AuthenticationStorage> authenticationStorageProvider,
            j_2<Context> contextProvider,
            j_2<AccessibilityHelper> accessibilityHelperProvider,
            j_2<AppSettings> settingsProvider,
            j_2<SettingsRegistry> registryProvider,
            j_2<Storage<CreatePasswordBO>> createPasswordStorageProvider,
            j_2<EventDispatcher> eventBusProvider) {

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
     * Builds a view model from ready values. The resources argument stays unresolved and is passed
     * through as given.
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
     * Each call resolves ten sources afresh and builds a new CheckoutViewModel, so two calls give
     * two instances.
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

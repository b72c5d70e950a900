/*
 * Dagger factory that builds a PelmeZaHandler from twelve dependencies. They include a
 * SpeedBuyDecisionMaker, storages for OrderCache and CheckoutBO, a CheckoutController, a
 * SettingsRepository, a DialogsEngine, a QvcViewModelProvider, a CheckoutSession, a
 * PelmeZaErrorHandler and a BeginCheckoutEmitter. create only records the twelve providers. get()
 * resolves every one of them and passes the values to newInstance, which calls the PelmeZaHandler
 * constructor in the same order. create, the constructor, newInstance and get() all share one
 * parameter order that differs from the field declaration order, so a change to one must be
 * mirrored in the others.
 */
package app.productdetail;

import authentication.CheckoutSession;

import checkoutanalytics.BeginCheckoutEmitter;

import com.evtetra.common.interfaces.QvcViewModelProvider;
import com.evtetra.common.storages.Storage;
import com.evtetra.internals.pelmeza.PelmeZaErrorHandler;
import com.evtetra.models.bo.checkout.CheckoutBO;

import core.CheckoutController;
import dagger.internal.Factory;
import dagger.internal.Provider;

import delinquency.DelinquentErrorObservable;

import metrics.SettingsRepository;

import producttag.DialogsEngine;
import producttag.OrderCache;
import producttag.SpeedBuyDecisionMaker;

import session.OptionItemData;

public final class PelmeZaViewModelFactory implements Factory<PelmeZaHandler> {
    private final Provider<SpeedBuyDecisionMaker> pageProvider;
    /**
     * storageProvider and checkoutStorageProvider share the Storage type and differ only in the
     * type argument, OrderCache versus CheckoutBO. Dagger treats them as separate keys, and
     * because the generic types are incompatible, the compiler rejects swapping the second and
     * ninth arguments.
     */
    private final Provider<Storage<OrderCache>> storageProvider;
    private final Provider<CheckoutController> serviceProvider;
    private final Provider<BeginCheckoutEmitter> eventProvider;
    /**
     * repositoryProvider supplies the DialogsEngine that newInstance calls state.
     * navigatorProvider and resourceProvider supply the OptionItemData and
     * DelinquentErrorObservable received as navigator and resource.
     */
    private final Provider<DialogsEngine> repositoryProvider;
    private final Provider<QvcViewModelProvider> viewModelProviderProvider;
    private final Provider<OptionItemData> navigatorProvider;
    private final Provider<DelinquentErrorObservable> resourceProvider;
    private final Provider<Storage<CheckoutBO>> checkoutStorageProvider;
    private final Provider<CheckoutSession> lifecycleProvider;
    private final Provider<PelmeZaErrorHandler> errorHandlerProvider;

    /**
     * Although declared after the others, analyticsProvider is the fourth constructor parameter.
     * The SettingsRepository it yields is the fourth argument to the PelmeZaHandler constructor.
     */
    private final Provider<SettingsRepository> analyticsProvider;

    private PelmeZaViewModelFactory(Provider<SpeedBuyDecisionMaker> pageProvider, Provider<Storage<OrderCache>> storageProvider,
                                     Provider<CheckoutController> serviceProvider, Provider<SettingsRepository> analyticsProvider,
                                     Provider<DialogsEngine> repositoryProvider, Provider<QvcViewModelProvider> viewModelProviderProvider,
                                     Provider<OptionItemData> navigatorProvider, Provider<DelinquentErrorObservable> resourceProvider,
                                     Provider<Storage<CheckoutBO>> checkoutStorageProvider, Provider<CheckoutSession> lifecycleProvider,
                                     Provider<PelmeZaErrorHandler> errorHandlerProvider, Provider<BeginCheckoutEmitter> eventProvider) {
        this.pageProvider = pageProvider;
        this.storageProvider = storageProvider;
        this.serviceProvider = serviceProvider;
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
        this.viewModelProviderProvider = viewModelProviderProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourceProvider = resourceProvider;
        this.checkoutStorageProvider = checkoutStorageProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        // eventProvider is the last constructor parameter even though its field is declared
        // fourth. The twelve assignments copy each parameter to the field of the same name.
        this.eventProvider = eventProvider;
    }

    public static PelmeZaViewModelFactory create(Provider<SpeedBuyDecisionMaker> pageProvider,
                                                  Provider<Storage<OrderCache>> storageProvider,
                                                  Provider<CheckoutController> serviceProvider,
                                                  Provider<SettingsRepository> analyticsProvider,
                                                  Provider<DialogsEngine> repositoryProvider,
                                                  Provider<QvcViewModelProvider> viewModelProviderProvider,
                                                  Provider<OptionItemData> navigatorProvider, Provider<DelinquentErrorObservable> resourceProvider,
                                                  Provider<Storage<CheckoutBO>> checkoutStorageProvider,
                                                  Provider<CheckoutSession> lifecycleProvider,
                                                  Provider<PelmeZaErrorHandler> errorHandlerProvider,
                                                  Provider<BeginCheckoutEmitter> eventProvider) {
        return new PelmeZaViewModelFactory(pageProvider, storageProvider, serviceProvider, analyticsProvider,
                repositoryProvider, viewModelProviderProvider, navigatorProvider, resourceProvider,
                checkoutStorageProvider, lifecycleProvider, errorHandlerProvider, eventProvider);
    }

    public static PelmeZaHandler newInstance(SpeedBuyDecisionMaker page, Storage<OrderCache> storage,
                                              CheckoutController service, SettingsRepository analytics, DialogsEngine state,
                                              QvcViewModelProvider viewModelProvider, OptionItemData navigator, DelinquentErrorObservable resource,
                                              Storage<CheckoutBO> checkoutStorage, CheckoutSession lifecycle,
                                              PelmeZaErrorHandler errorHandler, BeginCheckoutEmitter eventTracker) {
        return new PelmeZaHandler(page, storage, service, analytics, state, viewModelProvider, navigator, resource,
                checkoutStorage, lifecycle, errorHandler, eventTracker);
    }

    @Override
    public PelmeZaHandler get() {
        // Each of the twelve providers is asked once per call, in constructor order, so every
        // get() produces a new PelmeZaHandler with freshly resolved dependencies. Since all twelve
        // parameter types differ, a misordered argument fails to compile.
        return newInstance(pageProvider.get(), storageProvider.get(), serviceProvider.get(),
                analyticsProvider.get(), repositoryProvider.get(), viewModelProviderProvider.get(),
                navigatorProvider.get(), resourceProvider.get(), checkoutStorageProvider.get(),
                lifecycleProvider.get(), errorHandlerProvider.get(), eventProvider.get());
    }
}

package app.productdetail;

import br0.e_2;
import br0.j_2;

import authentication.CheckoutSession;

import checkoutanalytics.BeginCheckoutEmitter;

import com.evtetra.common.interfaces.QvcViewModelProvider;
import com.evtetra.common.storages.Storage;
import com.evtetra.internals.pelmeza.PelmeZaErrorHandler;
import com.evtetra.models.bo.checkout.CheckoutBO;

import core.CheckoutController;

import delinquency.DelinquentErrorObservable;

import metrics.SettingsRepository;

import producttag.DialogsEngine;
import producttag.OrderCache;
import producttag.SpeedBuyDecisionMaker;

import session.OptionItemData;

public final class PelmeZaViewModelFactory implements e_2<PelmeZaHandler> {
    private final j_2<SpeedBuyDecisionMaker> pageProvider;
    private final j_2<Storage<OrderCache>> storageProvider;
    private final j_2<CheckoutController> serviceProvider;
    private final j_2<BeginCheckoutEmitter> eventProvider;
    private final j_2<DialogsEngine> repositoryProvider;
    private final j_2<QvcViewModelProvider> viewModelProviderProvider;
    private final j_2<OptionItemData> navigatorProvider;
    private final j_2<DelinquentErrorObservable> resourceProvider;
    private final j_2<Storage<CheckoutBO>> checkoutStorageProvider;
    private final j_2<CheckoutSession> lifecycleProvider;
    private final j_2<PelmeZaErrorHandler> errorHandlerProvider;

    private final j_2<SettingsRepository> analyticsProvider;

    private PelmeZaViewModelFactory(j_2<SpeedBuyDecisionMaker> pageProvider, j_2<Storage<OrderCache>> storageProvider,
                                     j_2<CheckoutController> serviceProvider, j_2<SettingsRepository> analyticsProvider,
                                     j_2<DialogsEngine> repositoryProvider, j_2<QvcViewModelProvider> viewModelProviderProvider,
                                     j_2<OptionItemData> navigatorProvider, j_2<DelinquentErrorObservable> resourceProvider,
                                     j_2<Storage<CheckoutBO>> checkoutStorageProvider, j_2<CheckoutSession> lifecycleProvider,
                                     j_2<PelmeZaErrorHandler> errorHandlerProvider, j_2<BeginCheckoutEmitter> eventProvider) {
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
        this.eventProvider = eventProvider;
    }

    public static PelmeZaViewModelFactory create(j_2<SpeedBuyDecisionMaker> pageProvider,
                                                  j_2<Storage<OrderCache>> storageProvider,
                                                  j_2<CheckoutController> serviceProvider,
                                                  j_2<SettingsRepository> analyticsProvider,
                                                  j_2<DialogsEngine> repositoryProvider,
                                                  j_2<QvcViewModelProvider> viewModelProviderProvider,
                                                  j_2<OptionItemData> navigatorProvider, j_2<DelinquentErrorObservable> resourceProvider,
                                                  j_2<Storage<CheckoutBO>> checkoutStorageProvider,
                                                  j_2<CheckoutSession> lifecycleProvider,
                                                  j_2<PelmeZaErrorHandler> errorHandlerProvider,
                                                  j_2<BeginCheckoutEmitter> eventProvider) {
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
        return newInstance(pageProvider.get(), storageProvider.get(), serviceProvider.get(),
                analyticsProvider.get(), repositoryProvider.get(), viewModelProviderProvider.get(),
                navigatorProvider.get(), resourceProvider.get(), checkoutStorageProvider.get(),
                lifecycleProvider.get(), errorHandlerProvider.get(), eventProvider.get());
    }
}

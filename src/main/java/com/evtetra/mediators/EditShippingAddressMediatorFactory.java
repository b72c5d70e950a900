/*
 * Builds EditShippingAddressMediator instances for the dependency graph: it keeps one Provider for
 * each of the mediator's 24 constructor arguments and resolves all of them on every get call.
 * create is the only way to obtain a factory because its constructor is private, and
 * provideEditShippingAddressMediator does the actual construction, so callers holding plain values
 * can skip the providers. Each get call returns a new mediator; this class caches nothing.
 */
package com.evtetra.mediators;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Provider;

import state.LoadingState;

import com.evtetra.cms.Cms;

import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.common.interfaces.QvcViewModelProvider;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.converters.Converter;

import com.evtetra.views.common.customviews.FormViewBinder;

import eventbus.CoroutineDispatcher;

import app.checkout3.CheckoutConfig;
import handlers.ExceptionHandler;

import screen.Analytics;
import screen.CheckoutController;
import screen.OptionSelectorBindStrategy;
import screen.ScreenDependencies;

import sources.AddressSource;

import tracking.Tracker;

import checkout.OrderSummary;

import app.checkout.OrderSource;

import app.checkout4.CheckoutHelper;
import app.checkout4.ModelValidator;

import address.AddressState;
import address.ShippingAddress;

import dialogs.OptionAdapter;

import api.CartItemRequest;

/**
 * Implements the Factory interface so the mediator can be requested like any other binding; this
 * class applies no scoping of its own.
 */
public final class EditShippingAddressMediatorFactory implements Factory<EditShippingAddressMediator> {

    /**
     * Provider field names do not follow the mediator's parameter names, for example this one
     * feeds screenDependencies, routerProvider feeds controller and modelFactoryProvider feeds
     * formFactory; match them by type and position.
     */
    private final Provider<ScreenDependencies> navigatorProvider;

    private final Provider<CoroutineDispatcher> eventBusProvider;

    private final Provider<OrderSummary> coordinatorProvider;

    private final Provider<Cms> cmsProvider;

    /**
     * One of two lifecycle providers: this one feeds the base class's LifecycleOwner, while
     * lifecycleOwnerProvider supplies the ViewLifecycleOwnerProvider the mediator uses to observe
     * LiveData in onAttach.
     */
    private final Provider<LifecycleOwner> lifecycleProvider;

    private final Provider<CheckoutController> routerProvider;

    private final Provider<OrderSource> modelFactoryProvider;

    /**
     * Supplies the storage the mediator writes its AddressState into just before it closes the
     * screen.
     */
    private final Provider<Storage<AddressState>> storageProvider;

    private final Provider<Converter<CartItemRequest, ShippingAddress>> converterProvider;

    private final Provider<FormViewBinder> viewFactoryProvider;

    private final Provider<ModelValidator> validatorProvider;

    private final Provider<OptionSelectorBindStrategy> messengerProvider;

    private final Provider<OptionAdapter> errorMapperProvider;

    private final Provider<LoadingState> serviceLocatorProvider;

    /**
     * Supplies the Bundle the mediator reads its selected shipping address from in onCreate.
     */
    private final Provider<Bundle> argumentsProvider;

    /**
     * Supplies the view-model provider; the mediator calls it once in its constructor to get its
     * AddressViewModel.
     */
    private final Provider<QvcViewModelProvider> viewModelFactoryProvider;

    private final Provider<ViewLifecycleOwnerProvider> lifecycleOwnerProvider;

    private final Provider<Analytics> analyticsProvider;

    /**
     * The same ExceptionHandler instance is both kept by the mediator and registered with the
     * CheckoutConfig from registrarProvider inside the mediator's constructor.
     */
    private final Provider<ExceptionHandler> exceptionHandlerProvider;

    /**
     * Used only as a constructor argument; the mediator registers its exception handler with it
     * and does not keep a reference.
     */
    private final Provider<CheckoutConfig> registrarProvider;

    private final Provider<CheckoutHelper> formMapperProvider;

    private final Provider<AddressSource> addressSourceProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Tracker> trackerProvider;

    /**
     * Private, so instances come only from create; each provider is stored as given, with no null
     * check and no get call at this point.
     */
    private EditShippingAddressMediatorFactory(
        final Provider<ScreenDependencies> navigatorProvider, final Provider<CoroutineDispatcher> eventBusProvider,
        final Provider<OrderSummary> coordinatorProvider, final Provider<Cms> cmsProvider,
        final Provider<LifecycleOwner> lifecycleProvider, final Provider<CheckoutController> routerProvider,
        final Provider<OrderSource> modelFactoryProvider, final Provider<Storage<AddressState>> storageProvider,
        final Provider<Converter<CartItemRequest, ShippingAddress>> converterProvider,
        final Provider<FormViewBinder> viewFactoryProvider, final Provider<ModelValidator> validatorProvider,
        final Provider<OptionSelectorBindStrategy> messengerProvider, final Provider<OptionAdapter> errorMapperProvider,
        final Provider<LoadingState> serviceLocatorProvider, final Provider<Bundle> argumentsProvider,
        final Provider<QvcViewModelProvider> viewModelFactoryProvider, final Provider<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
        final Provider<Analytics> analyticsProvider, final Provider<ExceptionHandler> exceptionHandlerProvider,
        final Provider<CheckoutConfig> registrarProvider, final Provider<CheckoutHelper> formMapperProvider,
        final Provider<AddressSource> addressSourceProvider, final Provider<Context> contextProvider,
        final Provider<Tracker> trackerProvider) {
        this.navigatorProvider = navigatorProvider;
        this.eventBusProvider = eventBusProvider;
        this.coordinatorProvider = coordinatorProvider;
        this.cmsProvider = cmsProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.routerProvider = routerProvider;
        this.modelFactoryProvider = modelFactoryProvider;
        this.storageProvider = storageProvider;
        this.converterProvider = converterProvider;
        this.viewFactoryProvider = viewFactoryProvider;
        this.validatorProvider = validatorProvider;
        this.messengerProvider = messengerProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.serviceLocatorProvider = serviceLocatorProvider;
        this.argumentsProvider = argumentsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
        this.analyticsProvider = analyticsProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.registrarProvider = registrarProvider;
        this.formMapperProvider = formMapperProvider;
        this.addressSourceProvider = addressSourceProvider;
        this.contextProvider = contextProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Static entry point that wraps the 24 providers in a new factory; it resolves nothing itself,
     * so a provider that fails only does so later, inside get.
     */
    public static EditShippingAddressMediatorFactory create(final Provider<ScreenDependencies> navigatorProvider,
                                                            final Provider<CoroutineDispatcher> eventBusProvider,
                                                            final Provider<OrderSummary> coordinatorProvider,
                                                            final Provider<Cms> cmsProvider,
                                                            final Provider<LifecycleOwner> lifecycleProvider,
                                                            final Provider<CheckoutController> routerProvider,
                                                            final Provider<OrderSource> modelFactoryProvider,
                                                            final Provider<Storage<AddressState>> storageProvider,
                                                            final Provider<Converter<CartItemRequest, ShippingAddress>> converterProvider,
                                                            final Provider<FormViewBinder> viewFactoryProvider,
                                                            final Provider<ModelValidator> validatorProvider,
                                                            final Provider<OptionSelectorBindStrategy> messengerProvider,
                                                            final Provider<OptionAdapter> errorMapperProvider,
                                                            final Provider<LoadingState> serviceLocatorProvider,
                                                            final Provider<Bundle> argumentsProvider,
                                                            final Provider<QvcViewModelProvider> viewModelFactoryProvider,
                                                            final Provider<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
                                                            final Provider<Analytics> analyticsProvider,
                                                            final Provider<ExceptionHandler> exceptionHandlerProvider,
                                                            final Provider<CheckoutConfig> registrarProvider,
                                                            final Provider<CheckoutHelper> formMapperProvider,
                                                            final Provider<AddressSource> addressSourceProvider,
                                                            final Provider<Context> contextProvider, final Provider<Tracker> trackerProvider) {
        return new EditShippingAddressMediatorFactory(navigatorProvider, eventBusProvider, coordinatorProvider, cmsProvider,
            lifecycleProvider, routerProvider, modelFactoryProvider, storageProvider, converterProvider, viewFactoryProvider, validatorProvider,
            messengerProvider, errorMapperProvider, serviceLocatorProvider, argumentsProvider, viewModelFactoryProvider, lifecycleOwnerProvider,
            analyticsProvider, exceptionHandlerProvider, registrarProvider, formMapperProvider, addressSourceProvider, contextProvider,
            trackerProvider);
    }

    /**
     * Calls the package-private mediator constructor, which is why this factory must stay in the
     * same package; arguments pass through in the constructor's order, and the constructor's side
     * effects, the view-model lookup and the handler registration, run during this call.
     */
    public static EditShippingAddressMediator provideEditShippingAddressMediator(final ScreenDependencies screenDependencies,
                                                                                 final CoroutineDispatcher eventBus, final OrderSummary checkoutModel,
                                                                                 final Cms cms, final LifecycleOwner lifecycleOwner,
                                                                                 final CheckoutController controller, final OrderSource formFactory,
                                                                                 final Storage<AddressState> addressStorage,
                                                                                 final Converter<CartItemRequest, ShippingAddress> addressConverter,
                                                                                 final FormViewBinder viewFactory,
                                                                                 final ModelValidator validator,
                                                                                 final OptionSelectorBindStrategy messageDisplayer,
                                                                                 final OptionAdapter errorMapper,
                                                                                 final LoadingState serviceLocator, final Bundle arguments,
                                                                                 final QvcViewModelProvider viewModelProvider,
                                                                                 final ViewLifecycleOwnerProvider lifecycleOwnerProvider,
                                                                                 final Analytics analytics,
                                                                                 final ExceptionHandler fieldErrorHandler,
                                                                                 final CheckoutConfig registrar, final CheckoutHelper formMapper,
                                                                                 final AddressSource addressSource, final Context context,
                                                                                 final Tracker tracker) {
        return new EditShippingAddressMediator(screenDependencies, eventBus, checkoutModel, cms, lifecycleOwner, controller, formFactory,
            addressStorage, addressConverter, viewFactory, validator, messageDisplayer, errorMapper, serviceLocator, arguments, viewModelProvider,
            lifecycleOwnerProvider, analytics, fieldErrorHandler, registrar, formMapper, addressSource, context, tracker);
    }

    @Override
    public EditShippingAddressMediator get() {
        // Resolves each provider once per call, in constructor order, so a new mediator shares
        // values with an earlier one only if the providers themselves hand back shared instances.
        return provideEditShippingAddressMediator(navigatorProvider.get(), eventBusProvider.get(), coordinatorProvider.get(), cmsProvider.get(),
            lifecycleProvider.get(), routerProvider.get(), modelFactoryProvider.get(), storageProvider.get(), converterProvider.get(),
            viewFactoryProvider.get(), validatorProvider.get(), messengerProvider.get(), errorMapperProvider.get(), serviceLocatorProvider.get(),
            argumentsProvider.get(), viewModelFactoryProvider.get(), lifecycleOwnerProvider.get(), analyticsProvider.get(),
            exceptionHandlerProvider.get(), registrarProvider.get(), formMapperProvider.get(), addressSourceProvider.get(), contextProvider.get(),
            trackerProvider.get());
    }
}

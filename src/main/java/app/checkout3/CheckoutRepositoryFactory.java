/*
 * Dagger Factory that builds UserAccountRepositoryImpl from 22 dependencies. create stores one
 * Provider per dependency without resolving any of them. get() resolves all 22 in a fixed order
 * and hands them to newInstance, which passes them straight to the repository constructor. Each
 * get() repeats the lookups and the construction, so nothing is cached here. The parameter order
 * of create, the private constructor, newInstance and the repository constructor must stay
 * aligned.
 */
package app.checkout3;

import app.checkout.cart.CartObserver;
import app.checkout.cart.CheckoutEventPublisher;
import app.checkout.cart.CheckoutValidator;
import app.dialog.SessionTokenProvider;
import app.providers.SignInRawResponse;
import app.providers.UserSessionService;

import cart.CartRequest;
import cart.PhoneCustomerRequest;

import com.google.gson.Gson;
import com.evtetra.common.model.dto.GenericError;
import com.evtetra.common.model.dto.cart.UserRegistrationDTO;
import com.evtetra.common.model.dto.cart.requestbody.GuestInitiationRequestDTO;
import com.evtetra.common.model.dto.profanity.WordsToCheckDto;
import com.evtetra.common.model.dto.signin.response.SignInResponse;
import com.evtetra.common.model.dto.yourinformation.PhoneCustomerDataValidationDTO;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.internals.apidecorators.analytics.AnalyticsApiDecorator;
import com.evtetra.models.bo.authentication.UserDataBO;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.models.bo.userdata.PhoneCustomerUserDataBO;
import com.evtetra.restapi.CartApi;
import com.evtetra.restapi.YourInformationApi;


import signin.SignInService;

import analytics.CheckoutAnalytics;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory for the concrete repository class; being final, its get() cannot be
 * overridden.
 */
public final class CheckoutRepositoryFactory implements Factory<UserAccountRepositoryImpl> {
    /**
     * Fields hold Providers rather than the dependencies themselves, so nothing is created until
     * get() runs.
     */
    private final Provider<YourInformationApi> yourInformationApi;

    private final Provider<Gson> gson;

    private final Provider<CartApi> cartApi;

    /**
     * The three CartRequest converters differ in target type, so mixing them up fails to compile.
     */
    private final Provider<Converter<CartRequest, UserRegistrationDTO>> userRegistrationConverter;

    private final Provider<Converter<CartRequest, GuestInitiationRequestDTO>> guestInitiationConverter;

    /**
     * Uses the raw retrofit2.Response type, so the response body type is not checked at compile
     * time.
     */
    private final Provider<Converter<retrofit2.Response, GenericError>> genericErrorConverter;

    private final Provider<SessionTokenProvider> sessionTokenProvider;

    private final Provider<CheckoutAnalytics> checkoutAnalytics;

    private final Provider<CheckoutEventPublisher> checkoutEventPublisher;

    private final Provider<CartObserver> cartObserver;

    private final Provider<AnalyticsApiDecorator> analyticsApiDecorator;

    private final Provider<Converter<CartRequest, WordsToCheckDto>> profanityConverter;

    private final Provider<CheckoutValidator> checkoutValidator;

    /**
     * Same Provider type as checkoutSessionStorage; the compiler cannot tell the two apart, so
     * only their position in each argument list keeps them from being swapped.
     */
    private final Provider<Storage<CheckoutBO>> checkoutStorage;

    private final Provider<Converter<PhoneCustomerRequest, PhoneCustomerDataValidationDTO>> phoneValidationConverter;

    /**
     * Its output type, PhoneCustomerUserDataBO, is the input type of phoneRegistrationConverter.
     */
    private final Provider<Converter<UserCreateResponseDTO, PhoneCustomerUserDataBO>> phoneUserDataConverter;

    private final Provider<Converter<PhoneCustomerUserDataBO, UserRegistrationDTO>> phoneRegistrationConverter;

    private final Provider<SignInService> signInService;

    private final Provider<UserSessionService> userSessionService;

    /**
     * Holds UserDataBO, a different type from the two checkout storages, so swapping it with
     * either of them would not compile.
     */
    private final Provider<Storage<UserDataBO>> userDataStorage;

    /**
     * The second Storage<CheckoutBO> Provider, 21st in every argument list; keep it after
     * userDataStorage when editing.
     */
    private final Provider<Storage<CheckoutBO>> checkoutSessionStorage;

    private final Provider<Converter<SignInRawResponse, SignInResponse>> signInResponseConverter;

    /**
     * Private so that instances come only from create; it only stores the Providers.
     */
    private CheckoutRepositoryFactory(Provider<YourInformationApi> yourInformationApi,
            Provider<Gson> gson,
            Provider<CartApi> cartApi,
            Provider<Converter<CartRequest, UserRegistrationDTO>> userRegistrationConverter,
            Provider<Converter<CartRequest, GuestInitiationRequestDTO>> guestInitiationConverter,
            Provider<Converter<retrofit2.Response, GenericError>> genericErrorConverter,
            Provider<SessionTokenProvider> sessionTokenProvider,
            Provider<CheckoutAnalytics> checkoutAnalytics,
            Provider<CheckoutEventPublisher> checkoutEventPublisher,
            Provider<CartObserver> cartObserver,
            Provider<AnalyticsApiDecorator> analyticsApiDecorator,
            Provider<Converter<CartRequest, WordsToCheckDto>> profanityConverter,
            Provider<CheckoutValidator> checkoutValidator,
            Provider<Storage<CheckoutBO>> checkoutStorage,
            Provider<Converter<PhoneCustomerRequest, PhoneCustomerDataValidationDTO>> phoneValidationConverter,
            Provider<Converter<UserCreateResponseDTO, PhoneCustomerUserDataBO>> phoneUserDataConverter,
            Provider<Converter<PhoneCustomerUserDataBO, UserRegistrationDTO>> phoneRegistrationConverter,
            Provider<SignInService> signInService,
            Provider<UserSessionService> userSessionService,
            Provider<Storage<UserDataBO>> userDataStorage,
            Provider<Storage<CheckoutBO>> checkoutSessionStorage,
            Provider<Converter<SignInRawResponse, SignInResponse>> signInResponseConverter) {
        this.yourInformationApi = yourInformationApi;
        this.gson = gson;
        this.cartApi = cartApi;
        this.userRegistrationConverter = userRegistrationConverter;
        this.guestInitiationConverter = guestInitiationConverter;
        this.genericErrorConverter = genericErrorConverter;
        this.sessionTokenProvider = sessionTokenProvider;
        this.checkoutAnalytics = checkoutAnalytics;
        this.checkoutEventPublisher = checkoutEventPublisher;
        this.cartObserver = cartObserver;
        this.analyticsApiDecorator = analyticsApiDecorator;
        this.profanityConverter = profanityConverter;
        this.checkoutValidator = checkoutValidator;
        this.checkoutStorage = checkoutStorage;
        this.phoneValidationConverter = phoneValidationConverter;
        this.phoneUserDataConverter = phoneUserDataConverter;
        this.phoneRegistrationConverter = phoneRegistrationConverter;
        this.signInService = signInService;
        this.userSessionService = userSessionService;
        this.userDataStorage = userDataStorage;
        this.checkoutSessionStorage = checkoutSessionStorage;
        // All 22 fields are final, so a factory's Providers stay fixed for its lifetime.
        this.signInResponseConverter = signInResponseConverter;
    }

    /**
     * Static entry point used in place of the constructor; the Providers are captured as given and
     * not called, so no dependency is built at this point.
     */
    public static CheckoutRepositoryFactory create(Provider<YourInformationApi> yourInformationApi,
            Provider<Gson> gson,
            Provider<CartApi> cartApi,
            Provider<Converter<CartRequest, UserRegistrationDTO>> userRegistrationConverter,
            Provider<Converter<CartRequest, GuestInitiationRequestDTO>> guestInitiationConverter,
            Provider<Converter<retrofit2.Response, GenericError>> genericErrorConverter,
            Provider<SessionTokenProvider> sessionTokenProvider,
            Provider<CheckoutAnalytics> checkoutAnalytics,
            Provider<CheckoutEventPublisher> checkoutEventPublisher,
            Provider<CartObserver> cartObserver,
            Provider<AnalyticsApiDecorator> analyticsApiDecorator,
            Provider<Converter<CartRequest, WordsToCheckDto>> profanityConverter,
            Provider<CheckoutValidator> checkoutValidator,
            Provider<Storage<CheckoutBO>> checkoutStorage,
            Provider<Converter<PhoneCustomerRequest, PhoneCustomerDataValidationDTO>> phoneValidationConverter,
            Provider<Converter<UserCreateResponseDTO, PhoneCustomerUserDataBO>> phoneUserDataConverter,
            Provider<Converter<PhoneCustomerUserDataBO, UserRegistrationDTO>> phoneRegistrationConverter,
            Provider<SignInService> signInService,
            Provider<UserSessionService> userSessionService,
            Provider<Storage<UserDataBO>> userDataStorage,
            Provider<Storage<CheckoutBO>> checkoutSessionStorage,
            Provider<Converter<SignInRawResponse, SignInResponse>> signInResponseConverter) {
        // Arguments are forwarded in declaration order; reordering two of the same type, such as
        // the two checkout storages, would compile and wire them wrongly.
        return new CheckoutRepositoryFactory(yourInformationApi, gson, cartApi, userRegistrationConverter, guestInitiationConverter, genericErrorConverter, sessionTokenProvider, checkoutAnalytics, checkoutEventPublisher, cartObserver, analyticsApiDecorator, profanityConverter, checkoutValidator, checkoutStorage, phoneValidationConverter, phoneUserDataConverter, phoneRegistrationConverter, signInService, userSessionService, userDataStorage, checkoutSessionStorage, signInResponseConverter);
    }

    /**
     * Builds the repository from values that are already resolved, so callers holding the
     * dependencies directly need no Providers.
     */
    public static UserAccountRepositoryImpl newInstance(YourInformationApi yourInformationApi,
            Gson gson, CartApi cartApi,
            Converter<CartRequest, UserRegistrationDTO> userRegistrationConverter,
            Converter<CartRequest, GuestInitiationRequestDTO> guestInitiationConverter,
            Converter<retrofit2.Response, GenericError> genericErrorConverter,
            SessionTokenProvider sessionTokenProvider, CheckoutAnalytics checkoutAnalytics,
            CheckoutEventPublisher checkoutEventPublisher, CartObserver cartObserver,
            AnalyticsApiDecorator analyticsApiDecorator,
            Converter<CartRequest, WordsToCheckDto> profanityConverter,
            CheckoutValidator checkoutValidator, Storage<CheckoutBO> checkoutStorage,
            Converter<PhoneCustomerRequest, PhoneCustomerDataValidationDTO> phoneValidationConverter,
            Converter<UserCreateResponseDTO, PhoneCustomerUserDataBO> phoneUserDataConverter,
            Converter<PhoneCustomerUserDataBO, UserRegistrationDTO> phoneRegistrationConverter,
            SignInService signInService, UserSessionService userSessionService,
            Storage<UserDataBO> userDataStorage, Storage<CheckoutBO> checkoutSessionStorage,
            Converter<SignInRawResponse, SignInResponse> signInResponseConverter) {
        // Returns a new UserAccountRepositoryImpl on each call, with the same 22 values in
        // parameter order.
        return new UserAccountRepositoryImpl(yourInformationApi, gson, cartApi, userRegistrationConverter, guestInitiationConverter, genericErrorConverter, sessionTokenProvider, checkoutAnalytics, checkoutEventPublisher, cartObserver, analyticsApiDecorator, profanityConverter, checkoutValidator, checkoutStorage, phoneValidationConverter, phoneUserDataConverter, phoneRegistrationConverter, signInService, userSessionService, userDataStorage, checkoutSessionStorage, signInResponseConverter);
    }

    /**
     * Each call asks all 22 Providers again; whether two results share a dependency depends on how
     * each Provider is bound, not on this class.
     */
    @Override
    public UserAccountRepositoryImpl get() {
        // Java evaluates arguments left to right, so the Providers are called in this order; a
        // Provider that throws ends the call before the repository is built.
        return newInstance(yourInformationApi.get(), gson.get(), cartApi.get(), userRegistrationConverter.get(), guestInitiationConverter.get(), genericErrorConverter.get(), sessionTokenProvider.get(), checkoutAnalytics.get(), checkoutEventPublisher.get(), cartObserver.get(), analyticsApiDecorator.get(), profanityConverter.get(), checkoutValidator.get(), checkoutStorage.get(), phoneValidationConverter.get(), phoneUserDataConverter.get(), phoneRegistrationConverter.get(), signInService.get(), userSessionService.get(), userDataStorage.get(), checkoutSessionStorage.get(), signInResponseConverter.get());
    }
}

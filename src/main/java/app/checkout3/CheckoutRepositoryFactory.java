package app.checkout3;

import app.checkout.cart.CartObserver;
import app.checkout.cart.CheckoutEventPublisher;
import app.checkout.cart.CheckoutValidator;
import app.dialog.SessionTokenProvider;
import app.providers.SignInRawResponse;
import app.providers.UserSessionService;

import br0.e_2;
import br0.j_2;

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

/**
 * Builds UserAccountRepositoryImpl from twenty-two providers. Each call to get() reads every
 * provider again and constructs a new repository, so this class keeps no repository of its own.
 */
public final class CheckoutRepositoryFactory implements e_2<UserAccountRepositoryImpl> {
    private final j_2<YourInformationApi> yourInformationApi;

    private final j_2<Gson> gson;

    private final j_2<CartApi> cartApi;

    private final j_2<Converter<CartRequest, UserRegistrationDTO>> userRegistrationConverter;

    private final j_2<Converter<CartRequest, GuestInitiationRequestDTO>> guestInitiationConverter;

    private final j_2<Converter<retrofit2.Response, GenericError>> genericErrorConverter;

    private final j_2<SessionTokenProvider> sessionTokenProvider;

    private final j_2<CheckoutAnalytics> checkoutAnalytics;

    private final j_2<CheckoutEventPublisher> checkoutEventPublisher;

    private final j_2<CartObserver> cartObserver;

    private final j_2<AnalyticsApiDecorator> analyticsApiDecorator;

    private final j_2<Converter<CartRequest, WordsToCheckDto>> profanityConverter;

    private final j_2<CheckoutValidator> checkoutValidator;

    /**
     * checkoutStorage and checkoutSessionStorage share the type Storage<CheckoutBO>, so the
     * compiler cannot catch the two being swapped. Keep each in the same position in every
     * parameter list below.
     */
    private final j_2<Storage<CheckoutBO>> checkoutStorage;

    private final j_2<Converter<PhoneCustomerRequest, PhoneCustomerDataValidationDTO>> phoneValidationConverter;

    private final j_2<Converter<UserCreateResponseDTO, PhoneCustomerUserDataBO>> phoneUserDataConverter;

    private final j_2<Converter<PhoneCustomerUserDataBO, UserRegistrationDTO>> phoneRegistrationConverter;

    private final j_2<SignInService> signInService;

    private final j_2<UserSessionService> userSessionService;

    private final j_2<Storage<UserDataBO>> userDataStorage;

    private final j_2<Storage<CheckoutBO>> checkoutSessionStorage;

    private final j_2<Converter<SignInRawResponse, SignInResponse>> signInResponseConverter;

    /**
     * Private, so instances come only through create(). It stores the providers and calls none of
     * them.
     */
    private CheckoutRepositoryFactory(j_2<YourInformationApi> yourInformationApi,
            j_2<Gson> gson,
            j_2<CartApi> cartApi,
            j_2<Converter<CartRequest, UserRegistrationDTO>> userRegistrationConverter,
            j_2<Converter<CartRequest, GuestInitiationRequestDTO>> guestInitiationConverter,
            j_2<Converter<retrofit2.Response, GenericError>> genericErrorConverter,
            j_2<SessionTokenProvider> sessionTokenProvider,
            j_2<CheckoutAnalytics> checkoutAnalytics,
            j_2<CheckoutEventPublisher> checkoutEventPublisher,
            j_2<CartObserver> cartObserver,
            j_2<AnalyticsApiDecorator> analyticsApiDecorator,
            j_2<Converter<CartRequest, WordsToCheckDto>> profanityConverter,
            j_2<CheckoutValidator> checkoutValidator,
            j_2<Storage<CheckoutBO>> checkoutStorage,
            j_2<Converter<PhoneCustomerRequest, PhoneCustomerDataValidationDTO>> phoneValidationConverter,
            j_2<Converter<UserCreateResponseDTO, PhoneCustomerUserDataBO>> phoneUserDataConverter,
            j_2<Converter<PhoneCustomerUserDataBO, UserRegistrationDTO>> phoneRegistrationConverter,
            j_2<SignInService> signInService,
            j_2<UserSessionService> userSessionService,
            j_2<Storage<UserDataBO>> userDataStorage,
            j_2<Storage<CheckoutBO>> checkoutSessionStorage,
            j_2<Converter<SignInRawResponse, SignInResponse>> signInResponseConverter) {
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
        this.signInResponseConverter = signInResponseConverter;
    }

    /**
     * Returns a fresh factory on every call. The argument order must match the constructor
     * exactly, since two parameters share a type and a swap between them still compiles.
     */
    public static CheckoutRepositoryFactory create(j_2<YourInformationApi> yourInformationApi,
            j_2<Gson> gson,
            j_2<CartApi> cartApi,
            j_2<Converter<CartRequest, UserRegistrationDTO>> userRegistrationConverter,
            j_2<Converter<CartRequest, GuestInitiationRequestDTO>> guestInitiationConverter,
            j_2<Converter<retrofit2.Response, GenericError>> genericErrorConverter,
            j_2<SessionTokenProvider> sessionTokenProvider,
            j_2<CheckoutAnalytics> checkoutAnalytics,
            j_2<CheckoutEventPublisher> checkoutEventPublisher,
            j_2<CartObserver> cartObserver,
            j_2<AnalyticsApiDecorator> analyticsApiDecorator,
            j_2<Converter<CartRequest, WordsToCheckDto>> profanityConverter,
            j_2<CheckoutValidator> checkoutValidator,
            j_2<Storage<CheckoutBO>> checkoutStorage,
            j_2<Converter<PhoneCustomerRequest, PhoneCustomerDataValidationDTO>> phoneValidationConverter,
            j_2<Converter<UserCreateResponseDTO, PhoneCustomerUserDataBO>> phoneUserDataConverter,
            j_2<Converter<PhoneCustomerUserDataBO, UserRegistrationDTO>> phoneRegistrationConverter,
            j_2<SignInService> signInService,
            j_2<UserSessionService> userSessionService,
            j_2<Storage<UserDataBO>> userDataStorage,
            j_2<Storage<CheckoutBO>> checkoutSessionStorage,
            j_2<Converter<SignInRawResponse, SignInResponse>> signInResponseConverter) {
        return new CheckoutRepositoryFactory(yourInformationApi, gson, cartApi, userRegistrationConverter, guestInitiationConverter, genericErrorConverter, sessionTokenProvider, checkoutAnalytics, checkoutEventPublisher, cartObserver, analyticsApiDecorator, profanityConverter, checkoutValidator, checkoutStorage, phoneValidationConverter, phoneUserDataConverter, phoneRegistrationConverter, signInService, userSessionService, userDataStorage, checkoutSessionStorage, signInResponseConverter);
    }

    /**
     * Builds the repository straight from resolved dependencies, bypassing the providers. A new
     * dependency has to be added in five places in this class, all in the same order: field,
     * constructor, create(), newInstance() and get().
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
        // The argument order follows UserAccountRepositoryImpl's constructor. Swapping the two
        // Storage<CheckoutBO> values here would compile but give each storage the other's role.
        return new UserAccountRepositoryImpl(yourInformationApi, gson, cartApi, userRegistrationConverter, guestInitiationConverter, genericErrorConverter, sessionTokenProvider, checkoutAnalytics, checkoutEventPublisher, cartObserver, analyticsApiDecorator, profanityConverter, checkoutValidator, checkoutStorage, phoneValidationConverter, phoneUserDataConverter, phoneRegistrationConverter, signInService, userSessionService, userDataStorage, checkoutSessionStorage, signInResponseConverter);
    }

    @Override
    public UserAccountRepositoryImpl get() {
        // Every provider is read on each call, left to right, whether or not the repository later
        // uses it. If any provider throws, the whole call fails and no repository is built.
        return newInstance(yourInformationApi.get(), gson.get(), cartApi.get(), userRegistrationConverter.get(), guestInitiationConverter.get(), genericErrorConverter.get(), sessionTokenProvider.get(), checkoutAnalytics.get(), checkoutEventPublisher.get(), cartObserver.get(), analyticsApiDecorator.get(), profanityConverter.get(), checkoutValidator.get(), checkoutStorage.get(), phoneValidationConverter.get(), phoneUserDataConverter.get(), phoneRegistrationConverter.get(), signInService.get(), userSessionService.get(), userDataStorage.get(), checkoutSessionStorage.get(), signInResponseConverter.get());
    }
}

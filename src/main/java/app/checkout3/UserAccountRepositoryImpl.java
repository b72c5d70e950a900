/*
 * Implements the cart repository against the user-information and cart REST APIs. registerUser
 * runs a word check, posts a registration DTO and routes the raw reply by status. On 201 it parses
 * the created user, finishes it through either a CIAM sign-in or the cart observer, tracks it and
 * notifies the event publisher. On 202 it turns address-standardization errors into cart items.
 * initiateGuestUser creates a guest for the stored cart and maps failures to CheckoutError or a
 * synthetic 500. Two checkout storages are shared: one supplies the cart and global user IDs, and
 * the other receives the registration type after sign-in.
 */
package app.checkout3;

import static java.net.HttpURLConnection.HTTP_ACCEPTED;
import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_CREATED;

import android.annotation.SuppressLint;

import app.dialog.SessionTokenProvider;

import app.util.pool.BodyAndResponse;

import com.google.gson.Gson;
import com.evtetra.common.di.ActivityScope;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.interfaces.Function;
import com.evtetra.common.model.dto.GenericError;
import com.evtetra.common.model.dto.cart.UserRegistrationDTO;
import com.evtetra.common.model.dto.cart.requestbody.GuestInitiationRequestDTO;
import com.evtetra.common.model.dto.profanity.WordsToCheckDto;
import com.evtetra.common.model.dto.signin.response.SignInResponse;
import com.evtetra.common.model.dto.yourinformation.AddressStandardizationErrorDTO;
import com.evtetra.common.model.dto.yourinformation.PhoneCustomerDataValidationDTO;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.internals.apidecorators.analytics.AnalyticsApiDecorator;
import com.evtetra.models.bo.authentication.CiamAccountRegistrationType;
import com.evtetra.models.bo.authentication.UserDataBO;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.models.bo.userdata.PhoneCustomerUserDataBO;
import com.evtetra.restapi.CartApi;
import com.evtetra.restapi.YourInformationApi;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import api.model.ApiError;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import analytics.CheckoutAnalytics;

import repository.CartRepository;

import api.ApiHttpException;

import app.checkout.cart.CartObserver;
import app.checkout.cart.CheckoutEventPublisher;
import app.checkout.cart.CheckoutValidator;

import logging.Logger;

import signin.SignInService;

import app.providers.SignInRawResponse;
import app.providers.UserSessionService;

import checkout.errors.CheckoutError;

import cart.CartItemResponse;
import cart.CartRequest;
import cart.PhoneCustomerRequest;

@ActivityScope
public class UserAccountRepositoryImpl implements CartRepository {

    private final YourInformationApi yourInformationApi;
    private final Gson gson;
    private final CartApi cartApi;
    private final Converter<CartRequest, UserRegistrationDTO> userRegistrationConverter;
    private final Converter<CartRequest, GuestInitiationRequestDTO> guestRequestConverter;
    private final Converter<retrofit2.Response, GenericError> errorConverter;
    private final SessionTokenProvider responseHandler;
    /**
     * Used only to wrap the registerUser and initiateGuestUser chains with mapErrors.
     */
    private final CheckoutAnalytics transformer;
    /**
     * Receives onUserCreated, onGuestUserCreated or onSignIn as the last step of each creation or
     * sign-in chain.
     */
    private final CheckoutEventPublisher signInHandler;
    /**
     * Its processResponse finishes created users, and its refreshSession must complete before
     * sign-in handling runs.
     */
    private final CartObserver userService;
    private final AnalyticsApiDecorator analytics;
    private final Converter<CartRequest, WordsToCheckDto> wordsToCheckConverter;
    private final CheckoutValidator wordsChecker;
    /**
     * Supplies the global user ID for the full-user endpoint and the cart ID for guest creation.
     * It is separate from cachedCheckoutStorage.
     */
    private final Storage<CheckoutBO> checkoutStorage;
    private final Converter<PhoneCustomerRequest, PhoneCustomerDataValidationDTO> phoneValidationConverter;
    private final Converter<UserCreateResponseDTO, PhoneCustomerUserDataBO> phoneUserConverter;
    private final Converter<PhoneCustomerUserDataBO, UserRegistrationDTO> phoneUserToRegistrationConverter;
    /**
     * isEnabled() switches two things together: createFullUser versus createUser, and CIAM sign-in
     * versus processResponse after a 201.
     */
    private final SignInService featureFlags;
    private final UserSessionService ciamService;
    private final Storage<UserDataBO> userDataStorage;
    /**
     * Read and written back with the registration type in completeSignIn.
     */
    private final Storage<CheckoutBO> cachedCheckoutStorage;
    private final Converter<SignInRawResponse, SignInResponse> signInResponseConverter;

    public UserAccountRepositoryImpl(YourInformationApi yourInformationApi, Gson gson, CartApi cartApi, Converter<CartRequest, UserRegistrationDTO> userRegistrationConverter,
                                     Converter<CartRequest, GuestInitiationRequestDTO> guestRequestConverter, Converter<retrofit2.Response, GenericError> errorConverter,
                                     SessionTokenProvider responseHandler, CheckoutAnalytics transformer, CheckoutEventPublisher signInHandler, CartObserver userService,
                                     AnalyticsApiDecorator analytics, Converter<CartRequest, WordsToCheckDto> wordsToCheckConverter, CheckoutValidator wordsChecker,
                                     Storage<CheckoutBO> checkoutStorage, Converter<PhoneCustomerRequest, PhoneCustomerDataValidationDTO> phoneValidationConverter,
                                     Converter<UserCreateResponseDTO, PhoneCustomerUserDataBO> phoneUserConverter,
                                     Converter<PhoneCustomerUserDataBO, UserRegistrationDTO> phoneUserToRegistrationConverter,
                                     SignInService featureFlags, UserSessionService ciamService, Storage<UserDataBO> userDataStorage, Storage<CheckoutBO> cachedCheckoutStorage, Converter<SignInRawResponse, SignInResponse> signInResponseConverter) {
        this.yourInformationApi = yourInformationApi;
        this.gson = gson;
        this.cartApi = cartApi;
        this.userRegistrationConverter = userRegistrationConverter;
        this.guestRequestConverter = guestRequestConverter;
        this.errorConverter = errorConverter;
        this.responseHandler = responseHandler;
        this.transformer = transformer;
        this.signInHandler = signInHandler;
        this.userService = userService;
        this.analytics = analytics;
        this.wordsToCheckConverter = wordsToCheckConverter;
        this.wordsChecker = wordsChecker;
        this.checkoutStorage = checkoutStorage;
        this.phoneValidationConverter = phoneValidationConverter;
        this.phoneUserConverter = phoneUserConverter;
        this.phoneUserToRegistrationConverter = phoneUserToRegistrationConverter;
        this.featureFlags = featureFlags;
        this.ciamService = ciamService;
        this.userDataStorage = userDataStorage;
        this.cachedCheckoutStorage = cachedCheckoutStorage;
        this.signInResponseConverter = signInResponseConverter;
    }

    @Override
    @SuppressLint("CheckResult")
    public Single<List<CartItemResponse>> registerUser(CartRequest request) {
        Single<List<CartItemResponse>> response = createUserWithWordCheck(request);
        // mapErrors wraps the whole chain, so word-check, request and parsing errors all pass
        // through it.
        return transformer.mapErrors(response);
    }

    @Override
    public Completable initiateGuestUser(CartRequest request) {
        Completable response = createUserAccount(request);
        // Errors reach mapErrors only after mapCreateError has already turned them into a
        // CheckoutError or a synthetic 500.
        return transformer.mapErrors(response);
    }

    @Override
    public Single<PhoneCustomerUserDataBO> validatePhoneCustomer(PhoneCustomerRequest request) {
        // fromCallable delays conversion until subscription, so a converter exception is delivered
        // as an error.
        return Single.fromCallable(() -> validatePhoneUser(request))
                .flatMap(yourInformationApi::validatePhoneUserUserAccount)
                .doOnEvent((res, err) -> {
                    if (err != null) {
                        Logger.i(err, "error validating user data");
                    }
                })
                .map(res -> toPhoneCustomerUserData(res));
    }

    @Override
    public Single<PhoneCustomerUserDataBO> registerPhoneCustomer(PhoneCustomerUserDataBO userData) {
        // Uses the single-argument createUser, which carries no address-error flag, and then
        // finishes the user through fetchPhoneCustomerUser.
        return Single.fromCallable(() -> toUserRegistration(userData))
                .flatMap(yourInformationApi::createUser)
                .doOnEvent((res, err) -> {
                    Logger.d("createUserSingle");
                })
                .flatMap(this::mapCreatedUser);
    }

    private PhoneCustomerDataValidationDTO validatePhoneUser(PhoneCustomerRequest request) throws Exception {
        return phoneValidationConverter.convert(request);
    }

    private PhoneCustomerUserDataBO toPhoneCustomerUserData(retrofit2.Response<UserCreateResponseDTO> res) throws Exception {
        return phoneUserConverter.convert(res.body());
    }

    /**
     * Single.just evaluates its argument immediately. The words DTO is therefore built when this
     * method is called, and a converter exception is thrown to the caller rather than emitted.
     */
    Single<List<CartItemResponse>> createUserWithWordCheck(CartRequest request) {
        return Single.just(wordsToCheckConverter.convert(request))
                .flatMap(wordsChecker::checkWords)
                .flatMap(res -> Single.just(request))
                .map(userRegistrationConverter::convert)
                .flatMap(dto -> createUserRequest(request, dto))
                .doOnEvent((res, err) -> Logger.d("createUserSingle"))
                .flatMap(this::parseCreateUserBody);
    }

    // Uses the full-user endpoint with the global user id when the feature flag is on
    private SingleSource<retrofit2.Response<ResponseBody>> createUserRequest(CartRequest request, UserRegistrationDTO dto) throws Exception {
        if (featureFlags.isEnabled()) {
            String globalUserId = checkoutStorage.get().getGlobalUserId();
            // addressErrorOccurred is passed as AddressStandardizerImpl left it: true or null.
            return yourInformationApi.createFullUser(globalUserId, dto, request.addressErrorOccurred);
        }
        return yourInformationApi.createUser(dto, request.addressErrorOccurred);
    }

    Completable createUserAccount(CartRequest request) {
        // The guest DTO is also converted eagerly, before subscription.
        return Single.just(guestRequestConverter.convert(request))
                .flatMap(dto -> createGuestUserRequest(dto))
                .flatMapCompletable(res -> handleCreateResponse(res))
                .onErrorResumeNext(err -> mapCreateError(err));
    }

    private SingleSource<retrofit2.Response<UserCreateResponseDTO>> createGuestUserRequest(GuestInitiationRequestDTO request) throws Exception {
        // The cart ID is read from checkoutStorage when the request is built.
        return cartApi.createGuestUser(request, checkoutStorage.get().cartID);
    }

    /**
     * Routes by body and status. With a body, 201 goes to mapCreatedUserList, 202 goes to
     * mapStandardizationErrors, and any other code, e.g. 200, becomes a synthetic 500. Without a
     * body, a 400 is decoded as an API error and any other code becomes an HttpException carrying
     * that response. Exceptions thrown here arrive as error signals because the caller invokes
     * this from flatMap.
     */
    Single<List<CartItemResponse>> parseCreateUserBody(retrofit2.Response<ResponseBody> response) {
        if (ReferenceCheckerHelper.isNotNull(response.body())) {
            switch (response.code()) {
                case HTTP_CREATED:
                    return mapCreatedUserList(Single.just(response));
                case HTTP_ACCEPTED:
                    return mapStandardizationErrors(Single.just(response), responseHandler::mapAddressErrors);
                default:
                    throw createServerErrorResponse();
            }
        } else {
            if (response.code() == HTTP_BAD_REQUEST) {
                GenericError error = errorConverter.convert(response);
                // error 10032 is not treated as a failure
                if (!"10032".equals(error.getCode())) {
                    // Example: code "10031" becomes ApiError(10031, message) inside a
                    // CheckoutError with status 400. A null or non-numeric code makes
                    // Integer.valueOf throw NumberFormatException instead.
                    ApiError apiError = new ApiError(Integer.valueOf(error.getCode()), error.getMessage());
                    throw new CheckoutError(apiError, response.code());
                }
                // Code 10032 resolves with one default CartItemResponse, unlike the empty list
                // emitted after a 201.
                return Single.just(Arrays.asList(new CartItemResponse()));
            } else {
                throw new retrofit2.HttpException(response);
            }
        }
    }

    /**
     * Builds an HttpException for a 500 response with a plain-text body. It is used wherever the
     * status matches none of the expected cases.
     */
    private retrofit2.HttpException createServerErrorResponse() {
        return new retrofit2.HttpException(retrofit2.Response.error(
                HttpURLConnection.HTTP_INTERNAL_ERROR,
                ResponseBody.create("Unspecified Server Response", MediaType.parse("text/plain"))));
    }

    /**
     * Pairing body and response selects the BodyAndResponse overload of fetchUser. After
     * processResponse and onUserCreated complete, it emits a new default PhoneCustomerUserDataBO,
     * not data read from the response.
     */
    protected Single<PhoneCustomerUserDataBO> fetchPhoneCustomerUser(Single<retrofit2.Response<UserCreateResponseDTO>> source) {
        return source
                .map(res -> BodyAndResponse.of(res.body(), res))
                .flatMap(this::fetchUser)
                .flatMapCompletable(signInHandler::onUserCreated)
                .toSingleDefault(new PhoneCustomerUserDataBO());
    }

    private SingleSource<PhoneCustomerUserDataBO> mapCreatedUser(retrofit2.Response<UserCreateResponseDTO> res) throws Exception {
        return fetchPhoneCustomerUser(Single.just(res));
    }

    private CompletableSource mapSignInResponse(CiamAccountRegistrationType type, SignInResponse res) throws Exception {
        return signInHandler.onSignIn(res, CiamAccountRegistrationType.FULL == type);
    }

    private CompletableSource fetchSignInUser(SignInRawResponse res) throws Exception {
        return completeSignIn(res);
    }

    /**
     * Overload for a bare response: processResponse completes first, then the response body is
     * emitted. handleCreateResponse resolves to this overload.
     */
    private SingleSource<UserCreateResponseDTO> fetchUser(retrofit2.Response<UserCreateResponseDTO> bodyAndResponse) throws Exception {
        return userService.processResponse(bodyAndResponse)
                .toSingleDefault(bodyAndResponse)
                .map(res -> res.body());
    }

    /**
     * Waits for selectUserSource to complete, then emits the body parsed earlier. The mapped value
     * is ignored in favour of the captured pair.
     */
    private SingleSource<UserCreateResponseDTO> fetchCreatedUser(BodyAndResponse<UserCreateResponseDTO, retrofit2.Response<ResponseBody>> bodyAndResponse) throws Exception {
        return selectUserSource(bodyAndResponse)
                .toSingleDefault(bodyAndResponse)
                .map(res -> bodyAndResponse.body);
    }

    /**
     * With the flag on, it runs a CIAM sign-in whose raw response goes through completeSignIn.
     * With the flag off, it runs processResponse on the raw HTTP response.
     */
    private Completable selectUserSource(BodyAndResponse<UserCreateResponseDTO, retrofit2.Response<ResponseBody>> bodyAndResponse) {
        if (featureFlags.isEnabled()) {
            return ciamService.signIn()
                    .flatMapCompletable(this::fetchSignInUser);
        }
        return userService.processResponse(bodyAndResponse.response);
    }

    /**
     * The 201 path: parse the body, finish the user, track analytics, notify the publisher, then
     * emit an empty list. Any failing step ends the chain with that error.
     */
    protected Single<List<CartItemResponse>> mapCreatedUserList(Single<retrofit2.Response<ResponseBody>> bodyResponseSingle) {
        return bodyResponseSingle
                .map(this::parseUserCreateResponse)
                .flatMap(this::fetchCreatedUser)
                .doOnSuccess(analytics::trackUserCreated)
                .flatMapCompletable(signInHandler::onUserCreated)
                .toSingleDefault(Collections.EMPTY_LIST);
    }

    private UserRegistrationDTO toUserRegistration(PhoneCustomerUserDataBO userData) throws Exception {
        return phoneUserToRegistrationConverter.convert(userData);
    }

    private BodyAndResponse<UserCreateResponseDTO, retrofit2.Response<ResponseBody>> parseUserCreateResponse(retrofit2.Response<ResponseBody> responseBodyHttpErrorBody) throws Exception {
        // The body is a one-shot stream, so on this path it is read only here.
        return BodyAndResponse.of(gson.fromJson(responseBodyHttpErrorBody.body().charStream(), UserCreateResponseDTO.class), responseBodyHttpErrorBody);
    }

    /**
     * A 400 keeps the server's code and message in a CheckoutError built without a status. Every
     * other status, and any error for which fromThrowable gives null, becomes the synthetic 500.
     * parseInt throws on a non-numeric code.
     */
    private Completable mapCreateError(Throwable err) {
        ApiHttpException exception = ApiHttpException.fromThrowable(err);
        if (ReferenceCheckerHelper.isNotNull(exception)) {
            if (HttpURLConnection.HTTP_BAD_REQUEST == exception.getStatusCode()) {
                GenericError error = exception.getError();
                ApiError apiError = new ApiError(Integer.parseInt(error.getCode()), error.getMessage());
                return Completable.error(new CheckoutError(apiError));
            } else {
                return Completable.error(createServerErrorResponse());
            }
        }
        return Completable.error(createServerErrorResponse());
    }

    /**
     * A guest reply with a body and status 201 runs processResponse, tracking and then
     * onGuestUserCreated. A body with another status gives a synthetic 500, and no body gives an
     * HttpException for the response. All of these then pass through mapCreateError.
     */
    private Completable handleCreateResponse(retrofit2.Response<UserCreateResponseDTO> response) {
        if (ReferenceCheckerHelper.isNotNull(response.body())) {
            if (HTTP_CREATED == response.code()) {
                return Single.just(response)
                        .flatMap(this::fetchUser)
                        .doOnSuccess(analytics::trackUserCreated)
                        .flatMapCompletable(signInHandler::onGuestUserCreated);
            } else {
                return Completable.error(createServerErrorResponse());
            }
        }
        return Completable.error(new retrofit2.HttpException(response));
    }

    /**
     * Used by fetchPhoneCustomerUser: it processes the raw response and emits the body from the
     * pair.
     */
    private SingleSource<UserCreateResponseDTO> fetchUser(BodyAndResponse<UserCreateResponseDTO, retrofit2.Response<UserCreateResponseDTO>> bodyAndResponse) throws Exception {
        return userService.processResponse(bodyAndResponse.response)
                .toSingleDefault(bodyAndResponse)
                .map(res -> bodyAndResponse.body);
    }

    private AddressStandardizationErrorDTO[] parseAddressErrors(retrofit2.Response<ResponseBody> res) throws Exception {
        return gson.fromJson(res.body().charStream(), AddressStandardizationErrorDTO[].class);
    }

    /**
     * filter turns the Single into a Maybe. A null body leaves it empty, and toSingle then fails
     * with NoSuchElementException. With a body, the parsed error array is mapped to cart items by
     * the supplied handler.
     */
    protected Single<List<CartItemResponse>> mapStandardizationErrors(Single<retrofit2.Response<ResponseBody>> errorsSingle, Function<AddressStandardizationErrorDTO[], List<CartItemResponse>> handler) {
        return errorsSingle
                .filter(res -> ReferenceCheckerHelper.isNotNull(res.body()))
                .map(this::parseAddressErrors)
                .map(handler::apply)
                .flatMapSingle(Single::just)
                .toSingle();
    }

    /**
     * The user details, the registration type and the converted sign-in response are all produced
     * when this method runs, before subscription. The session refresh runs on subscription, and
     * onSignIn is called only after it completes. Example: a FULL registration type calls
     * onSignIn(res, true); any other type passes false.
     */
    public Completable completeSignIn(SignInRawResponse rawResponse) {
        userDataStorage.put(new UserDataBO(rawResponse.getUserDetails()));
        final CiamAccountRegistrationType type = CiamAccountRegistrationType.Companion.from(rawResponse.getRegistrationType());
        CheckoutBO checkoutBO = cachedCheckoutStorage.get();
        cachedCheckoutStorage.put(checkoutBO.withRegistrationType(type));
        return userService.refreshSession()
                .andThen(Single.just(signInResponseConverter.convert(rawResponse)))
                .flatMapCompletable(res -> mapSignInResponse(type, res));
    }
}

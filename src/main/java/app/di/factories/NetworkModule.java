/*
 * Defines the application-scoped networking graph: three OkHttp clients built from interceptor
 * lists, the Retrofit instances that wrap them, a shared Gson and RxJava3 call adapter factory,
 * and one provider per REST API that stacks with*() layers on that API's builder before finishing
 * it. The main Retrofit from provideRetrofit receives the client from provideApiClient, and
 * OkHttpClientFactory and RetrofitFactory call those two methods. The tokenization and default
 * Retrofits build their own clients inline. All three interceptor lists get their logging
 * interceptor from the private helper provideLocaleInterceptor. The class is abstract and every
 * method is static.
 */
package app.di.factories;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evtetra.common.di.ApplicationScope;
import com.evtetra.common.di.Tokenization;
import com.evtetra.common.network.akamai.bmp.interceptors.AkamaiHeaderInterceptor;
import com.evtetra.common.utils.NetworkUtils;
import com.evtetra.internals.apidecorators.analytics.AnalyticsApiDecorator;
import com.evtetra.questionsandanswers.api.bazaarvoice.BazaarVoiceUserAuthTokenApi;
import com.evtetra.restapi.CartApi;
import com.evtetra.restapi.CheckoutProductApi;
import com.evtetra.restapi.CreditTermsApi;
import com.evtetra.restapi.DeliveryOptionApi;
import com.evtetra.restapi.ForgotPasswordApi;
import com.evtetra.restapi.PaymentMethodApi;
import com.evtetra.restapi.PaymentMethodTokenizationSessionApi;
import com.evtetra.restapi.PaymentMethodsTokenizationApi;
import com.evtetra.restapi.PaymentOffersApi;
import com.evtetra.restapi.PaymentOptionsApi;
import com.evtetra.restapi.ProfanityApi;
import com.evtetra.restapi.PromotionalEmailOptInApi;
import com.evtetra.restapi.ServiceUtilitiesApi;
import com.evtetra.restapi.ShippingAddressApi;
import com.evtetra.restapi.ShippingOptionApi;
import com.evtetra.restapi.SignInApi;
import com.evtetra.restapi.SpecialFinancingApi;
import com.evtetra.restapi.UserAttributesApi;
import com.evtetra.restapi.UserCollectionsApi;
import com.evtetra.restapi.UserNicknameApi;
import com.evtetra.restapi.UserOrderHistoryApi;
import com.evtetra.restapi.YourInformationApi;
import com.evtetra.restapi.serializers.CollectionJsonSerializer;

import java.util.Arrays;
import java.util.Collection;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.api.factory.CartApiBuilder;
import app.api.factory.CheckoutProductApiBuilder;
import app.api.factory.CreditTermsApiBuilder;
import app.api.factory.DeliveryOptionApiBuilder;
import app.api.factory.ForgotPasswordApiBuilder;
import app.api.factory.PaymentMethodApiBuilder;
import app.api.factory.PaymentMethodTokenizationSessionApiBuilder;
import app.api.factory.PaymentMethodsTokenizationApiBuilder;
import app.api.factory.PaymentOffersApiBuilder;
import app.api.factory.PaymentOptionsApiBuilder;
import app.api.factory.ProfanityApiProvider;
import app.api.factory.PromotionalEmailOptInApiProvider;
import app.api.factory.ServiceUtilitiesApiBuilder;
import app.api.factory.ShippingAddressApiBuilder;
import app.api.factory.ShippingOptionApiBuilder;
import app.api.factory.SignInApiBuilder;
import app.api.factory.SpecialFinancingApiBuilder;
import app.api.factory.UserAttributesApiBuilder;
import app.api.factory.UserCollectionsApiBuilder;
import app.api.factory.UserNicknameApiBuilder;
import app.api.factory.UserOrderHistoryApiBuilder;
import app.api.factory.YourInformationApiBuilder;
import app.network.SensitiveRequestMatcher;
import app.network.SensitiveRequestInterceptor;
import bazaarvoice.BazaarVoiceApiBuilder;
import core.AuthInterceptor;
import core.CacheInterceptor;
import core.JsonConverterFactory;
import core.LocaleInterceptor;
import errors.ErrorInterceptor;
import interceptors.LoggingInterceptor;
import interceptors.RetryInterceptor;
import interceptors.SessionInterceptor;
import interceptors.TokenizationRetryInterceptor;
import logging.LoggingConfig;
import settings.TokenizationConfig;

public abstract class NetworkModule {
    /**
     * Passes eight interceptors to NetworkUtils.createClient in this order: the plain
     * RetryInterceptor first, then auth, locale and cache, then the LoggingInterceptor from
     * provideLocaleInterceptor, then session, then a SensitiveRequestInterceptor that wraps the
     * Akamai header interceptor with the SensitiveRequestMatcher, and the ErrorInterceptor last.
     * Here logging sits before the session interceptor, while the tokenization and default clients
     * place it after session.
     */
    @ApplicationScope
    static OkHttpClient provideApiClient(AuthInterceptor authInterceptor, LocaleInterceptor localeInterceptor,
                                         CacheInterceptor cacheInterceptor, RetryInterceptor retryInterceptor, LoggingConfig loggingConfig,
                                         AkamaiHeaderInterceptor akamaiHeaderInterceptor, SensitiveRequestMatcher sensitiveRequestMatcher,
                                         SessionInterceptor sessionInterceptor, ErrorInterceptor errorInterceptor) {
        return NetworkUtils.createClient(Arrays.<Interceptor>asList(retryInterceptor,
                authInterceptor,
                localeInterceptor,
                cacheInterceptor,
                provideLocaleInterceptor(loggingConfig),
                sessionInterceptor,
                new SensitiveRequestInterceptor(akamaiHeaderInterceptor, sensitiveRequestMatcher),
                errorInterceptor
        ));
    }

    /**
     * Retrofit consults converter factories in the order they are added. The JsonConverterFactory
     * therefore gets the first chance at each type, and the GsonConverterFactory handles only what
     * it declines. Gson's factory accepts any type, so registering it first would leave the JSON
     * converter unused.
     */
    @ApplicationScope
    static Retrofit provideRetrofit(OkHttpClient apiOkHttpClient, JsonConverterFactory jsonConverterFactory,
                                    GsonConverterFactory oxygenConverterFactory,
                                    RxJava3CallAdapterFactory callAdapterFactory) {
        // The base URL is a placeholder that gets replaced per request.
        return new Retrofit.Builder()
                .baseUrl(com.evtetra.common.ServerSettings.baseUrl())
                .addConverterFactory(jsonConverterFactory)
                .addConverterFactory(oxygenConverterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(apiOkHttpClient)
                .build();
    }

    /**
     * create() returns an adapter factory whose calls run synchronously on the subscribing thread
     * unless a scheduler is applied. Each of the three Retrofit builders in this module takes it
     * as a parameter.
     */
    @ApplicationScope
    static RxJava3CallAdapterFactory provideCallAdapterFactory() {
        return RxJava3CallAdapterFactory.create();
    }

    /**
     * Builds a separate client and Retrofit under the Tokenization qualifier. The base URL comes
     * from TokenizationConfig instead of ServerSettings. Only the GsonConverterFactory is
     * registered, so the JsonConverterFactory used by the main Retrofit never applies to these
     * calls.
     */
    @Tokenization
    @ApplicationScope
    static Retrofit provideTokenizationRetrofit(TokenizationConfig tokenizationConfig, AuthInterceptor authInterceptor,
                                                TokenizationRetryInterceptor tokenizationRetryInterceptor, LocaleInterceptor localeInterceptor,
                                                CacheInterceptor cacheInterceptor, GsonConverterFactory oxygenConverterFactory,
                                                RxJava3CallAdapterFactory callAdapterFactory, AkamaiHeaderInterceptor akamaiHeaderInterceptor,
                                                SensitiveRequestMatcher sensitiveRequestMatcher, LoggingConfig loggingConfig,
                                                SessionInterceptor sessionInterceptor, ErrorInterceptor errorInterceptor) {
        // The TokenizationRetryInterceptor takes the head position that the plain RetryInterceptor
        // holds in provideApiClient, and logging follows the session interceptor. The list still
        // has eight entries and still ends with the ErrorInterceptor.
        OkHttpClient tokenizationOkHttpClient = NetworkUtils.createClient(Arrays.<Interceptor>asList(
                tokenizationRetryInterceptor,
                authInterceptor,
                localeInterceptor,
                cacheInterceptor,
                sessionInterceptor,
                provideLocaleInterceptor(loggingConfig),
                new SensitiveRequestInterceptor(akamaiHeaderInterceptor, sensitiveRequestMatcher),
                errorInterceptor
        ));
        // Retrofit's baseUrl rejects a string that is not a valid HTTP URL, or one whose path does
        // not end in a slash, with an IllegalArgumentException. For example, a config value ending
        // in /v1 fails and one ending in /v1/ is accepted, so a bad config surfaces when this
        // Retrofit is first built.
        String baseUrl = tokenizationConfig.getBaseUrl();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(oxygenConverterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(tokenizationOkHttpClient)
                .build();
    }

    /**
     * Error handling, retry and logging are chained in that call order before build().
     * BazaarVoiceApiBuilder decides how each layer wraps the next.
     */
    @ApplicationScope
    static BazaarVoiceUserAuthTokenApi provideBazaarVoiceApi(BazaarVoiceApiBuilder bazaarVoiceApiBuilder) {
        return bazaarVoiceApiBuilder.withErrorHandling().withRetry().withLogging().build();
    }

    /**
     * Ten with*() layers are chained, from analytics through user attributes, and CartApi is the
     * only API that gets withUserAttributes. CartApi and SignInApi are the two APIs that call
     * withTokenRefresh, while twelve others call withTokenExpiration instead. The builder receives
     * the layers in this sequence, so keep the order when adding or removing one.
     */
    @ApplicationScope
    static CartApi provideCartApi(CartApiBuilder cartApiBuilder, AnalyticsApiDecorator analyticsApiDecorator) {
        // CartApi and SignInApi are the only APIs given the AnalyticsApiDecorator. Only CartApi
        // also gets validation.
        return cartApiBuilder.withAnalytics(analyticsApiDecorator).withErrorCodes().withErasingErrors().withEtag().withSubmittedErrors().withCartValidation().withCartOrderValidation().withScaChallengeErrors().withTokenRefresh().withUserAttributes().build();
    }

    /**
     * Has only error handling and retry, and finishes with getApi() rather than build(). The
     * builders in this module differ in their final call (build, getApi or an API-specific
     * getter), so use the one each builder exposes.
     */
    @ApplicationScope
    static CheckoutProductApi provideCheckoutProductApi(CheckoutProductApiBuilder checkoutProductApiBuilder) {
        return checkoutProductApiBuilder.withErrorHandling().withRetry().getApi();
    }

    /**
     * Creates a new LoggingInterceptor at the LoggingConfig's logging level on each call, so each
     * of the three clients gets its own instance rather than a shared one.
     */
    private static Interceptor provideLocaleInterceptor(LoggingConfig loggingConfig) {
        return new LoggingInterceptor(loggingConfig.getLoggingLevel());
    }

    /**
     * Uses withRetryPolicy rather than withRetry, as ShippingOptionApi and SpecialFinancingApi
     * also do. It shares the error-mapping, session and auth-guard layers with the shipping APIs.
     */
    @ApplicationScope
    static CreditTermsApi provideCreditTermsApi(CreditTermsApiBuilder creditTermsApiBuilder) {
        return creditTermsApiBuilder.withRetryPolicy().withErrorHandler().withErrorMapping().withSessionDecorator().withAuthGuard().withTokenExpiration().build();
    }

    /**
     * Has no retry layer. Id erasure and preconditions-failed handling come before the fallback id
     * erasure, the same shape as PaymentOptionsApi's cart-id events, preconditions handling and
     * fallback.
     */
    @ApplicationScope
    static DeliveryOptionApi provideDeliveryOptionApi(DeliveryOptionApiBuilder deliveryOptionApiBuilder) {
        return deliveryOptionApiBuilder.withIdErasure().withPreconditionsFailedHandling().withFallbackIdErasure().withGenericError().withTokenExpiration().getApi();
    }

    /**
     * The only API chained with withCheckoutExceptions. It has neither a token-expiration nor a
     * token-refresh layer.
     */
    @ApplicationScope
    static ForgotPasswordApi provideForgotPasswordApi(ForgotPasswordApiBuilder forgotPasswordApiBuilder) {
        return forgotPasswordApiBuilder.withCheckoutExceptions().withGenericErrors().withRetry().build();
    }

    @ApplicationScope
    static Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // registerTypeAdapter binds the serializer to the exact type Collection, so values
        // declared as List or Set keep Gson's default handling and do not reach
        // CollectionJsonSerializer.
        gsonBuilder.registerTypeAdapter(Collection.class, new CollectionJsonSerializer());
        return gsonBuilder.create();
    }

    /**
     * Uses the same three layers as UserOrderHistoryApi below, generic error, retry and token
     * expiration, and both finish with getApi().
     */
    @ApplicationScope
    static UserNicknameApi provideUserNicknameApi(UserNicknameApiBuilder userNicknameApiBuilder) {
        return userNicknameApiBuilder.withGenericError().withRetry().withTokenExpiration().getApi();
    }

    @ApplicationScope
    static UserOrderHistoryApi provideUserOrderHistoryApi(UserOrderHistoryApiBuilder orderHistoryApiBuilder) {
        return orderHistoryApiBuilder.withGenericError().withRetry().withTokenExpiration().getApi();
    }

    /**
     * Shares the etag, erasing-errors and submitted-errors layers with CartApi and
     * PaymentOffersApi, and finishes with getPaymentMethodApi() instead of build().
     */
    @ApplicationScope
    static PaymentMethodApi providePaymentMethodApi(PaymentMethodApiBuilder paymentMethodApiBuilder) {
        return paymentMethodApiBuilder.withEtag().withErasingErrors().withSubmittedErrors().withGenericErrors().withRetry().withTokenExpiration().getPaymentMethodApi();
    }

    /**
     * Apart from CartApi, this is the only API given an SCA challenge layer, which sits between
     * retry and token expiration here.
     */
    @ApplicationScope
    static PaymentMethodTokenizationSessionApi providePaymentMethodTokenizationSessionApi(PaymentMethodTokenizationSessionApiBuilder paymentMethodTokenizationSessionApiBuilder) {
        return paymentMethodTokenizationSessionApiBuilder.withGenericError().withRetry().withScaChallengeError().withTokenExpiration().getApi();
    }

    /**
     * Has no retry layer. Caching comes first, ahead of generic errors and token expiration.
     */
    @ApplicationScope
    static PaymentMethodsTokenizationApi providePaymentMethodsTokenizationApi(PaymentMethodsTokenizationApiBuilder paymentMethodsTokenizationApiBuilder) {
        return paymentMethodsTokenizationApiBuilder.withCaching().withGenericErrors().withTokenExpiration().getTokenizationApi();
    }

    /**
     * Adds caching between the etag and error layers it shares with PaymentMethodApi and the retry
     * and token-expiration layers at the end.
     */
    @ApplicationScope
    static PaymentOffersApi providePaymentOffersApi(PaymentOffersApiBuilder paymentOffersApiBuilder) {
        return paymentOffersApiBuilder.withEtag().withErasingErrors().withSubmittedErrors().withCaching().withRetry().withTokenExpiration().getPaymentOffersApi();
    }

    @ApplicationScope
    static PaymentOptionsApi providePaymentOptionsApi(PaymentOptionsApiBuilder paymentOptionsApiBuilder) {
        return paymentOptionsApiBuilder.withCartIdEvents().withPreconditionsFailedHandling().withCartIdEventsFallback().withGenericError().withRetry().withTokenExpiration().getApi();
    }

    @ApplicationScope
    static ProfanityApi provideProfanityApi(ProfanityApiProvider profanityApiProvider) {
        // Created by the provider itself, so none of the with*() layers used by the other APIs
        // apply.
        return profanityApiProvider.getProfanityApi();
    }

    @ApplicationScope
    static PromotionalEmailOptInApi providePromotionalEmailOptInApi(PromotionalEmailOptInApiProvider promotionalEmailOptInApiProvider) {
        // Created by the provider itself, so none of the with*() layers apply.
        return promotionalEmailOptInApiProvider.getApi();
    }

    @ApplicationScope
    static ServiceUtilitiesApi provideServiceUtilitiesApi(ServiceUtilitiesApiBuilder serviceUtilitiesApiBuilder) {
        // Caching and retry only, with no logging.
        return serviceUtilitiesApiBuilder.withCaching().withRetry().getServiceUtilitiesApi();
    }

    /**
     * The only API chained with withAuthDecorator, and it has no retry layer. Apart from that it
     * uses the same error-handler, error-mapping, session, auth-guard and token-expiration layers
     * as ShippingOptionApi.
     */
    @ApplicationScope
    static ShippingAddressApi provideShippingAddressApi(ShippingAddressApiBuilder shippingAddressApiBuilder) {
        return shippingAddressApiBuilder.withAuthDecorator().withErrorHandler().withErrorMapping().withSessionDecorator().withAuthGuard().withTokenExpiration().build();
    }

    @ApplicationScope
    static ShippingOptionApi provideShippingOptionApi(ShippingOptionApiBuilder shippingOptionApiBuilder) {
        return shippingOptionApiBuilder.withErrorHandler().withRetryPolicy().withErrorMapping().withSessionDecorator().withAuthGuard().withTokenExpiration().build();
    }

    /**
     * Applies analytics first, then token refresh, error mapping, generic errors and retry. It has
     * no token-expiration layer.
     */
    @ApplicationScope
    static SignInApi provideSignInApi(SignInApiBuilder signInApiBuilder, AnalyticsApiDecorator analyticsApiDecorator) {
        return signInApiBuilder.withAnalytics(analyticsApiDecorator).withTokenRefresh().withErrorMapping().withGenericErrors().withRetry().build();
    }

    /**
     * Has no error-handling layer, only session, retry policy and the auth guard.
     */
    @ApplicationScope
    static SpecialFinancingApi provideSpecialFinancingApi(SpecialFinancingApiBuilder specialFinancingApiBuilder) {
        return specialFinancingApiBuilder.withSessionDecorator().withRetryPolicy().withAuthGuard().build();
    }

    @ApplicationScope
    static UserAttributesApi provideUserAttributesApi(UserAttributesApiBuilder userAttributesApiBuilder) {
        // The auth guard only, with no logging.
        return userAttributesApiBuilder.withAuthGuard().build();
    }

    /**
     * Uses withErrorHandling where most builders here use generic errors, placed after caching and
     * before token expiration.
     */
    @ApplicationScope
    static UserCollectionsApi provideUserCollectionsApi(UserCollectionsApiBuilder userCollectionsApiBuilder) {
        return userCollectionsApiBuilder.withCaching().withErrorHandling().withTokenExpiration().getUserCollectionsApi();
    }

    @ApplicationScope
    static YourInformationApi provideYourInformationApi(YourInformationApiBuilder yourInformationApiBuilder) {
        // Error handling and caching only, with no logging.
        return yourInformationApiBuilder.withGenericErrors().withCaching().getYourInformationApi();
    }

    /**
     * This third Retrofit uses the same ServerSettings base URL as provideRetrofit but registers
     * only the GsonConverterFactory. It also runs on its own client that has no retry interceptor.
     */
    @ApplicationScope
    static Retrofit provideDefaultRetrofit(GsonConverterFactory converterFactory, RxJava3CallAdapterFactory callAdapterFactory,
                                           AuthInterceptor authInterceptor, LocaleInterceptor localeInterceptor,
                                           CacheInterceptor cacheInterceptor, LoggingConfig loggingConfig,
                                           AkamaiHeaderInterceptor akamaiHeaderInterceptor,
                                           SensitiveRequestMatcher sensitiveRequestMatcher,
                                           SessionInterceptor sessionInterceptor, ErrorInterceptor errorInterceptor) {
        // Seven interceptors, from auth through error, with logging after session as in the
        // tokenization client. Neither retry interceptor is in the list.
        OkHttpClient okHttpClient = NetworkUtils.createClient(Arrays.<Interceptor>asList(
                authInterceptor,
                localeInterceptor,
                cacheInterceptor,
                sessionInterceptor,
                provideLocaleInterceptor(loggingConfig),
                new SensitiveRequestInterceptor(akamaiHeaderInterceptor, sensitiveRequestMatcher),
                errorInterceptor
        ));
        return new Retrofit.Builder()
                .baseUrl(com.evtetra.common.ServerSettings.baseUrl())
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(okHttpClient)
                .build();
    }
}

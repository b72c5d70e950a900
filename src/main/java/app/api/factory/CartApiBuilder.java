/*
 * Assembles a CartApi by layering decorators over a Retrofit proxy. The constructor creates the
 * proxy and keeps the collaborators the decorators need. Each with method wraps the current api in
 * one more decorator and stores the result back in the same field, and build() returns whatever
 * that field holds. The order of with calls therefore sets the nesting: the decorator added last
 * is the object build() returns, so it receives each call first. Calling the same with method
 * twice wraps a second layer of that decorator.
 */
package app.api.factory;

import com.evtetra.common.model.dto.cart.CartDto;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.internals.apidecorators.CartApiUserAttributesDecorator;
import com.evtetra.internals.apidecorators.analytics.AnalyticsApiDecorator;
import com.evtetra.internals.apidecorators.analytics.CartApiAnalyticsDecorator;
import com.evtetra.internals.apidecorators.error.CartApiSubmitOrderScaChallengeErrorDecorator;
import com.evtetra.internals.apidecorators.error.carterasing.CartApiErasingErrorDecorator;
import com.evtetra.internals.apidecorators.error.cartsubmitted.CartApiSubmittedErrorDecorator;
import com.evtetra.internals.apidecorators.etag.CartApiEtagDecorator;
import com.evtetra.internals.apierror.CartApiErrorCodeDecorator;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.restapi.CartApi;
import retrofit2.Retrofit;
import retrofit2.Response;
import state.CartState;
import etag.EtagStore;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import tokenexpiration.TokenExpirationDecorator;
import tokenexpiration.TokenRefreshDecorator;
import errorcodes.ErrorCodes;
import erasing.IdErasingDispatcher;
import checkout.ScaChallenge;
import checkout.UserAttributes;
import checkout.CartValidationDecorator;
import checkout.CartOrderValidationDecorator;

public class CartApiBuilder {

    /**
     * The RetryDecorator is kept under this name; only withCartOrderValidation uses it.
     */
    private final RetryDecorator authConfig;
    private final CheckoutAnalytics sessionConfig;
    private final TokenExpirationDecorator tokenExpiration;
    private final ErrorCodes errorCodes;
    private final IdErasingDispatcher erasingConfig;
    /**
     * Package-private and reassigned by every with method, so it always points at the outermost
     * layer built so far, starting with the bare Retrofit proxy.
     */
    CartApi api;
    private final Storage<CheckoutBO> checkoutStorage;

    private final EtagStore etagStore;
    /**
     * Passed only to the ETag decorator, together with checkoutStorage and etagStore.
     */
    private final Converter<Response<CartDto>, CartState<CartBO>> etagConverter;
    private final ScaChallenge scaChallenge;
    private final UserAttributes userAttributes;

    public CartApiBuilder(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics,
                          TokenExpirationDecorator tokenExpirationDecorator, ErrorCodes errorCodes,
                          IdErasingDispatcher idErasingDispatcher, Storage<CheckoutBO> checkoutStorage, EtagStore etagStore,
                          Converter<Response<CartDto>, CartState<CartBO>> bodyCartStateConverter, UserAttributes userAttributes, ScaChallenge scaChallenge) {
        this.authConfig = retryDecorator;
        this.sessionConfig = checkoutAnalytics;
        this.tokenExpiration = tokenExpirationDecorator;
        this.errorCodes = errorCodes;
        // Each builder creates its own proxy from the given Retrofit, so decorators added through
        // this builder wrap only this proxy.
        api = retrofit.create(CartApi.class);
        this.erasingConfig = idErasingDispatcher;
        this.checkoutStorage = checkoutStorage;
        this.etagStore = etagStore;
        this.etagConverter = bodyCartStateConverter;
        this.scaChallenge = scaChallenge;
        this.userAttributes = userAttributes;
    }

    /**
     * The analytics decorator comes from the caller rather than the constructor, so each builder
     * can be given a different AnalyticsApiDecorator.
     */
    public CartApiBuilder withAnalytics(AnalyticsApiDecorator analytics) {
        api = new CartApiAnalyticsDecorator(api, analytics);
        return this;
    }

    public CartApiBuilder withErrorCodes() {
        api = new CartApiErrorCodeDecorator(api, errorCodes);
        return this;
    }

    public CartApiBuilder withErasingErrors() {
        api = new CartApiErasingErrorDecorator(api, erasingConfig);
        return this;
    }

    /**
     * Needs the checkout storage, the ETag store and the Response<CartDto> to CartState<CartBO>
     * converter, all fixed when the builder was made.
     */
    public CartApiBuilder withEtag() {
        // Argument order differs from the other decorators here: the storage comes first, then the
        // wrapped api.
        api = new CartApiEtagDecorator(checkoutStorage, api, etagStore, etagConverter);
        return this;
    }

    public CartApiBuilder withSubmittedErrors() {
        api = new CartApiSubmittedErrorDecorator(erasingConfig, api);
        return this;
    }

    public CartApiBuilder withCartValidation() {
        api = new CartValidationDecorator(api, sessionConfig);
        return this;
    }

    public CartApiBuilder withCartOrderValidation() {
        api = new CartOrderValidationDecorator(api, authConfig);
        return this;
    }

    public CartApiBuilder withScaChallengeErrors() {
        api = new CartApiSubmitOrderScaChallengeErrorDecorator(api, scaChallenge);
        return this;
    }

    public CartApiBuilder withTokenRefresh() {
        api = new TokenRefreshDecorator(api, tokenExpiration);
        return this;
    }

    public CartApiBuilder withUserAttributes() {
        api = new CartApiUserAttributesDecorator(api, userAttributes);
        return this;
    }

    /**
     * Returns the current chain by reference; with calls made afterwards change the builder's
     * field but not the object already returned. Example: withErrorCodes().withEtag().build()
     * yields the ETag decorator wrapping the error-code decorator wrapping the proxy.
     */
    public CartApi build() {
        return api;
    }
}

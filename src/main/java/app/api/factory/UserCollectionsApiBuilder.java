/*
 * Builds a UserCollectionsApi as layered decorators. The constructor creates the Retrofit
 * implementation, and withCaching, withErrorHandling and withTokenExpiration each wrap the current
 * value. They receive analytics, the RetryDecorator and the token expiration decorator
 * respectively. getUserCollectionsApi returns whatever chain has been built.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import caching.UserCollectionsCachingDecorator;
import com.evtetra.restapi.UserCollectionsApi;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import retry.UserCollectionsErrorDecorator;
import tokenexpiration.TokenExpirationDecorator;
import tokenexpiration.UserCollectionsTokenExpirationDecorator;

public class UserCollectionsApiBuilder {
    private final RetryDecorator config;
    private final TokenExpirationDecorator tokenSettings;
    private final CheckoutAnalytics settings;
    /**
     * Unlike the other builders in this package, this field is private, so only these methods can
     * change it.
     */
    private UserCollectionsApi userCollectionsApi;

    public UserCollectionsApiBuilder(Retrofit retrofit, RetryDecorator config, TokenExpirationDecorator tokenSettings, CheckoutAnalytics settings) {
        this.config = config;
        this.tokenSettings = tokenSettings;
        this.settings = settings;
        this.userCollectionsApi = retrofit.create(UserCollectionsApi.class);
    }

    public UserCollectionsApiBuilder withCaching() {
        this.userCollectionsApi = new UserCollectionsCachingDecorator(this.settings, this.userCollectionsApi);
        return this;
    }

    /**
     * The last with* method called becomes the outermost wrapper, and calling one twice stacks two
     * layers.
     */
    public UserCollectionsApiBuilder withErrorHandling() {
        this.userCollectionsApi = new UserCollectionsErrorDecorator(this.config, this.userCollectionsApi);
        return this;
    }

    public UserCollectionsApiBuilder withTokenExpiration() {
        this.userCollectionsApi = new UserCollectionsTokenExpirationDecorator(this.tokenSettings, this.userCollectionsApi);
        return this;
    }

    public UserCollectionsApi getUserCollectionsApi() {
        return this.userCollectionsApi;
    }
}

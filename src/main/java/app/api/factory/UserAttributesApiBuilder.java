/*
 * Creates a Retrofit UserAttributesApi proxy and can wrap it in an auth-guard decorator using the
 * stored RetryDecorator; build() returns whichever layer is current.
 */
package app.api.factory;

import com.evtetra.restapi.UserAttributesApi;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import retry.UserAttributesAuthGuardDecorator;

public class UserAttributesApiBuilder {

    UserAttributesApi api;
    private final RetryDecorator authConfig;

    public UserAttributesApiBuilder(Retrofit retrofit, RetryDecorator retryDecorator) {
        api = retrofit.create(UserAttributesApi.class);
        this.authConfig = retryDecorator;
    }

    /**
     * Calling this twice adds a second guard layer.
     */
    public UserAttributesApiBuilder withAuthGuard() {
        api = new UserAttributesAuthGuardDecorator(api, authConfig);
        return this;
    }

    public UserAttributesApi build() {
        return api;
    }
}

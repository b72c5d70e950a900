package bazaarvoice;

import com.evtetra.questionsandanswers.api.bazaarvoice.BazaarVoiceUserAuthTokenApi;

import retrofit2.Retrofit;

/**
 * Builds the Bazaarvoice token API from Retrofit. The API declares no calls, so the error, retry and
 * logging layers have nothing to wrap and leave the proxy as it is.
 */
public class BazaarVoiceApiBuilder {

    BazaarVoiceUserAuthTokenApi api;

    public BazaarVoiceApiBuilder(Retrofit retrofit) {
        api = retrofit.create(BazaarVoiceUserAuthTokenApi.class);
    }

    public BazaarVoiceApiBuilder withErrorHandling() {
        return this;
    }

    public BazaarVoiceApiBuilder withRetry() {
        return this;
    }

    public BazaarVoiceApiBuilder withLogging() {
        return this;
    }

    public BazaarVoiceUserAuthTokenApi build() {
        return api;
    }
}

/*
 * Holds a ProfanityApi that Retrofit creates once in the constructor and that getProfanityApi
 * returns unchanged, with no decorators added.
 */
package app.api.factory;

import com.evtetra.restapi.ProfanityApi;
import retrofit2.Retrofit;

public class ProfanityApiProvider {
    final ProfanityApi profanityApi;

    public ProfanityApiProvider(Retrofit retrofit) {
        this.profanityApi = retrofit.create(ProfanityApi.class);
    }

    public ProfanityApi getProfanityApi() {
        return profanityApi;
    }
}

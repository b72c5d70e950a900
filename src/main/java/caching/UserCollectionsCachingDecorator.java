/*
 * Each call is first built on the wrapped UserCollectionsApi with its arguments unchanged; the
 * resulting Single or Completable then goes through checkoutAnalytics.mapErrors, and that result
 * is returned.
 */
package caching;

import analytics.CheckoutAnalytics;
import com.evtetra.common.model.dto.usercollections.ElementDTO;
import com.evtetra.common.model.dto.usercollections.UserCollectionsDTO;
import com.evtetra.restapi.UserCollectionsApi;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The UserCollectionsApi layer that hands error answers on as ApiHttpException, by the checkout error mapping it is built with.
 */
public class UserCollectionsCachingDecorator implements UserCollectionsApi {
    private final CheckoutAnalytics checkoutAnalytics;
    private final UserCollectionsApi api;

    /**
     * Unlike the other decorators, this constructor takes the analytics first and the wrapped API
     * second, so callers must pass the arguments in that order.
     */
    public UserCollectionsCachingDecorator(CheckoutAnalytics checkoutAnalytics, UserCollectionsApi api) {
        this.checkoutAnalytics = checkoutAnalytics;
        this.api = api;
    }

    @Override
    public Single<Response<UserCollectionsDTO>> getUserCollection(String token, String nameQualifier) {
        return checkoutAnalytics.mapErrors(api.getUserCollection(token, nameQualifier));
    }

    @Override
    public Completable addElementToCollection(String token, String collectionId, ElementDTO element) {
        return checkoutAnalytics.mapErrors(api.addElementToCollection(token, collectionId, element));
    }
}

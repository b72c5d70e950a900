/*
 * Reads a named user collection and adds elements to it through the collections API, passing the
 * stored auth token on each call. addElementToCollection first fetches the collection to learn its
 * id, then posts the element. A not-found response with error code "10026" becomes
 * UserNotReplicatedException, and other errors pass through unchanged.
 */
package app.checkout.cart;

import com.evtetra.common.auth.AuthenticationStorage;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.model.dto.usercollections.ElementDTO;
import com.evtetra.common.model.dto.usercollections.UserCollectionsDTO;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.restapi.UserCollectionsApi;

import api.ApiHttpException;

import app.error.UserNotReplicatedException;

import collections.UserCollection;

import retrofit2.Response;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;

public class UserCollectionsService {

    private final UserCollectionsApi collectionsApi;
    private final AuthenticationStorage authStorage;
    private final Converter<UserCollectionsDTO, UserCollection> collectionConverter;

    public UserCollectionsService(UserCollectionsApi collectionsApi, AuthenticationStorage authStorage, Converter<UserCollectionsDTO, UserCollection> collectionConverter) {
        this.collectionsApi = collectionsApi;
        this.authStorage = authStorage;
        this.collectionConverter = collectionConverter;
    }

    public Completable addElementToCollection(ElementDTO element, String nameQualifier) {
        return fetchCollection(nameQualifier)
                .flatMapCompletable(collection -> addElementRequest(element, collection));
    }

    private CompletableSource addElementRequest(ElementDTO element, UserCollection collection) throws Exception {
        // The token is read when the fetch succeeds and this runs, not when addElementToCollection
        // was called.
        return collectionsApi.addElementToCollection(authStorage.getToken(), collection.id, element);
    }

    public Single<UserCollection> fetchCollection(String nameQualifier) {
        // The token is read right away, when fetchCollection is called, because the API call is
        // built eagerly.
        return collectionsApi.getUserCollection(authStorage.getToken(), nameQualifier)
                .map(this::convertCollection)
                .onErrorResumeNext(throwable -> {
                    ApiHttpException apiException = ApiHttpException.fromThrowable(throwable);
                    // All three checks must hold; a not-found response with another code, or an
                    // error that is not an HTTP error, is rethrown as is.
                    if (ReferenceCheckerHelper.isNotNull(apiException) && apiException.isNotFound() && apiException.isErrorCode("10026"))
                        return Single.error(new UserNotReplicatedException());
                    else {
                        return Single.error(throwable);
                    }
                });
    }

    private UserCollection convertCollection(Response response) throws Exception {
        // The raw body is cast to the DTO type; a body of another type throws ClassCastException,
        // which fails the Single.
        return collectionConverter.convert((UserCollectionsDTO) response.body());
    }
}

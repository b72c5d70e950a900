/*
 * Exercises UserCollectionsService, built by UserCollectionsServiceFactory over an in-memory
 * UserCollectionsApi and a fixed AuthenticationStorage. The fake lookup either fails with
 * lookupError or returns a collection whose id is the requested name plus "-1". The fake add
 * records "token:collectionId" in added. Together they show that adding an element first resolves
 * the collection by name and then posts with the stored token. They also show that a lookup
 * failure becomes UserNotReplicatedException only for a 404 that carries code 10026.
 */
package app.checkout.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtetra.common.auth.AuthenticationStorage;
import com.evtetra.common.model.dto.GenericError;
import com.evtetra.common.model.dto.usercollections.ElementDTO;
import com.evtetra.common.model.dto.usercollections.UserCollectionsDTO;
import com.evtetra.restapi.UserCollectionsApi;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import api.ApiHttpException;
import app.error.UserNotReplicatedException;
import collections.UserCollection;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class UserCollectionsServiceTest {

    /**
     * Gets one "token:collectionId" entry per add request; if it stays empty, no add was sent.
     */
    private final List<String> added = new ArrayList<>();
    /**
     * While non-null, every lookup fails with this error; null lets lookups succeed. Each scenario
     * sets it before calling the service.
     */
    private Throwable lookupError;

    private final UserCollectionsApi api = new UserCollectionsApi() {
        @Override
        public Single<Response<UserCollectionsDTO>> getUserCollection(String token, String nameQualifier) {
            if (lookupError != null) {
                return Single.error(lookupError);
            }
            UserCollectionsDTO dto = new UserCollectionsDTO();
            dto.id = nameQualifier + "-1";
            return Single.just(Response.success(dto));
        }

        @Override
        public Completable addElementToCollection(String token, String collectionId, ElementDTO element) {
            added.add(token + ":" + collectionId);
            return Completable.complete();
        }
    };

    private final AuthenticationStorage storage = new AuthenticationStorage() {
        @Override
        public String readGlobalUserId() {
            return "G1";
        }

        @Override
        public String getToken() {
            return "T1";
        }
    };

    /**
     * The converter copies only the id, so the add call receives the looked-up id: "wishlist"
     * becomes "wishlist-1", and with token T1 the entry is "T1:wishlist-1".
     */
    private final UserCollectionsService service = UserCollectionsServiceFactory.newInstance(api, storage, dto -> {
        UserCollection collection = new UserCollection();
        collection.id = dto.id;
        return collection;
    });

    @Test
    public void elementsGoToTheCollectionFoundByName() {
        service.addElementToCollection(new ElementDTO(), "wishlist").blockingAwait();
        assertEquals("T1:wishlist-1", added.get(0));
    }

    @Test
    public void onlyANotFoundWithCode10026MeansTheUserIsNotReplicated() {
        lookupError = new ApiHttpException(new GenericError("10026", "missing"), null, 404);
        service.fetchCollection("wishlist").test().assertError(UserNotReplicatedException.class);

        // The same code with status 500, or a 404 with code 10027, is not translated: the original
        // error object comes through unchanged.
        lookupError = new ApiHttpException(new GenericError("10026", "missing"), null, 500);
        service.fetchCollection("wishlist").test().assertError(lookupError);

        lookupError = new ApiHttpException(new GenericError("10027", "missing"), null, 404);
        service.fetchCollection("wishlist").test().assertError(lookupError);
        // A failed lookup also fails the add before any request is sent, so added stays empty.
        service.addElementToCollection(new ElementDTO(), "wishlist").test().assertError(lookupError);
        assertTrue(added.isEmpty());
    }
}

/*
 * Runs the saved items repository against the stub server and supplies the in-memory Storage and
 * Retrofit API helpers that the other repository tests in this package reuse. The repository is
 * expected to merge loaded pages into one cached list and to keep that cache in step with deletes
 * and adds. When the stored checkout has no cart id, loading is expected to return an empty
 * result.
 */
package app.checkout.cart;

import static org.junit.Assert.assertEquals;

import com.evtetra.common.ServerSettings;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.models.bo.checkout.GroupSetBO;
import com.evtetra.models.bo.checkout.ProductBO;
import com.evtetra.models.bo.checkout.SavedItemsBO;
import com.evtetra.restapi.CartApi;
import com.google.gson.Gson;

import core.JsonConverterFactory;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import stubserver.StubServer;

public class SavedItemsRepositoryTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    /**
     * Holds a single value in a field: put replaces it, reset sets it to null, and each call
     * returns a separate store.
     */
    public static <T> Storage<T> memory(T initial) {
        return new Storage<T>() {
            private T item = initial;

            @Override
            public T get() {
                return item;
            }

            @Override
            public void put(T value) {
                item = value;
            }

            @Override
            public void reset() {
                item = null;
            }
        };
    }

    /**
     * Retrofit requires a base URL ending in "/", hence the added slash; the Gson converter parses
     * bodies and the RxJava3 adapter lets API methods return Single and Completable.
     */
    public static <T> T api(Class<T> type) {
        return new Retrofit.Builder()
                .baseUrl(ServerSettings.baseUrl() + "/")
                .addConverterFactory(new JsonConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(type);
    }

    /**
     * Collects product ids in list order, so the assertions check order as well as content.
     */
    private static List<String> ids(SavedItemsBO items) {
        List<String> ids = new ArrayList<>();
        for (ProductBO product : items.elements) {
            ids.add(product.id);
        }
        return ids;
    }

    @Test
    public void pagesAreMergedAndTheCacheFollowsDeletesAndAdds() {
        CheckoutBO checkout = new CheckoutBO();
        checkout.cartID = "C1001";
        // The mapper copies the total and makes one product per element from its product number;
        // the checkout storage holds cart id "C1001", the second storage starts empty, and the
        // group mapper returns null.
        SavedItemsRepository repository = SavedItemsRepositoryFactory.newInstance(api(CartApi.class), dto -> {
            SavedItemsBO bo = new SavedItemsBO();
            bo.totalElements = dto.totalElements;
            dto.elements.forEach(item -> bo.elements.add(new ProductBO(null, item.productNumber)));
            return bo;
        }, memory(checkout), memory(null), groups -> null);

        // Page 1 and page 2 with size 2 give three ids and a total of 3, so the second page holds
        // one item and is appended after the first.
        repository.loadSavedItems(1, 2).blockingGet();
        SavedItemsBO merged = repository.loadSavedItems(2, 2).blockingGet();
        assertEquals(List.of("A10001", "A10002", "A10003"), ids(merged));
        assertEquals(3, merged.totalElements);

        // Deleting removes the item from the cached list without another load.
        repository.deleteSavedItem("A10002").blockingAwait();
        assertEquals(List.of("A10001", "A10003"), ids(repository.getCachedSavedItems()));

        // Adding puts the item at the end of the cached list.
        repository.addSavedItem("A10002", 2, new GroupSetBO()).blockingAwait();
        assertEquals(List.of("A10001", "A10003", "A10002"), ids(repository.getCachedSavedItems()));
    }

    @Test
    public void withoutACartNothingIsFetched() {
        // This mapper ignores elements, and the stored CheckoutBO has no cart id set.
        SavedItemsRepository repository = SavedItemsRepositoryFactory.newInstance(api(CartApi.class), dto -> {
            SavedItemsBO bo = new SavedItemsBO();
            bo.totalElements = dto.totalElements;
            return bo;
        }, memory(new CheckoutBO()), memory(null), groups -> null);

        // With no cart id the result is an empty one with a total of 0.
        assertEquals(0, repository.loadSavedItems(1, 12).blockingGet().totalElements);
    }
}

/*
 * Loads, adds and deletes the user's saved items for the current cart through the cart API,
 * keeping a paged in-memory cache in savedItemsStorage. Each of the three remote operations first
 * reads the cart id from the stored checkout and then calls the API. Loaded pages are appended to
 * the cached list. A delete removes the item from the cache only after the server call succeeds,
 * and an add drops the cache and reloads the first page.
 */
package app.checkout.cart;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.model.dto.cart.GroupSet;
import com.evtetra.common.model.dto.cart.SavedItemsDTO;
import com.evtetra.common.model.dto.cart.requestbody.SavedItem;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.models.bo.checkout.GroupSetBO;
import com.evtetra.models.bo.checkout.ProductBO;
import com.evtetra.models.bo.checkout.SavedItemsBO;
import com.evtetra.restapi.CartApi;

import java.util.Iterator;

import repository.SavedItemsDataSource;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

public class SavedItemsRepository implements SavedItemsDataSource {

    private final CartApi cartApi;
    private final Converter<SavedItemsDTO, SavedItemsBO> dtoConverter;
    /**
     * Used only to read the cart id; the checkout itself is never written here.
     */
    private final Storage<CheckoutBO> cartStorage;
    /**
     * Holds the merged pages; mergeSavedItems treats a null value as no cache yet, and clearCache
     * resets it.
     */
    private final Storage<SavedItemsBO> savedItemsStorage;
    private final Converter<GroupSetBO, GroupSet> groupSetConverter;

    public SavedItemsRepository(CartApi cartApi, Converter<SavedItemsDTO, SavedItemsBO> dtoConverter,
                                Storage<CheckoutBO> cartStorage, Storage<SavedItemsBO> savedItemsStorage,
                                Converter<GroupSetBO, GroupSet> groupSetConverter) {
        this.cartApi = cartApi;
        this.dtoConverter = dtoConverter;
        this.cartStorage = cartStorage;
        this.savedItemsStorage = savedItemsStorage;
        this.groupSetConverter = groupSetConverter;
    }

    @Override
    public SavedItemsBO getCachedSavedItems() {
        return savedItemsStorage.get();
    }

    @Override
    public Single<SavedItemsBO> loadSavedItems(int page, int maxPerPage) {
        // The API call waits for the reactive cart id, and each fetched page is merged into the
        // cache before it is emitted.
        return cartStorage.get()
                .getCartId().flatMap(cartId -> fetchSavedItems(page, maxPerPage, cartId))
                .map(this::mergeSavedItems);
    }

    @Override
    public Completable deleteSavedItem(String productId) {
        return cartStorage.get()
                .getCartId().flatMapCompletable(cartId -> deleteSavedItemRemote(productId, cartId));
    }

    @Override
    public void clearCache() {
        // After a reset, the next loadSavedItems starts a fresh cache instead of appending to the
        // old one.
        savedItemsStorage.reset();
    }

    @Override
    public Completable addSavedItem(String productId, int quantity, GroupSetBO itemGroups) {
        return cartStorage.get()
                .getCartId().flatMapCompletable(cartId -> addSavedItemRemote(productId, quantity, itemGroups, cartId));
    }

    private CompletableSource deleteSavedItemRemote(String productId, String cartId) throws Exception {
        // The cache is changed only after the server delete completes; if the API call fails,
        // removeFromCache never runs.
        return cartApi.deleteSavedItem(cartId, productId)
                .andThen(removeFromCacheCompletable(productId));
    }

    private Completable removeFromCacheCompletable(String productId) {
        return Completable.fromAction(() -> removeFromCache(productId));
    }

    private void removeFromCache(String productId) throws Exception {
        SavedItemsBO cachedSavedItems = savedItemsStorage.get();
        if (ReferenceCheckerHelper.isNotNull(cachedSavedItems) && ReferenceCheckerHelper.hasElements(cachedSavedItems.elements)) {
            Iterator<ProductBO> iterator = cachedSavedItems.elements.iterator();
            while (iterator.hasNext()) {
                // Removes only the first element with a matching id and then stops.
                if (iterator.next().id.equals(productId)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    private CompletableSource addSavedItemRemote(String productId, int quantity, GroupSetBO itemGroups, String cartId) throws Exception {
        // After adding, the cache is dropped and the first page (12 items) is reloaded
        return cartApi.addSavedItem(cartId,
                SavedItem.create(productId, quantity, groupSetConverter.convert(itemGroups)))
                .andThen(Completable.fromAction(this::clearCache))
                .andThen(loadSavedItems(1, 12).ignoreElement());
    }

    private SavedItemsBO mergeSavedItems(SavedItemsDTO savedItemsDTO) throws Exception {
        SavedItemsBO newSavedItems = dtoConverter.convert(savedItemsDTO);
        SavedItemsBO cachedSavedItems = savedItemsStorage.get();

        // With no cached list yet, the converted page becomes the cache and is returned as is.
        if (ReferenceCheckerHelper.isNull(cachedSavedItems)) {
            savedItemsStorage.put(newSavedItems);
            return newSavedItems;
        }
        // Example: a cache of 12 elements with totalElements 12, plus a new page of 12 with
        // totalElements 12, gives 24 elements and totalElements 24; pagination is taken from the
        // newest page.
        cachedSavedItems.totalElements += newSavedItems.totalElements;
        cachedSavedItems.elements.addAll(newSavedItems.elements);
        cachedSavedItems.setPagination(newSavedItems.getPagination());
        return cachedSavedItems;
    }

    private SingleSource<SavedItemsDTO> fetchSavedItems(int page, int maxPerPage, String cartId) throws Exception {
        // An empty cart id skips the network and yields an empty DTO, which the merge then
        // converts like any other page.
        if (!cartId.isEmpty()) {
            return cartApi.getSavedItems(cartId, page, maxPerPage);
        }
        return Single.just(new SavedItemsDTO());
    }
}
